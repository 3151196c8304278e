/*
 * Adapts a ClassPickerPanel into a JTable cell editor, reusing the one panel given at construction
 * for every cell it edits.
 */
package oracle.adfdt.view.ui.editor;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public class ClassPickerCellEditor extends AbstractCellEditor implements 
    TableCellEditor
{
  private ClassPickerPanel _cpPanel;

  public ClassPickerCellEditor(ClassPickerPanel panel)
  {
    super();
    _cpPanel = panel;
  }

  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
  {
    // The cell value must be a String or null for this cast.
    _cpPanel.setValue((String)value);
    return _cpPanel;
  }

  public Object getCellEditorValue()
  {
    return _cpPanel.getValue();
  }

}
