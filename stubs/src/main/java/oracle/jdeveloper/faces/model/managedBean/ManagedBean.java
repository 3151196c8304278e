// Stand-in for the host IDE: a managed bean of a JSF configuration.
package oracle.jdeveloper.faces.model.managedBean;

import java.util.List;

public interface ManagedBean
{
  String getManagedBeanName();

  String getManagedBeanClass();

  /** The bean's managed properties, a live list. */
  List getManagedProperties();

  /** A new property, not yet in the bean until added to getManagedProperties(). */
  ManagedProperty createManagedProperty(String name);
}
