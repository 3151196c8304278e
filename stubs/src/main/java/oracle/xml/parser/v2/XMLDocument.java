// Stand-in for the host IDE: a document read by the XML parser.
package oracle.xml.parser.v2;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XMLDocument
{
  private final Document _document;

  XMLDocument(Document document)
  {
    _document = document;
  }

  public Element getDocumentElement()
  {
    return _document.getDocumentElement();
  }
}
