// Stand-in for the host IDE: a named group of files a deployment profile packages, from its contributors.
package oracle.jdeveloper.deploy.common;

import java.util.ArrayList;
import java.util.List;

public class PackagingFileGroup
{
  private final String _name;
  private final List<Contributor> _contributors = new ArrayList<Contributor>();

  public PackagingFileGroup(String name)
  {
    _name = name;
  }

  public String getName()
  {
    return _name;
  }

  public void addContributor(Contributor contributor)
  {
    _contributors.add(contributor);
  }

  public List<Contributor> getContributors()
  {
    return _contributors;
  }
}
