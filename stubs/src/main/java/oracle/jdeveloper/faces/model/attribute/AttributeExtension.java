// Stand-in for the host IDE: an attribute-extension of a component attribute.
package oracle.jdeveloper.faces.model.attribute;

public interface AttributeExtension
{
  /** The first DOM node of the extension's content, or null. */
  Object getExtension();
}
