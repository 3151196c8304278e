// Stand-in for the host IDE: an attribute declared on a JSF component.
package oracle.jdeveloper.faces.model.attribute;

import java.util.List;

import org.w3c.dom.Element;

public interface Attribute
{
  String getAttributeName();

  String getAttributeClass();

  String getDefaultValue();

  void setDefaultValue(String value);

  /** Live list of AttributeExtension. */
  List getAttributeExtensions();

  /** A new extension holding the element, not yet in the attribute until added. */
  AttributeExtension createAttributeExtension(Element content);
}
