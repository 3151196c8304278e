// Stand-in for the host IDE: a range (table) binding, rows of its iterator with chosen attributes.
package oracle.adf.dt.objects;

import java.util.ArrayList;
import java.util.List;

import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.DefinitionContainer;

import org.w3c.dom.Element;

/** &lt;table id=".." iterBinding=".."&gt;&lt;attr name=".." type=".."/&gt;...&lt;/table&gt; */
public class JUDTCtrlRange
  extends JUDTControlBinding
{
  static final String ELEMENT = "table";

  JUDTCtrlRange(JUDTXmlDocument doc, Element element)
  {
    super(doc, element);
  }

  /** One definition per attribute the range lists, in order, typed as recorded. */
  public DefinitionContainer getAttributeDefinitions()
  {
    return getDocument().read(() -> {
      List<AttributeDefinition> list = new ArrayList<AttributeDefinition>();
      for (Element e : JUDTXmlDocument.children(getElement(), ATTR))
      {
        list.add(new AttributeDefinition(e.getAttribute("name"), JUDTXmlDocument.attr(e, "type"),
                                         Boolean.parseBoolean(e.getAttribute("readOnly"))));
      }
      return new DefinitionContainer(list);
    });
  }
}
