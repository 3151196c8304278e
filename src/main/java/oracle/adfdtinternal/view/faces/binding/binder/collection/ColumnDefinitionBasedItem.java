package oracle.adfdtinternal.view.faces.binding.binder.collection;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.view.common.binding.creator.CreationContext;
import oracle.adfdt.view.common.binding.creator.CreatorInfo;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.adfdt.view.faces.binding.provider.ColumnModelProvider;
import oracle.adfdt.view.faces.binding.provider.PrimitiveModelProvider;
import oracle.adfdtinternal.view.faces.binding.binder.BinderUtils;
import oracle.adfdtinternal.view.faces.binding.binder.ColumnBinder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Item for one table column. Its value is a ColumnModelProvider or a raw string, and its label is
 * a marker or a header expression.
 */
public class ColumnDefinitionBasedItem
  extends DefinitionBasedItem
{
  public ColumnDefinitionBasedItem 
  (
    ADFDesignTimeContext    dtContext, 
    CreationContext         creationContext,
    Collection              columnProviderCollection,
    String                  propertyName, 
    Map                     properties,
    Document                doc, 
    Element                 root, 
    Element                 itemElement,
    String                  namespace,
    Object                  label, 
    String                  itemExp,
    CreatorInfo             creator
  )
  {
    // The chained constructor stores itemExp as the initial value, so an unmatched expression
    // stays as the value text.
    this (dtContext, creationContext, properties, doc, root, itemElement, namespace, label, itemExp);
    
    // Only a non-empty expression is matched. It is compared with each provider's current
    // expression for propertyName, and the first match wins.
    if (itemExp != null && !"".equals (itemExp))
    {
      Iterator i = columnProviderCollection.iterator ();
      while (i.hasNext ())
      {
        ColumnModelProvider columnProvider = (ColumnModelProvider)i.next ();
        
        String itemExpression = columnProvider.getPrimitiveModelBinding ().createCurrentExpression (propertyName);
        if (itemExpression.equals (itemExp))
        {
          _setupBasedOnColumnProvider (columnProvider, label);
          break;
        }
      }
    }

    // With a null creator, the component is left as the superclass set it.
    if (creator != null)
    {
      setComponentCreator (creator);
    }
  }
  
  public ColumnDefinitionBasedItem 
  (
    ADFDesignTimeContext    dtContext, 
    CreationContext         creationContext,
    Map                     properties,
    Document                doc, 
    Element                 root, 
    Element                 itemElement,
    String                  namespace,
    Object                  label, 
    Object                  value
  )
  {
    super (dtContext, creationContext, properties, doc, root, namespace, label, value);
    _itemElement = itemElement;
  }
  
  /**
   * Prepare the item for commit
   */  
  protected Element prepareCommitItemElement() throws Exception
  {
    Object itemValueObject = getValueObject ();
    Element itemElement = getItemElement ();
    
    // Items whose value is not a column provider, such as typed strings, return their element
    // unchanged.
    if (itemValueObject instanceof ColumnModelProvider)
    {
      // copy properties, so the shared properties are not modified
      Map properties = new HashMap (getProperties ());
      
      // add default itorVar as 'row'
      properties.put ("column:itorVar", "row");
      
      // add primitive creator name
      properties.put ("column:primitiveCreator", getComponentCreator ().getName ());
      
      // set sortable
      properties.put ("column:sortable", "true");
      
      ColumnModelProvider columnProvider = (ColumnModelProvider)itemValueObject;
      
      // create the binder
      ColumnBinder binder = new ColumnBinder ();
      
      // remove any existing header facet (we will recreate it)
      Element headerFacet = BinderUtils.getFacet (itemElement, "header");
      if (headerFacet != null)
      {
        itemElement.removeChild (headerFacet);
      }
      
      // remove headerText attribute (we will recreate it, if needed)
      itemElement.removeAttributeNS (null, "headerText");
      
      // determine the header expression
      Object itemLabel = getItemLabelValueObject ();
      String headerExpression = null;
      
      // bound to column header
      if (ADFCollectionPanelDecorator.DEFAULT_LABEL_MARKER.equals (itemLabel))
      {
        headerExpression = columnProvider.getColumnHeaderExpression ();
      }
      // bound to empty string
      else if (ADFCollectionPanelDecorator.EMPTY_LABEL_MARKER.equals (itemLabel))
      {
        headerExpression = "";
      }
      // bound to some expression
      else
      {
        headerExpression = itemLabel.toString (); 
      }
      
      // An empty or null expression adds no headerText, so the empty-label marker ends with a
      // column that has no header.
      if (headerExpression != null && !"".equals (headerExpression))
      {
        properties.put ("column:headerText", headerExpression);
      }
      
      // invoke binder
      binder.bind (getDesignTimeContext (), getCreationContext (), columnProvider, null, itemElement, properties);
    }
  
    return itemElement;
  }
  
  /**
   * get primitive model binder from the value provider
   */
  protected PrimitiveModelProvider getPrimitiveModelProvider (ModelProvider vp)
  {
    if (vp instanceof ColumnModelProvider)
    {
      return ((ColumnModelProvider)vp).getPrimitiveModelBinding ();
    }
    
    // Callers get null for any provider that is not a column provider.
    return null;  
  }
  
  protected boolean supportsLabelledPrimitiveWidgets ()
  {
    // Passed to getSupportedPrimitiveCreators, so labelled widgets are left out of the component
    // list for columns.
    return false;
  }
  
  protected Element getItemElement ()
  {
    return _itemElement;
  }
  
  private void _setupBasedOnColumnProvider 
  (
    ColumnModelProvider  columnProvider,
    Object               label
  )
  {
    // Knowing we have the column provider will make boundto column header, easy
    setValueObject (columnProvider);
    
    // Looks like we passed legit stuff, now check the label, if defined
    String labelExpression = columnProvider.getPrimitiveModelBinding ().getLabelExpression ();
    // A non-String label leaves the label as set by the chained constructor.
    if (label instanceof String)
    {
      String labelText = (String)label;
      
      // The label becomes the default marker when label equals the provider's label
      // expression, or when it yields a binding id.
      if (labelExpression.equals (labelText) || 
          ADFBindingUtils.getBindingIdFromNodeValue (labelText) != null)
      {
        setItemLabelValueObject (ADFCollectionPanelDecorator.DEFAULT_LABEL_MARKER);
      }
    }
  }

  private Element _itemElement;

}
