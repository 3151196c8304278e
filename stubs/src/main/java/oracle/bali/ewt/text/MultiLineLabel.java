// Stand-in for the host IDE: a label that wraps its text over several lines.
package oracle.bali.ewt.text;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.List;

import javax.swing.JComponent;

public class MultiLineLabel extends JComponent
{
  private String _text = "";
  private TextWrapper _wrapper = WordWrapper.getTextWrapper();

  public MultiLineLabel()
  {
  }

  public void setText(String text)
  {
    _text = text == null ? "" : text;
    revalidate();
    repaint();
  }

  public void setTextWrapper(TextWrapper wrapper)
  {
    _wrapper = wrapper;
    revalidate();
  }

  private List<String> _lines(int width)
  {
    return _wrapper.wrap(_text, getFontMetrics(getFont()), width);
  }

  public Dimension getPreferredSize()
  {
    FontMetrics metrics = getFontMetrics(getFont());
    int width = getWidth() > 0 ? getWidth() : 400;
    return new Dimension(width, _lines(width).size() * metrics.getHeight());
  }

  protected void paintComponent(Graphics g)
  {
    FontMetrics metrics = g.getFontMetrics(getFont());
    int y = metrics.getAscent();
    for (String line : _lines(getWidth()))
    {
      g.drawString(line, 0, y);
      y += metrics.getHeight();
    }
  }
}
