/*
 * Drives the Edit Columns action of an af:table bound to a Departments range binding and checks
 * what the action writes back to the page. Each test builds a sample project page, creates a
 * DCTable binding in its page definition from a three-attribute Departments collection, and
 * inserts the table markup into the form. It then runs the action on a background thread, works
 * the columns dialog from the test, and waits on the returned Future before it reads the DOM and
 * the saved file. The tests cover reordering, deleting, changing a component, selection and
 * sorting, Cancel, and a new column.
 */
package oracle.adfdtinternal.view.faces.binding.action;

import static oracle.adfdt.testsupport.Swing.answerDialog;
import static oracle.adfdt.testsupport.Swing.button;
import static oracle.adfdt.testsupport.Swing.find;
import static oracle.adfdt.testsupport.Swing.inBackground;
import static oracle.adfdt.testsupport.Swing.onEdt;
import static oracle.adfdt.testsupport.Swing.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Future;

import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.adf.dt.controls.treemodel.DefaultDataControlTreeNode;
import oracle.adf.dt.dbpanel.DataBindingManager;
import oracle.adf.dt.objects.JUDTBaseBindingContainer;
import oracle.adf.dt.objects.JUDTDataControl;
import oracle.adfdt.testsupport.Host;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.adfdt.view.common.binding.creator.CreatorInfo;
import oracle.adfdt.view.faces.binding.provider.ColumnModelProvider;
import oracle.adfdtinternal.view.faces.addin.FacesDesignTimeContext;
import oracle.bali.xml.dom.position.DomPositionFactory;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.AttributeDefinition;
import oracle.ide.model.Project;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/** J6: Edit Columns of a table bound to a range binding of the page definition. */
public class TableRebindActionTest
{
  /**
   * Namespace bound to the af prefix when insert parses markup, so the inserted af elements carry
   * it as their namespace URI.
   */
  static final String AF = "http://xmlns.oracle.com/adf/faces";

  /**
   * Each test gets its own folder for the sample project, so no state carries over between tests.
   */
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @BeforeClass
  public static void start()
  {
    // Run once before any test of the class makes a project or a page.
    Host.start();
  }

  /** A "Departments" collection with the attributes DepartmentId, DepartmentName, LocationId. */
  static DefaultDataControlTreeNode departments()
  {
    // Three attributes in this order; the tests and the table markup refer to them by these names.
    AccessorDefinition departments = new AccessorDefinition("Departments", true, Arrays.asList(
      new AttributeDefinition("DepartmentId", "java.lang.Integer", false),
      new AttributeDefinition("DepartmentName", "java.lang.String", false),
      new AttributeDefinition("LocationId", "java.lang.Integer", false)));
    // Wraps the collection in a data control node named HRDataControl, whose only accessor is
    // Departments.
    DefaultDataControlTreeNode dataControl = new DefaultDataControlTreeNode(
      new JUDTDataControl("HRDataControl", new AccessorDefinition("HRDataControl", false, List.of(departments))));
    // Children are loaded before one is read; Departments is the only accessor given, so index 0
    // is its node.
    dataControl.loadChildNodes();
    return (DefaultDataControlTreeNode) dataControl.getChildAt(0);
  }

  /** The page definition of the page, created as the binding code does. */
  static JUDTBaseBindingContainer pageDefinition(JDevXmlContext page)
  {
    FacesDesignTimeContext context = new FacesDesignTimeContext(page);
    // The token set is ensured before the page definition is looked up or made, and all
    // transactions are committed before the container is returned.
    context.ensureTokenSet(null);
    JUDTBaseBindingContainer pageDefinition = context.findOrCreatePageDefinition();
    context.commitAllTransactions();
    return pageDefinition;
  }

