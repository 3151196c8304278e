/*
 * Supplies the shared defaults for the name and value attributes of the attribute element. By
 * default there is no default or fixed value, the attribute is always required, is never a
 * reference and has no annotation. Its name and namespace are read from the subclass's
 * getQualifiedName, and all instances share one string-like SimpleType.
 */
package oracle.adfdtinternal.view.faces.region.grammar;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.bali.xml.grammar.Annotation;
import oracle.bali.xml.grammar.AttributeDef;
import oracle.bali.xml.grammar.GrammarException;
import oracle.bali.xml.grammar.SimpleType;

/**
 * Shared behavior among <attribute> element's children.
 *
 */
public abstract class SimpleBaseAttributeDef implements AttributeDef
{
  public String getDefaultValue()
  {
    return null;
  }

  public String getFixedValue()
  {
    return null;
  }

  // Just use string type, at least for view part.
  public SimpleType getType()
  {
    return _sType;
  }

  public boolean isRequired()
  {
    return true;
  }

  public boolean isReference()
  {
    return false;
  }

  public AttributeDef getReferencedAttributeDef()
  {
    return null;
  }

  public String getName()
  {
    return getQualifiedName().getName();
  }

  public String getTargetNamespace()
  {
    return getQualifiedName().getNamespace();
  }

  public Annotation getAnnotation()
  {
    return null;
  }
  
  private static final SimpleType _sType = new FakeSimpleType();
  
  /**
   * A minimal simple type named string that is its own built-in base and primitive type and has no
   * facets, union members or list item type.
   */
  private static class FakeSimpleType implements SimpleType
  {
    public String getName()
    {
      return "string";
    }

    public int getVariety()
    {
      return 0;
    }

    public SimpleType getBuiltInBaseType()
    {
      return this;
    }

    public SimpleType getPrimitiveType()
    {
      return this;
    }

    public Collection getConstrainingFacets()
    {
      return Collections.EMPTY_LIST;
    }

    public List getUnionMemberTypes()
    {
      return Collections.EMPTY_LIST;
    }

    public SimpleType getListItemType()
    {
      return null;
    }

    /**
     * Does nothing, so every string, including an empty one, passes validation.
     */
    public void validateValue(String value) throws GrammarException
    {
    }

    /**
     * Returns the input string itself, so the Java value is always a String or null.
     */
    public Object convertToJavaType(String stringValue) throws GrammarException
    {
      return stringValue;
    }

    public String getTargetNamespace()
    {
      return null;
    }

    public Annotation getAnnotation()
    {
      return null;
    }
  }
}
