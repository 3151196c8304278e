// Stand-in for the host IDE: a table whose tree column draws an inner JTree; the tree's selection follows the table's rows.
package oracle.ide.controls;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreePath;

public class JFastTreeTable extends JTable
{
  protected JTree tree;
  protected int treeColumnModelIndex;

  public JFastTreeTable(TreeTableModel model)
  {
    tree = new TreeRenderer(model);
    tree.setShowsRootHandles(true);
    setModel(new Adapter(model));
    treeColumnModelIndex = 0;
    setDefaultRenderer(TreeTableModel.class, (TreeRenderer) tree);
    setDefaultEditor(TreeTableModel.class, new TreeTableCellEditor(this));
    getSelectionModel().addListSelectionListener(new ListSelectionListener()
    {
      public void valueChanged(ListSelectionEvent e)
      {
        _syncTreeSelection();
      }
    });
  }

  public JTree getTree()
  {
    return tree;
  }

  public void scrollToVisible(int row, int col)
  {
    if (row >= 0 && row < getRowCount())
      scrollRectToVisible(getCellRect(row, col, true));
  }

  public void setRowHeight(int rowHeight)
  {
    super.setRowHeight(rowHeight);
    if (tree != null)
      tree.setRowHeight(rowHeight);
  }

  /** The tree selection holds the path of every selected table row. */
  private void _syncTreeSelection()
  {
    int[] rows = getSelectedRows();
    TreePath[] paths = new TreePath[rows.length];
    int n = 0;
    for (int i = 0; i < rows.length; i++)
    {
      TreePath path = tree.getPathForRow(rows[i]);
      if (path != null)
        paths[n++] = path;
    }
    TreePath[] selected = new TreePath[n];
    System.arraycopy(paths, 0, selected, 0, n);
    if (n == 0)
      tree.clearSelection();
    else
      tree.setSelectionPaths(selected);
  }

  /** The inner tree, painted one row at a time as the renderer of the tree column. */
  private class TreeRenderer extends JTree implements TableCellRenderer
  {
    private int _visibleRow;

    TreeRenderer(TreeTableModel model)
    {
      super(model);
      setRowHeight(JFastTreeTable.this.getRowHeight());
    }

    public void setBounds(int x, int y, int w, int h)
    {
      super.setBounds(x, 0, w, JFastTreeTable.this.getHeight());
    }

    public void paint(Graphics g)
    {
      g.translate(0, -_visibleRow * getRowHeight());
      super.paint(g);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column)
    {
      setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
      _visibleRow = row;
      return this;
    }
  }

  /** Table rows are the tree's visible rows. */
  private class Adapter extends AbstractTableModel implements TreeModelListener, TreeExpansionListener
  {
    private final TreeTableModel _model;

    Adapter(TreeTableModel model)
    {
      _model = model;
      model.addTreeModelListener(this);
      tree.addTreeExpansionListener(this);
    }

    public int getRowCount()
    {
      return tree.getRowCount();
    }

    public int getColumnCount()
    {
      return _model.getColumnCount();
    }

    public String getColumnName(int column)
    {
      return _model.getColumnName(column);
    }

    public Class getColumnClass(int column)
    {
      return _model.getColumnClass(column);
    }

    private Object _node(int row)
    {
      TreePath path = tree.getPathForRow(row);
      return path == null ? null : path.getLastPathComponent();
    }

    public Object getValueAt(int row, int column)
    {
      Object node = _node(row);
      return node == null ? null : _model.getValueAt(node, column);
    }

    public boolean isCellEditable(int row, int column)
    {
      Object node = _node(row);
      return node != null && _model.isCellEditable(node, column);
    }

    public void setValueAt(Object value, int row, int column)
    {
      Object node = _node(row);
      if (node != null)
        _model.setValueAt(value, node, column);
    }

    private void _changed()
    {
      fireTableDataChanged();
    }

    public void treeNodesChanged(TreeModelEvent e)
    {
      _changed();
    }

    public void treeNodesInserted(TreeModelEvent e)
    {
      _changed();
    }

    public void treeNodesRemoved(TreeModelEvent e)
    {
      _changed();
    }

    public void treeStructureChanged(TreeModelEvent e)
    {
      _changed();
    }

    public void treeExpanded(TreeExpansionEvent e)
    {
      _changed();
    }

    public void treeCollapsed(TreeExpansionEvent e)
    {
      _changed();
    }
  }

  /** Edits the tree column: the cell's value in a text field. */
  public class TreeTableCellEditor extends AbstractCellEditor implements TableCellEditor
  {
    private final javax.swing.JTextField _field = new javax.swing.JTextField();

    public TreeTableCellEditor(JFastTreeTable table)
    {
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
                                                 int row, int column)
    {
      _field.setText(value == null ? "" : value.toString());
      Rectangle bounds = tree.getRowBounds(row);
      _field.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, bounds == null ? 0 : bounds.x, 0, 0));
      return _field;
    }

    public Object getCellEditorValue()
    {
      return _field.getText();
    }

    public boolean isCellEditable(EventObject e)
    {
      return true;
    }
  }
}
