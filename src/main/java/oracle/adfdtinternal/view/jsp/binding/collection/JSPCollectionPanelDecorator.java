/*
 * Sets up the editing table for a collection of ControlItems with three columns: column 0 is the
 * show-label flag, column 1 is the attribute node and column 2 is the control definition. Display
 * values are read from each item by the get*DisplayValue methods, and edits are written back
 * through setItemValue using the same column index. Column 0 is edited with a check box and column
 * 2 with a combo box of the given control list. The renderers pass each cell value through a
 * shared helper that sets the label's icon and returns its text.
 */
package oracle.adfdtinternal.view.jsp.binding.collection;

import java.awt.Component;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import oracle.adf.dt.controls.DataControlTreeNode;
import oracle.adfdt.view.ui.collection.CollectionPanelDecorator;
import oracle.adfdt.view.ui.collection.Item;
import oracle.adfdt.view.ui.collection.ItemHolder;
import oracle.adfdtinternal.view.jsp.binding.ControlDefinition;
import oracle.adfdtinternal.view.jsp.binding.resource.JSPBindingResource;
import oracle.bali.ewt.graphics.ImageUtils;

public class JSPCollectionPanelDecorator extends CollectionPanelDecorator
{

  /**
   * The list is held by reference, and each combo editor copies it with toArray when it is built,
   * so later changes to the list only show in editors made afterward.
   */
  public JSPCollectionPanelDecorator(List compList)
  {
    super();
    _componentDefs = compList;
  }

  public  String getSummaryHelpTopic()
  {
      return "f1_selectcontrols_html";
  }

  public String getItemHeader(ItemHolder itemHolder)
  {
      return JSPBindingResource.getResource("JSP_COL_MODEL_LABEL_HEADER");
  }

  public String getValueHeader(ItemHolder itemholder)
  {
      return JSPBindingResource.getResource("JSP_COL_MODEL_ATTRIBUTE_HEADER");
  }

  public String getComponentHeader(ItemHolder itemHolder)
  {
      return JSPBindingResource.getResource("JSP_COL_MODEL_COMPONENT_HEADER");
  }

  /**
   * Column 1 holds the attribute node, which is fixed for the item; columns 0, 2 and any other
   * index count as editable.
   */
  public boolean isColumnEditable(int column)
  {
    // the attribute column can't be changed
    if (1 == column)
    {
      return false;
    }
    return true;
  }

  public boolean isNewSupported()
  {
    return false;
  }

  /**
   * Column 0 shows a Boolean, which the check box editor for that column needs in order to show
   * its checked state.
   */
  public Object getItemDisplayValue(Item item)
  {
    return ((ControlItem) item).getShowLabel();
  }
  
  /**
   * Returns the model node of the item
   */
  public Object getValueDisplayValue(Item item)
  {
    return ((ControlItem) item).getNode();
  }

  public Object getComponentDisplayValue(Item item)
  {
    return ((ControlItem) item).getControlDefinition();
  }
  
  /**
   * The index is the table column. Column 0 must get a Boolean and column 2 a ControlDefinition,
   * or the cast throws ClassCastException. Any other index goes to the superclass as a string,
   * with null passed on as "".
   */
  public void setItemValue(Item item, int index, Object value)
  {
    ControlItem controlItem = (ControlItem) item;
    switch (index)
    {
      case 0:
        controlItem.setShowLabel((Boolean) value);
        break;
      case 2:
        controlItem.setControlDefinition((ControlDefinition) value);
        break;
      default:
        super.setItemValue(item,
                           index,
                           (value == null) ? "" : value.toString());
    }
  }

  /**
   * A new editor is built on each call. A click count of 1 starts editing on the first click
   * instead of needing a double click.
   */
  public TableCellEditor getTableCellEditor(int column)
  {
    if ( isColumnEditable(column) && column == 0 )
    {
      JCheckBox box = new JCheckBox();
      DefaultCellEditor editor = new DefaultCellEditor(box);
      editor.setClickCountToStart(1);
      return editor;
    }
    else if (isColumnEditable(column) && column == 2)
    {
      JComboBox box = new JComboBox(_componentDefs.toArray());
      DefaultCellEditor editor = new DefaultCellEditor(box);
      // Without this renderer, the combo entries would show the ControlDefinition's toString text
      // with no icon.
      box.setRenderer(new ComponentListCellRenderer());
      editor.setClickCountToStart(1);
      return editor;
    }
    else
    {
      return null;
    }
  }
  
