// Stand-in for the host IDE: the application navigator and its context menu.
package oracle.ide.navigator;

import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.ContextMenuListener;

public final class NavigatorManager
{
  private static final NavigatorManager _application = new NavigatorManager();

  private final ContextMenu _contextMenu = new ContextMenu();

  private NavigatorManager()
  {
  }

  public static NavigatorManager getApplicationNavigatorManager()
  {
    return _application;
  }

  public void addContextMenuListener(ContextMenuListener listener, Class nodeClass)
  {
    _contextMenu.addContextMenuListener(listener, nodeClass);
  }

  /** The navigator's context menu; showing it on a context is the user's right-click. */
  public ContextMenu getContextMenu()
  {
    return _contextMenu;
  }
}
