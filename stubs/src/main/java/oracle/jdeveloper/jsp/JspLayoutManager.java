// Stand-in for the host IDE: the manager of page layout in the JSP visual editor.
package oracle.jdeveloper.jsp;

import java.util.ArrayList;
import java.util.List;

public final class JspLayoutManager
{
  private static final JspLayoutManager _instance = new JspLayoutManager();

  private final List<Object> _listeners = new ArrayList<Object>();

  private JspLayoutManager()
  {
  }

  public static JspLayoutManager getInstance()
  {
    return _instance;
  }

  /** Adds a listener consulted about the preferred layout of inserted content. */
  public synchronized void addLayoutListener(Object listener)
  {
    _listeners.add(listener);
  }
}
