// Stand-in for the host IDE: collects the changes made to a project while it is configured.
package oracle.jbo.dt.common;

import oracle.ide.model.Project;

public class ProjectState
{
  private final Project _project;

  public ProjectState(Project project)
  {
    _project = project;
  }

  /** Tells the project's change listeners that the project's properties changed. */
  public void sendChangeNotifications()
  {
    _project.firePropertiesChanged();
  }
}
