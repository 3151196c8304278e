// Stand-in for the host IDE: the formal parameters of a method.
package oracle.javatools.parser.java.v2.model;

import java.util.ArrayList;
import java.util.List;

import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.body.Parameter;

public final class SourceFormalParameterList
{
  private final List<SourceLocalVariable> _parameters = new ArrayList<SourceLocalVariable>();

  SourceFormalParameterList(SourceLocalVariable parameter)
  {
    _parameters.add(parameter);
  }

  NodeList<Parameter> _nodes()
  {
    NodeList<Parameter> nodes = new NodeList<Parameter>();
    for (SourceLocalVariable p : _parameters)
      nodes.add(p._parameter());
    return nodes;
  }
}
