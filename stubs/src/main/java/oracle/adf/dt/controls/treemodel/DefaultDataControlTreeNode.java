// Stand-in for the host IDE: a data control palette node whose children come from its definition.
package oracle.adf.dt.controls.treemodel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.tree.TreeNode;

import oracle.adf.dt.controls.DataControlTreeNode;
import oracle.adf.dt.objects.JUDTDataControl;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.OperationDefinition;
import oracle.binding.meta.ParameterDefinition;

/**
 * The root node stands for a data control; every other node for one definition of it. Children are
 * made on first use (loadChildNodes) from the definition: an accessor gives its attributes,
 * accessors and operations, an operation its parameters and return value, a structured parameter
 * its attributes.
 */
public class DefaultDataControlTreeNode
  implements DataControlTreeNode, TreeNode
{
  private final JUDTDataControl _dataControl;
  private final DefaultDataControlTreeNode _parent;
  private final NamedDefinition _definition;
  private List<DefaultDataControlTreeNode> _children;

  /** The root node of a data control. */
  public DefaultDataControlTreeNode(JUDTDataControl dataControl)
  {
    this(dataControl, null, dataControl.getDefinition());
  }

  private DefaultDataControlTreeNode(JUDTDataControl dataControl, DefaultDataControlTreeNode parent,
                                     NamedDefinition definition)
  {
    _dataControl = dataControl;
    _parent = parent;
    _definition = definition;
  }

  public int getNodeType()
  {
    if (_parent == null)
      return NODE_DATA_CONTROL;
    if (_definition instanceof AttributeDefinition)
      return NODE_ATTRIBUTE;
    if (_definition instanceof OperationDefinition)
      return NODE_OPERATION;
    if (_definition instanceof ParameterDefinition)
      return NODE_PARAMETER;
    return NODE_ACCESSOR;
  }

  public Definition getDefinition()
  {
    return _definition;
  }

  public JUDTDataControl getDataControl()
  {
    return _dataControl;
  }

  public String getNodeText()
  {
    return _parent == null ? _dataControl.getId() : _definition.getName();
  }

  /** Makes the child nodes from the definition, once. */
  public void loadChildNodes()
  {
    if (_children != null)
      return;
    List<DefaultDataControlTreeNode> children = new ArrayList<DefaultDataControlTreeNode>();
    DefinitionContainer members = null;
    if (_definition instanceof AccessorDefinition)
      members = ((AccessorDefinition)_definition).getStructureDefinitions();
    else if (_definition instanceof ParameterDefinition)
      members = ((ParameterDefinition)_definition).getAttributeDefinitions();
    else if (_definition instanceof OperationDefinition)
    {
      OperationDefinition op = (OperationDefinition)_definition;
      _addAll(children, op.getParameters());
      if (op.getReturnDefinition() != null)
        children.add(new DefaultDataControlTreeNode(_dataControl, this, op.getReturnDefinition()));
    }
    if (members != null)
      _addAll(children, members);
    _children = children;
  }

  private void _addAll(List<DefaultDataControlTreeNode> children, DefinitionContainer definitions)
  {
    for (Iterator it = definitions.iterator(); it.hasNext(); )
    {
      children.add(new DefaultDataControlTreeNode(_dataControl, this, (NamedDefinition)it.next()));
    }
  }

  public TreeNode getChildAt(int index)
  {
    loadChildNodes();
    return _children.get(index);
  }

  public int getChildCount()
  {
    loadChildNodes();
    return _children.size();
  }

  public TreeNode getParent()
  {
    return _parent;
  }

  public int getIndex(TreeNode node)
  {
    loadChildNodes();
    return _children.indexOf(node);
  }

  public boolean getAllowsChildren()
  {
    return !(_definition instanceof AttributeDefinition);
  }

  public boolean isLeaf()
  {
    return getChildCount() == 0;
  }

  public Enumeration<? extends TreeNode> children()
  {
    loadChildNodes();
    return Collections.enumeration(_children);
  }

  public String toString()
  {
    return getNodeText();
  }
}
