// Stand-in for the host IDE: the data flavor of a node dragged from the data control palette.
package oracle.adf.dt.dbpanel;

import java.awt.datatransfer.DataFlavor;

import oracle.adf.dt.controls.DataControlTreeNode;

public final class DataBindingTransferConstants
{
  /** A JVM-local flavor; its transfer data is the dragged DataControlTreeNode. */
  public static final DataFlavor DATABINDING_TRANSFER_FLAVOR;

  static
  {
    try
    {
      DATABINDING_TRANSFER_FLAVOR =
        new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType + ";class=" + DataControlTreeNode.class.getName(),
                       "Data Control Node", DataControlTreeNode.class.getClassLoader());
    }
    catch (ClassNotFoundException e)
    {
      throw new ExceptionInInitializerError(e);
    }
  }

  private DataBindingTransferConstants()
  {
  }
}
