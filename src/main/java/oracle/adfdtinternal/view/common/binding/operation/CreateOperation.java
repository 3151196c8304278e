package oracle.adfdtinternal.view.common.binding.operation;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.Icon;

import oracle.adfdt.jdev.JDevDesignTimeContext;
import oracle.adfdt.view.common.binding.ADFIntegrationConstants;
import oracle.adfdt.view.common.binding.creator.CancelCreationException;
import oracle.adfdt.view.common.binding.provider.BindingsType;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.adfdtinternal.view.common.binding.datatransfer.DocumentFragmentCreator;
import oracle.adfdtinternal.view.common.binding.datatransfer.DocumentFragmentCreatorInfo;
import oracle.adfdtinternal.view.common.binding.resource.ADFCommonResources;
import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.dom.util.DomUtils;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.datatransfer.XmlTransferUtils;
import oracle.bali.xml.model.datatransfer.operation.AbstractPositionTargetingOperation;
import oracle.bali.xml.model.datatransfer.operation.DataAndPositions;
import oracle.bali.xml.model.datatransfer.operation.Operation;
import oracle.bali.xml.model.datatransfer.operation.PerformOperationAction;
import oracle.bali.xml.model.task.FixedNameTransactionTask;
import oracle.bali.xml.model.task.StandardTransactionTask;
import oracle.bali.xml.share.GroupingAction;
import oracle.bali.xml.share.TransactionToken;
import oracle.ide.Ide;
import oracle.ide.dialogs.MessageDialog;
import oracle.ide.model.Project;
import oracle.javatools.datatransfer.FetchMode;
import oracle.javatools.datatransfer.TransferDataInfo;
import oracle.javatools.datatransfer.TransferUtils;
import oracle.jdeveloper.jsp.libraries.JspLibrary;
import oracle.jdeveloper.jsp.utils.JSPTagUtils;
import oracle.jdevimpl.webapp.design.DesignTimeEngine;

import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Node;

/**
 * Operation for inserting a fragment produced by a DocumentFragmentCreator
 * into the target container.
 */
public class CreateOperation extends AbstractPositionTargetingOperation
{
  public CreateOperation()
  {
    super();
    initLogger();
  }

