// Stand-in for the host IDE: a category of audit rules.
package oracle.jdeveloper.audit.analyzer;

import oracle.jdeveloper.audit.service.Localizer;

public class Category
{
  public Category(String id, Localizer localizer)
  {
  }
}
