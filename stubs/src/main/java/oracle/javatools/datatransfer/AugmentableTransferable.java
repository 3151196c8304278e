// Stand-in for the host IDE: the transferable of a drop, to which data-transfer plugins add derived infos.
package oracle.javatools.datatransfer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AugmentableTransferable
  implements ExtendedTransferable
{
  private final List<TransferDataInfo> _infos = new ArrayList<TransferDataInfo>();

  public AugmentableTransferable(Collection<? extends TransferDataInfo> infos)
  {
    _infos.addAll(infos);
  }

  public synchronized void augment(TransferDataInfo info)
  {
    if (info != null && !_infos.contains(info))
      _infos.add(info);
  }

  public synchronized List<TransferDataInfo> getTransferDataInfos()
  {
    return Collections.unmodifiableList(new ArrayList<TransferDataInfo>(_infos));
  }

  public DataFlavor[] getTransferDataFlavors()
  {
    Set<DataFlavor> flavors = new LinkedHashSet<DataFlavor>();
    for (TransferDataInfo info : getTransferDataInfos())
      flavors.add(info.getDataFlavor());
    return flavors.toArray(new DataFlavor[flavors.size()]);
  }

  public boolean isDataFlavorSupported(DataFlavor flavor)
  {
    for (TransferDataInfo info : getTransferDataInfos())
      if (flavor.equals(info.getDataFlavor()))
        return true;
    return false;
  }

  /** The data of the best ranked info of the flavor. */
  public Object getTransferData(DataFlavor flavor)
    throws UnsupportedFlavorException, IOException
  {
    TransferDataInfo best = null;
    for (TransferDataInfo info : getTransferDataInfos())
      if (flavor.equals(info.getDataFlavor()) &&
          (best == null || info.getSuitabilityRank() > best.getSuitabilityRank()))
        best = info;
    if (best == null)
      throw new UnsupportedFlavorException(flavor);
    return best.getData(FetchMode.STANDARD, false);
  }
}
