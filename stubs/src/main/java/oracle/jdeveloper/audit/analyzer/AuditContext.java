// Stand-in for the host IDE: what an analyzer sees while a document is audited, and where it reports findings.
package oracle.jdeveloper.audit.analyzer;

import java.util.List;

import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.jdeveloper.audit.model.ModelAdapter;

import org.w3c.dom.Element;

public class AuditContext
{
  private final ModelAdapter _adapter;
  private final Project _project;
  private final List<Violation> _violations;
  private Element _element;

  public AuditContext(Node node, Project project, List<Violation> violations)
  {
    _adapter = new ModelAdapter(node);
    _project = project;
    _violations = violations;
  }

  public ModelAdapter getModelAdapter()
  {
    return _adapter;
  }

  public Project getProject()
  {
    return _project;
  }

  /** The element being visited (null at the document). */
  public void setElement(Element element)
  {
    _element = element;
  }

  /** Reports the rule at the element being visited. */
  public Violation report(Rule rule)
  {
    return report(rule, _element);
  }

  public Violation report(Rule rule, Element element)
  {
    Violation v = new Violation(rule, _adapter.getNode(), _project, element);
    _violations.add(v);
    return v;
  }
}
