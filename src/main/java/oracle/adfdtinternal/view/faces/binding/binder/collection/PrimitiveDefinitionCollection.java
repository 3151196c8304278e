/*
 * Hands out one item per createItem call, giving each the next primitive provider from a fixed
 * array in round-robin order and the default label marker. Every item it builds shares the same
 * iterator provider, properties, document and root element, so committing the collection appends
 * each item's generated element under that one root. The provider order is fixed at construction
 * from the collection passed in.
 */
package oracle.adfdtinternal.view.faces.binding.binder.collection;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.view.common.binding.creator.CreationContext;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdt.view.faces.binding.provider.PrimitiveModelProvider;
import oracle.adfdt.view.ui.collection.Item;
import oracle.adfdtinternal.view.faces.binding.provider.ADFIteratorModelProvider;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PrimitiveDefinitionCollection extends DefinitionCollection {
  public PrimitiveDefinitionCollection(ADFDesignTimeContext dtContext, 
                                       CreationContext creationContext,
                                       ADFIteratorModelProvider itorProvider,
                                       Map properties,
                                       Document document,
                                       Element root,
                                       String namespace, 
                                       Collection primValueProviderList) {
    super(dtContext, creationContext, properties, document, root, namespace);
    // The original collection is kept for getProviders, while the array copy below is what
    // createDefinitionItem indexes. Each element must be a PrimitiveModelProvider, or toArray
    // fails with ArrayStoreException.
    _primitivesProviderList = primValueProviderList;

    // Store an array version of the provider list.
    _primitiveProviders =
      (PrimitiveModelProvider[]) 
      _primitivesProviderList.toArray(new PrimitiveModelProvider[primValueProviderList.size()]);      
    // Round-robin position; it only ever grows, once per created item.
    _curIndex = 0;

    _itorProvider = itorProvider;
  }

  /**
   * Build an item based on the parent node and the model provider.
   */
  protected Item createDefinitionItem() {
    // For each new item, match it with a value provider
    // which in turns wraps the primitive model provider,
    // cycling through the providers in order.
    PrimitiveModelProvider nextProvider = 
      _primitiveProviders[(_curIndex++ % _primitiveProviders.length)];
 
    // The value passed here is a PrimitiveModelProvider, so the item's setValueObject immediately
    // picks a default component creator for it.
    return
      new PrimitiveDefinitionBasedItem(getDesignTimeContext(),
                                       getCreationContext(),
                                       _itorProvider,
                                       getProperties(),
                                       getDocument(),
                                       getRootElement(),
                                       getNamespace(),
                                       ADFCollectionPanelDecorator.DEFAULT_LABEL_MARKER,
                                       nextProvider);
  }

  protected Collection getProviders() {
    // Callers get a read-only view over the collection given to the constructor, not a copy.
    return Collections.unmodifiableCollection(_primitivesProviderList);
  }

  protected String getAttributeNameFromProvider(ModelProvider mProvider) {
    // Any other provider type yields null, so callers must handle a missing attribute name.
    if (mProvider instanceof PrimitiveModelProvider) {
      return ((PrimitiveModelProvider) mProvider).getName(); 
    }
    return null;
  }

  private int _curIndex;
  private final PrimitiveModelProvider[] _primitiveProviders;
  private final Collection               _primitivesProviderList;
  private final ADFIteratorModelProvider _itorProvider;
}
