package oracle.adfdtinternal.view.faces.binding.provider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.adf.dt.controls.DataControlTreeNode;
import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.view.common.binding.provider.ADFModelProviderFactory;
import oracle.adfdt.view.common.binding.provider.BindingsType;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.ParameterDefinition;

/**
 * Model provider factory for the standard bindings types: tables and forms of collections, forms
 * of single beans, text components of attributes and scalar parameters, and command components
 * of operations.
 */
public class DefaultADFModelProviderFactory implements ADFModelProviderFactory {

  public DefaultADFModelProviderFactory() {}

  /**
   * A collection of beans gets a table and a form, a single bean a form, an attribute or a
   * scalar parameter a text component, an operation a command component. Every other definition
   * gets an empty set.
   */
  public Collection getApplicableBindingsTypes(Definition definition) {
    int defType = definition.getDefinitionType();
    if (Definition.TYPE_ATTRIBUTE == defType) {
      return Collections.singleton(BindingsType.BINDINGS_PRIMITIVE_TEXT);
    }
    if (Definition.TYPE_OPERATION == defType) {
      return Collections.singleton(BindingsType.BINDINGS_OPERATION);
    }

    boolean collection;
    if (Definition.TYPE_ACCESSOR == defType) {
      collection = ((AccessorDefinition)definition).isCollection();
    } else if (Definition.TYPE_METHOD_RETURN == defType ||
               Definition.TYPE_PARAMETER == defType) {
      collection = ((ParameterDefinition)definition).isCollection();
    } else {
      return Collections.EMPTY_SET;
    }

    if (ADFBindingUtils.hasAttributeDefinitions(definition)) {
      List types = new ArrayList();
      if (collection) {
        types.add(BindingsType.BINDINGS_ITERATOR_TABLE);
      }
      types.add(BindingsType.BINDINGS_ITERATOR_FORM);
      return types;
    }
    if (!collection && Definition.TYPE_ACCESSOR != defType) {
      return Collections.singleton(BindingsType.BINDINGS_PRIMITIVE_TEXT);
    }
    return Collections.EMPTY_SET;
  }

  public ModelProvider createModelProvider(BindingsType bindingsType,
                                           DataControlTreeNode selDCNode, 
                                           Definition definition, 
                                           ADFDesignTimeContext dtContext) 
  {
    if (BindingsType.BINDINGS_ITERATOR_TABLE.equals(bindingsType)) {
      return new ADFIteratorModelProvider(dtContext, definition, selDCNode);
    }
    if (BindingsType.BINDINGS_ITERATOR_FORM.equals(bindingsType)) {
      return new ADFIteratorModelProvider(dtContext, definition, selDCNode, true);
    }
    if (BindingsType.BINDINGS_PRIMITIVE_TEXT.equals(bindingsType)) {
      return new ADFPrimitiveModelProvider(dtContext, definition, selDCNode);
    }
    if (BindingsType.BINDINGS_OPERATION.equals(bindingsType)) {
      return new ADFActionModelProvider(dtContext, definition, selDCNode);
    }
    return null;
  }
}
