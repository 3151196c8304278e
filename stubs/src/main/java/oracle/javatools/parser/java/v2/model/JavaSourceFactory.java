// Stand-in for the host IDE: the source factory of a SourceFile, building JavaParser nodes.
package oracle.javatools.parser.java.v2.model;

import javax.lang.model.SourceVersion;

import com.github.javaparser.JavaParser;
import com.github.javaparser.ParseResult;
import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.body.FieldDeclaration;
import com.github.javaparser.ast.body.MethodDeclaration;
import com.github.javaparser.ast.body.VariableDeclarator;
import com.github.javaparser.ast.expr.AssignExpr;
import com.github.javaparser.ast.expr.Expression;
import com.github.javaparser.ast.expr.FieldAccessExpr;
import com.github.javaparser.ast.expr.MethodCallExpr;
import com.github.javaparser.ast.expr.NameExpr;
import com.github.javaparser.ast.expr.UnaryExpr;
import com.github.javaparser.ast.expr.VariableDeclarationExpr;
import com.github.javaparser.ast.stmt.BlockStmt;
import com.github.javaparser.ast.stmt.ExpressionStmt;
import com.github.javaparser.ast.stmt.IfStmt;
import com.github.javaparser.ast.stmt.ReturnStmt;
import com.github.javaparser.ast.stmt.Statement;
import com.github.javaparser.ast.type.ClassOrInterfaceType;
import com.github.javaparser.ast.type.Type;
import com.github.javaparser.ast.type.VoidType;

import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceMethodCallExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceSimpleNameExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceUnaryExpression;

/**
 * Builds a JavaParser node for each factory call and wraps it in the model's element classes, all
 * tied to the SourceFile given at construction. createType first tries a class or interface type,
 * then any type, and throws IllegalArgumentException if neither parses. Expressions passed in are
 * reused as nodes, or cloned when they already sit in a tree, so one element can be used more than
 * once; createIfStatement does the same for its body. createAssignment accepts only code 6 and
 * createUnaryExpression only code 41, and any other code throws. Blank lines and comments become
 * marker statements registered with the file, which prints them back as lines.
 */
class JavaSourceFactory extends SourceFactory
{
  // Operator codes of createAssignment and createUnaryExpression.
  private static final int _ASSIGN = 6;
  private static final int _NOT = 41;

  private final SourceFile _file;

  JavaSourceFactory(SourceFile file)
  {
    _file = file;
  }

  public SourceTypeReference createType(String name)
  {
    ParseResult<ClassOrInterfaceType> r = new JavaParser().parseClassOrInterfaceType(name);
    if (r.isSuccessful() && r.getResult().isPresent())
      return new SourceTypeReference(r.getResult().get());
    ParseResult<Type> t = new JavaParser().parseType(name);
    return new SourceTypeReference(t.getResult().filter(x -> t.isSuccessful()).orElseThrow(
      () -> new IllegalArgumentException("Not a type: " + name)));
  }

  public SourceFieldDeclaration createFieldDeclaration(SourceTypeReference type, String name)
  {
    return new SourceFieldDeclaration(_file, new FieldDeclaration(new NodeList<>(),
                                      new VariableDeclarator(type._copy(), name)));
  }

  public SourceBlock createBlock()
  {
    return new SourceBlock(_file, new BlockStmt());
  }

  public SourceMethod createMethod(SourceTypeReference returnType, String name,
                                   SourceFormalParameterList parameters,
                                   SourceTypeReference[] exceptions, SourceBlock body)
  {
    MethodDeclaration m = new MethodDeclaration(new NodeList<>(),
      returnType == null ? new VoidType() : returnType._copy(), name);
    if (parameters != null)
      m.setParameters(parameters._nodes());
    if (exceptions != null)
      for (SourceTypeReference e : exceptions)
        m.addThrownException((com.github.javaparser.ast.type.ReferenceType) e._copy());
    m.setBody(body == null ? new BlockStmt() : body._blockStmt());
    return new SourceMethod(_file, m);
  }

