// Stand-in for the host IDE: the model of a web application descriptor (web.xml).
package oracle.jdeveloper.xml.j2ee.war;

import java.util.Arrays;
import java.util.List;

import oracle.jdeveloper.xml.j2ee.Param;
import oracle.jdevimpl.webapp.util.XmlFiles;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** A view over the descriptor's document; WebAppNode.commit writes it. */
public class WebApp
{
  /** The order of the top-level elements of a web-app (the 2.3 DTD needs it). */
  private static final List<String> _ORDER =
    Arrays.asList("icon", "display-name", "description", "distributable", "context-param",
                  "filter", "filter-mapping", "listener", "servlet", "servlet-mapping",
                  "session-config", "mime-mapping", "welcome-file-list", "error-page", "taglib",
                  "resource-env-ref", "resource-ref", "security-constraint", "login-config",
                  "security-role", "env-entry", "ejb-ref", "ejb-local-ref");

  private final Document _document;

  WebApp(Document document)
  {
    _document = document;
  }

  Document getDocument()
  {
    return _document;
  }

  private Element _root()
  {
    return _document.getDocumentElement();
  }

  /** The filter element with the name, or null. */
  public Element findFilter(String filterName)
  {
    for (Element f : XmlFiles.children(_root(), "filter"))
    {
      if (filterName.equals(XmlFiles.childText(f, "filter-name")))
        return f;
    }
    return null;
  }

  public void addFilter(String filterName, String filterClass)
  {
    Element f = XmlFiles.create(_root(), "filter");
    f.appendChild(XmlFiles.create(_root(), "filter-name", filterName));
    f.appendChild(XmlFiles.create(_root(), "filter-class", filterClass));
    _insert(f);
  }

  public void addFilterMappingUrlPattern(String filterName, String urlPattern)
  {
    Element m = XmlFiles.create(_root(), "filter-mapping");
    m.appendChild(XmlFiles.create(_root(), "filter-name", filterName));
    m.appendChild(XmlFiles.create(_root(), "url-pattern", urlPattern));
    _insert(m);
  }

  /** The context parameter with the name, or null. */
  public Param findContextParam(String name)
  {
    for (Element p : XmlFiles.children(_root(), "context-param"))
    {
      if (name.equals(XmlFiles.childText(p, "param-name")))
        return new Param(p);
    }
    return null;
  }

  public void addContextParam(String name, String value)
  {
    Element p = XmlFiles.create(_root(), "context-param");
    p.appendChild(XmlFiles.create(_root(), "param-name", name));
    p.appendChild(XmlFiles.create(_root(), "param-value", value));
    _insert(p);
  }

  /** Inserts after the last element that may come before it. */
  private void _insert(Element e)
  {
    int rank = _ORDER.indexOf(XmlFiles.localName(e));
    Node before = null;
    for (Node n = _root().getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n.getNodeType() == Node.ELEMENT_NODE && _ORDER.indexOf(XmlFiles.localName(n)) > rank)
      {
        before = n;
        break;
      }
    }
    _root().insertBefore(e, before);
  }
}
