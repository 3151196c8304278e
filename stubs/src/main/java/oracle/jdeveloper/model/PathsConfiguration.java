// Stand-in for the host IDE: the paths of a project; the run class path is classes/ plus the jars of public_html/WEB-INF/lib/.
package oracle.jdeveloper.model;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.util.Arrays;

import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLPath;

public class PathsConfiguration
{
  private final Project _project;

  private PathsConfiguration(Project project)
  {
    _project = project;
  }

  public static PathsConfiguration getInstance(Project project)
  {
    return new PathsConfiguration(project);
  }

  public URLPath getRunClassPath()
  {
    URLPath path = new URLPath();
    path.add(URLFactory.newURL(_project.getURL(), "classes/"));
    try
    {
      File lib = new File(URLFactory.newURL(J2eeSettings.getInstance(_project).getHtmlRootDirectory(),
                                            "WEB-INF/lib/").toURI());
      File[] jars = lib.listFiles((dir, name) -> name.toLowerCase().endsWith(".jar"));
      if (jars != null)
      {
        Arrays.sort(jars);
        for (File jar : jars)
          path.add(jar.toURI().toURL());
      }
    }
    catch (URISyntaxException | MalformedURLException | IllegalArgumentException e)
    {
      // a web root that is no local folder has no jars to list
    }
    return path;
  }
}
