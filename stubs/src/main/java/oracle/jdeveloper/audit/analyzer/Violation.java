// Stand-in for the host IDE: one finding of an audit: a rule broken at an element of a document.
package oracle.jdeveloper.audit.analyzer;

import java.util.ArrayList;
import java.util.List;

import oracle.ide.model.Node;
import oracle.ide.model.Project;

import org.w3c.dom.Element;

public class Violation
{
  private final Rule _rule;
  private final Node _node;
  private final Project _project;
  private final Element _element;
  private final List<Object> _parameters = new ArrayList<Object>();

  Violation(Rule rule, Node node, Project project, Element element)
  {
    _rule = rule;
    _node = node;
    _project = project;
    _element = element;
  }

  /** Adds the next message parameter ({0}, {1}, ...); the name may be null. */
  public Violation addParameter(String name, Object value)
  {
    _parameters.add(value);
    return this;
  }

  public Rule getRule()
  {
    return _rule;
  }

  public Node getNode()
  {
    return _node;
  }

  public Project getProject()
  {
    return _project;
  }

  public Element getElement()
  {
    return _element;
  }

  public String getMessage()
  {
    return _rule.getMessage(_parameters.toArray());
  }
}
