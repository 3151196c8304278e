package oracle.adfdtinternal.view.faces.binding;

import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.adfdtinternal.view.faces.XMLUtils;
import oracle.adfdtinternal.view.faces.region.RegionUtils;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlContext;
import oracle.jdeveloper.faces.model.FacesConfig;
import oracle.jdeveloper.faces.model.managedBean.ManagedBean;
import oracle.jdeveloper.faces.model.managedBean.ManagedProperty;
import oracle.jdevimpl.webapp.faces.config.FacesConfigNode;

/**
 * Utility methods for the JDeveloper faces bindings. This class has methods for
 * discovering information about the current project and nodes.
 */
public class JDevFacesBindingUtils 
{
  
  /**
   * Returns true only for JSP faces nodes or region definition files. Every other model is
   * reported as not supporting JSF databinding.
   */
  static public boolean supportsJSFDatabinding(AbstractModel node)
  {
    if (!(XMLUtils.isJspFacesNode (node) || 
          RegionUtils.isRegionDefinitionFile (node) ))
    {
      return false;
    }
    
    return true;
  }

  /**
   * Returns boolean indicating whether project contains the ADF taglibs.
   * @return true/false
   */
  static public boolean containsADFTagLibrary(XmlContext context)
  {
    // Looks only for a grammar registered for the ADF Faces namespace URI in the given context.
    return ADFBindingUtils.containsGrammarForNamespace(context, "http://xmlns.oracle.com/adf/faces");
  }

  
  /**
   * Creates a new managed bean for the managed bean property.
   * @param beanName the name of the managed bean
   * @param beanClassName the class name of the managed bean
   * @param beanScope the scope of the managed bean
   * @param propertyName the name of the managed bean property
   * @param propertyValue the value of managed bean property
   * @return boolean indicating whether the new managed bean has been created.
   */


   public static boolean createManagedBeanWithProperty
      ( XmlContext     context,
        String beanName, 
        String beanClassName, 
        String beanScope, 
        String propertyName,
        String propertyValue)
   {
     // 1. Locate the faces configuration for the current project.
     FacesConfig facesConfig =
                 FacesConfigNode.findFacesConfig
                   (((JDevXmlContext) context).getProject());
     // 2. if no faces configuration exists, return false.
     if (facesConfig == null)
     {
       // No faces configuration means no transaction is started and nothing is modified.
       return false;
     }
     else
     {
       // 3. Start a transaction within the faces configuration.
       facesConfig.startTransaction("ADFm create bindings");
       try
       {
         // 4. Create a managed bean using the managed bean name, class
         //    name, and scope.
         
         ManagedBean managedBean =
                     facesConfig.createManagedBean
                           (beanName, beanClassName, beanScope);
         // 5. Create a managed bean property for the specified value.

         ManagedProperty managedProperty =
                     managedBean.createManagedProperty(propertyName);
         // 6. Set the value of the managed bean property to the property
         //    value.

         managedProperty.setValue(propertyValue);
         // 7. add managed bean property to the managed bean.
         managedBean.getManagedProperties().add(managedProperty);
         // 8. Add managed bean to the faces configuration.
         facesConfig.getManagedBeans().add(managedBean);
         // The commit comes only after both the property and the bean are added. A failure in any
         // step is rolled back and leaves the configuration unchanged.
         facesConfig.commitTransaction();
       }
       catch (ThreadDeath td)
       {
         // 10. Roll back the transaction, if there is one.
         facesConfig.rollbackTransaction();
         // ThreadDeath is rethrown after the rollback so that stopping the thread is never
         // swallowed as a plain false.
         throw td;
       }
       catch (Throwable t)
       {
         // 11. Roll back the transaction, if there is one.
         facesConfig.rollbackTransaction();
         // Any other failure, Errors included, is rolled back and reported as false, so callers
         // cannot tell which step failed.
         return false;
       }
       return true;
     }
   }    
}
