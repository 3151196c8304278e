// Stand-in for the host IDE: the configurer of a web (HTTP) client project for a data control.
package oracle.adf.dt.configurers;

import oracle.adf.dt.DataControlProjectConfigurer;
import oracle.adf.dt.managers.ApplicationManager;
import oracle.adf.dt.objects.JUDTDataControl;
import oracle.adf.dt.objects.JUDTXmlDocument;
import oracle.ide.model.Project;

/**
 * Makes sure the project's web root has the WEB-INF folder that holds its bindings, and records
 * the data control's usage in the binding application.
 */
public class HttpProject
  implements DataControlProjectConfigurer
{
  public HttpProject()
  {
  }

  public void configureProject(JUDTDataControl dataControl, Project project)
  {
    JUDTXmlDocument.toFile(ApplicationManager.getBindingsFolder(project)).mkdirs();
    if (dataControl != null)
      ApplicationManager.findOrCreateApplication(project).addDataControlUsage(dataControl.getId());
  }
}
