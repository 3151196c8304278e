/*
 * Japanese-locale counterpart of the base bundle, holding the same four keys. ResourceBundle picks
 * it when the requested locale's language is Japanese and falls back to the base bundle for any
 * key missing here.
 */
package oracle.adfdtinternal.view.jsp.binding.resource;

import java.util.ListResourceBundle;

public class JSPBindingBundle_ja extends ListResourceBundle
{
  public JSPBindingBundle_ja()
  {
    super();
  }

  public Object[] [] getContents()
  {
    return contents;
  }

  /**
   * Values are written as Unicode escapes, and each key matches the base bundle's key character
   * for character.
   */
  static final Object[] [] contents =
  {
    { "JSP_COL_MODLE_TITLE", "\u30b3\u30f3\u30c8\u30ed\u30fc\u30eb\u306e\u9078\u629e" }, { "JSP_COL_MODEL_COMPONENT_HEADER",
                                                                                         "\u30b3\u30f3\u30c8\u30ed\u30fc\u30eb" },
                                                                                         { "JSP_COL_MODEL_ATTRIBUTE_HEADER",
                                                                                                                          "\u5c5e\u6027" },
                                                                                                                          { "JSP_COL_MODEL_LABEL_HEADER",
                                                                                                                                                 "\u30e9\u30d9\u30eb\u306e\u4f5c\u6210" }
  };

  /**
   * These constants repeat the base bundle's values, so a lookup through either class's constants
   * finds the same entry.
   */
  public static final String JSP_COL_MODLE_TITLE = "JSP_COL_MODLE_TITLE";
  public static final String JSP_COL_MODEL_COMPONENT_HEADER = "JSP_COL_MODEL_COMPONENT_HEADER";
  public static final String JSP_COL_MODEL_ATTRIBUTE_HEADER = "JSP_COL_MODEL_ATTRIBUTE_HEADER";
  public static final String JSP_COL_MODEL_LABEL_HEADER = "JSP_COL_MODEL_LABEL_HEADER";
}
