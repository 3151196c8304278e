// Stand-in for the host IDE: the Java settings of a project.
package oracle.jdeveloper.model;

import oracle.ide.model.Project;

public class JavaProject
{
  private final Project _project;

  private JavaProject(Project project)
  {
    _project = project;
  }

  public static JavaProject getInstance(Project project)
  {
    return new JavaProject(project);
  }

  /** The package new classes go to: the setting, else the folder name made a Java identifier. */
  public String getDefaultPackage()
  {
    StringBuilder name = new StringBuilder();
    for (char c : _project.getShortLabel().toLowerCase().toCharArray())
      if (name.length() == 0 ? Character.isJavaIdentifierStart(c) : Character.isJavaIdentifierPart(c))
        name.append(c);
    return _project.getProperties().getOrCreateHashStructure("JavaProject")
                   .getString("defaultPackage", name.toString());
  }
}
