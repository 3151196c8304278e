// Stand-in for the host IDE: the type of an element or attribute in a grammar.
package oracle.bali.xml.grammar;

public interface Type
{
  String getName();

  String getTargetNamespace();

  Annotation getAnnotation();
}
