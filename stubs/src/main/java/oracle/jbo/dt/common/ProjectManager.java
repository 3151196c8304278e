// Stand-in for the host IDE: facts about business-components projects.
package oracle.jbo.dt.common;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;

import oracle.ide.model.Project;
import oracle.jdeveloper.model.J2eeSettings;

public final class ProjectManager
{
  private ProjectManager()
  {
  }

  /** True when the project's web root has WEB-INF/struts-config.xml. */
  public static boolean isStrutsProject(Project project)
  {
    try
    {
      URL url = new URL(J2eeSettings.getInstance(project).getHtmlRootDirectory(),
                        "WEB-INF/struts-config.xml");
      return new File(url.toURI()).isFile();
    }
    catch (java.net.MalformedURLException | URISyntaxException | IllegalArgumentException e)
    {
      return false;
    }
  }
}
