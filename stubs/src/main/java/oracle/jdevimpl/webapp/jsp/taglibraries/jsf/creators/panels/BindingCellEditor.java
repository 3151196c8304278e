// Stand-in for the host IDE: edits a table cell's EL expression in an ELTextFieldPanel.
package oracle.jdevimpl.webapp.jsp.taglibraries.jsf.creators.panels;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import oracle.jdeveloper.el.ELTextFieldPanel;

public class BindingCellEditor
  extends AbstractCellEditor
  implements TableCellEditor
{
  private final ELTextFieldPanel _panel;

  public BindingCellEditor(ELTextFieldPanel panel)
  {
    _panel = panel;
  }

  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row,
                                               int column)
  {
    _panel.setValue(value == null ? "" : value.toString());
    return _panel;
  }

  public Object getCellEditorValue()
  {
    return _panel.getValue();
  }
}
