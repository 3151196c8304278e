/*
 * Adds table columns to the item tree by asking the decorator for the column count, headers,
 * values, editability and value updates, with column 0 holding the tree itself. Only Item nodes
 * have cell values; other nodes show null, are not editable and ignore edits.
 */
package oracle.adfdt.view.ui.collection;

import oracle.ide.controls.TreeTableModel;

/**
 * Tree table model used by collection summary panel. This class extends {@link CollectionTreeModel} adding implementation methods needed to display
 * data in next column in addition to the Tree column.
 * 
 */
class CollectionTreeTableModel extends CollectionTreeModel implements TreeTableModel {
    private String[] _names;
    private CollectionPanelDecorator _decorator;

    public CollectionTreeTableModel(ItemHolder itemHolder, CollectionPanelDecorator decorator) {
        super(itemHolder);
        _decorator = decorator;
    }

    public int getColumnCount() {
        return _decorator.getColumnCount(getItemHolder());
    }

    public String getColumnName(int index) {
        // Headers are fetched from the decorator on the first request and then cached, so later
        // changes to the decorator's headers are not seen.
        if (_names == null) {
            _names = new String[this.getColumnCount()];
            for (int i = 0; i < _names.length; i++) {
                _names[i] = _decorator.getColumnHeader(getItemHolder(), i);
            }
        }
        return _names[index];
    }

    public Class getColumnClass(int index) {
        // TreeTableModel.class marks column 0 as the tree column.
        return (index == 0) ? TreeTableModel.class : Object.class;
    }

    public Object getValueAt(Object object, int index) {
        if (!(object instanceof Item))
            return null;

        Item item = (Item) object;
        return _decorator.getDisplayValue(item, index);
    }

    public boolean isCellEditable(Object object, int i) {
        if (object instanceof Item) {
            // Column 0 is always editable.
            if (i == 0)
                return true;

            // Other columns defer to the decorator, and the base decorator reports them as not
            // editable.
            return _decorator.isCellEditable((Item) object, i);
        }
        return false;
    }

    public void setValueAt(Object value, Object object, int index) {
        if (!(object instanceof Item))
            return;

        Item item = (Item) object;
        _decorator.setItemValue(item, index, value);
    }

}
