package oracle.adfdtinternal.view.faces.binding.provider;

import java.util.HashSet;
import java.util.Set;

import oracle.adf.dt.controls.DataControlTreeNode;
import oracle.adf.dt.objects.JUDTBaseBindingContainer;
import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.binding.meta.Definition;

import org.w3c.dom.Node;

/**
 * Model of an operation of a data control or of a collection, shown as a command component: the
 * component runs <code>#{bindings.Name.execute}</code> and is disabled unless
 * <code>#{bindings.Name.enabled}</code>. The binding's id is chosen when an expression first
 * needs it, and the action binding is created by {@link #initializeBindingEnvironment}.
 */
public class ADFActionModelProvider
  implements ModelProvider
{
  public ADFActionModelProvider(ADFDesignTimeContext designTimeContext,
                                Definition           definition,
                                DataControlTreeNode  node)
  {
    _designTimeContext = designTimeContext;
    _name = ADFBindingEnvironment.getName(definition);
    _node = node;
  }

  public String getName()
  {
    return _name;
  }

  public String getActionListenerExpression()
  {
    return ADFBindingUtils.createBaseExpression(getBindingId(), "execute");
  }

  public String getDisabledExpression()
  {
    return "#{!" + ADFBindingUtils.createBaseExpression(getBindingId(), "enabled").substring(2);
  }

  /**
   * An operation can be run from any place of the page.
   */
  public boolean configureModelFromView(Node node)
  {
    return true;
  }

  public void initializeBindingEnvironment(ADFDesignTimeContext designTimeContext)
  {
    JUDTBaseBindingContainer pageDefinition =
      ADFBindingEnvironment.preparePageDefinition(designTimeContext, _node);
    if (_bindingId != null)
    {
      ADFBindingEnvironment.createBinding(pageDefinition, ADFBindingEnvironment.ACTION_BINDING_TYPE,
                                          _node, _bindingId);
    }
  }

  /**
   * Returns the id of the action binding, choosing it on first use.
   */
  String getBindingId()
  {
    if (_bindingId == null)
    {
      _bindingId = ADFBindingEnvironment.reserveBindingId(_designTimeContext, _name, _takenBindingIds);
    }
    return _bindingId;
  }

  private final ADFDesignTimeContext _designTimeContext;
  private final String               _name;
  private final DataControlTreeNode  _node;
  private final Set                  _takenBindingIds = new HashSet();
  private String                     _bindingId;
}
