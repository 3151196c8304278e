// Stand-in for the host IDE: adds element variations to the grammar of one namespace; tells its listeners when they change.
package oracle.bali.xml.grammar.resolver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import oracle.bali.xml.grammar.ElementDef;
import oracle.bali.xml.grammar.FixedAttributeElementDefProvider;

public class GrammarExtension
{
  private final String _namespace;
  private final List<ChangeListener> _listeners = new CopyOnWriteArrayList<ChangeListener>();

  public GrammarExtension(String namespace)
  {
    _namespace = namespace;
  }

  /** The namespace whose element definitions this extension adds to. */
  public String getNamespace()
  {
    return _namespace;
  }

  /** The variations of the element, or null when this extension adds none. */
  public FixedAttributeElementDefProvider getFixedAttributeElementDefProvider(ElementDef def)
  {
    return null;
  }

  /** The grammar of a page listens here, to drop what it resolved before. */
  public void addChangeListener(ChangeListener listener)
  {
    _listeners.add(listener);
  }

  protected void fireExtensionChangedEvent()
  {
    ChangeEvent event = new ChangeEvent(this);
    for (ChangeListener l : _listeners)
      l.stateChanged(event);
  }
}
