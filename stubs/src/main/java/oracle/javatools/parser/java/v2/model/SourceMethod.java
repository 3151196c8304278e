// Stand-in for the host IDE: a method declared in Java source.
package oracle.javatools.parser.java.v2.model;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.body.MethodDeclaration;

public class SourceMethod extends SourceElement
{
  private final MethodDeclaration _method;

  SourceMethod(SourceFile file, MethodDeclaration method)
  {
    super(file);
    _method = method;
  }

  /** The body, or null for a method without one. */
  public SourceBlock getBlock()
  {
    return _method.getBody().map(b -> new SourceBlock(_file, b)).orElse(null);
  }

  /** Adds the java.lang.reflect.Modifier flags to the method's modifiers. */
  public void addModifiers(int flags)
  {
    _addModifiers(_method, flags);
  }

  /** Replaces the method's modifiers with the java.lang.reflect.Modifier flags. */
  public void setModifiers(int flags)
  {
    _setModifiers(_method, flags);
  }

  Node _node()
  {
    return _method;
  }
}
