// Stand-in for the host IDE: a reference to a type, as written in Java source.
package oracle.javatools.parser.java.v2.model;

import com.github.javaparser.ast.type.Type;

public final class SourceTypeReference
{
  private final Type _type;

  SourceTypeReference(Type type)
  {
    _type = type;
  }

  /** A fresh copy of the type node, for each place it is used. */
  Type _copy()
  {
    return _type.clone();
  }
}
