/*
 * Defines the attribute element that a region may contain, and also acts as a provider of
 * fixed-attribute variations of it. When built from a RegionInfo, it makes one variation per
 * region parameter, keyed by the parameter's name. Each variation is an
 * AttributeVariationElementDef whose name attribute is fixed to that parameter name, while the
 * general element accepts a name attribute with no fixed value plus a value attribute. Both
 * constructors run initFields first so the substitution group and map are never null, and only the
 * public one fills the map.
 */
package oracle.adfdtinternal.view.faces.region.grammar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.adfdtinternal.view.faces.region.RegionInfo;
import oracle.adfdtinternal.view.faces.region.RegionViewParameterInfo;
import oracle.bali.xml.grammar.Annotation;
import oracle.bali.xml.grammar.AttributeDef;
import oracle.bali.xml.grammar.FixedAttributeElementDef;
import oracle.bali.xml.grammar.FixedAttributeElementDefProvider;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.grammar.SubstitutionGroup;
import oracle.bali.xml.grammar.Type;
import oracle.bali.xml.grammar.common.AbstractElementDef;

/**
 * ElementDef for <attribute> element. 
 *
 */
public class AttributeElementDef extends AbstractElementDef
                                 implements FixedAttributeElementDefProvider
{
  public AttributeElementDef(RegionInfo rInfo)
  {
    initFields();
    // Example: parameters named a and b give a map with keys a and b, each pointing to its own
    // variation; a repeated name keeps only the last one.
    _fixedElemMap = _createFixedElemMap(rInfo.getParameters());

    List attrDefs = new ArrayList ();
    attrDefs.add(new NameAttributeDef(null));
    attrDefs.add(new ValueAttributeDef());
    _attrType = new AttributeComplexType(attrDefs);
  }

  /**
   * Used by variations; it leaves the fixed-element map empty, so building a variation never
   * builds further variations.
   */
  protected AttributeElementDef(Collection attributeDefs)
  {
    initFields();
    _attrType = new AttributeComplexType(attributeDefs);
  }

  public QualifiedName getQualifiedName()
  {
    return __ATTRIBUTE_QNAME;
  }

  public QualifiedName getFixedAttributeName()
  {
    return __NAME_ATTR_QNAME;
  }

  public Collection getFixedAttributeElementDefs()
  {
    return Collections.unmodifiableCollection(_fixedElemMap.values());
  }

  public FixedAttributeElementDef getFixedAttributeElementDef(String localName)
  {
    // Returns null when no parameter has this name.
    return (FixedAttributeElementDef) _fixedElemMap.get(localName);
  }

  public Type getType()
  {
    return _attrType;
  }

  public String getDefaultValue()
  {
    return null;
  }

  public String getFixedValue()
  {
    return null;
  }

  public boolean isAbstract()
  {
    return false;
  }

  public int getMinOccurs()
  {
    return 0;
  }

  public int getMaxOccurs()
  {
    // unbounded
    return -1;
  }

  public String getName()
  {
    return __ATTRIBUTE_QNAME.getName();
  }

  public String getTargetNamespace()
  {
    return __ATTRIBUTE_QNAME.getNamespace();
  }

  public Annotation getAnnotation()
  {
    return null;
  }

  public SubstitutionGroup getSubstitutionGroup()
  {
    return _substGroup;
  }
  
  /**
   * The general element has no fixed attribute; AttributeVariationElementDef overrides this to
   * return its fixed name attribute.
   */
  public AttributeDef getFixedAttribute()
  {
    return null;
  }
  
  /**
   * Each variation gets its own NameAttributeDef and ValueAttributeDef instances rather than
   * sharing the ones of the general element.
   */
  private final Map _createFixedElemMap(Collection rVPInfos)
  {
    Map fixedElemMap = new HashMap ();

    Iterator itr = rVPInfos.iterator();
    while (itr.hasNext())
    {
      RegionViewParameterInfo rvpi = (RegionViewParameterInfo) itr.next ();
      String name = rvpi.getName();
      
      AttributeDef fixedValue = new NameAttributeDef(name);
      List attrDefs = new ArrayList ();
      attrDefs.add(fixedValue);
      attrDefs.add(new ValueAttributeDef ());

      FixedAttributeElementDef fiaeDef = new AttributeVariationElementDef (fixedValue, attrDefs);
      fixedElemMap.put(name, fiaeDef);
    }
    
    return fixedElemMap;
  }
  
  private void initFields()
  {
    _substGroup = new SubstitutionGroup ();
    _fixedElemMap = new HashMap ();
  }
  
  private SubstitutionGroup _substGroup;
  private final AttributeComplexType _attrType;
  private Map _fixedElemMap;

  static final QualifiedName __NAME_ATTR_QNAME = QualifiedName.getQualifiedName(null, "name");
  static final QualifiedName __ATTRIBUTE_QNAME =
      QualifiedName.getQualifiedName("http://xmlns.oracle.com/adf/faces", "attribute");
}