  /** Inserts the markup (elements with prefixes af, f, h) at the end of the page's h:form. */
  static Element insert(JDevXmlContext page, String markup) throws Exception
  {
    // Namespace awareness lets the af, f and h prefixes resolve against the wrapper's
    // declarations, and gives the local names that children() and the assertions compare.
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    // The wrapper w declares the three prefixes and lets a fragment with several top-level
    // elements parse as one document.
    String wrapped = "<w xmlns:af='" + AF + "' xmlns:f='http://java.sun.com/jsf/core'"
                     + " xmlns:h='http://java.sun.com/jsf/html'>" + markup + "</w>";
    Element parsed = factory.newDocumentBuilder().parse(new InputSource(new StringReader(wrapped)))
                            .getDocumentElement();
    // Only the wrapper's element children are kept; text between them is dropped.
    List<Node> nodes = new ArrayList<Node>();
    for (Node n = parsed.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element)
        nodes.add(n);
    // Any namespace matches, and the first form in document order becomes the target.
    Element form = (Element) page.getModel().getDocument().getElementsByTagNameNS("*", "form").item(0);
    // All elements are inserted inside the form in one Insert step, and the first inserted node is
    // returned; for table() markup that node is the af:table.
    return (Element) page.getModel().insertNodes(DomPositionFactory.inside(form), "Insert", nodes, false)
                         .iterator().next();
  }

  /** An af:table over the range binding, its columns as the table binder writes them. */
  static String table(String range, String... attributes)
  {
    // For example, table("Departments", "DepartmentId") gives an af:table with value
    // #{bindings.Departments.collectionModel} and one column with headerText
    // #{bindings.Departments.labels.DepartmentId}, sortProperty DepartmentId and an af:outputText
    // of #{row.DepartmentId}.
    StringBuilder b = new StringBuilder();
    b.append("<af:table value='#{bindings.").append(range).append(".collectionModel}' var='row' rows='#{bindings.")
     .append(range).append(".rangeSize}' first='#{bindings.").append(range)
     .append(".rangeStart}' emptyText='No rows yet.'>");
    // One column per attribute, in the order given; each column is sortable and shows its
    // attribute through an outputText.
    for (String a : attributes)
      b.append("<af:column headerText='#{bindings.").append(range).append(".labels.").append(a)
       .append("}' sortable='true' sortProperty='").append(a).append("'><af:outputText value='#{row.")
       .append(a).append("}'/></af:column>");
    return b.append("</af:table>").toString();
  }

  /** A page with an af:table bound to a new "Departments" range binding showing the attributes. */
  static Element boundTable(JDevXmlContext page, String... attributes) throws Exception
  {
    // The binding is created before the markup is inserted, so the range binding the table's EL
    // names already exists in the page definition.
    new DataBindingManager().createControlBinding(pageDefinition(page), "DCTable", departments());
    return insert(page, table("Departments", attributes));
  }

  /**
   * Matches the table's contextual actions by their NAME value. When none matches, it fails with
   * the whole list in the message.
   */
  private static Action editColumns(JDevXmlContext page, Element table)
  {
    List actions = page.getContextualActions(table);
    for (Object a : actions)
      if ("Edit Columns...".equals(((Action) a).getValue(Action.NAME)))
        return (Action) a;
    throw new AssertionError("no Edit Columns action in " + actions);
  }

  /** Runs the Edit Columns action; the dialog is answered by the caller. */
  private static Future<Object> openEditColumns(JDevXmlContext page, Element table)
  {
    // The action is looked up on the calling thread, and only actionPerformed runs in the
    // background. The caller stays free to answer the dialog, and the Future completes when the
    // action returns.
    Action action = editColumns(page, table);
    return inBackground(() -> {
      action.actionPerformed(null);
      return null;
    });
  }

