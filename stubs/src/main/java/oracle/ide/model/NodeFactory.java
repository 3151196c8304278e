// Stand-in for the host IDE: hands out the one node of each URL, typed by the file's extension.
package oracle.ide.model;

import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.jdeveloper.model.JspSourceNode;

public final class NodeFactory
{
  private static final Map<String, Node> _NODES = new HashMap<String, Node>();
  private static final String[] _XML_EXTENSIONS = { ".xml", ".cpx", ".xsd", ".tld", ".xsl", ".xhtml" };
  private static final Map<String, Class> _FILE_NAMES = new java.util.concurrent.ConcurrentHashMap<String, Class>();

  private NodeFactory()
  {
  }

  /** Files of that name (e.g. "faces-config.xml") become nodes of the class (an addin's recognizer). */
  public static void registerFileName(String fileName, Class type)
  {
    _FILE_NAMES.put(fileName, type);
  }

  /**
   * The node of the URL, made on first request: a Project for a folder (URL ending in '/'), the
   * class registered for the file's name, a JspSourceNode for .jsp/.jspx, an XMLSourceNode for XML
   * files, a plain Node otherwise.
   */
  public static Node findOrCreate(URL url)
    throws IllegalAccessException, InstantiationException
  {
    String path = url.getPath().toLowerCase();
    Class<? extends Node> type = Node.class;
    if (path.endsWith("/"))
      type = Project.class;
    else if (path.endsWith(".jsp") || path.endsWith(".jspx"))
      type = JspSourceNode.class;
    else
      for (String ext : _XML_EXTENSIONS)
        if (path.endsWith(ext))
          type = XMLSourceNode.class;
    Class registered = _FILE_NAMES.get(path.substring(path.lastIndexOf('/') + 1));
    if (registered != null)
      type = registered;
    synchronized (_NODES)
    {
      Node node = _NODES.get(_key(url));
      return (node != null) ? node : findOrCreate(type, url);
    }
  }

  /** The node of the URL, which must be of the class; one of that class is made if not. */
  public static Node findOrCreate(Class type, URL url)
    throws IllegalAccessException, InstantiationException
  {
    synchronized (_NODES)
    {
      Node node = _NODES.get(_key(url));
      if (type.isInstance(node))
        return node;
      try
      {
        node = (Node)type.getDeclaredConstructor().newInstance();
      }
      catch (ReflectiveOperationException e)
      {
        InstantiationException ie = new InstantiationException("Cannot make " + type.getName());
        ie.initCause(e);
        throw ie;
      }
      node.setURL(url);
      _NODES.put(_key(url), node);
      return node;
    }
  }

  /** The known project whose folder holds the URL (the innermost one), or null. */
  public static Project findProjectOf(URL url)
  {
    if (url == null)
      return null;
    String key = _key(url);
    Project found = null;
    synchronized (_NODES)
    {
      for (Map.Entry<String, Node> e : _NODES.entrySet())
        if (e.getValue() instanceof Project && key.startsWith(e.getKey()) &&
            (found == null || e.getKey().length() > _key(found.getURL()).length()))
          found = (Project)e.getValue();
    }
    return found;
  }

  private static String _key(URL url)
  {
    try
    {
      return url.toURI().normalize().toString();
    }
    catch (URISyntaxException e)
    {
      return url.toExternalForm();
    }
  }
}
