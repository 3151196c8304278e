// Stand-in for the host IDE: help topic ids kept on components.
package oracle.bali.ewt.help;

import java.awt.Component;

import javax.swing.JComponent;

public final class HelpUtils
{
  private static final String _KEY = "helpID";

  private HelpUtils()
  {
  }

  public static void setHelpID(Component component, String helpID)
  {
    if (component instanceof JComponent)
      ((JComponent) component).putClientProperty(_KEY, helpID);
  }

  public static String getHelpID(Component component)
  {
    if (component instanceof JComponent)
      return (String) ((JComponent) component).getClientProperty(_KEY);
    return null;
  }
}
