// Stand-in for the host IDE: makes DomPositions relative to a node.
package oracle.bali.xml.dom.position;

import org.w3c.dom.Node;

public final class DomPositionFactory
{
  private DomPositionFactory()
  {
  }

  /** The position just before the node, inside its parent. */
  public static DomPosition before(Node node)
  {
    return new DomPosition(node.getParentNode(), node);
  }

  /** The position after the last child of the node. */
  public static DomPosition inside(Node node)
  {
    return new DomPosition(node, null);
  }
}
