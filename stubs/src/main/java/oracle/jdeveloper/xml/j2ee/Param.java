// Stand-in for the host IDE: a name/value parameter element of a J2EE descriptor.
package oracle.jdeveloper.xml.j2ee;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Param
{
  private final Element _element;

  public Param(Element element)
  {
    _element = element;
  }

  public String getParamValue()
  {
    for (Node n = _element.getFirstChild(); n != null; n = n.getNextSibling())
    {
      String name = n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
      if (n.getNodeType() == Node.ELEMENT_NODE && "param-value".equals(name))
        return n.getTextContent().trim();
    }
    return null;
  }
}
