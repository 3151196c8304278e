package oracle.adfdtinternal.view.common.binding.datatransfer;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.view.common.binding.creator.CreationContext;
import oracle.adfdt.view.common.binding.creator.CreatorInfo;
import oracle.bali.xml.model.task.FixedNameTransactionTask;

/**
 * Transaction task run after a fragment is inserted. The name passed to the constructor is fixed
 * and serves as the undo name. None of the stored arguments are checked for null.
 */
public abstract class PostInsertionTask extends FixedNameTransactionTask
{
  /**
   *  Constructor.
   * @param dtContext  the design time context of where the DocumentFragmentCreator is being inserted.
   * @param txnName  the name of the transaction, for undo purposes.
   */
  public PostInsertionTask(String                  txnName,
                           ADFDesignTimeContext    dtContext,
                           CreationContext         creationContext,
                           CreatorInfo             creatorInfo)
  {
    super(txnName);
    _dtContext        = dtContext;
    _creationContext  = creationContext;
    _creatorInfo      = creatorInfo;
  }

  /**
   *  Returns the ADFDesignTimeContext where the DocumentFragmentCreator is being inserted.
   */
  public ADFDesignTimeContext getDesignTimeContext()
  {
    return _dtContext;
  }

  /**
   *  Returns the CreationContext that contains state information that aids in creation of the target
   *  DocumentFragment.
   */
  public CreationContext getCreationContext()
  {
    return _creationContext;
  }

  /**
   *  Returns the CreatorInfo originated from the creator that performed the creation of the DocumentFragment.
   * @return the CreatorInfo
   */
  public CreatorInfo getCreatorInfo()
  {
    return _creatorInfo;
  }

  /**
   * Assigned once in the constructor and never reassigned; the getters return them unchanged.
   */
  private ADFDesignTimeContext  _dtContext;
  private CreationContext       _creationContext;
  private CreatorInfo           _creatorInfo;
}
