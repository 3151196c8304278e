// Stand-in for the host IDE: finds and creates page definitions and their usages for pages.
package oracle.adf.dt.managers;

import java.net.MalformedURLException;
import java.net.URL;

import oracle.adf.dt.objects.JUDTApplication;
import oracle.adf.dt.objects.JUDTBaseBindingContainer;
import oracle.adf.dt.objects.JUDTPageDefinitionUsage;
import oracle.adf.dt.objects.JUDTXmlDocument;
import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.jdeveloper.model.J2eeSettings;

/**
 * A page's usage is the one its page-map entry names; a page without one gets a new usage
 * "&lt;page name&gt;PageDef" (made unique) at "pagedefs/&lt;id&gt;.xml" and a page-map entry. The
 * page-map key of a page is its path from the web root with a leading '/'. See ApplicationManager
 * for the file layout.
 */
public class PageDefinitionManager
{
  private static final String _FOLDER = "pagedefs";

  private PageDefinitionManager()
  {
  }

  /** The page definition of the context's page, with application, usage and page map as needed. */
  public static JUDTBaseBindingContainer findOrCreatePageDefinition(Context context)
  {
    Project project = context.getProject();
    JUDTApplication app = ApplicationManager.findOrCreateApplication(project);
    JUDTPageDefinitionUsage usage = findOrCreatePageDefinitionUsage(app, project, context.getNode().getURL());
    return usage.getPageDefinition(project);
  }

  /** The usage mapped to the page at pageUrl, created and mapped when missing. */
  public static JUDTPageDefinitionUsage findOrCreatePageDefinitionUsage(JUDTApplication app, Project project,
                                                                       URL pageUrl)
  {
    if (app == null)
      app = ApplicationManager.findOrCreateApplication(project);
    String key = pagePath(project, pageUrl);
    JUDTPageDefinitionUsage usage = app.getBindingContainerReference(app.findPageMapEntry(key));
    if (usage != null)
      return usage;
    String name = key.substring(key.lastIndexOf('/') + 1);
    int dot = name.lastIndexOf('.');
    if (dot > 0)
      name = name.substring(0, dot);
    return _createUsage(app, _identifier(name) + "PageDef", _FOLDER, key);
  }

  /**
   * The usage mapped to a Struts action URI (e.g. "/dept.do"), created when missing in the folder
   * of the given package (dots become slashes) and mapped under the URI.
   */
  public static JUDTPageDefinitionUsage findOrCreatePageDefinitionUsageFromPath(Project project, String actionUri,
                                                                               String actionPackage)
  {
    JUDTApplication app = ApplicationManager.findOrCreateApplication(project);
    JUDTPageDefinitionUsage usage = app.getPageDefinitionUsageForURI(actionUri);
    if (usage != null)
      return usage;
    String name = actionUri.startsWith("/") ? actionUri.substring(1) : actionUri;
    int dot = name.lastIndexOf('.');
    if (dot > 0)
      name = name.substring(0, dot);
    String folder = actionPackage == null || actionPackage.isEmpty() ? _FOLDER : actionPackage.replace('.', '/');
    return _createUsage(app, _identifier(name) + "PageDef", folder, actionUri);
  }

  /** The page definition at a usage path (relative to WEB-INF/), created when missing. */
  public static JUDTBaseBindingContainer findOrCreatePageDefinitionFromPath(Project project, String path)
  {
    URL url;
    try
    {
      url = new URL(ApplicationManager.getBindingsFolder(project), path);
    }
    catch (MalformedURLException e)
    {
      throw new IllegalArgumentException(path, e);
    }
    String id = path.substring(path.lastIndexOf('/') + 1);
    if (id.lastIndexOf('.') > 0)
      id = id.substring(0, id.lastIndexOf('.'));
    JUDTXmlDocument doc = JUDTXmlDocument.open(project, url, JUDTBaseBindingContainer.ROOT, id,
                                               new String[] { JUDTBaseBindingContainer.PARAMETERS,
                                                              JUDTBaseBindingContainer.EXECUTABLES,
                                                              JUDTBaseBindingContainer.BINDINGS });
    return new JUDTBaseBindingContainer(doc);
  }

  /** The page's path from the web root with a leading '/'; the URL path when outside it. */
  private static String pagePath(Project project, URL pageUrl)
  {
    String root = J2eeSettings.getInstance(project).getHtmlRootDirectory().getPath();
    String path = pageUrl.getPath();
    int at = path.lastIndexOf(root);
    return at < 0 ? path : path.substring(at + root.length() - 1);
  }

  private static JUDTPageDefinitionUsage _createUsage(JUDTApplication app, String idBase, String folder,
                                                      String mapKey)
  {
    String id = idBase;
    for (int n = 1; app.getBindingContainerReference(id) != null; n++)
      id = idBase + n;
    JUDTPageDefinitionUsage usage = app.addPageDefinitionUsage(id, folder + "/" + id + ".xml");
    app.addPageMapEntry(mapKey, id);
    return usage;
  }

  private static String _identifier(String name)
  {
    StringBuilder b = new StringBuilder();
    for (char c : name.toCharArray())
      b.append(Character.isJavaIdentifierPart(c) ? c : '_');
    if (b.length() == 0 || !Character.isJavaIdentifierStart(b.charAt(0)))
      b.insert(0, '_');
    return b.toString();
  }
}
