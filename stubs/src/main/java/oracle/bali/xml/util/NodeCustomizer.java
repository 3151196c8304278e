// Stand-in for the host IDE: edits a node of a document through its own dialog.
package oracle.bali.xml.util;

import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlContext;

import org.w3c.dom.Node;

public interface NodeCustomizer
{
  /** Shows the customizer for the node; true when the user finished it. */
  boolean customizeNode(XmlContext context, Node node, XmlKey key);

  boolean isNodeCustomizable(XmlContext context, Node node, XmlKey key);
}