  /**
   * Overrides base method.
   * @param model The target model.
   * @param targetPosition The target position.
   * @param data The TransferDataInfo object.
   * @param token The token for grouping related transaction tasks.
   * @return Whether the create was successfully applied.
   * @throws IOException Forward exceptions from the underlying framework.
   * @throws XmlCommitException Forward exceptions from the underlying
   * framework.
   */
  public boolean apply(
    AbstractModel model,
    final DomPosition targetPosition,
    TransferDataInfo data,
    TransactionToken token) throws IOException, XmlCommitException
  {
    // The context must be a JDevDesignTimeContext or the cast fails. A missing context fails at
    // getIdeContext.
    JDevDesignTimeContext dtContext = (JDevDesignTimeContext)data.getMetadata(DocumentFragmentCreatorInfo.METADATA_DT_CONTEXT);

    Project project = dtContext.getIdeContext().getProject();

    // The token may belong to an outer owner. _rollbackAllTransactions checks that ownership to
    // choose between rolling back everything itself and throwing.
    final TransactionToken txnToken = dtContext.ensureTokenSet(token);
    String txnName        = getDisplayName(model, data);

    // Names the token only if an outer caller has not already named it.
    txnToken.setNameIfUnset(txnName);

    DocumentFragmentCreator docFragCreator = (DocumentFragmentCreator)data.getData(FetchMode.STANDARD, false);

    // Auto-restart stays stopped for the whole operation. The finally block resumes it on every
    // return and every thrown exception.
    DesignTimeEngine.getInstance().stopWebAppAutoRestart(project);

    try
    {
      // The fragment is created in its own model transaction with the shared token set. Each catch
      // rolls this transaction back before disposing of the others.
      model.startTransaction("Create Bound Document Fragment");

      final DocumentFragment fragment;
      try
      {
        model.getContext().setTransactionToken(txnToken);
       fragment = docFragCreator.createDocumentFragment(targetPosition);
        model.commitTransaction();
      }
      catch (ThreadDeath t)
      {
        // ThreadDeath is rethrown after rollback, unless _rollbackAllTransactions has already
        // thrown its wrapper for an outer owner.
        model.rollbackTransaction();
        _rollbackAllTransactions(dtContext, txnToken, t);
        throw t;
      }
      catch (CancelCreationException e)
      {
        // Cancelling passes no cause, so an outer token owner gets no exception. A dialog appears
        // only when the exception asks for one.
        model.rollbackTransaction();
        _rollbackAllTransactions(dtContext, txnToken, null);
        if (e.needsToDisplayWarning())
        {
          String warningMsg = e.getWarningMessage();
          MessageDialog.error(Ide.getMainWindow(), warningMsg,
                              ADFCommonResources.getResource("CREATE_OP_ERROR_ON_CREATE_WIDGET") , null);          
        }
        return false;
      }
      catch (RuntimeException e)
      {
        // Rethrown after rollback, unless _rollbackAllTransactions has already thrown its wrapper
        // for an outer owner.
        model.rollbackTransaction();
        _rollbackAllTransactions(dtContext, txnToken, e);
        throw e;
      }
      catch (Throwable t)
      {
        // Checked exceptions and other errors end in false when this context owns the token.
        model.rollbackTransaction();
        _rollbackAllTransactions(dtContext, txnToken, t);
        return false;
      }


      if (fragment != null)
      {
        final String opDisplayName = getDisplayName(model, data);
        // Optional task taken from metadata; null means nothing runs after insertion. A value of
        // another type fails the cast.
        final StandardTransactionTask postInsertTask =
          (StandardTransactionTask)data.getMetadata(XmlTransferUtils.KEY_TASK_TO_EXECUTE_AFTER_INSERTING_FRAGMENT);

        // perform insertion (and post-insertion, if needed)
        final FixedNameTransactionTask insertNodesTask =
          new FixedNameTransactionTask(opDisplayName)
          {
            protected void performTask(AbstractModel model) throws XmlCommitException
            {
              // The token is set again because this task runs as a separate transaction on the
              // model.
              model.getContext().setTransactionToken(txnToken);
              JDevXmlContext jxc = (JDevXmlContext)model.getContext();
              Project project = jxc.createContext().getProject();
              // Tag libraries are added to the project before the nodes are inserted.
              _addTagLibrariesAsNeeded(jxc, project, fragment);

              // Insert the fragment into the document:
              Collection insertedNodes = _insertNodes(model, targetPosition, fragment, opDisplayName);

              if (insertedNodes == null)
              {
                cancelTask();
              }

              // Runs inside this task's performTask, after insertion, against the same model.
              if (postInsertTask != null)
              {
                postInsertTask.runThrowingXCE(model);
              }
            }
          };

        // Run the transaction:
        boolean txnWasSuccessful = insertNodesTask.runThrowingXCE(model);
        if (txnWasSuccessful)
        {
          // Transactions held by the context are committed or rolled back only after the insertion
          // transaction has finished.
          dtContext.commitAllTransactions();
        }
        else
        {
          // No cause is passed, so an outer owner is not sent an exception.
          _rollbackAllTransactions(dtContext, txnToken, null);
        }

        return txnWasSuccessful;
      } // end if (fragment != null)
      else
      {
        // A null fragment counts as failure. Everything is rolled back without passing a cause.
        _rollbackAllTransactions(dtContext, txnToken, null);
        return false;
      }
    } finally {
      DesignTimeEngine.getInstance().startWebAppAutoRestart(project);
    }
  }

  /**
   * Returns the display name of this operation for the given data, or a
   * group title when there is no data or it has no description.
   *
   * @param model The target component.
   * @param data The TransferDataInfo instance wrapping the data 
   * to modify.  Can be null.
   * @return The display name of the operation.
   */
  public String getDisplayName(AbstractModel model, TransferDataInfo data)
  {
    // data may be null, as createAsAction does for its outer group. A missing medium description
    // gives the generic group title.
    String shortDescription = data == null ? null :
                              (String)data.getMetadata(TransferDataInfo.METADATA_MEDIUM_DESCRIPTION);
    if (shortDescription == null)
      return ADFCommonResources.getResource("CREATE_OP_GROUP_TITLE");
    return ADFCommonResources.getResource("CREATE_OP_SINGLE_TITLE", shortDescription);
  }

