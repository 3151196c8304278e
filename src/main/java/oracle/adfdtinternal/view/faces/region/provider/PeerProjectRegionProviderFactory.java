/*
 * Builds a new PeerProjectRegionProvider for each project passed in; that provider collects the
 * project's direct and indirect project dependencies at construction.
 */
package oracle.adfdtinternal.view.faces.region.provider;

import oracle.adfdtinternal.view.faces.region.deploy.RegionProvider;
import oracle.adfdtinternal.view.faces.region.deploy.RegionProviderFactory;
import oracle.ide.model.Project;

/**
 * Factory for PeerProjectRegionProviders
 */
public class PeerProjectRegionProviderFactory implements RegionProviderFactory {
    public RegionProvider createRegionProvider(Project project) {
        return new PeerProjectRegionProvider(project);
    }
}
