/*
 * Decorates an existing regionType attribute definition so that both its default and its fixed
 * value are the region type of one RegionInfo, read on each call. The name, type, required flag,
 * reference details and annotation are taken unchanged from the wrapped definition. For example,
 * for a RegionInfo whose region type is X, getDefaultValue and getFixedValue both return X.
 */
package oracle.adfdtinternal.view.faces.region.grammar;

import oracle.adfdtinternal.view.faces.region.RegionInfo;
import oracle.bali.xml.grammar.Annotation;
import oracle.bali.xml.grammar.AttributeDef;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.grammar.SimpleType;

/**
 * region regionType fixed AttributeDef
 *
 */
public class RegionFixedAttributeDef implements AttributeDef
{
  public RegionFixedAttributeDef(AttributeDef ad, RegionInfo rInfo)
  {
    _base = ad;
    _rInfo = rInfo;
  }
  
  public QualifiedName getQualifiedName()
  {
    return _base.getQualifiedName();
  }

  public String getDefaultValue()
  {
    return _rInfo.getRegionType();
  }

  public String getFixedValue()
  {
    return _rInfo.getRegionType();
  }

  public SimpleType getType()
  {
    return _base.getType();
  }

  public boolean isRequired()
  {
    return _base.isRequired();
  }

  public boolean isReference()
  {
    return _base.isReference();
  }

  public AttributeDef getReferencedAttributeDef()
  {
    return _base.getReferencedAttributeDef();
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
  
  private final AttributeDef _base;
  private final RegionInfo    _rInfo;
}
