package oracle.adfdtinternal.view.faces.region.wizard;

import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.table.DefaultTableModel;

import oracle.adfdtinternal.view.faces.region.RegionModelParameterInfo;

/**
 * Table model to expose the model parameters of a region.
 * Each row holds the parameter id, its expression, an option flag
 * and whether the parameter is read only.
 */
public class RegionModelParameterTableModel extends DefaultTableModel {
  public static final int COL_ID = 0;
  public static final int COL_VALUE = 1;
  public static final int COL_OPTION = 2;
  public static final int COL_READONLY = 3;

  public RegionModelParameterTableModel() {
    super(new String[] { RegionWizard.getResource("MODEL_PARAM_TABLE_MODEL_ID"),
                         RegionWizard.getResource("MODEL_PARAM_TABLE_MODEL_VALUE"),
                         RegionWizard.getResource("MODEL_PARAM_TABLE_MODEL_OPTION"),
                         RegionWizard.getResource("MODEL_PARAM_TABLE_MODEL_READONLY") }, 0);
  }

  /**
   * Reporting Boolean makes a Swing table show the read-only column as a check box, and Integer
   * suits the option column.
   */
  public Class getColumnClass(int i) {
    if (COL_READONLY == i) {
      return Boolean.class;
    } else if (COL_OPTION == i) {
      return Integer.class;
    }
    return super.getColumnClass(i);
  }

  /**
   * Fetches a collection of model parameters for all valid entries
   * in the model. If the model contains invalid data a PropertyVetoException
   * is thrown.
   * @return a collection of {@link RegionModelParameterInfo} objects.
   *
   * @throws PropertyVetoException
   */
  public Collection getModelParameters() throws PropertyVetoException {
    Collection modelParams = new ArrayList();
    int rowCount = getRowCount();

    for (int i = 0; i < rowCount; i++) {
      String id = (String)getValueAt(i, COL_ID);
      String expr = (String)getValueAt(i, COL_VALUE);

      // A single row with a blank id or expression vetoes the whole call, and no partial
      // collection is returned. An empty table yields an empty list.
      if (id == null || "".equals(id) || expr == null || "".equals(expr)) {
        throw new PropertyVetoException(RegionWizard.getResource("MODEL_PARAM_TABLE__INVALID_MSG"), null);
      }
      // A null option cell maps to flag 1 and a null read-only cell maps to false.
      int optionFlag = 1;

      Integer optionObj = (Integer)getValueAt(i, COL_OPTION);
      if (optionObj!= null) {
        optionFlag = optionObj.intValue();
      }

      boolean ro = false;

      Boolean roObj = (Boolean)getValueAt(i, COL_READONLY);
      if (roObj != null) {
        ro = roObj.booleanValue();
      }


      RegionModelParameterInfo info =
        new RegionModelParameterInfo(id,
                                     expr,
                                     ro,
                                     optionFlag);


      modelParams.add(info);
    }
    return modelParams;
  }

  /**
   * Replaces every row, and null leaves the table empty. Rows are sized first so that setValueAt
   * can address row i.
   */
  public void setModelParameters(Collection modelParams) {
    setRowCount(0);
    if (modelParams != null) {
      int i = 0;
      setRowCount(modelParams.size());

      for (Iterator iter = modelParams.iterator(); iter.hasNext(); i++) {
        RegionModelParameterInfo info = (RegionModelParameterInfo)iter.next();
        // A null or empty id or expression leaves the cell null, so getModelParameters would veto
        // that row until it is filled in.
        setRowString(i, COL_ID, info.getId());
        setRowString(i, COL_VALUE, info.getExpression());
        setValueAt(new Integer(info.getOptionFlag()), i, COL_OPTION);
        setValueAt(info.isReadOnly(), i, COL_READONLY);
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
    if ((s!=null) && (!"".equals(s))) {
      setValueAt(s, row, col);
    }
  }
}
