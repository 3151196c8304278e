// Stand-in for the host IDE: gives the variations of an element, one per value of its fixed attribute.
package oracle.bali.xml.grammar;

import java.util.Collection;

public interface FixedAttributeElementDefProvider
{
  QualifiedName getFixedAttributeName();

  /** The FixedAttributeElementDefs, one per value. */
  Collection getFixedAttributeElementDefs();

  FixedAttributeElementDef getFixedAttributeElementDef(String value);
}
