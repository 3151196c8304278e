package oracle.adfdtinternal.view.faces.binding.action;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

import oracle.adf.dt.objects.JUDTBaseBindingContainer;
import oracle.adf.dt.objects.JUDTControlBinding;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.adfdtinternal.view.faces.binding.FacesBindingUtils;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.util.ContextualActionProvider;
import oracle.ide.Context;

import org.w3c.dom.Node;

/**
 * The ADFContextualActionProvider adds ContextualActions to the meta panel's
 * context menu to navigate to the page definition for the current node in
 * the design view, and to edit the node's binding if it has one.
 */
public class ADFContextualActionProvider
  implements ContextualActionProvider
{
  /**
   * Returns a list of contexutal Actions to be added to the meta panel's context menu.
   * @param xmlContext
   * @param key
   * @param dragNode
   */
  public List getContextualActions(XmlContext xmlContext,
                                   XmlKey    key,
                                   Node      dragNode)
  {
    // The cast requires a JDevXmlContext; any other XmlContext implementation throws
    // ClassCastException.
    Context ideContext = ((JDevXmlContext)xmlContext).createContext();

    List actionList = new ArrayList();

    // Navigation to the page definition is always offered. Editing the binding is offered only
    // when the node resolves to a control binding.
    Action nodeToPageDefAction = new NodeToPageDefinitionAction(ideContext);

    actionList.add(nodeToPageDefAction);

    JUDTControlBinding ctrlBinding = _getControlBinding(dragNode, ideContext);

    if (ctrlBinding != null)
    {
      Action editBindingAction = new EditBindingAction(ctrlBinding);

      actionList.add(editBindingAction);
    }

    return actionList;
  }

  /**
   * Return the OBJFW binding associated with the DOM node if one exists.
   * @param node The XML node that has an EL value that is bound.
   * @param ideContext
   * @return A control binding associated with an element that has an EL value
   */
  private JUDTControlBinding _getControlBinding(Node node, Context ideContext)
  {
    // Returns null when the node carries no binding id, and also when locateBindingById finds no
    // binding for that id.
    String bindingId = FacesBindingUtils.getBindingIdFromNode(node);

    if (bindingId == null)
      return null;

    return ADFBindingUtils.locateBindingById(bindingId, ideContext);
  }

  private void initialize()
  {
    _hasCheckedPageDef = false;
  }

  public ADFContextualActionProvider()
  {
    super();

    initialize();
  }

  /* Instance variables
   */
  private boolean                 _hasCheckedPageDef;
  private JUDTBaseBindingContainer _container;
}