  public TableCellRenderer getTableCellRenderer(int column)
  {
    // Column 0 uses the superclass renderer, since its value is the Boolean label flag.
    if (column == 1)
    {
      return new ValueTableCellRenderer();
    }
    else if (column == 2)
    {
      return new ComponentTableCellRenderer();
    }
    
    return super.getTableCellRenderer(column);
  }

  /**
   * Renders the node's text and icon in a list
   */
  protected class ValueListCellRenderer extends DefaultListCellRenderer
  {
    public Component getListCellRendererComponent(JList list,
                                                  Object value,
                                                  int index,
                                                  boolean isSelected,
                                                  boolean cellHasFocus)
    {
      return super.getListCellRendererComponent(list, 
                                                _getDisplayValueFromItemValue(value, this), 
                                                index, 
                                                isSelected, 
                                                cellHasFocus);
    }    

  }
  
  /**
   * Renders the node's text and icon in a table
   */
  protected class ValueTableCellRenderer extends DefaultTableCellRenderer
  {
    public Component getTableCellRendererComponent(JTable table, Object value, 
                                                   boolean isSelected, boolean hasFocus, 
                                                   int row, int column)
    {
      return super.getTableCellRendererComponent(table, 
                                                 _getDisplayValueFromItemValue(value,this), 
                                                 isSelected, hasFocus, row,
                                                 column);
    }
  }
  
  protected class ComponentListCellRenderer extends DefaultListCellRenderer
  {
    public Component getListCellRendererComponent(JList list,
                                                  Object value,
                                                  int index,
                                                  boolean isSelected,
                                                  boolean cellHasFocus)
    {
      return super.getListCellRendererComponent(list, 
                                                _getDisplayValueFromItemComponent(value, this), 
                                                index, 
                                                isSelected, 
                                                cellHasFocus);
    }    

  }
  
  protected class ComponentTableCellRenderer extends DefaultTableCellRenderer
  {
    public Component getTableCellRendererComponent(JTable table, Object value, 
                                                   boolean isSelected, boolean hasFocus, 
                                                   int row, int column)
    {
      return super.getTableCellRendererComponent(table, 
                                                 _getDisplayValueFromItemComponent(value,this), 
                                                 isSelected, hasFocus, row,
                                                 column);
    }
  }

  
  /**
   * The icon is cleared first because a Swing renderer reuses one label for many cells. Without
   * this, a null or String cell drawn after a node row would keep the attribute icon. Only
   * DataControlTreeNode values get the icon and their node text; any other non-null value shows
   * its toString text.
   */
  private String _getDisplayValueFromItemValue(Object value, JLabel label)
  {
    label.setIcon(null);
    if (value == null)
    {
      return null;
    }
    
    if (value instanceof String)
    {
      return (String) value;
    }
 
    if (value instanceof DataControlTreeNode)
    {
      DataControlTreeNode  node = (DataControlTreeNode) value;
      label.setIcon(_ATTR_ICON);
      return node.getNodeText();     
    }
    
    return value.toString();
  }

  
  /**
   * Works like the value helper above, but the icon comes from each ControlDefinition, so every
   * control in the column and the combo list can show its own icon beside its display text.
   */
  public String _getDisplayValueFromItemComponent(Object value, JLabel label)
  {
    label.setIcon(null);
    if (value == null)
    {
      return null;
    }
    
    if (value instanceof String)
    {
      return (String) value;
    }
 
    if (value instanceof ControlDefinition)
    {
      ControlDefinition def = (ControlDefinition) value;
      label.setIcon(def.getIcon());
      return def.getDisplayText();     
    }
    
    return value.toString();
  }

  private final List _componentDefs;
  private static final Icon _ATTR_ICON;  

  
  /**
   * The attribute icon is loaded once, when the class is loaded, from the faces binding resource
   * path, and it is shared by every renderer that shows a node.
   */
  static 
  {
    _ATTR_ICON          = new ImageIcon(ImageUtils.getImageResource(JSPCollectionPanelDecorator.class, 
                                                                  "/oracle/adfdtinternal/view/faces/binding/resource/icon/attribute.gif"));
  }
}
