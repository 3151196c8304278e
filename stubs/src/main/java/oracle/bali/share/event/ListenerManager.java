// Stand-in for the host IDE: a list of listeners.
package oracle.bali.share.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.EventListener;
import java.util.List;

public class ListenerManager
{
  private final List<EventListener> _listeners = new ArrayList<EventListener>();

  public synchronized void addListener(EventListener listener)
  {
    _listeners.add(listener);
  }

  public synchronized void removeListener(EventListener listener)
  {
    _listeners.remove(listener);
  }

  /** A snapshot of the listeners, or null when there are none. */
  public synchronized Enumeration getListeners()
  {
    return _listeners.isEmpty() ? null : Collections.enumeration(new ArrayList<EventListener>(_listeners));
  }
}
