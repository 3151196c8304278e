package oracle.adfdt.view.ui.collection;

import java.awt.Component;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.tree.TreePath;

import oracle.ide.controls.JFastTreeTable;

/**
 * Combo box editor for the component column. It is refilled with the decorator's choices each time
 * an edit starts.
 */
public class ComponentTableCellEditor extends DefaultCellEditor {

    private JComboBox _comboBox;
    private CollectionPanelDecorator _decorator;

    /**
     * Create a cell editor for the Type value.
     * 
     */
    public ComponentTableCellEditor(CollectionPanelDecorator decorator) {
        super(new JComboBox());
        _decorator = decorator;
        _comboBox = (JComboBox)getComponent();
        // Editing starts on a single click.
        setClickCountToStart(1);
    }



    /**
     * Fill the combo box with the components available for the edited item.
     * 
     * see DefaultCellEditor.getTableCellEditorComponent
     * 
     */
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // item is null when the table is not a JFastTreeTable or the row is not an Item, so the
        // decorator must accept null.
        Item item = _getItem(table, row);
    
        List availableComponents = _decorator.getAvailableComponents(item);    
        
        // The model is rebuilt on every edit, so the choices can differ per item.
        // getAvailableComponents must not return null.
        _comboBox.setModel(new DefaultComboBoxModel(availableComponents.toArray()));
        // The superclass selects the current cell value in the freshly filled model.
        return super.getTableCellEditorComponent(table, value, isSelected, row, column);
    }

    /**
     * 
     * @param table
     * @param row
     * @return the item shown in the specified row, or null
     */

    private Item _getItem(JTable table, int row) {
        Item item = null;
         if (table instanceof JFastTreeTable) {
            JFastTreeTable treetable = (JFastTreeTable) table;
            TreePath path = treetable.getTree().getPathForRow(row);
            Object lastComponent = path.getLastPathComponent();
            if (lastComponent instanceof Item) {
                item = (Item) lastComponent;
            }
        }
        return item;
    }


}
