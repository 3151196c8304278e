// Stand-in for the host IDE: a namespace-qualified XML name, optionally with a fixed attribute name and value.
package oracle.bali.xml.grammar;

import java.util.Objects;

public final class QualifiedName
{
  private final String _namespace;
  private final String _name;
  private final String _attributeName;
  private final String _attributeValue;

  private QualifiedName(String namespace, String name, String attributeName, String attributeValue)
  {
    _namespace = (namespace == null || namespace.isEmpty()) ? null : namespace;
    _name = name;
    _attributeName = attributeName;
    _attributeValue = attributeValue;
  }

  public static QualifiedName getQualifiedName(String namespace, String name)
  {
    return new QualifiedName(namespace, name, null, null);
  }

  /**
   * A name for an element told apart by a fixed attribute value (the attribute namespace is kept
   * out of the identity: fixed attributes here are unqualified).
   */
  public static QualifiedName getQualifiedName(String namespace, String name, String attributeNamespace,
                                               String attributeName, String attributeValue)
  {
    return new QualifiedName(namespace, name, attributeName, attributeValue);
  }

  public String getNamespace()
  {
    return _namespace;
  }

  public String getName()
  {
    return _name;
  }

  public String getAttributeName()
  {
    return _attributeName;
  }

  public String getAttributeValue()
  {
    return _attributeValue;
  }

  public boolean equals(Object o)
  {
    if (!(o instanceof QualifiedName))
      return false;
    QualifiedName other = (QualifiedName)o;
    return Objects.equals(_namespace, other._namespace) && Objects.equals(_name, other._name) &&
           Objects.equals(_attributeName, other._attributeName) &&
           Objects.equals(_attributeValue, other._attributeValue);
  }

  public int hashCode()
  {
    return Objects.hash(_namespace, _name, _attributeName, _attributeValue);
  }

  public String toString()
  {
    String s = (_namespace == null) ? _name : "{" + _namespace + "}" + _name;
    return (_attributeName == null) ? s : s + "[@" + _attributeName + "='" + _attributeValue + "']";
  }
}
