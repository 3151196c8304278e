package oracle.adfdt.view.ui.collection;

/**
 Specialized item class that indicates whether or not this item can be sorted
 as well as the sort value used for the item.
 */
public abstract class SortableItem extends Item
{
  /** Property key for sort property */
  public static final String PROPERTY_SORT_PROPERTY = "sortProperty";

  /** Property key for sortable */
  public static final String PROPERTY_SORTABLE = "sortable";

  /**
    Sets the sort property used for the item
   @param sortProperty The property used by the collection to sort the item.
   */
  public void setSortProperty(String sortProperty)
  {
    // Update the property
    String oldValue = _sortProperty;
    _sortProperty = sortProperty;
    // A null old value always fires, even when the new value is also null; a change from a value
    // to null fires as well.
    if (oldValue == null || !oldValue.equals(sortProperty))
      {
        firePropertyChange(PROPERTY_SORT_PROPERTY,
                           oldValue, _sortProperty);
      }
  }

  /**
   Return the string used to sort this Item.
   @return The sort string used for comparing the item
   */
  public String getSortProperty()
  {
    return _sortProperty;
  }

  /**
   Sets whether this item is sortable
   @param sortable The boolean defining whether this item is sortable
   */
  public void setSortable(boolean sortable)
  {
    // Update the property
    Boolean oldValue = _sortable;
    _sortable = sortable;
    // Fires on every call, even when the flag does not change; the old value is boxed to a
    // Boolean.
    firePropertyChange(PROPERTY_SORTABLE, oldValue, sortable);
  }

  /**
   Returns whether an item is sortable or not
   @return An boolean that defines whether this item can be sorted
   */
  public boolean isSortable()
  {
    return _sortable;
  }


  // Instance data
  private String _sortProperty;
  /**
   * New items start unsortable, with a null sort property.
   */
  private boolean _sortable;
}
