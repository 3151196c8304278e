// Stand-in for the host IDE: an element of a Java source file (statement, member, block, class).
package oracle.javatools.parser.java.v2.model;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.body.BodyDeclaration;
import com.github.javaparser.ast.body.TypeDeclaration;
import com.github.javaparser.ast.nodeTypes.NodeWithModifiers;
import com.github.javaparser.ast.stmt.BlockStmt;
import com.github.javaparser.ast.stmt.Statement;

public abstract class SourceElement
{
  // The file whose factory made the element, or in which it was found.
  final SourceFile _file;

  SourceElement(SourceFile file)
  {
    _file = file;
  }

  /** The JavaParser node behind this element. */
  abstract Node _node();

  /** Adds this element as the last child of parent: a statement or comment to a block, a member to a class. */
  public void addSelf(SourceElement parent)
  {
    _insert(parent._node(), _node(), null);
  }

  /** Adds this element to the parent of sibling, directly in front of sibling. */
  public void addSelfBefore(SourceElement sibling)
  {
    Node before = sibling._node();
    Node parent = before.getParentNode().orElseThrow(
      () -> new IllegalStateException("The element is not part of a source tree"));
    _insert(parent, _node(), before);
  }

  @SuppressWarnings("unchecked")
  static void _insert(Node parent, Node child, Node before)
  {
    NodeList list;
    if (parent instanceof BlockStmt && child instanceof Statement)
      list = ((BlockStmt) parent).getStatements();
    else if (parent instanceof TypeDeclaration && child instanceof BodyDeclaration)
      list = ((TypeDeclaration<?>) parent).getMembers();
    else
      throw new IllegalArgumentException("A " + child.getClass().getSimpleName() +
                                         " cannot be added to a " + parent.getClass().getSimpleName());
    int index = list.size();
    if (before != null)
    {
      index = _indexOf(list, before);
      if (index < 0)
        throw new IllegalArgumentException("The sibling is not a child of its parent's list");
    }
    if (child.getParentNode().isPresent())
      child.remove();
    list.add(index, child);
  }

  static int _indexOf(List<?> list, Object element)
  {
    for (int i = 0; i < list.size(); i++)
      if (list.get(i) == element)
        return i;
    return -1;
  }

  /** The modifier keywords for java.lang.reflect.Modifier flags. */
  static com.github.javaparser.ast.Modifier.Keyword[] _keywords(int flags)
  {
    List<com.github.javaparser.ast.Modifier.Keyword> keys =
      new ArrayList<com.github.javaparser.ast.Modifier.Keyword>();
    for (com.github.javaparser.ast.Modifier.Keyword k : com.github.javaparser.ast.Modifier.Keyword.values())
    {
      int flag = _flag(k);
      if (flag != 0 && (flags & flag) != 0)
        keys.add(k);
    }
    return keys.toArray(new com.github.javaparser.ast.Modifier.Keyword[0]);
  }

  static void _setModifiers(NodeWithModifiers<?> node, int flags)
  {
    node.setModifiers(_keywords(flags));
  }

  static void _addModifiers(NodeWithModifiers<?> node, int flags)
  {
    for (com.github.javaparser.ast.Modifier.Keyword k : _keywords(flags))
      if (!node.hasModifier(k))
        node.addModifier(k);
  }

  private static int _flag(com.github.javaparser.ast.Modifier.Keyword k)
  {
    switch (k)
    {
      case PUBLIC: return Modifier.PUBLIC;
      case PROTECTED: return Modifier.PROTECTED;
      case PRIVATE: return Modifier.PRIVATE;
      case ABSTRACT: return Modifier.ABSTRACT;
      case STATIC: return Modifier.STATIC;
      case FINAL: return Modifier.FINAL;
      case TRANSIENT: return Modifier.TRANSIENT;
      case VOLATILE: return Modifier.VOLATILE;
      case SYNCHRONIZED: return Modifier.SYNCHRONIZED;
      case NATIVE: return Modifier.NATIVE;
      case STRICTFP: return Modifier.STRICT;
      default: return 0;
    }
  }
}
