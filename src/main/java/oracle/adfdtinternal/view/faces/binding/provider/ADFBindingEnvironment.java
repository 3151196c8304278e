package oracle.adfdtinternal.view.faces.binding.provider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.adf.dt.controls.DataControlTreeNode;
import oracle.adf.dt.dbpanel.BindingCreationCancelledException;
import oracle.adf.dt.dbpanel.DataBindingManager;
import oracle.adf.dt.objects.JUDTApplication;
import oracle.adf.dt.objects.JUDTBaseBindingContainer;
import oracle.adf.dt.objects.JUDTControlBinding;
import oracle.adf.dt.objects.JUDTIteratorBinding;
import oracle.adf.dt.objects.JUDTPageDefinitionUsage;
import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.jdev.JDevDesignTimeContext;
import oracle.adfdt.view.common.binding.creator.CancelCreationException;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;
import oracle.ide.Context;

/**
 * Sets up the page's binding environment for the model providers: the project, the page
 * definition mapped to the page, and the bindings the page's expressions refer to.
 */
final class ADFBindingEnvironment
{
  private ADFBindingEnvironment()
  {
  }

  /**
   * Sets the project up for a bound JSF page and returns the page definition of the page,
   * creating the application, the page definition and its page-map entry when missing.
   */
  static JUDTBaseBindingContainer preparePageDefinition(ADFDesignTimeContext designTimeContext,
                                                        DataControlTreeNode  node)
  {
    JDevDesignTimeContext jdevContext = (JDevDesignTimeContext)designTimeContext;

    designTimeContext.setupEnvironmentForView();

    JUDTApplication application = jdevContext.findOrCreateApplication();
    JUDTPageDefinitionUsage usage = jdevContext.findOrCreatePageDefinitionUsage(application);
    ADFBindingUtils.setupPageDefinitionMappings(usage, application, jdevContext.getIdeContext());
    JUDTBaseBindingContainer pageDefinition = jdevContext.findOrCreatePageDefinition(usage);

    if (node != null)
    {
      jdevContext.setupEnvironmentForDataControl(node.getDataControl());
    }
    return pageDefinition;
  }

  /**
   * Creates in the page definition a binding of the given type for the node, with the given id,
   * unless a binding with that id is already there.
   *
   * @throws CancelCreationException when the user cancels the creation of the binding
   */
  static void createBinding(JUDTBaseBindingContainer pageDefinition,
                            String                   bindingType,
                            DataControlTreeNode      node,
                            String                   bindingId)
  {
    if (pageDefinition == null || node == null || bindingId == null ||
        pageDefinition.findControlBinding(bindingId) != null)
    {
      return;
    }

    JUDTControlBinding binding;
    try
    {
      binding = new DataBindingManager().createControlBinding(pageDefinition, bindingType, node);
    }
    catch (BindingCreationCancelledException e)
    {
      throw new CancelCreationException();
    }

    // the page already refers to the binding by this id
    if (binding != null && !bindingId.equals(binding.getId()))
    {
      binding.setId(bindingId);
    }
  }

  /**
   * Creates in the page definition the navigation action bindings over the node's rows and gives
   * the ones it creates the ids the page refers to (operation name to id).
   */
  static void createNavigationBindings(JUDTBaseBindingContainer pageDefinition,
                                       DataControlTreeNode      node,
                                       Map                      idsByOperation)
  {
    if (pageDefinition == null || node == null || idsByOperation.isEmpty())
    {
      return;
    }

    List existing = new ArrayList(pageDefinition.getControlBindings());
    List actions = new ArrayList();
    new DataBindingManager().createActionBindingsForNode(pageDefinition, node, null, actions);
    for (Iterator i = actions.iterator(); i.hasNext(); )
    {
      JUDTControlBinding action = (JUDTControlBinding)i.next();
      String id = (String)idsByOperation.get(action.getId().replaceAll("\\d+$", ""));
      if (id != null && !existing.contains(action) && pageDefinition.findControlBinding(id) == null)
      {
        action.setId(id);
      }
    }
  }

  /**
   * Returns a binding id made from the base name that is neither in the page definition of the
   * page nor among the ids already taken, and adds it to the taken ids.
   */
  static String reserveBindingId(ADFDesignTimeContext designTimeContext,
                                 String               baseName,
                                 Set                  takenIds)
  {
    JDevDesignTimeContext jdevContext = (JDevDesignTimeContext)designTimeContext;
    String id = baseName;
    int suffix = 1;
    while (takenIds.contains(id) ||
           ADFBindingUtils.locateBindingById(id, jdevContext.getIdeContext()) != null)
    {
      id = baseName + suffix;
      suffix++;
    }
    takenIds.add(id);
    return id;
  }

  /**
   * Returns the id of the page's navigation action binding for the operation over the node's
   * rows (the one the page definition reuses), or null when the page has none.
   */
  static String findNavigationBindingId(ADFDesignTimeContext designTimeContext,
                                        DataControlTreeNode  node,
                                        String               operation)
  {
    Context ideContext = ((JDevDesignTimeContext)designTimeContext).getIdeContext();
    String id = operation;
    JUDTControlBinding binding;
    for (int n = 1; (binding = ADFBindingUtils.locateBindingById(id, ideContext)) != null; n++)
    {
      JUDTIteratorBinding iterator = binding.getIteratorBinding();
      if ("action".equals(binding.getKind()) && iterator != null &&
          ((NamedDefinition)node.getDefinition()).getName().equals(iterator.getBinds()) &&
          node.getDataControl().getId().equals(iterator.getDataControlName()))
      {
        return id;
      }
      id = operation + n;
    }
    return null;
  }

  /**
   * Returns the name of a definition.
   */
  static String getName(Definition definition)
  {
    if (definition instanceof NamedDefinition)
    {
      String name = ((NamedDefinition)definition).getName();
      if (name != null && !"".equals(name))
      {
        return name;
      }
    }
    return "binding";
  }

  /**
   * Returns whether the definition describes a structure (an accessor) rather than a scalar.
   */
  static boolean isStruct(Definition definition)
  {
    return definition != null && Definition.TYPE_ACCESSOR == definition.getDefinitionType();
  }

  /**
   * Binding type of a range binding, the binding of a table.
   */
  static final String RANGE_BINDING_TYPE = "DCTable";

  /**
   * Binding type of an attribute value binding.
   */
  static final String VALUE_BINDING_TYPE = "DCTextField";

  /**
   * Binding type of the action binding of an operation.
   */
  static final String ACTION_BINDING_TYPE = "DCNavigationButton";
}
