// Stand-in for the host IDE: common set-up of Swing tables and label/field layouts.
package oracle.bali.xml.gui.swing.util;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTable;

public final class UIUtils
{
  private UIUtils()
  {
  }

  public static void initializeJTable(JTable table)
  {
    table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
    table.setSurrendersFocusOnKeystroke(true);
  }

  public static void diposeJTable(JTable table)
  {
    if (table.isEditing())
      table.getCellEditor().cancelCellEditing();
  }

  /** A two-column container: components added in pairs, a label then its field. */
  public static Container createLabelFieldContainer()
  {
    return new JPanel(new GridBagLayout())
    {
      private int _count;

      protected void addImpl(java.awt.Component comp, Object constraints, int index)
      {
        int column = _count % 2;
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = column;
        c.gridy = _count / 2;
        c.anchor = GridBagConstraints.WEST;
        c.fill = column == 1 ? GridBagConstraints.HORIZONTAL : GridBagConstraints.NONE;
        c.weightx = column;
        c.insets = new Insets(2, 0, 2, 5);
        _count++;
        super.addImpl(comp, c, index);
      }
    };
  }
}
