package oracle.adfdt.view.faces.binding.provider;

import oracle.adfdt.view.common.binding.provider.ModelProvider;

/**
 * Model of one attribute shown by a value component.
 */
public interface PrimitiveModelProvider
  extends ModelProvider
{
  /**
   * Returns the expression of the attribute's value. Inside a table the value is read from the
   * row variable; the same arguments always give the same expression.
   *
   * @param rowVar the row variable of the enclosing table, or null outside a table
   */
  public String createCurrentExpression(String rowVar);

  /**
   * Returns the expression of the attribute's label; never null.
   */
  public String getLabelExpression();

  /**
   * Returns the attribute name.
   */
  public String getName();

  /**
   * Returns whether the attribute holds a structure rather than a scalar value.
   */
  public boolean isStruct();
}
