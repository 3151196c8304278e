/*
 * Three tests run against the sample project. The first answers Yes to the creation question from
 * the editor's context menu. It checks the binding file, the page definition file, the web.xml
 * filter, the faces-config listener and the library flag. It then checks that the key stroke and
 * the design view action open the same page definition without asking again. The second answers No
 * and checks that nothing was written. The third adds a text field binding and an element using
 * it, then edits the binding through Edit Binding.
 */
package oracle.adfdtinternal.view.faces.binding.action;

import static oracle.adfdt.testsupport.Swing.answerDialog;
import static oracle.adfdt.testsupport.Swing.inBackground;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import oracle.adf.dt.controls.DataControlTreeNode;
import oracle.adf.dt.dbpanel.DataBindingManager;
import oracle.adf.dt.managers.PageDefinitionManager;
import oracle.adf.dt.objects.JUDTBaseBindingContainer;
import oracle.adf.dt.objects.JUDTControlBinding;
import oracle.adfdt.testsupport.Host;
import oracle.adfdt.testsupport.Swing;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.editor.EditorManager;
import oracle.ide.editor.EditorUtil;
import oracle.ide.model.Project;
import oracle.jdeveloper.model.JspSourceNode;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;

/** J2 (Go to Page Definition on a JSF page) and J7 (Edit Binding). */
public class GotoPageDefinitionTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @BeforeClass
  public static void start()
  {
    Host.start();
  }

  private static final String PAGE_DEF = "public_html/WEB-INF/pagedefs/departmentsPageDef.xml";

  /**
   * Returns the first action with that display name, or null when none has it.
   */
  private static Action action(List actions, String name)
  {
    for (Object a : actions)
      if (name.equals(((Action) a).getValue(Action.NAME)))
        return (Action) a;
    return null;
  }

  private static String openedPath()
  {
    // The path of the node in the current editor, used after each goto to see which file is open.
    return EditorManager.getEditorManager().getCurrentEditor().getContext().getNode().getURL().getPath();
  }

  private static boolean pressGotoKey(Context context) throws Exception
  {
    // Not run in the background here; callers wrap it in `inBackground` because it may show a
    // dialog.
    return Ide.getKeyStrokeContextRegistry().pressKeyStroke(KeyStroke.getKeyStroke("ctrl alt D"), context);
  }

  @Test
  public void gotoPageDefinitionCreatesItOnceAndOpensIt() throws Exception
  {
    Project project = Host.sampleProject(folder.getRoot());
    JspSourceNode page = Host.page(project, "departments.jspx");
    JDevXmlContext xml = page.getXmlContext(project);
    Context context = new Context(page, project);

    // the editor's context menu item, answered Yes: the page definition is made and opened
    List<JMenuItem> items = EditorManager.getEditorManager().getContextMenu().show(context);
    // The Go to item is taken as the first menu item; the action runs in the background with a
    // null event because it blocks on the Yes/No question.
    Future<?> click = inBackground(() -> { items.get(0).getAction().actionPerformed(null); return null; });
    answerDialog(null, "Yes");
    // Waits at most 10 seconds; a timeout fails the test.
    click.get(10, TimeUnit.SECONDS);

    String cpx = Host.read(project, "public_html/WEB-INF/DataBindings.cpx");
    assertTrue(cpx, cpx.contains("path=\"/departments.jspx\" usageId=\"departmentsPageDef\""));
    assertTrue(cpx, cpx.contains("path=\"pagedefs/departmentsPageDef.xml\""));
    assertTrue(openedPath().endsWith(PAGE_DEF));
    assertTrue(Host.exists(project, PAGE_DEF));
    String webXml = Host.read(project, "public_html/WEB-INF/web.xml");
    assertTrue(webXml, webXml.contains("oracle.adf.model.servlet.ADFBindingFilter"));
    assertTrue(webXml, webXml.contains("*.jspx"));
    assertTrue(webXml, webXml.contains("CpxFileName"));
    String facesConfig = Host.read(project, "public_html/WEB-INF/faces-config.xml");
    assertTrue(facesConfig, facesConfig.contains("oracle.adf.controller.faces.lifecycle.ADFPhaseListener"));
    // The library flag defaults to false when the project has no such entry.
    assertTrue(project.getProperties().getOrCreateHashStructure("libraries").getBoolean("ADF Model Runtime", false));

    // the key stroke and the design view's action open the same one without asking
    EditorUtil.openDefaultEditorInFrame(page);
    // No dialog is answered here, so this only finishes within the timeout if no question is asked
    // once the page definition exists.
    assertTrue(inBackground(() -> pressGotoKey(context)).get(10, TimeUnit.SECONDS));
    assertTrue(openedPath().endsWith(PAGE_DEF));
    EditorUtil.openDefaultEditorInFrame(page);
    Element body = (Element) xml.getModel().getDocument().getElementsByTagName("body").item(0);
    Action gotoAction = action(xml.getContextualActions(body), "Go to Page Definition");
    inBackground(() -> { gotoAction.actionPerformed(null); return null; }).get(10, TimeUnit.SECONDS);
    assertTrue(openedPath().endsWith(PAGE_DEF));
    // The binding file is unchanged, so the later gotos added no second entry.
    assertEquals(cpx, Host.read(project, "public_html/WEB-INF/DataBindings.cpx"));
  }

  @Test
  public void answeringNoCreatesNothing() throws Exception
  {
    Project project = Host.sampleProject(folder.getRoot());
    Context context = new Context(Host.page(project, "departments.jspx"), project);
    String webXml = Host.read(project, "public_html/WEB-INF/web.xml");

    Future<Boolean> press = inBackground(() -> pressGotoKey(context));
    answerDialog(null, "No");
    assertTrue(press.get(10, TimeUnit.SECONDS));

    assertFalse(Host.exists(project, "public_html/WEB-INF/DataBindings.cpx"));
    assertFalse(Host.exists(project, "public_html/WEB-INF/pagedefs"));
    assertFalse(Host.exists(project, "public_html/WEB-INF/faces-config.xml"));
    // web.xml must match its text from before the key press.
    assertEquals(webXml, Host.read(project, "public_html/WEB-INF/web.xml"));
  }

  @Test
  public void editBindingOpensTheBindingEditorOnTheElementsBinding() throws Exception
  {
    Project project = Host.sampleProject(folder.getRoot());
    JspSourceNode page = Host.page(project, "departments.jspx");
    JDevXmlContext xml = page.getXmlContext(project);
    // Creates the page definition directly, without the question dialog.
    JUDTBaseBindingContainer pageDef = PageDefinitionManager.findOrCreatePageDefinition(new Context(page, project));
    JUDTControlBinding binding = new DataBindingManager().createControlBinding(
      pageDef, "DCTextField", (DataControlTreeNode) Host.departments().getChildAt(1));

    XmlModel model = xml.getModel();
    Element form = (Element) model.getDocument().getElementsByTagName("h:form").item(0);
    model.startTransaction("bind");
    Element bound = model.getDocument().createElementNS("http://java.sun.com/jsf/html", "h:inputText");
    // The EL `#{bindings.<id>.inputValue}` is what links the element to the binding.
    bound.setAttributeNS(null, "value", "#{bindings." + binding.getId() + ".inputValue}");
    form.appendChild(bound);
    model.commitTransaction();

    // an unbound element offers only Go to; the bound one also offers Edit Binding
    assertEquals(List.of("Go to Page Definition"), names(xml.getContextualActions(form)));
    List actions = xml.getContextualActions(bound);
    assertEquals(List.of("Go to Page Definition", "Edit Binding..."), names(actions));

    // the binding editor opens on that binding; OK writes the edit to the page definition
    Action edit = action(actions, "Edit Binding...");
    Future<?> run = inBackground(() -> { edit.actionPerformed(null); return null; });
    // The callback checks that the dialog title ends with the binding id and sets its first text
    // field to `DepartmentId` before OK is pressed.
    answerDialog(d -> {
      assertTrue(d.getTitle().endsWith(binding.getId()));
      ((JTextField) Swing.find(d, JTextField.class)).setText("DepartmentId");
    }, "OK");
    run.get(10, TimeUnit.SECONDS);
    // The binding's attribute names are now exactly `DepartmentId`, and the page definition file
    // on disk contains it.
    assertEquals(List.of("DepartmentId"), pageDef.findControlBinding(binding.getId()).getAttrNames());
    assertTrue(Host.read(project, PAGE_DEF).contains("DepartmentId"));
  }

  private static List<Object> names(List actions)
  {
    // Unchecked cast of the raw list to actions; names are returned in the list's order.
    return ((List<Action>) actions).stream().map(a -> a.getValue(Action.NAME)).collect(Collectors.toList());
  }
}
