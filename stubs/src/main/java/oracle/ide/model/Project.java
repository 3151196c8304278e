// Stand-in for the host IDE: a project, which is a folder on disk (its URL ends in '/').
package oracle.ide.model;

import java.net.URL;

public class Project extends Node
{
  public Project(URL folder)
  {
    super(folder);
  }
}
