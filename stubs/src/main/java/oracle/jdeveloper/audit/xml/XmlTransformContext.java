// Stand-in for the host IDE: what a fix of an XML document sees.
package oracle.jdeveloper.audit.xml;

import oracle.ide.Context;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.jdeveloper.audit.model.ModelAdapter;

public class XmlTransformContext
{
  private final ModelAdapter _adapter;
  private final Project _project;

  public XmlTransformContext(Node node, Project project)
  {
    _adapter = new ModelAdapter(node);
    _project = project;
  }

  public Project getProject()
  {
    return _project;
  }

  public ModelAdapter getModelAdapter()
  {
    return _adapter;
  }

  public Context getIdeContext()
  {
    return new Context(_adapter.getNode(), _project);
  }
}
