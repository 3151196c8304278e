// Stand-in for the host IDE: the definition of an attribute in a grammar.
package oracle.bali.xml.grammar;

public interface AttributeDef
{
  QualifiedName getQualifiedName();

  String getDefaultValue();

  String getFixedValue();

  SimpleType getType();

  boolean isRequired();

  boolean isReference();

  AttributeDef getReferencedAttributeDef();

  String getName();

  String getTargetNamespace();

  Annotation getAnnotation();
}
