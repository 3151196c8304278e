package oracle.adfdtinternal.view.faces.region.metadata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import oracle.adf.dt.managers.PageDefinitionManager;
import oracle.adf.dt.objects.JUDTBaseBindingContainer;
import oracle.adf.dt.objects.JUDTCtrlParameter;
import oracle.adf.dt.objects.JUDTExecutable;
import oracle.adf.dt.objects.JUDTPageDefinitionUsage;
import oracle.adf.dt.objects.JUDTParameter;
import oracle.bali.inspector.PropertyEditorAdapter;
import oracle.bali.inspector.PropertyEditorFactory;
import oracle.bali.inspector.PropertyGroup;
import oracle.bali.inspector.PropertyModel;
import oracle.bali.share.beans.JavaPropertyEditorManager;
import oracle.ide.Context;

/**
 * PropertyModel implementation for page definition parameters and
 * region parameter bindings.  Shows properties for
 * parameters as well as user defintions of values that
 * override the defaults.
 *
 * This model is interesting because much of the data in it
 * comes from the JUDTPageDefinitionUsage object, which doesn't
 * provide much in the way of listener API (it's a passive object).
 * So to manage the data, we use some relatively simple
 * organization, such as a list of properties that
 * define what each row goes with.
 */
public class RegionBindingParameterPropertyModel extends PropertyModel
{  

  /**
   * Used both as the property group name and as the suffix of the target display name.
   */
  private static final String PARAMETERS = "Parameters";

  /**
   * This order must match the COLUMN_IDX_* constants, because getValueAt switches on the index.
   * For example, COLUMN_VALUE is at 2 (COLUMN_IDX_VALUE) and COLUMN_EDITOR_FACTORY is at 7
   * (COLUMN_IDX_EDITOR).
   */
  private static final Object[] COLUMNS =
    new Object[]{COLUMN_ID, COLUMN_DISPLAY_NAME,
                 COLUMN_VALUE, COLUMN_DISPLAY_VALUE, 
                 COLUMN_DESCRIPTION, COLUMN_IS_HIDDEN, 
                 COLUMN_IS_WRITABLE, COLUMN_EDITOR_FACTORY, 
                 COLUMN_GROUP};

  /**
   * Creates a new model for the parameters of a region.
   *
   * @param context
   * @param regionID the id of the region executable in the page definition
   * @return model
   */
  public static RegionBindingParameterPropertyModel getModel(Context context,
                                      String regionID)  
  {
    return new RegionBindingParameterPropertyModel(context, regionID);
  }

  /**
   * _paramList stays null unless the constructor finds a region usage, and getRowCount then
   * reports 0 rows.
   */
  private void initFields()
  {
    _editorFactoryMap = new HashMap();
    _pageParamGroup = null;
    _paramList = null;
  }

  public RegionBindingParameterPropertyModel(Context context,
                                      String regionID)
  {
    super();
    
    initFields();
    
    // get the JSF page def container parsed
    _pageBindingContainer = PageDefinitionManager.
                              findOrCreatePageDefinition(context);    

    // find the executable that is the same type we are representing
    JUDTExecutable executable = 
      _pageBindingContainer.findExecutable(regionID);
    
    // Only a page definition usage points to a region definition with parameters. Any other
    // executable, or none, leaves the model with no rows and _regionID unset.
    if(executable instanceof JUDTPageDefinitionUsage)
    {
      _regionID = regionID;
      _regionUsage = (JUDTPageDefinitionUsage)executable;
      
      // Create the region binding container
      // so we can get the parameters for the region
      // defintion              
      _regionBindingContainer =       
        PageDefinitionManager.findOrCreatePageDefinitionFromPath(
                                context.getProject(), _regionUsage.getPath());

      // Rows are positions in this list, and the editor factories are cached under the same row
      // index.
      _paramList = _regionBindingContainer.getParameters();
    }
  }

  /**
   * Returns an array containing the column identifiers.
   *
   * @return An array containing the column identifiers.
   */
  public Object[] getColumnMapping()
  {
    return COLUMNS;
  }

  /**
   * Retrieves the display name for the target of the properties. This is
   * basically the name of the object that is being represented by the data
   * provided by this model.
   *
   * @return the region id followed by " Parameters".
   */
  public String getTargetDisplayName()
  {
    return _regionID + " " + PARAMETERS;        
  }

  /**
   * Does nothing; the values are always read from the underlying
   * page definition objects.
   */
  public void invalidateValueData()
  {
  }

  /**
   * Updates the property value with a new value. Only the value column
   * is handled; the new value is stored as the expression of the
   * region's parameter, which is created if it doesn't exist yet.
   *
   * @param value The new value for this instance of a property.
   * @param rowIndex The index of the row that will be modified.
   * @param columnIndex The column that will be modified
   */
  public void setValueAt(Object value, int rowIndex, int columnIndex)
  {
    // All other columns are ignored. Values are written to the usage, never to the region
    // definition's defaults.
    if(columnIndex == COLUMN_IDX_VALUE)
    {
      // who is this in the parameter list?
      JUDTCtrlParameter cparms = (JUDTCtrlParameter)_paramList.get(rowIndex);
      
      // The override is matched by the definition parameter's id. The first edit adds it, and
      // later edits replace its expression. A value that is not a String fails the cast.
      JUDTParameter rparms = _regionUsage.findParameter(cparms.getId());
      if(rparms == null)
      {
        _regionUsage.addParameter(cparms.getId(), (String)value);              
      }
      else
      {
        rparms.setExpression((String)value);
      }
    }
  }

