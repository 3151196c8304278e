// Stand-in for the host IDE: a context menu whose listeners, kept per node class, fill it when shown.
package oracle.ide.controller;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JMenuItem;

import oracle.ide.Context;

public class ContextMenu
{
  private final Map<ContextMenuListener, List<Class<?>>> _listeners =
    new LinkedHashMap<ContextMenuListener, List<Class<?>>>();
  private final List<JMenuItem> _items = new ArrayList<JMenuItem>();
  private final List<Float> _sections = new ArrayList<Float>();
  private final List<ContextMenuListener> _shownTo = new ArrayList<ContextMenuListener>();
  private Context _context;

  /** Adds a listener told when the menu shows for a node of the class (or any node for null). */
  public synchronized void addContextMenuListener(ContextMenuListener listener, Class nodeClass)
  {
    List<Class<?>> classes = _listeners.get(listener);
    if (classes == null)
      _listeners.put(listener, classes = new ArrayList<Class<?>>());
    if (!classes.contains(nodeClass))
      classes.add(nodeClass);
  }

  public Context getContext()
  {
    return _context;
  }

  public JMenuItem createMenuItem(Action action)
  {
    return new JMenuItem(action);
  }

  /** Adds an item in a section; items show in section order, then in the order added. */
  public void add(JMenuItem item, float section)
  {
    int i = 0;
    while (i < _sections.size() && _sections.get(i).floatValue() <= section)
      i++;
    _items.add(i, item);
    _sections.add(i, Float.valueOf(section));
  }

  /**
   * The gesture: the user opens the menu on the context. Each listener registered for the class
   * of the context's node is told menuWillShow; the items they added are returned in menu order.
   */
  public synchronized List<JMenuItem> show(Context context)
  {
    hide();
    _context = context;
    Object node = context != null ? context.getNode() : null;
    for (Map.Entry<ContextMenuListener, List<Class<?>>> e : _listeners.entrySet())
    {
      for (Class<?> c : e.getValue())
      {
        if (c == null || c.isInstance(node))
        {
          _shownTo.add(e.getKey());
          e.getKey().menuWillShow(this);
          break;
        }
      }
    }
    return new ArrayList<JMenuItem>(_items);
  }

  /** The menu closes: the listeners it was shown to are told menuWillHide. */
  private synchronized void hide()
  {
    for (ContextMenuListener l : _shownTo)
      l.menuWillHide(this);
    _shownTo.clear();
    _items.clear();
    _sections.clear();
    _context = null;
  }
}
