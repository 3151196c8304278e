// Stand-in for the host IDE: a Java type known to the Java source model.
package oracle.javatools.parser.java.v2.model;

public interface JavaType
{
  /** The dotted name, nested types joined with '.'. */
  String getQualifiedName();
}
