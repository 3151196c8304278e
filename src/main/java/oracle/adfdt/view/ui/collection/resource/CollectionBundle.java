/*
 * Supplies the base-locale English text for a set of item-list labels, button captions, column
 * headers and one dialog title as a ListResourceBundle. Each public constant is a lookup key
 * spelled like its own name, and the contents table pairs each key with its display string.
 * ResourceBundle reads the table through getContents, and a locale bundle such as
 * CollectionBundle_ja falls back here only for keys it does not define.
 */
package oracle.adfdt.view.ui.collection.resource;

import java.util.ListResourceBundle;

public class CollectionBundle extends ListResourceBundle
{
 
  /* (non-Javadoc)
   * @see java.util.ListResourceBundle#getContents()
   */
  public Object[][] getContents()
  {
    // Returns the same static table on each call; ListResourceBundle copies its pairs into its own
    // lookup map the first time a key is requested.
    return contents;
  }

  /**
   * Key values equal the constant names and match CollectionResourceConstants and
   * CollectionBundle_ja, so a key taken from any of the three classes finds the same entry.
   */
  public static final String EDIT_LABEL = "EDIT_LABEL";
  public static final String ITEMS_LABEL = "ITEMS_LABEL";
  public static final String ITEM_COMPONENT_VALUE = "ITEM_COMPONENT_VALUE";
  public static final String DEFAULT_COMPONENT_HEADER = "DEFAULT_COMPONENT_HEADER";
  public static final String ITEM_COMPONENT = "ITEM_COMPONENT";
  public static final String DEFAULT_VALUE_HEADER = "DEFAULT_VALUE_HEADER";
  public static final String DELETE_LABEL = "DELETE_LABEL";
  public static final String UP_LABEL = "UP_LABEL";
  public static final String NEW_LABEL = "NEW_LABEL";
  public static final String EDIT_TITLE = "EDIT_TITLE";
  public static final String TOP_LABEL = "TOP_LABEL";
  public static final String BOTTOM_LABEL = "BOTTOM_LABEL";
  public static final String DOWN_LABEL = "DOWN_LABEL";
  public static final String ITEM_HEADER_VALUE_LABEL = "ITEM_HEADER_VALUE_LABEL";
  public static final String ITEM_SORT_PROPERTY = "ITEM_SORT_PROPERTY";
  public static final String GROUP_LABEL = "GROUP_LABEL";
  public static final String ITEM_IS_SORTABLE = "ITEM_IS_SORTABLE";
  public static final String DEFAULT_ITEM_HEADER = "DEFAULT_ITEM_HEADER";
  public static final String UNGROUP_LABEL = "UNGROUP_LABEL";
  
  /**
   * Ampersands stay in the text as mnemonic markers for the label helpers, e.g. "Botto&m" marks m;
   * header entries such as "Value" carry none.
   */
  static final Object[][] contents = { 
    {EDIT_LABEL, "Ed&it..."},
    {ITEMS_LABEL, "&Items:"},
    {ITEM_COMPONENT_VALUE, "Item V&alue:"},
    {DEFAULT_COMPONENT_HEADER, "Component"},
    {ITEM_COMPONENT, "C&omponent:"},
    {DEFAULT_VALUE_HEADER, "Value"},
    {DELETE_LABEL, "De&lete"},
    {UP_LABEL, "&Up"},
    {NEW_LABEL, "N&ew"},
    {EDIT_TITLE, "Edit Item"},
    {TOP_LABEL, "&Top"},
    {BOTTOM_LABEL, "Botto&m"},
    {DOWN_LABEL, "Do&wn"},
    {ITEM_HEADER_VALUE_LABEL, "Item D&isplay Value:"},
    {ITEM_SORT_PROPERTY, "Sort &Property:"},
    {GROUP_LABEL, "&Group"},
    {ITEM_IS_SORTABLE, "Is &Sortable"},
    {DEFAULT_ITEM_HEADER, "Header"},
    {UNGROUP_LABEL, "Ung&roup"}
  };  

}
