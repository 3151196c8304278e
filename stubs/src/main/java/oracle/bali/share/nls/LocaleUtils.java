// Stand-in for the host IDE: locale helpers.
package oracle.bali.share.nls;

import java.awt.Component;
import java.awt.IllegalComponentStateException;
import java.util.Locale;

public final class LocaleUtils
{
  private LocaleUtils()
  {
  }

  /** The component's locale, or the default locale when there is no component or it has none. */
  public static Locale getDefaultableLocale(Component component)
  {
    if (component != null)
    {
      try
      {
        return component.getLocale();
      }
      catch (IllegalComponentStateException e)
      {
        // Not yet in a hierarchy with a locale.
      }
    }
    return Locale.getDefault();
  }
}
