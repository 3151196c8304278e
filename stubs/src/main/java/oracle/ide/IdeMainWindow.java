// Stand-in for the host IDE: the IDE's main frame.
package oracle.ide;

import javax.swing.JFrame;

public class IdeMainWindow extends JFrame
{
  public static final String ACTION_CATEGORY_VIEW = "View";

  IdeMainWindow()
  {
    super("IDE");
  }
}
