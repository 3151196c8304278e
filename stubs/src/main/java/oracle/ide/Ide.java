// Stand-in for the host IDE: the IDE's static services (main window, command ids, key strokes).
package oracle.ide;

import java.awt.GraphicsEnvironment;
import java.util.HashMap;
import java.util.Map;

import oracle.ide.keyboard.KeyStrokeContextRegistry;

public final class Ide
{
  private static final Map<String, Integer> _cmdIds = new HashMap<String, Integer>();
  private static final Map<Integer, String> _cmdNames = new HashMap<Integer, String>();
  private static final KeyStrokeContextRegistry _keyStrokes = new KeyStrokeContextRegistry();
  private static IdeMainWindow _mainWindow;

  private Ide()
  {
  }

  /** The main window, created on first use; null where there is no display. */
  public static synchronized IdeMainWindow getMainWindow()
  {
    if (_mainWindow == null && !GraphicsEnvironment.isHeadless())
      _mainWindow = new IdeMainWindow();
    return _mainWindow;
  }

  /** The same id for the same command name for the life of the IDE; ids start at 1. */
  public static synchronized int findOrCreateCmdID(String name)
  {
    Integer id = _cmdIds.get(name);
    if (id == null)
    {
      id = Integer.valueOf(_cmdIds.size() + 1);
      _cmdIds.put(name, id);
      _cmdNames.put(id, name);
    }
    return id.intValue();
  }

  /** The command name an id was created for, or null. */
  static synchronized String getCmdName(int id)
  {
    return _cmdNames.get(Integer.valueOf(id));
  }

  public static KeyStrokeContextRegistry getKeyStrokeContextRegistry()
  {
    return _keyStrokes;
  }
}
