// Stand-in for the host IDE: an iterator over a data-control collection, in a page definition.
package oracle.adf.dt.objects;

import org.w3c.dom.Element;

/** &lt;iterator id="DepartmentsIterator" dataControl="HRDataControl" binds="Departments"/&gt; */
public class JUDTIteratorBinding
  extends JUDTExecutable
{
  static final String ELEMENT = "iterator";

  JUDTIteratorBinding(JUDTXmlDocument doc, Element element)
  {
    super(doc, element);
  }

  /** The name of the accessor the iterator walks. */
  public String getBinds()
  {
    return getAttr("binds");
  }

  public String getDataControlName()
  {
    return getAttr("dataControl");
  }
}
