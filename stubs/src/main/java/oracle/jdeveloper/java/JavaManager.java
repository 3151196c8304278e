// Stand-in for the host IDE: finds the Java classes of a project, from its src/ folder or the JDK.
package oracle.jdeveloper.java;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.ide.model.Project;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceFile;

public class JavaManager
{
  private static final Map<Project, JavaManager> _MANAGERS = new WeakHashMap<Project, JavaManager>();
  private static final Logger _LOGGER = Logger.getLogger(JavaManager.class.getName());

  private final File _sourceRoot;

  private JavaManager(Project project)
  {
    File root = null;
    try
    {
      root = new File(new File(project.getURL().toURI()), "src");
    }
    catch (Exception e)
    {
      _LOGGER.log(Level.WARNING, "Project is not a folder: " + project.getURL(), e);
    }
    _sourceRoot = root;
  }

  public static synchronized JavaManager getJavaManager(Project project)
  {
    JavaManager manager = _MANAGERS.get(project);
    if (manager == null)
    {
      manager = new JavaManager(project);
      _MANAGERS.put(project, manager);
    }
    return manager;
  }

  /**
   * The class with this name ('.' or '$' before nested names): parsed from the project's src/ folder
   * (a fresh parse on each call) or else a JDK class; null if neither has it.
   */
  public JavaClass getClass(String name)
  {
    if (name == null || name.trim().isEmpty())
      return null;
    String dotted = name.trim().replace('$', '.');
    SourceClass source = _findSource(dotted);
    if (source != null)
      return source;
    return _findJdkClass(dotted);
  }

  private SourceClass _findSource(String dotted)
  {
    if (_sourceRoot == null)
      return null;
    String[] parts = dotted.split("\\.");
    // a.b.Outer.Inner lives in a/b/Outer.java: try the longest file path first.
    for (int i = parts.length; i >= 1; i--)
    {
      File f = new File(_sourceRoot, String.join(File.separator, java.util.Arrays.copyOf(parts, i)) + ".java");
      if (!f.isFile())
        continue;
      try
      {
        URL url = f.toURI().toURL();
        return new SourceFile(url, this::getClass).findSourceClass(dotted);
      }
      catch (Exception e)
      {
        _LOGGER.log(Level.WARNING, "Cannot read " + f, e);
        return null;
      }
    }
    return null;
  }

  private static JavaClass _findJdkClass(String dotted)
  {
    // Nested classes: turn trailing dots into '$' until a class loads.
    String binary = dotted;
    while (true)
    {
      try
      {
        return new JdkClass(Class.forName(binary, false, ClassLoader.getPlatformClassLoader()));
      }
      catch (ClassNotFoundException | LinkageError e)
      {
        int dot = binary.lastIndexOf('.');
        if (dot < 0)
          return null;
        binary = binary.substring(0, dot) + "$" + binary.substring(dot + 1);
      }
    }
  }

  // A JDK class seen through reflection.
  private static final class JdkClass implements JavaClass
  {
    private final Class<?> _class;

    JdkClass(Class<?> c)
    {
      _class = c;
    }

    public String getQualifiedName()
    {
      return _class.getName().replace('$', '.');
    }

    public Collection<JavaClass> getSupertypes()
    {
      List<JavaClass> list = new ArrayList<JavaClass>();
      if (_class.getSuperclass() != null)
        list.add(new JdkClass(_class.getSuperclass()));
      for (Class<?> i : _class.getInterfaces())
        list.add(new JdkClass(i));
      return list;
    }
  }
}
