// Stand-in for the host IDE: helpers about the HTML of web pages.
package oracle.jdeveloper.webapp.utils;

import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlContext;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class WebDocumentUtil
{
  private static final String _XHTML = "http://www.w3.org/1999/xhtml";
  private static final String _JSP = "http://java.sun.com/JSP/Page";

  private WebDocumentUtil()
  {
  }

  /**
   * The namespace new HTML elements get in the page: XHTML in an XML-syntax page (a jsp:root
   * document or one whose root is in the XHTML namespace), none (null) in a plain JSP page.
   */
  public static String getDefaultHtmlNamespace(XmlContext context)
  {
    Document doc = context.getModel().getDocument();
    Element root = doc == null ? null : doc.getDocumentElement();
    if (root == null)
      return null;
    String ns = root.getNamespaceURI();
    return _JSP.equals(ns) || _XHTML.equals(ns) ? _XHTML : null;
  }

  /** The namespace of the page's html (or body) element, else defaultNamespace. */
  public static String findHtmlNamespace(AbstractModel model, String defaultNamespace)
  {
    Document doc = model.getDocument();
    Element found = doc == null ? null : _find(doc.getDocumentElement());
    return found != null ? found.getNamespaceURI() : defaultNamespace;
  }

  private static Element _find(Node node)
  {
    if (node == null)
      return null;
    if (node.getNodeType() == Node.ELEMENT_NODE)
    {
      String name = node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
      if ("html".equalsIgnoreCase(name) || "body".equalsIgnoreCase(name))
        return (Element) node;
    }
    for (Node c = node.getFirstChild(); c != null; c = c.getNextSibling())
    {
      Element e = _find(c);
      if (e != null)
        return e;
    }
    return null;
  }
}
