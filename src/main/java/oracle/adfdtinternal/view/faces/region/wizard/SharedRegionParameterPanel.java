/*
 * Builds a Swing panel that edits a shared region's parameters in two tables on tabs placed at the
 * bottom: view parameters on tab 0 and model parameters on tab 1. The view table uses a
 * class-picker editor on its type column and a JSF EL editor on its default-value column; the
 * model table uses a JSF EL editor on its value column. Callers move parameter collections in and
 * out through the protected getters and setters, and three of them first end any in-progress cell
 * edit. The model tab can be disabled at construction or later, and a static main shows the panel
 * alone in a frame.
 */
package oracle.adfdtinternal.view.faces.region.wizard;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

import oracle.adfdt.view.ui.editor.ClassPickerCellEditor;
import oracle.adfdt.view.ui.editor.ClassPickerPanel;
import oracle.ide.Context;
import oracle.jdeveloper.el.ELTextFieldPanel;
import oracle.jdeveloper.el.ELType;
import oracle.jdevimpl.webapp.common.controls.TabTable;
import oracle.jdevimpl.webapp.common.controls.UpdatableTable;
import oracle.jdevimpl.webapp.jsp.taglibraries.jsf.creators.panels.BindingCellEditor;

/**
 * A panel that allows the setting of region parameters and model parameters for a shared region
 */
public class SharedRegionParameterPanel extends JPanel
{    
    /**
     * Table models backing the two tabs; the getters and setters read and write parameters through
     * these rather than through the tables.
     */
    private RegionModelParameterTableModel _modelModel;
    private RegionParameterTableModel _viewModel;
    private JTabbedPane _tabbedPane;
    
    /**
     * Kept so the parameter accessors can end an active cell edit in the matching table before
     * touching its model.
     */
    private TabTable _viewTabTable;
    private TabTable _modelTabTable;
    
  /**
   * Any exception while building the components is logged and not rethrown, so the panel can exist
   * with some fields still null.
   */
  public SharedRegionParameterPanel(Context context, boolean enableModelParameters)
  {
    try
    {            
      _createComponents(context, enableModelParameters);
    }
    catch (Exception ex)
    {
      _LOGGER.log(Level.SEVERE, "could not create shared region parameter components",ex);
    }
  }
  
  /**
   * Updates the model parameters enabled state
   */
  protected void updateModelParametersEnabledStatus(boolean enabled)
  {
    // Null only when construction failed before the tabbed pane was created; there is then nothing
    // to enable or disable.
    if (_tabbedPane ==  null)
    {
      return;
    }  
 
    if (!enabled) // in case the model tab is selected, move focus to the view tab
    {
        // Selecting the view tab first keeps the disabled model tab from staying the selected one.
        setFocusOnViewParameters(true);
    }
    
    // Index 1 is the model tab, because it is the second tab added in _createComponents.
    _tabbedPane.setEnabledAt(1, enabled);
  }   
  
  protected void setFocusOnViewParameters(boolean focus)
  {
    // true selects tab 0 (view parameters) and false selects tab 1 (model parameters).
    _tabbedPane.setSelectedIndex(focus ? 0 : 1);    
  }  

  protected final Collection getViewParameters() throws PropertyVetoException
  {
    // Ends any active edit first so a value still in a cell editor reaches the model before the
    // collection is read.
    _cancelCellEditing(_viewTabTable);
    return _viewModel.getViewParameters();
  }    
  
  protected final void setViewParameters(Collection parameterList)
  {
    _cancelCellEditing(_viewTabTable);
    _viewModel.setViewParameters(parameterList);        
  }

  protected final Collection getModelParameters() throws PropertyVetoException
  {
    _cancelCellEditing(_modelTabTable);
    return _modelModel.getModelParameters();
  }  
  
  protected final void setModelParameters(Collection parameterList)
  {
    _modelModel.setModelParameters(parameterList);
  }    
  

