/*
 * Prunes control bindings from the page definition once nothing left in the page refers to them,
 * by reacting to XML model change events. modelChanged gathers candidate binding ids from two
 * sources: removed element subtrees, via _checkRemovedNodeSubtree, and the prior 'value', 'action'
 * and 'actionListener' values of changed elements. A candidate is kept only if its id resolves to
 * a control binding. _checkElementSubtree and _checkElement then walk the current document and
 * strike out every candidate still referenced by any attribute. When the context holds no
 * transaction token, the remaining ids are removed inside one model transaction, which is rolled
 * back and logged if anything throws.
 */
package oracle.adfdtinternal.view.faces.binding.action;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.adf.dt.objects.JUDTBaseBindingContainer;
import oracle.adf.dt.objects.JUDTControlBinding;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.adfdtinternal.view.faces.addin.FacesDesignTimeContext;
import oracle.adfdtinternal.view.faces.binding.FacesBindingUtils;
import oracle.bali.xml.dom.NodeChangeDetails;
import oracle.bali.xml.dom.traversal.TreeTraversal;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.gui.jdev.undo.TransactionMediator;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlModelEvent;
import oracle.bali.xml.model.event.XmlModelAdapter;
import oracle.bali.xml.share.TransactionToken;
import oracle.ide.Context;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * This listener class is used to detect when a node with a bound EL expression
 * is removed, or when the bound 'value', 'action' or 'actionListener'
 * attribute of a node changes.
 *
 * If the binding is no longer used anywhere in the page, the listener
 * attempts to remove it from the page definition file.
 */
