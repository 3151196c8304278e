package oracle.adfdtinternal.view.faces.binding.binder.collection;

import java.util.Map;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.view.common.binding.creator.CreationContext;
import oracle.adfdt.view.common.binding.creator.CreatorInfo;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.adfdt.view.faces.binding.provider.PrimitiveModelProvider;
import oracle.adfdtinternal.view.faces.binding.provider.ADFIteratorModelProvider;
import oracle.adfdtinternal.view.faces.binding.provider.ADFPrimitiveModelProvider;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;

/**
 * An item whose value is a primitive provider for one column. On commit it builds the column's
 * node from the iterator provider's primitive for the same attribute.
 */
public class PrimitiveDefinitionBasedItem extends DefinitionBasedItem {
   /**
   * Sole constructor.
   * 
   * @param dtContext design time context in use.
   * @param creationContext current creation context.
   * @param itorProvider primitives being edited.
   * @param document document being used.
   * @param root element under which the new node to be added.
   * @param namespace namespace of the root node.
   * @param label initial label for this item.
   * @param value set the initial value of this item.
   */
  public PrimitiveDefinitionBasedItem(ADFDesignTimeContext dtContext,
                                      CreationContext creationContext,
                                      ADFIteratorModelProvider itorProvider,
                                      Map properties,
                                      Document document,
                                      Element root,
                                      String namespace, 
                                      Object label, 
                                      Object value) {
    super(dtContext, creationContext, properties, document, root, namespace, label, value);
    _itorModelProvider = itorProvider;
  }

  /**
   * Prepare node, assumed to added under the collection node.
   */
  protected Element prepareCommitItemElement() throws Exception {   
    Object valueObj = getValueObject();

    // Any other kind of value produces no node, so commit adds nothing for this item.
    if (valueObj instanceof ADFPrimitiveModelProvider) {
      ADFPrimitiveModelProvider columnProvider = 
        (ADFPrimitiveModelProvider) valueObj;       
      // The lookup is by attribute name, and the iterator's own primitive model is used, not the
      // column provider stored as the value.
      ADFPrimitiveModelProvider primitiveModel = 
        _itorModelProvider.getPrimitiveModelForAttribute(columnProvider.getName());  

      CreatorInfo creator = getComponentCreator();
      Object labelValue = getItemLabelValueObject();
      String suggestedLabel = null;

      // The default marker takes the attribute's label expression and the empty marker gives an
      // empty label. Any other label is used as its string form.
      if (ADFCollectionPanelDecorator.DEFAULT_LABEL_MARKER.equals(labelValue)) {
        suggestedLabel = primitiveModel.getLabelExpression();
      } else if (ADFCollectionPanelDecorator.EMPTY_LABEL_MARKER.equals(labelValue)) {
        suggestedLabel = "";
      } else {
        suggestedLabel = labelValue.toString();
      }
      
      // The suggested label reaches the creator as a single extension property on top of the
      // item's properties.
      Map extensionData = ADFBindingUtils.createSinglePropertyExtensionMap(getProperties(), "primitive:suggestedLabel", suggestedLabel);
      DocumentFragment docFrag = 
        creator.createDocumentFragment(getDesignTimeContext(), getCreationContext(),
                                       primitiveModel, getRootElement(), extensionData);
      // Only the fragment's first child is returned, so any further nodes the creator produced are
      // not appended.
      return (Element) docFrag.getFirstChild();
    } 

    return null;
  }

  protected PrimitiveModelProvider getPrimitiveModelProvider(ModelProvider pmProvider) {
    // This is an unchecked cast. A provider that is not a PrimitiveModelProvider throws
    // ClassCastException here.
    return (PrimitiveModelProvider) pmProvider;
  }

  /**
   * Each column can be totally formatted in whatever way the user wants.
   * So we can always show primitive widgets with the labels.
   */
  protected boolean supportsLabelledPrimitiveWidgets() {
    // True: columns are free-form, so labelled primitive widgets are always allowed.
    return true;
  }

  private final ADFIteratorModelProvider _itorModelProvider;
}
