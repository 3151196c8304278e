/*
 * Runs design-time tasks against one XML model, either inside a named model transaction or under
 * the model's read lock. Each transactional method wraps the caller's task in an anonymous
 * FixedNameTransactionTask and pushes any stored transaction token into the model's context before
 * the task body runs. Failures are logged at WARNING and reported as handled. Fetching variants
 * carry the task's return value out through an ObjectHolder. The read-lock methods hold the lock
 * only around the task and let exceptions reach the caller.
 */
package oracle.adfdt.jdev.transaction;

import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.jdev.JDevDesignTimeContext;
import oracle.adfdt.transaction.ConditionalTask;
import oracle.adfdt.transaction.FetchingTask;
import oracle.adfdt.transaction.Task;
import oracle.adfdt.transaction.TransactionManager;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.task.FixedNameTransactionTask;
import oracle.bali.xml.share.TransactionToken;

/**
 * Manager of Transaction instances.  The job is to shield our design classes from having to know any 
 * more about transactions than just what method to call in order to ensure a 
 * design-time transaction that operates in the JDev environment.
 */
public class JDevTransactionManager implements TransactionManager
{
  /**
   * Creates a TransactionManager working on the model of the given XML
   * context.
   */
  public JDevTransactionManager(XmlContext context)
  {
    _model = context.getModel();
  }

  /**
   * {@inheritDoc}
   */
  public void initializeWithContext(ADFDesignTimeContext dtctx)
  {
    // Only a JDevDesignTimeContext supplies a token; any other context leaves the stored token
    // unchanged. The copied token may be null when the context has none, and then tasks run
    // without setting one.
    if (dtctx instanceof JDevDesignTimeContext)
      _transactionToken = ((JDevDesignTimeContext)dtctx).getTransactionToken();
  }
  
  /**
   * {@inheritDoc}
   */
  public void setTransactionToken(TransactionToken token)
  {
    _transactionToken = token;
  }

  /**
   * {@inheritDoc}
   */
  public void runTaskUnderTransaction(String name, Task task)
  {
    final Task fTask = task;
    new FixedNameTransactionTask(name)
    {
      protected void performTask(AbstractModel xmlModel) throws XmlCommitException
      {
        // Pushing the token first means the model's context carries the caller's token for the
        // whole task body.
        _setTokenIfNeeded();
        fTask.run();
        // Checked exceptions are wrapped, so every failure from the task leaves performTask as a
        // RuntimeException.
        try 
        {
          fTask.runHandlingExceptions();
        } 
        catch (RuntimeException e) 
        {
          throw e;
        } 
        catch (Exception e) 
        {
          throw new RuntimeException(e);
        } 
      }
      // Returning true reports the failure as handled, and the only record of it is a WARNING log
      // entry whose message is the transaction name.
      protected boolean handleThrownRuntimeException(AbstractModel model, RuntimeException ex, String xactionName)
      {
        // log the exception and report it as handled
        _LOGGER.log(Level.WARNING, xactionName, ex);
        return true;
      }
    }.run(this._model);
  }

  /**
   * {@inheritDoc}
   */
  public Object fetchUnderTransaction(String name, FetchingTask task)
  {
    final FetchingTask fTask = task;
    ObjectHolder result = new ObjectHolder();
    final ObjectHolder fResult = result;
    new FixedNameTransactionTask(name)
    {
      protected void performTask(AbstractModel xmlModel) throws XmlCommitException
      {
        _setTokenIfNeeded();
        // If fTask.run throws, setObject is never reached and the holder keeps its initial null,
        // which is then what the method returns.
        fResult.setObject(fTask.run());
      }
      protected boolean handleThrownRuntimeException(AbstractModel model, RuntimeException ex, String xactionName)
      {
        // log the exception and report it as handled
        _LOGGER.log(Level.WARNING, xactionName, ex);
        return true;
      }
    }.run(this._model);
    return result.getObject();
  }