  /**
   * Returns the suitability rank for this create operation, a rank higher than 0.9.
   * @see oracle.bali.xml.model.datatransfer.operation.Operation#getSuitabilityRank
   */
  public float getSuitabilityRank()
  {
    // Ranked just above 0.9, so this operation is preferred over those ranked exactly 0.9.
    return TransferUtils.higherRank(0.9f);
  }

  /**
   * Overrides base method.
   * @return A bitmask specifying the actions by which the Operation
   * may be executed.
   */
  public int getSupportedActions()
  {
    return DnDConstants.ACTION_COPY;
  }

  /**
   * Overrides base method.
   * @param model The model instance that will be affected if the 
   * returned Action is performed.
   * @param dataAndPositions The List of DataAndPositions instances 
   * controlling what will be created.
   * @return A PerformOperationAction for a single choice, otherwise a
   * grouping of actions from which the user will select the desired
   * performable Action.
   */
  public Action createAsAction(AbstractModel model,
                               List dataAndPositions)
  {
    // A single payload gives a single action for one position. For several positions it gives a
    // group named after the payload, with one child per position named by that position.
    if (dataAndPositions.size() == 1)
    {
      // Single choice - no need to make a group:
      DataAndPositions dap = (DataAndPositions)dataAndPositions.get(0);
      TransferDataInfo data = dap.getData();
      List positions = dap.getPositions();

      String opDisplayName =  getDisplayName(model, data);
      if (positions.size() == 1)
      {
        // A simple, single choice...
        Action action =
          new PerformOperationAction(this,
                                     model, data, (DomPosition)positions.get(0));
        action.putValue(Action.NAME, opDisplayName);
        _addIconToAction(action, data, model);
        return action;
      }
      else
      {
        // Multiple positions, but same payload...
        GroupingAction ga = new GroupingAction();
        ga.putValue(Action.NAME, opDisplayName);
        for (Iterator i = positions.iterator(); i.hasNext(); )
        {
          DomPosition position = (DomPosition)i.next();
          Action action =
            new PerformOperationAction(this,
                                       model, data, position);
          action.putValue(Action.NAME, getPositionDisplayName(model, position));
          _addIconToAction(action, data, model);
          ga.addChildAction(action);
        }
        return ga;
      }
    } // end if (dataAndPositions.size() == 1)
    else
    {
      // Multiple choice (both payload and position):
      GroupingAction groupAction = new GroupingAction();
      // Several payloads: the outer group gets the generic title because null data is passed.
      groupAction.putValue(Action.NAME, getDisplayName(model, null));

      // Distinct bindings-type display names in first-seen order. Data without a bindings type
      // adds none.
      List categories = new ArrayList();
      for (Iterator i = dataAndPositions.iterator(); i.hasNext(); )
      {
        DataAndPositions dap = (DataAndPositions)i.next();
        BindingsType bt = this._getBindingsTypeFromData(dap.getData());
        if (bt != null && !categories.contains(bt.getDisplayName()))
        {
          categories.add(bt.getDisplayName());
        }
      }

      Map groupingActionsByType = null;
      // Sub-groups are made only for two or more types. Example: two "Parameters" payloads plus
      // one untyped payload give one category, so all three sit flat in the outer group.
      if (categories.size() > 1)
      {
        groupingActionsByType = new HashMap();
        for (Iterator it = categories.iterator(); it.hasNext();)
        {
          String typeName = (String)it.next();
          GroupingAction typeGroupingAction = new GroupingAction();
          typeGroupingAction.putValue(Action.NAME, typeName);
          groupingActionsByType.put(typeName, typeGroupingAction);
          groupAction.addChildAction(typeGroupingAction);
        }
      }
      for (Iterator i = dataAndPositions.iterator(); i.hasNext(); )
      {
        DataAndPositions dap = (DataAndPositions)i.next();
        BindingsType bt = this._getBindingsTypeFromData(dap.getData());
        GroupingAction containerGroupingAction = groupAction;

        // Data with no bindings type stays in the outer group next to the type sub-groups.
        if (groupingActionsByType != null && bt != null)
        {
          GroupingAction actionByCategory = (GroupingAction)groupingActionsByType.get(bt.getDisplayName());
          if (actionByCategory != null)
          {
            containerGroupingAction = actionByCategory;
          }
        }
        this._addDataAndPositionsToGrouping(model, dap, containerGroupingAction);
      } // end for (Iterator i = dataAndPositions.iterator(); i.hasNext(); )
      return groupAction;
    }
  }

