/*
 * Wraps the complex type of the region element for one region type. It swaps in a replacement list
 * of attribute definitions. When the region has parameters, it also swaps in a content group whose
 * single component is an AttributeElementDef built from that region's parameters. Everything else
 * is delegated to the wrapped base type.
 */
package oracle.adfdtinternal.view.faces.region.grammar;

import java.util.Collection;
import java.util.Collections;

import oracle.adfdtinternal.view.faces.region.RegionInfo;
import oracle.bali.xml.grammar.Annotation;
import oracle.bali.xml.grammar.ComplexType;
import oracle.bali.xml.grammar.ContentGroup;
import oracle.bali.xml.grammar.ElementDef;
import oracle.bali.xml.grammar.Type;
import oracle.bali.xml.grammar.Wildcard;

/**
 * RegionComplexType for corresponding ADFR region type. 
 *
 */
public class RegionComplexType implements ComplexType
{
  public RegionComplexType(RegionInfo rInfo, ComplexType base, Collection newAttributeDefs)
  {
    _base = base;
    _newAttributeDefs = newAttributeDefs;
    Collection params = rInfo.getParameters();

    // With no parameters there are no attribute variations to offer, so the base type's own
    // content group is kept unchanged.
    if (!params.isEmpty())
    {
      AttributeElementDef aed= new AttributeElementDef (rInfo);
      _contentGroup = new RegionAttributeContentGroup(aed);
    }
    else
    {
      _contentGroup = _base.getContentGroup();
    }
  }

  public ContentGroup getContentGroup()
  {
    return _contentGroup;
  }

  public boolean isAbstract()
  {
    return _base.isAbstract();
  }

  /**
   * Return collection of AttributeDefs in which the regionType AttributeDef
   * is replaced by the region fixed AttributeDef.
   */
  public Collection getAttributeDefs()
  {
    return _newAttributeDefs;
  }

  public Wildcard getAttributeWildcard()
  {
    return _base.getAttributeWildcard();
  }

  public Type getBaseType ()
  {
    return _base.getBaseType();
  }

  public int getDerivationMethod()
  {
    return _base.getDerivationMethod();
  }

  public int getVariety()
  {
    return _base.getVariety();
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
  
  private final ContentGroup _contentGroup;
  private final ComplexType _base;
  private final Collection _newAttributeDefs;

  /**
   * Holds exactly one component, the element def passed in, in an immutable singleton list; it is
   * an inner class so it can reach the enclosing type's base.
   */
  public final class RegionAttributeContentGroup implements ContentGroup
  {
    public RegionAttributeContentGroup(ElementDef elemDef)
    {
      _components = Collections.singletonList(elemDef);
    }
    
    public int getVariety()
    {
      return 7;
    }

    public Collection getComponents()
    {
      return _components;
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

    /**
     * Borrows the name of the enclosing region type's base type, so the group is named like the
     * region's complex type.
     */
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
      return null;
    }

    private final Collection _components;
  }
}
