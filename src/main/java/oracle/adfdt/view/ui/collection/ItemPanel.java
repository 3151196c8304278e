package oracle.adfdt.view.ui.collection;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import oracle.bali.xml.gui.swing.util.UIUtils;

/**
 * This is the editor panel for a Item type. Subclasses should
 * update updateItem() to update the editor pane. The subclass can fill
 * in the components that it needs to display the extra componentry for
 * the Item type.
 */
public class ItemPanel extends JPanel
{

  /**
   Create a new ItemPanel
   @param item The item to display in the item panel
   @param itemHolder The item holder
   @param decorateForType The decorator used
   */
  public ItemPanel(Item item,
                   ItemHolder itemHolder,
                   CollectionPanelDecorator decorateForType)
  {
    // The listener is created before initContent() because the text fields built there attach it
    // at creation, and the decorator is set first because the content asks it for labels.
    // initContent() runs before setItem() so that updateItem() finds the controls built; until
    // then getItem() is null, so labels and the renderer are built with no item.
    super();
    _parent = itemHolder;
    _decorator = decorateForType;
    _listener = new Listener();
    setLayout(new BorderLayout());
    initContent();
    setItem(item);
  }

  /**
   Commit the pending changes of the item, if there is one
   @exception Exception If the item cannot be committed
   */
  public void commit() throws Exception
  {
    if (getItem() != null)
      {
        getItem().commit();
      }
  }

  /**
   Set the item for the panel. The panel will flush thru to its
   item
   @param item The item that holds the data
   */
  public void setItem(Item item)
  {
    // Change the object
    if (_item != item)
      {
        // Stop listening to existing object
        if (_item != null)
          {
            // Detach from the old item so its later changes no longer refresh this panel.
            _item.removePropertyChangeListener(_listener);
          }

        // Start listening on the new object
        _item = item;
        if (_item != null)
          {
            _item.addPropertyChangeListener(_listener);
          }

        // Update the renderer if it exists
        if (_renderer != null)
          {
            // The renderer was created with no item during construction, so it gets every new item
            // here.
            _renderer.setItem(item);
          }
        // Update the panel with the new object
        updateItem(item);
      }
  }

  /**
   Get the item for the panel
   @return Item The item that holds the data.
   */
  public Item getItem()
  {
    return _item;
  }

  /**
    Get the item holder
   @return ItemHolder
   */
  public ItemHolder getItemHolder()
  {
    return _parent;
  }

  public CollectionPanelDecorator getDecorator()
  {
    return _decorator;
  }

  /**
   Return the start focus component for this panel
   @return The component that should be given the start focus
   */
  public Component getInitialFocus()
  {
    return getInitialFocus(_headerPanel);
  }


  /**
   Update any gui components
   @param item The item change to perform
   */
  public void updateItem(Item item)
  {
    // Nothing to update until the content has been created
    if (_headerPanel == null)
      {
        // Reached when updateItem() is called before the content exists, for example from a
        // subclass during construction.
        return;
      }

    // Let the listener know the container is changing the data in the panel
    // don't want updates to happen when the data is changing because
    // it causes unexpected model updates especially for changing strings
    _changingItem = true;
    try
      {
        if (item != null)
          {
            // Set the header value
            updateItemDisplayValueComponent(_headerPanel, item,
                                            item.getItemLabelValue(),
                                            _headerLabel);

            // Set the ability to sort
            _updateSort(item);

            // Update the value text field
            updateValueComponent(_valuePanel, item, item.getValue(), _valueLabel);

            // Update the component combobox
            updateComponentCombobox(_component, item, item.getComponent(),
                                    _componentLabel);

            // Update any extra components
            // Extra components are updated after the fixed ones, with the same item, which may be
            // null.
            updateExtraComponent(_extra, item);

            // Update any extra components
            updateExtraLabelFieldComponents(_extraLabelFieldComponents, item);
          }
        else
          {
            // Clear the display value
            updateItemDisplayValueComponent(_headerPanel, item, null, _headerLabel);

            // Set the ability to sort
            _updateSort(null);

            // Disable the text field to prevent editing
            updateValueComponent(_valuePanel, item, null, _valueLabel);

            // Update the component combobox
            updateComponentCombobox(_component, item, null, _componentLabel);

            // Update any extra components
            updateExtraComponent(_extra, item);

            // Update any extra components
            updateExtraLabelFieldComponents(_extraLabelFieldComponents, item);
          }
      }
    finally
      {
        // Changing is done
        _changingItem = false;
      }
  }

