// Stand-in for the host IDE: the definition of an element in a grammar.
package oracle.bali.xml.grammar;

public interface ElementDef
{
  QualifiedName getQualifiedName();

  Type getType();

  String getDefaultValue();

  String getFixedValue();

  boolean isAbstract();

  int getMinOccurs();

  /** -1 means unbounded. */
  int getMaxOccurs();

  String getName();

  String getTargetNamespace();

  Annotation getAnnotation();

  SubstitutionGroup getSubstitutionGroup();
}
