// Stand-in for the host IDE: creates the bindings for a data control palette node in a page definition.
package oracle.adf.dt.dbpanel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.tree.TreeNode;

import oracle.adf.dt.controls.DataControlTreeNode;
import oracle.adf.dt.objects.JUDTAccessorIterator;
import oracle.adf.dt.objects.JUDTBaseBindingContainer;
import oracle.adf.dt.objects.JUDTControlBinding;
import oracle.adf.dt.objects.JUDTIteratorBinding;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.OperationDefinition;
import oracle.binding.meta.ParameterDefinition;

/**
 * The control type name (e.g. "DCTextField", "DCTable", "DCNavigationButton", "DCMethodAction")
 * and the node decide the binding:
 * <ul>
 * <li>an operation node gives a methodAction when the type names a MethodAction or the operation
 *     is a custom method (id 999), else an action (action="name");</li>
 * <li>otherwise a type naming a Table, Range, Tree or Graph gives a table (range) binding;</li>
 * <li>anything else gives an attributeValues (value) binding.</li>
 * </ul>
 * An attribute node binds that attribute; an accessor or return-value node binds all attributes of
 * its element structure. Bindings of rows go through an iterator over the node's collection, reused
 * when the page definition has one already; a collection nested in another gets an accessor
 * iterator over its master's iterator. Ids come from the definition names, made unique.
 */
public class DataBindingManager
{
  private static final String[] _NAVIGATION = { "First", "Previous", "Next", "Last" };

  public DataBindingManager()
  {
  }

  public JUDTControlBinding createControlBinding(JUDTBaseBindingContainer container, String typeName,
                                                 DataControlTreeNode node)
    throws BindingCreationCancelledException
  {
    Definition def = node.getDefinition();
    String dc = node.getDataControl().getId();
    Map<String, String> attrs = new LinkedHashMap<String, String>();
    attrs.put("bindingType", typeName);

    if (def instanceof OperationDefinition)
    {
      OperationDefinition op = (OperationDefinition)def;
      JUDTIteratorBinding owner = _iteratorFor(container, _parent(node));
      boolean method = (typeName != null && typeName.contains("MethodAction")) ||
                       op.getOperationId() == OperationDefinition.METHOD_OPERATION_ID;
      if (owner != null)
        attrs.put("iterBinding", owner.getId());
      attrs.put("dataControl", dc);
      attrs.put(method ? "methodName" : "action", op.getName());
      return container.addControlBinding(method ? "methodAction" : "action", op.getName(), attrs,
                                         Collections.<AttributeDefinition>emptyList());
    }

    List<AttributeDefinition> attributes;
    DataControlTreeNode rows;
    String idBase;
    if (def instanceof AttributeDefinition)
    {
      rows = _parent(node);
      attributes = Collections.singletonList((AttributeDefinition)def);
      idBase = ((AttributeDefinition)def).getName();
    }
    else if (def instanceof AccessorDefinition && node.getNodeType() != DataControlTreeNode.NODE_DATA_CONTROL ||
             def instanceof ParameterDefinition)
    {
      rows = node;
      attributes = _attributes(def);
      idBase = ((NamedDefinition)def).getName();
    }
    else
    {
      throw new BindingCreationCancelledException("No binding can be made for " + node.getNodeText());
    }
    JUDTIteratorBinding iterator = _iteratorFor(container, rows);
    if (iterator == null)
      throw new BindingCreationCancelledException("No rows to bind for " + node.getNodeText());
    attrs.put("iterBinding", iterator.getId());
    if (_isRange(typeName) && def instanceof AttributeDefinition)
      idBase = ((NamedDefinition)rows.getDefinition()).getName();
    return container.addControlBinding(_isRange(typeName) ? "table" : "attributeValues", idBase, attrs, attributes);
  }

  /**
   * Creates the binding for the node and, when forAttributes, one value binding of attrTypeName per
   * attribute of the node's rows, added to bindingSet.
   */
  public JUDTControlBinding createControlBinding(JUDTBaseBindingContainer container, String typeName,
                                                 boolean forAttributes, String attrTypeName, List bindingSet,
                                                 DataControlTreeNode node)
    throws BindingCreationCancelledException
  {
    JUDTControlBinding binding = createControlBinding(container, typeName, node);
    if (!forAttributes)
      return binding;
    DataControlTreeNode rows = node.getDefinition() instanceof AttributeDefinition ? _parent(node) : node;
    JUDTIteratorBinding iterator = _iteratorFor(container, rows);
    if (iterator == null)
      return binding;
    for (AttributeDefinition attr : _attributes(rows.getDefinition()))
    {
      Map<String, String> attrs = new LinkedHashMap<String, String>();
      attrs.put("bindingType", attrTypeName);
      attrs.put("iterBinding", iterator.getId());
      bindingSet.add(container.addControlBinding(_isRange(attrTypeName) ? "table" : "attributeValues",
                                                 attr.getName(), attrs, Collections.singletonList(attr)));
    }
    return binding;
  }