  protected Component createValueComponent(JLabel label)
  {
    // Create a new text field for editing the value
    JTextField editor = new JTextField(20);
    editor.getDocument().addDocumentListener(_listener);
    label.setLabelFor(editor);
    return editor;
  }

  protected Component createItemDisplayValueComponent(JLabel label)
  {
    // Create a new text field for editing the item value
    JTextField editor = new JTextField(20);
    editor.getDocument().addDocumentListener(_listener);
    label.setLabelFor(editor);
    return editor;
  }

  protected Component getInitialFocus(Component defaultComponent)
  {
    return defaultComponent;
  }


  /**
   Cretes the component that will display the sort property to use.
   The default implementation uses a JTextField.
   @return The component that displays the sort property.
   */
  protected Component createSortPropertyComponent(JLabel label)
  {
    // Create a new text field for editing the value
    JTextField sortPropertyComponent = new JTextField(20);
    sortPropertyComponent.getDocument().addDocumentListener(_listener);
    label.setLabelFor(sortPropertyComponent) ;
    return sortPropertyComponent;
  }

  /**
   Update the value component
   */
  protected void updateValueComponent(Component component, Item item,
                                      String value,
                                      JLabel label)
  {
    // A component supplied by a subclass that is not a JTextField only gets its enabled state
    // here; the value is not shown.
    if (component instanceof JTextField)
      {
        ((JTextField)(component)).setText(value);
      }

    boolean hasItem = (item != null);
    component.setEnabled(hasItem);
    // The label is greyed out together with its field.
    label.setEnabled(component.isEnabled());

  }

  /**
    Update the display value component
   */
  protected void updateItemDisplayValueComponent(Component component,
                                                 Item item,
                                                 String value,
                                                 JLabel label)
  {
    if (component instanceof JTextField)
      {
        ((JTextField)component).setText(value);
      }

    boolean hasItem = (item != null);
    component.setEnabled(hasItem);
    label.setEnabled(component.isEnabled());

  }

  /**
    Update the sort property component
   */
  protected void updateSortPropertyComponent(Component component,
                                                 Item item,
                                                 String value,
                                                 JLabel label)
  {
    if (component instanceof JTextField)
      {
        ((JTextField)component).setText(value);
      }

    boolean hasItem = (item != null);
    component.setEnabled(hasItem);
    label.setEnabled(component.isEnabled());

  }

  /**
    Update the isSortabel checkbox component
   */

  protected void updateSortCheckbox(JCheckBox component,
                                   Item item,
                                   boolean value)
  {
    component.setSelected(value);
    boolean hasItem = (item != null);
    component.setEnabled(hasItem);
  }

  /**
   Show the list of available components and highlight the selected component
   If there is no selected component then the selected item is blank
   */
  protected void updateComponentCombobox(JComboBox component, Item item,
                                         String value,
                                         JLabel label)
  {
    boolean found = false;
    // The model is rebuilt from the decorator on every update, so the choices can differ per item.
    Object[] items =
      getDecorator().getAvailableComponents(item).toArray();

    // Sets the found components
    component.setModel(new DefaultComboBoxModel(items));

    // First we find the index of the item that is selected
    // If we can't find the selected then default to null
    for (int i = 0; i < component.getItemCount(); i++)
      {
        // A null value matches no entry, so a null or unknown value leaves nothing selected rather
        // than a stale choice.
        if (component.getItemAt(i).equals(value))
          {
            component.setSelectedIndex(i);
            found = true;
            break;
          }
      }
    if (found == false)
      {
        component.setSelectedItem(null);
      }

    boolean hasItem = (item != null);
    component.setEnabled(hasItem);
    // The label follows the item's presence directly, not the combo's enabled state.
    label.setEnabled(hasItem);
  }