  private void _createComponents(Context context, boolean enableModelParameters)
  { 
    setLayout(new BorderLayout());       

    JPanel viewParameterPanel = new JPanel();
    
    _viewModel = new RegionParameterTableModel();

    _viewTabTable = new TabTable();
    UpdatableTable viewTable = new UpdatableTable(_viewTabTable);
    viewTable.setModel(_viewModel);

    // The column index comes from the model's constant, so it depends on the model keeping the
    // type column at that position.
    TableColumn classColumn = viewTable.getTable().getColumnModel().getColumn(RegionParameterTableModel.COL_TYPE);
    
    ClassPickerPanel cpp = new ClassPickerPanel(context);
    // The "..." button opens the class picker; resizing fits the button to that short text.
    cpp.setBindingButtonText("...");
    cpp.sizeToFitBindingButon();    
    ClassPickerCellEditor classPickerCellEditor = new ClassPickerCellEditor(cpp);    
    
    classColumn.setCellEditor(classPickerCellEditor);
        
    TableColumn bindingColumn = viewTable.getTable().getColumnModel().getColumn(RegionParameterTableModel.COL_DEFAULT_VALUE);    
    // Default values are edited as JSF EL expressions.
    ELTextFieldPanel textPanel = new ELTextFieldPanel(context, null, ELType.JSF);
    textPanel.setBindingButtonText("...");
    textPanel.sizeToFitBindingButon();                        
    BindingCellEditor cellEditor = new BindingCellEditor(textPanel);
    bindingColumn.setCellEditor(cellEditor);    
    
    viewParameterPanel.setLayout(new BorderLayout());
    viewParameterPanel.add(viewTable, BorderLayout.CENTER);

    JPanel modelParameterPanel = new JPanel();
    
    _modelModel = new RegionModelParameterTableModel();
    
    _modelTabTable = new TabTable();
    UpdatableTable modelTable = new UpdatableTable(_modelTabTable);

    modelTable.setModel(_modelModel);

    TableColumn bindingColumn2 = modelTable.getTable().getColumnModel().getColumn(RegionModelParameterTableModel.COL_VALUE);
    
    
    ELTextFieldPanel textPanel2 = new ELTextFieldPanel(context, null, ELType.JSF);
    textPanel2.setBindingButtonText("...");
    textPanel2.sizeToFitBindingButon();    
    
    // Reuses the local variable but builds a separate editor and EL panel, so each table has its
    // own editor instance.
    cellEditor = new BindingCellEditor(textPanel2);
    bindingColumn2.setCellEditor(cellEditor);            
    
    modelParameterPanel.setLayout(new BorderLayout());
    modelParameterPanel.add(modelTable, BorderLayout.CENTER);
    
    _tabbedPane = new JTabbedPane();
        
    _tabbedPane.setTabPlacement(JTabbedPane.BOTTOM);
        
    // Tab titles come from the wizard's resource bundle, and the order of these two calls fixes
    // the indexes 0 and 1 used elsewhere.
    _tabbedPane.addTab(RegionWizard.getResource("SHARED_PARAM_PANEL_VIEW_PARAMS"), viewParameterPanel);    
    _tabbedPane.addTab(RegionWizard.getResource("SHARED_PARAM_PANEL_MODEL_PARAMS"), modelParameterPanel);    
    
    // Keys 1 and 2 act as mnemonics for the view and model tabs.
    _tabbedPane.setMnemonicAt(0, KeyEvent.VK_1);
    _tabbedPane.setMnemonicAt(1, KeyEvent.VK_2);
    
    // When model parameters are not wanted, tab 1 starts disabled;
    // updateModelParametersEnabledStatus can change this later.
    if (!enableModelParameters)
    {     
        _tabbedPane.setEnabledAt(1, false);      
    }

    add(_tabbedPane,BorderLayout.CENTER);      
  }
        
   
      /** 
      * Create the GUI and show it.  For thread safety, 
      * this method is invoked from the 
      * event-dispatching thread. 
      */ 
     private static void createAndShowGUI() 
     { 
         //Make sure we have nice window decorations. 
         JFrame.setDefaultLookAndFeelDecorated(true); 
  
         //Create and set up the window. 
         JFrame frame = new JFrame("SimpleTableDemo"); 
         frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE); 
  
         //Create and set up the content pane. 
         JPanel newContentPane = new SharedRegionParameterPanel(new Context(), true); 
    
         newContentPane.setPreferredSize(new Dimension(400, 400));
          
         newContentPane.setOpaque(true); //content panes must be opaque 
         frame.setContentPane(newContentPane); 
  
         //Display the window. 
         frame.pack(); 
         frame.setVisible(true); 
     } 
  
     public static void main(String[] args) 
     { 
         //Schedule a job for the event-dispatching thread: 
         //creating and showing this application's GUI. 
         SwingUtilities.invokeLater(new Runnable() 
         { 
             public void run() 
             { 
                 createAndShowGUI(); 
             } 
         }); 
     } 
      
      /**
      * Stop editing the cell that is currently being edited
      * 
      */
     private void _cancelCellEditing(JTable table)
     {
       // JTable reports -1 for both when no cell is being edited.
       int col = table.getEditingColumn();
       int row = table.getEditingRow();
       
       if (row >= 0 && col >= 0)
       {
         TableCellEditor editor = table.getCellEditor(row, col);
         // stopCellEditing asks the editor to finish and hand its value to the table model, rather
         // than discarding it.
         editor.stopCellEditing();
       }
    }       
     
     /**
      * Logger named after this class; used only by the constructor's failure path.
      */
     private static final Logger _LOGGER = Logger.getLogger(SharedRegionParameterPanel.class.getName());     
}
