// Stand-in for the host IDE: a text field for an EL expression with a button that opens an editor for it.
package oracle.jdeveloper.el;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Context;

public class ELTextFieldPanel
  extends JPanel
{
  private final JTextField _field = new JTextField();
  private final JButton _button = new JButton("...");
  private final ELType _type;

  /** The label, when not null, is shown before the field. */
  public ELTextFieldPanel(Context context, String label, ELType type)
  {
    super(new BorderLayout(2, 0));
    _type = type;
    if (label != null)
      add(new JLabel(label), BorderLayout.WEST);
    add(_field, BorderLayout.CENTER);
    add(_button, BorderLayout.EAST);
    _button.addActionListener(e -> _edit());
  }

  public void setValue(String value)
  {
    _field.setText(value);
  }

  public String getValue()
  {
    return _field.getText();
  }

  public void setBindingButtonText(String text)
  {
    if (text != null)
      _button.setText(text);
  }

  public void sizeToFitBindingButon()
  {
    _button.setMargin(new Insets(0, 0, 0, 0));
  }

  /** The button's editor: a modal dialog with the expression in a wider field. */
  private void _edit()
  {
    JTextField expression = new JTextField(_field.getText(), 40);
    JEWTDialog dialog = JEWTDialog.createDialog(this, _type + " Expression", 3);
    dialog.setContent(expression);
    if (dialog.runDialog())
      _field.setText(expression.getText());
  }
}
