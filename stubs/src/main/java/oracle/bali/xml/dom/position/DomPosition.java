// Stand-in for the host IDE: a place in a DOM tree, a container node and the child to insert before.
package oracle.bali.xml.dom.position;

import org.w3c.dom.Node;

public final class DomPosition
{
  private final Node _container;
  private final Node _before;

  DomPosition(Node container, Node before)
  {
    _container = container;
    _before = before;
  }

  public Node getContainerNode()
  {
    return _container;
  }

  /** The child a node goes before at this position, or null to append. */
  public Node getInsertBeforeNode()
  {
    return _before;
  }

  /** Inserts the node (already owned by the container's document) here. */
  public Node insert(Node node)
  {
    return _container.insertBefore(node, _before);
  }

  public String toString()
  {
    return (_before == null) ? "inside " + _container.getNodeName()
                             : "before " + _before.getNodeName();
  }
}
