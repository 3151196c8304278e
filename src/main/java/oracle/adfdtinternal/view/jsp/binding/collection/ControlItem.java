package oracle.adfdtinternal.view.jsp.binding.collection;

import java.util.HashMap;
import java.util.List;

import oracle.adf.dt.controls.DataControlTreeNode;
import oracle.adf.dt.dbpanel.BindingCreationCancelledException;
import oracle.adf.dt.dbpanel.DataBindingManager;
import oracle.adf.dt.objects.JUDTBaseBindingContainer;
import oracle.adf.dt.objects.JUDTControlBinding;
import oracle.adfdt.view.common.binding.creator.CancelCreationException;
import oracle.adfdt.view.common.binding.creator.VelocitySupport;
import oracle.adfdt.view.ui.collection.Item;
import oracle.adfdtinternal.view.jsp.binding.ControlDefinition;

/**
 * One row of the collection: a data control node, the control chosen for it and whether a label is
 * shown. commit writes the binding and the table row markup.
 */
public class ControlItem extends Item
{
  /**
   * Creates a ControlItem from model data 
   * @param model model data from the design time model
   * @param control available and applicable controls for this model
   * @param dbManager data binding manager
   * @param bindingsList
   */
  public ControlItem(JUDTBaseBindingContainer bindingContainer, 
                     DataBindingManager  dbManager, 
                     DataControlTreeNode model, 
                     ControlDefinition control, 
                     List bindingsList, 
                     StringBuffer tableBuffer)
  {
    _bindingContainer = bindingContainer;
    _dbManager = dbManager;
    _bindingsList = bindingsList;
    _tableBuffer = tableBuffer;
    // Each item starts with a label shown; the panel's checkbox column can turn this off.
    setNode(model);
    setControlDefinition(control);
    setShowLabel(Boolean.TRUE);
  }

  /** 
   * Sets the underlying model/real node for this item
   *  @param newNode the real model
   */
  public void setNode(DataControlTreeNode newNode)
  {
    _node = newNode;
  }

  /**
   * gets the underlying model/real node for this item
   * @return the underlying model
   */
  public DataControlTreeNode getNode()
  {
    return _node;
  }


  /**
   * Sets the control definition (name of control and icon)
   * @param newDefinition control name and icon
   */
  public void setControlDefinition(ControlDefinition newDefinition)
  {
    _definition = newDefinition;
  }

  /**
   * gets the control definition
   * @return control name and icon
   */
  public ControlDefinition getControlDefinition()
  {
    return _definition;
  }

  /** 
   * enables and disables whether a label should be created that corresponds 
   * to the attribute being dragged over to the jsp    
   * @param label whether to show a default label
   */
  public void setShowLabel(Boolean label)
  {
    _showLabel = label;
  }

  /** 
   * checks if a default label should be shown
   * @return  whether the default label should be shown
   */
  public Boolean getShowLabel()
  {
    return _showLabel;
  }
 
  /**
   * Not supported.
   */    
  public Item cloneItem()
  {
     throw new UnsupportedOperationException();
  }
  
  /**
   * Not supported.
   */    
  public void sync(Item item)
  {
     throw new UnsupportedOperationException();
  }

  /**
   * Not supported.
   */    
  public Item group(Item[] items)
  {
     throw new UnsupportedOperationException();
  }

  /**
   * Not supported.
   */    
  public void ungroup(Item item)
  {
      throw new UnsupportedOperationException();
  }
  
  /**
   * creates the binding for this item and writes the
   * table row markup for it into the table buffer
   */
  public void commit() throws Exception
  {
    DataControlTreeNode nodeValue = getNode();
    ControlDefinition compValue = getControlDefinition();
    // Assumes showLabel is non-null; a null value set through the panel fails here.
    boolean showLabel    = getShowLabel().booleanValue();

    String bindingTypeName = compValue.getBindingTypeName();
    JUDTControlBinding binding = null;
    try
    {
        binding = _dbManager.createControlBinding(_bindingContainer, 
                                    bindingTypeName, 
                                    nodeValue);
    }
    catch (BindingCreationCancelledException bce)
    {
        // A cancelled binding dialog becomes CancelCreationException, and nothing is added to the
        // bindings list or the table buffer.
        throw new CancelCreationException();
    }
    
    // The binding is recorded before any markup is written.
    _bindingsList.add(binding);

    // ---- Write the markup needed to display label text
    // Start with the TR
    _tableBuffer.append("<tr>");
                    
    // If a label is to be created Add the TD for the label
    if (showLabel)
    {
        HashMap labelValues = new HashMap();
        labelValues.put("prefixValue", "bindings");
        labelValues.put("binding", binding);
        
        // For a binding with id "Name" this yields <td><c:out value="${bindings['Name'].label}"
        // /></td>.
        String labelString = VelocitySupport.processTemplate(ControlItem._LABEL_PATTERN, 
                                                             labelValues);
        _tableBuffer.append(labelString);
    }
    else
    {
        _tableBuffer.append("<td/>");
    }
                        
    // add the code fragment to the control item itself 
    _tableBuffer.append("<td>");
    
    // Append the output code from the template 
    String controlTemplate = compValue.getTemplateText();
    
    // ---- Prepare values for code generation push into a map
    HashMap valuesMap = new HashMap();
    valuesMap.put("Binding", binding);
    // For id "Name" this is "bindings.Name".
    valuesMap.put("BindingName", "bindings." + binding.getId());
    
    String writePoint = VelocitySupport.processTemplate(controlTemplate, valuesMap);
    _tableBuffer.append(writePoint);
    
    _tableBuffer.append("</td>").append("\n").append("</tr>");    
  }

  private DataControlTreeNode _node;
  private ControlDefinition _definition;
  private Boolean _showLabel;
  private final JUDTBaseBindingContainer _bindingContainer;
  private final DataBindingManager _dbManager;
  private final List _bindingsList;
  private final StringBuffer  _tableBuffer;
  
  /**
   * Velocity template: ${prefixValue} and ${binding.id} are filled in by VelocitySupport, while
   * the outer ${...['...'].label} remains JSP EL in the output.
   */
  private static final String _LABEL_PATTERN = "<td><c:out value=\"${${prefixValue}['${binding.id}'].label}\" /></td>";
}
