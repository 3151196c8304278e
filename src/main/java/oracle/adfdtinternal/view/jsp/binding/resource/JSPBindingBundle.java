/*
 * Supplies the default English texts for a control-selection table's title and column headers,
 * looked up by the key constants below.
 */
package oracle.adfdtinternal.view.jsp.binding.resource;

import java.util.ListResourceBundle;

public class JSPBindingBundle extends ListResourceBundle
{
  public JSPBindingBundle()
  {
    super();
  }

  public Object[] [] getContents()
  {
    return contents;
  }

  /**
   * Each row is a key/value pair, and a key must equal its constant's value exactly, spelling
   * included, for example JSP_COL_MODLE_TITLE.
   */
  static final Object[] [] contents =
  {
    { "JSP_COL_MODLE_TITLE","Select Controls"},
    { "JSP_COL_MODEL_COMPONENT_HEADER","Control"},
    { "JSP_COL_MODEL_ATTRIBUTE_HEADER","Attribute"},
    { "JSP_COL_MODEL_LABEL_HEADER","Create Label"}
  };

  public static final String JSP_COL_MODLE_TITLE = "JSP_COL_MODLE_TITLE"; 
  public static final String JSP_COL_MODEL_COMPONENT_HEADER = "JSP_COL_MODEL_COMPONENT_HEADER";
  public static final String JSP_COL_MODEL_ATTRIBUTE_HEADER = "JSP_COL_MODEL_ATTRIBUTE_HEADER";
  public static final String JSP_COL_MODEL_LABEL_HEADER = "JSP_COL_MODEL_LABEL_HEADER";
}
