// Stand-in for the host IDE: a modal dialog with OK, Cancel (and Help) buttons around a content component.
package oracle.bali.ewt.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeSupport;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class JEWTDialog extends JDialog
{
  // Button flags of createDialog.
  private static final int BUTTON_OK = 1;
  private static final int BUTTON_CANCEL = 2;
  private static final int BUTTON_HELP = 4;

  private final JButton _ok = new JButton("OK");
  private final JButton _cancel = new JButton("Cancel");
  private final VetoableChangeSupport _vetoSupport = new VetoableChangeSupport(this);
  private boolean _accepted;

  private JEWTDialog(Window owner, String title, int flags)
  {
    super(owner, title, ModalityType.APPLICATION_MODAL);
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    _ok.setName("OK");
    _cancel.setName("Cancel");
    if ((flags & BUTTON_HELP) != 0)
      buttons.add(new JButton("Help"));
    if ((flags & BUTTON_OK) != 0)
      buttons.add(_ok);
    if ((flags & BUTTON_CANCEL) != 0)
      buttons.add(_cancel);
    getContentPane().add(buttons, BorderLayout.SOUTH);
    _ok.addActionListener(e -> _close(true));
    _cancel.addActionListener(e -> _close(false));
  }

  public static JEWTDialog createDialog(Component parent, String title, int flags)
  {
    Window owner = parent instanceof Window ? (Window) parent
                   : parent == null ? null : SwingUtilities.getWindowAncestor(parent);
    return new JEWTDialog(owner, title, flags);
  }

  public void setContent(Component content)
  {
    getContentPane().add(content, BorderLayout.CENTER);
  }

  public void setOKButtonEnabled(boolean enabled)
  {
    _ok.setEnabled(enabled);
  }

  /** Listeners hear "closed" changing to TRUE before the dialog closes on OK, and may veto it. */
  public void addVetoableChangeListener(java.beans.VetoableChangeListener listener)
  {
    _vetoSupport.addVetoableChangeListener(listener);
  }

  /** Shows the dialog and blocks until OK or Cancel is pressed; true for OK. */
  public boolean runDialog()
  {
    _accepted = false;
    pack();
    setLocationRelativeTo(getOwner());
    setVisible(true);
    return _accepted;
  }

  private void _close(boolean ok)
  {
    if (ok)
    {
      try
      {
        _vetoSupport.fireVetoableChange("closed", Boolean.FALSE, Boolean.TRUE);
      }
      catch (PropertyVetoException e)
      {
        return;
      }
    }
    _accepted = ok;
    dispose();
  }
}
