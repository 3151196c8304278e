package oracle.adfdt.view.ui.collection;

import java.util.Collections;
import java.util.List;

import javax.swing.Icon;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Supplies the column layout, headers, display values and editing rules for a collection panel.
 * Subclasses override the hooks they need. With these defaults there is no grouping, no new, no
 * edit and no direct cell editing.
 */
public abstract class CollectionPanelDecorator {

    /**
     * Column indexes shared by getColumnHeader, getDisplayValue and setItemValue. Index 0 is the
     * tree column in the summary table.
     */
    public static final int INDEX_ITEM_LABEL_VALUE = 0;

    public static final int INDEX_VALUE = 1;

    public static final int INDEX_COMPONENT = 2;

    /**
     * Matches the three INDEX_ constants. A subclass that returns a larger count from
     * getColumnCount must also handle the extra indexes in the switch methods.
     */
    private static final int _COLUMN_COUNT = 3;

    public CollectionPanelDecorator() {
        super();
    }

    public Object getItemDisplayValue(Item item) {
        return item.getItemLabelValue();
    }

    public Object getValueDisplayValue(Item item) {
        return item.getValue();
    }
    
    public Object getComponentDisplayValue(Item item) {
        return item.getComponent();
    }

    public String getItemHeader(ItemHolder itemHolder) {
        return CollectionUtils.getTranslatedString("DEFAULT_ITEM_HEADER");
    }

    public String getValueHeader(ItemHolder itemHolder) {
        return CollectionUtils.getTranslatedString("DEFAULT_VALUE_HEADER");
    }

    public String getComponentHeader(ItemHolder itemHolder) {
        return CollectionUtils.getTranslatedString("DEFAULT_COMPONENT_HEADER");
    }

    public String getItemLabelValueLabelString(Item item) {
        return CollectionUtils.getTranslatedString("ITEM_HEADER_VALUE_LABEL");
    }

    public String getItemLabelString(Item item) {
        return CollectionUtils.getTranslatedString("ITEM_COMPONENT_VALUE");
    }

    public String getComponentLabelString(Item item) {
        return CollectionUtils.getTranslatedString("ITEM_COMPONENT");
    }


    public int getColumnCount(ItemHolder itemHolder) {
        return _COLUMN_COUNT;
    }

    /**
     * Any index outside 0..2 gives a null header.
     */
    public String getColumnHeader(ItemHolder itemHolder, int column) {
        switch (column) {
        case INDEX_COMPONENT:
            return getComponentHeader(itemHolder);

        case INDEX_ITEM_LABEL_VALUE:
            return getItemHeader(itemHolder);

        case INDEX_VALUE:
            return getValueHeader(itemHolder);
        }
        return null;
    }

    public Object getDisplayValue(Item item, int index) {
        switch (index) {
        case INDEX_COMPONENT:
            return getComponentDisplayValue(item);

        case INDEX_ITEM_LABEL_VALUE:
            return getItemDisplayValue(item);

        case INDEX_VALUE:
            return getValueDisplayValue(item);
        }
        return null;
    }

    /**
     * Can the cell at the specified item/column offset be edited directly. This method is not called for index number 0 which is always editable.
     * 
     * @param item
     * @param index
     * @return
     */
    public boolean isCellEditable(Item item, int index) {
        return isColumnEditable(index);
    }

    /**
     * Is the column at the specified index editable.
     * 
     * @param index
     * @return
     */
    public boolean isColumnEditable(int index) {
        return false;
    }

    /**
     * An editor is produced only for the component column, and only when a subclass makes that
     * column editable. With the defaults this always returns null.
     */
    public TableCellEditor getTableCellEditor(int index) {
        if (!isColumnEditable(index))
            return null;

        if (index == INDEX_COMPONENT) {
            return new ComponentTableCellEditor(this);
        }
        return null;
    }

    /**
     * Get the table cell renderer capable of rendering components. This implementation renders all columns using the built-in renderers, which works
     * fine for String/Number values.
     * 
     * @param index - column index
     * @return renderer or null to use default renderer.
     */
    public TableCellRenderer getTableCellRenderer(int index) {
        return null;
    }

    /**
     * Null is stored as an empty string and any other value through toString, so items always
     * receive strings. Unknown indexes are ignored.
     */
    public void setItemValue(Item item, int index, Object value) {
        String stringValue = (value == null) ? "" : value.toString();
        switch (index) {
        case INDEX_COMPONENT:
                item.setComponent(stringValue);
            break;

        case INDEX_ITEM_LABEL_VALUE:
                item.setItemLabelValue(stringValue);
            break;

        case INDEX_VALUE:
            item.setValue(stringValue);
            break;
        }
    }

    public String getTableLabelForString() {
        return CollectionUtils.getTranslatedString("ITEMS_LABEL");
    }

    /**
     * Should the grouping check box be displayed in the collection panel.
     */
    public boolean isGroupingSupported() {
        return false;
    }

    /**
     * Is new ("+") supported in the collection panel.
     */
    public boolean isNewSupported() {
        return false;
    }

    /**
     * Supported sorting for this item panel.
     * 
     * @param item
     * @return
     */
    public boolean isSortingSupported(Item item) {
        // Decided per item, so one collection can mix sortable and plain items.
        return item instanceof SortableItem;
    }

    public boolean isEditSupported() {
        return false;
    }

    /**
     * If edit is supported then this title is shown in the item panel.
     */
    public String getEditTitle() {
        return CollectionUtils.getTranslatedString("EDIT_TITLE");
    }

    public String getSummaryDescription() {
        return null;
    }

    public String getSummaryHelpTopic() {
        return null;
    }

    public String getDetailsDescription() {
        return null;
    }
    
    public String getDetailsHelpTopic() {
        return null;
    }

    public List getAvailableComponents() {
        // A single shared immutable list. Subclasses must return their own list rather than add to
        // this one.
        return Collections.EMPTY_LIST;
    }

    /**
     * Get the components available for the specified item.
     * 
     * @param item - the currently selected item.
     * @return
     */

    public List getAvailableComponents(Item item) {
        // The default ignores the item. ComponentTableCellEditor calls this each time an edit
        // starts, so an override can offer different choices per item.
        return getAvailableComponents();
    }

    public String getSortPropertyLabelString(Item item) {
        return CollectionUtils.getTranslatedString("ITEM_SORT_PROPERTY");
    }

    public String getIsSortableLabelString(Item item) {
        return CollectionUtils.getTranslatedString("ITEM_IS_SORTABLE");
    }


    public Icon getComponentIcon(Item item, Object value) {
        return null;
    }

    public int getVisibleRowCount(Collection collection) {
        // Sizes the summary table's viewport: 5 rows at 16 pixels each give an 80-pixel-high
        // viewport.
        return 5;
    }

}
