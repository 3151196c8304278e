// Stand-in for the host IDE: a binding object, a view over one element of a binding file.
package oracle.adf.dt.objects;

import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * Attached objects read and write their element (reads under the read lock, writes in a model
 * transaction). An object made with a constructor is detached: its attributes are kept in memory
 * until it is added to a file.
 */
public abstract class JUDTObject
{
  private JUDTXmlDocument _doc;
  private Element _element;
  private final Map<String, String> _detached = new LinkedHashMap<String, String>();

  protected JUDTObject()
  {
  }

  protected JUDTObject(JUDTXmlDocument doc, Element element)
  {
    _doc = doc;
    _element = element;
  }

  public String getId()
  {
    return getAttr("id");
  }

  protected final JUDTXmlDocument getDocument()
  {
    return _doc;
  }

  protected final Element getElement()
  {
    return _element;
  }

  protected final boolean isAttached()
  {
    return _element != null;
  }

  /** Binds a detached object to the element made for it; its attributes are copied there. */
  final void attach(JUDTXmlDocument doc, Element element)
  {
    for (Map.Entry<String, String> e : _detached.entrySet())
      JUDTXmlDocument.setAttr(element, e.getKey(), e.getValue());
    _detached.clear();
    _doc = doc;
    _element = element;
  }

  protected final String getAttr(final String name)
  {
    if (_element == null)
      return _detached.get(name);
    return _doc.read(() -> JUDTXmlDocument.attr(_element, name));
  }

  protected final void setAttr(final String name, final String value)
  {
    if (_element == null)
    {
      if (value == null)
        _detached.remove(name);
      else
        _detached.put(name, value);
      return;
    }
    _doc.edit("set " + name, () -> JUDTXmlDocument.setAttr(_element, name, value));
  }

  public boolean equals(Object o)
  {
    if (_element == null || !(o instanceof JUDTObject))
      return this == o;
    return _element == ((JUDTObject)o)._element;
  }

  public int hashCode()
  {
    return _element == null ? System.identityHashCode(this) : _element.hashCode();
  }

  public String toString()
  {
    return String.valueOf(getId());
  }
}
