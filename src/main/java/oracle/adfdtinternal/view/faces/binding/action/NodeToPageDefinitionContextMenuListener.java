package oracle.adfdtinternal.view.faces.binding.action;

import oracle.adfdtinternal.view.faces.binding.JDevFacesBindingUtils;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.ide.Context;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.ContextMenuListener;
import oracle.ide.controller.MenuConstants;
import oracle.ide.controls.ToggleAction;
import oracle.ide.model.Node;
import oracle.jdeveloper.model.JspSourceNode;

/**
 * Adds Goto Page Definition to the navigate/goto section of context menus for JSP nodes whose
 * source model supports JSF databinding.
 */
public class NodeToPageDefinitionContextMenuListener
  implements ContextMenuListener
{
  public NodeToPageDefinitionContextMenuListener()
  {
    super();
  }

  /**
   * SPI to add the "Goto Page Definition" to the context menu.
   * @param menu The menu the user has triggered.
   */
  public void menuWillShow(ContextMenu menu)
  {
    Context context = menu.getContext();

    Node node = context.getNode();

    /* Should we add the item to the menu?
     */
    if (shouldAddAction(node, context) == false)
      return;

    // A new action is created each time the menu shows, so its context and cached page definition
    // belong to this menu only.
    ToggleAction action = createNodeToPageDefinitionAction(context);

    menu.add(menu.createMenuItem(action), MenuConstants.SECTION_NAVIGATE_GOTO_ELEMENT);
  }

  /**
   * SPI stub
   * @param menu The menu the user has invoke.
   */
  public void menuWillHide(ContextMenu menu)
  {
  }

  /**
   * SPI stub
   * @param context The context for which the user wants to invoke the default action.
   * @return false; no default action is handled.
   */
  public boolean handleDefaultAction(Context context)
  {
    // Returning false leaves the default action unhandled by this listener.
    return false;
  }

  /**
   * Returns true if the context menu should contain the action.
   * @param node The node the user has triggered the menu on.
   * @param context The context.
   * @return true if the context menu should contain the action.
   */
  protected boolean shouldAddAction(Node node, Context context)
  {
    // The JSP check runs first, so the XML context lookup below happens only for JSP nodes.
    if (!(node instanceof JspSourceNode))
      return false;

    if (!JDevFacesBindingUtils.supportsJSFDatabinding(JDevXmlContext.getXmlContext(context).getSourceModel()))
      return false;

    return true;
  }

  /**
   * Subclasses can override this to supply a different navigation action.
   */
  protected ToggleAction createNodeToPageDefinitionAction(Context context)
  {
    return new NodeToPageDefinitionAction(context);
  }
}
