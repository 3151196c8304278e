// Stand-in for the host IDE: offers actions for a node of a document (design-view context menu).
package oracle.bali.xml.util;

import java.util.List;

import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlContext;

import org.w3c.dom.Node;

public interface ContextualActionProvider
{
  /** The actions for the node, whose kind the key names; may be null or empty. */
  List getContextualActions(XmlContext context, XmlKey key, Node node);
}
