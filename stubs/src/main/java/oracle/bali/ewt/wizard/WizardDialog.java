// Stand-in for the host IDE: a modal dialog that steps through a wizard's pages with Back, Next, Finish and Cancel.
package oracle.bali.ewt.wizard;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class WizardDialog
  extends JDialog
{
  private final BaseWizard _wizard;
  private final CardLayout _cards = new CardLayout();
  private final JPanel _pagePanel = new JPanel(_cards);
  private final JLabel _pageTitle = new JLabel();
  private final JButton _back = new JButton("< Back");
  private final JButton _next = new JButton("Next >");
  private final JButton _finish = new JButton("Finish");
  private final JButton _cancel = new JButton("Cancel");
  private final List<WizardPage> _shown = new ArrayList<WizardPage>();
  private boolean _finishPageIncluded;
  private int _index;
  private boolean _finished;

  public WizardDialog(BaseWizard wizard, Frame owner)
  {
    super(owner, true);
    _wizard = wizard;
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(_back);
    buttons.add(_next);
    buttons.add(_finish);
    buttons.add(_cancel);
    getContentPane().add(_pageTitle, BorderLayout.NORTH);
    getContentPane().add(_pagePanel, BorderLayout.CENTER);
    getContentPane().add(buttons, BorderLayout.SOUTH);
    _back.addActionListener(e -> _show(_index - 1));
    _next.addActionListener(e -> {
      if (_shown.get(_index).validatePage())
        _show(_index + 1);
    });
    _finish.addActionListener(e -> {
      if (_shown.get(_index).validatePage())
      {
        _finished = true;
        setVisible(false);
      }
    });
    _cancel.addActionListener(e -> setVisible(false));
  }

  public void setWizardTitle(String title)
  {
    setTitle(title);
  }

  /** Whether a last page telling the user to press Finish follows the wizard's pages. */
  public void setFinishPageIncluded(boolean included)
  {
    _finishPageIncluded = included;
  }

  /** Shows the wizard from its first page and blocks until Finish (true) or Cancel. */
  public boolean runDialog()
  {
    _shown.clear();
    _pagePanel.removeAll();
    _shown.addAll(_wizard.getPages());
    if (_finishPageIncluded)
      _shown.add(new WizardPage(new JLabel("Press Finish to complete " + getTitle() + "."), "Finish"));
    for (int i = 0; i < _shown.size(); i++)
      _pagePanel.add(_shown.get(i).getContent(), String.valueOf(i));
    _finished = false;
    _show(0);
    pack();
    setLocationRelativeTo(getOwner());
    setVisible(true);
    return _finished;
  }

  private void _show(int index)
  {
    _index = index;
    _cards.show(_pagePanel, String.valueOf(index));
    _pageTitle.setText(_shown.get(index).getTitle());
    _back.setEnabled(index > 0);
    _next.setEnabled(index < _shown.size() - 1);
  }
}
