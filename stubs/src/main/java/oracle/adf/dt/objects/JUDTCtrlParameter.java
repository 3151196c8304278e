// Stand-in for the host IDE: a parameter declared by a page definition.
package oracle.adf.dt.objects;

import org.w3c.dom.Element;

/** &lt;parameter id="deptId" value="#{...}" readOnly="false" option="0"/&gt; in &lt;parameters&gt;. */
public class JUDTCtrlParameter
  extends JUDTObject
{
  static final String ELEMENT = "parameter";

  JUDTCtrlParameter(JUDTXmlDocument doc, Element element)
  {
    super(doc, element);
  }

  public String getExpression()
  {
    return getAttr("value");
  }

  public boolean isReadOnly()
  {
    return Boolean.parseBoolean(getAttr("readOnly"));
  }

  public int getOptionFlag()
  {
    String option = getAttr("option");
    return option == null ? 0 : Integer.parseInt(option);
  }
}
