// Stand-in for the host IDE: the handler of an action's command.
package oracle.ide.controller;

import oracle.ide.Context;

public interface Controller
{
  /** Performs the command; true when it was handled. */
  boolean handleEvent(IdeAction action, Context context);

  /** Updates the action's state for the context; true when this controller answered. */
  boolean update(IdeAction action, Context context);
}
