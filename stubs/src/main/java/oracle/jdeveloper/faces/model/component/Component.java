// Stand-in for the host IDE: a component declared in a JSF configuration.
package oracle.jdeveloper.faces.model.component;

import java.util.List;

import oracle.jdeveloper.faces.model.attribute.Attribute;

import org.w3c.dom.Element;

public interface Component
{
  String getComponentType();

  String getComponentClass();

  /** Live list of ComponentExtension. */
  List getComponentExtensions();

  /** A new extension holding the element, not yet in the component until added. */
  ComponentExtension createComponentExtension(Element content);

  /** Live list of Attribute. */
  List getAttributes();

  /** A new attribute, not yet in the component until added to getAttributes(). */
  Attribute createAttribute(String name, String attributeClass);
}
