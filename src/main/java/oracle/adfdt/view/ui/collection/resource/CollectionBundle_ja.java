/*
 * Supplies the Japanese-locale text for the same 19 keys as CollectionBundle, chosen by
 * ResourceBundle.getBundle through the _ja suffix when the requested locale is Japanese. Every key
 * of the base bundle has an entry here, so no lookup through this bundle falls back to the English
 * text. The strings use Unicode escapes, which the compiler turns into the actual characters while
 * the source stays ASCII.
 */
package oracle.adfdt.view.ui.collection.resource;

import java.util.ListResourceBundle;

public class CollectionBundle_ja extends ListResourceBundle
{
  /* 
   * (non-Javadoc)
   * @see java.util.ListResourceBundle#getContents()
   */
  public Object[][] getContents()
  {
    // Same static table on every call; ListResourceBundle builds its lookup map from it once.
    return contents;
  }

  /**
   * These values must stay identical to the base bundle's keys: if one were spelled differently
   * here, a lookup with the base key would miss this entry and fall back to the English string.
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
   * Mnemonics use a trailing "(&X)" marker instead of an ampersand inside the word, keeping the
   * English letter: Botto&m becomes (&M) and Do&wn becomes (&W).
   */
  static final Object[][] contents = { 
    {EDIT_LABEL, "\u7DE8\u96C6(&I)..."},
    {ITEMS_LABEL, "\u30A2\u30A4\u30C6\u30E0(&I):"},
    {ITEM_COMPONENT_VALUE, "\u30A2\u30A4\u30C6\u30E0\u5024(&A):"},
    {DEFAULT_COMPONENT_HEADER, "\u30B3\u30F3\u30DD\u30FC\u30CD\u30F3\u30C8"},
    {ITEM_COMPONENT, "\u30B3\u30F3\u30DD\u30FC\u30CD\u30F3\u30C8(&O):"},
    {DEFAULT_VALUE_HEADER, "\u5024"},
    {DELETE_LABEL, "\u524A\u9664(&L)"},
    {UP_LABEL, "\u4E0A\u3078(&U)"},
    {NEW_LABEL, "\u65B0\u898F(&E)"},
    {EDIT_TITLE, "\u30A2\u30A4\u30C6\u30E0\u306E\u7DE8\u96C6"},
    {TOP_LABEL, "\u4E0A(&T)"},
    {BOTTOM_LABEL, "\u4E0B(&M)"},
    {DOWN_LABEL, "\u4E0B\u3078(&W)"},
    {ITEM_HEADER_VALUE_LABEL, "\u30A2\u30A4\u30C6\u30E0\u8868\u793A\u5024(&I):"},
    {ITEM_SORT_PROPERTY, "\u30BD\u30FC\u30C8\u30FB\u30D7\u30ED\u30D1\u30C6\u30A3(&P):"},
    {GROUP_LABEL, "\u30B0\u30EB\u30FC\u30D7\u5316(&G)"},
    {ITEM_IS_SORTABLE, "\u30BD\u30FC\u30C8\u53EF\u80FD(&S)"},
    {DEFAULT_ITEM_HEADER, "\u30D8\u30C3\u30C0\u30FC"},
    {UNGROUP_LABEL, "\u30B0\u30EB\u30FC\u30D7\u89E3\u9664(&R)"}
  };  
}
