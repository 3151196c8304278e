// Stand-in for the host IDE: an operation that puts transfer data at a position in the document.
package oracle.bali.xml.model.datatransfer.operation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.model.AbstractModel;
import oracle.javatools.datatransfer.ExtendedTransferable;
import oracle.javatools.datatransfer.FetchMode;
import oracle.javatools.datatransfer.TransferDataInfo;

public abstract class AbstractPositionTargetingOperation
  extends AbstractOperation
{
  /**
   * Each info of the required flavor whose data (fetched only if at hand, so null for data still
   * to be built) is valid, with the drop position converted and checked.
   */
  public List findDataAndPositions(AbstractModel model, ExtendedTransferable transferable, DomPosition position)
  {
    List result = new ArrayList();
    for (TransferDataInfo info : getRequiredInfos(transferable))
    {
      Object data;
      try
      {
        data = info.getData(FetchMode.IF_AVAILABLE, false);
      }
      catch (IOException e)
      {
        continue;
      }
      if (!isValidData(model, info, data))
        continue;
      DomPosition target = convertPosition(model, position, data);
      if (isValidPosition(model, target, info, data))
        result.add(new DataAndPositions(info, Collections.singletonList(target)));
    }
    return result;
  }

  protected boolean isValidData(AbstractModel model, TransferDataInfo info, Object data)
  {
    return true;
  }

  protected boolean isValidPosition(AbstractModel model, DomPosition position, TransferDataInfo info,
                                    Object data)
  {
    return position != null && position.getContainerNode() != null;
  }

  /** The position the data really goes to when dropped at the given one. */
  protected DomPosition convertPosition(AbstractModel model, DomPosition position, Object data)
  {
    return position;
  }
}
