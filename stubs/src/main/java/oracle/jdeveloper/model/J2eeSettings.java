// Stand-in for the host IDE: the web settings of a project; its web root is the folder public_html/ by default.
package oracle.jdeveloper.model;

import java.net.URL;

import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.javatools.data.HashStructure;

public class J2eeSettings
{
  private static final String _KEY = "J2eeSettings";
  private static final String _HTML_ROOT = "htmlRootDirectory";

  private final Project _project;

  private J2eeSettings(Project project)
  {
    _project = project;
  }

  public static J2eeSettings getInstance(Project project)
  {
    return new J2eeSettings(project);
  }

  /** The web root folder (URL ending in '/'), by default public_html/ in the project folder. */
  public URL getHtmlRootDirectory()
  {
    HashStructure settings = _project.getProperties().getOrCreateHashStructure(_KEY);
    return URLFactory.newURL(_project.getURL(), settings.getString(_HTML_ROOT, "public_html/"));
  }
}