  /**
   * Adds the navigation actions (First, Previous, Next, Last) over the binding's iterator (or the
   * node's), reusing ones the page definition has, and puts them in actionBindingSet.
   */
  public void createActionBindingsForNode(JUDTBaseBindingContainer container, DataControlTreeNode node,
                                          JUDTControlBinding binding, List actionBindingSet)
  {
    JUDTIteratorBinding iterator = binding == null ? null : binding.getIteratorBinding();
    if (iterator == null)
    {
      DataControlTreeNode rows = node.getDefinition() instanceof AttributeDefinition ? _parent(node) : node;
      iterator = _iteratorFor(container, rows);
    }
    if (iterator == null)
      return;
    for (String op : _NAVIGATION)
    {
      JUDTControlBinding action = _findAction(container, iterator.getId(), op);
      if (action == null)
      {
        Map<String, String> attrs = new LinkedHashMap<String, String>();
        attrs.put("bindingType", "DCNavigationButton");
        attrs.put("iterBinding", iterator.getId());
        attrs.put("action", op);
        action = container.addControlBinding("action", op, attrs, Collections.<AttributeDefinition>emptyList());
      }
      actionBindingSet.add(action);
    }
  }

  private static JUDTControlBinding _findAction(JUDTBaseBindingContainer container, String iterator, String op)
  {
    for (JUDTControlBinding b : container.getControlBindings())
    {
      if ("action".equals(b.getKind()) && iterator.equals(b.getIterBindingName()) &&
          op.equals(b.getId().replaceAll("\\d+$", "")))
        return b;
    }
    return null;
  }

  private static boolean _isRange(String typeName)
  {
    return typeName != null &&
           (typeName.contains("Table") || typeName.contains("Range") || typeName.contains("Tree") ||
            typeName.contains("Graph"));
  }

  /** The iterator over the rows of an accessor or return-value node, found or added; null otherwise. */
  private static JUDTIteratorBinding _iteratorFor(JUDTBaseBindingContainer container, DataControlTreeNode rows)
  {
    if (rows == null || rows.getNodeType() == DataControlTreeNode.NODE_DATA_CONTROL ||
        !(rows.getDefinition() instanceof AccessorDefinition || rows.getDefinition() instanceof ParameterDefinition))
      return null;
    String binds = ((NamedDefinition)rows.getDefinition()).getName();
    String dc = rows.getDataControl().getId();
    DataControlTreeNode parent = _parent(rows);
    JUDTIteratorBinding master = parent != null && parent.getNodeType() == DataControlTreeNode.NODE_ACCESSOR ?
                                 _iteratorFor(container, parent) : null;
    String masterId = master == null ? null : master.getId();
    for (JUDTIteratorBinding it : container.getIteratorBindings())
    {
      String itMaster = it instanceof JUDTAccessorIterator && ((JUDTAccessorIterator)it).getMasterIterator() != null ?
                        ((JUDTAccessorIterator)it).getMasterIterator().getId() : null;
      if (binds.equals(it.getBinds()) && dc.equals(it.getDataControlName()) &&
          (masterId == null ? itMaster == null : masterId.equals(itMaster)))
        return it;
    }
    return container.addIteratorBinding(binds + "Iterator", dc, binds, masterId);
  }

  private static List<AttributeDefinition> _attributes(Definition def)
  {
    DefinitionContainer c = null;
    if (def instanceof AccessorDefinition)
      c = ((AccessorDefinition)def).getAttributeDefinitions();
    else if (def instanceof ParameterDefinition)
      c = ((ParameterDefinition)def).getAttributeDefinitions();
    List<AttributeDefinition> list = new ArrayList<AttributeDefinition>();
    if (c != null)
    {
      for (Iterator it = c.iterator(); it.hasNext(); )
        list.add((AttributeDefinition)it.next());
    }
    return list;
  }

  private static DataControlTreeNode _parent(DataControlTreeNode node)
  {
    if (!(node instanceof TreeNode))
      return null;
    TreeNode parent = ((TreeNode)node).getParent();
    return parent instanceof DataControlTreeNode ? (DataControlTreeNode)parent : null;
  }
}
