// Stand-in for the host IDE: reads a project's Struts actions from public_html/WEB-INF/struts-config.xml.
package oracle.adf.dt.struts;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.ide.model.Project;
import oracle.jdeveloper.model.J2eeSettings;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * An action relates to a page when the page's path from the web root is its forward or input
 * attribute or the path of one of its &lt;forward&gt; children. Action URIs use the "*.do" mapping;
 * an action's package is that of its type class.
 */
public class StrutsConfigDbUtils
{
  private static final String _DEFAULT_PACKAGE = "pagedefs";

  StrutsConfigDbUtils()
  {
  }

  /** The path ("/dept") of the action that forwards to the page at pageUrl. */
  public String getRelatedDataActionPath(Project project, URL pageUrl)
    throws IOException
  {
    String root = J2eeSettings.getInstance(project).getHtmlRootDirectory().getPath();
    String path = pageUrl.getPath();
    int at = path.lastIndexOf(root);
    String page = at < 0 ? path : path.substring(at + root.length() - 1);
    NodeList actions = _read(project).getElementsByTagName("action");
    for (int i = 0; i < actions.getLength(); i++)
    {
      Element action = (Element)actions.item(i);
      if (page.equals(action.getAttribute("forward")) || page.equals(action.getAttribute("input")))
        return action.getAttribute("path");
      NodeList forwards = action.getElementsByTagName("forward");
      for (int j = 0; j < forwards.getLength(); j++)
      {
        if (page.equals(((Element)forwards.item(j)).getAttribute("path")))
          return action.getAttribute("path");
      }
    }
    throw new IOException("No Struts action forwards to " + page);
  }

  /** The URI of an action path: "/dept" gives "/dept.do". */
  public String deriveActionUri(Project project, String actionPath)
  {
    if (actionPath == null)
      throw new IllegalArgumentException("no action path");
    return actionPath.endsWith(".do") ? actionPath : actionPath + ".do";
  }

  /** The package of the action's type class, or "pagedefs" when it has none. */
  public String deriveActionPackage(Project project, String actionPath)
    throws IOException
  {
    NodeList actions = _read(project).getElementsByTagName("action");
    for (int i = 0; i < actions.getLength(); i++)
    {
      Element action = (Element)actions.item(i);
      if (action.getAttribute("path").equals(actionPath))
      {
        String type = action.getAttribute("type");
        int dot = type.lastIndexOf('.');
        return dot > 0 ? type.substring(0, dot) : _DEFAULT_PACKAGE;
      }
    }
    return _DEFAULT_PACKAGE;
  }

  private static Document _read(Project project)
    throws IOException
  {
    File file;
    try
    {
      URL url = new URL(J2eeSettings.getInstance(project).getHtmlRootDirectory(), "WEB-INF/struts-config.xml");
      file = new File(url.toURI());
    }
    catch (MalformedURLException | URISyntaxException e)
    {
      throw new IOException(e);
    }
    if (!file.exists())
      throw new FileNotFoundException(file.getPath());
    try
    {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setValidating(false);
      factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      return factory.newDocumentBuilder().parse(file);
    }
    catch (ParserConfigurationException | SAXException e)
    {
      throw new IOException(e);
    }
  }
}
