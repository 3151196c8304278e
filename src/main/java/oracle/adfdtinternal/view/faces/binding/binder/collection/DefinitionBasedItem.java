package oracle.adfdtinternal.view.faces.binding.binder.collection;

import java.util.Map;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.view.common.binding.creator.CreationContext;
import oracle.adfdt.view.common.binding.creator.CreatorInfo;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.adfdt.view.faces.binding.provider.PrimitiveModelProvider;
import oracle.adfdt.view.ui.collection.Item;
import oracle.adfdtinternal.view.faces.binding.creator.PrimitivesUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * An item of a definition-based collection. It holds a label, a value and a component creator, and
 * on commit appends the element built by the subclass under the shared root element.
 */
public abstract class DefinitionBasedItem extends Item {
  /**
   * Sole constructor for this item.
   * 
   * @param dtContext
   *          design time context in use.
   * @param creationContext
   *          current creation context.
   * @param document
   *          document being used.
   * @param root
   *          element under which the new node to be added.
   * @param namespace
   *          namespace of the root node.
   * @param label
   *          initial label for this item.
   * @param value
   *          set the initial value of this item.
   */
  public DefinitionBasedItem(ADFDesignTimeContext dtContext,
                             CreationContext creationContext,
                             Map properties,
                             Document document,
                             Element root,
                             String namespace,
                             Object label,
                             Object value) {
    super();
    _dtContext = dtContext;
    _creationContext = creationContext;
    _properties = properties;
    _document = document;
    _root = root;
    _namespace = namespace;

    // These setters run before any subclass constructor body, so the subclass overrides that
    // setValueObject reaches must not rely on subclass fields. Both setters fire property change
    // events during construction.
    setItemLabelValueObject(label);
    setValueObject(value);
  }

  public void commit() throws Exception {
    Element nodeToAdd = prepareCommitItemElement();

    // A null element from the subclass means this item has nothing to write, and commit leaves the
    // document unchanged.
    if (nodeToAdd != null) {
      // The design time context is handed the root and the node before the node is inserted under
      // the root.
      _dtContext.prepareAppendElement(getRootElement(), nodeToAdd);
      _root.appendChild(nodeToAdd);
    }
  }

  public Object getItemLabelValueObject() {
    return _label;
  }

  public void setItemLabelValueObject(Object labelValue) {
    Object oldLabel = _label; 

    // Save the value
    _label = labelValue;

    // An event fires whenever the old label was null, even when the new one is also null. Equal
    // non-null labels fire nothing.
    if (oldLabel == null || !oldLabel.equals(labelValue)) {
      // Fire the event 
      firePropertyChange("itemLabelValue", 
                         oldLabel, _label);
    }
  }

  public Object getValueObject() {
    return _value;
  }

  public void setValueObject(Object value) {
    Object oldValue = _value;
    
    // Save the value
    _value = value;

    // Setting a provider also replaces the component creator. If the subclass maps it to no
    // primitive provider, the previous creator stays.
    if (_value instanceof ModelProvider) {
      PrimitiveModelProvider pmProvider = 
        getPrimitiveModelProvider((ModelProvider)_value);

      if (pmProvider != null) {
        // The widget is read-only when the properties carry "readOnly" or the provider is a
        // struct.
        boolean readOnly = 
          ADFBindingUtils.hasProperty(getProperties(), "readOnly") ||
          pmProvider.isStruct();
        setComponentCreator(PrimitivesUtils.getDefaultPrimitiveCreator(getCreationContext(), 
                                                                       getNamespace(), 
                                                                       pmProvider, 
                                                                       supportsLabelledPrimitiveWidgets(), 
                                                                       supportsNonTextPrimitiveWidgets(),
                                                                       readOnly));  
      }
    }

    // The value itself changes even when the event is suppressed. A null old value always fires,
    // for example null to null.
    if (oldValue == null || !oldValue.equals(value)) {
      // Fire the event 
      firePropertyChange("value", 
                         oldValue, _value);
    }
  }

  public CreatorInfo getComponentCreator() {
    return _creatorInfo;
  }

  public void setComponentCreator(CreatorInfo creatorInfo) {
    // Cache the old object
    CreatorInfo oldCreatorInfo = _creatorInfo;

    // Assign the new creator info object.
    _creatorInfo = creatorInfo;

    // The same null and equality rule as the label and value decides whether "component" fires.
    if (oldCreatorInfo == null || !oldCreatorInfo.equals(creatorInfo)) {
      // Fire property change event
      firePropertyChange("component",
                         oldCreatorInfo, _creatorInfo);
    }
  }

  /* (non-Javadoc)
   * @see oracle.adfdt.view.ui.collection.Item#cloneItem()
   */
  public Item cloneItem() {
    // We don't support editing the sub-child-nodes,
    // so we don't have to implement this method
    return null;
  }

  /* (non-Javadoc)
   * @see oracle.adfdt.view.ui.collection.Item#sync(oracle.adfdt.view.ui.collection.Item)
   */
  public void sync(Item item) {
    // We don't support editing the sub-child-nodes,
    // so we don't have to implement this method
  }

  /* (non-Javadoc)
   * @see oracle.adfdt.view.ui.collection.Item#group(oracle.adfdt.view.ui.collection.Item[])
   */
  public Item group(Item[] itemArray) {
    // We don't support editing the sub-child-nodes,
    // so we don't have to implement this method
    return null;
  }

  /* 
   * Does nothing, because we don't support grouping on these
   * inner collection items.
   */
  public void ungroup(Item item) {
    // No op.
    return;
  }

  /**
   * Returns whether supports primitive widgets with labels.
   */
  protected abstract boolean supportsLabelledPrimitiveWidgets();

  /**
   * Returns whether supports primitive widgets that uses non-text 
   * widget.
   */
  protected boolean supportsNonTextPrimitiveWidgets() {
    // Non-text widgets are allowed unless the "primitive:restrictNonTextWidgets" property is
    // present.
    return !ADFBindingUtils.hasProperty(_properties,
                                        "primitive:restrictNonTextWidgets");
  }

  /**
   * Helper method for clients to prepare a node, assumed to added under the 
   * collection node.
   */
  protected abstract Element prepareCommitItemElement() throws Exception;  

  /**
   * Cast a model provider to a primitive model provider. If not applicable, 
   * return null;
   */
  protected abstract PrimitiveModelProvider getPrimitiveModelProvider(ModelProvider pmProvider);

  protected Document getDocument() {
    return _document;
  }

  protected Element getRootElement() {
    return _root;
  }

  protected String getNamespace() {
    return _namespace;
  }

  protected ADFDesignTimeContext getDesignTimeContext() {
    return _dtContext;
  }

  protected CreationContext getCreationContext() {
    return _creationContext;
  }

  protected Map getProperties() {
    return _properties;
  }
  private final ADFDesignTimeContext _dtContext;
  private final CreationContext      _creationContext;
  private final Document             _document;
  private final Element              _root;
  private final Map                  _properties;
  private final String               _namespace;

  private Object _label;
  private Object _value;
  private CreatorInfo _creatorInfo;
}
