/*
 * Represents the region element for one region type. It wraps the generic region element def and
 * replaces its regionType attribute with a RegionFixedAttributeDef fixed to that type. It supplies
 * a RegionComplexType built from the adjusted attributes and the region's parameters. Its
 * qualified name also carries regionType and its value, so each region type yields a distinct
 * element def; other properties come from the wrapped def.
 */
package oracle.adfdtinternal.view.faces.region.grammar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import oracle.adfdtinternal.view.faces.region.RegionInfo;
import oracle.bali.xml.grammar.Annotation;
import oracle.bali.xml.grammar.AttributeDef;
import oracle.bali.xml.grammar.ComplexType;
import oracle.bali.xml.grammar.ElementDef;
import oracle.bali.xml.grammar.FixedAttributeElementDef;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.grammar.SubstitutionGroup;
import oracle.bali.xml.grammar.Type;
import oracle.bali.xml.grammar.common.AbstractElementDef;

/**
 * region variation ElementDef for <faces:region>
 *
 */
public class RegionElementDef extends AbstractElementDef
                              implements FixedAttributeElementDef
{
  public RegionElementDef(ElementDef eDef, RegionInfo rInfo)
  {
    Type typeDef = eDef.getType();
    // Only a complex type has attribute definitions to adjust, so any other type is rejected.
    if (!(typeDef instanceof ComplexType))
    {
      throw new IllegalArgumentException("Region does not have complex type.");
    }

    ComplexType cType = (ComplexType) typeDef;
    // This must run before the null check below, because it is what sets the fixed regionType
    // attribute.
    Collection fixedAttrsRemoved = _initialzeFixedAttributeAndFixCollection(cType, rInfo);

    if (getFixedAttribute() == null)
    {
      throw new IllegalStateException("Region does not have regionType attributeDef.");
    }
    
    _regionType = new RegionComplexType(rInfo, cType, fixedAttrsRemoved);
    _base = eDef;

    QualifiedName base = _base.getQualifiedName();
    // Example: for region type X the name keeps the base namespace and local name and adds the
    // unqualified regionType attribute with value X.
    _qualifiedName = QualifiedName.getQualifiedName(base.getNamespace(),
                                                    base.getName(),
                                                    null,
                                                    "regionType",
                                                    rInfo.getRegionType());
  }

  public QualifiedName getQualifiedName()
  {
    // Qualified name that also carries the regionType fixed attribute value
    return _qualifiedName;
  }

  public Type getType()
  {
    return _regionType;
  }

  public String getDefaultValue()
  {
    return _base.getDefaultValue();
  }

  public String getFixedValue()
  {
    return _base.getFixedValue();
  }

  public boolean isAbstract()
  {
    return _base.isAbstract();
  }

  public int getMinOccurs()
  {
    return _base.getMinOccurs();
  }

  public int getMaxOccurs()
  {
    return _base.getMaxOccurs();
  }

  public String getName()
  {
    return _base.getName();
  }

  public String getTargetNamespace()
  {
    return _base.getTargetNamespace();
  }

  public Annotation getAnnotation()
  {
    return _base.getAnnotation();
  }

  public SubstitutionGroup getSubstitutionGroup()
  {
    return _base.getSubstitutionGroup();
  }
  
  public AttributeDef getFixedAttribute()
  {
    return _regionFixedAttribute;
  }
  
  /**
   * Matches on local name only, so a regionType attribute in any namespace, or one given by
   * reference, is treated as the fixed attribute.
   */
  protected boolean isRegionFixedAttribute(AttributeDef ad)
  {
    // Not interested in reference. Just localName.
    return "regionType".equals(ad.getQualifiedName().getName());
  }

  /**
   * Copies the attribute list in its original order, swapping each regionType attribute for a
   * RegionFixedAttributeDef; if several match, all are swapped but the field keeps the last one.
   * The base type's collection is only read, never changed.
   */
  private Collection _initialzeFixedAttributeAndFixCollection(ComplexType cType, RegionInfo rInfo)
  {
    Collection attrDefs = cType.getAttributeDefs();
    Collection fixedAttrsRemoved = new ArrayList(attrDefs.size());
    
    Iterator itr = attrDefs.iterator();
    while(itr.hasNext())
    {
      AttributeDef ad = (AttributeDef) itr.next();

      if (isRegionFixedAttribute(ad))
      {
        _regionFixedAttribute = new RegionFixedAttributeDef(ad, rInfo);
        fixedAttrsRemoved.add(_regionFixedAttribute);
      }
      else
      {
        fixedAttrsRemoved.add(ad);
      }
    }
    return fixedAttrsRemoved;
  }
  
  private AttributeDef _regionFixedAttribute;
  private final ComplexType _regionType;
  private final ElementDef _base;
  private final QualifiedName _qualifiedName;
}
