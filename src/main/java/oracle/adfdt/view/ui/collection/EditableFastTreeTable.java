/*
 * Gives the tree column of a tree table either a supplied cell editor or, when none is given, the
 * default tree editor. The supplied editor is wrapped so that its component is indented past the
 * tree's node offset. The wrapper hands value, listeners, stop and cancel to the supplied editor
 * and decides from the triggering event whether editing may start. After each stop, it re-selects
 * the lead row later on the event queue if the selection is empty.
 */
package oracle.adfdt.view.ui.collection;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;

import oracle.ide.controls.JFastTreeTable;
import oracle.ide.controls.TreeTableModel;

/** package */
class EditableFastTreeTable extends JFastTreeTable {
  public EditableFastTreeTable(TreeTableModel  model,
                               TableCellEditor editor) {
    super(model);

    if (editor != null) {
      setDefaultEditor(TreeTableModel.class, new EditableTreeTableCellEditor(editor));
    } else {
      setDefaultEditor(TreeTableModel.class, new TreeTableCellEditor(this));
    }
  }

  private int _getTreeColumn() {
    // treeColumnModelIndex is a model index, so it is converted to the view column to keep cell
    // bounds right after columns are reordered.
    return convertColumnIndexToView(treeColumnModelIndex);
  }

  private class EditableTreeTableCellEditor extends TreeTableCellEditor {
    private TableCellEditor _proxy;

    public EditableTreeTableCellEditor(TableCellEditor proxy) {
      super(EditableFastTreeTable.this);
      _proxy = proxy;
    }

    public Component getTableCellEditorComponent(JTable table,
                                                 Object value,
                                                 boolean isSelected,
                                                 int row,
                                                 int column) {
      // The panel forwards requestFocus and hasFocus to the real component, so focus given to the
      // editor reaches the component inside it.
      final Component comp = _proxy.getTableCellEditorComponent(table, value, isSelected, row, column);
      JPanel jpanel =
          new JPanel(new BorderLayout()) {
        public void requestFocus() {
          comp.requestFocus();
        }

        public boolean hasFocus() {
          return comp.hasFocus();
        }
        
      };
      Rectangle rectangle = tree.getRowBounds(row);
      jpanel.add("Center", comp);
      // A left inset of the row's x offset plus 2 keeps the editor right of the tree's
      // indentation; a row at x=40 gets a 42-pixel inset.
      jpanel.setBorder(BorderFactory.createEmptyBorder(0, rectangle.x + 2, 0, 0));
      return jpanel;
    }

    public boolean isCellEditable(EventObject evt) {
      // The result of super is discarded; only the checks below decide.
      super.isCellEditable(evt);

      if (evt instanceof MouseEvent) {
        MouseEvent mouseevent = (MouseEvent) evt;
        if (mouseevent.isAltDown()
            || mouseevent.isControlDown()
            || mouseevent.isMetaDown()
            || mouseevent.isPopupTrigger()
            || mouseevent.isShiftDown()) {
          return false;
        }

        // Row 0 serves only to find where the tree column starts, so x becomes relative to the
        // tree. With the column at 100 and a click at 130, x is 30; if that row's bounds start at
        // 40, the click falls left of the node and editing is refused.
        Rectangle rectangle = getCellRect(0, _getTreeColumn(), true);
        int x = mouseevent.getX() - rectangle.x;
        int y = mouseevent.getY();

        int row = tree.getClosestRowForLocation(x, y);
        boolean icon = row != -1 ? x >= tree.getRowBounds(row).x : false;

        if (icon) {
          return true;
        }
      }
      else if (evt instanceof KeyEvent) {
        return true;
      }
      else if (evt == null) {
        // JTable.editCellAt(row, column) passes a null event, so programmatic edits always start.
        return true;
      }

      return false;
    }


    public Object getCellEditorValue() {
      return _proxy.getCellEditorValue();
    }
  
    public void addCellEditorListener(CellEditorListener cellEditorListener) {
      _proxy.addCellEditorListener(cellEditorListener);
    }
  
    public void removeCellEditorListener(CellEditorListener cellEditorListener) {
      _proxy.removeCellEditorListener(cellEditorListener);
    }
  
    public boolean stopCellEditing() {
      boolean result = _proxy.stopCellEditing();
      _resetSelection();
      return result;
    }
  
    public void cancelCellEditing() {
      _proxy.cancelCellEditing();
    }

    public boolean shouldSelectCell(EventObject evt) {
      return true;
    }
  }

  private void _resetSelection() {
    // Deferred so the check runs after the table finishes ending the edit; if no row is then
    // selected, the lead index is selected again.
    SwingUtilities.invokeLater(
      new Runnable() {
        public void run() {
          if (getSelectedRow() == -1) {
            int row = getSelectionModel().getLeadSelectionIndex();
      
            if (row != -1) {
              getSelectionModel().setSelectionInterval(row, row);
            }
          }
        }
      } );
  }
}
