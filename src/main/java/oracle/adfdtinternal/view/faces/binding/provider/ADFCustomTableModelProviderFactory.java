/*
 * Decides which definitions can take the custom table binding and builds iterator model providers
 * for them. A definition qualifies when it is an accessor, method return or parameter that is a
 * collection whose element type has attribute definitions. The binding type is built and
 * registered once, when the class initializes.
 */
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
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.ParameterDefinition;

/**
 * Model provider factory for custom table bindings.
 */
public class ADFCustomTableModelProviderFactory implements ADFModelProviderFactory {

  public ADFCustomTableModelProviderFactory() {}

  /**
   * Returns a one-element set holding the custom table type, or an empty set for a scalar, a
   * collection without attribute definitions, or any other definition kind.
   */
  public Collection getApplicableBindingsTypes(Definition definition) {
    int defType = definition.getDefinitionType();
    if (Definition.TYPE_ACCESSOR == defType) {
      AccessorDefinition accessorDef = (AccessorDefinition)definition;
      //If it's a collection of complex types ...
      if (accessorDef.isCollection() && 
          ADFBindingUtils.hasAttributeDefinitions(accessorDef)) {
        return Collections.singleton(BINDINGS_ADF_CUSTOM_TABLE);
      }    
    } else if (Definition.TYPE_METHOD_RETURN == defType || 
               Definition.TYPE_PARAMETER == defType) {
      // Method returns and parameters are both read through ParameterDefinition, so either kind
      // passes the same collection and attribute test.
      ParameterDefinition paramDef = (ParameterDefinition)definition;
      //If it's a collection of complex types ...
      if (paramDef.isCollection() && 
          ADFBindingUtils.hasAttributeDefinitions(paramDef)) {
        return Collections.singleton(BINDINGS_ADF_CUSTOM_TABLE);
      }
    } 
    // The shared empty set is immutable, so callers must not add to it.
    return Collections.EMPTY_SET;
  }

  public ModelProvider createModelProvider(BindingsType bindingsType,
                                           DataControlTreeNode selDCNode, 
                                           Definition definition, 
                                           ADFDesignTimeContext dtContext) 
  {
    // Any bindings type other than the custom table yields null instead of a provider.
    if (BINDINGS_ADF_CUSTOM_TABLE.equals(bindingsType)) {
      return new ADFIteratorModelProvider(dtContext, definition, selDCNode);
    } 
    return null;
  }
  
  public static final BindingsType BINDINGS_ADF_CUSTOM_TABLE = 
    new BindingsType(ADFFacesBindingResources.getResource("BINDINGS_ADF_CUSTOM_TABLE"),
                     "adfCustomTable");
  
  static {
    // Static initializers run in source order, so the field above is already assigned when it is
    // registered here.
    BindingsType.registerBindingsType(BINDINGS_ADF_CUSTOM_TABLE);
  }
}
