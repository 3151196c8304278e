// Stand-in for the host IDE: a unit of work run inside one model transaction.
package oracle.bali.xml.model.task;

import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;

public abstract class StandardTransactionTask
{
  private boolean _cancelled;

  /** The name of the transaction the task runs in. */
  protected abstract String getTransactionName(AbstractModel model);

  /** Does the work; called inside the transaction. */
  protected abstract void performTask(AbstractModel model)
    throws XmlCommitException;

  /** Whether there is anything to do; when not, no transaction is started. */
  protected boolean requiresTask(AbstractModel model)
  {
    return true;
  }

  /**
   * Called after a RuntimeException from performTask rolled the transaction back.
   * @return true when handled; false to rethrow it
   */
  protected boolean handleThrownRuntimeException(AbstractModel model, RuntimeException e, String name)
  {
    return false;
  }

  /** Makes the running task roll its transaction back instead of committing. */
  public void cancelTask()
  {
    _cancelled = true;
  }

  /** Runs the task; a commit failure rolls back and is reported as false. */
  public boolean run(AbstractModel model)
  {
    try
    {
      return runThrowingXCE(model);
    }
    catch (XmlCommitException e)
    {
      java.util.logging.Logger.getLogger(getClass().getName()).log(java.util.logging.Level.WARNING,
                                                                  e.getMessage(), e);
      return false;
    }
  }

  /**
   * Starts a transaction, performs the task and commits; rolls back when the task is cancelled or
   * throws.
   * @return true if the transaction was committed
   */
  public boolean runThrowingXCE(AbstractModel model)
    throws XmlCommitException
  {
    if (!requiresTask(model))
      return false;
    String name = getTransactionName(model);
    _cancelled = false;
    model.startTransaction(name);
    try
    {
      performTask(model);
    }
    catch (RuntimeException e)
    {
      model.rollbackTransaction();
      if (handleThrownRuntimeException(model, e, name))
        return false;
      throw e;
    }
    catch (XmlCommitException | Error e)
    {
      model.rollbackTransaction();
      throw e;
    }
    if (_cancelled)
    {
      model.rollbackTransaction();
      return false;
    }
    model.commitTransaction();
    return true;
  }
}
