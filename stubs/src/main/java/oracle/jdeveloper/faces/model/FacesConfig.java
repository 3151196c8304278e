// Stand-in for the host IDE: the model of a JSF configuration file (faces-config.xml).
package oracle.jdeveloper.faces.model;

import java.util.List;

import oracle.jdeveloper.faces.model.component.Component;
import oracle.jdeveloper.faces.model.lifecycle.LifeCycle;
import oracle.jdeveloper.faces.model.managedBean.ManagedBean;

/**
 * The lists are live: adding or removing an object changes the file's document. Changes are made
 * between startTransaction and commitTransaction, which writes the file; rollbackTransaction
 * restores the document.
 */
public interface FacesConfig
{
  List getLifeCycles();

  /** A new lifecycle, not yet in the configuration until added to getLifeCycles(). */
  LifeCycle createLifeCycle();

  List getManagedBeans();

  /** A new managed bean, not yet in the configuration until added to getManagedBeans(). */
  ManagedBean createManagedBean(String name, String beanClass, String scope);

  List getComponents();

  /** A new component, not yet in the configuration until added to getComponents(). */
  Component createComponent(String componentType, String componentClass);

  void addFacesConfigListener(FacesConfigListener listener);

  void startTransaction(String name);

  void commitTransaction();

  void rollbackTransaction();
}
