/*
 * Builds or opens a generated project, then checks on disk which region files were copied into the
 * web root's regionDefinitions folder, one subfolder per library. The checks cover files from the
 * dependency project's library and from a jar, first after a build and then after merely opening
 * the project. The last test checks that a jar's META-INF and WEB-INF folders are left out.
 */
package oracle.adfdtinternal.view.faces.region.deploy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import oracle.adfdtinternal.view.faces.region.RegionProjects;
import oracle.ide.Context;
import oracle.ide.compiler.BuildSystem;
import oracle.ide.model.Project;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** J18: regions of dependency projects and jars deployed under public_html/regionDefinitions/<library>. */
public class RegionDeploymentTest
{
  /**
   * Resolved against the temporary folder root by _exists, so paths start with the project folder
   * app.
   */
  private static final String _DEFS = "app/public_html/regionDefinitions/";

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void buildDeploysTheRegionsOfTheDependencyProjectAndOfEveryJar() throws Exception
  {
    Project app = RegionProjects.app(folder.getRoot());

    // build returns a success flag; a failed build stops the test before any file is checked.
    assertTrue(BuildSystem.getInstance().build(new Context(app, app)));

    assertTrue(_exists(_DEFS + "libRegions/regions/libRegion.jspx"));
    assertTrue(_exists(_DEFS + "libRegions/META-INF/region-metadata.xml"));
    // a-unnamed.jar has no library name and is skipped; b-regions.jar after it is still deployed.
    assertTrue(_exists(_DEFS + "jarRegions/regions/jarRegion.jspx"));
  }

  @Test
  public void openingTheProjectDeploysItsRegions() throws Exception
  {
    Project app = RegionProjects.app(folder.getRoot());

    // No build is run here, so opening alone has to deploy the files.
    app.open();

    assertTrue(_exists(_DEFS + "libRegions/regions/libRegion.jspx"));
    assertTrue(_exists(_DEFS + "jarRegions/regions/jarRegion.jspx"));
  }

  @Test
  public void aJarsMetaInfAndWebInfAreNotExpandedIntoTheWebRoot() throws Exception
  {
    Project app = RegionProjects.app(folder.getRoot());

    // Unlike the first test, the build result is not asserted; only the copied files are checked.
    BuildSystem.getInstance().build(new Context(app, app));

    assertTrue(_exists(_DEFS + "jarRegions/regions/jarRegion.jspx"));
    assertFalse(_exists(_DEFS + "jarRegions/META-INF"));
    assertFalse(_exists(_DEFS + "jarRegions/WEB-INF"));
  }

  /**
   * True when a file or directory exists at this path under the temporary folder root.
   */
  private boolean _exists(String path)
  {
    return new java.io.File(folder.getRoot(), path).exists();
  }
}
