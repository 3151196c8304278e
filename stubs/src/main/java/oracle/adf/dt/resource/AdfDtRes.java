// Stand-in for the host IDE: the resource bundle of the ADF design-time extension.
package oracle.adf.dt.resource;

import java.util.ListResourceBundle;

/** Holds no entries of its own: the project passes it only as the bundle of its actions. */
public class AdfDtRes
  extends ListResourceBundle
{
  private static final AdfDtRes _INSTANCE = new AdfDtRes();

  public static AdfDtRes getInstance()
  {
    return _INSTANCE;
  }

  protected Object[][] getContents()
  {
    return new Object[0][];
  }
}
