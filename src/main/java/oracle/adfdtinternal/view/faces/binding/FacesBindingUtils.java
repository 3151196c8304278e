package oracle.adfdtinternal.view.faces.binding;

import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Binding helpers for faces components.
 */
public class FacesBindingUtils
{
  private FacesBindingUtils()
  {
  }

  /**
   * Returns the id of the binding a component refers to, read from its value attribute, then its
   * actionListener attribute, then its action attribute. Returns null for null or non-element
   * nodes and for components that refer to no binding.
   */
  public static String getBindingIdFromNode(Node node)
  {
    if (node == null || Node.ELEMENT_NODE != node.getNodeType())
    {
      return null;
    }

    Element element = (Element)node;
    for (int i = 0; i < _BOUND_ATTRIBUTES.length; i++)
    {
      String value = element.getAttributeNS(null, _BOUND_ATTRIBUTES[i]);
      if (value != null && !"".equals(value))
      {
        String bindingId = ADFBindingUtils.getBindingIdFromNodeValue(value);
        if (bindingId != null)
        {
          return bindingId;
        }
      }
    }
    return null;
  }

  /**
   * Returns the namespace of the components to create: JSF HTML when jsf is set, ADF Faces
   * otherwise.
   */
  public static String findProperNamespace(boolean jsf)
  {
    return jsf ? "http://java.sun.com/jsf/html" : "http://xmlns.oracle.com/adf/faces";
  }

  private static final String[] _BOUND_ATTRIBUTES = { "value", "actionListener", "action" };
}
