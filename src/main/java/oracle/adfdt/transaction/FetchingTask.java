package oracle.adfdt.transaction;

/**
 * A unit of work that produces a value, run by a {@link TransactionManager}
 * under a model transaction or a read lock. The manager hands the value back
 * to its caller.
 */
public interface FetchingTask
{
  /**
   * Does the work and returns its result, which may be null.
   */
  public Object run();
}
