// Stand-in for the host IDE: a complex type of a grammar, with attributes and a content group.
package oracle.bali.xml.grammar;

import java.util.Collection;

public interface ComplexType
  extends Type
{
  ContentGroup getContentGroup();

  boolean isAbstract();

  /** The AttributeDefs of the type. */
  Collection getAttributeDefs();

  Wildcard getAttributeWildcard();

  Type getBaseType();

  int getDerivationMethod();

  int getVariety();
}
