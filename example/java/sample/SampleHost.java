/*
 * The one data-control tree is built once, and each pass of the loop reuses its first child as the
 * dropped item. For each page, the page's XML context comes from the project, and the first body
 * element of its model is both the target for contextual actions and the place where drops go
 * inside.
 */
package sample;

import java.io.File;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import javax.swing.Action;

import oracle.adf.dt.controls.treemodel.DefaultDataControlTreeNode;
import oracle.adf.dt.dbpanel.DataControlTransferInfo;
import oracle.adf.dt.objects.JUDTDataControl;
import oracle.adfdtinternal.view.faces.addin.ADFIntegrationAddin;
import oracle.adfdtinternal.view.jsp.binding.addin.JSPBindingIntegrationAddin;
import oracle.bali.xml.dom.position.DomPositionFactory;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlContext;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.AttributeDefinition;
import oracle.ide.Context;
import oracle.ide.editor.EditorManager;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.javatools.datatransfer.AugmentableTransferable;
import oracle.jdeveloper.model.JspSourceNode;

import org.w3c.dom.Element;

/**
 * Does the host's part of a start: opens the sample web project, calls both addins'
 * initialize(), opens its JSF page and its plain JSP page (which runs the setup hooks) and prints
 * what each page got attached: its context-menu items, its contextual actions, and the drop
 * actions offered for a "Departments" collection of a data control.
 */
public class SampleHost
{
  public static void main(String[] args) throws Exception
  {
    // With no argument, the path is resolved against the working directory.
    File folder = new File(args.length > 0 ? args[0] : "example/sample-project");
    Project project = (Project) NodeFactory.findOrCreate(folder.getAbsoluteFile().toURI().toURL());

    // Both addins are initialized before the loop opens any page.
    new ADFIntegrationAddin().initialize();
    new JSPBindingIntegrationAddin().initialize();

    AccessorDefinition departments = new AccessorDefinition("Departments", true, Arrays.asList(
      new AttributeDefinition("DepartmentId", "java.lang.Integer", false),
      new AttributeDefinition("DepartmentName", "java.lang.String", false)));
    DefaultDataControlTreeNode dataControl =
      new DefaultDataControlTreeNode(new JUDTDataControl("HRDataControl", new AccessorDefinition(
        "HRDataControl", false, Arrays.asList(departments))));
    // The children are loaded here so that getChildAt(0) in the loop, Departments, is there to be
    // wrapped.
    dataControl.loadChildNodes();

    for (String page : new String[] { "departments.jspx", "employees.jsp" })
    {
      // Each page path is resolved against the project's own URL.
      URL url = new URL(project.getURL(), "public_html/" + page);
      JspSourceNode node = (JspSourceNode) NodeFactory.findOrCreate(url);
      JDevXmlContext context = node.getXmlContext(project);
      Element body = (Element) context.getModel().getDocument().getElementsByTagName("body").item(0);

      System.out.println(page + ":");
      System.out.println("  context menu:       " + EditorManager.getEditorManager().getContextMenu()
                         .show(new Context(node, project)).stream().map(i -> i.getText()).toList());
      System.out.println("  contextual actions: " + names(context.getContextualActions(body)));
      // A fresh transferable is built on each pass, so each page's augment call works on its own
      // object.
      AugmentableTransferable drop = new AugmentableTransferable(
        List.of(new DataControlTransferInfo((DefaultDataControlTreeNode) dataControl.getChildAt(0))));
      context.getDataTransferPluginRegistry().augment(drop);
      System.out.println("  drop actions:       " + names(context.getOperationManager()
                         .createDropActions(drop, DomPositionFactory.inside(body))));
    }
    // exit ends the JVM even if other non-daemon threads are still alive.
    System.exit(0);
  }

  /**
   * Casts the raw list to actions and maps each one to its NAME value, which is null for an
   * unnamed action.
   */
  private static List<Object> names(List actions)
  {
    return ((List<Action>) actions).stream().map(a -> a.getValue(Action.NAME)).toList();
  }
}
