package oracle.adfdt.view.common.binding.provider;

import oracle.adfdt.ADFDesignTimeContext;

import org.w3c.dom.Node;

/**
 * The model side of a drop: it knows which data the created or rebound
 * component shows and which bindings that data needs. Creators and binders
 * read the expressions they write into the view from it.
 */
public interface ModelProvider
{
  /**
   * Adapts the model to the place in the view where the component goes (for
   * example the enclosing table or form). The node may be null when no such
   * place is known. Returns false when the model cannot be used there; the
   * caller then creates and binds nothing.
   */
  public boolean configureModelFromView(Node contextNode);

  /**
   * Creates what the component's expressions refer to: prepares the project
   * for the view and the data control, and adds the bindings to the view's
   * page definition, mapped to the page.
   */
  public void initializeBindingEnvironment(ADFDesignTimeContext dtContext);
}
