package oracle.adfdtinternal.view.faces.region.deploy;

import oracle.ide.model.Project;

// Interface for a factory that creates RegionProviders for a given
// Project.
public interface RegionProviderFactory {
  /**
   * Returns a RegionProvider for the given project.
   */
  public RegionProvider createRegionProvider(Project project);
}
