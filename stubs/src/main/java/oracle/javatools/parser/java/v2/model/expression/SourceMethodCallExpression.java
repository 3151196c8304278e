// Stand-in for the host IDE: a method call, optionally on a target expression in the Java source model.
package oracle.javatools.parser.java.v2.model.expression;

public interface SourceMethodCallExpression extends SourceExpression
{
}