  /**
   * Retrieves the row's column value.
   *
   * @param rowIndex The index of row of the property.
   * @param columnIndex The index of the column as specified in the
   *  getColumnMapping array.
   */
  public Object getValueAt(int rowIndex, int columnIndex)
  {
    Object val = null;
    
    // rowIndex must be in 0..getRowCount()-1. With no region usage, _paramList is null and this
    // line throws.
    JUDTCtrlParameter cparms = (JUDTCtrlParameter)_paramList.get(rowIndex);
        
    switch(columnIndex)
    {
      case COLUMN_IDX_ID:
      case COLUMN_IDX_DISPLAY_NAME:
        val = cparms.getId();
        break;

      case COLUMN_IDX_VALUE:
      case COLUMN_IDX_DISPLAY_VALUE:
        JUDTParameter rparms = _regionUsage.findParameter(cparms.getId());
        // An override on the usage wins; otherwise the definition's default expression is shown.
        val = rparms == null ?  cparms.getExpression() : rparms.getExpression();
        break;
        
      case COLUMN_IDX_GROUP:
        val = _getPropertyGroup(rowIndex);
        break;
        
      case COLUMN_IDX_EDITOR:
        val = _getEditorFactory(rowIndex);
        break;
        
      // Every row gets the same description, the target display name.
      case COLUMN_IDX_DESCRIPTION:    
        val = getTargetDisplayName();
        break;

      case COLUMN_IDX_IS_HIDDEN:
        val = Boolean.FALSE;
        break;
        
      // Writability follows the read-only flag of the definition parameter, not of the override.
      case COLUMN_IDX_IS_WRITABLE:
        val = cparms.isReadOnly() ? Boolean.FALSE : Boolean.TRUE;
    }
    
    return val;
  }
  
  public int getRowCount()
  {
    return _paramList == null ? 0 : _paramList.size();
  }  

  /**
   * Factories are created lazily, one per row, and reused on later calls for that row.
   */
  private PropertyEditorFactory _getEditorFactory(int row)
  {
    PropertyEditorFactory f = (PropertyEditorFactory)
                              _editorFactoryMap.get(new Integer(row));
    if (f == null)
    {
      f = new StringEditorFactory();
      _editorFactoryMap.put(new Integer(row), f);
    }
    return f;
  }

  
  /**
   * Every row shares this one group instance, whatever the row index.
   */
  private PropertyGroup _getPropertyGroup(int row)
  {
    if (_pageParamGroup == null)
    {
      _pageParamGroup = new FixedPropertyGroup(PARAMETERS);
    }
    
    return _pageParamGroup;
  }
  
  /**
   * Property editor for plain String values, looked up through the Java property editor manager.
   */
  private static class StringEditorFactory extends PropertyEditorAdapter
  {
    StringEditorFactory()
    {
      super(JavaPropertyEditorManager.findEditor(String.class));
    }
  }

  private static class FixedPropertyGroup implements PropertyGroup
  {
    public FixedPropertyGroup(String groupName)
    {
      _groupName = groupName;
    }
    
    public String getName(Locale l)
    {
      return _groupName;
    }
    
    public String toString()
    {
      return _groupName;
    }
    
    /**
     * Groups are equal by name alone, so two instances named "Parameters" compare equal.
     */
    public boolean equals(Object other)
    {
      if (this == other)
      {
        return true;
      }
        
      if ((other instanceof FixedPropertyGroup))
      {
        FixedPropertyGroup o = (FixedPropertyGroup)other;
        return _groupName.equals(o._groupName);
      }
      
      return false;
    }
    
    private String _groupName;
  }

  public static final int COLUMN_IDX_ID             = 0;
  public static final int COLUMN_IDX_DISPLAY_NAME   = 1;
  public static final int COLUMN_IDX_VALUE          = 2;
  public static final int COLUMN_IDX_DISPLAY_VALUE  = 3;
  public static final int COLUMN_IDX_DESCRIPTION    = 4;
  public static final int COLUMN_IDX_IS_HIDDEN      = 5;
  public static final int COLUMN_IDX_IS_WRITABLE    = 6;
  public static final int COLUMN_IDX_EDITOR         = 7;
  public static final int COLUMN_IDX_GROUP          = 8;
   
  private HashMap                        _editorFactoryMap;
  private FixedPropertyGroup             _pageParamGroup;
  private ArrayList                      _paramList;  
  private JUDTPageDefinitionUsage        _regionUsage;
  private JUDTBaseBindingContainer       _regionBindingContainer;
  private JUDTBaseBindingContainer       _pageBindingContainer;
  private String                         _regionID;
}
