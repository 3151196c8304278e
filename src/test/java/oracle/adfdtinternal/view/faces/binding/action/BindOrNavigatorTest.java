/*
 * Builds a project with a `view.Backing` bean, its managed bean `backing`, a binding file that
 * maps `departments.jspx` to a page definition with `Next` and `Previous` action bindings, and six
 * command buttons on that page. The tests call `BindOrNavigateManager.bindOrNavigate` from a
 * background thread while the test thread fills in the dialogs it shows. The first test parses the
 * rewritten bean with JavaParser and checks the imports, the `bindings` field with its getter and
 * setter, and the method bodies. It also checks the managed property in faces-config and the
 * button attributes, both in the DOM and in the written page file. The second test covers buttons
 * where the call returns false and leaves bean and page unchanged.
 */
package oracle.adfdtinternal.view.faces.binding.action;

import static oracle.adfdt.testsupport.Swing.inBackground;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.Future;
import java.util.stream.Collectors;

import javax.swing.JCheckBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import com.github.javaparser.StaticJavaParser;
import com.github.javaparser.ast.CompilationUnit;
import com.github.javaparser.ast.ImportDeclaration;
import com.github.javaparser.ast.body.ClassOrInterfaceDeclaration;
import com.github.javaparser.ast.body.FieldDeclaration;
import com.github.javaparser.ast.body.MethodDeclaration;

import oracle.adfdt.testsupport.Host;
import oracle.adfdt.testsupport.Swing;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.ide.model.Project;
import oracle.jdeveloper.webapp.faces.BindOrNavigateManager;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** J9: Bind or Navigate on a button whose actionListener runs an operation binding. */
public class BindOrNavigatorTest
{
  /**
   * Paths are relative to the project directory and shared by `write` and `Host.read`.
   */
  private static final String BEAN = "src/view/Backing.java";
  private static final String PAGE = "public_html/departments.jspx";

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @BeforeClass
  public static void start()
  {
    Host.start();
  }

  /** The sample project with a backing bean, its managed bean, a page definition and buttons on the page. */
  private Project project(String extraBeans) throws Exception
  {
    // `extraBeans` is spliced in after the `backing` managed bean, just before the closing tag; an
    // empty string leaves `backing` as the only bean.
    Project project = Host.sampleProject(folder.getRoot());
    // The bean starts with only `cancel()` returning "cancel"; the second bind in the first test
    // targets this existing method.
    write(project, BEAN, "package view;\n\npublic class Backing\n{\n  public String cancel()\n  {\n" +
                         "    return \"cancel\";\n  }\n}\n");
    write(project, "public_html/WEB-INF/faces-config.xml",
          "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<faces-config>\n  <managed-bean>\n" +
          "    <managed-bean-name>backing</managed-bean-name>\n" +
          "    <managed-bean-class>view.Backing</managed-bean-class>\n" +
          "    <managed-bean-scope>request</managed-bean-scope>\n  </managed-bean>\n" + extraBeans +
          "</faces-config>\n");
    // Maps `/departments.jspx` to `departmentsPageDef`, whose file path is relative to `WEB-INF`.
    write(project, "public_html/WEB-INF/DataBindings.cpx",
          "<Application clientType=\"Generic\">\n" +
          "  <pageMap><page path=\"/departments.jspx\" usageId=\"departmentsPageDef\"/></pageMap>\n" +
          "  <pageDefinitionUsages><page id=\"departmentsPageDef\" path=\"pagedefs/departmentsPageDef.xml\"/>" +
          "</pageDefinitionUsages>\n  <dataControlUsages><dc id=\"HRDataControl\"/></dataControlUsages>\n" +
          "</Application>\n");
    // Only `Next` and `Previous` exist as bindings, so a button naming `Missing` refers to a
    // binding this page definition lacks.
    write(project, "public_html/WEB-INF/pagedefs/departmentsPageDef.xml",
          "<pageDefinition id=\"departmentsPageDef\">\n  <parameters/>\n  <executables>\n" +
          "    <iterator id=\"DepartmentsIterator\" dataControl=\"HRDataControl\" binds=\"Departments\"/>\n" +
          "  </executables>\n  <bindings>\n" +
          "    <action id=\"Next\" iterBinding=\"DepartmentsIterator\" action=\"Next\"/>\n" +
          "    <action id=\"Previous\" iterBinding=\"DepartmentsIterator\" action=\"Previous\"/>\n" +
          "  </bindings>\n</pageDefinition>\n");
    // The form's binding ties the page to `backing`. The buttons `next`, `previous` and `again`
    // run an operation binding and have a literal action. `bound` already has an EL action,
    // `plain` has a listener that is not a binding, and `missing` names an absent binding.
    String page = Host.read(project, PAGE).replace("<h:form id=\"form1\"/>",
      "<h:form id=\"form1\" binding=\"#{backing.form1}\">\n" +
      "<h:commandButton id=\"next\" value=\"Next\" actionListener=\"#{bindings.Next.execute}\" action=\"next\"/>\n" +
      "<h:commandButton id=\"previous\" actionListener=\"#{bindings.Previous.execute}\" action=\"previous\"/>\n" +
      "<h:commandButton id=\"again\" actionListener=\"#{bindings.Previous.execute}\" action=\"back\"/>\n" +
      "<h:commandButton id=\"bound\" actionListener=\"#{bindings.Previous.execute}\" action=\"#{backing.save}\"/>\n" +
      "<h:commandButton id=\"plain\" actionListener=\"#{backing.listen}\" action=\"go\"/>\n" +
      "<h:commandButton id=\"missing\" actionListener=\"#{bindings.Missing.execute}\" action=\"go\"/>\n" +
      "</h:form>");
    write(project, PAGE, page);
    return project;
  }

