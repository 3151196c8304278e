package oracle.adfdtinternal.view.faces.binding.action;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import oracle.adf.dt.objects.JUDTControlBinding;
import oracle.adf.dt.objects.JUDTCtrlRange;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.util.ContextualActionProvider;
import oracle.binding.meta.DefinitionContainer;
import oracle.ide.Context;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Offers a rebind action only for ADF Faces table and JSF HTML dataTable elements. The element
 * must be bound through its value attribute to a range binding with at least one attribute
 * definition.
 */
public class ADFRebindActionProvider
  implements ContextualActionProvider
{
  public ADFRebindActionProvider()
  {
    super();
  }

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
    // Non-element nodes get an empty list; the Element cast below depends on this check.
    if (dragNode.getNodeType() != Node.ELEMENT_NODE)
      return Collections.EMPTY_LIST;

    Element dragElement = (Element)dragNode;

    /* Only provide the rebind functionality for tables
     */
    if (!("http://xmlns.oracle.com/adf/faces".equals(dragElement.getNamespaceURI()) && /* $NON-NLS-1$*/
          "table".equals(dragElement.getLocalName())) && /* $NON-NLS-1$*/
        !("http://java.sun.com/jsf/html".equals(dragElement.getNamespaceURI()) && /* $NON-NLS-1$*/
          "dataTable".equals(dragElement.getLocalName()))) /* $NON-NLS-1$*/
    {
      return Collections.EMPTY_LIST;
    }

    Context ideContext =
      ((JDevXmlContext)xmlContext).createContext();

    JUDTControlBinding ctrlBinding = _getControlBinding(dragElement,
                                                        ideContext);

    // Only range bindings are offered for rebinding.
    if (ctrlBinding == null || !(ctrlBinding instanceof JUDTCtrlRange))
      return Collections.EMPTY_LIST;

    JUDTCtrlRange ctrlRange = (JUDTCtrlRange)ctrlBinding;

    DefinitionContainer defnContainer =
      ctrlRange.getAttributeDefinitions();

    if (defnContainer == null)
      return Collections.EMPTY_LIST;

    Iterator it = defnContainer.iterator();

    // A range with no attribute definitions has nothing to rebind against, so no action is
    // returned.
    if (!it.hasNext())
      return Collections.EMPTY_LIST;

    TableRebindAction rebindAction =
      new TableRebindAction(dragElement,
                            ctrlRange,
                            xmlContext);

    // Like EMPTY_LIST, the singleton list is immutable, so callers cannot add to the returned
    // list.
    return Collections.singletonList(rebindAction);
  }

  /**
  * Return the OBJFW binding associated with the DOM node if one exists.
  * @param node The XML node that has an EL value that is bound.
  * @param ideContext
  * @return A control binding associated with an element that has an EL value
  */
 private JUDTControlBinding _getControlBinding(Node node, Context ideContext)
 {
   String bindingId = _getBindingId(node);

   if (bindingId == null)
     return null;

   return ADFBindingUtils.locateBindingById(bindingId, ideContext);
 }

 /**
  * Given a XML node, returns the binding identifier, if useable binding EL is specified.
  * @param node
  * @return The binding identifier taken from the element's 'value' attribute,
  * or null if the node is not an element or has no non-empty 'value' attribute.
  */
 private String _getBindingId(Node node)
 {

   // Only the element's value attribute is read here, not other bound attributes.
   if (node != null &&
       Node.ELEMENT_NODE == node.getNodeType())
   {
     Element element = (Element)node;

     // A null namespace matches only the unprefixed value attribute. DOM returns an empty string
     // when the attribute is absent, hence the empty check.
     String attrValue = element.getAttributeNS(null, "value"); /* $NON-NLS-1$*/

     if (attrValue != null && !"".equals(attrValue)) /* $NON-NLS-1$*/
      return ADFBindingUtils.getBindingIdFromNodeValue(attrValue);
   }

   return null;
 }
}
