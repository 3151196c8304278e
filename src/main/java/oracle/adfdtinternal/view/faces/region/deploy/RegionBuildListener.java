/*
 * Before each build, asks the project's region registry to deploy regions as needed. Any failure
 * other than ThreadDeath is logged at SEVERE and swallowed, so a deployment error never vetoes or
 * stops the build.
 */
package oracle.adfdtinternal.view.faces.region.deploy;

import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.adfdtinternal.view.faces.region.RegionRegistry;
import oracle.ide.Context;
import oracle.ide.compiler.BuildSystemListener;
import oracle.ide.compiler.BuildSystemVetoException;
import oracle.ide.model.Project;

public class RegionBuildListener implements BuildSystemListener {
  private static final Logger _LOGGER = 
    Logger.getLogger(RegionBuildListener.class.getName());

  public RegionBuildListener() {
    super();
  }

  public void buildWillStart(Context ctx) throws BuildSystemVetoException {
    Project project = ctx.getProject();

    // A context without a project has nothing to deploy.
    if (project == null) {
      return;
    }

    try {
      RegionRegistry.getInstance(project).requestRegionDeployment(project);
    }
    catch (ThreadDeath e) {
      // ThreadDeath is rethrown so a stopped thread still terminates.
      throw e;
    }
    catch (Throwable t) {
      _LOGGER.log(Level.SEVERE, t.getLocalizedMessage(), t);
    }
  }
  
  /**
   * Nothing is done once the build finishes.
   */
  public void buildFinished(int compiled, int succeeded, int failed)
    throws BuildSystemVetoException {
  }
}
