// Stand-in for the host IDE: the fix of an audit finding, applied to the element the finding is at.
package oracle.jdeveloper.audit.transform;

import oracle.jdeveloper.audit.service.Localizer;
import oracle.jdeveloper.audit.xml.XmlTransformAdapter;
import oracle.jdeveloper.audit.xml.XmlTransformContext;

import org.w3c.dom.Element;

public abstract class Transform
{
  private final XmlTransformAdapter _adapter;
  private final String _id;
  private final Localizer _localizer;

  public Transform(XmlTransformAdapter adapter, String id, Localizer localizer)
  {
    _adapter = adapter;
    _id = id;
    _localizer = localizer;
  }

  public String getLabel()
  {
    return _localizer.getString("transform." + _id + ".label");
  }

  public abstract void apply(XmlTransformContext context, Element element) throws Exception;
}
