// Stand-in for the host IDE: a value binding, one or more attributes of its iterator's current row.
package oracle.adf.dt.objects;

import java.util.List;

import org.w3c.dom.Element;

/** &lt;attributeValues id=".." iterBinding=".."&gt;&lt;attr name=".."/&gt;&lt;/attributeValues&gt; */
public class JUDTCtrlValue
  extends JUDTControlBinding
{
  static final String ELEMENT = "attributeValues";

  JUDTCtrlValue(JUDTXmlDocument doc, Element element)
  {
    super(doc, element);
  }

  public void clearAttributeNames()
  {
    setAttrNames(null);
  }

  public void addAttrName(String name)
  {
    List<String> names = getAttrNames();
    names.add(name);
    setAttrNames(names);
  }
}