public class ADFBindingRemovalListener
  extends XmlModelAdapter
{
  public ADFBindingRemovalListener()
  {
    super();
  }

  /**
   * Removes bindings from the page definition that are no longer
   * referenced by the page after a model change.
   * @param event
   */
  public void modelChanged(XmlModelEvent event)
  {
    // Changes replayed by undo or redo are ignored, so only direct edits trigger removal.
    if (event.isInUndoOrRedo())
      return;

    NodeChangeDetails nodeChanges = event.getNodeChangeDetails();

    // Without per-node change details there are no removed nodes or prior values to inspect, so
    // the event is dropped.
    if (nodeChanges == null ||
        NodeChangeDetails.NO_DETAILS_AVAILABLE.equals(nodeChanges))
      return;

    // Holds binding id strings; as a set, an id reached through several nodes or attributes is
    // kept and later removed once.
    Set bindingsToRemove = new HashSet();

    AbstractModel xmlModel = event.getModel();

    JDevXmlContext xmlContext = (JDevXmlContext)xmlModel.getContext();

    // Used by locateBindingById to resolve parsed ids against the bindings of this page.
    Context ideContext = xmlContext.createContext();

    /* Check all removed nodes and any sub-nodes for any bindings.
     */
    Set removedNodes = nodeChanges.getRemovedNodes();

    for (Iterator it = removedNodes.iterator(); it.hasNext(); )
    {
      Node removedNode = (Node)it.next();

      // Every element in the removed subtree whose binding id resolves adds that id, not just the
      // top removed node.
      _checkRemovedNodeSubtree(removedNode, ideContext, bindingsToRemove);
    }

    // Names use a null namespace, matching unprefixed attributes as keyed in the prior-value map.
    QualifiedName valueAttrName =
         QualifiedName.getQualifiedName(null, "value");

    QualifiedName actionAttrName =
         QualifiedName.getQualifiedName(null, "action");

    QualifiedName actionListenerAttrName =
         QualifiedName.getQualifiedName(null, "actionListener");

    Set changedNodes = nodeChanges.getChangedNodes();

    for (Iterator it = changedNodes.iterator(); it.hasNext(); )
    {
      Node changedNode = (Node)it.next();

      if (changedNode.getNodeType() == Node.ELEMENT_NODE)
      {
        // Prior values are the ones before the change: if 'value' went from a bound expression for
        // id a to one for b, a becomes a candidate, and it stays only if no other element still
        // uses it.
        Map attrValues = nodeChanges.getPriorAttributeValues(changedNode);

        String valueValue = (String)attrValues.get(valueAttrName);

        // Skips attributes with no prior entry, an empty prior value, or UNSET_VALUE; only a real
        // earlier value can name a binding.
        if (valueValue != null  &&
            !"".equals(valueValue) && /* $NON-NLS-1$*/
            !NodeChangeDetails.UNSET_VALUE.equals(valueValue))
        {
          String bindingId =
              ADFBindingUtils.getBindingIdFromNodeValue(valueValue);

          if (bindingId != null)
          {
            JUDTControlBinding ctrlBinding =
                ADFBindingUtils.locateBindingById(bindingId, ideContext);

            // Stores the resolved binding's own id, so later matching uses the page definition's
            // id.
            if (ctrlBinding != null)
              bindingsToRemove.add(ctrlBinding.getId());
          }
        }

        // Same candidate check as for 'value', applied to the prior 'action' value.
        String actionValue = (String)attrValues.get(actionAttrName);

        if (actionValue != null  &&
            !"".equals(actionValue) && /* $NON-NLS-1$*/
            !NodeChangeDetails.UNSET_VALUE.equals(actionValue))
        {
          String bindingId =
              ADFBindingUtils.getBindingIdFromNodeValue(actionValue);

          if (bindingId != null)
          {
            JUDTControlBinding ctrlBinding =
                ADFBindingUtils.locateBindingById(bindingId, ideContext);

            if (ctrlBinding != null)
              bindingsToRemove.add(ctrlBinding.getId());
          }
        }

        // Same candidate check again, for the prior 'actionListener' value.
        String actionListenerValue = (String)attrValues.get(actionListenerAttrName);

        if (actionListenerValue != null  &&
            !"".equals(actionListenerValue) && /* $NON-NLS-1$*/
            !NodeChangeDetails.UNSET_VALUE.equals(actionListenerValue))
        {
          String bindingId =
              ADFBindingUtils.getBindingIdFromNodeValue(actionListenerValue);

          if (bindingId != null)
          {
            JUDTControlBinding ctrlBinding =
                ADFBindingUtils.locateBindingById(bindingId, ideContext);

            if (ctrlBinding != null)
              bindingsToRemove.add(ctrlBinding.getId());
          }
        }
      }
    }

    // The page is scanned only when there are candidates; if there are none, the event does no
    // further work.
    if (!bindingsToRemove.isEmpty())
    {
      TreeTraversal traversal = xmlModel.getTreeTraversal();

      Document doc = xmlModel.getDocument();

      Element documentElement = doc.getDocumentElement();

      /* Drop any bindings that are still used by elements of the page.
       */
      _checkElementSubtree(documentElement, traversal, bindingsToRemove);
      /* If we have ADFM bindings left to remove from page definition file
       * then remove them.
       */
      if (!bindingsToRemove.isEmpty() && xmlContext.getTransactionToken() == null)
      {
        // Reached only when the context had no token; if one is already set, the candidates are
        // left in the page definition.
        TransactionToken token =
          TransactionMediator.getInstance().createToken();

        // The transaction opens before the token is stored, so commit or rollback spans setting
        // the token and every removal.
        xmlModel.startTransaction("setting token"); /* $NON-NLS-1$*/

        try
        {
          xmlContext.setTransactionToken(token);

          FacesDesignTimeContext fctx = new FacesDesignTimeContext(xmlContext);

          fctx.ensureTokenSet(token);

          JUDTBaseBindingContainer pageDefinition =
              fctx.findOrCreatePageDefinition();

          for (Iterator it = bindingsToRemove.iterator(); it.hasNext(); )
          {
            String bindingId = (String)it.next();

            pageDefinition.removeControlBinding(pageDefinition.findControlBinding(bindingId),
                                                2,
                                                true);
          }

          xmlModel.commitTransaction();
        }
        catch (Exception e)
        {
          // On any exception the transaction opened above is rolled back after logging, so the
          // removals in the loop are not committed.
          _LOGGER.log(Level.SEVERE, e.getMessage(), e);

          xmlModel.rollbackTransaction();
        }
      }
    }
  }

  /**
   * Recursive depth-first walk over DOM children; non-element nodes such as text end their branch
   * at once.
   */
  private void _checkRemovedNodeSubtree(Node         node,
                                        Context      ideContext,
                                        Set          unboundBindings)
  {
    if (node.getNodeType() != Node.ELEMENT_NODE)
      return;

    String bindingIdFromNode =
       FacesBindingUtils.getBindingIdFromNode(node);

    if (bindingIdFromNode != null)
    {
      JUDTControlBinding ctrlBinding =
          ADFBindingUtils.locateBindingById(bindingIdFromNode, ideContext);

      if (ctrlBinding != null)
        unboundBindings.add(ctrlBinding.getId());
    }

    for (Node child = node.getFirstChild(); child != null; child =
      child.getNextSibling())
    {
      _checkRemovedNodeSubtree(child, ideContext, unboundBindings);
    }
  }

  /**
   * Preorder walk through the model's TreeTraversal, stopping as soon as the set empties. Example:
   * with candidates {a, b}, an element referencing a drops a, a later one referencing b empties
   * the set, and no further siblings are visited.
   */
  private void _checkElementSubtree(Element         element,
                                    TreeTraversal traversal,
                                    Set           unboundBindings)
  {
    _checkElement(element, unboundBindings);

    /* Short-circuit when no more bindings to remove
     */
    if (unboundBindings.isEmpty())
      return;

    Node child = traversal.getFirstChild(element);

    while (child != null && !unboundBindings.isEmpty())
    {
      if (child.getNodeType() == Node.ELEMENT_NODE)
      {
        _checkElementSubtree((Element)child, traversal, unboundBindings);
      }

      child = traversal.getNextSibling(child);
    }
  }

  /**
   * Removes from the set the binding id that each attribute of the element refers to.
   */
  private void _checkElement(Element element, Set unboundBindings)
  {
    // Each attribute value is parsed independently, so one element can keep several candidates
    // alive; values yielding no id are skipped.
    NamedNodeMap attributes = element.getAttributes();

    for (int i = 0; i < attributes.getLength(); i++)
    {
      String referencedBindingId =
        ADFBindingUtils.getBindingIdFromNodeValue(attributes.item(i).getNodeValue());

      if (referencedBindingId != null)
      {
        /* This element still uses its binding, so drop it from the
         * bindings to remove.
         */
        for (Iterator it = unboundBindings.iterator(); it.hasNext(); )
        {
          String bindingId = (String)it.next();

          // Removal goes through the iterator, which keeps the loop valid where removing from the
          // set directly would throw ConcurrentModificationException.
          if (bindingId.equals(referencedBindingId))
            it.remove();
        }
      }
    }
  }
  /**
   * Logs, at SEVERE level, failures while removing bindings.
   */
  private static final Logger _LOGGER =
      Logger.getLogger(ADFBindingRemovalListener.class.getName());
}
