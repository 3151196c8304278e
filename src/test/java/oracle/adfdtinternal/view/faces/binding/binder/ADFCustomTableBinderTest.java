/*
 * Checks the columns dialog that opens when a data control collection is dropped onto an af:table
 * already bound to its range. The page file is rewritten on disk before it is opened, so that the
 * table holds a column whose value #{row.total} names no attribute. The drop actions for a
 * position inside the table are then built, and one child action runs in the background. The test
 * reads the choices of the last column and answers the dialog with OK. It expects only the two
 * text components to be offered and the unmatched column to stay in the file as written.
 */
package oracle.adfdtinternal.view.faces.binding.binder;

import static oracle.adfdt.testsupport.Swing.answerDialog;
import static oracle.adfdt.testsupport.Swing.inBackground;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JTable;

import oracle.adf.dt.dbpanel.DataControlTransferInfo;
import oracle.adfdt.testsupport.Host;
import oracle.adfdt.testsupport.Swing;
import oracle.bali.xml.dom.position.DomPositionFactory;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.share.GroupingAction;
import oracle.ide.model.Project;
import oracle.javatools.datatransfer.AugmentableTransferable;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;

/** The columns dialog of a table bound again by a drop (J5). */
public class ADFCustomTableBinderTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @BeforeClass
  public static void start()
  {
    Host.start();
  }

  @Test
  public void columnWhoseValueIsNoAttributeOffersTheTextComponents() throws Exception
  {
    // a table already showing the collection's range, with a column whose value is no attribute of it
    Project project = Host.sampleProject(folder.getRoot());
    File file = new File(folder.getRoot(), "public_html/departments.jspx");
    // The sample page's empty form is replaced as text before the page is opened, so the table
    // comes in with the file.
    Files.writeString(file.toPath(), Files.readString(file.toPath()).replace(
      "<h:form id=\"form1\"/>",
      "<h:form id=\"form1\"><af:table value=\"#{bindings.Departments.collectionModel}\" var=\"row\">" +
      "<af:column headerText=\"Total\"><af:outputText value=\"#{row.total}\"/></af:column></af:table></h:form>"));
    JDevXmlContext page = Host.page(project, "departments.jspx").getXmlContext(project);
    // Looked up by the qualified tag name af:table, which relies on the file using that prefix.
    Element table = (Element) page.getModel().getDocument().getElementsByTagName("af:table").item(0);
    AugmentableTransferable drop =
      new AugmentableTransferable(List.of(new DataControlTransferInfo(Host.departments())));
    // The page's plugins augment the transfer before drop actions are asked for.
    page.getDataTransferPluginRegistry().augment(drop);
    List<Action> actions = page.getOperationManager().createDropActions(drop, DomPositionFactory.inside(table));
    // The second child of the last drop action, which is a GroupingAction, is the one run.
    Action bind = ((GroupingAction) actions.get(actions.size() - 1)).getChildActions().get(1);

    Future<Object> done = inBackground(() -> { bind.actionPerformed(null); return null; });
    List<Object> components = new ArrayList<Object>();
    answerDialog(d -> {
      JTable columns = Swing.find(d, JTable.class);
      // The last column of row 0 holds the component editor.
      columns.editCellAt(0, columns.getColumnCount() - 1);
      JComboBox choices = (JComboBox) columns.getEditorComponent();
      for (int i = 0; i < choices.getItemCount(); i++)
        components.add(choices.getItemAt(i).toString());
      // Editing is cancelled, so reading the choices changes nothing before OK.
      columns.getCellEditor().cancelCellEditing();
    }, "OK");
    done.get();

    assertEquals(List.of("ADF Input Text", "ADF Output Text"), components);
    String jspx = Host.read(project, "public_html/departments.jspx");
    // The page text is the failure message, so a failing run shows what was written.
    assertTrue(jspx, jspx.contains("<af:column headerText=\"Total\"><af:outputText value=\"#{row.total}\"/></af:column>"));
  }
}
