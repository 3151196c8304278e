// Stand-in for the host IDE: a simple name or literal written as its source text in the Java source model.
package oracle.javatools.parser.java.v2.model.expression;

public interface SourceSimpleNameExpression extends SourceExpression
{
}