  private static void write(Project project, String path, String text) throws Exception
  {
    // Resolved under the path of the project URL; parent directories are created first so files
    // under `WEB-INF/pagedefs` can be written.
    Path file = new File(new File(project.getURL().getPath()), path).toPath();
    Files.createDirectories(file.getParent());
    Files.writeString(file, text);
  }

  private static Element button(JDevXmlContext page, String id)
  {
    // Matched by namespace URI, so the `h:` prefix used in the markup does not matter; an unknown
    // id ends in an AssertionError.
    NodeList buttons = page.getModel().getDocument().getElementsByTagNameNS("http://java.sun.com/jsf/html",
                                                                           "commandButton");
    for (int i = 0; i < buttons.getLength(); i++)
      if (id.equals(((Element) buttons.item(i)).getAttribute("id")))
        return (Element) buttons.item(i);
    throw new AssertionError("no button " + id);
  }

  /** The line of the page file written for the button. */
  private static String buttonLine(Project project, String id) throws Exception
  {
    // Each button sits on its own line of the written page; when no line matches, the empty string
    // makes the caller's `contains` checks fail instead of throwing.
    return Host.read(project, PAGE).lines().filter(l -> l.contains("id=\"" + id + "\"")).findFirst().orElse("");
  }

  private static Future<Boolean> bindOrNavigate(JDevXmlContext page, Element button)
  {
    // The call can show modal dialogs, so it runs in the background; the Future yields its boolean
    // result.
    return inBackground(() -> BindOrNavigateManager.getBindOrNavigateManager().bindOrNavigate(page, button));
  }

  /** Waits for a showing modal dialog with this title. */
  private static Dialog dialogTitled(String title) throws Exception
  {
    // Polls every 50 ms up to 200 times, about 10 seconds, before failing.
    for (int i = 0; i < 200; i++)
    {
      for (Window w : Window.getWindows())
        if (w instanceof Dialog && w.isShowing() && title.equals(((Dialog) w).getTitle()))
          return (Dialog) w;
      Thread.sleep(50);
    }
    throw new AssertionError("no dialog " + title);
  }

  /** In the method-binding dialog: types the method name, sets the code generation box and presses OK. */
  private static void answer(Dialog dialog, String method, boolean generate) throws Exception
  {
    // Text, box and OK are handled in one block, so both inputs are set before OK is clicked.
    Swing.run(() -> {
      Swing.find(dialog, JTextField.class).setText(method);
      Swing.find(dialog, JCheckBox.class).setSelected(generate);
      Swing.button(dialog, "OK").doClick();
    });
  }

