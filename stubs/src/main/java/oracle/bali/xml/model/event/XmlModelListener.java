// Stand-in for the host IDE: told after each committed change of an XML model.
package oracle.bali.xml.model.event;

import java.util.EventListener;

import oracle.bali.xml.model.XmlModelEvent;

public interface XmlModelListener
  extends EventListener
{
  void modelChanged(XmlModelEvent event);
}
