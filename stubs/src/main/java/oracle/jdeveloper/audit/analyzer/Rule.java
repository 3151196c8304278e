// Stand-in for the host IDE: an audit rule, with its message and the transform that fixes what it finds.
package oracle.jdeveloper.audit.analyzer;

import java.text.MessageFormat;

import oracle.jdeveloper.audit.service.Localizer;
import oracle.jdeveloper.audit.transform.Transform;

public class Rule
{
  private final String _id;
  private final Localizer _localizer;
  private final Transform _transform;
  private boolean _enabled;

  public Rule(String id, Category category, Severity severity, Localizer localizer)
  {
    this(id, category, severity, localizer, null);
  }

  public Rule(String id, Category category, Severity severity, Localizer localizer, Transform transform)
  {
    _id = id;
    _localizer = localizer;
    _transform = transform;
  }

  /** The fix offered for a finding of this rule, or null. */
  public Transform getTransform()
  {
    return _transform;
  }

  public boolean isEnabled()
  {
    return _enabled;
  }

  public void setEnabled(boolean enabled)
  {
    _enabled = enabled;
  }

  /** The rule's "rule.<id>.message" text with the parameters filled in. */
  public String getMessage(Object[] parameters)
  {
    String pattern = _localizer.getString("rule." + _id + ".message");
    if (pattern == null)
      pattern = _localizer.getString("rule." + _id + ".label");
    return pattern == null ? _id : MessageFormat.format(pattern, parameters);
  }
}
