/*
 * Drives go to page definition in the IDE that Host.start brings up, on a sample project copied
 * into a fresh temporary folder for each test. The command is invoked three ways: the navigator's
 * context menu, the ctrl alt D key stroke, and the page body's first contextual action. Each call
 * runs through inBackground so this thread can answer the confirmation dialog, then waits at most
 * ten seconds. The results are checked in DataBindings.cpx, web.xml and the editor that ends up
 * open. Calls made after the page definition exists are given no dialog answer.
 */
package oracle.adfdtinternal.view.jsp.binding.action;

import static oracle.adfdt.testsupport.Swing.answerDialog;
import static oracle.adfdt.testsupport.Swing.inBackground;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import oracle.adfdt.testsupport.Host;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.editor.EditorManager;
import oracle.ide.editor.EditorUtil;
import oracle.ide.model.Project;
import oracle.ide.navigator.NavigatorManager;
import oracle.jdeveloper.model.JspSourceNode;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;

/** J3: Go to Page Definition on a plain JSP page, and in a Struts project. */
public class JSPGotoPageDefinitionTest
{
  /**
   * A new folder per test keeps the tests apart, so the second test can assert that no cpx exists
   * before it answers Yes.
   */
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * This runs once, before either test, and JUnit requires the method to be static.
   */
  @BeforeClass
  public static void start()
  {
    Host.start();
  }

  /**
   * This project-relative path is handed to Host.read and Host.exists.
   */
  private static final String CPX = "public_html/WEB-INF/DataBindings.cpx";

  /**
   * The absolute path begins with the temporary folder, so callers compare only its end with
   * endsWith.
   */
  private static String openedPath()
  {
    return EditorManager.getEditorManager().getCurrentEditor().getContext().getNode().getURL().getPath();
  }

  /**
   * Sends the key stroke with the given page and project context, and every caller asserts that
   * the result is true.
   */
  private static boolean pressGotoKey(Context context) throws Exception
  {
    return Ide.getKeyStrokeContextRegistry().pressKeyStroke(KeyStroke.getKeyStroke("ctrl alt D"), context);
  }

  @Test
  public void gotoPageDefinitionCreatesItOnceAndOpensIt() throws Exception
  {
    Project project = Host.sampleProject(folder.getRoot());
    JspSourceNode page = Host.page(project, "employees.jsp");
    JDevXmlContext xml = page.getXmlContext(project);
    Context context = new Context(page, project);
    String pageDef = "public_html/WEB-INF/pagedefs/employeesPageDef.xml";

    // the navigator's context menu item, answered Yes
    List<JMenuItem> items = NavigatorManager.getApplicationNavigatorManager().getContextMenu().show(context);
    // The first menu item is taken to be the command. It runs off this thread because it waits on
    // the dialog that answerDialog answers next.
    Future<?> click = inBackground(() -> { items.get(0).getAction().actionPerformed(null); return null; });
    answerDialog(null, "Yes");
    // An exception thrown in the action comes back wrapped in an ExecutionException and fails the
    // test, as does a wait longer than ten seconds.
    click.get(10, TimeUnit.SECONDS);

    String cpx = Host.read(project, CPX);
    // The cpx is passed as the message so a failure shows its content. The usage id is the page
    // name without .jsp, plus PageDef.
    assertTrue(cpx, cpx.contains("path=\"/employees.jsp\" usageId=\"employeesPageDef\""));
    assertTrue(openedPath().endsWith(pageDef));
    String webXml = Host.read(project, "public_html/WEB-INF/web.xml");
    // A plain JSP project gets the ADF binding filter and its CpxFileName setting in web.xml, but
    // no faces-config.xml.
    assertTrue(webXml, webXml.contains("oracle.adf.model.servlet.ADFBindingFilter"));
    assertTrue(webXml, webXml.contains("CpxFileName"));
    assertFalse(Host.exists(project, "public_html/WEB-INF/faces-config.xml"));

    // the key stroke and the contextual action find it through the page map, without asking
    EditorUtil.openDefaultEditorInFrame(page);
    assertTrue(inBackground(() -> pressGotoKey(context)).get(10, TimeUnit.SECONDS));
    assertTrue(openedPath().endsWith(pageDef));
    // Reopening the page means the next check can't pass just because the page definition is still
    // the current editor.
    EditorUtil.openDefaultEditorInFrame(page);
    Element body = (Element) xml.getModel().getDocument().getElementsByTagName("body").item(0);
    // The contextual actions are looked up for the body element of the page's DOM.
    Action gotoAction = (Action) xml.getContextualActions(body).get(0);
    inBackground(() -> { gotoAction.actionPerformed(null); return null; }).get(10, TimeUnit.SECONDS);
    assertTrue(openedPath().endsWith(pageDef));
    // An unchanged cpx shows that the two later lookups added no second usage.
    assertEquals(cpx, Host.read(project, CPX));
  }

  @Test
  public void inAStrutsProjectThePageDefinitionIsMappedToTheAction() throws Exception
  {
    Project project = Host.sampleProject(folder.getRoot());
    // This action forwards to employees.jsp, which ties the page to the action path /employees.
    Files.writeString(new File(folder.getRoot(), "public_html/WEB-INF/struts-config.xml").toPath(),
      "<struts-config><action-mappings>"
      + "<action path=\"/employees\" type=\"hr.view.EmployeesAction\"><forward name=\"ok\" path=\"/employees.jsp\"/></action>"
      + "</action-mappings></struts-config>");
    JspSourceNode page = Host.page(project, "employees.jsp");
    Context context = new Context(page, project);

    // No first: nothing is made
    Future<Boolean> press = inBackground(() -> pressGotoKey(context));
    // Answering No still makes the key stroke report true, but nothing is written.
    answerDialog(null, "No");
    assertTrue(press.get(10, TimeUnit.SECONDS));
    assertFalse(Host.exists(project, CPX));

    // Yes: the usage sits in the action's package and the page map holds the action URI
    press = inBackground(() -> pressGotoKey(context));
    answerDialog(null, "Yes");
    assertTrue(press.get(10, TimeUnit.SECONDS));
    String cpx = Host.read(project, CPX);
    // In the page map the page's path is the action URI, that is, the action path plus .do.
    assertTrue(cpx, cpx.contains("path=\"/employees.do\" usageId=\"employeesPageDef\""));
    // The page definition's folder, hr/view, follows the package of the action type
    // hr.view.EmployeesAction.
    assertTrue(openedPath().endsWith("public_html/WEB-INF/hr/view/employeesPageDef.xml"));

    // found again through the action path
    EditorUtil.openDefaultEditorInFrame(page);
    assertTrue(inBackground(() -> pressGotoKey(context)).get(10, TimeUnit.SECONDS));
    assertTrue(openedPath().endsWith("public_html/WEB-INF/hr/view/employeesPageDef.xml"));
  }
}
