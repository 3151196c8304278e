package oracle.adfdt.view.faces.binding.provider;

import oracle.adfdt.view.common.binding.provider.ModelProvider;

/**
 * Model of one table column: the attribute it shows and the expression of its header.
 */
public interface ColumnModelProvider
  extends ModelProvider
{
  /**
   * Returns the model of the attribute shown in the column.
   */
  public PrimitiveModelProvider getPrimitiveModelBinding();

  /**
   * Returns the expression of the column header, the label of the attribute.
   */
  public String getColumnHeaderExpression();
}
