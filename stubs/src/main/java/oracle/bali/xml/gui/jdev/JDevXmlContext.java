// Stand-in for the host IDE: the XmlContext of a workspace node opened in a project.
package oracle.bali.xml.gui.jdev;

import java.awt.Component;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.XmlContext;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;

public class JDevXmlContext
  extends XmlContext
{
  private final Node _node;
  private final Project _project;

  /**
   * Opens the node's file; the caller runs the setup hooks (see XMLSourceNode). Without a project,
   * the known project whose folder holds the file is used.
   */
  public JDevXmlContext(Node node, Project project)
  {
    super(node.getURL());
    _node = node;
    _project = (project != null) ? project : NodeFactory.findProjectOf(node.getURL());
  }

  /** The context of the node the IDE context names, or null when it is no XML document. */
  public static JDevXmlContext getXmlContext(Context context)
  {
    if (context == null || !(context.getNode() instanceof XMLSourceNode))
      return null;
    return ((XMLSourceNode)context.getNode()).getXmlContext(context.getProject());
  }

  public static Context createContext(JDevXmlContext context)
  {
    return context.createContext();
  }

  public Context createContext()
  {
    return new Context(_node, _project);
  }

  public Node getIdeDocument()
  {
    return _node;
  }

  public Project getProject()
  {
    return _project;
  }

  /** The component the document is shown in: the main window of the stand-in host. */
  public Component getRootDocumentUIComponent()
  {
    return Ide.getMainWindow();
  }

  public void runSetupHooks()
  {
    super.runSetupHooks();
  }
}
