package oracle.adfdt.transaction;

/**
 * The condition of a conditional transaction: the transaction, and the task
 * it wraps, run only when {@link #canRun} is true when the manager asks.
 */
public interface ConditionalTask
{
  /**
   * Returns true if the guarded task should run now.
   */
  public boolean canRun();
}