  /**
   Return an array of components that need to be added (in order) to the
   panel. All additional components (both the JLabel and the JTextField) must
   be added
   @return An object array of components needing to be added to the panel
   */
  protected Component[] getExtraLabelFieldComponents()
  {
    // Called once, while the content is built; the components are added to the label-field
    // container in array order. Null means none, and the same array, possibly null, is later
    // passed to updateExtraLabelFieldComponents().
    return null;
  }

  /**
   Update any extra components needed by the subclasses. Subclasses
   should return their own component in getExtraLabelFieldComponents
   and then update that compoenent here. This method will be called
   after fixed components in this dialog are updated.
   */
  protected void updateExtraLabelFieldComponents(Component[] extraLabelFields,
                                                 Item item)
  {
  }

  /**
   Get an extra component needed by the subclasses. Subclasses
   should return their own component.
   */
  protected Component getExtraComponent()
  {
    // Called once during construction; a non-null result is placed below the sort panel.
    return null;
  }

  /**
    Update any extra components
   */
  protected void updateExtraComponent(Component extra, Item item)
  {
  }


  /**
   Fill in the components for the panel
   */
  protected void initContent()
  {
    // Create the contents
    Component content = _createContent();

    // Added as the BorderLayout center, so the content fills the panel.
    add("Center", content);
  }

  protected boolean isChangingItem()
  {
    // True only while updateItem() is writing into the controls; subclasses can check it to ignore
    // events that fires.
    return _changingItem;
  }

