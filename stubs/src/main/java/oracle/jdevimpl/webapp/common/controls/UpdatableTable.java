// Stand-in for the host IDE: a table with New and Delete buttons that add and remove rows of its (DefaultTableModel) model.
package oracle.jdevimpl.webapp.common.controls;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

public class UpdatableTable
  extends JPanel
{
  private final JTable _table;

  public UpdatableTable(TabTable table)
  {
    super(new BorderLayout());
    _table = table;
    JButton add = new JButton("New");
    JButton delete = new JButton("Delete");
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(add);
    buttons.add(delete);
    add(buttons, BorderLayout.NORTH);
    add(new JScrollPane(table), BorderLayout.CENTER);
    add.addActionListener(e -> {
      if (_table.getModel() instanceof DefaultTableModel)
      {
        DefaultTableModel model = (DefaultTableModel)_table.getModel();
        model.addRow(new Object[model.getColumnCount()]);
      }
    });
    delete.addActionListener(e -> {
      int row = _table.getSelectedRow();
      if (row >= 0 && _table.getModel() instanceof DefaultTableModel)
      {
        if (_table.isEditing())
          _table.getCellEditor().cancelCellEditing();
        ((DefaultTableModel)_table.getModel()).removeRow(row);
      }
    });
  }

  public void setModel(TableModel model)
  {
    _table.setModel(model);
  }

  public JTable getTable()
  {
    return _table;
  }
}
