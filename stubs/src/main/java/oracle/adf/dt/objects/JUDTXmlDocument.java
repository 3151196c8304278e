// Stand-in for the host IDE: one binding file (.cpx or page definition) opened through its XmlContext.
package oracle.adf.dt.objects;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import oracle.adfdt.jdev.transaction.JDevTransactionManager;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The file's DOM is the XmlModel of its node's XmlContext. Reads take the model's read lock; every
 * change runs inside a model transaction, so it is written to disk on commit. Elements carry no
 * namespace.
 */
public final class JUDTXmlDocument
{
  private final XMLSourceNode _node;
  private final XmlContext _context;
  private static final java.util.Map<XmlContext, JDevTransactionManager> _MANAGERS =
    new java.util.WeakHashMap<XmlContext, JDevTransactionManager>();

  private JUDTXmlDocument(Project project, XMLSourceNode node)
  {
    _node = node;
    _context = (XmlContext)node.getXmlContext(project);
  }

  /**
   * Opens the file at url; when it does not exist it is first written as an empty root element
   * with the given id attribute and the given (empty) section children.
   */
  public static JUDTXmlDocument open(Project project, URL url, String rootName, String id,
                                     String[] sections)
  {
    File file = toFile(url);
    if (!file.exists())
      _writeSkeleton(file, rootName, id, sections);
    return new JUDTXmlDocument(project, _node(url));
  }

  /** The file at url, or null when it does not exist. */
  public static JUDTXmlDocument find(Project project, URL url)
  {
    if (!toFile(url).exists())
      return null;
    return new JUDTXmlDocument(project, _node(url));
  }

  private static XMLSourceNode _node(URL url)
  {
    Node node;
    try
    {
      node = NodeFactory.findOrCreate(url);
    }
    catch (IllegalAccessException | InstantiationException e)
    {
      throw new IllegalStateException("Cannot open " + url, e);
    }
    if (!(node instanceof XMLSourceNode))
      throw new IllegalStateException("Not an XML file: " + url);
    return (XMLSourceNode)node;
  }

  public static File toFile(URL url)
  {
    try
    {
      return new File(url.toURI());
    }
    catch (URISyntaxException e)
    {
      return new File(url.getPath());
    }
  }

  private static void _writeSkeleton(File file, String rootName, String id, String[] sections)
  {
    StringBuilder text = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
    text.append('<').append(rootName);
    if (id != null)
      text.append(" id=\"").append(id).append('"');
    text.append(">\n");
    for (String section : sections)
      text.append("  <").append(section).append("/>\n");
    text.append("</").append(rootName).append(">\n");
    file.getParentFile().mkdirs();
    try (Writer w = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8))
    {
      w.write(text.toString());
    }
    catch (IOException e)
    {
      throw new IllegalStateException("Cannot create " + file, e);
    }
  }

  public XMLSourceNode getNode()
  {
    return _node;
  }

  private XmlModel getModel()
  {
    return _context.getModel();
  }

  /** The manager over this file's XmlContext; one per context, shared by all views of the file. */
  public JDevTransactionManager getTransactionManager()
  {
    synchronized (_MANAGERS)
    {
      JDevTransactionManager manager = _MANAGERS.get(_context);
      if (manager == null)
      {
        manager = new JDevTransactionManager(_context);
        _MANAGERS.put(_context, manager);
      }
      return manager;
    }
  }

  public Element getRoot()
  {
    Document doc = getModel().getDocument();
    return doc.getDocumentElement();
  }

  /** Runs the change in a model transaction (nested in the current one, if any). */
  public void edit(String name, Runnable change)
  {
    XmlModel model = getModel();
    model.startTransaction(name);
    boolean done = false;
    try
    {
      change.run();
      done = true;
    }
    finally
    {
      if (done)
        _commit(model, name);
      else
        model.rollbackTransaction();
    }
  }

  private static void _commit(XmlModel model, String name)
  {
    try
    {
      model.commitTransaction();
    }
    catch (XmlCommitException e)
    {
      throw new IllegalStateException("Cannot save \"" + name + "\"", e);
    }
  }

  /** Runs the reader under the model's read lock. */
  public <T> T read(java.util.function.Supplier<T> reader)
  {
    XmlModel model = getModel();
    model.acquireReadLock();
    try
    {
      return reader.get();
    }
    finally
    {
      model.releaseReadLock();
    }
  }

  /** The first child element of the root with this name, or null. */
  public Element findSection(final String name)
  {
    return read(() -> child(getRoot(), name));
  }

  /** The first child element of the root with this name, created (in an edit) when missing. */
  public Element section(final String name)
  {
    Element found = read(() -> child(getRoot(), name));
    if (found != null)
      return found;
    final Element[] made = new Element[1];
    edit("add " + name, () -> {
      made[0] = child(getRoot(), name);
      if (made[0] == null)
      {
        made[0] = getRoot().getOwnerDocument().createElementNS(null, name);
        getRoot().appendChild(made[0]);
      }
    });
    return made[0];
  }

  // ---- DOM helpers shared by the binding objects

  public static Element child(Element parent, String name)
  {
    for (org.w3c.dom.Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE && name.equals(_localName(n)))
        return (Element)n;
    }
    return null;
  }

  /** Child elements of parent; all of them when name is null. */
  public static List<Element> children(Element parent, String name)
  {
    List<Element> list = new ArrayList<Element>();
    if (parent == null)
      return list;
    for (org.w3c.dom.Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE && (name == null || name.equals(_localName(n))))
        list.add((Element)n);
    }
    return list;
  }

  /** The attribute's value, or null when absent. */
  public static String attr(Element e, String name)
  {
    return e.hasAttribute(name) ? e.getAttribute(name) : null;
  }

  public static void setAttr(Element e, String name, String value)
  {
    if (value == null)
      e.removeAttribute(name);
    else
      e.setAttributeNS(null, name, value);
  }

  public static String localName(Element e)
  {
    return _localName(e);
  }

  private static String _localName(org.w3c.dom.Node n)
  {
    return n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
  }
}
