/*
 * Feeds column rows to the collection editor from a fixed set of column providers. Each new row is
 * a ColumnDefinitionBasedItem with a fresh "column" element in the collection's namespace, the
 * default header marker and the next provider in rotation. The providers are held twice: the given
 * collection, exposed read-only to the value combo, and an array used for round-robin choice.
 */
package oracle.adfdtinternal.view.faces.binding.binder.collection;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.view.common.binding.creator.CreationContext;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdt.view.faces.binding.provider.ColumnModelProvider;
import oracle.adfdt.view.ui.collection.Item;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ColumnDefinitionCollection extends DefinitionCollection
{

  public ColumnDefinitionCollection 
  (
    ADFDesignTimeContext dtContext, 
    CreationContext      creationContext,
    Map                  properties,
    Document             doc, 
    Element              root, 
    String               namespace,
    Collection           columnProviders
  )
  {
    super (dtContext, creationContext, properties, doc, root, namespace);
    
    _columnProviderList = columnProviders;
    // Array copy used only for rotation; adding to the collection later does not change it.
    _columnProviders = (ColumnModelProvider[])columnProviders.toArray (new ColumnModelProvider[columnProviders.size ()]);
    _curIndex = 0;
  }
  
  /**
   * Creates a new column item, cycling through the column providers.
   */
  protected Item createDefinitionItem ()
  {
    // Providers are taken in turn: with three providers, successive rows get indexes 0, 1, 2, 0.
    // An empty provider collection makes the modulo divide by zero and throw ArithmeticException.
    ColumnModelProvider columnProvider = _columnProviders[(_curIndex++)%_columnProviders.length];

    // create definition item, bound to the default header
    Element newColumnElement = getDocument ().createElementNS (getNamespace (), "column");
    return new ColumnDefinitionBasedItem
    ( 
      getDesignTimeContext (), getCreationContext (), 
      getProperties (),
      getDocument (), getRootElement (), newColumnElement,
      getNamespace (), 
      ADFCollectionPanelDecorator.DEFAULT_LABEL_MARKER, columnProvider
    );
  }
  
  protected Collection getProviders ()
  {
    return Collections.unmodifiableCollection (_columnProviderList);
  }

  protected String getAttributeNameFromProvider (ModelProvider p)
  {
    String attrName = null;
    
    if (p instanceof ColumnModelProvider)
    {
      attrName = ((ColumnModelProvider) p).getPrimitiveModelBinding ().getName ();
    }
    
    // Null for any provider that is not a ColumnModelProvider.
    return attrName;
  }


  private int _curIndex;
  private final ColumnModelProvider [] _columnProviders;
  private final Collection _columnProviderList;
}
