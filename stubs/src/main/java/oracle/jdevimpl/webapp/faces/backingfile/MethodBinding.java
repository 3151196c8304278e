// Stand-in for the host IDE: a managed bean and a method name that an action property is to be bound to.
package oracle.jdevimpl.webapp.faces.backingfile;

public class MethodBinding
{
  private final String _managedBeanName;
  private final String _methodName;

  MethodBinding(String managedBeanName, String methodName)
  {
    _managedBeanName = managedBeanName;
    _methodName = methodName;
  }

  /** The managed bean's name, or null when none was chosen. */
  public String getManagedBeanName()
  {
    return _managedBeanName;
  }

  /** The suggested method name. */
  public String getMethodName()
  {
    return _methodName;
  }
}
