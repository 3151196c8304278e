// Stand-in for the host IDE: a parameter value passed by a nested page definition usage.
package oracle.adf.dt.objects;

import org.w3c.dom.Element;

/** &lt;parameter id="deptId" value="#{...}"/&gt; inside a nested &lt;page&gt; executable. */
public class JUDTParameter
  extends JUDTObject
{
  static final String ELEMENT = "parameter";

  JUDTParameter(String id, String expression)
  {
    setAttr("id", id);
    setAttr("value", expression);
  }

  JUDTParameter(JUDTXmlDocument doc, Element element)
  {
    super(doc, element);
  }

  public String getExpression()
  {
    return getAttr("value");
  }

  public void setExpression(String expression)
  {
    setAttr("value", expression);
  }
}
