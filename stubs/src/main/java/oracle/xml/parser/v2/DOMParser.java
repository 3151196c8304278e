// Stand-in for the host IDE: a namespace-aware DOM parser keeping the last document it read.
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class DOMParser
{
  private XMLDocument _document;

  public void parse(InputStream in)
    throws IOException, SAXException
  {
    try
    {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      _document = new XMLDocument(factory.newDocumentBuilder().parse(in));
    }
    catch (ParserConfigurationException e)
    {
      throw new IOException(e.getMessage(), e);
    }
  }

  public XMLDocument getDocument()
  {
    return _document;
  }

  /** Forgets the last document. */
  public void reset()
  {
    _document = null;
  }
}
