// Stand-in for the host IDE: a JSP page (.jsp or .jspx) of the workspace.
package oracle.jdeveloper.model;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.gui.jdev.JDevXmlContext;

import org.w3c.dom.Element;

public class JspSourceNode
  extends XMLSourceNode
{
  private static final String _JSP_NS = "http://java.sun.com/JSP/Page";

  public JspSourceNode()
  {
  }

  /** Whether the page is in XML syntax: a .jspx file or a page whose root is jsp:root. */
  public boolean isXml(JDevXmlContext context)
  {
    if (getURL().getPath().toLowerCase().endsWith(".jspx"))
      return true;
    context.getModel().acquireReadLock();
    try
    {
      Element root = context.getModel().getDocument().getDocumentElement();
      return root != null && _JSP_NS.equals(root.getNamespaceURI()) && "root".equals(root.getLocalName());
    }
    finally
    {
      context.getModel().releaseReadLock();
    }
  }
}
