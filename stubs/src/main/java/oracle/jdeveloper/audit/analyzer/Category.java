// Stand-in for the host IDE: a category of audit rules.
package oracle.jdeveloper.audit.analyzer;

import oracle.jdeveloper.audit.service.Localizer;

public class Category
{
  private final String _id;
  private final Localizer _localizer;

  public Category(String id, Localizer localizer)
  {
    _id = id;
    _localizer = localizer;
  }

  public String getId()
  {
    return _id;
  }

  public String getLabel()
  {
    return _localizer.getString("category." + _id + ".label");
  }
}
