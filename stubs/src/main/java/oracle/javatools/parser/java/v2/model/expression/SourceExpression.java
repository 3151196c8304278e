// Stand-in for the host IDE: an expression of the Java source model.
package oracle.javatools.parser.java.v2.model.expression;

public interface SourceExpression
{
}
