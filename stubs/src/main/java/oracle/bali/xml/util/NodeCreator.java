// Stand-in for the host IDE: makes the node that inserting an item (palette, drop) puts into a document.
package oracle.bali.xml.util;

import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlContext;

import org.w3c.dom.Node;

public interface NodeCreator
{
  /** The new node for the key at the position (not yet inserted), or null when none is made. */
  Node createNode(XmlContext context, XmlKey key, DomPosition position, Node node);
}
