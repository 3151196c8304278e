// Stand-in for the host IDE: a transferable whose content is a list of TransferDataInfos.
package oracle.javatools.datatransfer;

import java.awt.datatransfer.Transferable;
import java.util.List;

public interface ExtendedTransferable
  extends Transferable
{
  /** The infos carried, in the order they were added. */
  List<TransferDataInfo> getTransferDataInfos();
}
