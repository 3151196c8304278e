// Stand-in for the host IDE: a row (0) or column (1) of buttons of equal size.
package oracle.bali.ewt.button;

import java.awt.GridLayout;

import javax.swing.JPanel;

public class ButtonBar extends JPanel
{
  public ButtonBar(int orientation)
  {
    super(orientation == 0 ? new GridLayout(1, 0, 5, 5) : new GridLayout(0, 1, 5, 5));
  }
}
