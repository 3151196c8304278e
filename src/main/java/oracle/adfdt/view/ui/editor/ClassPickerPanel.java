package oracle.adfdt.view.ui.editor;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.ide.Context;
import oracle.ide.util.ResourceUtils;
import oracle.jdeveloper.dialogs.ClassPackageBrowserV2;

/**
 * Panel with a text field and a browse button for picking the name of a class.
 */
public class ClassPickerPanel extends JPanel
    implements ActionListener
{

  public static final String PROPERTY_CLASS_CHANGE = "classChanged";

  /** Widget for entering a class name. */
  private JTextField _textField;

  /** Button to invoke the class browser. */
  private JButton _bindBtn;

  /** Text for the component label . */
  private String _valueLbl;

  /** Context of the chooser; */
  private final Context _context;

  /**
   * initializeComponents must run first, because _populate configures the button it creates.
   */
  public ClassPickerPanel(Context context)
  {
    super();
    initializeComponents();
    _context = context;
    _populate();
  }

  public void setValue(String className)
  {
    _textField.setText(className);
  }

  public String getValue()
  {
    return _textField.getText();
  }


  public JTextField getTextField()
  {
    return _textField;
  }

  public void setEnabled(boolean val)
  {
    super.setEnabled(val);
    _textField.setEnabled(val);
    _bindBtn.setEnabled(val);
  }

  /**
   * A null text leaves the button with its current label.
   */
  public void setBindingButtonText(String s)
  {
    if (s != null)
     ResourceUtils.resButton(_bindBtn, s);
  }

  public void sizeToFitBindingButon()
  {
    // Remove the button margin so it is only as large as its text
    Insets margin = new Insets(0, 0, 0, 0);
    _bindBtn.setMargin(margin);
  }

  /**
   * Order:
   * 	[label] -- left-justified
   *  [gap]
   * 	[text field] -- can grow
   * 	[gap]
   * 	[button]
   */
  private void _populate()
  {
    setLayout(new GridBagLayout());

    // Initialize internal components
    _textField = new JTextField();

    ResourceUtils.resButton(_bindBtn, "...");
    // Pre-incremented before each add, so columns start at 0. The text field gets column 0 and the
    // button 1, or 1 and 2 when a label is added.
    int gridx = -1;

    if (_valueLbl != null)
    {
      JLabel lbl = new JLabel();
      ResourceUtils.resLabel(lbl, _textField, _valueLbl);

      add(lbl, 
          new GridBagConstraints(
              ++gridx, 0, 1, 1, 0.0, 0.0,
              GridBagConstraints.WEST, GridBagConstraints.NONE,
              new Insets(0, 0, 0, 5), 0, 0));
    }

    // Weight 1.0 here and 0.0 on the other components gives all extra width to the text field.
    add(_textField,
        new GridBagConstraints(
            ++gridx, 
            0, 1, 1, 1.0, 0.0, 
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0),
            0, 0));

    add(_bindBtn, 
        new GridBagConstraints(
            ++gridx, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));

    _bindBtn.addActionListener(this);
  }


  /**
   * This method is invoked when the binding button is pressed.
   */
  public void actionPerformed(ActionEvent event)
  {
    if (event.getSource() == _bindBtn)
    {
      // 2 restricts the browser to classes
      String className = ClassPackageBrowserV2.browseClassOrPackage(
          this, _context.getProject(), 2);
      // A cancelled browse yields null, which leaves the field as it was.
      if (className == null)
        return;
      String oldValue = _textField.getText();
      _textField.setText(className);
      // No event fires when the new name equals the old text, because Component.firePropertyChange
      // skips equal non-null values.
      firePropertyChange(PROPERTY_CLASS_CHANGE, oldValue, className);

    }
  }

  /**
   * Initializes the subcomponent object members.
   */
  private void initializeComponents()
  {
    _bindBtn = new JButton();
  }

}
