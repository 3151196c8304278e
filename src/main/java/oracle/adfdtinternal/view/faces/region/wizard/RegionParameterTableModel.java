/*
 * Swing table model that converts between table rows and RegionViewParameterInfo collections, one
 * parameter per row in four columns. setViewParameters clears the table and fills it from a
 * collection. getViewParameters reads the rows back and rejects the whole table with a
 * PropertyVetoException if any row lacks a name or a type.
 */
package oracle.adfdtinternal.view.faces.region.wizard;

import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.table.DefaultTableModel;

import oracle.adfdtinternal.view.faces.region.RegionViewParameterInfo;

/**
 * Table model to expose the view parameters of a region.
 * Each row holds the parameter name, its type, a default value
 * and whether the parameter is required.
 */
public class RegionParameterTableModel extends DefaultTableModel {
  /**
   * Column indexes used by every getValueAt and setValueAt call in this class. Their order must
   * match the header array passed in the constructor.
   */
  public static final int COL_NAME_INDEX = 0;
  public static final int COL_TYPE = 1;
  public static final int COL_DEFAULT_VALUE = 2;
  public static final int COL_REQUIRED = 3;

  /**
   * The row count of 0 means the table starts empty until setViewParameters fills it.
   */
  public RegionParameterTableModel() {
    super(new String[] { RegionWizard.getResource("PARAM_TABLE_MODEL_NAME"),
                         RegionWizard.getResource("PARAM_TABLE_MODEL_TYPE"),
                         RegionWizard.getResource("PARAM_TABLE_MODEL_DEFAULT_VALUE"),
                         RegionWizard.getResource("PARAM_TABLE_MODEL_REQUIRED") }, 0);
  }

  /**
   * Reporting Boolean for the required column lets a Swing table show it as a check box. The other
   * columns keep the DefaultTableModel class.
   */
  public Class getColumnClass(int i) {
    if (COL_REQUIRED == i) {
      return Boolean.class;
    }
    return super.getColumnClass(i);
  }

  /**
   * Rows are checked in order, and the first row with a null or empty name or type aborts the
   * call, so a partial collection is never returned. For rows ("a","String") and ("","int"), the
   * second row throws. A missing default value stays null, and an empty required cell counts as
   * false.
   */
  public Collection getViewParameters() throws PropertyVetoException {
    Collection params = new ArrayList();
    int rowCount = getRowCount();
    for (int i = 0; i < rowCount; i++) {
      String name = (String)getValueAt(i, COL_NAME_INDEX);
      String type = (String)getValueAt(i, COL_TYPE);
      if (name == null || "".equals(name) || type == null || "".equals(type)) {
        throw new PropertyVetoException(RegionWizard.getResource("PARAM_TABLE__INVALID_MSG"), null);
      }
      String defaultValue = (String)getValueAt(i, COL_DEFAULT_VALUE);
      boolean required = false;

      Boolean requiredObject = (Boolean)getValueAt(i, COL_REQUIRED);
      if (requiredObject != null) {
        required = requiredObject.booleanValue();
      }

      RegionViewParameterInfo info = new RegionViewParameterInfo(name, type, defaultValue, required);
      params.add(info);
    }
    return params;
  }

  public void setViewParameters(Collection params) {
    setRowCount(0);
    if (params != null) {
      int i = 0;
      // Sizing the table first adds rows whose cells start as null, so the loop can fill them by
      // index. Any name or type left unset stays null and will later fail validation in
      // getViewParameters.
      setRowCount(params.size());

      for (Iterator iter = params.iterator(); iter.hasNext(); i++) {
        RegionViewParameterInfo viewParamInfo = (RegionViewParameterInfo)iter.next();
        setRowString(i, COL_NAME_INDEX, viewParamInfo.getName());
        setRowString(i, COL_TYPE, viewParamInfo.getType());
        setRowString(i, COL_DEFAULT_VALUE, viewParamInfo.getDefaultValue());
        setValueAt(viewParamInfo.getRequired(), i, COL_REQUIRED);
      }
    }
  }

  /**
   * Convenience method to set the string value. Null or empty strings
   * are not set.
   *
   * @param row
   * @param col
   * @param s string value
   */
  private void setRowString(int row, int col, String s) {
    // Skipping null and "" leaves the cell null, so both inputs read back the same way.
    if ((s!=null) && (!"".equals(s))) {
      setValueAt(s, row, col);
    }
  }
}
