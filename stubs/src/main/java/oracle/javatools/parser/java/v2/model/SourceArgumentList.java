// Stand-in for the host IDE: the arguments of a method call.
package oracle.javatools.parser.java.v2.model;

import java.util.ArrayList;
import java.util.List;

import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.expr.Expression;

import oracle.javatools.parser.java.v2.model.expression.SourceExpression;

/**
 * Keeps its one argument and converts it to JavaParser nodes on demand.
 */
public final class SourceArgumentList
{
  private final List<SourceExpression> _arguments = new ArrayList<SourceExpression>();

  SourceArgumentList(SourceExpression argument)
  {
    _arguments.add(argument);
  }

  NodeList<Expression> _nodes()
  {
    NodeList<Expression> nodes = new NodeList<Expression>();
    for (SourceExpression e : _arguments)
      nodes.add(ExpressionElement._expression(e));
    return nodes;
  }
}
