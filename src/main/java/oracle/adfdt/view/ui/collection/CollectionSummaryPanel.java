/*
 * Shows a collection's items in a tree table whose first column is the item tree and whose other
 * columns come from the decorator. When the decorator allows it, the panel can also edit a copy of
 * the selected item in a dialog. createTreeComponent builds the table and stores it in _tree.
 * validateContents, getInitialFocus, selection and action handling all read _tree, so
 * createTreeComponent must run before them. createLayout adds an edit button only when editing is
 * supported, and that button shares one listener with tree selection events. Selection and focus
 * changes are posted with invokeLater, so they take effect after the current event finishes.
 */
package oracle.adfdt.view.ui.collection;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.TreePath;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.bali.ewt.help.HelpUtils;
import oracle.bali.xml.gui.swing.util.UIUtils;
import oracle.ide.controls.JFastTreeTable;
import oracle.ide.controls.TreeTableModel;
import oracle.ide.dialogs.MessageDialog;

/**
 * This panel shows the items in this collection in a table.
 * 
 */
public class CollectionSummaryPanel extends AbstractCollectionPanel {
    /**
     * Edit button, which stays null when the decorator does not support editing;
     * selectedItemChanged checks for null for this reason.
     */
    private JButton _advanced;
    /**
     * Assigned at the end of createTreeComponent; every method below that uses it assumes that has
     * happened.
     */
    private JFastTreeTable _tree;

    public CollectionSummaryPanel(Collection collection, CollectionPanelDecorator decorator) {
        super(collection, decorator);
    }

    /**
     * Commits any cell edit still in progress, so the typed value reaches its item before the
     * contents are used.
     */
    public void validateContents() throws Exception {
        if (_tree.getCellEditor() != null) {
            _tree.getCellEditor().stopCellEditing();
        }
    }

    public void dialogClosing() {
        super.dialogClosing();

        // Dispose the table explicitly.
        UIUtils.diposeJTable(_tree);
    }

    public void panelVisible() {

        super.panelVisible();

    }

    public Component getInitialFocus() {
        return _tree;
    }

    String getHelpTopic() {
        return getDecorator().getSummaryHelpTopic();
    }

    String getDescription() {
        return getDecorator().getSummaryDescription();
    }

    /**
     * Builds the tree table over the collection and returns it wrapped in a scroll pane, while the
     * table itself is kept in _tree.
     */
    Component createTreeComponent() {
        Collection collection = getCollection();
        CollectionPanelDecorator decorator = getDecorator();
        CollectionTreeTableModel model = new CollectionTreeTableModel(collection, decorator);

        JFastTreeTable fastTree;

        // Column 0 is the tree column, so an editable first column needs the table subclass that
        // takes a column-0 editor. With the base decorator, getTableCellEditor(0) returns null
        // because only INDEX_COMPONENT (2) gets an editor.
        if (decorator.isColumnEditable(0)) {
            fastTree = new EditableFastTreeTable(model, decorator.getTableCellEditor(0));
        } else {
            fastTree = new JFastTreeTable(model);
        }

        UIUtils.initializeJTable(fastTree);
        fastTree.getTableHeader().setReorderingAllowed(false);

        ItemTreeCellRenderer treeCellRenderer = new ItemTreeCellRenderer(decorator, fastTree);
        fastTree.getTree().setCellRenderer(treeCellRenderer);
        fastTree.getTree().setRootVisible(false);
        int visibleRowCount = decorator.getVisibleRowCount(collection);
        fastTree.getTree().setVisibleRowCount(visibleRowCount);
        // The viewport fits exactly the requested rows. With the default of 5 rows and a row
        // height of 16, for example, it is 400 by 80 pixels.
        int viewportHeight = fastTree.getRowHeight() * visibleRowCount;
        fastTree.setPreferredScrollableViewportSize(new Dimension(400, viewportHeight));


        // DefaultTreeCellEditor takes the tree's renderer to draw the node icon beside the edit
        // field, so the same renderer instance is passed.
        if (decorator.isColumnEditable(0)) {

            // Switch tree to Editable mode.
            fastTree.getTree().setEditable(true);
            fastTree.getTree().setCellEditor(new DefaultTreeCellEditor(fastTree.getTree(), treeCellRenderer));

        }

        // This count must not exceed the table's own column count, which the model also takes from
        // the decorator; getColumn(i) fails for an index past the last column.
        int columnCount = decorator.getColumnCount(getCollection());

        // initialize all columns, start from 1 because column 0 is the
        // treecolumn.
        for (int i = 1; i < columnCount; i++) {
            TableColumn column = fastTree.getColumnModel().getColumn(i);

            // A null renderer keeps the table's default one, and the base decorator returns null
            // for every column.
            TableCellRenderer renderer = decorator.getTableCellRenderer(i);
            if (renderer != null)
                column.setCellRenderer(renderer);

            if (decorator.isColumnEditable(i)) {
                column.setCellEditor(decorator.getTableCellEditor(i));
            }
        }

        // Tree selection events go to the same listener that the edit button uses.
        fastTree.getTree().getSelectionModel().addTreeSelectionListener(getListener());

        JScrollPane scrollPane = new JScrollPane(fastTree);
        // _tree is assigned only after the table is fully configured.
        _tree = fastTree;
        return scrollPane;
    }

