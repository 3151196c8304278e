// Stand-in for the host IDE: the document an audit or a fix works on.
package oracle.jdeveloper.audit.model;

import java.net.URL;

import oracle.ide.model.Node;

public class ModelAdapter
{
  private final Node _node;

  public ModelAdapter(Node node)
  {
    _node = node;
  }

  public Node getNode()
  {
    return _node;
  }

  public URL getURL()
  {
    return _node.getURL();
  }
}
