// Stand-in for the host IDE: an executable of a page definition (iterator or nested page usage).
package oracle.adf.dt.objects;

import org.w3c.dom.Element;

public class JUDTExecutable
  extends JUDTObject
{
  protected JUDTExecutable()
  {
  }

  protected JUDTExecutable(JUDTXmlDocument doc, Element element)
  {
    super(doc, element);
  }

  /** The view for an element of the executables section. */
  static JUDTExecutable create(JUDTXmlDocument doc, Element element)
  {
    String name = JUDTXmlDocument.localName(element);
    if (JUDTAccessorIterator.ELEMENT.equals(name))
      return new JUDTAccessorIterator(doc, element);
    if (JUDTIteratorBinding.ELEMENT.equals(name))
      return new JUDTIteratorBinding(doc, element);
    if (JUDTPageDefinitionUsage.ELEMENT.equals(name))
      return new JUDTPageDefinitionUsage(doc, element);
    return new JUDTExecutable(doc, element);
  }
}
