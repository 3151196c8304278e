// Stand-in for the host IDE: a configurer that prepares a project to use a data control.
package oracle.adf.dt;

import oracle.adf.dt.objects.JUDTDataControl;
import oracle.ide.model.Project;

public interface DataControlProjectConfigurer
{
  void configureProject(JUDTDataControl dataControl, Project project);
}
