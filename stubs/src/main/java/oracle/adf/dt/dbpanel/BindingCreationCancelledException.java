// Stand-in for the host IDE: thrown when a binding cannot be or is not to be created.
package oracle.adf.dt.dbpanel;

public class BindingCreationCancelledException
  extends Exception
{
  public BindingCreationCancelledException(String message)
  {
    super(message);
  }
}
