package oracle.adfdt.view.ui.collection;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** 
 * An abstract base class representing an individual items.
 * Clients of ItemHolder should extend this class and implement 3 methods:  
 * - commit ()
 * - group ()
 * - ungroup ()
 */
public abstract class ItemHolder {
  /**
   * Fired when the items property on an item changes
   */
  public static final String PROPERTY_ITEMS = "items";
  
  /**
   * Move the item up
   */
  public static final int MOVE_UP = 0;

  /**
   * Move the item to top
   */
  public static final int MOVE_TOP = 1;
  
  /**
   * Move the item down
   */
  public static final int MOVE_DOWN = 2;

  /**
   * Move the item to bottom
   */ 
  public static final int MOVE_BOTTOM = 3;

  /**
   * Creates a new ItemHolder.
   */
  public ItemHolder() {
    // Runs in the base constructor, so subclass constructors can already fire events.
    initialize ();
  }
 
  /**
   * Commits the changes held by this object.
   */
  public abstract void commit () throws Exception;

  /**
   * Group a set of items into a new item. 
   * @param items
   * @return the new item
   */
  public abstract Item group (Item[] items);

  /**
   * Ungroup the item
   * @param item
   */
  public abstract void ungroup (Item item);

  /**
   * Get parent object.
   * @return parent
   */
  public ItemHolder getParent () {
    return _parent;
  }

  /**
   * Returns the child items of this object.
   * @return items
   */
  public List getItems () {
    // Created lazily and returned live; changes made through this list fire no event.
    if (_items == null) {
      _items = new ArrayList<>();
    }
    return _items;
  }

  /**
   * Sets the child items of this objects.
   * @param items
   */
  public void setItems (List items) {
    // Only this identical constant is replaced, with a mutable list so later edits work; other
    // lists are kept as given.
    if (items == Collections.EMPTY_LIST)
      items = new ArrayList<>();
    // Old list is copied before the swap; if old and new are equal element by element, no event
    // fires.
    List oldItems = clone (_items);
    this._items = items;
    int count = (_items == null) ? 0 : _items.size ();
    // Every child gets this holder as parent; children dropped from the list keep their old
    // parent.
    for (int i = 0; i < count; i++) {
      ItemHolder item = (ItemHolder) _items.get (i);
      item._setParent (this);
    }
    firePropertyChange (PROPERTY_ITEMS, oldItems, _items);
  }

  /**
   * Moves the set of items within this parent group by the direction specified.
   * @param items
   * @param direction
   */
  public void move (Item[] items, int direction) {
    int count = items.length;
    // Works on a copy and calls setItems once, so one event fires; an unknown direction changes
    // nothing.
    List list = clone (getItems ());

    switch (direction) {
    case MOVE_UP:
      // Items move in list order, one step each; an item blocked at the top, or below another
      // blocked item, stays. [a,b,c] moving {b,c} up gives [b,c,a]; [a,b,c,d] moving {a,b,d}
      // gives [a,b,d,c].
      items = _sortByIndex (items, list);
      int limit = 0;
      for (int i = 0; i < count; i++) {
        int index = list.indexOf (items[i]);
        if (index - 1 >= limit) {
          list.remove (index);
          list.add (index - 1, items [i]);
          limit = index;
        } else {
          limit = index + 1;
        }
      }
      setItems (list);
      break;

    case MOVE_DOWN:
      // Runs from the bottom so a block keeps its order. [a,b,c] moving {a,b} down gives [c,a,b].
      items = _sortByIndex (items, list);
      int bottom = list.size () - 1;
      for (int i = count - 1; i >= 0; i--) {
        int index = list.indexOf (items[i]);
        if (index + 1 <= bottom) {
          list.remove (index);
          list.add (index + 1, items [i]);
          bottom = index;
        } else {
          bottom = index - 1;
        }
      }
      setItems (list);
      break;

    case MOVE_TOP:
      // Items end at positions 0 to count-1 in array order.
      for (int i = 0; i < count; i++) {
        list.remove (items[i]);
        list.add (i, items [i]);
      }
      setItems (list);
      break;

    case MOVE_BOTTOM:
      // Items are appended in array order, so the last one ends at the bottom.
      for (int i = 0; i < count; i++) {
        list.remove (items[i]);
        list.add (items [i]);
      }
      setItems (list);
      break;
    }
  }

  private static Item[] _sortByIndex (Item[] items, final List list) {
    Item[] sorted = items.clone ();
    Arrays.sort (sorted, (a, b) -> list.indexOf (a) - list.indexOf (b));
    return sorted;
  }

  /**
   * Delete the set of items.
   * @param items
   */
  public void delete (Item[] items) {
    List deleteList = Arrays.asList (items);
    List list = clone (getItems ());
    // Removes every element equal to any given item.
    list.removeAll (deleteList);
    setItems (list);
  }

  /**
   * Adds a listener notified whenever an event is fired.
   */
  public void addPropertyChangeListener (PropertyChangeListener listener) {
    _support.addPropertyChangeListener (listener);
  }

  /**
   * Removes a listener from being notified of events.
   */
  public void removePropertyChangeListener (PropertyChangeListener listener) {
    _support.removePropertyChangeListener (listener);
  }

  /**
   * Helper method to fire event to all registered listeners.
   * @param property the changed property
   * @param oldVal the old value
   * @param newVal the new value
   */
  protected void firePropertyChange (String property, Object oldVal, Object newVal) {
    _support.firePropertyChange (property, oldVal, newVal);
  }

  /**
   * Checks that every element of the array is among the current items.
   * @param list
   * @return true if all elements are contained
   */
  boolean checkItems (Item[] list) {
    List itemList = getItems ();
    for (int i = 0; i < list.length; i++) {
      if (!itemList.contains (list [i]))
        return false;
    }
    return true;
  }

  /**
   * Clones the List object.
   * @return a cloned object.
   */
  List clone (List list) {
    // Shallow copy; null stays null, so setItems may report a null old value.
    if (list == null)
      return null;
    List clonedList = new ArrayList<>();
    clonedList.addAll (list);
    return clonedList;
  }

  private void _setParent (ItemHolder parent) {
    _parent = parent;
  }

  private void initialize () {
    _support = new PropertyChangeSupport (this);
  }

  private ItemHolder _parent;
  private List _items;
  private PropertyChangeSupport _support;
}
