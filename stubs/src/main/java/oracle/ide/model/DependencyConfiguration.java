// Stand-in for the host IDE: the dependencies of a project on other projects, kept in memory.
package oracle.ide.model;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DependencyConfiguration
{
  private static final Map<Project, DependencyConfiguration> _INSTANCES =
    new WeakHashMap<Project, DependencyConfiguration>();

  private final List<Dependable> _dependencies = new CopyOnWriteArrayList<Dependable>();

  public static synchronized DependencyConfiguration getInstance(Project project)
  {
    return _INSTANCES.computeIfAbsent(project, p -> new DependencyConfiguration());
  }

  public Iterator<Dependable> getDependencies()
  {
    return _dependencies.iterator();
  }

  public void addDependency(Dependable dependency)
  {
    _dependencies.add(dependency);
  }
}
