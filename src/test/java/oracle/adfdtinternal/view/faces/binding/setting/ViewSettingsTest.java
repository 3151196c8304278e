package oracle.adfdtinternal.view.faces.binding.setting;

import static oracle.adfdt.testsupport.Swing.answerDialog;
import static oracle.adfdt.testsupport.Swing.inBackground;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.swing.JCheckBox;

import oracle.adfdt.testsupport.Host;
import oracle.adfdt.testsupport.Swing;
import oracle.ide.model.Project;
import oracle.ide.model.panels.ProjectPropertiesDialog;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** J10: the ADF view settings page of the project properties keeps "Include JSF HTML Widgets". */
public class ViewSettingsTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @BeforeClass
  public static void start()
  {
    Host.start();
  }

  /** Opens the project properties, lets the code act on the check box, then presses the button. */
  private static boolean properties(Project project, java.util.function.Consumer<JCheckBox> onBox, String button)
    throws Exception
  {
    Future<Boolean> shown = inBackground(() -> ProjectPropertiesDialog.showProjectProperties(project));
    answerDialog((Dialog d) -> onBox.accept(Swing.find(d, JCheckBox.class)), button);
    return shown.get(10, TimeUnit.SECONDS);
  }

  @Test
  public void includeJsfHtmlWidgetsIsStoredInTheProjectAndShownAgain() throws Exception
  {
    Project project = Host.sampleProject(folder.getRoot());

    // Cancel stores nothing
    assertFalse(properties(project, box -> box.setSelected(true), "Cancel"));
    assertFalse(ADFViewSettings.getInstance(project).getUseJsfSpecComps());

    // OK stores the ticked box, and reopening shows it ticked; unticking it is stored too
    assertTrue(properties(project, box -> {
      assertTrue(box.getText().contains("JSF HTML"));
      assertFalse(box.isSelected());
      box.setSelected(true);
    }, "OK"));
    assertTrue(ADFViewSettings.getInstance(project).getUseJsfSpecComps());
    assertTrue(properties(project, box -> {
      assertTrue(box.isSelected());
      box.setSelected(false);
    }, "OK"));
    assertFalse(ADFViewSettings.getInstance(project).getUseJsfSpecComps());
  }
}
