/*
 * Supplies the drag-and-drop operations for ADF assets: when a transferable carries the
 * document-fragment-creator flavor, it returns a rebind operation followed by a create operation,
 * and otherwise it returns no operations.
 */
package oracle.adfdtinternal.view.common.binding.operation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.adfdt.view.common.binding.ADFIntegrationConstants;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.datatransfer.operation.OperationFactory;
import oracle.javatools.datatransfer.ExtendedTransferable;

/**
 *  Creates CreateOperation and RebindOperation for ADF assets.
 */
public class ADFOperationFactory implements OperationFactory
{

  public ADFOperationFactory()
  {
    super();
  }

  /**
   * Overrides base method.
   * @return Relevant operations for inspecting the receiving data.
   */
  public List createRelevantOperations(
    XmlContext context, 
    ExtendedTransferable transferable)
  {
    // The flavor check alone decides; the transferable's data is never fetched here.
    if (transferable.isDataFlavorSupported(ADFIntegrationConstants.DATA_FLAVOR_DOCUMENT_FRAGMENT_CREATOR))
    {
      List list = new ArrayList(2);
      list.add(new RebindOperation());
      list.add(new CreateOperation());

      return list;
    }
    // This is the shared immutable empty list, so callers must not add to it.
    return Collections.EMPTY_LIST;
  }
}
