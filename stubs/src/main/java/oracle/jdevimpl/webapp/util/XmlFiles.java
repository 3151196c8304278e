// Stand-in for the host IDE: reads and writes the XML files the web-app stand-ins keep on disk.
package oracle.jdevimpl.webapp.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public final class XmlFiles
{
  private XmlFiles()
  {
  }

  /** A namespace-aware builder that never fetches external DTDs. */
  public static DocumentBuilder newBuilder()
  {
    try
    {
      DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
      f.setNamespaceAware(true);
      DocumentBuilder b = f.newDocumentBuilder();
      b.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
      return b;
    }
    catch (ParserConfigurationException e)
    {
      throw new IllegalStateException(e);
    }
  }

  public static Document parse(URL url) throws IOException
  {
    try (InputStream in = url.openStream())
    {
      return newBuilder().parse(in);
    }
    catch (SAXException e)
    {
      throw new IOException("Cannot parse " + url, e);
    }
  }

  public static void write(Document doc, File file) throws IOException
  {
    try
    {
      file.getParentFile().mkdirs();
      Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.INDENT, "yes");
      t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
      DocumentType type = doc.getDoctype();
      if (type != null && type.getSystemId() != null)
      {
        t.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, type.getSystemId());
        if (type.getPublicId() != null)
          t.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC, type.getPublicId());
      }
      Document copy = (Document) doc.cloneNode(true);
      _stripIndentation(copy.getDocumentElement());
      t.transform(new DOMSource(copy), new StreamResult(file));
    }
    catch (TransformerException e)
    {
      throw new IOException("Cannot write " + file, e);
    }
  }

  /** Removes whitespace-only text between elements, so the writer's indentation is the only one. */
  private static void _stripIndentation(Element e)
  {
    boolean hasElements = false;
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
      hasElements |= n.getNodeType() == Node.ELEMENT_NODE;
    Node n = e.getFirstChild();
    while (n != null)
    {
      Node next = n.getNextSibling();
      if (hasElements && n.getNodeType() == Node.TEXT_NODE && n.getNodeValue().trim().isEmpty())
        e.removeChild(n);
      else if (n.getNodeType() == Node.ELEMENT_NODE)
        _stripIndentation((Element) n);
      n = next;
    }
  }

  /** The child elements of the parent with the local name. */
  public static List<Element> children(Element parent, String localName)
  {
    List<Element> list = new ArrayList<Element>();
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n.getNodeType() == Node.ELEMENT_NODE && localName.equals(localName(n)))
        list.add((Element) n);
    }
    return list;
  }

  /** The trimmed text of the first child element with the local name, or null. */
  public static String childText(Element parent, String localName)
  {
    List<Element> list = children(parent, localName);
    return list.isEmpty() ? null : list.get(0).getTextContent().trim();
  }

  /** A new element in the namespace of the reference element. */
  public static Element create(Element reference, String localName)
  {
    Document doc = reference.getOwnerDocument();
    String ns = reference.getNamespaceURI();
    String prefix = reference.getPrefix();
    return doc.createElementNS(ns, prefix != null ? prefix + ":" + localName : localName);
  }

  /** A new element in the reference's namespace holding the text. */
  public static Element create(Element reference, String localName, String text)
  {
    Element e = create(reference, localName);
    e.setTextContent(text);
    return e;
  }

  /** Sets the text of the first child element with the local name, adding it at the end if absent. */
  public static void setChildText(Element parent, String localName, String text)
  {
    List<Element> list = children(parent, localName);
    if (list.isEmpty())
      parent.appendChild(create(parent, localName, text));
    else
      list.get(0).setTextContent(text);
  }

  public static String localName(Node n)
  {
    return n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
  }
}
