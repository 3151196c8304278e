package oracle.adfdtinternal.view.faces;

import oracle.bali.xml.dom.traversal.TreeTraversal;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.model.AbstractModel;
import oracle.jdeveloper.webapp.utils.WebDocumentUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Element searches and qualified names for faces pages.
 */
public class XMLUtils
{
  private XMLUtils()
  {
  }

  /**
   * Returns the first element, in document order, of the subtree under root (root included)
   * whose namespace and local name match the given name, or null when there is none. Children
   * are visited through the traversal.
   */
  public static Element findFirstElement(TreeTraversal traversal,
                                         Node          root,
                                         QualifiedName name)
  {
    if (root == null || name == null)
    {
      return null;
    }

    if (Node.ELEMENT_NODE == root.getNodeType() && _matches(root, name))
    {
      return (Element)root;
    }

    for (Node child = traversal.getFirstChild(root);
         child != null;
         child = traversal.getNextSibling(child))
    {
      Element found = findFirstElement(traversal, child, name);
      if (found != null)
      {
        return found;
      }
    }
    return null;
  }

  /**
   * Returns the first element, in document order, of the subtree under root (root included)
   * that matches either name, or null when there is none.
   */
  public static Element findEitherOrFirstElement(TreeTraversal traversal,
                                                 Node          root,
                                                 QualifiedName either,
                                                 QualifiedName or)
  {
    if (root == null)
    {
      return null;
    }

    if (Node.ELEMENT_NODE == root.getNodeType() &&
        ((either != null && _matches(root, either)) || (or != null && _matches(root, or))))
    {
      return (Element)root;
    }

    for (Node child = traversal.getFirstChild(root);
         child != null;
         child = traversal.getNextSibling(child))
    {
      Element found = findEitherOrFirstElement(traversal, child, either, or);
      if (found != null)
      {
        return found;
      }
    }
    return null;
  }

  /**
   * Name in the JSF HTML namespace.
   */
  public static QualifiedName createFacesHtmlQualifedName(String localName)
  {
    return QualifiedName.getQualifiedName(_JSF_HTML_NAMESPACE, localName);
  }

  /**
   * Name in the ADF Faces namespace.
   */
  public static QualifiedName createADFFacesQualifedName(String localName)
  {
    return QualifiedName.getQualifiedName(_ADF_FACES_NAMESPACE, localName);
  }

  /**
   * Name in the ADF Faces HTML namespace, the tags that stand for the HTML page structure
   * (html, head, body).
   */
  public static QualifiedName createADFFacesHtmlQualifedName(String localName)
  {
    return QualifiedName.getQualifiedName(_ADF_FACES_HTML_NAMESPACE, localName);
  }

  /**
   * Name in the HTML namespace used by the given page.
   */
  public static QualifiedName createHTMLNamespacedQualifiedName(String        localName,
                                                                AbstractModel model)
  {
    String htmlNamespace =
      WebDocumentUtil.findHtmlNamespace(model,
                                        WebDocumentUtil.getDefaultHtmlNamespace(model.getContext()));
    return QualifiedName.getQualifiedName(htmlNamespace, localName);
  }

  /**
   * Returns whether the page is a JSF page: it has a view or subview element of the JSF core
   * namespace. A null model is no JSF page.
   */
  public static boolean isJspFacesNode(AbstractModel model)
  {
    if (model == null)
    {
      return false;
    }

    model.acquireReadLock();
    try
    {
      Document document = model.getDocument();
      if (document == null)
      {
        return false;
      }
      return findEitherOrFirstElement(model.getTreeTraversal(),
                                      document.getDocumentElement(),
                                      QualifiedName.getQualifiedName(_JSF_CORE_NAMESPACE, "view"),
                                      QualifiedName.getQualifiedName(_JSF_CORE_NAMESPACE, "subview")) != null;
    }
    finally
    {
      model.releaseReadLock();
    }
  }

  private static boolean _matches(Node node, QualifiedName name)
  {
    String localName = node.getLocalName();
    if (localName == null)
    {
      localName = node.getNodeName();
    }
    return name.equals(QualifiedName.getQualifiedName(node.getNamespaceURI(), localName));
  }

  private static final String _JSF_HTML_NAMESPACE = "http://java.sun.com/jsf/html";
  private static final String _JSF_CORE_NAMESPACE = "http://java.sun.com/jsf/core";
  private static final String _ADF_FACES_NAMESPACE = "http://xmlns.oracle.com/adf/faces";
  private static final String _ADF_FACES_HTML_NAMESPACE = "http://xmlns.oracle.com/adf/faces/html";
}
