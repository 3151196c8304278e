// Stand-in for the host IDE: a field declaration in Java source.
package oracle.javatools.parser.java.v2.model;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.body.FieldDeclaration;

public class SourceFieldDeclaration extends SourceElement
{
  private final FieldDeclaration _field;

  SourceFieldDeclaration(SourceFile file, FieldDeclaration field)
  {
    super(file);
    _field = field;
  }

  /** Replaces the field's modifiers with the java.lang.reflect.Modifier flags. */
  public void setModifiers(int flags)
  {
    _setModifiers(_field, flags);
  }

  Node _node()
  {
    return _field;
  }
}
