/*
 * Invokes the gallery item for a region library jar in the background and answers its dialog with
 * OK, recording the dialog's width. It then checks that a deploy profile was written with an
 * archive profile class and a project-output file group, and that the profile became a child of
 * the project.
 */
package oracle.adfdtinternal.view.faces.region.wizard;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.Future;

import oracle.adfdt.testsupport.Host;
import oracle.adfdt.testsupport.Swing;
import oracle.ide.Context;
import oracle.ide.gallery.Gallery;
import oracle.ide.model.Project;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** J18: the region deployment wizard, run from the gallery, creates a region deployment profile. */
public class RegionDeploymentWizardTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void galleryItemCreatesARegionArchiveProfile() throws Exception
  {
    Host.start();
    Project app = Host.sampleProject(folder.newFolder("app"));

    // The gallery call waits on a modal dialog, so it runs off the test thread while answerDialog
    // closes that dialog.
    Future<Boolean> run = Swing.inBackground(
      () -> Gallery.getGallery().invoke("ADF Faces Region Library JAR File", new Context(app, app)));
    // A one-element array lets the dialog callback store the width.
    int[] width = new int[1];
    Swing.answerDialog(dialog -> width[0] = dialog.getWidth(), "OK");

    assertTrue(run.get());
    assertTrue("fits a 1024 px wide screen: " + width[0], width[0] <= 1024);
    String profile = Host.read(app, "regionArchive1.deploy");
    assertTrue(profile, profile.contains("class=\"oracle.jdeveloper.deploy.jar.ArchiveProfile\""));
    // (?s) lets .* cross line breaks, and \s* allows any whitespace between the two tags.
    assertTrue(profile, profile.matches("(?s).*<file-group name=\"project-output\">\\s*<contributor type=\"5\"/>.*"));
    assertTrue(app.getChildren().stream().anyMatch(n -> n.getURL().getPath().endsWith("/regionArchive1.deploy")));
  }
}
