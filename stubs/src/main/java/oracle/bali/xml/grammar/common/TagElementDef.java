// Stand-in for the host IDE: the grammar the page editor makes for a JSP tag of a tag library: its attributes (string values, none required) and any content.
package oracle.bali.xml.grammar.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.bali.xml.grammar.Annotation;
import oracle.bali.xml.grammar.AttributeDef;
import oracle.bali.xml.grammar.ComplexType;
import oracle.bali.xml.grammar.ContentGroup;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.grammar.SimpleType;
import oracle.bali.xml.grammar.SubstitutionGroup;
import oracle.bali.xml.grammar.Type;
import oracle.bali.xml.grammar.Wildcard;

public class TagElementDef
  extends AbstractElementDef
{
  private final QualifiedName _name;
  private final ComplexType _type;

  /** The tag of the library's namespace with the attributes its descriptor declares. */
  public TagElementDef(String namespace, String tagName, String... attributeNames)
  {
    _name = QualifiedName.getQualifiedName(namespace, tagName);
    List<AttributeDef> attributes = new ArrayList<AttributeDef>();
    for (String a : attributeNames)
      attributes.add(new TagAttributeDef(QualifiedName.getQualifiedName(null, a)));
    _type = new TagType(Collections.unmodifiableList(attributes));
  }

  public QualifiedName getQualifiedName()
  {
    return _name;
  }

  public Type getType()
  {
    return _type;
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
    return -1;
  }

  public String getName()
  {
    return _name.getName();
  }

  public String getTargetNamespace()
  {
    return _name.getNamespace();
  }

  public Annotation getAnnotation()
  {
    return null;
  }

  public SubstitutionGroup getSubstitutionGroup()
  {
    return new SubstitutionGroup();
  }

  /** The tag's type: its attributes; the body is not constrained (no content group). */
  private final class TagType
    implements ComplexType
  {
    private final Collection _attributes;

    TagType(Collection attributes)
    {
      _attributes = attributes;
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
      return _attributes;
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
      return 0;
    }

    public int getVariety()
    {
      return 0;
    }

    public String getName()
    {
      return _name.getName();
    }

    public String getTargetNamespace()
    {
      return _name.getNamespace();
    }

    public Annotation getAnnotation()
    {
      return null;
    }
  }

  private static final class TagAttributeDef
    implements AttributeDef
  {
    private final QualifiedName _attribute;

    TagAttributeDef(QualifiedName attribute)
    {
      _attribute = attribute;
    }

    public QualifiedName getQualifiedName()
    {
      return _attribute;
    }

    public String getDefaultValue()
    {
      return null;
    }

    public String getFixedValue()
    {
      return null;
    }

    /** Tag attribute values are strings; the stand-in keeps no simple types. */
    public SimpleType getType()
    {
      return null;
    }

    public boolean isRequired()
    {
      return false;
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
      return _attribute.getName();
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
