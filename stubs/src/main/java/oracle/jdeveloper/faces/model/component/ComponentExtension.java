// Stand-in for the host IDE: a component-extension of a component.
package oracle.jdeveloper.faces.model.component;

public interface ComponentExtension
{
  /** The first DOM node of the extension's content, or null. */
  Object getExtension();
}
