/*
 * Defines one variation of the attribute element, in which the name attribute has a fixed value.
 * Its qualified name joins the attribute element's namespace and name with the name attribute's
 * namespace, local name and fixed value, so variations for different parameter names have distinct
 * qualified names. For example, a NameAttributeDef fixed to count yields the attribute element
 * name qualified by name equal to count.
 */
package oracle.adfdtinternal.view.faces.region.grammar;

import java.util.Collection;

import oracle.bali.xml.grammar.AttributeDef;
import oracle.bali.xml.grammar.FixedAttributeElementDef;
import oracle.bali.xml.grammar.QualifiedName;

/**
 * Variation of AttributeElementDef.
 *
 */
public class AttributeVariationElementDef extends AttributeElementDef
                                          implements FixedAttributeElementDef
{
  public AttributeVariationElementDef(AttributeDef nameAttrDef, Collection attributeDefs)
  {
    super(attributeDefs);
    _fixedAttrDef = nameAttrDef;

    _qualifiedName = QualifiedName.getQualifiedName(AttributeElementDef.__ATTRIBUTE_QNAME.getNamespace(),
                                                    AttributeElementDef.__ATTRIBUTE_QNAME.getName(),
                                                    AttributeElementDef.__NAME_ATTR_QNAME.getNamespace(),
                                                    AttributeElementDef.__NAME_ATTR_QNAME.getName(),
                                                    _fixedAttrDef.getFixedValue());
  }

  public QualifiedName getQualifiedName()
  {
    return _qualifiedName;
  }

  public AttributeDef getFixedAttribute()
  {
    return _fixedAttrDef;
  }
  
  private final AttributeDef _fixedAttrDef;
  private final QualifiedName _qualifiedName;
}
