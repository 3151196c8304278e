// Stand-in for the host IDE: the context of a gesture, the node and project it was made on.
package oracle.ide;

import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;

public class Context
{
  private final Node _node;
  private final Project _project;

  public Context()
  {
    this(null, null);
  }

  public Context(Node node, Project project)
  {
    _node = node;
    _project = project;
  }

  /** A context on the node, in the known project whose folder holds it (if any). */
  public static Context newIdeContext(Node node)
  {
    return new Context(node, (node == null) ? null : NodeFactory.findProjectOf(node.getURL()));
  }

  public Node getNode()
  {
    return _node;
  }

  public Project getProject()
  {
    return _project;
  }
}
