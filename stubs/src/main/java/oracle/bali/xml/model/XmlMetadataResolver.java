// Stand-in for the host IDE: answers display and insertion questions about element kinds.
package oracle.bali.xml.model;

import java.util.List;

import javax.swing.Icon;

import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.metadata.XmlKey;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlMetadataResolver
{
  /** No grammar icons are known to the stand-in host, so there is none. */
  public Icon getSmallIcon(XmlKey key)
  {
    return null;
  }

  public String getMediumDisplayName(XmlKey key)
  {
    return (key == null) ? null : key.getElementQName().getName();
  }

  /** Element keys can go inside any element, or become the root of an empty document. */
  public boolean isValidInsertion(DomPosition position, List keys)
  {
    return _isContainer(position, keys.size());
  }

  public boolean isValidInsertion(DomPosition position, NodeList nodes)
  {
    int elements = 0;
    for (int i = 0; i < nodes.getLength(); i++)
      if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE)
        elements++;
    return _isContainer(position, elements);
  }

  private static boolean _isContainer(DomPosition position, int elements)
  {
    if (position == null)
      return false;
    Node container = position.getContainerNode();
    if (container instanceof Element)
      return true;
    return (container instanceof Document) && ((Document)container).getDocumentElement() == null &&
           elements == 1;
  }
}
