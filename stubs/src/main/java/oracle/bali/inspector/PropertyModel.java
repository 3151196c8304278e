// Stand-in for the host IDE: the rows of the property inspector; each column is named by one of the COLUMN_ ids in getColumnMapping().
package oracle.bali.inspector;

import javax.swing.table.AbstractTableModel;

public abstract class PropertyModel
  extends AbstractTableModel
{
  public static final String COLUMN_ID = "id";
  public static final String COLUMN_DISPLAY_NAME = "displayName";
  public static final String COLUMN_VALUE = "value";
  public static final String COLUMN_DISPLAY_VALUE = "displayValue";
  public static final String COLUMN_DESCRIPTION = "description";
  public static final String COLUMN_IS_HIDDEN = "isHidden";
  public static final String COLUMN_IS_WRITABLE = "isWritable";
  public static final String COLUMN_EDITOR_FACTORY = "editorFactory";
  public static final String COLUMN_GROUP = "group";

  public PropertyModel()
  {
  }

  /** The COLUMN_ ids, in the order of the model's columns. */
  public abstract Object[] getColumnMapping();

  public abstract String getTargetDisplayName();

  /** Drops cached values, so they are read again. */
  public abstract void invalidateValueData();

  public int getColumnCount()
  {
    return getColumnMapping().length;
  }
}
