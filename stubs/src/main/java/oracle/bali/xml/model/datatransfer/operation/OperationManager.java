// Stand-in for the host IDE: the operation factories of one document, asked on every drop on it.
package oracle.bali.xml.model.datatransfer.operation;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.Action;

import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.model.XmlContext;
import oracle.javatools.datatransfer.ExtendedTransferable;

public class OperationManager
{
  private final XmlContext _context;
  private final List<OperationFactory> _factories = new CopyOnWriteArrayList<OperationFactory>();

  public OperationManager(XmlContext context)
  {
    _context = context;
  }

  public void registerOperationFactory(OperationFactory factory)
  {
    _factories.add(factory);
  }

  /**
   * The drop gesture: asks every factory for its operations on the transferable and returns, best
   * ranked first, the action of each operation that can use some of its data at the position.
   */
  public List<Action> createDropActions(ExtendedTransferable transferable, DomPosition position)
  {
    List<Operation> operations = new ArrayList<Operation>();
    for (OperationFactory factory : _factories)
    {
      List relevant = factory.createRelevantOperations(_context, transferable);
      if (relevant != null)
        for (Object o : relevant)
          operations.add((Operation)o);
    }
    operations.sort(Comparator.comparingDouble((Operation op) -> op.getSuitabilityRank()).reversed());
    List<Action> actions = new ArrayList<Action>();
    for (Operation operation : operations)
    {
      List dataAndPositions = operation.findDataAndPositions(_context.getModel(), transferable, position);
      if (!dataAndPositions.isEmpty())
        actions.add(operation.createAsAction(_context.getModel(), dataAndPositions));
    }
    return actions;
  }
}