  /**
   * Overrides base method.
   * @return ADFIntegrationConstants.DATA_FLAVOR_DOCUMENT_FRAGMENT_CREATOR
   */
  protected DataFlavor getRequiredDataFlavor()
  {
    return ADFIntegrationConstants.DATA_FLAVOR_DOCUMENT_FRAGMENT_CREATOR;
  }

  /**
   * Overrides base method.  This method returns true only if
   * (1) the data is null or a DocumentFragment, and
   * (2) the transfer carries no original nodes or range.
   * @param model The target component from the target model.
   * @param info The TransferDataInfo instance wrapping the data
   * in question.
   * @param data The data being evaluated.
   * @return True if the data is applicable to this operation.
   */
  protected boolean isValidData(AbstractModel model,
                                TransferDataInfo info, Object data)
  {
    if (!super.isValidData(model, info, data))
      return false;

    // Null data means a creator whose fragment is not built yet. Any other value must already be a
    // DocumentFragment.
    if (data != null && !(data instanceof DocumentFragment))
      return false;

    // Transfers of existing nodes or ranges are not handled here:
    if (XmlTransferUtils.hasOriginalNodesOrRange(info))
      return false;

    return true;
  }

  /**
   * Overrides base method.  In addition to the base checks, this method
   * returns true only if the data may be inserted at the target position.
   * @param model The target model.
   * @param targetPosition The target position in question.
   * @param data The TransferDataInfo being evaluated.
   * @param transferredData The data being evaluated.  Can be null.
   * @return Whether the given model, dom position, 
   * transferable object, and transferred data model are valid.
   */
  protected boolean isValidPosition(AbstractModel model,
                                    DomPosition targetPosition,
                                    TransferDataInfo data,
                                    Object transferredData)
  {
    if (!super.isValidPosition(model, targetPosition, data, transferredData))
      return false;

    return _isValidPosition(model, targetPosition, data, transferredData);
  }

  protected DomPosition convertPosition(AbstractModel model,
                                        DomPosition position,
                                        Object data)
  {
    // The model turns the position into its insertion position before use.
    return model.convertInsertionPosition(position);
  }

  private void _addDataAndPositionsToGrouping(AbstractModel model,
                                              DataAndPositions dataAndPositions,
                                              GroupingAction groupingAction)
  {
    // Only the first position of each payload is offered, so the positions list must not be empty.
    TransferDataInfo data = dataAndPositions.getData();
    Action action = new PerformOperationAction(this,
                                               model, data,
                                               (DomPosition)dataAndPositions.getPositions().get(0));
    Object descObj = data.getMetadata(TransferDataInfo.METADATA_MEDIUM_DESCRIPTION);
    // toString is the fallback when no String description exists. FLATTENED_NAME carries the full
    // operation title for use when the groups are flattened.
    String description = (descObj instanceof String) ? (String)descObj : data.toString();
    action.putValue(Action.NAME, description);
    String opDisplayName = getDisplayName(model, data);
    action.putValue(Operation.FLATTENED_NAME, opDisplayName);
    this._addIconToAction(action, data, model);
    groupingAction.addChildAction(action);
  }

  private void _addIconToAction(Action action, TransferDataInfo data, AbstractModel model)
  {
    Icon icon = (Icon)data.getMetadata(DocumentFragmentCreatorInfo.METADATA_ICON);
    if (icon!= null)
    {
      action.putValue(Action.SMALL_ICON, icon);
    }
  }

  private BindingsType _getBindingsTypeFromData(TransferDataInfo data)
  {
    return (BindingsType)data.getMetadata(DocumentFragmentCreatorInfo.METADATA_BINDINGS_TYPE);
  }


