// Stand-in for the host IDE: the document node of a project's web.xml.
package oracle.jdeveloper.xml.j2ee.war;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdevimpl.webapp.util.XmlFiles;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class WebAppNode extends Node
{
  /** Namespace and version of the descriptors this stand-in creates. */
  static final String NEW_NAMESPACE = "http://java.sun.com/xml/ns/j2ee";
  static final String NEW_VERSION = "2.4";

  private static final Map<URL, WebAppNode> _nodes = new HashMap<URL, WebAppNode>();

  private final File _file;
  private WebApp _webApp;
  private long _loaded;

  private WebAppNode(URL url, File file)
  {
    super(url);
    _file = file;
  }

  /** The node of the project's WEB-INF/web.xml; the file is created when missing. */
  public static synchronized WebAppNode findOrCreateIn(Project project) throws IOException
  {
    URL url = new URL(J2eeSettings.getInstance(project).getHtmlRootDirectory(), "WEB-INF/web.xml");
    WebAppNode node = _nodes.get(url);
    if (node == null)
    {
      try
      {
        node = new WebAppNode(url, new File(url.toURI()));
      }
      catch (URISyntaxException e)
      {
        throw new IOException(e);
      }
      _nodes.put(url, node);
    }
    if (!node._file.isFile())
    {
      Document doc = XmlFiles.newBuilder().newDocument();
      Element root = doc.createElementNS(NEW_NAMESPACE, "web-app");
      root.setAttribute("version", NEW_VERSION);
      doc.appendChild(root);
      XmlFiles.write(doc, node._file);
      node._webApp = null;
    }
    return node;
  }

  /** The descriptor as last read or committed; read again when the file changed on disk. */
  public synchronized WebApp getWebApp() throws IOException
  {
    if (_webApp == null || _file.lastModified() != _loaded)
    {
      _webApp = new WebApp(XmlFiles.parse(getURL()));
      _loaded = _file.lastModified();
    }
    return _webApp;
  }

  /** Writes the descriptor to the file. */
  public synchronized void commit() throws IOException
  {
    if (_webApp == null)
      return;
    XmlFiles.write(_webApp.getDocument(), _file);
    _loaded = _file.lastModified();
  }
}