  // Create the correct control for the panel
  private Component _createContent()
  {
    // Every control starts disabled and is enabled by updateItem() once an item is set.
    Container content = UIUtils.createLabelFieldContainer();

    // Create the values for header label and component
    String headerValueLabel = getDecorator().getItemLabelValueLabelString(getItem());
    JLabel headerLabel = CollectionUIUtils.createLabel(headerValueLabel);

    // Create the value text field or support custom one from subclasses
    headerLabel.setEnabled(false);
    Component headerComponent = createItemDisplayValueComponent(headerLabel);
    headerComponent.setEnabled(false);

    // Create the value for the value
    String valueLabel = getDecorator().getItemLabelString(getItem());
    JLabel valueLabelComponent = CollectionUIUtils.createLabel(valueLabel);

    // Create the value text field or support custom one from subclasses
    valueLabelComponent.setEnabled(false);
    Component valueComponent =
     createValueComponent(valueLabelComponent);
    valueComponent.setEnabled(false);

    // Create the value for the component
    String componentLabel = getDecorator().getComponentLabelString(getItem());
    JLabel componentComponentLabel = CollectionUIUtils.createLabel(componentLabel);

    // Create the combo box for components
    componentComponentLabel.setEnabled(false);
    Object[] items = getDecorator().getAvailableComponents().toArray();

    // Create the component
    JComboBox componentCombo = new JComboBox(items);

    // For rendering of list elements provide a custom combobox renderer
    _renderer = new ItemListCellRenderer(getItem(), getDecorator());
    componentCombo.setRenderer(_renderer);

    // Add to the content and labels
    componentComponentLabel.setLabelFor(componentCombo);
    // The combo listener is attached only at the end, so this initial blank selection fires no
    // update to an item.
    componentCombo.setSelectedItem(null);
    componentCombo.setEnabled(false);

    // Add to the content
    content.add(headerLabel);
    content.add(headerComponent);
    content.add(valueLabelComponent);
    content.add(valueComponent);
    content.add(componentComponentLabel);
    content.add(componentCombo);

    // Create the sorting checkbox
    String sortItemCheckBoxLabel = getDecorator().getIsSortableLabelString(getItem());
    JCheckBox isSortableItemCheckBox = CollectionUIUtils.createCheckBox(sortItemCheckBoxLabel, false);
    isSortableItemCheckBox.setEnabled(false);

    // Create the sort property string
    String sortPropertyString = getDecorator().getSortPropertyLabelString(getItem());
    JLabel sortPropertyStringComponent = CollectionUIUtils.createLabel(sortPropertyString);
    sortPropertyStringComponent.setEnabled(false);
    Component sortPropertyComponent = createSortPropertyComponent(sortPropertyStringComponent);
    sortPropertyComponent.setEnabled(false);
    Container indentedSortPanel = UIUtils.createLabelFieldContainer();
    indentedSortPanel.add(sortPropertyStringComponent);
    indentedSortPanel.add(sortPropertyComponent);
    Component sortPanel =
      CollectionUIUtils.createIndentedComponent(isSortableItemCheckBox, indentedSortPanel);

    // Store the sortable components
    _sortProperty = sortPropertyComponent;
    _isSortable = isSortableItemCheckBox;
    _isSortable.addItemListener(_listener);

    // Create any other components that subclasses need
    Component[] fields = getExtraLabelFieldComponents();
    if (fields != null)
      {
        for (int i = 0; i < fields.length; i++)
          {
            content.add(fields[i]);
          }
      }
    _extraLabelFieldComponents = fields;

    // Create the sort panel
    JPanel tmpSortPanel = new JPanel(new BorderLayout(0,5));
    // The label-field rows sit on top at their preferred height, with the sort panel under them;
    // an extra component is wrapped the same way below that.
    tmpSortPanel.add("North", content);
    tmpSortPanel.add("Center", sortPanel);
    content = tmpSortPanel;

    // Create the extra one-component for the type
    Component extra = getExtraComponent();
    if (extra != null)
      {
        JPanel tmpPanel = new JPanel(new BorderLayout(0,5));
        tmpPanel.add("North", content);
        tmpPanel.add("Center", extra);
        content = tmpPanel;
      }
    _extra = extra;

    _headerPanel = headerComponent;
    _valuePanel = valueComponent;
    _component = componentCombo;
    _component.addItemListener(_listener);
    _headerLabel = headerLabel;
    _valueLabel = valueLabelComponent;
    _componentLabel = componentComponentLabel;
    _sortPropertyLabel = sortPropertyStringComponent;
    _sortPanel = sortPanel;

    return content;

  }

  private void _updateSort(Item item)
  {
    boolean sortSupported = getDecorator().isSortingSupported(getItem());
    // The whole sort area is hidden when the decorator does not support sorting; the sort controls
    // are then left as they are.
    _sortPanel.setVisible(sortSupported);

    if (sortSupported)
      {
        // Update the sort property
        String sortProperty = (item instanceof SortableItem)?
                              ((SortableItem)item).getSortProperty() : null;
        updateSortPropertyComponent(_sortProperty, item, sortProperty, _sortPropertyLabel);

        // Update the sortable checkbox
        boolean sortable =  (item instanceof SortableItem)?
                              ((SortableItem)item).isSortable() : false;
        updateSortCheckbox(_isSortable, item, sortable);
      }
  }

