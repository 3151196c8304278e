/*
 * Checks what happens when the Departments data-control collection is dropped on a plain JSP page.
 * Before each test, dragDepartmentsOverPage opens employees.jsp in a code editor, builds a
 * transferable for the collection, and asks the page's operation manager for the drop actions
 * inside the body. Tests pick an action by name with offered, which flattens grouping menus
 * through leaves. Results are checked in the live DOM of the page, in the saved page text, and in
 * the page definition parsed from disk by pageDefinitionBinding. The form test answers the
 * creation dialog from a background Future and watches the root logger for severe records during a
 * cancel.
 */
package oracle.adfdtinternal.view.jsp.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.JCheckBox;
import javax.swing.JTable;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.adf.dt.dbpanel.DataControlTransferInfo;
import oracle.adfdt.testsupport.Host;
import oracle.adfdt.testsupport.Swing;
import oracle.bali.xml.dom.position.DomPositionFactory;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.share.GroupingAction;
import oracle.ide.Context;
import oracle.ide.ceditor.CodeEditor;
import oracle.ide.editor.EditorManager;
import oracle.ide.model.Project;
import oracle.javatools.datatransfer.AugmentableTransferable;
import oracle.jdeveloper.model.JspSourceNode;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** J11: a data-control collection dropped on a plain JSP page, as a table and as a form. */
public class JSPDropTest
{
  /**
   * Namespace of the c:forEach and c:out tags, which are looked up by namespace.
   */
  private static final String JSTL = "http://java.sun.com/jsp/jstl/core";

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private Project _project;
  private JDevXmlContext _page;
  private Element _body;
  /**
   * Top-level drop actions, some of which may be grouping actions that hold further actions.
   */
  private List<Action> _actions;

  /**
   * The host is started once per class; each test builds its own project in its temporary folder.
   */
  @BeforeClass
  public static void start()
  {
    Host.start();
  }

  /** Opens employees.jsp in an editor and drags Departments (DepartmentId read-only) over its body. */
  @Before
  public void dragDepartmentsOverPage() throws Exception
  {
    _project = Host.sampleProject(folder.getRoot());
    JspSourceNode node = Host.page(_project, "employees.jsp");
    EditorManager.getEditorManager().openEditorInFrame(CodeEditor.class, new Context(node, _project));
    _page = node.getXmlContext(_project);
    _body = (Element) _page.getModel().getDocument().getElementsByTagName("body").item(0);
    // The transferable carries one collection transfer, with DepartmentId read-only; augment lets
    // registered plugins add their data before actions are created.
    AugmentableTransferable drop =
      new AugmentableTransferable(List.of(new DataControlTransferInfo(Host.departments(true))));
    _page.getDataTransferPluginRegistry().augment(drop);
    // The actions are computed for a position inside body, so inserted markup lands there.
    _actions = _page.getOperationManager().createDropActions(drop, DomPositionFactory.inside(_body));
  }

  /**
   * Flattens depth-first: a grouping action contributes only its children, never itself.
   */
  private static void leaves(List<Action> actions, List<Action> into)
  {
    for (Action a : actions)
    {
      if (a instanceof GroupingAction)
        leaves(((GroupingAction) a).getChildActions(), into);
      else
        into.add(a);
    }
  }

  /**
   * Returns the first leaf action whose NAME matches and fails the test if none does; the actions
   * are flattened again on each call.
   */
  private Action offered(String name)
  {
    List<Action> all = new ArrayList<Action>();
    leaves(_actions, all);
    for (Action a : all)
      if (name.equals(a.getValue(Action.NAME)))
        return a;
    throw new AssertionError(name + " not offered");
  }

