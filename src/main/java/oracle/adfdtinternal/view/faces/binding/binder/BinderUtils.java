package oracle.adfdtinternal.view.faces.binding.binder;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * DOM helpers for the binders.
 */
public class BinderUtils
{
  private BinderUtils()
  {
  }

  /**
   * Returns the first direct child facet (JSF core namespace) of the parent with the given name,
   * or null when there is none.
   */
  public static Element getFacet(Element parent, String name)
  {
    for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling())
    {
      if (Node.ELEMENT_NODE == child.getNodeType() &&
          "http://java.sun.com/jsf/core".equals(child.getNamespaceURI()) &&
          "facet".equals(child.getLocalName()) &&
          name.equals(((Element)child).getAttributeNS(null, "name")))
      {
        return (Element)child;
      }
    }
    return null;
  }
}
