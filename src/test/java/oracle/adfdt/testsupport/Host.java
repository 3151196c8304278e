/*
 * Prepares the host for tests: start() initializes the two integration addins once, and
 * sampleProject copies the example/sample-project tree into a given folder and opens it through
 * NodeFactory. page, read and exists resolve their paths against the opened project's URL, so they
 * need a project opened from a file folder first. departments builds an in-memory data control and
 * returns its Departments collection node.
 */
package oracle.adfdt.testsupport;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import oracle.adf.dt.controls.treemodel.DefaultDataControlTreeNode;
import oracle.adf.dt.objects.JUDTDataControl;
import oracle.adfdtinternal.view.faces.addin.ADFIntegrationAddin;
import oracle.adfdtinternal.view.jsp.binding.addin.JSPBindingIntegrationAddin;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.AttributeDefinition;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.jdeveloper.model.JspSourceNode;

/** Does the host's part: starts the addins once and opens copies of the sample web project. */
public final class Host
{
  /**
   * Set only after both initialize calls return; if either throws, the flag stays false and the
   * next start() runs both again.
   */
  private static boolean _started;

  private Host()
  {
  }

  public static synchronized void start()
  {
    // The class lock plus this flag turn repeated calls from several test classes into no-ops.
    if (!_started)
    {
      new ADFIntegrationAddin().initialize();
      new JSPBindingIntegrationAddin().initialize();
      _started = true;
    }
  }

  /** A copy of example/sample-project in the folder, opened as a project. */
  public static Project sampleProject(File folder) throws Exception
  {
    // A relative path, resolved against the working directory, so the tests must run from the
    // directory that holds example/.
    Path from = Path.of("example/sample-project");
    try (Stream<Path> paths = Files.walk(from))
    {
      // Files.walk visits a directory before its entries, so each directory is created before any
      // file inside it is copied; REPLACE_EXISTING lets the copy land on files already in the
      // folder.
      for (Path p : (Iterable<Path>) paths::iterator)
      {
        // The walk's first entry is from itself, which relativizes to nothing and so maps onto
        // folder itself.
        Path to = folder.toPath().resolve(from.relativize(p).toString());
        if (Files.isDirectory(p))
          Files.createDirectories(to);
        else
          Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
      }
    }
    // The project is opened only after the whole tree has been copied, so it finds every copied
    // file.
    return (Project) NodeFactory.findOrCreate(folder.toURI().toURL());
  }

  public static JspSourceNode page(Project project, String name) throws Exception
  {
    // name is relative to public_html, e.g. "departments.jspx" names public_html/departments.jspx
    // under the project URL.
    return (JspSourceNode) NodeFactory.findOrCreate(new URL(project.getURL(), "public_html/" + name));
  }

  public static String read(Project project, String path) throws IOException
  {
    // Reads the file on disk under the project folder, so tests see only what has been written
    // there.
    return Files.readString(new File(new File(project.getURL().getPath()), path).toPath());
  }

  public static boolean exists(Project project, String path)
  {
    return new File(new File(project.getURL().getPath()), path).exists();
  }

  /** A data control whose "Departments" collection has the attributes DepartmentId, DepartmentName. */
  public static DefaultDataControlTreeNode departments()
  {
    return departments(false);
  }

  /** The same, with DepartmentId read-only or not. */
  public static DefaultDataControlTreeNode departments(boolean readOnlyId)
  {
    // Departments is built with the flag true and the root HRDataControl accessor with false;
    // readOnlyId goes only to the DepartmentId attribute.
    AccessorDefinition departments = new AccessorDefinition("Departments", true, Arrays.asList(
      new AttributeDefinition("DepartmentId", "java.lang.Integer", readOnlyId),
      new AttributeDefinition("DepartmentName", "java.lang.String", false)));
    DefaultDataControlTreeNode dataControl = new DefaultDataControlTreeNode(
      new JUDTDataControl("HRDataControl", new AccessorDefinition("HRDataControl", false, List.of(departments))));
    // Children must be loaded before getChildAt; index 0 is the root's only child, the Departments
    // node.
    dataControl.loadChildNodes();
    return (DefaultDataControlTreeNode) dataControl.getChildAt(0);
  }
}
