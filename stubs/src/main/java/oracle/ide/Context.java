// Stand-in for the host IDE: the context of a gesture, the node and project it was made on.
package oracle.ide;

import oracle.ide.model.Node;
import oracle.ide.model.Project;

public class Context
{
  private final Node _node;
  private final Project _project;

  public Context(Node node, Project project)
  {
    _node = node;
    _project = project;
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