  /**
   * Parses the page definition from disk, so it sees only what was saved. Only direct children of
   * the first bindings element are searched, and null means no child has this id.
   */
  private Element pageDefinitionBinding(String id) throws Exception
  {
    File file = new File(folder.getRoot(), "public_html/WEB-INF/pagedefs/employeesPageDef.xml");
    Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
    NodeList bindings = doc.getElementsByTagName("bindings").item(0).getChildNodes();
    for (int i = 0; i < bindings.getLength(); i++)
      if (bindings.item(i) instanceof Element && id.equals(((Element) bindings.item(i)).getAttribute("id")))
        return (Element) bindings.item(i);
    return null;
  }

  /**
   * Names of every attr element under the binding, in document order.
   */
  private static List<String> attrNames(Element binding)
  {
    List<String> names = new ArrayList<String>();
    NodeList attrs = binding.getElementsByTagName("attr");
    for (int i = 0; i < attrs.getLength(); i++)
      names.add(((Element) attrs.item(i)).getAttribute("name"));
    return names;
  }

  /**
   * Value attributes of every c:out under the element, in document order.
   */
  private static List<String> outValues(Element under)
  {
    List<String> values = new ArrayList<String>();
    NodeList outs = under.getElementsByTagNameNS(JSTL, "out");
    for (int i = 0; i < outs.getLength(); i++)
      values.add(((Element) outs.item(i)).getAttribute("value"));
    return values;
  }

  /** Starts editing the cell as a click would; the editors given by the decorator stop on their own. */
  private static <T extends Component> T editor(JTable table, int row, int column, Class<T> type)
  {
    // The editor component is either the wanted type itself or a container searched for it.
    table.editCellAt(row, column);
    Component c = table.getEditorComponent();
    return type.isInstance(c) ? type.cast(c) : Swing.find((Container) c, type);
  }

  @Test
  public void collectionDroppedAsTableInsertsTheTemplateMarkupAndCreatesItsBindings() throws Exception
  {
    // Only checks that Input Form is offered too; offered throws if it is not.
    offered("Input Form");
    // The table action is run with no event.
    offered("Read-Only Table").actionPerformed(null);

    Element table = (Element) _body.getElementsByTagName("table").item(0);
    // forEach iterates the rangeSet of the Departments binding, and each c:out shows one attribute
    // of Row.
    Element forEach = (Element) table.getElementsByTagNameNS(JSTL, "forEach").item(0);
    assertEquals("${bindings.Departments.rangeSet}", forEach.getAttribute("items"));
    assertEquals(List.of("${Row.DepartmentId}", "${Row.DepartmentName}"), outValues(forEach));

    // the after-insert task: the pagedefinition tag and the client type
    Element pageDefinitionTag = (Element) _page.getModel().getDocument().getDocumentElement().getFirstChild();
    assertEquals("http://xmlns.oracle.com/adf/ui/jsp/adftags", pageDefinitionTag.getNamespaceURI());
    assertEquals("pagedefinition", pageDefinitionTag.getLocalName());
    // the page keeps its directives and gains taglib directives, not xmlns attributes
    String saved = Host.read(_project, "public_html/employees.jsp");
    // The exact start of the file: the page directive, then the taglibs for c and adf, then html,
    // separated by newlines.
    assertTrue(saved, saved.startsWith("<%@ page contentType=\"text/html;charset=UTF-8\"%>\n<%@ taglib uri=\"" + JSTL
      + "\" prefix=\"c\"%>\n<%@ taglib uri=\"http://xmlns.oracle.com/adf/ui/jsp/adftags\" prefix=\"adf\"%>\n<html>"));
    assertTrue(saved, saved.contains("<adf:pagedefinition/>") && saved.contains("<c:forEach "));
    assertFalse(saved, saved.contains(" xmlns"));
    String cpx = Host.read(_project, "public_html/WEB-INF/DataBindings.cpx");
    // The cpx file records the Generic client type and the data control.
    assertTrue(cpx, cpx.contains("clientType=\"Generic\"") && cpx.contains("<dc id=\"HRDataControl\"/>"));

    // The table binding reads through the Departments iterator and lists both attributes.
    Element binding = pageDefinitionBinding("Departments");
    assertEquals("table", binding.getTagName());
    assertEquals("DepartmentsIterator", binding.getAttribute("iterBinding"));
    assertEquals(List.of("DepartmentId", "DepartmentName"), attrNames(binding));
  }

