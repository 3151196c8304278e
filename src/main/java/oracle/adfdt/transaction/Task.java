package oracle.adfdt.transaction;

/**
 * A unit of work that a {@link TransactionManager} runs under a model
 * transaction or a read lock. The manager calls {@link #run} first and then
 * {@link #runHandlingExceptions}; subclasses override the one that fits the
 * work: run() for work that throws no checked exception, and
 * runHandlingExceptions() for work that does.
 */
public abstract class Task
{
  /**
   * Does the task's work. The default does nothing.
   */
  public void run()
  {
  }

  /**
   * Does the part of the task's work that may throw a checked exception.
   * The manager wraps such an exception in a RuntimeException. The default
   * does nothing.
   */
  public void runHandlingExceptions() throws Exception
  {
  }
}
