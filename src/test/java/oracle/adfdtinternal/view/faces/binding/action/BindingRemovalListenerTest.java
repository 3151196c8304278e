/*
 * Opens the sample page and uses `DataBindingManager` to give its page definition a range binding,
 * a value binding and the navigation action bindings. Components referring to those bindings are
 * then inserted through `TableRebindActionTest` helpers. The page is edited inside model
 * transactions, and the page definition's control binding ids are checked after each commit.
 * `openBoundPage` sets the shared fields `_page` and `_pageDefinition`, so each test calls it
 * first.
 */
package oracle.adfdtinternal.view.faces.binding.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.TreeNode;

import oracle.adf.dt.controls.DataControlTreeNode;
import oracle.adf.dt.controls.treemodel.DefaultDataControlTreeNode;
import oracle.adf.dt.dbpanel.DataBindingManager;
import oracle.adf.dt.objects.JUDTBaseBindingContainer;
import oracle.adfdt.testsupport.Host;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.model.Project;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;

/** J8: bindings nothing in the page refers to any more leave the page definition. */
public class BindingRemovalListenerTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * Null until `openBoundPage` runs.
   */
  private JDevXmlContext _page;
  private JUDTBaseBindingContainer _pageDefinition;

  @BeforeClass
  public static void start()
  {
    Host.start();
  }

  /**
   * Opens the sample page, with the bindings Departments (range), DepartmentName (value) and
   * the navigation actions in its page definition.
   */
  private void openBoundPage() throws Exception
  {
    Project project = Host.sampleProject(folder.getRoot());
    _page = Host.page(project, "departments.jspx").getXmlContext(project);
    _pageDefinition = TableRebindActionTest.pageDefinition(_page);
    DefaultDataControlTreeNode departments = TableRebindActionTest.departments();
    DataBindingManager manager = new DataBindingManager();
    manager.createControlBinding(_pageDefinition, "DCTable", departments);
    manager.createControlBinding(_pageDefinition, "DCTextField", attribute(departments, "DepartmentName"));
    // Creates the action bindings for the departments collection; the tests expect them as First,
    // Previous, Next and Last.
    manager.createActionBindingsForNode(_pageDefinition, departments, null, new ArrayList());
  }

  private static DataControlTreeNode attribute(DefaultDataControlTreeNode collection, String name)
  {
    // Children are loaded before counting, and the attribute is matched by its node text.
    collection.loadChildNodes();
    for (int i = 0; i < collection.getChildCount(); i++)
    {
      TreeNode child = collection.getChildAt(i);
      if (name.equals(((DataControlTreeNode) child).getNodeText()))
        return (DataControlTreeNode) child;
    }
    throw new AssertionError("no attribute " + name);
  }

  /** Makes the change in one model transaction, as an edit in the page's editor does. */
  private void edit(Runnable change) throws Exception
  {
    XmlModel model = _page.getModel();
    // Removal is checked after `commitTransaction`, so each change is one complete edit.
    model.startTransaction("Edit");
    change.run();
    model.commitTransaction();
  }

  private static void delete(Element element)
  {
    element.getParentNode().removeChild(element);
  }

  private List<String> bindings()
  {
    // Ids are collected in page definition order, and the assertions compare that order.
    List<String> ids = new ArrayList<String>();
    _pageDefinition.getControlBindings().forEach(b -> ids.add(b.getId()));
    return ids;
  }

  @Test
  public void deletingOrRebindingABoundComponentRemovesTheBindingsNoLongerUsed() throws Exception
  {
    openBoundPage();
    Element table = TableRebindActionTest.insert(_page, TableRebindActionTest.table("Departments", "DepartmentId"));
    Element field = TableRebindActionTest.insert(_page, "<af:inputText value='#{bindings.DepartmentName.inputValue}'/>");
    Element next = TableRebindActionTest.insert(_page, "<af:commandButton actionListener='#{bindings.Next.execute}'/>");
    Element first = TableRebindActionTest.insert(_page, "<af:commandButton action='#{bindings.First.execute}'/>");
    assertEquals(List.of("Departments", "DepartmentName", "First", "Previous", "Next", "Last"), bindings());

    // Deleting the table drops its range binding `Departments`.
    edit(() -> delete(table));
    assertEquals(List.of("DepartmentName", "First", "Previous", "Next", "Last"), bindings());
    // the iterator stays while other bindings read through it
    assertNotNull(_pageDefinition.findExecutable("DepartmentsIterator"));

    // The field now reads `Previous`, so `DepartmentName` loses its last user, while `Previous`
    // stays because it is now referenced.
    edit(() -> field.setAttribute("value", "#{bindings.Previous.inputValue}"));
    assertEquals(List.of("First", "Previous", "Next", "Last"), bindings());

    // `Next` was used only by this listener, so it goes once the listener points at `Last`.
    edit(() -> next.setAttribute("actionListener", "#{bindings.Last.execute}"));
    assertEquals(List.of("First", "Previous", "Last"), bindings());

    // A literal action refers to no binding, so `First` goes.
    edit(() -> first.setAttribute("action", "done"));
    assertEquals(List.of("Previous", "Last"), bindings());
  }

  @Test
  public void aBindingStillReferencedElsewhereStays() throws Exception
  {
    openBoundPage();
    Element first = TableRebindActionTest.insert(_page, "<af:inputText value='#{bindings.DepartmentName.inputValue}'/>");
    Element second = TableRebindActionTest.insert(_page, "<af:outputText value='#{bindings.DepartmentName.label}'/>");
    TableRebindActionTest.insert(_page, "<af:panelLabelAndMessage label='#{bindings.DepartmentName.label}'/>");

    // Two other components still refer to `DepartmentName`, so it stays.
    edit(() -> delete(first));
    assertNotNull(_pageDefinition.findControlBinding("DepartmentName"));

    // the panel's label refers to it from an attribute other than value
    edit(() -> delete(second));
    assertNotNull(_pageDefinition.findControlBinding("DepartmentName"));
  }
}
