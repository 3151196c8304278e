// Stand-in for the host IDE: class loading for the business-components runtime.
package oracle.jbo.common;

public final class JBOClass
{
  private JBOClass()
  {
  }

  /** The class, from the thread's context class loader, else from this class's loader. */
  public static Class forName(String name) throws ClassNotFoundException
  {
    ClassLoader loader = Thread.currentThread().getContextClassLoader();
    if (loader != null)
    {
      try
      {
        return Class.forName(name, true, loader);
      }
      catch (ClassNotFoundException e)
      {
        // Tried below with this class's loader.
      }
    }
    return Class.forName(name);
  }
}