  private boolean _isValidPosition(AbstractModel model, DomPosition targetPosition,
                                  TransferDataInfo data, Object transferredData)
  {
    boolean valid;

    // Null transferred data means a creator, so validity is checked against an XmlKey instead of
    // real nodes.
    if (transferredData == null)
    {
      // it's a creator - do special checks:
      if ( !_isValidDocFragCreatorPosition(targetPosition, data) )
        return false;

      XmlKey xmlKey, repKey;
      xmlKey = (XmlKey)data.getMetadata(DocumentFragmentCreatorInfo.METADATA_XML_KEY);
      String ns = xmlKey.getNamespace();
      // If the target has a grammar for the real element's namespace, that element is checked;
      // otherwise the representative key is used. xmlKey must not be null, or getNamespace throws.
      if (ADFBindingUtils.containsGrammarForNamespace(model.getContext(), ns))
      {
        repKey = xmlKey;
      }
      else
      {
        repKey = (XmlKey)data.getMetadata(DocumentFragmentCreatorInfo.METADATA_REPRESENTATIVE_XML_KEY);
      }

      // Having no key to check makes the position invalid instead of throwing.
      if (repKey == null)
        return false;

      valid = model.getXmlMetadataResolver().isValidInsertion(targetPosition,
                                                              Collections.singletonList(repKey));
    }
    else
      // it's a fragment, so check the children:
      valid = model.getXmlMetadataResolver().isValidInsertion(targetPosition,
                                                              ((DocumentFragment)transferredData).getChildNodes());
    return valid;
  }

  private boolean _isValidDocFragCreatorPosition(DomPosition targetPosition, TransferDataInfo data)
  {
    try
    {
      // The creator is fetched for every position check and decides from the container node. An
      // IOException makes the position invalid.
      DocumentFragmentCreator creator = (DocumentFragmentCreator)data.getData(FetchMode.STANDARD, false);
      return creator.supportsCreate(targetPosition.getContainerNode());
    }
    catch (IOException ioe)
    {
      return false;
    }
  }

  private Collection _insertNodes(AbstractModel model, DomPosition position, DocumentFragment fragment,
                                 String txnName)
    throws XmlCommitException
  {
    DocumentFragment newFragment;

    // the fragment was just created, and it is not part of any document yet,
    // so we have to use document.importNode().
    model.acquireReadLock();
    try
    {
      newFragment = (DocumentFragment)model.getDocument().importNode(fragment, true);
    }
    finally
    {
      model.releaseReadLock();
    }

    // Only the imported fragment's children are inserted, never the fragment node itself.
    return model.insertNodes(position, txnName, DomUtils.nodeListToList(newFragment.getChildNodes()), true);
  }

  private void _addTagLibrariesAsNeeded(XmlContext xmlContext, Project project, Node fragment)
  {
    // Recurses into every child, not just elements, so nested elements deep in the fragment are
    // also checked.
    for (Node node = fragment.getFirstChild(); node != null; node = node.getNextSibling())
    {
      switch (node.getNodeType())
      {
        case Node.ELEMENT_NODE:
        {
          String ns = node.getNamespaceURI();
          // look for the need to add a library for each element.
          // do not bother with libraries if the schema already exists for that namespace.
          if (!ADFBindingUtils.containsGrammarForNamespace(xmlContext, ns))
          {
            JspLibrary library = JSPTagUtils.getJspLibraryByURI(ns);
            if (library != null)
            {
              // A project is updated only when a library is registered for that namespace URI.
              JSPTagUtils.updateProjectWithTagLibrary(library, project);
            }
          }
          break;
        }
      }
      _addTagLibrariesAsNeeded(xmlContext, project, node);
    }
  }

  private void _rollbackAllTransactions(JDevDesignTimeContext  dtContext,
                                        TransactionToken       ownerToken,
                                        Throwable              caught)
    throws XmlCommitException
  {
    // Only the token's owner rolls back everything. Under another owner, a cause is reported by
    // throwing. A null cause, from cancelling or plain failure, does nothing here and leaves
    // disposal to that owner.
    if (dtContext.equals(ownerToken.getOwner()))
    {
      // Ensure disposition of all of our own transactions:
      dtContext.rollbackAllTransactions();
    }
    else if (caught != null)
    {
      /* Let outside token owner know about failure through thrown exception.  If the exception
       * is null, the operation was only cancelled and nothing is thrown.
       */
      throw new CreateOperationXmlCommitException(dtContext.getXmlContext().getModel(), caught);
    }
  }

  public static final class CreateOperationXmlCommitException extends XmlCommitException
  {
    public CreateOperationXmlCommitException(XmlModel model, Throwable t)
    {
      // The message comes from the cause; a null cause gives a null message.
      super(model, t != null ? t.getMessage() : null, t);
    }
  }

  //
  // Logging code...
  //

  private void initLogger() {
    // Every instance gets a logger named after this class.
    _LOGGER = Logger.getLogger(CreateOperation.class.getName());
  }

  private Logger _LOGGER;
  //
  // End of logging code
  //
}
