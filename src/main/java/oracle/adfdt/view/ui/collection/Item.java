package oracle.adfdt.view.ui.collection;

/** 
 * An abstract base class representing an individual item.
 * Clients of Item should extend this class and implement 2 methods:  
 * - cloneItem ()
 * - sync ()
 */
public abstract class Item extends ItemHolder {
  /**
   * Fired when the itemLabelValue property on an item changes
   */
  public static final String PROPERTY_ITEM_LABEL_VALUE = "itemLabelValue";

  /**
   * Fired when the value property on an item changes
   */
  public static final String PROPERTY_VALUE = "value";

  /**
   * Fired when the component property on an item changes
   */
  public static final String PROPERTY_COMPONENT = "component";

  /**
   * Get the itemLabelValue.
   * @return itemLabelValue
   */
  public String getItemLabelValue() {
    return _itemLabelValue;
  }

  /**
   * Set the itemLabelValue.
   * @param value itemLabelValue
   */
  public void setItemLabelValue(String value) {
    String oldVal = _itemLabelValue;
    this._itemLabelValue = value;

    // A null old value always fires, even when the new one is null too; otherwise an event fires
    // only on a real change.
    if (oldVal == null || !oldVal.equals(_itemLabelValue)) {
      firePropertyChange(PROPERTY_ITEM_LABEL_VALUE, oldVal, _itemLabelValue);
    }
  }

  /**
   * Get the value.
   * @return value
   */
  public String getValue() {
    return _value;
  }

  /**
   * Set the value.
   * @param value value
   */
  public void setValue(String value) {
    String oldValue = _value;
    this._value = value;

    // Same rule as the label: null old value fires, otherwise only a change does.
    if (oldValue == null || !oldValue.equals(_value)) {
      firePropertyChange(PROPERTY_VALUE, oldValue, _value);
    }
  }

  /**
   * Get the component.
   * @return component
   */
  public String getComponent() {
    return _component;
  }

  /**
   * Set the component.
   * @param value component
   */
  public void setComponent(String value) {
    String oldComp = _component;
    this._component = value;

    // Same rule as the label: null old value fires, otherwise only a change does.
    if (oldComp == null || !oldComp.equals(_component)) {
      firePropertyChange(PROPERTY_COMPONENT, oldComp, _component);
    }
  }

  /**
   * Clones the object. This method should not return the same object.
   * @return the cloned object.
   */
  public abstract Item cloneItem();

  /**
   * Sync the attribute value between the 2 objects.
   * @param item
   */
  public abstract void sync(Item item);

  private String _component;
  private String _itemLabelValue;
  private String _value;
}
