// Stand-in for the host IDE: an action bound to a command id, performed by its controllers.
package oracle.ide.controller;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;

import oracle.ide.Context;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;

public class IdeAction extends AbstractAction
{
  private static final Map<Integer, IdeAction> _actions = new HashMap<Integer, IdeAction>();

  private final int _cmdId;
  private final List<Controller> _controllers = new ArrayList<Controller>();

  private IdeAction(int cmdId, String name, String category, Integer mnemonic, boolean enabled)
  {
    super(name);
    _cmdId = cmdId;
    putValue("Category", category);
    if (mnemonic != null)
      putValue(MNEMONIC_KEY, mnemonic);
    setEnabled(enabled);
  }

  /**
   * The action kept for the command id; the first call creates it from the arguments, later calls
   * return the same action. iconSource and iconIndex name its icon in a host bundle; data is the
   * action's user data.
   */
  public static synchronized IdeAction get(int cmdId, String command, String name, String category,
                                           Integer mnemonic, Object iconSource, int iconIndex,
                                           Object data, boolean enabled)
  {
    IdeAction action = _actions.get(Integer.valueOf(cmdId));
    if (action == null)
    {
      action = new IdeAction(cmdId, name, category, mnemonic, enabled);
      action.putValue("Data", data);
      _actions.put(Integer.valueOf(cmdId), action);
    }
    return action;
  }

  public int getCommandId()
  {
    return _cmdId;
  }

  public void addController(Controller controller)
  {
    if (!_controllers.contains(controller))
      _controllers.add(controller);
  }

  /**
   * Performs the command on the context: every controller is asked to update, then the
   * controllers handle the event in the order added until one handles it. True when handled.
   */
  public boolean performAction(Context context)
  {
    for (Controller c : new ArrayList<Controller>(_controllers))
      c.update(this, context);
    if (!isEnabled())
      return false;
    for (Controller c : new ArrayList<Controller>(_controllers))
    {
      if (c.handleEvent(this, context))
        return true;
    }
    return false;
  }

  /** Performed from a menu or button: on the context of the current editor. */
  public void actionPerformed(ActionEvent e)
  {
    Editor editor = EditorManager.getEditorManager().getCurrentEditor();
    performAction(editor != null ? editor.getContext() : null);
  }
}
