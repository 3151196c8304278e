// Stand-in for the host IDE: something a drop of transfer data on a document can do.
package oracle.bali.xml.model.datatransfer.operation;

import java.io.IOException;
import java.util.List;

import javax.swing.Action;

import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.share.TransactionToken;
import oracle.javatools.datatransfer.ExtendedTransferable;
import oracle.javatools.datatransfer.TransferDataInfo;

public interface Operation
{
  /** Action property: the full name of an action for menus where its groups are flattened. */
  String FLATTENED_NAME = "flattenedName";

  String getDisplayName(AbstractModel model, TransferDataInfo data);

  float getSuitabilityRank();

  /** A bit mask of the drop actions (copy = 1, move = 2, link = 0x40000000) that may run this. */
  int getSupportedActions();

  /** The data this operation can use from the transferable, each with its target positions. */
  List findDataAndPositions(AbstractModel model, ExtendedTransferable transferable, DomPosition position);

  /** The action (or group of actions) applying this operation to the data and positions. */
  Action createAsAction(AbstractModel model, List dataAndPositions);

  boolean apply(AbstractModel model, DomPosition position, TransferDataInfo data, TransactionToken token)
    throws IOException, XmlCommitException;
}
