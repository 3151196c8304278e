package oracle.adfdt.view.common.action;

import oracle.ide.Context;

/**
 * An abstract class enabling sub classes to register for the 
 * <i>Go to Page Definition</i> command.
 *
 * A handler is registered with the JDevGotoPageDefController.
 * Only one handler may respond to the command.
 * 
 * Users need to write a new handler to do the following:
 * 
 *   1. isApplicable method to return true
 *   2. gotoPageDefinition method to respond to the command
 * 
 */
public abstract class GotoPageDefHandler {

  /**
   * Handlers keep no state here. The controller asks them in registration order, and the first
   * whose isApplicable returns true gets the command.
   */
  public GotoPageDefHandler() {
  }

  /**
   * Users can inspect the context to determine if they can respond
   * to the Go to Page Definition command.
   * @param context
   * @return true if command can be handled.
   */
  abstract public boolean isApplicable(Context context);
    
  /**
   * Command the handler to respond to the page definition command.
   * @param context
   */
  abstract public void gotoPageDefinition(Context context);
}
