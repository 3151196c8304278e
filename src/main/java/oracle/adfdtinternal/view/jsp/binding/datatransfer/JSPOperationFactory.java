/*
 * Decides which XML edit operations apply to a transfer: a single create operation when the
 * transferable supports the document-fragment-creator flavor, and none otherwise.
 */
package oracle.adfdtinternal.view.jsp.binding.datatransfer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.adfdt.view.common.binding.ADFIntegrationConstants;
import oracle.adfdtinternal.view.common.binding.operation.CreateOperation;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.datatransfer.operation.OperationFactory;
import oracle.javatools.datatransfer.ExtendedTransferable;

public class JSPOperationFactory implements OperationFactory
{
  public JSPOperationFactory()
  {
    super();
  }

  public List createRelevantOperations(XmlContext context, ExtendedTransferable transferable)
  {
    List operations;

    if (transferable.isDataFlavorSupported(ADFIntegrationConstants.DATA_FLAVOR_DOCUMENT_FRAGMENT_CREATOR))
    {
      operations = new ArrayList(2);

      operations.add(new CreateOperation());
    }

    else
    {
      // This shared empty list cannot be modified, so callers must not add to the result in this
      // case.
      operations = Collections.EMPTY_LIST;
    }

    return operations;
  }
}
