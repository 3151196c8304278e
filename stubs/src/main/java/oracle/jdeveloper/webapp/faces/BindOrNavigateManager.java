// Stand-in for the host IDE: the registry of bind-or-navigate handlers.
package oracle.jdeveloper.webapp.faces;

import java.util.ArrayList;
import java.util.List;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.jdevimpl.webapp.faces.config.FacesConfigNode;

import org.w3c.dom.Element;

public final class BindOrNavigateManager
{
  private static final BindOrNavigateManager _instance = new BindOrNavigateManager();

  private final List<BindOrNavigator> _handlers = new ArrayList<BindOrNavigator>();

  private BindOrNavigateManager()
  {
  }

  public static BindOrNavigateManager getBindOrNavigateManager()
  {
    return _instance;
  }

  public synchronized void addBindOrNavigator(BindOrNavigator handler)
  {
    _handlers.add(handler);
  }

  /**
   * The gesture: the user asks to bind or navigate on an element of a JSF page (e.g. a double-click
   * on a button). The handlers are asked in the order added, with the project's faces-config node,
   * until one handles it. True when handled.
   */
  public boolean bindOrNavigate(JDevXmlContext context, Element element)
  {
    List<BindOrNavigator> handlers;
    synchronized (this)
    {
      handlers = new ArrayList<BindOrNavigator>(_handlers);
    }
    FacesConfigNode configNode = FacesConfigNode.findAnyOrCreate(context.getProject());
    for (BindOrNavigator h : handlers)
    {
      if (h.bindOrNavigate(context, element, configNode))
        return true;
    }
    return false;
  }
}
