package oracle.adfdt.transaction;

import oracle.adfdt.ADFDesignTimeContext;

/**
 * Runs design-time work against one model (for example a page definition or
 * the application's .cpx file) inside a named transaction or under a read
 * lock, so that callers need not know how the model is locked and committed.
 * Page-definition and application objects hand one out through their
 * getTransactionManager().
 */
public interface TransactionManager
{
  /**
   * Takes from the design-time context whatever the manager needs to join
   * the context's work, such as its current transaction token.
   */
  public void initializeWithContext(ADFDesignTimeContext dtctx);

  /**
   * Runs the task inside a model transaction of the given name, committed
   * when the task ends normally.
   */
  public void runTaskUnderTransaction(String name, Task task);

  /**
   * Runs the fetching task inside a model transaction of the given name and
   * returns its result.
   */
  public Object fetchUnderTransaction(String name, FetchingTask task);

  /**
   * Like {@link #runTaskUnderTransaction}, but only when the condition's
   * canRun() is true.
   */
  public void runTaskUnderTransactionForCondition(String name,
                                                  ConditionalTask conditionalTask,
                                                  Task task);

  /**
   * Like {@link #fetchUnderTransaction}, but only when the condition's
   * canRun() is true; otherwise null is returned.
   */
  public Object fetchUnderTransactionForCondition(String name,
                                                  ConditionalTask conditionalTask,
                                                  FetchingTask fetchTask);

  /**
   * Runs the task while holding the model's read lock.
   */
  public void runTaskUnderReadLock(Task task);

  /**
   * Runs the fetching task while holding the model's read lock and returns
   * its result.
   */
  public Object fetchUnderReadLock(FetchingTask task);
}
