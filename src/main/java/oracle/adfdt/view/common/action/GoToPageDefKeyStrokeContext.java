/*
 * A keystroke context, registered under a fixed key, that offers one IDE action as its only
 * built-in action so that accelerator definitions can bind keys to that action.
 */
package oracle.adfdt.view.common.action;

import java.util.HashSet;
import java.util.Set;

import oracle.ide.controller.IdeAction;
import oracle.ide.keyboard.XMLKeyStrokeContext;

class GoToPageDefKeyStrokeContext extends XMLKeyStrokeContext {

  private final static String KEY = "GoToPageDefKeyStrokeContext";
  private IdeAction _action = null;

  public GoToPageDefKeyStrokeContext(IdeAction action) {
    super(KEY);
    _action = action;
  }
  
 /**
  * Returns the action associated with this instance for built-in actions,
  * null otherwise.
  */
  @Override
  public Set getAllActions(boolean builtin) {
    if( builtin ) {
      Set result = new HashSet();
      result.add(_action);
      return result;
    }  
    // Requests for non-built-in actions get null, not an empty set.
    return null;
  }
}
