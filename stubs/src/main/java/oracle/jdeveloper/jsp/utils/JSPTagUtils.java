// Stand-in for the host IDE: the JSP tag libraries installed in the IDE and those used by projects.
package oracle.jdeveloper.jsp.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.ide.model.Project;
import oracle.jdeveloper.jsp.libraries.JspLibrary;

public final class JSPTagUtils
{
  /** The tag libraries installed in the IDE, by URI. */
  private static final Map<String, JspLibrary> _installed = new LinkedHashMap<String, JspLibrary>();
  /** The libraries each project uses. */
  private static final Map<Project, List<JspLibrary>> _projects =
    new HashMap<Project, List<JspLibrary>>();

  static
  {
    _install("http://java.sun.com/jsf/core", "JSF Core");
    _install("http://java.sun.com/jsf/html", "JSF HTML");
    _install("http://xmlns.oracle.com/adf/faces", "ADF Faces Core");
    _install("http://xmlns.oracle.com/adf/faces/html", "ADF Faces HTML");
    _install("http://xmlns.oracle.com/adf/ui/jsp/adftags", "ADF Tags");
    _install("http://java.sun.com/jstl/core", "JSTL Core 1.0");
    _install("http://java.sun.com/jsp/jstl/core", "JSTL Core 1.1");
    _install("http://jakarta.apache.org/struts/tags-html", "Struts HTML");
  }

  private JSPTagUtils()
  {
  }

  private static void _install(String uri, String name)
  {
    _installed.put(uri, new JspLibrary(uri, name));
  }

  /** The installed library with the URI, or null. */
  public static synchronized JspLibrary getJspLibraryByURI(String uri)
  {
    return uri == null ? null : _installed.get(uri);
  }

  /** Adds the library to the project's libraries, once. */
  public static synchronized void updateProjectWithTagLibrary(JspLibrary library, Project project)
  {
    List<JspLibrary> list = _projects.get(project);
    if (list == null)
      _projects.put(project, list = new ArrayList<JspLibrary>());
    if (!list.contains(library))
      list.add(library);
  }
}
