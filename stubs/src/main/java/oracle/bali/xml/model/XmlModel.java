// Stand-in for the host IDE: the XML model of one file, a namespace-aware DOM read from and written to disk.
package oracle.bali.xml.model;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class XmlModel
  extends AbstractModel
{
  /** A JSP directive, comment or scriptlet and the whitespace after it. */
  private static final Pattern _JSP = Pattern.compile("(?:<%--[\\s\\S]*?--%>|<%[\\s\\S]*?%>)\\s*");
  private static final Pattern _TAGLIB = Pattern.compile("<%@\\s*taglib\\b[\\s\\S]*?%>");
  /** The text up to the root element's name, past the prolog's instructions, comments and doctype. */
  private static final String _ROOT = "^(?:\\s*(?:<\\?[\\s\\S]*?\\?>|<!--[\\s\\S]*?-->|<![^>]*>))*\\s*<[^\\s/>]+";

  private final File _file;
  private final boolean _declaration;

  /** The model of the file at the URL; a file that does not exist yet gives an empty document. */
  public XmlModel(XmlContext context, URL url)
  {
    this(context, _toFile(url));
  }

  private XmlModel(XmlContext context, File file)
  {
    super(context, _load(file));
    _file = file;
    _declaration = !file.exists() || _startsWithDeclaration(file);
  }

  /** Binds the child subtree's namespaces to the prefixes in scope at the parent. */
  public void fixPrefixes(Element parent, Element child)
  {
    _fixPrefixes(parent, child);
  }

  /**
   * Writes the document as XML. A plain JSP page (standard syntax) gets its JSP text back, and each
   * prefix its markup uses that no taglib directive declares gets one.
   */
  protected void save()
    throws IOException
  {
    try
    {
      Transformer transformer = TransformerFactory.newInstance().newTransformer();
      transformer.setOutputProperty(OutputKeys.METHOD, "xml");
      transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
      transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, _declaration ? "no" : "yes");
      Document document = getDocument();
      DocumentType doctype = document.getDoctype();
      if (doctype != null)
      {
        if (doctype.getPublicId() != null)
          transformer.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC, doctype.getPublicId());
        if (doctype.getSystemId() != null)
          transformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, doctype.getSystemId());
      }
      boolean jsp = _isJsp(_file) && !_isJspRoot(document.getDocumentElement());
      if (jsp)
        document = _declareTaglibs((Document)document.cloneNode(true));
      document.setXmlStandalone(true);
      StringWriter out = new StringWriter();
      transformer.transform(new DOMSource(document), new StreamResult(out));
      String text = out.toString();
      if (jsp)
      {
        // the root's declarations of taglib prefixes live in the directives only
        Matcher root = Pattern.compile(_ROOT + "[^>]*").matcher(text);
        if (root.find())
        {
          String tag = root.group();
          for (String prefix : _taglibs(text).keySet())
            tag = tag.replaceFirst("\\s+xmlns:" + Pattern.quote(prefix) + "=\"[^\"]*\"", "");
          text = tag + text.substring(root.end());
        }
        text = text.replaceAll("<\\?jsp ([\\s\\S]*?)\\?>", "$1");
      }
      File parent = _file.getParentFile();
      if (parent != null)
        parent.mkdirs();
      Files.writeString(_file.toPath(), text);
    }
    catch (javax.xml.transform.TransformerException e)
    {
      throw new IOException("Cannot write " + _file + ": " + e.getMessage(), e);
    }
  }

  /**
   * Gives each element in a tag namespace not yet declared a prefix (its own, the root's for the
   * namespace, or the one the markup was parsed with) and a taglib directive before the root.
   */
  private Document _declareTaglibs(Document document)
  {
    Element root = document.getDocumentElement();
    NodeList elements = document.getElementsByTagName("*");
    for (int i = 1; i < elements.getLength(); i++)
    {
      Element e = (Element)elements.item(i);
      String ns = e.getNamespaceURI();
      String prefix = e.getPrefix();
      if (ns == null || e.hasAttribute(prefix == null ? "xmlns" : "xmlns:" + prefix) ||
          ns.equals(e.getParentNode().lookupNamespaceURI(prefix)))
        continue;
      if (prefix == null)
        prefix = root.lookupPrefix(ns) != null ? root.lookupPrefix(ns) : getDomModel().getPrefix(ns);
      if (prefix == null)
        continue;
      e.setPrefix(prefix);
      if (!ns.equals(root.lookupNamespaceURI(prefix)))
      {
        root.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:" + prefix, ns);
        document.insertBefore(document.createProcessingInstruction(
          "jsp", "<%@ taglib uri=\"" + ns + "\" prefix=\"" + prefix + "\"%>\n"), root);
      }
    }
    return document;
  }

  private static File _toFile(URL url)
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

  /**
   * Reads the file. A plain JSP page is read with its directives, comments and scripting (and the
   * whitespace after each) as "jsp" processing instructions and its taglib prefixes declared on
   * the root.
   */
  private static Document _load(File file)
  {
    try
    {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      DocumentBuilder builder = factory.newDocumentBuilder();
      if (!file.exists())
        return builder.newDocument();
      if (_isJsp(file))
      {
        String text = Files.readString(file.toPath());
        StringBuilder xmlns = new StringBuilder();
        _taglibs(text).forEach((prefix, uri) -> xmlns.append(" xmlns:" + prefix + "=\"" + uri + "\""));
        text = _JSP.matcher(text).replaceAll(m -> Matcher.quoteReplacement("<?jsp " + m.group() + "?>"));
        text = Pattern.compile(_ROOT).matcher(text).replaceFirst(m -> Matcher.quoteReplacement(m.group() + xmlns));
        InputSource source = new InputSource(new StringReader(text));
        source.setSystemId(file.toURI().toString());
        return builder.parse(source);
      }
      try (InputStream in = new FileInputStream(file))
      {
        return builder.parse(in, file.toURI().toString());
      }
    }
    catch (Exception e)
    {
      throw new IllegalStateException("Cannot read " + file + " as XML: " + e.getMessage(), e);
    }
  }

  private static boolean _isJsp(File file)
  {
    return file.getName().toLowerCase().endsWith(".jsp");
  }

  private static boolean _isJspRoot(Element root)
  {
    return root != null && "http://java.sun.com/JSP/Page".equals(root.getNamespaceURI()) &&
           "root".equals(root.getLocalName());
  }

  /** The prefix and URI of each taglib directive in the text. */
  private static Map<String, String> _taglibs(String text)
  {
    Map<String, String> taglibs = new LinkedHashMap<String, String>();
    Matcher m = _TAGLIB.matcher(text);
    while (m.find())
    {
      Matcher uri = Pattern.compile("\\buri\\s*=\\s*[\"']([^\"']*)").matcher(m.group());
      Matcher prefix = Pattern.compile("\\bprefix\\s*=\\s*[\"']([^\"']*)").matcher(m.group());
      if (uri.find() && prefix.find())
        taglibs.put(prefix.group(1), uri.group(1));
    }
    return taglibs;
  }

  private static boolean _startsWithDeclaration(File file)
  {
    try
    {
      String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
      return text.replace("\uFEFF", "").trim().startsWith("<?xml");
    }
    catch (IOException e)
    {
      return true;
    }
  }
}
