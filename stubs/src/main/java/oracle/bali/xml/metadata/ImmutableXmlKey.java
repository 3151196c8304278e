// Stand-in for the host IDE: an unchangeable XmlKey.
package oracle.bali.xml.metadata;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.bali.xml.grammar.QualifiedName;

public final class ImmutableXmlKey
  implements XmlKey
{
  private final List<QualifiedName> _path;
  private final QualifiedName _attribute;

  private ImmutableXmlKey(List<QualifiedName> path, QualifiedName attribute)
  {
    _path = Collections.unmodifiableList(new ArrayList<QualifiedName>(path));
    _attribute = attribute;
  }

  public static XmlKey createElementKey(QualifiedName name)
  {
    return new ImmutableXmlKey(Collections.singletonList(name), null);
  }

  public static XmlKey createElementKey(String namespace, String localName)
  {
    return createElementKey(QualifiedName.getQualifiedName(namespace, localName));
  }

  /**
   * A key whose last element is told apart by a fixed attribute value.
   * @param path the qualified names of the elements, outermost first; the last one gets the attribute
   */
  public static XmlKey createFixedAttributeElementKey(List path, String attributeNamespace,
                                                      String attributeName, String attributeValue)
  {
    List<QualifiedName> names = new ArrayList<QualifiedName>();
    for (Object o : path)
      names.add((QualifiedName)o);
    QualifiedName last = names.remove(names.size() - 1);
    names.add(QualifiedName.getQualifiedName(last.getNamespace(), last.getName(), attributeNamespace,
                                             attributeName, attributeValue));
    return new ImmutableXmlKey(names, null);
  }

  public String getNamespace()
  {
    return getElementQName().getNamespace();
  }

  public QualifiedName getElementQName()
  {
    return _path.get(_path.size() - 1);
  }

  public List<QualifiedName> getElementQNamePath()
  {
    return _path;
  }

  public QualifiedName getAttributeQName()
  {
    return _attribute;
  }

  public boolean equals(Object o)
  {
    return (o instanceof ImmutableXmlKey) && _path.equals(((ImmutableXmlKey)o)._path) &&
           java.util.Objects.equals(_attribute, ((ImmutableXmlKey)o)._attribute);
  }

  public int hashCode()
  {
    return _path.hashCode();
  }

  public String toString()
  {
    return _path.toString() + (_attribute == null ? "" : "@" + _attribute);
  }
}
