// Stand-in for the host IDE: fills {0}, {1}, ... placeholders of a message.
package oracle.bali.xml.share;

public final class FastMessageFormat
{
  private FastMessageFormat()
  {
  }

  public static String formatMessage(String pattern, Object argument)
  {
    return formatMessage(pattern, new Object[] { argument });
  }

  public static String formatMessage(String pattern, Object[] arguments)
  {
    if (pattern == null)
      return null;
    StringBuilder out = new StringBuilder();
    int i = 0;
    while (i < pattern.length())
    {
      char c = pattern.charAt(i);
      int close = pattern.indexOf('}', i);
      if (c == '{' && close > i + 1)
      {
        String index = pattern.substring(i + 1, close);
        if (index.chars().allMatch(Character::isDigit))
        {
          int n = Integer.parseInt(index);
          out.append((arguments != null && n < arguments.length) ? String.valueOf(arguments[n]) : "{" + index + "}");
          i = close + 1;
          continue;
        }
      }
      out.append(c);
      i++;
    }
    return out.toString();
  }
}
