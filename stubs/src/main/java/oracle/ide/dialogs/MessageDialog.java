// Stand-in for the host IDE: modal message boxes.
package oracle.ide.dialogs;

import java.awt.Component;

import javax.swing.JOptionPane;

import oracle.ide.Ide;

public final class MessageDialog
{
  private MessageDialog()
  {
  }

  /** Shows an error message over the parent (the main window when null) until OK is pressed. */
  public static void error(Component parent, String message, String title, String helpId)
  {
    JOptionPane.showMessageDialog(parent != null ? parent : Ide.getMainWindow(), message, title,
                                  JOptionPane.ERROR_MESSAGE);
  }
}
