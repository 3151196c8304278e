// Stand-in for the host IDE: finds and creates a project's binding application (DataBindings.cpx).
package oracle.adf.dt.managers;

import java.net.MalformedURLException;
import java.net.URL;

import oracle.adf.dt.navigator.nodes.CpxNode;
import oracle.adf.dt.objects.JUDTApplication;
import oracle.adf.dt.objects.JUDTXmlDocument;
import oracle.ide.model.Project;
import oracle.jdeveloper.model.J2eeSettings;

/**
 * Where the files live: a project's binding application is the file
 * <code>&lt;web root&gt;/WEB-INF/DataBindings.cpx</code> (web root = J2eeSettings' HTML root,
 * public_html/). Its shape:
 * <pre>
 * &lt;Application clientType="Generic"&gt;
 *   &lt;pageMap&gt;&lt;page path="/x.jsp" usageId="xPageDef"/&gt;&lt;/pageMap&gt;
 *   &lt;pageDefinitionUsages&gt;&lt;page id="xPageDef" path="pagedefs/xPageDef.xml"/&gt;&lt;/pageDefinitionUsages&gt;
 *   &lt;dataControlUsages&gt;&lt;dc id="HRDataControl"/&gt;&lt;/dataControlUsages&gt;
 * &lt;/Application&gt;
 * </pre>
 * Page-map paths are page paths from the web root with a leading '/' (or Struts action URIs).
 * Usage paths are relative to WEB-INF/, so page definitions are created as
 * <code>WEB-INF/pagedefs/&lt;usage id&gt;.xml</code> (see JUDTBaseBindingContainer for their shape).
 * getFullName() of the application is its path from the web root, "/WEB-INF/DataBindings.cpx".
 */
public class ApplicationManager
{
  private static final String CPX_NAME = "DataBindings.cpx";

  private ApplicationManager()
  {
  }

  /** The folder holding the .cpx file: the web root's WEB-INF/. */
  public static URL getBindingsFolder(Project project)
  {
    try
    {
      return new URL(J2eeSettings.getInstance(project).getHtmlRootDirectory(), "WEB-INF/");
    }
    catch (MalformedURLException e)
    {
      throw new IllegalStateException(e);
    }
  }

  private static URL _cpxUrl(Project project)
  {
    try
    {
      return new URL(getBindingsFolder(project), CPX_NAME);
    }
    catch (MalformedURLException e)
    {
      throw new IllegalStateException(e);
    }
  }

  /** The .cpx node, or null when the project has none. */
  public static CpxNode findCpxNode(Project project)
  {
    JUDTXmlDocument doc = JUDTXmlDocument.find(project, _cpxUrl(project));
    return doc == null ? null : new CpxNode(new JUDTApplication(doc, _FULL_NAME));
  }

  public static CpxNode findOrCreateCpxNode(Project project)
  {
    JUDTXmlDocument doc = JUDTXmlDocument.open(project, _cpxUrl(project), JUDTApplication.ROOT, null,
                                               new String[] { JUDTApplication.PAGE_MAP,
                                                              JUDTApplication.USAGES,
                                                              JUDTApplication.DATA_CONTROLS });
    return new CpxNode(new JUDTApplication(doc, _FULL_NAME));
  }

  public static JUDTApplication findOrCreateApplication(Project project)
  {
    return findOrCreateCpxNode(project).getAppDef();
  }

  /** The project's binding application, created when missing. */
  public static JUDTApplication getDTApplication(Project project)
  {
    return findOrCreateApplication(project);
  }

  private static final String _FULL_NAME = "/WEB-INF/" + CPX_NAME;
}
