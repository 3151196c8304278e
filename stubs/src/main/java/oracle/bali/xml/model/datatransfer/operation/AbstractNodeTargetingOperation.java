// Stand-in for the host IDE: an operation that applies transfer data to an existing node.
package oracle.bali.xml.model.datatransfer.operation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.dom.position.DomPositionFactory;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.share.TransactionToken;
import oracle.javatools.datatransfer.ExtendedTransferable;
import oracle.javatools.datatransfer.TransferDataInfo;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class AbstractNodeTargetingOperation
  extends AbstractOperation
{
  /**
   * The node dropped on and its enclosing elements are the candidates; each info of the required
   * flavor gets the ones the subclass accepts, as positions inside them.
   */
  public List findDataAndPositions(AbstractModel model, ExtendedTransferable transferable, DomPosition position)
  {
    List<Node> candidates = new ArrayList<Node>();
    for (Node n = position.getContainerNode(); n != null; n = n.getParentNode())
      if (n == position.getContainerNode() || n instanceof Element)
        candidates.add(n);
    List result = new ArrayList();
    for (TransferDataInfo info : getRequiredInfos(transferable))
    {
      List positions = new ArrayList();
      List nodes = getApplicableNodesForDataImpl(model, candidates, info);
      if (nodes != null)
        for (Object node : nodes)
          positions.add(DomPositionFactory.inside((Node)node));
      if (!positions.isEmpty())
        result.add(new DataAndPositions(info, positions));
    }
    return result;
  }

  public boolean apply(AbstractModel model, DomPosition position, TransferDataInfo data, TransactionToken token)
    throws IOException, XmlCommitException
  {
    return applyImpl(model, position.getContainerNode(), data, token);
  }

  /** The nodes, out of the given candidates, the data can be applied to. */
  protected abstract List getApplicableNodesForDataImpl(AbstractModel model, List nodes, TransferDataInfo info);

  protected abstract boolean applyImpl(AbstractModel model, Node node, TransferDataInfo info, TransactionToken token)
    throws IOException, XmlCommitException;
}
