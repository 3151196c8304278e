// Stand-in for the host IDE: a unary (prefix) expression in the Java source model.
package oracle.javatools.parser.java.v2.model.expression;

public interface SourceUnaryExpression extends SourceExpression
{
}