    Component getItemLabelFor() {
        return _tree;
    }

    /**
     * Create the content of this panel using the variable components.
     * 
     * @param treeComponent
     * @param southContent
     * @param bar
     * @param itemPromptComponent
     * 
     */
    Component createLayout(Component treeComponent, Container southContent, Container bar, Component itemPromptComponent) {

        // The edit button starts disabled, and selectedItemChanged enables it once an item is
        // selected.
        if (getDecorator().isEditSupported()) {
            JButton advanced = CollectionUIUtils.createButton(CollectionUtils.getTranslatedString("EDIT_LABEL"), false);
            southContent.add(advanced);
            _advanced = advanced;
            _advanced.addActionListener(getListener());
        }

        // The prompt goes on top and the button bar is pinned to the top of the east edge. The
        // table fills the center, with the south buttons right-aligned below it.
        JPanel all = new JPanel(new BorderLayout(3, 3));
        JPanel center = new JPanel(new BorderLayout(3, 3));
        center.add(BorderLayout.CENTER, treeComponent);
        center.add(BorderLayout.SOUTH, CollectionUIUtils.stickToEast(southContent));
        all.add(BorderLayout.NORTH, itemPromptComponent);
        all.add(BorderLayout.EAST, CollectionUIUtils.stickToNorth(bar));
        all.add(BorderLayout.CENTER, center);
        return all;
    }

    /**
     * Selects the root's first child, if there is one. The root row is hidden, so the path made of
     * root and child is the first visible row; an empty collection leaves the selection alone.
     */
    void selectFirstItem() {
        TreeTableModel model = (TreeTableModel) _tree.getTree().getModel();
        Object root = model.getRoot();
        if (model.getChildCount(root) > 0) {
            setSelection(new TreePath(new Object[] { root, model.getChild(root, 0) }));
        }
    }

    JTree getTree() {
        return _tree.getTree();
    }

    /**
     * Clears the selection and adds the row of each given path, scrolling only to the first. Rows
     * are looked up when the runnable runs, so they match the tree as it is then.
     */
    void setSelection(final TreePath paths[]) {
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                _tree.getSelectionModel().clearSelection();

                JTree tree = getTree();

                for (int i = 0; i < paths.length; i++) {
                    int index = tree.getRowForPath(paths[i]);
                    _tree.getSelectionModel().addSelectionInterval(index, index);
                    if (i == 0) {
                        // This should be the content to make visible.
                        _tree.scrollToVisible(index, 0);
                    }
                }
            }
        });
    }

    /**
     * Set as the current selection the specified path. The selection is applied later on the event dispatch thread.
     * 
     * @param path
     */
    void setSelection(final TreePath path) {
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                // The anchor is set before the selection, so a later shift-selection extends from
                // this row.
                int index = getTree().getRowForPath(path);

                _tree.getSelectionModel().setAnchorSelectionIndex(index);
                _tree.getSelectionModel().setSelectionInterval(index, index);
                _tree.scrollToVisible(index, 0);
            }
        });
    }

    /**
     * Set the focus to the specified button later on the event dispatch thread, if the button is enabled.
     */
    void setFocus(final JButton button) {
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                if (button.isEnabled())
                    button.requestFocus();
            }

        });

    }

    /**
     * Enables the edit button only while an item is selected, and does nothing when editing is
     * unsupported.
     */
    void selectedItemChanged(Item item) {
        if (_advanced != null) {
            _advanced.setEnabled(item != null);
        }
    }

    /**
     * Multi selection edit is not supported.
     * 
     * @param event
     * @param items
     * @param itemHolder
     * @return
     */
    boolean actionPerformed(ActionEvent event, Item[] items, ItemHolder itemHolder) {
        // Any cell edit in progress is committed first, so the clone made below starts from
        // current values.
        if (_tree.getCellEditor() != null) {
            _tree.getCellEditor().stopCellEditing();
        }
        // Only the edit button is handled here; events from any other source return false.
        if (_advanced == event.getSource()) {
            int row = _tree.getSelectedRow();
            // Only the first selected item is edited.
            Item item = items[0];
            // The dialog works on a clone, so cancelling leaves the original untouched, and sync
            // copies changes back only when the dialog succeeds.
            Item copy = item.cloneItem();
            ItemPanel itemPanel = createItemPanel(copy, itemHolder, getDecorator());
            String helpID = HelpUtils.getHelpID(itemPanel);
            // The base flags are 3, and 4 is ORed in only when the item panel has a help ID,
            // giving 7.
            int dialogFlags = 3;
            if (helpID != null)
                dialogFlags |= 4;
            JEWTDialog dialog = JEWTDialog.createDialog(this, getDecorator().getEditTitle(), dialogFlags);
            dialog.setContent(itemPanel);
            boolean success = dialog.runDialog();
            if (success) {
                try {
                    item.sync(copy);
                } catch (Exception ex) {
                    // A failed sync is shown in an error box titled like the edit dialog.
                    MessageDialog.error(this, ex.getMessage(), getDecorator().getEditTitle(), null);
                }
            }
            // The row recorded before the dialog opened is reselected afterwards, and focus
            // returns to the edit button.
            setSelection(_tree.getTree().getPathForRow(row));
            _advanced.requestFocus();

            return true;
        }

        return false;
    }
}
