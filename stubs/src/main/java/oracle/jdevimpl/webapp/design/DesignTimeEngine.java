// Stand-in for the host IDE: the engine running a project's web application at design time.
package oracle.jdevimpl.webapp.design;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import oracle.ide.model.Project;

public final class DesignTimeEngine
{
  private static final DesignTimeEngine _instance = new DesignTimeEngine();

  private final Set<String> _ignoredFilters = new HashSet<String>();
  private final Map<Project, Integer> _restartStops = new HashMap<Project, Integer>();

  private DesignTimeEngine()
  {
  }

  public static DesignTimeEngine getInstance()
  {
    return _instance;
  }

  /** The design-time run of web applications leaves out the servlet filter with this name. */
  public synchronized void ignoreFilterByName(String filterName)
  {
    _ignoredFilters.add(filterName);
  }

  /** Suspends restarting the project's web application on changes; calls nest. */
  public synchronized void stopWebAppAutoRestart(Project project)
  {
    Integer n = _restartStops.get(project);
    _restartStops.put(project, n == null ? 1 : n + 1);
  }

  /** Ends one stopWebAppAutoRestart. */
  public synchronized void startWebAppAutoRestart(Project project)
  {
    Integer n = _restartStops.get(project);
    if (n == null || n <= 1)
      _restartStops.remove(project);
    else
      _restartStops.put(project, n - 1);
  }
}
