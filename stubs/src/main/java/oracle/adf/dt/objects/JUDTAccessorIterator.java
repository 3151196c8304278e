// Stand-in for the host IDE: an iterator over a detail accessor of a master iterator's rows.
package oracle.adf.dt.objects;

import org.w3c.dom.Element;

/**
 * &lt;accessorIterator id="EmployeesIterator" dataControl="HRDataControl" binds="Employees"
 * masterBinding="DepartmentsIterator"/&gt;
 */
public class JUDTAccessorIterator
  extends JUDTIteratorBinding
{
  static final String ELEMENT = "accessorIterator";

  JUDTAccessorIterator(JUDTXmlDocument doc, Element element)
  {
    super(doc, element);
  }

  /** The master iterator, or null when it is missing from the page definition. */
  public JUDTIteratorBinding getMasterIterator()
  {
    JUDTExecutable master = JUDTBaseBindingContainer.findExecutable(getDocument(), getAttr("masterBinding"));
    return master instanceof JUDTIteratorBinding ? (JUDTIteratorBinding)master : null;
  }
}
