// Stand-in for the host IDE: window helpers.
package oracle.bali.ewt.util;

import java.awt.Component;
import java.awt.Frame;

public final class WindowUtils
{
  private WindowUtils()
  {
  }

  /** The frame the component is in (itself when it is one), or null. */
  public static Frame parentFrame(Component component)
  {
    for (Component c = component; c != null; c = c.getParent())
      if (c instanceof Frame)
        return (Frame)c;
    return null;
  }
}
