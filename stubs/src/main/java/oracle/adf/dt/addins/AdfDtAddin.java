// Stand-in for the host IDE: the ADF design-time extension's registration of its drop support.
package oracle.adf.dt.addins;

import java.awt.datatransfer.DataFlavor;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

import oracle.adf.dt.controls.DataControlTreeNode;
import oracle.adf.dt.dbpanel.DataBindingTransferConstants;
import oracle.adf.dt.dbpanel.DataControlTransferInfo;
import oracle.javatools.datatransfer.AbstractTransformingDataTransferPlugin;
import oracle.javatools.datatransfer.AugmentableTransferable;
import oracle.javatools.datatransfer.DataTransferPlugin;
import oracle.javatools.datatransfer.DataTransferPluginFactory;
import oracle.javatools.datatransfer.DataTransferPluginRegistry;
import oracle.javatools.datatransfer.FetchMode;
import oracle.javatools.datatransfer.TransferDataInfo;

public final class AdfDtAddin
{
  private AdfDtAddin()
  {
  }

  /**
   * Registers (once per registry) the palette plugin: a dropped data control node that arrives
   * without its definition metadata gets a DataControlTransferInfo that carries it.
   */
  public static void registerDataTransferPlugins(DataTransferPluginRegistry registry)
  {
    registry.registerFactory(_PALETTE_FACTORY);
  }

  private static final DataTransferPluginFactory _PALETTE_FACTORY = new DataTransferPluginFactory()
  {
    public DataTransferPlugin createPlugin(AugmentableTransferable transferable)
    {
      return new PalettePlugin();
    }
  };

  private static final class PalettePlugin
    extends AbstractTransformingDataTransferPlugin
  {
    protected void augmentImpl(AugmentableTransferable transferable, Collection infos)
    {
      for (Iterator it = infos.iterator(); it.hasNext(); )
      {
        TransferDataInfo info = (TransferDataInfo)it.next();
        if (info.getMetadata(DataControlTransferInfo.METADATA_DEFINITION) != null)
          continue;
        try
        {
          Object data = info.getData(FetchMode.STANDARD, false);
          if (data instanceof DataControlTreeNode && !_hasInfoFor(transferable, data))
            transferable.augment(new DataControlTransferInfo((DataControlTreeNode)data));
        }
        catch (IOException e)
        {
          // no data to describe: the info stays as it is
        }
      }
    }

    private static boolean _hasInfoFor(AugmentableTransferable transferable, Object node)
    {
      for (TransferDataInfo info : transferable.getTransferDataInfos())
      {
        if (info instanceof DataControlTransferInfo && node.equals(((DataControlTransferInfo)info).getData(FetchMode.STANDARD, false)))
          return true;
      }
      return false;
    }

    protected DataFlavor getSourceFlavor()
    {
      return DataBindingTransferConstants.DATABINDING_TRANSFER_FLAVOR;
    }
  }
}
