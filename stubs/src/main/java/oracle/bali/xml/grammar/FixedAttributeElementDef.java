// Stand-in for the host IDE: a variation of an element definition told apart by one attribute's fixed value.
package oracle.bali.xml.grammar;

public interface FixedAttributeElementDef
  extends ElementDef
{
  AttributeDef getFixedAttribute();
}
