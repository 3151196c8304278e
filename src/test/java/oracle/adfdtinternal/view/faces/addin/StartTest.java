/*
 * Starts the host IDE once, copies the sample project into a fresh temporary folder, and checks
 * that both a JSF `.jspx` page and a plain `employees.jsp` page receive each piece the addins
 * contribute. The pieces checked are contextual actions, drop actions for a data control, editor
 * and navigator menu items, the Go to key stroke and the project properties panel. Action lists
 * are reduced to their display names so the assertions compare plain ordered lists. Calls that
 * raise a modal dialog run through `inBackground`, so the test thread can answer the dialog while
 * the call is blocked.
 */
package oracle.adfdtinternal.view.faces.addin;

import static oracle.adfdt.testsupport.Swing.answerDialog;
import static oracle.adfdt.testsupport.Swing.inBackground;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.Future;
import java.util.stream.Collectors;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;

import oracle.adf.dt.dbpanel.DataControlTransferInfo;
import oracle.adfdt.testsupport.Host;
import oracle.adfdt.testsupport.Swing;
import oracle.bali.xml.dom.position.DomPositionFactory;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.editor.EditorManager;
import oracle.ide.model.Project;
import oracle.ide.model.panels.ProjectPropertiesDialog;
import oracle.ide.navigator.NavigatorManager;
import oracle.javatools.datatransfer.AugmentableTransferable;
import oracle.jdeveloper.model.JspSourceNode;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;

/** J1: both addins initialize; opening a page runs the setup hooks. */
public class StartTest
{
  /**
   * Each test gets its own directory, deleted afterwards, so files the sample project writes do
   * not carry over between tests.
   */
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @BeforeClass
  public static void start()
  {
    // Runs once before any test in the class; every `Host` call below relies on the host already
    // being up.
    Host.start();
  }

  private static List<Object> names(List actions)
  {
    // Unchecked cast of the raw list; names keep the list's order, so the equality assertions are
    // order sensitive.
    return ((List<Action>) actions).stream().map(a -> a.getValue(Action.NAME)).collect(Collectors.toList());
  }

  private static List<Object> dropOn(JDevXmlContext context, String tag)
  {
    // Only the first element with this tag name is used as the drop target.
    Element body = (Element) context.getModel().getDocument().getElementsByTagName(tag).item(0);
    // Wraps a data control transfer for the departments collection; the context's plugin registry
    // augments it before drop actions are computed for a position inside the element.
    AugmentableTransferable drop =
      new AugmentableTransferable(List.of(new DataControlTransferInfo(Host.departments())));
    context.getDataTransferPluginRegistry().augment(drop);
    return names(context.getOperationManager().createDropActions(drop, DomPositionFactory.inside(body)));
  }

  /** Presses the Go to Page Definition key stroke on the page and answers No to its question. */
  private static void pressGotoKeyAndDecline(Context context) throws Exception
  {
    // `pressKeyStroke` blocks while its question dialog is open, so it runs off the test thread
    // and the dialog is answered here.
    Future<Boolean> press = inBackground(() -> Ide.getKeyStrokeContextRegistry()
                                                  .pressKeyStroke(KeyStroke.getKeyStroke("ctrl alt D"), context));
    // A null callback means nothing in the dialog is changed before the button is pressed.
    answerDialog(null, "No");
    // `get` waits for the press to finish; true means a handler took the key stroke.
    assertTrue(press.get());
  }

  @Test
  public void addinsRegisterTheirPartsAndPagesGetThemWhenOpened() throws Exception
  {
    Project project = Host.sampleProject(folder.getRoot());
    Path jspx = folder.getRoot().toPath().resolve("public_html/departments.jspx");
    // The page file is rewritten before the page is loaded, so form1 holds an `af:table` for the
    // table drop below. If the marker text is absent, `replace` changes nothing.
    Files.writeString(jspx, Files.readString(jspx).replace("<h:form id=\"form1\"/>",
                                                           "<h:form id=\"form1\"><af:table var=\"row\"/></h:form>"));
    JspSourceNode jsfPage = Host.page(project, "departments.jspx");
    JspSourceNode jspPage = Host.page(project, "employees.jsp");
    JDevXmlContext jsf = jsfPage.getXmlContext(project);
    JDevXmlContext jsp = jspPage.getXmlContext(project);
    Context jsfContext = new Context(jsfPage, project);
    Context jspContext = new Context(jspPage, project);

    // the faces parts on the JSF page: contextual actions and drop operations
    Element body = (Element) jsf.getModel().getDocument().getElementsByTagName("body").item(0);
    // Exactly one contextual action is expected on the body of the JSF page.
    assertEquals(List.of("Go to Page Definition"), names(jsf.getContextualActions(body)));
    assertEquals(List.of("Create"), dropOn(jsf, "body"));
    // `contains` is used here, not equality, because the table may offer other drop actions
    // besides this one.
    assertTrue(dropOn(jsf, "af:table").contains("Bind Existing"));

    // the JSP parts on the plain JSP page
    Element jspBody = (Element) jsp.getModel().getDocument().getElementsByTagName("body").item(0);
    assertEquals(List.of("Go to Page Definition"), names(jsp.getContextualActions(jspBody)));
    assertEquals(List.of("Create"), dropOn(jsp, "body"));

    // the context menus of the editor and the navigator offer one Go to item on each page
    for (Context c : List.of(jsfContext, jspContext))
    {
      // For each page, both the editor's and the application navigator's menus are checked, four
      // menus in all, each expected to hold only the Go to item.
      for (List<JMenuItem> items : List.of(EditorManager.getEditorManager().getContextMenu().show(c),
                                           NavigatorManager.getApplicationNavigatorManager().getContextMenu().show(c)))
        assertEquals(List.of("Go to Page Definition"),
                     items.stream().map(JMenuItem::getText).collect(Collectors.toList()));
    }

    // the key stroke reaches a goto handler on both kinds of page
    pressGotoKeyAndDecline(jsfContext);
    pressGotoKeyAndDecline(jspContext);
    // Both questions were declined, so no binding file may have been written.
    assertFalse(Host.exists(project, "public_html/WEB-INF/DataBindings.cpx"));

    // the view settings panel is among the project properties
    Future<Boolean> properties = inBackground(() -> ProjectPropertiesDialog.showProjectProperties(project));
    // The properties dialog is modal, so it was opened in the background and the test waits here
    // for it to appear.
    Dialog dialog = Swing.waitForDialog();
    JTabbedPane tabs = Swing.onEdt(() -> Swing.find(dialog, JTabbedPane.class));
    // The settings panel is expected as the first tab.
    assertEquals("ADF View Settings", Swing.onEdt(() -> tabs.getTitleAt(0)));
    answerDialog(null, "Cancel");
    // Cancel makes `showProjectProperties` return false.
    assertFalse(properties.get());
  }
}