  /**
   * Only direct element children whose local name matches, in any namespace, are returned. Nested
   * ones are left out, which is how the forEach test tells the table's own children from a
   * column's.
   */
  private static List<Element> children(Element parent, String localName)
  {
    List<Element> list = new ArrayList<Element>();
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element && localName.equals(n.getLocalName()))
        list.add((Element) n);
    return list;
  }

  /** The first element child of the column. */
  private static Element component(Element column)
  {
    // Returns null when the column has no element child.
    for (Node n = column.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element)
        return (Element) n;
    return null;
  }

  private static String attributeShown(JTable table, int row)
  {
    // Column 1 of the dialog's table holds a ColumnModelProvider; the name of its binding is the
    // attribute that the row shows.
    return ((ColumnModelProvider) table.getValueAt(row, 1)).getPrimitiveModelBinding().getName();
  }

  private static void chooseComponent(JTable table, int row, String description)
  {
    // Column 2 holds the component. Editing that cell opens a combo box editor whose items are
    // CreatorInfo entries.
    table.editCellAt(row, 2);
    JComboBox box = (JComboBox) table.getEditorComponent();
    // Every item is checked. If several items share the description, the last one is selected; if
    // none matches, the selection stays as it was.
    for (int i = 0; i < box.getItemCount(); i++)
      if (description.equals(((CreatorInfo) box.getItemAt(i)).getDescription()))
        box.setSelectedIndex(i);
    // Stopping the edit commits the choice to the table model. The isEditing check covers an
    // editor that has already closed.
    if (table.isEditing())
      table.getCellEditor().stopCellEditing();
  }

  @Test
  public void editColumnsWritesReorderedColumnsComponentsSelectionAndSortingBack() throws Exception
  {
    Project project = Host.sampleProject(folder.getRoot());
    JDevXmlContext page = Host.page(project, "departments.jspx").getXmlContext(project);
    // The attributes are given out of their collection order, so the dialog must match each column
    // by its EL and not by its position.
    Element table = boundTable(page, "DepartmentName", "DepartmentId", "LocationId");

    Future<Object> edit = openEditColumns(page, table);
    Dialog dialog = waitForDialog();
    JTable columns = onEdt(() -> find(dialog, JTable.class));
    // the existing columns are matched to their attributes and keep their component
    assertEquals(List.of("DepartmentName", "DepartmentId", "LocationId"), onEdt(() -> List.of(
      attributeShown(columns, 0), attributeShown(columns, 1), attributeShown(columns, 2))));
    // Row 0 (DepartmentName) keeps ADF Output Text, the component its markup uses.
    assertEquals("ADF Output Text", onEdt(() -> ((CreatorInfo) columns.getValueAt(0, 2)).getDescription()));

    // Trace from DepartmentName, DepartmentId, LocationId: moving row 1 up gives DepartmentId,
    // DepartmentName, LocationId. Deleting row 2 drops LocationId, and row 0 (now DepartmentId)
    // becomes an input text. Selection and sorting are then toggled before OK.
    answerDialog(d -> {
      columns.getSelectionModel().setSelectionInterval(1, 1);
      button(d, "Up").doClick();
      columns.getSelectionModel().setSelectionInterval(2, 2);
      button(d, "Delete").doClick();
      chooseComponent(columns, 0, "ADF Input Text");
      button(d, "Enable selection").doClick();
      button(d, "Enable sorting").doClick();
    }, "OK");
    // Waits until the action has returned, so every write checked below has been made.
    edit.get();

    // Two columns remain after the delete, DepartmentId first as the trace gives.
    List<Element> written = children(table, "column");
    assertEquals(2, written.size());
    assertEquals("inputText", component(written.get(0)).getLocalName());
    assertEquals("#{row.DepartmentId}", component(written.get(0)).getAttribute("value"));
    assertEquals("#{bindings.Departments.labels.DepartmentId}", written.get(0).getAttribute("headerText"));
    assertEquals("outputText", component(written.get(1)).getLocalName());
    assertEquals("#{row.DepartmentName}", component(written.get(1)).getAttribute("value"));
    // The columns were written with sortable='true' and read false after Enable sorting was
    // pressed.
    for (Element column : written)
      assertEquals("false", column.getAttribute("sortable"));
    assertEquals("#{bindings.Departments.collectionModel}", table.getAttribute("value"));
    // The value EL is unchanged, and selection adds selectionState on the same collection model.
    assertEquals("#{bindings.Departments.collectionModel.selectedRow}", table.getAttribute("selectionState"));
    // The inserted markup had no facet, so exactly one has been added.
    assertEquals(1, children(table, "facet").size());
    // the table still uses its range binding, so it stays in the page definition
    assertNotNull(ADFBindingUtils.locateBindingById("Departments", page.createContext()));
    // The saved file is read as well, so the edit must have reached disk and not only the DOM.
    assertTrue(Host.read(project, "public_html/departments.jspx").contains("<af:inputText value=\"#{row.DepartmentId}\"/>"));
  }

  @Test
  public void cancelLeavesThePageAsItWas() throws Exception
  {
    Project project = Host.sampleProject(folder.getRoot());
    JDevXmlContext page = Host.page(project, "departments.jspx").getXmlContext(project);
    Element table = boundTable(page, "DepartmentId", "DepartmentName");
    // Both the DOM text and the file on disk are taken before the dialog opens, for comparison
    // after Cancel.
    String before = text(page);
    String file = Host.read(project, "public_html/departments.jspx");

    Future<Object> edit = openEditColumns(page, table);
    JTable columns = onEdt(() -> find(waitForDialog(), JTable.class));
    // Deleting, switching a component and enabling sorting must all be discarded when Cancel
    // answers the dialog.
    answerDialog(d -> {
      button(d, "Delete").doClick();
      chooseComponent(columns, 0, "ADF Input Text");
      button(d, "Enable sorting").doClick();
    }, "Cancel");
    edit.get();

    assertEquals(before, text(page));
    assertEquals(file, Host.read(project, "public_html/departments.jspx"));
  }

  @Test
  public void aNewColumnShowsTheChosenAttributeAndOldForEachNodesGo() throws Exception
  {
    Project project = Host.sampleProject(folder.getRoot());
    JDevXmlContext page = Host.page(project, "departments.jspx").getXmlContext(project);
    // The binding is created directly, because this test inserts markup changed from what table()
    // gives.
    new DataBindingManager().createControlBinding(pageDefinition(page), "DCTable", departments());
    // two forEach nodes under the table, and one inside the column
    Element table = insert(page, table("Departments", "DepartmentId")
      .replace("</af:column>", "<af:forEach var='c'/></af:column>")
      .replace("</af:table>", "<af:forEach var='a'/><af:forEach var='b'/></af:table>"));

    Future<Object> edit = openEditColumns(page, table);
    JTable columns = onEdt(() -> find(waitForDialog(), JTable.class));
    answerDialog(d -> {
      // New adds a row at index 1. Its attribute cell in column 1 is then set to LocationId
      // through the combo editor, whose items are ColumnModelProviders.
      button(d, "New").doClick();
      columns.editCellAt(1, 1);
      JComboBox box = (JComboBox) columns.getEditorComponent();
      for (int i = 0; i < box.getItemCount(); i++)
        if ("LocationId".equals(((ColumnModelProvider) box.getItemAt(i)).getPrimitiveModelBinding().getName()))
          box.setSelectedIndex(i);
      if (columns.isEditing())
        columns.getCellEditor().stopCellEditing();
    }, "OK");
    edit.get();

    // The two forEach nodes directly under the table are gone, while the one inside the kept
    // column survives with its var c.
    assertEquals(0, children(table, "forEach").size());
    List<Element> written = children(table, "column");
    assertEquals(2, written.size());
    assertEquals("c", children(written.get(0), "forEach").get(0).getAttribute("var"));
    assertEquals("#{row.DepartmentId}", component(written.get(0)).getAttribute("value"));
    // The new column gets the header and row EL for LocationId, in the same pattern table() uses.
    assertEquals("#{bindings.Departments.labels.LocationId}", written.get(1).getAttribute("headerText"));
    assertEquals("#{row.LocationId}", component(written.get(1)).getAttribute("value"));
  }

  /** The page's document as text. */
  static String text(JDevXmlContext page)
  {
    // Serialized through the DOM Load and Save interface, so a whole document can be compared as a
    // single string.
    org.w3c.dom.Document document = page.getModel().getDocument();
    return ((org.w3c.dom.ls.DOMImplementationLS) document.getImplementation()).createLSSerializer()
                                                                            .writeToString(document);
  }
}
