// Stand-in for the host IDE: a plugin that turns the infos of one source flavor into new infos.
package oracle.javatools.datatransfer;

import java.awt.datatransfer.DataFlavor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public abstract class AbstractTransformingDataTransferPlugin
  implements DataTransferPlugin
{
  private final Set<TransferDataInfo> _seen =
    Collections.newSetFromMap(new IdentityHashMap<TransferDataInfo, Boolean>());

  public void augment(AugmentableTransferable transferable)
  {
    DataFlavor source = getSourceFlavor();
    List<TransferDataInfo> fresh = new ArrayList<TransferDataInfo>();
    for (TransferDataInfo info : transferable.getTransferDataInfos())
      if (source.equals(info.getDataFlavor()) && _seen.add(info))
        fresh.add(info);
    if (!fresh.isEmpty())
      augmentImpl(transferable, fresh);
  }

  /** Adds the infos derived from the given infos of the source flavor. */
  protected abstract void augmentImpl(AugmentableTransferable transferable, Collection infos);

  protected abstract DataFlavor getSourceFlavor();
}
