/*
 * Describes the content model of the attribute element for the grammar. It carries only the
 * attribute definitions handed to its constructor and has no child content group, base type,
 * wildcard or annotation. Its name and namespace come from the attribute element's qualified name
 * in AttributeElementDef.
 */
package oracle.adfdtinternal.view.faces.region.grammar;

import java.util.Collection;

import oracle.bali.xml.grammar.Annotation;
import oracle.bali.xml.grammar.ComplexType;
import oracle.bali.xml.grammar.ContentGroup;
import oracle.bali.xml.grammar.Type;
import oracle.bali.xml.grammar.Wildcard;

/**
 * Corresponding complex type for <attribute> element.
 *
 */
public class AttributeComplexType implements ComplexType
{
  public AttributeComplexType(Collection attributeDefs)
  {
    // The collection is kept as given, so later changes by the caller show through
    // getAttributeDefs.
    _attributeDefs = attributeDefs;
  }
  
  public ContentGroup getContentGroup()
  {
    return null;
  }

  public boolean isAbstract()
  {
    return false;
  }

  public Collection getAttributeDefs()
  {
    return _attributeDefs;
  }

  public Wildcard getAttributeWildcard()
  {
    return null;
  }

  public Type getBaseType()
  {
    return null;
  }

  public int getDerivationMethod()
  {
    return 2;
  }

  public int getVariety()
  {
    return 6;
  }

  public String getName()
  {
    return AttributeElementDef.__ATTRIBUTE_QNAME.getName();
  }

  public String getTargetNamespace()
  {
    return AttributeElementDef.__ATTRIBUTE_QNAME.getNamespace();
  }

  public Annotation getAnnotation()
  {
    return null;
  }
  
  private final Collection _attributeDefs;
}
