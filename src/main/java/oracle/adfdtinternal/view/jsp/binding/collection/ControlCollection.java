package oracle.adfdtinternal.view.jsp.binding.collection;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.TreeNode;

import oracle.adf.dt.controls.DataControlTreeNode;
import oracle.adf.dt.controls.treemodel.DefaultDataControlTreeNode;
import oracle.adf.dt.dbpanel.DataBindingManager;
import oracle.adf.dt.objects.JUDTBaseBindingContainer;
import oracle.adfdt.view.common.binding.creator.CancelCreationException;
import oracle.adfdt.view.ui.collection.Collection;
import oracle.adfdt.view.ui.collection.Item;
import oracle.adfdtinternal.view.jsp.binding.ComponentRegistry;
import oracle.adfdtinternal.view.jsp.binding.ControlDefinition;
import oracle.binding.meta.Definition;
import oracle.ide.Context;

/**
 * Collection of ControlItems built from one dropped data control node; committing it creates the
 * bindings and writes the table rows.
 */
public class ControlCollection extends Collection
{
  /**
   * @param context context
   * @param bindingContainer the bindings container
   * @param componentRegistry the component registry
   * @param inputNode the model node that was dropped from the Data Control Panel
   * @param model the definition of the dropped node
   * @param dbManager
   * @param bindingsList
   */
  public ControlCollection(Context context, 
                           JUDTBaseBindingContainer bindingContainer,   
                           ComponentRegistry componentRegistry,
                           DataControlTreeNode  inputNode, 
                           Definition model, 
                           DataBindingManager          dbManager,
                           List                    bindingsList, 
                           StringBuffer                tableBuffer)
  {
    super();
    List<Item> items = new ArrayList<Item>(); 
    
    // for data control and accessor nodes, build one item per attribute child node
    if(DataControlTreeNode.NODE_DATA_CONTROL == inputNode.getNodeType() || 
       DataControlTreeNode.NODE_ACCESSOR == inputNode.getNodeType()) 
    {
      // Assumes nodes of these two types are DefaultDataControlTreeNode; loadChildNodes must run
      // before the child count is read.
      DefaultDataControlTreeNode node =(DefaultDataControlTreeNode) inputNode;
      node.loadChildNodes();

      // populate items using the current default component
      for (int i = 0; i < node.getChildCount(); i++)
      {
        TreeNode child = node.getChildAt(i);
        if (child instanceof DataControlTreeNode)
        {
          DataControlTreeNode childNode = (DataControlTreeNode) child;
          if(DataControlTreeNode.NODE_ATTRIBUTE == childNode.getNodeType())
          {
            items.add(_buildItemFromNode(context,
                                        componentRegistry, 
                                        bindingContainer,
                                        dbManager, 
                                        childNode, 
                                        childNode.getDefinition(), 
                                        bindingsList,
                                        tableBuffer));
          }
        }
      }
    }
    else
    {
      items.add(_buildItemFromNode(context, 
                                   componentRegistry, 
                                   bindingContainer,
                                   dbManager, 
                                   inputNode, 
                                   inputNode.getDefinition(),
                                   bindingsList, 
                                   tableBuffer));
    }
    
    // _controlList is only set while building an item, so it is still null when no child qualified
    // or the registry returned null. Either case cancels creation.
    if(_controlList == null)
    {
      throw new CancelCreationException();
    }

    setItems(items);
  }


  /**
   * Items commit in list order and each appends one row to the shared table buffer, so row order
   * follows item order. An exception stops later items, but earlier bindings and rows stay.
   */
  public void commit() throws Exception
  {
    // need to commit each item in this collection since it can support adding a label
    // value pair for each item.
    
    for(Item item : (List<Item>)getItems())
    {
        item.commit();
    }
  }

  /** 
   * Gets the control list
   * @return the list of exemplar controls
   */
  public List getExemplarControlList()
  {
    return _controlList;
  }
  
  /**
   * The collection is fixed at construction; creating, grouping and ungrouping items are not
   * supported.
   */
  public Item createItem()
  {
     throw new UnsupportedOperationException();
  }

  public Item group(Item[] items)
  {
     throw new UnsupportedOperationException();
  }

  public void ungroup(Item item)
  {
      throw new UnsupportedOperationException();
  }

  /** 
   * Gets the default control associated with this collection of items
   * or the drop collection
   * @param context the design time context
   * @param componentRegistry the registry
   * @param defn the model node being used in this drag n drop operation
   * @return the default control associated with the model being dragged
   */
  private ControlDefinition _getDefaultControl(Context context, 
                                      ComponentRegistry componentRegistry, 
                                      Definition defn)
  {
    // Assumes a list is non-empty: its first entry is the default control, and an empty list
    // throws here. No list gives no control, and the constructor then cancels creation.
    List controlList = _getControlList(context, componentRegistry, defn);
    return (controlList == null) ? null : (ControlDefinition) controlList.get(0);
  }
  
  /**
   * Gets the list of controls available for the given model node  
   * @param context design time context
   * @param registry the registry
   * @param defn the model node being used in this drag n drop operation
   * @return list of exemplar controls
   */
  private List _getControlList(Context context, 
                               ComponentRegistry registry, 
                               Definition defn)
  {
    // Each item gets the list for its own definition; the widest list seen is the one the
    // dialog's control column offers.
    List controlList = registry.getControlDefintions(context, defn);
    if(controlList != null && (_controlList == null || controlList.size() > _controlList.size()))
    {
      _controlList = controlList;
    }
    return controlList;
  }

  /**
   * Creates a ControlItem from the given model node to 
   * support Collection editing.
   * @param context design time context
   * @param registry the registry
   * @param node the model node being displayed currently in the item
   * @param defn the definition of the model node
   * @param dbManager data binding manager
   * @param bindingsList
   * @return a control item for the given model node
   */
  private Item _buildItemFromNode(Context context, 
                                  ComponentRegistry registry,
                                  JUDTBaseBindingContainer bindingContainer,  
                                  DataBindingManager  dbManager, 
                                  DataControlTreeNode  node, 
                                  Definition defn, 
                                  List bindingsList, 
                                  StringBuffer tableBuffer)
  {
    // gets the control that should be associated with this model and this component
    ControlDefinition controlDefn = _getDefaultControl(context, 
                                                       registry, 
                                                       defn); 
    return new ControlItem(bindingContainer,
                           dbManager, 
                           node,  
                           controlDefn, 
                           bindingsList,
                           tableBuffer);
  }

  /**
   * The controls associated with the model node
   */
  private List _controlList = null;
}
