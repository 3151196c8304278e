// Stand-in for the host IDE: the libraries a project uses, kept in its settings.
package oracle.jdeveloper.model;

import oracle.ide.model.Project;
import oracle.javatools.data.HashStructure;

public class JProjectLibraries
{
  private final HashStructure _libraries;

  private JProjectLibraries(HashStructure libraries)
  {
    _libraries = libraries;
  }

  public static JProjectLibraries getInstance(Project project)
  {
    return new JProjectLibraries(project.getProperties().getOrCreateHashStructure("libraries"));
  }

  /** Adds the library by name (no-op when the project has it). */
  public void addLibrary(String name)
  {
    _libraries.putBoolean(name, true);
  }
}
