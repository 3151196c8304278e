// Stand-in for the host IDE: told when projects open, close or change their properties.
package oracle.ide.model;

public class ProjectChangeListener
{
  public void projectOpened(Project project)
  {
  }

  public void projectClosed(Project project)
  {
  }

  public void projectPropertiesChanged(ProjectChangeEvent event)
  {
  }
}
