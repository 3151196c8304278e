// Stand-in for the host IDE: the texts of audit rules, categories and transforms, from a resource bundle.
package oracle.jdeveloper.audit.service;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class Localizer
{
  private final String _bundleName;

  private Localizer(String bundleName)
  {
    _bundleName = bundleName;
  }

  public static Localizer instance(String bundleName)
  {
    return new Localizer(bundleName);
  }

  /** The text of the key (e.g. "rule.<id>.message"), or null when the bundle has none. */
  public String getString(String key)
  {
    try
    {
      return ResourceBundle.getBundle(_bundleName).getString(key);
    }
    catch (MissingResourceException e)
    {
      return null;
    }
  }
}