  private static MethodDeclaration method(ClassOrInterfaceDeclaration c, String name)
  {
    List<MethodDeclaration> methods = c.getMethodsByName(name);
    // Exactly one method with the name must exist, so a second generated copy fails the test; the
    // name is the failure message.
    assertEquals(name, 1, methods.size());
    return methods.get(0);
  }

  @Test
  public void generatesTheBeanMethodAndBindingsPropertyAndPointsTheButtonAtIt() throws Exception
  {
    Project project = project("");
    JDevXmlContext page = Host.page(project, "departments.jspx").getXmlContext(project);
    Element next = button(page, "next");

    // a method name that is not a Java identifier is refused, the dialog stays open
    Future<Boolean> bind = bindOrNavigate(page, next);
    Dialog dialog = dialogTitled("Bind Action");
    // The dialog proposes the button id followed by `_action`.
    assertEquals("next_action", Swing.onEdt(() -> Swing.find(dialog, JTextField.class).getText()));
    Swing.run(() -> {
      Swing.find(dialog, JTextField.class).setText("1next");
      // OK is queued with `invokeLater`, so this block can return before the modal refusal dialog
      // opens and blocks event handling.
      SwingUtilities.invokeLater(() -> Swing.button(dialog, "OK").doClick());
    });
    Dialog refusal = dialogTitled("Invalid Method Name");
    Swing.run(() -> Swing.button(refusal, "OK").doClick());
    // "1next" starts with a digit, so it is refused and the method dialog is still open.
    assertTrue(dialog.isShowing());
    answer(dialog, "onNext", true);
    assertTrue(bind.get());

    CompilationUnit unit = StaticJavaParser.parse(Host.read(project, BEAN));
    // Import names are sorted, so the order in which they were generated does not matter.
    assertEquals(List.of("oracle.binding.BindingContainer", "oracle.binding.OperationBinding"),
                 unit.getImports().stream().map(ImportDeclaration::getNameAsString).sorted()
                     .collect(Collectors.toList()));
    ClassOrInterfaceDeclaration bean = unit.getClassByName("Backing").get();
    FieldDeclaration field = bean.getFieldByName("bindings").get();
    assertTrue(field.isPrivate());
    assertEquals("BindingContainer", field.getElementType().asString());
    MethodDeclaration getter = method(bean, "getBindings");
    assertEquals("BindingContainer", getter.getTypeAsString());
    // Bodies are compared as parsed blocks, so differences in layout do not fail the test.
    assertEquals(StaticJavaParser.parseBlock("{ return this.bindings; }"), getter.getBody().get());
    MethodDeclaration setter = method(bean, "setBindings");
    assertEquals("BindingContainer", setter.getParameter(0).getTypeAsString());
    assertEquals(StaticJavaParser.parseBlock("{ this.bindings = bindings; }"), setter.getBody().get());
    MethodDeclaration action = method(bean, "onNext");
    assertTrue(action.isPublic() && action.getParameters().isEmpty());
    assertEquals("String", action.getTypeAsString());
    // The generated method looks up the `Next` operation binding and executes it. It returns null
    // on errors and otherwise returns "next", the literal action the button had before.
    assertEquals(StaticJavaParser.parseBlock(
                   "{ BindingContainer bindings = getBindings();" +
                   "  OperationBinding operationBinding = bindings.getOperationBinding(\"Next\");" +
                   "  Object result = operationBinding.execute();" +
                   "  if (!operationBinding.getErrors().isEmpty()) { return null; }" +
                   "  return \"next\"; }"),
                 action.getBody().get());

    // Whitespace is stripped so the managed property matches regardless of how the XML was
    // indented.
    String config = Host.read(project, "public_html/WEB-INF/faces-config.xml").replaceAll("\\s+", "");
    assertTrue(config, config.contains("<managed-property><property-name>bindings</property-name>" +
                                       "<value>#{bindings}</value></managed-property>"));

    // The same DOM element fetched earlier now shows the edit. Its action points at the new
    // method, and the listener is gone because the method executes the binding itself.
    assertEquals("#{backing.onNext}", next.getAttribute("action"));
    assertFalse(next.hasAttribute("actionListener"));
    String written = buttonLine(project, "next");
    assertTrue(written, written.contains("action=\"#{backing.onNext}\"") && !written.contains("actionListener"));
    // the binding the generated method calls stays in the page definition
    assertTrue(Host.read(project, "public_html/WEB-INF/pagedefs/departmentsPageDef.xml").contains("\"Next\""));

    // into an existing method: the code goes in front of its body; the bindings property is not added twice
    bind = bindOrNavigate(page, button(page, "again"));
    answer(dialogTitled("Bind Action"), "cancel", true);
    assertTrue(bind.get());
    bean = StaticJavaParser.parse(Host.read(project, BEAN)).getClassByName("Backing").get();
    assertEquals(StaticJavaParser.parseBlock(
                   "{ BindingContainer bindings = getBindings();" +
                   "  OperationBinding operationBinding = bindings.getOperationBinding(\"Previous\");" +
                   "  Object result = operationBinding.execute();" +
                   "  if (!operationBinding.getErrors().isEmpty()) { return null; }" +
                   "  return \"cancel\"; }"),
                 method(bean, "cancel").getBody().get());
    // A single field and a single `getBindings` show that the `bindings` property was not
    // generated twice.
    assertEquals(1, bean.getFields().size());
    method(bean, "getBindings");
    config = Host.read(project, "public_html/WEB-INF/faces-config.xml");
    // Splitting on the property name and subtracting one counts its occurrences; exactly one is
    // allowed.
    assertEquals(config, 1, config.split("<property-name>bindings<").length - 1);

    // with the box unchecked: only the method (returning null) and the action
    Element previous = button(page, "previous");
    bind = bindOrNavigate(page, previous);
    answer(dialogTitled("Bind Action"), "onPrevious", false);
    assertTrue(bind.get());
    bean = StaticJavaParser.parse(Host.read(project, BEAN)).getClassByName("Backing").get();
    // With generation off, the method only returns null, and the button keeps its
    // operation-binding listener next to the new action.
    assertEquals(StaticJavaParser.parseBlock("{ return null; }"), method(bean, "onPrevious").getBody().get());
    assertEquals("#{backing.onPrevious}", previous.getAttribute("action"));
    assertEquals("#{bindings.Previous.execute}", previous.getAttribute("actionListener"));
    written = buttonLine(project, "previous");
    assertTrue(written, written.contains("action=\"#{backing.onPrevious}\"") &&
                        written.contains("actionListener=\"#{bindings.Previous.execute}\""));
  }

