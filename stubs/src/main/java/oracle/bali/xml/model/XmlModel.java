// Stand-in for the host IDE: the XML model of one file, a namespace-aware DOM read from and written to disk.
package oracle.bali.xml.model;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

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

public class XmlModel
  extends AbstractModel
{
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

  protected void save()
    throws IOException
  {
    try
    {
      Transformer transformer = TransformerFactory.newInstance().newTransformer();
      transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
      transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, _declaration ? "no" : "yes");
      DocumentType doctype = getDocument().getDoctype();
      if (doctype != null)
      {
        if (doctype.getPublicId() != null)
          transformer.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC, doctype.getPublicId());
        if (doctype.getSystemId() != null)
          transformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, doctype.getSystemId());
      }
      getDocument().setXmlStandalone(true);
      File parent = _file.getParentFile();
      if (parent != null)
        parent.mkdirs();
      try (OutputStream out = new FileOutputStream(_file))
      {
        transformer.transform(new DOMSource(getDocument()), new StreamResult(out));
      }
    }
    catch (javax.xml.transform.TransformerException e)
    {
      throw new IOException("Cannot write " + _file + ": " + e.getMessage(), e);
    }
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
