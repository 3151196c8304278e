// Stand-in for the host IDE: the key of an element (or attribute) kind, by its path of qualified names.
package oracle.bali.xml.metadata;

import java.util.List;

import oracle.bali.xml.grammar.QualifiedName;

public interface XmlKey
{
  /** The namespace of the element the key names. */
  String getNamespace();

  QualifiedName getElementQName();

  List<QualifiedName> getElementQNamePath();

  /** The attribute named by this key, or null for an element key. */
  QualifiedName getAttributeQName();
}
