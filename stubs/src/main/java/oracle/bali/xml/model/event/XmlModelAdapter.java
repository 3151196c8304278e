// Stand-in for the host IDE: an XmlModelListener that ignores every event.
package oracle.bali.xml.model.event;

import oracle.bali.xml.model.XmlModelEvent;

public class XmlModelAdapter
  implements XmlModelListener
{
  public void modelChanged(XmlModelEvent event)
  {
  }
}
