// Stand-in for the host IDE: facts about a project's web application.
package oracle.jdevimpl.webapp.util;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;

import oracle.ide.model.Project;
import oracle.jdeveloper.model.J2eeSettings;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;

public final class WebAppUtils
{
  /** Version codes: web application 2.3, 2.4 and 2.5. */
  private static final int WEBAPP_23 = 515;
  private static final int WEBAPP_24 = 516;
  private static final int WEBAPP_25 = 517;

  private WebAppUtils()
  {
  }

  /**
   * The version of the project's web.xml: from its version attribute, or 2.3 for a descriptor with
   * the 2.3 (or 2.2) DOCTYPE. A project without web.xml gets the version a new one is made with (2.4).
   */
  public static int getWebAppVersion(Project project)
  {
    try
    {
      URL url = new URL(J2eeSettings.getInstance(project).getHtmlRootDirectory(), "WEB-INF/web.xml");
      if (!new File(url.toURI()).isFile())
        return WEBAPP_24;
      Document doc = XmlFiles.parse(url);
      String version = doc.getDocumentElement().getAttribute("version");
      if ("2.5".equals(version))
        return WEBAPP_25;
      if ("2.4".equals(version))
        return WEBAPP_24;
      DocumentType type = doc.getDoctype();
      if (type != null || version.isEmpty())
        return WEBAPP_23;
      return WEBAPP_24;
    }
    catch (IOException | URISyntaxException e)
    {
      return WEBAPP_24;
    }
  }
}
