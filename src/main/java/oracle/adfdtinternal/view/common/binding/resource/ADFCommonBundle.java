/*
 * Supplies the English text for the common binding keys as a list resource bundle, which
 * ResourceBundle.getBundle uses as the base for locale variants such as the Japanese one. Each row
 * pairs a key with its text, and a matching string constant lets callers name the key without a
 * literal. Values holding {0} are patterns that ADFCommonResources fills through
 * FastMessageFormat.
 */
package oracle.adfdtinternal.view.common.binding.resource;

import java.util.ListResourceBundle;

/**
 * English resource bundle for the common ADF binding strings.
 */
public class ADFCommonBundle
  extends ListResourceBundle
{
  /**
   * Hands back the static array itself rather than a copy.
   */
  public Object[][] getContents()
  {
    return contents;
  }
  
  /**
   * Rows are {key, text} and their order carries no meaning. Several keys share one text, for
   * example both navigation keys map to Navigation, and the trailing comma is legal Java.
   */
  static final Object[][] contents = 
    {

      { "BINDINGS_MASTER_DETAIL_STRUCTURE", "Master-Details" },
      { "BINDINGS_TREE", "Trees" },
      { "BINDINGS_COLUMN", "Columns" },
      { "BINDINGS_METHOD", "Methods" },
      { "BINDINGS_ITERATOR_NAVIGATION_FORM", "Forms" },
      { "BINDINGS_NAVIGATION_CONTROL", "Navigation" },
      { "BINDINGS_NAVIGATION_LIST", "Navigation" },
      { "BINDINGS_METHOD_WITH_OUTCOME", "Methods" },
      { "BINDINGS_ITERATOR_TABLE", "Tables" },
      { "CREATE_OP_GROUP_TITLE", "Create" },
      { "BINDINGS_OPERATION", "Operations" },
      { "BINDINGS_PRIMITIVE_TEXT", "Texts" },
      { "BINDINGS_ITERATOR_FORM", "Forms" },
      { "CREATE_OP_SINGLE_TITLE", "Create {0}" },
      { "BINDINGS_SELECT_MANY", "Multiple Selections" },
      { "REBIND_OP_SINGLE_TITLE", "Bind Existing {0}" },
      { "BINDINGS_MASTER_DETAIL", "Master-Details" },
      { "CREATE_OP_ERROR_ON_CREATE_WIDGET", "Could Not Create Widget" },
      { "GLOBAL_PAGE_DEF_ACTION", "Go &To Page Definition" },
      { "BINDINGS_PRIMITIVE_DATE", "Dates" },
      { "REBIND_OP_GROUP_TITLE", "Bind Existing" },
      { "BINDINGS_SELECT_ONE", "Single Selections" },
      { "BINDINGS_SELECT_BOOLEAN", "Single Selections" },


    };

  
  /**
   * Each constant equals its own key, so renaming a key means changing the row, the constant and
   * the Japanese bundle together.
   */
  public static final String BINDINGS_MASTER_DETAIL_STRUCTURE = "BINDINGS_MASTER_DETAIL_STRUCTURE";
  public static final String BINDINGS_TREE = "BINDINGS_TREE";
  public static final String BINDINGS_COLUMN = "BINDINGS_COLUMN";
  public static final String BINDINGS_METHOD = "BINDINGS_METHOD";
  public static final String BINDINGS_ITERATOR_NAVIGATION_FORM = "BINDINGS_ITERATOR_NAVIGATION_FORM";
  public static final String BINDINGS_NAVIGATION_CONTROL = "BINDINGS_NAVIGATION_CONTROL";
  public static final String BINDINGS_NAVIGATION_LIST = "BINDINGS_NAVIGATION_LIST";
  public static final String BINDINGS_METHOD_WITH_OUTCOME = "BINDINGS_METHOD_WITH_OUTCOME";
  public static final String BINDINGS_ITERATOR_TABLE = "BINDINGS_ITERATOR_TABLE";
  public static final String CREATE_OP_GROUP_TITLE = "CREATE_OP_GROUP_TITLE";
  public static final String BINDINGS_OPERATION = "BINDINGS_OPERATION";
  public static final String BINDINGS_PRIMITIVE_TEXT = "BINDINGS_PRIMITIVE_TEXT";
  public static final String BINDINGS_ITERATOR_FORM = "BINDINGS_ITERATOR_FORM";
  /**
   * This key takes one argument, so "Create {0}" with "Table" becomes "Create Table".
   */
  public static final String CREATE_OP_SINGLE_TITLE = "CREATE_OP_SINGLE_TITLE";
  public static final String BINDINGS_SELECT_MANY = "BINDINGS_SELECT_MANY";
  /**
   * RebindOperation formats this with the element's medium display name.
   */
  public static final String REBIND_OP_SINGLE_TITLE = "REBIND_OP_SINGLE_TITLE";
  public static final String BINDINGS_MASTER_DETAIL = "BINDINGS_MASTER_DETAIL";
  public static final String CREATE_OP_ERROR_ON_CREATE_WIDGET = "CREATE_OP_ERROR_ON_CREATE_WIDGET";
  public static final String GLOBAL_PAGE_DEF_ACTION = "GLOBAL_PAGE_DEF_ACTION";
  public static final String BINDINGS_PRIMITIVE_DATE = "BINDINGS_PRIMITIVE_DATE";
  /**
   * RebindOperation uses this plain title when it has no transfer info.
   */
  public static final String REBIND_OP_GROUP_TITLE = "REBIND_OP_GROUP_TITLE";
  public static final String BINDINGS_SELECT_ONE = "BINDINGS_SELECT_ONE";
  public static final String BINDINGS_SELECT_BOOLEAN = "BINDINGS_SELECT_BOOLEAN";

}
