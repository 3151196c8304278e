// Stand-in for the host IDE: mnemonics marked with '&' in translated labels.
package oracle.bali.share.nls;

import java.awt.event.KeyEvent;

public final class StringUtils
{
  private StringUtils()
  {
  }

  /** The index, in the stripped text, of the character after the first single '&', or -1. */
  public static int getMnemonicIndex(String text)
  {
    if (text == null)
      return -1;
    int stripped = 0;
    for (int i = 0; i < text.length(); i++)
    {
      if (text.charAt(i) == '&' && i + 1 < text.length())
      {
        if (text.charAt(i + 1) != '&')
          return stripped;
        i++;
      }
      stripped++;
    }
    return -1;
  }

  public static String stripMnemonic(String text)
  {
    if (text == null)
      return null;
    StringBuilder out = new StringBuilder();
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      if (c == '&' && i + 1 < text.length())
        c = text.charAt(++i);
      out.append(c);
    }
    return out.toString();
  }

  public static int getMnemonicKeyCode(String text)
  {
    int index = getMnemonicIndex(text);
    if (index < 0)
      return 0;
    return KeyEvent.getExtendedKeyCodeForChar(stripMnemonic(text).charAt(index));
  }
}
