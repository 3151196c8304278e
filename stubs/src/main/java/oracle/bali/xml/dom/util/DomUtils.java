// Stand-in for the host IDE: small DOM helpers.
package oracle.bali.xml.dom.util;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class DomUtils
{
  private DomUtils()
  {
  }

  public static List nodeListToList(NodeList list)
  {
    List result = new ArrayList(list.getLength());
    for (int i = 0; i < list.getLength(); i++)
      result.add(list.item(i));
    return result;
  }

  /** The local name of a node, also for nodes made without namespace support. */
  public static String getLocalName(Node node)
  {
    String local = node.getLocalName();
    if (local != null)
      return local;
    String name = node.getNodeName();
    int colon = name.indexOf(':');
    return (colon < 0) ? name : name.substring(colon + 1);
  }

  /** The attribute's value, or null when the element has no such attribute. */
  public static String getAttributeNS(Node node, String namespace, String localName)
  {
    if (!(node instanceof Element))
      return null;
    Attr attr = ((Element)node).getAttributeNodeNS(_ns(namespace), localName);
    return (attr == null) ? null : attr.getValue();
  }

  /**
   * Sets an attribute by namespace and name (a prefixed name keeps its prefix); a null value
   * removes it.
   */
  public static void setAttribute(Element element, String namespace, String name, String value)
  {
    String ns = _ns(namespace);
    int colon = name.indexOf(':');
    String local = (colon < 0) ? name : name.substring(colon + 1);
    if (value == null)
    {
      if (element.getAttributeNodeNS(ns, local) != null)
        element.removeAttributeNS(ns, local);
      return;
    }
    String qname = name;
    if (ns != null && colon < 0)
    {
      String prefix = element.lookupPrefix(ns);
      if (prefix != null)
        qname = prefix + ":" + name;
    }
    element.setAttributeNS(ns, qname, value);
  }

  private static String _ns(String namespace)
  {
    return (namespace == null || namespace.isEmpty()) ? null : namespace;
  }
}
