// Stand-in for the host IDE: the numbered UI texts of the web-page designers.
package oracle.jdevimpl.webapp.common;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

public class VisualArb
{
  private static final Map<Integer, String> _TEXTS = new HashMap<Integer, String>();

  static
  {
    _TEXTS.put(89, "Invalid Method Name");
    _TEXTS.put(91, "A method name must begin with a letter, '_' or '$'.");
    _TEXTS.put(92, "A method name may contain only letters, digits, '_' and '$'.");
    _TEXTS.put(96, "Bind {0}");
  }

  private VisualArb()
  {
  }

  /** The text with this number; the number itself when there is none. */
  public static String getString(int key)
  {
    String text = _TEXTS.get(key);
    return text == null ? String.valueOf(key) : text;
  }

  /** The text with this number, with {0} replaced by argument. */
  public static String format(int key, String argument)
  {
    return MessageFormat.format(getString(key), argument);
  }
}
