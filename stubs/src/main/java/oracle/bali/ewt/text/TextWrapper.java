// Stand-in for the host IDE: how a multi-line label breaks its text into lines.
package oracle.bali.ewt.text;

import java.awt.FontMetrics;
import java.util.List;

public interface TextWrapper
{
  List<String> wrap(String text, FontMetrics metrics, int width);
}