  /**
   * {@inheritDoc}
   */
  public void runTaskUnderTransactionForCondition(String name,
                                                  ConditionalTask conditionalTask,
                                                  Task task)
  {    
    final Task fTask = task;
    final ConditionalTask fConditionalTask = conditionalTask;
    new FixedNameTransactionTask(name)
    {
      // The conditional task's canRun answer is handed to the framework as whether this
      // transaction's work is required.
      protected boolean requiresTask(AbstractModel xmlModel)
      {
        return fConditionalTask.canRun();
      }
      protected void performTask(AbstractModel xmlModel) throws XmlCommitException
      {
        _setTokenIfNeeded();
        fTask.run();
        try 
        {
          fTask.runHandlingExceptions();
        } 
        catch (RuntimeException e) 
        {
          throw e;
        } 
        catch (Exception e) 
        {
          throw new RuntimeException(e);
        } 
      }
      protected boolean handleThrownRuntimeException(AbstractModel model, RuntimeException ex, String xactionName)
      {
        // log the exception and report it as handled
        _LOGGER.log(Level.WARNING, xactionName, ex);
        return true;
      }
    }.run(this._model);
  }  

  /**
   * {@inheritDoc}
   */
  public Object fetchUnderTransactionForCondition(String name, 
                                                  ConditionalTask conditionalTask,
                                                  FetchingTask fetchTask)
  {
    final FetchingTask fFetchTask = fetchTask;
    final ConditionalTask fConditionalTask = conditionalTask;
    ObjectHolder result = new ObjectHolder();
    final ObjectHolder fResult = result;
    new FixedNameTransactionTask(name)
    {
      protected boolean requiresTask(AbstractModel xmlModel)
      {
        return fConditionalTask.canRun();
      }
      protected void performTask(AbstractModel xmlModel) throws XmlCommitException
      {
        _setTokenIfNeeded();
        fResult.setObject(fFetchTask.run());
      }
      protected boolean handleThrownRuntimeException(AbstractModel model, RuntimeException ex, String xactionName)
      {
        // log the exception and report it as handled
        _LOGGER.log(Level.WARNING, xactionName, ex);
        return true;
      }
    }.run(this._model);
    return result.getObject();
  }

  /**
   * {@inheritDoc}
   */
  public void runTaskUnderReadLock(Task task)
  {
    // The lock is released in the finally block even when the task throws. Unlike the
    // transactional methods, exceptions here propagate to the caller, with checked ones wrapped in
    // RuntimeException.
    this._model.acquireReadLock();
    try
    {
      task.run();
      try
      {
        task.runHandlingExceptions();
      }
      catch (RuntimeException ex) 
      {
        throw ex;
      }
      catch (Exception ex)
      {
        throw new RuntimeException(ex);
      }
    }
    finally
    {
      this._model.releaseReadLock();
    }
  }

  /**
   * {@inheritDoc}
   */ 
  public Object fetchUnderReadLock(FetchingTask task)
  {
    // Stays null unless task.run returns; an exception propagates after the lock has been
    // released.
    Object result = null;
    this._model.acquireReadLock();
    try
    {
      result = task.run();
    }
    finally
    {
      this._model.releaseReadLock();
    }
    return result;
  }


  private void _setTokenIfNeeded()
  {
    // A null token leaves whatever token the model's context already holds.
    if (_transactionToken != null)
      _model.getContext().setTransactionToken(_transactionToken);
  }
  
  // Holds a result produced inside an anonymous task, since the task cannot
  // assign to a local variable of the enclosing method.
  private static final class ObjectHolder 
  { 
    public void setObject(Object obj) 
    { 
      _obj = obj; 
    }
    public Object getObject() 
    { 
      return _obj; 
    }
    private Object _obj;
  }

  /**
   * Set by initializeWithContext or setTransactionToken, and applied to the model's context at the
   * start of each transactional task.
   */
  private TransactionToken _transactionToken;
  private final AbstractModel _model;

  private static final Logger _LOGGER = Logger.getLogger(JDevTransactionManager.class.getName());

}
