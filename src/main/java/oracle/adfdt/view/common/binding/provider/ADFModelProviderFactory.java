package oracle.adfdt.view.common.binding.provider;

import java.util.Collection;

import oracle.adf.dt.controls.DataControlTreeNode;
import oracle.adfdt.ADFDesignTimeContext;
import oracle.binding.meta.Definition;

/**
 * Offers bindings types for data-control definitions and builds the model
 * provider of a dropped item for one of them. Factories are registered with
 * {@link ADFModelProviderRegistry}.
 */
public interface ADFModelProviderFactory
{
  /**
   * Returns the BindingsTypes this factory offers for the definition; null or
   * an empty collection when it offers none.
   */
  public Collection getApplicableBindingsTypes(Definition definition);

  /**
   * Returns a new model provider for the dropped node and its definition, of
   * the given bindings type, or null when this factory does not make that
   * type.
   */
  public ModelProvider createModelProvider(BindingsType bindingsType,
                                           DataControlTreeNode selDCNode,
                                           Definition definition,
                                           ADFDesignTimeContext dtContext);
}
