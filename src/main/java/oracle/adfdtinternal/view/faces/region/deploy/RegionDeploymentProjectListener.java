/*
 * Requests region deployment through the project's region registry each time a project is opened,
 * so regions are prepared before the first build.
 */
package oracle.adfdtinternal.view.faces.region.deploy;

import oracle.adfdtinternal.view.faces.region.RegionRegistry;
import oracle.ide.model.Project;
import oracle.ide.model.ProjectChangeListener;

public class RegionDeploymentProjectListener extends ProjectChangeListener {
  public RegionDeploymentProjectListener() {
    super();
  }

  public void projectOpened(Project project) {
    RegionRegistry.getInstance(project).requestRegionDeployment(project);
  }
}
