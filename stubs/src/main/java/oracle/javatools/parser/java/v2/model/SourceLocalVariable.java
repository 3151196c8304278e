// Stand-in for the host IDE: a local variable (type and name), e.g. a formal parameter.
package oracle.javatools.parser.java.v2.model;

import com.github.javaparser.ast.body.Parameter;

public final class SourceLocalVariable
{
  private final SourceTypeReference _type;
  private final String _name;

  SourceLocalVariable(SourceTypeReference type, String name)
  {
    _type = type;
    _name = name;
  }

  Parameter _parameter()
  {
    return new Parameter(_type._copy(), _name);
  }
}
