// Stand-in for the host IDE: modal message boxes, some of which the user may turn off.
package oracle.javatools.dialogs;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;

import oracle.ide.Ide;

public final class MessageDialog
{
  /** The answers the user asked to keep, by message id. */
  private static final Map<String, Boolean> _kept = new HashMap<String, Boolean>();

  private MessageDialog()
  {
  }

  /**
   * Asks a Yes/No question; true for Yes. The dialog carries a "Do not ask again" box: once it is
   * ticked, later calls with the same id return that answer without asking.
   */
  public static boolean optionalConfirm(String id, Component parent, String message, String title,
                                        String helpId)
  {
    synchronized (_kept)
    {
      Boolean kept = _kept.get(id);
      if (kept != null)
        return kept.booleanValue();
    }
    JCheckBox dontAsk = new JCheckBox("Do not ask again");
    int answer =
      JOptionPane.showConfirmDialog(parent != null ? parent : Ide.getMainWindow(),
                                    new Object[] { message, dontAsk }, title,
                                    JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
    boolean yes = answer == JOptionPane.YES_OPTION;
    if (dontAsk.isSelected() && answer != JOptionPane.CLOSED_OPTION)
    {
      synchronized (_kept)
      {
        _kept.put(id, Boolean.valueOf(yes));
      }
    }
    return yes;
  }
}
