// Stand-in for the host IDE: a statement (or a comment line) in a block of Java source.
package oracle.javatools.parser.java.v2.model;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.stmt.Statement;

public class SourceStatement extends SourceElement
{
  private final Statement _statement;

  SourceStatement(SourceFile file, Statement statement)
  {
    super(file);
    _statement = statement;
  }

  Node _node()
  {
    return _statement;
  }
}
