package oracle.adfdtinternal.view.faces.binding.binder.collection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.view.common.binding.creator.CreationContext;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdt.view.ui.collection.Collection;
import oracle.adfdt.view.ui.collection.Item;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A collection of definition-based items that all append under one root element. Subclasses decide
 * how each new item is built.
 */
public abstract class DefinitionCollection extends Collection {
  /**
   * Sole constructor for this collection.
   * 
   * @param dtContext
   *          current design time context.
   * @param creationContext
   *          current creation context.
   * @param document
   *          document under use.
   * @param root
   *          the root node of the children collection items.
   * @param namespace
   *          namespace of the root node.
   */
  public DefinitionCollection(ADFDesignTimeContext dtContext, 
                              CreationContext creationContext,
                              Map properties,
                              Document document,
                              Element root,
                              String namespace) {
    super();
    _dtContext = dtContext;
    _creationContext = creationContext;
    _properties = properties;
    _namespace = namespace;
    _document = document;
    _root = root;
  }

  /**
   * Creates a new item.
   */
  public Item createItem() {
    Item newItem = createDefinitionItem();    
    // A new list is built rather than adding to the one getItems() returns, so setItems always
    // receives a list object different from the current one.
    List newItemList = new ArrayList(getItems());
    newItemList.add(newItem);

    setItems(newItemList);
    return newItem;
  }
  
  public void commit() throws Exception {
    // Items commit in list order, so their nodes reach the root in that order. An exception from
    // one item stops the loop, and nodes already appended by earlier items stay in the document.
    for (Iterator iterator = getItems().iterator(); iterator.hasNext(); ) {
      Item nextItem = (Item) iterator.next();
      nextItem.commit();
    }
  }

  /**
   * Unused methods, these are only applicable to the parent collection.
   * We don't allow group/ungroup to be done on subitems.
   */
  public Item group(Item[] arg0) {
    // Grouping is not offered on these sub-items. The result is always null.
    return null;
  }

  /**
   * Unused methods, these are only applicable to the parent collection.
   * We don't allow group/ungroup to be done on subitems.
   */
  public void ungroup(Item arg0) {
    // Does nothing.
    return;
  }

  /**
   * Creates a new definition based item.
   */
  protected abstract Item createDefinitionItem();

  /**
   * Return a list of Providers that backs this collection
   */
  protected abstract java.util.Collection getProviders();

  /**
   * Return attribute name for a given provider.
   */
  protected abstract String getAttributeNameFromProvider(ModelProvider provider);

  protected Document getDocument() {
    return _document;
  }

  protected Element getRootElement() {
    return _root;
  }

  protected String getNamespace() {
    return _namespace;
  }

  protected Map getProperties() {
    return _properties;
  }

  protected ADFDesignTimeContext getDesignTimeContext() {
    return _dtContext;
  }

  protected CreationContext getCreationContext() {
    return _creationContext;
  }

  private final ADFDesignTimeContext _dtContext;
  private final CreationContext       _creationContext;
  private final Map                   _properties;
  private final Document              _document;
  private final Element               _root;
  private final String                _namespace;
}
