// Stand-in for the host IDE: the text wrapper that breaks lines between words.
package oracle.bali.ewt.text;

import java.awt.FontMetrics;
import java.util.ArrayList;
import java.util.List;

public final class WordWrapper implements TextWrapper
{
  private static final WordWrapper _INSTANCE = new WordWrapper();

  private WordWrapper()
  {
  }

  public static TextWrapper getTextWrapper()
  {
    return _INSTANCE;
  }

  public List<String> wrap(String text, FontMetrics metrics, int width)
  {
    List<String> lines = new ArrayList<String>();
    for (String paragraph : text.split("\n", -1))
    {
      StringBuilder line = new StringBuilder();
      for (String word : paragraph.split(" "))
      {
        String candidate = line.length() == 0 ? word : line + " " + word;
        if (line.length() > 0 && width > 0 && metrics.stringWidth(candidate) > width)
        {
          lines.add(line.toString());
          line = new StringBuilder(word);
        }
        else
        {
          line = new StringBuilder(candidate);
        }
      }
      lines.add(line.toString());
    }
    return lines;
  }
}
