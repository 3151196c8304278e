// Stand-in for the host IDE: the expressions of the Java source model, over JavaParser expressions.
package oracle.javatools.parser.java.v2.model;

import com.github.javaparser.ast.expr.Expression;

import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceMethodCallExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceSimpleNameExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceUnaryExpression;

class ExpressionElement implements SourceExpression
{
  private final Expression _expression;

  ExpressionElement(Expression expression)
  {
    _expression = expression;
  }

  /** The node of e, copied when it is already used elsewhere in a tree. */
  static Expression _expression(SourceExpression e)
  {
    Expression x = ((ExpressionElement) e)._expression;
    return x.getParentNode().isPresent() ? x.clone() : x;
  }

  static final class MethodCall extends ExpressionElement implements SourceMethodCallExpression
  {
    MethodCall(Expression e)
    {
      super(e);
    }
  }

  static final class SimpleName extends ExpressionElement implements SourceSimpleNameExpression
  {
    SimpleName(Expression e)
    {
      super(e);
    }
  }

  static final class Unary extends ExpressionElement implements SourceUnaryExpression
  {
    Unary(Expression e)
    {
      super(e);
    }
  }
}
