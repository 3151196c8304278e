/*
 * Exposes an ItemHolder as a Swing tree in which each holder's children are its items and anything
 * that is not an ItemHolder is a leaf. The model registers itself as a property change listener on
 * the root and, recursively, on every holder beneath it. It then turns those property events into
 * tree model events. An "items" change triggers a structure change from the root and moves the
 * listeners from the old item list to the new one. Any other property change reports the changed
 * node as changed. Editing through valueForPathChanged is rejected.
 */
package oracle.adfdt.view.ui.collection;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import oracle.bali.share.event.ListenerManager;

/**
 * Tree model used by the Collection Summary panel. This model is sensitive to PropertyChangeEvent as this is the event type fired by Item when the
 * item details are changed.
 * 
 */
class CollectionTreeModel implements PropertyChangeListener, TreeModel {
    private ItemHolder _itemHolder;
    /**
     * Created by the first addTreeModelListener; while it is null, events are dropped.
     */
    private ListenerManager _listeners;

    public CollectionTreeModel(ItemHolder itemHolder) {
        _itemHolder = itemHolder;
        // Every holder present now gets this listener here; holders added later are picked up only
        // through an "items" event.
        _addListeners(_itemHolder, this);
    }

    public ItemHolder getItemHolder() {
        return _itemHolder;
    }

    public Object getRoot() {
        return _itemHolder;
    }

    /**
     * The index must lie within the holder's item list, otherwise the list itself throws.
     */
    public Object getChild(Object parent, int index) {
        if (parent instanceof ItemHolder) {
            return ((ItemHolder) parent).getItems().get(index);
        }
        return null;
    }

    public int getChildCount(Object object) {
        if (object instanceof ItemHolder) {
            return ((ItemHolder) object).getItems().size();
        }
        return 0;
    }

    /**
     * A holder with no items also counts as a leaf.
     */
    public boolean isLeaf(Object object) {
        if (object instanceof ItemHolder) {
            return (((ItemHolder) object).getItems().size()) == 0;
        }
        return true;
    }

    /**
     * Always throws IllegalStateException; cell edits reach items through setValueAt in the table
     * model subclass.
     */
    public void valueForPathChanged(TreePath path, Object value) {
        throw new IllegalStateException("valueForPathChanged not supported");
    }

    public int getIndexOfChild(Object parent, Object object) {
        if (parent instanceof ItemHolder) {
            return ((ItemHolder) parent).getItems().indexOf(object);
        }

        return -1;
    }

    public void addTreeModelListener(TreeModelListener listener) {
        if (_listeners == null) {
            _listeners = new ListenerManager();
        }
        _listeners.addListener(listener);
    }

    public void removeTreeModelListener(TreeModelListener listener) {
        if (_listeners != null) {
            _listeners.removeListener(listener);
        }
    }

    public void propertyChange(PropertyChangeEvent event) {
        String propertyName = event.getPropertyName();
        // For any property other than "items", the source is cast to ItemHolder. The path is built
        // by walking getParent up to a holder whose parent is null, so an item directly under the
        // root gives [root, item].
        if (!"items".equals(propertyName)) {
            ItemHolder source = (ItemHolder) event.getSource();
            // build the path to this node.
            ArrayList list = new ArrayList();
            while (source != null) {
                list.add(0, source);
                source = source.getParent();
            }
            Object[] path = list.toArray();
            _fireEvent(new TreePath(path), false);
            return;
        }

        // Refresh the tree from the root
        ItemHolder root = (ItemHolder) getRoot();
        // A structure change at the root makes listeners reload the whole tree.
        _fireEvent(new TreePath(new Object[] { root }), true);

        // Old items lose this listener before new items gain it, so an item present in both lists
        // keeps exactly one registration. A null list is skipped.
        _removeListeners((List) event.getOldValue(), this);
        _addListeners((List) event.getNewValue(), this);
    }

    /**
     * Recurses depth-first through nested item lists, so every holder in the subtree gets the
     * listener.
     */
    private void _addListeners(ItemHolder itemHolder, PropertyChangeListener listener) {
        itemHolder.addPropertyChangeListener(listener);
        _addListeners(itemHolder.getItems(), listener);
    }

    private void _removeListeners(ItemHolder itemHolder, PropertyChangeListener listener) {
        itemHolder.removePropertyChangeListener(listener);
        _removeListeners(itemHolder.getItems(), listener);
    }

    @SuppressWarnings("unchecked")
    private void _addListeners(List list, PropertyChangeListener listener) {
        if (list == null)
            return;

        for (ItemHolder itemHolder : (List<ItemHolder>) list) {
            _addListeners(itemHolder, listener);
        }
    }

    @SuppressWarnings("unchecked")
    private void _removeListeners(List list, PropertyChangeListener listener) {
        if (list == null)
            return;

        for (ItemHolder itemHolder : (List<ItemHolder>) list) {
            _removeListeners(itemHolder, listener);
        }
    }

    private void _fireEvent(TreePath treePath, boolean isStructuralChange) {
        if (_listeners == null)
            return;

        // One event object is shared by all listeners.
        TreeModelEvent event = new TreeModelEvent(this, treePath);
        Enumeration listeners = _listeners.getListeners();
        if (listeners != null) {
            while (listeners.hasMoreElements()) {
                TreeModelListener listener = (TreeModelListener) listeners.nextElement();
                if (isStructuralChange) {
                    listener.treeStructureChanged(event);
                } else {
                    listener.treeNodesChanged(event);
                }
            }
        }
    }
}
