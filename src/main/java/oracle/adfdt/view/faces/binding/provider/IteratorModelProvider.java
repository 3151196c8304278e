package oracle.adfdt.view.faces.binding.provider;

import java.util.Collection;

import oracle.adfdt.view.common.binding.provider.ModelProvider;

/**
 * Model of a collection shown by a table: the expressions that bind the table component to its
 * range binding and the column models of the collection's attributes.
 */
public interface IteratorModelProvider
  extends ModelProvider
{
  /**
   * Returns the expression of the table's value, the collection model of the range binding.
   */
  public String getIteratorBindingExpression();

  /**
   * Returns the expression of the number of rows shown at once.
   */
  public String getRowSizeExpression();

  /**
   * Returns the expression of the index of the first row shown.
   */
  public String getRowStartIndexExpression();

  /**
   * Returns the text or expression shown when the collection has no rows.
   */
  public String getEmptyTextDescriptionExpression();

  /**
   * Returns the expression that marks the current row. It contains
   * <code>collectionModel.rowCurrent ? '*' : ''</code>.
   */
  public String getCurrencySelectionExpression();

  /**
   * Returns the expression of the table's selection state, or null when there is none.
   */
  public String getSelectionStateExpression();

  /**
   * Returns the expression of the table's selection listener, or null when there is none.
   */
  public String getSelectionListenerExpression();

  /**
   * Returns the column models, one per attribute, in the order of the attributes.
   */
  public Collection getColumnModelBindings();
}