  @Test
  public void leavesTheHostDefaultWhenThereIsNothingToGenerate() throws Exception
  {
    // Declares a second managed bean, `other`, so a page without a form binding leaves a choice of
    // bean for the user.
    Project project = project("  <managed-bean>\n    <managed-bean-name>other</managed-bean-name>\n" +
                              "    <managed-bean-class>view.Other</managed-bean-class>\n" +
                              "    <managed-bean-scope>request</managed-bean-scope>\n  </managed-bean>\n");
    JDevXmlContext page = Host.page(project, "departments.jspx").getXmlContext(project);
    String bean = Host.read(project, BEAN);
    String markup = Host.read(project, PAGE);

    // action already holds EL; actionListener names no binding, or a binding the page definition lacks
    for (String id : List.of("bound", "plain", "missing"))
      assertFalse(id, bindOrNavigate(page, button(page, id)).get());

    // on a page without a backing bean the user is asked for the managed bean, and cancels
    write(project, "public_html/other.jspx", markup.replace(" binding=\"#{backing.form1}\"", ""));
    JDevXmlContext other = Host.page(project, "other.jspx").getXmlContext(project);
    Future<Boolean> bind = bindOrNavigate(other, button(other, "next"));
    // Cancelling the managed bean question makes the call return false.
    Swing.answerDialog(null, "Cancel");
    assertFalse(bind.get());

    // Bean and page must match their text from before these calls exactly.
    assertEquals(bean, Host.read(project, BEAN));
    assertEquals(markup, Host.read(project, PAGE));
  }
}
