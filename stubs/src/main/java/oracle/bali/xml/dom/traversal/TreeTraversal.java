// Stand-in for the host IDE: walks the DOM tree a model exposes.
package oracle.bali.xml.dom.traversal;

import org.w3c.dom.Node;

public class TreeTraversal
{
  public Node getFirstChild(Node node)
  {
    return node.getFirstChild();
  }

  public Node getNextSibling(Node node)
  {
    return node.getNextSibling();
  }
}