  @Test
  public void collectionDroppedAsFormBuildsTheRowsChosenInSelectControls() throws Exception
  {
    // Severe records are collected through a root-logger handler, which is removed in finally so
    // later tests are not watched.
    List<LogRecord> severe = new ArrayList<LogRecord>();
    Handler handler = new Handler()
    {
      public void publish(LogRecord record)
      {
        if (record.getLevel() == Level.SEVERE)
          severe.add(record);
      }

      public void flush()
      {
      }

      public void close()
      {
      }
    };
    Logger.getLogger("").addHandler(handler);
    try
    {
      // Cancel drops nothing, quietly
      Future<Object> cancelled = Swing.inBackground(() -> { offered("Input Form").actionPerformed(null); return null; });
      // No check is made on the dialog before Cancel is pressed.
      Swing.answerDialog(null, "Cancel");
      cancelled.get();
      assertEquals(0, _body.getElementsByTagName("form").getLength());
      // An empty list means no severe record was logged while cancelling.
      assertEquals(List.of(), severe);
    }
    finally
    {
      Logger.getLogger("").removeHandler(handler);
    }

    // OK: no label for DepartmentId; each row keeps the control its own attribute defaults to
    Future<Object> created = Swing.inBackground(() -> { offered("Input Form").actionPerformed(null); return null; });
    Swing.answerDialog(dialog -> {
      JTable table = Swing.find(dialog, JTable.class);
      // Column 2 holds each row's control; read-only DepartmentId defaults to Output Text.
      assertEquals("Output Text", table.getValueAt(0, 2).toString());
      assertEquals("Input Field", table.getValueAt(1, 2).toString());
      // Clicking the row-0 checkbox turns off the label for DepartmentId.
      editor(table, 0, 0, JCheckBox.class).doClick();
    }, "OK");
    created.get();

    Element form = (Element) _body.getElementsByTagName("form").item(0);
    // The form posts back to the same page.
    assertEquals("employees.jsp", form.getAttribute("action"));
    NodeList rows = form.getElementsByTagName("tr");
    assertEquals(2, rows.getLength());
    Element first = (Element) rows.item(0);
    assertEquals(List.of("${bindings.DepartmentId.inputValue}"), outValues(first));
    // An Output Text row renders only its value, with no input element.
    assertEquals(0, first.getElementsByTagName("input").getLength());
    Element second = (Element) rows.item(1);
    // The label expression uses bracket syntax with the attribute name.
    assertEquals(List.of("${bindings['DepartmentName'].label}"), outValues(second));
    assertEquals("${bindings.DepartmentName.inputValue}",
                 ((Element) second.getElementsByTagName("input").item(0)).getAttribute("value"));

    assertEquals(List.of("DepartmentId"), attrNames(pageDefinitionBinding("DepartmentId")));
    assertEquals(List.of("DepartmentName"), attrNames(pageDefinitionBinding("DepartmentName")));
    assertEquals("DepartmentsIterator", pageDefinitionBinding("Departments").getAttribute("iterBinding"));
    // No numbered duplicate binding for the collection was created.
    assertNull(pageDefinitionBinding("Departments1"));
  }

  /** In a Struts project, a page that no action forwards to still takes the drop. */
  @Test
  public void strutsPageWithoutAnActionTakesTheDrop() throws Exception
  {
    // The struts config, with no action mappings, is written after @Before computed the actions
    // but before one is run.
    Files.writeString(new File(folder.getRoot(), "public_html/WEB-INF/struts-config.xml").toPath(),
                      "<struts-config><action-mappings/></struts-config>");
    offered("Read-Only Table").actionPerformed(null);
    // Exactly one table is inserted.
    assertEquals(1, _body.getElementsByTagName("table").getLength());
  }
}
