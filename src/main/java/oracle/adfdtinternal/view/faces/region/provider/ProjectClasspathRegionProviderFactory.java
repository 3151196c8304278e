/*
 * Builds a new ProjectClasspathRegionProvider for each project passed in; that provider reads the
 * run class path only when regions are asked for or deployed.
 */
package oracle.adfdtinternal.view.faces.region.provider;

import oracle.adfdtinternal.view.faces.region.deploy.RegionProvider;
import oracle.adfdtinternal.view.faces.region.deploy.RegionProviderFactory;
import oracle.ide.model.Project;

/**
 * Factory for ProjectClasspathRegionProviders
 */
public class ProjectClasspathRegionProviderFactory implements RegionProviderFactory {
    public RegionProvider createRegionProvider(Project project) {
        return new ProjectClasspathRegionProvider(project);
    }
}
