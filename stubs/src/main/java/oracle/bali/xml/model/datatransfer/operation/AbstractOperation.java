// Stand-in for the host IDE: what the host's drop operations share.
package oracle.bali.xml.model.datatransfer.operation;

import java.awt.datatransfer.DataFlavor;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.dom.util.DomUtils;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.share.GroupingAction;
import oracle.javatools.datatransfer.ExtendedTransferable;
import oracle.javatools.datatransfer.TransferDataInfo;

import org.w3c.dom.Node;

public abstract class AbstractOperation
  implements Operation
{
  /** The flavor of the transfer infos this operation works on. */
  protected abstract DataFlavor getRequiredDataFlavor();

  /**
   * One action for one info at one position; otherwise a group with an action per info and
   * position.
   */
  public Action createAsAction(AbstractModel model, List dataAndPositions)
  {
    DataAndPositions first = (DataAndPositions)dataAndPositions.get(0);
    if (dataAndPositions.size() == 1 && first.getPositions().size() == 1)
      return _action(model, first.getData(), (DomPosition)first.getPositions().get(0),
                     getDisplayName(model, first.getData()));
    GroupingAction group = new GroupingAction();
    group.putValue(Action.NAME, getDisplayName(model, null));
    for (Object o : dataAndPositions)
    {
      DataAndPositions dap = (DataAndPositions)o;
      for (Object p : dap.getPositions())
      {
        DomPosition position = (DomPosition)p;
        group.addChildAction(_action(model, dap.getData(), position, getDisplayName(model, dap.getData()) +
                                     " (" + getPositionDisplayName(model, position) + ")"));
      }
    }
    return group;
  }

  /** A short text naming the position, such as "Inside form" or "Before inputText". */
  protected String getPositionDisplayName(AbstractModel model, DomPosition position)
  {
    Node before = position.getInsertBeforeNode();
    if (before != null)
      return "Before " + DomUtils.getLocalName(before);
    Node container = position.getContainerNode();
    return "Inside " + ((container.getNodeType() == Node.DOCUMENT_NODE) ? "document"
                                                                       : DomUtils.getLocalName(container));
  }

  /** The infos of the transferable with the required flavor. */
  protected List<TransferDataInfo> getRequiredInfos(ExtendedTransferable transferable)
  {
    List<TransferDataInfo> infos = new ArrayList<TransferDataInfo>();
    DataFlavor flavor = getRequiredDataFlavor();
    for (TransferDataInfo info : transferable.getTransferDataInfos())
      if (flavor.equals(info.getDataFlavor()))
        infos.add(info);
    return infos;
  }

  private Action _action(AbstractModel model, TransferDataInfo data, DomPosition position, String name)
  {
    Action action = new PerformOperationAction(this, model, data, position);
    action.putValue(Action.NAME, name);
    return action;
  }
}
