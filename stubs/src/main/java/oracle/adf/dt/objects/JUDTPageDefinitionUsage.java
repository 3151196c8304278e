// Stand-in for the host IDE: a page definition usage, in the .cpx or nested in a page definition.
package oracle.adf.dt.objects;

import java.util.ArrayList;
import java.util.List;

import oracle.adf.dt.managers.PageDefinitionManager;
import oracle.ide.model.Project;

import org.w3c.dom.Element;

/**
 * &lt;page id="xPageDef" path="pagedefs/xPageDef.xml"/&gt; in the .cpx, or
 * &lt;page id="region1" path="..."&gt;&lt;parameter id=".." value=".."/&gt;&lt;/page&gt; among a page
 * definition's executables. A usage made with the constructor is detached until a container adds
 * it (addNestedContainer). The path is relative to the folder of the .cpx file.
 */
public class JUDTPageDefinitionUsage
  extends JUDTExecutable
{
  static final String ELEMENT = "page";

  private final List<JUDTParameter> _detachedParameters = new ArrayList<JUDTParameter>();

  public JUDTPageDefinitionUsage()
  {
  }

  JUDTPageDefinitionUsage(JUDTXmlDocument doc, Element element)
  {
    super(doc, element);
  }

  public void setId(String id)
  {
    setAttr("id", id);
  }

  public String getPath()
  {
    return getAttr("path");
  }

  public void setPath(String path)
  {
    setAttr("path", path);
  }

  /** The page definition file the usage points to, created when missing. */
  public JUDTBaseBindingContainer getPageDefinition(Project project)
  {
    String path = getPath();
    if (path == null)
      return null;
    return PageDefinitionManager.findOrCreatePageDefinitionFromPath(project, path);
  }

  public JUDTParameter findParameter(String id)
  {
    for (JUDTParameter p : _parameters())
    {
      if (id.equals(p.getId()))
        return p;
    }
    return null;
  }

  public JUDTParameter addParameter(final String id, String expression)
  {
    final JUDTParameter parameter = new JUDTParameter(id, expression);
    if (!isAttached())
    {
      _detachedParameters.add(parameter);
      return parameter;
    }
    getDocument().edit("add parameter " + id, () -> _append(parameter));
    return parameter;
  }

  /** Called by the container when it adds this usage: writes the parameters kept so far. */
  void attachTo(JUDTXmlDocument doc, Element element)
  {
    attach(doc, element);
    for (JUDTParameter p : _detachedParameters)
      _append(p);
    _detachedParameters.clear();
  }

  private void _append(JUDTParameter parameter)
  {
    Element e = getElement().getOwnerDocument().createElementNS(null, JUDTParameter.ELEMENT);
    getElement().appendChild(e);
    parameter.attach(getDocument(), e);
  }

  private List<JUDTParameter> _parameters()
  {
    if (!isAttached())
      return _detachedParameters;
    return getDocument().read(() -> {
      List<JUDTParameter> list = new ArrayList<JUDTParameter>();
      for (Element e : JUDTXmlDocument.children(getElement(), JUDTParameter.ELEMENT))
        list.add(new JUDTParameter(getDocument(), e));
      return list;
    });
  }
}