  /**
   Listen for document, item and property changes
   */
  private class Listener implements DocumentListener, ItemListener,
                                    PropertyChangeListener
  {

    public void propertyChange(PropertyChangeEvent event)
    {
      // Do not update the panel if the panel is making changes to the item
      if ((_changingItem) || (getItem() == null) ||
          (_changingControls))
        {
          return;
        }

        // Update the item from this notification
        Object source = event.getSource();
        // Only changes from the current item refresh the panel.
        if (source == getItem())
          {
            updateItem(getItem());
          }
    }


    /**
     Listen for checkbox and combo boxes
     */
    public void itemStateChanged(ItemEvent event)
    {
      // Update the document item
      if ((_changingItem) || (getItem() == null))
        {
          return;
        }

      // Changing items so that events from checkbox and combos do not
      // result in negative loop
      _changingControls = true;
      try
        {
          // If the source of the event is the isSortable checkbox then update
          // the item
          if ((_isSortable == event.getSource()) &&
              (getItem() instanceof SortableItem))
            {
              ((SortableItem)getItem()).setSortable(_isSortable.isSelected());
            }

          // Within the if check to see if the selected object has been reported
          if (event.getStateChange() == ItemEvent.SELECTED)
            {
              // If the source of the event is the combobox update the item
              if (_component == event.getSource())
                {
                  // Entries are cast to String, so the available components must be strings or
                  // null.
                  String newValue = (String)_component.getSelectedItem();
                  getDecorator().setItemValue(getItem(),
                                              CollectionPanelDecorator.INDEX_COMPONENT,
                                              newValue);
                }
            }
        }
      finally
        {
          _changingControls = false;
        }
    }

    public void insertUpdate(DocumentEvent e)
    {
      _changePanel(e);
    }


    public void removeUpdate(DocumentEvent e)
    {
      _changePanel(e);
    }


    public void changedUpdate(DocumentEvent e)
    {
      _changePanel(e);
    }

     private void _changePanel(DocumentEvent e)
     {
      // Do not update the document as that causes an update notification
      if ((_changingItem) || (getItem() == null))
        {
          return;
        }

      // Changing items so that events from checkbox and combos do not
      // result in negative loop
      _changingControls = true;
      try
        {
          Document doc = e.getDocument();

          // The edited field is found by comparing its Document with the event's, since all three
          // text fields share this listener.
          if ((_headerPanel instanceof JTextField) &&
              (((JTextField)_headerPanel).getDocument() == doc))
            {
              // Text is stored trimmed, so surrounding spaces never reach the item, and an empty
              // field stores an empty string.
              String newValue =
                ((JTextField)_headerPanel).getText().trim();
              getItem().setItemLabelValue(newValue);
            }
          else if ((_valuePanel instanceof JTextField) &&
                   (((JTextField)_valuePanel).getDocument() == doc))
            {
              String newValue = ((JTextField)_valuePanel).getText().trim();
              getItem().setValue(newValue);
            }
          else if ((_sortProperty instanceof JTextField) &&
                   (((JTextField)_sortProperty).getDocument() == doc))
            {
              String newValue = ((JTextField)_sortProperty).getText().trim();
              // The sort property is written only for a SortableItem; for other items the typed
              // text is not stored.
              if (getItem() instanceof SortableItem)
                {
                  ((SortableItem)getItem()).setSortProperty(newValue);
                }
            }
        }
      finally
        {
          _changingControls = false;
        }
    }
  }

  // Instance data
  private Component _headerPanel;
  private Component _valuePanel;
  private Component _extra;
  private Component[] _extraLabelFieldComponents;
  private Component _sortPanel;
  private Component _sortProperty;
  private JCheckBox _isSortable;
  private JComboBox _component;
  private JLabel _componentLabel;
  private JLabel _valueLabel;
  private JLabel _headerLabel;
  private JLabel _sortPropertyLabel;
  /**
   * Set while the panel writes the item into the controls.
   */
  private boolean _changingItem;
  /**
   * Set while the panel writes a control's value into the item.
   */
  private boolean _changingControls;
  private ItemListCellRenderer _renderer;
  private Item _item;
  private ItemHolder _parent;
  private CollectionPanelDecorator _decorator;
  private Listener _listener;
}
