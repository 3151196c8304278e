// Stand-in for the host IDE: a block ({ ... }) of Java source.
package oracle.javatools.parser.java.v2.model;

import java.util.ArrayList;
import java.util.List;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.stmt.BlockStmt;
import com.github.javaparser.ast.stmt.Statement;

public class SourceBlock extends SourceElement
{
  private final BlockStmt _block;

  SourceBlock(SourceFile file, BlockStmt block)
  {
    super(file);
    _block = block;
  }

  /** The statements of the block, in order (a snapshot). */
  public List<SourceElement> getCodeElements()
  {
    List<SourceElement> elements = new ArrayList<SourceElement>();
    for (Statement s : _block.getStatements())
      elements.add(new SourceStatement(_file, s));
    return elements;
  }

  /** Offset of the opening brace in the file's current text. */
  public int getStartOffset()
  {
    return _file._offsetOf(_block);
  }

  Node _node()
  {
    return _block;
  }

  BlockStmt _blockStmt()
  {
    return _block;
  }
}