  public SourceFormalParameterList createFormalParameterList(SourceLocalVariable parameter)
  {
    return new SourceFormalParameterList(parameter);
  }

  public SourceLocalVariable createLocalVariable(SourceTypeReference type, String name)
  {
    return new SourceLocalVariable(type, name);
  }

  public SourceStatement createLocalVariableDeclaration(SourceTypeReference type, String name,
                                                        SourceExpression initializer)
  {
    VariableDeclarator v = initializer == null
      ? new VariableDeclarator(type._copy(), name)
      : new VariableDeclarator(type._copy(), name, ExpressionElement._expression(initializer));
    return _statement(new ExpressionStmt(new VariableDeclarationExpr(v)));
  }

  public SourceMethodCallExpression createMethodCall(SourceExpression target, String name,
                                                     SourceArgumentList arguments)
  {
    MethodCallExpr call = new MethodCallExpr(
      target == null ? null : ExpressionElement._expression(target), name,
      arguments == null ? new NodeList<>() : arguments._nodes());
    return new ExpressionElement.MethodCall(call);
  }

  public SourceArgumentList createArgumentList(SourceExpression argument)
  {
    return new SourceArgumentList(argument);
  }

  public SourceSimpleNameExpression createSimpleNameExpression(String text)
  {
    Expression e;
    if (SourceVersion.isIdentifier(text) && !SourceVersion.isKeyword(text))
      e = new NameExpr(text);
    else
    {
      ParseResult<Expression> r = new JavaParser().parseExpression(text);
      e = r.isSuccessful() && r.getResult().isPresent() ? r.getResult().get() : new NameExpr(text);
    }
    return new ExpressionElement.SimpleName(e);
  }

  public SourceExpression createDotReference(SourceExpression target, String name)
  {
    return new ExpressionElement(new FieldAccessExpr(ExpressionElement._expression(target), name));
  }

  public SourceExpression createAssignment(int operator, SourceExpression target, SourceExpression value)
  {
    if (operator != _ASSIGN)
      throw new IllegalArgumentException("Unsupported assignment operator code " + operator);
    return new ExpressionElement(new AssignExpr(ExpressionElement._expression(target),
                                                ExpressionElement._expression(value),
                                                AssignExpr.Operator.ASSIGN));
  }

  public SourceUnaryExpression createUnaryExpression(int operator, SourceExpression operand)
  {
    if (operator != _NOT)
      throw new IllegalArgumentException("Unsupported unary operator code " + operator);
    return new ExpressionElement.Unary(new UnaryExpr(ExpressionElement._expression(operand),
                                                     UnaryExpr.Operator.LOGICAL_COMPLEMENT));
  }

  public SourceStatement createReturnStatement(SourceExpression value)
  {
    return _statement(value == null ? new ReturnStmt()
                                    : new ReturnStmt(ExpressionElement._expression(value)));
  }

  public SourceStatement createExpressionStatement(SourceExpression expression)
  {
    return _statement(new ExpressionStmt(ExpressionElement._expression(expression)));
  }

  public SourceStatement createIfStatement(SourceExpression condition, SourceStatement then)
  {
    Statement body = (Statement) then._node();
    if (body.getParentNode().isPresent())
      body = body.clone();
    return _statement(new IfStmt(ExpressionElement._expression(condition), body, null));
  }

  public SourceStatement createBlockStatement(SourceBlock block)
  {
    return _statement(block._blockStmt());
  }

  public SourceElement createBlankline()
  {
    return _statement(_file._newLineMarker(null));
  }

  public SourceElement createComment(String text)
  {
    return _statement(_file._newLineMarker(text == null ? "" : text));
  }

  private SourceStatement _statement(Statement s)
  {
    return new SourceStatement(_file, s);
  }
}
