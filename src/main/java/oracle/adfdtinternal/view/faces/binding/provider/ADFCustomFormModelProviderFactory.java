package oracle.adfdtinternal.view.faces.binding.provider;

import java.util.Collection;
import java.util.Collections;

import oracle.adf.dt.controls.DataControlTreeNode;
import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.view.common.binding.provider.ADFModelProviderFactory;
import oracle.adfdt.view.common.binding.provider.BindingsType;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.adfdtinternal.view.faces.binding.resource.ADFFacesBindingResources;
import oracle.binding.meta.Definition;

/**
 * Model provider factory for custom form bindings: a form of the attributes of a bean or of the
 * current element of a collection, each field bound to an attribute value binding.
 */
public class ADFCustomFormModelProviderFactory implements ADFModelProviderFactory {

  public ADFCustomFormModelProviderFactory() {}

  /**
   * A custom form is offered for accessors and parameters (collections or single beans) whose
   * elements have attribute definitions. Every other definition gets an empty set.
   */
  public Collection getApplicableBindingsTypes(Definition definition) {
    int defType = definition.getDefinitionType();
    if ((Definition.TYPE_ACCESSOR == defType ||
         Definition.TYPE_METHOD_RETURN == defType ||
         Definition.TYPE_PARAMETER == defType) &&
        ADFBindingUtils.hasAttributeDefinitions(definition)) {
      return Collections.singleton(BINDINGS_ADF_CUSTOM_FORM);
    }
    return Collections.EMPTY_SET;
  }

  public ModelProvider createModelProvider(BindingsType bindingsType,
                                           DataControlTreeNode selDCNode, 
                                           Definition definition, 
                                           ADFDesignTimeContext dtContext) 
  {
    // Only the custom form bindings type produces a provider. Any other type returns null.
    if (BINDINGS_ADF_CUSTOM_FORM.equals(bindingsType)) {
      return new ADFIteratorModelProvider(dtContext, definition, selDCNode, true);
    } 
    return null;
  }
  
  private static final BindingsType BINDINGS_ADF_CUSTOM_FORM = 
    new BindingsType(ADFFacesBindingResources.getResource("BINDINGS_ADF_CUSTOM_FORM"),
                     "adfCustomForm");
  
  static {
    BindingsType.registerBindingsType(BINDINGS_ADF_CUSTOM_FORM);
  }
}
