/*
 * Builds a new CurrentProjectRegionProvider for each project passed in; that provider tries at
 * construction to register its listener on the project's region faces config.
 */
package oracle.adfdtinternal.view.faces.region.provider;

import oracle.adfdtinternal.view.faces.region.deploy.RegionProvider;
import oracle.adfdtinternal.view.faces.region.deploy.RegionProviderFactory;
import oracle.ide.model.Project;

//Factory for CurrentProjectRegionProviders
public class CurrentProjectRegionProviderFactory implements RegionProviderFactory {
    public RegionProvider createRegionProvider(Project project){
        return new CurrentProjectRegionProvider(project);
    }
}
