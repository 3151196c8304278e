// Stand-in for the host IDE: makes the elements (types, members, statements, expressions, comments) of one Java source file.
package oracle.javatools.parser.java.v2;

import oracle.javatools.parser.java.v2.model.SourceArgumentList;
import oracle.javatools.parser.java.v2.model.SourceBlock;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceFieldDeclaration;
import oracle.javatools.parser.java.v2.model.SourceFormalParameterList;
import oracle.javatools.parser.java.v2.model.SourceLocalVariable;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.javatools.parser.java.v2.model.SourceStatement;
import oracle.javatools.parser.java.v2.model.SourceTypeReference;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceMethodCallExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceSimpleNameExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceUnaryExpression;

/**
 * Elements made here belong to no tree until addSelf/addSelfBefore (or a class's member list) adds them.
 * Operator codes: createAssignment takes 6 for '='; createUnaryExpression takes 41 for '!'.
 */
public abstract class SourceFactory
{
  protected SourceFactory()
  {
  }

  /** A type as written, e.g. "String" or "java.util.List". */
  public abstract SourceTypeReference createType(String name);

  public abstract SourceFieldDeclaration createFieldDeclaration(SourceTypeReference type, String name);

  public abstract SourceBlock createBlock();

  /** A null return type gives void; null parameters or exceptions give none. */
  public abstract SourceMethod createMethod(SourceTypeReference returnType, String name,
                                            SourceFormalParameterList parameters,
                                            SourceTypeReference[] exceptions, SourceBlock body);

  public abstract SourceFormalParameterList createFormalParameterList(SourceLocalVariable parameter);

  public abstract SourceLocalVariable createLocalVariable(SourceTypeReference type, String name);

  /** "type name = initializer;" (no initializer when it is null). */
  public abstract SourceStatement createLocalVariableDeclaration(SourceTypeReference type, String name,
                                                                 SourceExpression initializer);

  /** "target.name(arguments)"; a null target calls the method unqualified, null arguments give none. */
  public abstract SourceMethodCallExpression createMethodCall(SourceExpression target, String name,
                                                              SourceArgumentList arguments);

  public abstract SourceArgumentList createArgumentList(SourceExpression argument);

  /** A name, or any source text of a simple expression such as this, null or a string literal. */
  public abstract SourceSimpleNameExpression createSimpleNameExpression(String text);

  /** "target.name". */
  public abstract SourceExpression createDotReference(SourceExpression target, String name);

  public abstract SourceExpression createAssignment(int operator, SourceExpression target,
                                                    SourceExpression value);

  public abstract SourceUnaryExpression createUnaryExpression(int operator, SourceExpression operand);

  /** "return value;" ("return;" for null). */
  public abstract SourceStatement createReturnStatement(SourceExpression value);

  public abstract SourceStatement createExpressionStatement(SourceExpression expression);

  public abstract SourceStatement createIfStatement(SourceExpression condition, SourceStatement then);

  /** The block used as a statement, e.g. the body of an if. */
  public abstract SourceStatement createBlockStatement(SourceBlock block);

  /** An empty line in a block. */
  public abstract SourceElement createBlankline();

  /** A line comment ("// text") in a block; each line of text becomes one comment line. */
  public abstract SourceElement createComment(String text);
}
