// Stand-in for the host IDE: the nodes selected in a model's editor.
package oracle.bali.xml.model;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;

public class Selection
{
  private final List<Node> _nodes = new ArrayList<Node>();

  public synchronized Node[] getSelectedNodesArray()
  {
    return _nodes.toArray(new Node[_nodes.size()]);
  }

  public synchronized void clear()
  {
    _nodes.clear();
  }

  public synchronized void add(Node node)
  {
    if (!_nodes.contains(node))
      _nodes.add(node);
  }
}
