/*
 * Shows the region chooser on a background thread and answers its dialog from the test. One test
 * gives it the list of regions from a registry, and the other a fixed page path. Choosing index 1
 * and OK must make showEditor return true, with the chosen info reporting libRegion. Cancel on the
 * fixed-path chooser must return false and leave no region info, while its combo box showed that
 * path.
 */
package oracle.adfdtinternal.view.faces.region;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Future;

import javax.swing.JComboBox;

import oracle.adfdt.testsupport.Swing;
import oracle.ide.Ide;
import oracle.ide.model.Project;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** J21: the region chooser returns the region the user picks. */
public class RegionEditorGuiTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void returnsTheChosenRegion() throws Exception
  {
    Project app = RegionProjects.app(folder.getRoot());
    // The chooser gets every region the app's registry lists, and index 1 in that list is asserted
    // to be libRegion.
    RegionEditorGui gui = new RegionEditorGui(RegionRegistry.getInstance(app).getRegionInfos());

    Future<Boolean> shown = Swing.inBackground(() -> gui.showEditor(Ide.getMainWindow()));
    Swing.answerDialog(d -> Swing.find(d, JComboBox.class).setSelectedIndex(1), "OK");

    assertTrue(shown.get());
    assertEquals("libRegion", gui.getRegionInfo().getRegionType());
  }

  /** Shown with a fixed region page (no list of regions), the chooser offers that page. */
  @Test
  public void fixedPathChooserShowsThePage() throws Exception
  {
    RegionEditorGui gui = new RegionEditorGui("/regions/ownRegion.jspx");

    Future<Boolean> shown = Swing.inBackground(() -> gui.showEditor(Ide.getMainWindow()));
    String[] offered = new String[1];
    // A one-element array lets the lambda pass the selected item out of the dialog answer.
    Swing.answerDialog(d -> offered[0] = String.valueOf(Swing.find(d, JComboBox.class).getSelectedItem()), "Cancel");

    assertFalse(shown.get());
    assertEquals("/regions/ownRegion.jspx", offered[0]);
    assertNull(gui.getRegionInfo());
  }
}
