/*
 * Binds a transferred document fragment to an existing XML element instead of inserting a new one.
 * getApplicableNodesForDataImpl narrows the candidate nodes to elements that the binder in the
 * transfer metadata accepts. applyImpl reads that same binder, plus a design-time context and an
 * optional follow-up task, from the metadata. It runs the bind and then the follow-up in one named
 * task under a token that the context ensures, then commits or rolls back.
 */
package oracle.adfdtinternal.view.common.binding.operation;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import oracle.adfdt.jdev.JDevDesignTimeContext;
import oracle.adfdt.view.common.binding.ADFIntegrationConstants;
import oracle.adfdt.view.common.binding.creator.CancelCreationException;
import oracle.adfdt.view.common.binding.provider.BindingsType;
import oracle.adfdtinternal.view.common.binding.datatransfer.DocumentFragmentBinder;
import oracle.adfdtinternal.view.common.binding.resource.ADFCommonResources;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.datatransfer.XmlTransferUtils;
import oracle.bali.xml.model.datatransfer.operation.AbstractNodeTargetingOperation;
import oracle.bali.xml.model.task.FixedNameTransactionTask;
import oracle.bali.xml.model.task.StandardTransactionTask;
import oracle.bali.xml.share.TransactionToken;
import oracle.javatools.datatransfer.TransferDataInfo;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Operation to rebind a DocumentFragmentBinder to an existing element node.
 * <p>
 * Only element nodes for which the binder supports rebinding are
 * offered as targets.
 */
public class RebindOperation extends AbstractNodeTargetingOperation
{
  /**
   * Keeps each non-null element node the binder accepts for rebinding, in input order. Other node
   * types and rejected elements are dropped, so the result can be empty.
   */
  protected List getApplicableNodesForDataImpl(final AbstractModel model
,
                                               final List nodes
,
                                               final TransferDataInfo info
)
  {
    BindingsType bindingsType = (BindingsType)info.getMetadata("bindingsType"
);
    DocumentFragmentBinder binder = (DocumentFragmentBinder)info.getMetadata("docFragBinder"
);

    // Without a binder in the metadata no node is a target, and the shared empty list returned
    // here is immutable.
    if (binder == null)
      return Collections.EMPTY_LIST;

    List list = new ArrayList();

    for (Iterator iter = nodes.iterator();
         iter.hasNext(); )
    {
      Node node = (Node)iter.next();

      if (node != null)
      {
        // filter out non-element nodes
        if (node.getNodeType() != Node.ELEMENT_NODE)
          continue;

        // The binder alone decides: given a text node and two elements of which it accepts only
        // the second, the list holds just that second element.
        if (binder.supportsRebind(null, (Element) node))
          list.add(node);
      }
    }

    return list;
  }

  /**
   * The actions form a bit mask of copy and link, so a move request is not supported.
   */
  public int getSupportedActions()
  {
    return DnDConstants.ACTION_COPY | DnDConstants.ACTION_LINK;
  }

  protected boolean applyImpl(final AbstractModel model,
                              final Node node,
                              final TransferDataInfo info,
                              final TransactionToken token) throws IOException, XmlCommitException
  {
    // The metadata must carry the context, because the next line dereferences it.
    final JDevDesignTimeContext dtContext = (JDevDesignTimeContext)info.getMetadata("dtContext"
);
    // The ensured token is final so that the task below can install it on the model before
    // binding.
    final TransactionToken ensuredToken = dtContext.ensureTokenSet(token);
    // The name is computed here because the task takes it at construction.
    final String displayName = getDisplayName(model, info);

    final StandardTransactionTask callback = (StandardTransactionTask)info.getMetadata(XmlTransferUtils.KEY_TASK_TO_EXECUTE_AFTER_INSERTING_FRAGMENT
);
    final DocumentFragmentBinder binder = (DocumentFragmentBinder)info.getMetadata("docFragBinder"
);

    FixedNameTransactionTask task = new FixedNameTransactionTask(
displayName)
    {
      protected void performTask(AbstractModel model) throws XmlCommitException
      {
        model.getContext().setTransactionToken(ensuredToken);

        try
        {
          // The cast needs an element node, and the filter above offers only elements as targets.
          binder.bind(null, (Element)node);
        }
        catch (CancelCreationException ccex)
        {
          // binding was canceled by the user; cancel the transaction, and run nothing more in it
          cancelTask();
          return;
        }

        // The callback is optional. When present it runs after the bind, within the same task.
        if (callback != null)
          callback.runThrowingXCE(model);
      }
    };

    // On failure the context rolls back only when it owns the ensured token, leaving a token owned
    // elsewhere to its owner. This same flag is returned.
    boolean txnWasSuccessful = task.runThrowingXCE(model);
    // The transactions made under the token end with the bind, as CreateOperation's do.
    if (txnWasSuccessful)
      dtContext.commitAllTransactions();
    else if (dtContext.equals(ensuredToken.getOwner()))
      dtContext.rollbackAllTransactions();
    return txnWasSuccessful;
  }

  /**
   * Returns the user-displayable name of this bind operation.
   */
  public String getDisplayName(final AbstractModel model,
                               final TransferDataInfo info)
  {
    // With info, the single-item title is formatted with the medium display name of the metadata's
    // xmlKey, so "Bind Existing {0}" with "Table" gives "Bind Existing Table". Without info, the
    // group title is used.
    if (info != null)
    {
      XmlKey xmlKey = (XmlKey)info.getMetadata("xmlKey"
);
      return ADFCommonResources.getResource("REBIND_OP_SINGLE_TITLE"
, 
                                            model
.getXmlMetadataResolver().getMediumDisplayName(xmlKey));
    }

    return ADFCommonResources.getResource("REBIND_OP_GROUP_TITLE"
);
  }

  public float getSuitabilityRank()
  {
    return 0.9f;
  }

  /**
   * The data flavor this operation requires of the transfer.
   */
  protected DataFlavor getRequiredDataFlavor()
  {
    return ADFIntegrationConstants.DATA_FLAVOR_DOCUMENT_FRAGMENT_CREATOR
;
  }
}
