// Stand-in for the host IDE: a JSF configuration read from a URL, which cannot be changed.
package oracle.jdevimpl.webapp.faces.config.modelimpl;

import java.io.IOException;
import java.net.URL;

import org.w3c.dom.Document;

public class ReadOnlyFacesConfigImpl extends DomFacesConfig
{
  private final URL _url;
  private Document _document;

  public ReadOnlyFacesConfigImpl(URL url)
  {
    _url = url;
  }

  /** Parsed on first use; an unreadable file reads as an empty configuration. */
  protected synchronized Document getDocument()
  {
    if (_document == null)
    {
      try
      {
        _document = oracle.jdevimpl.webapp.util.XmlFiles.parse(_url);
      }
      catch (IOException e)
      {
        _document = oracle.jdevimpl.webapp.util.XmlFiles.newBuilder().newDocument();
        _document.appendChild(_document.createElementNS(null, "faces-config"));
      }
    }
    return _document;
  }

  public void startTransaction(String name)
  {
    throw new UnsupportedOperationException("Read-only faces configuration " + _url);
  }

  public void commitTransaction()
  {
    throw new UnsupportedOperationException("Read-only faces configuration " + _url);
  }

  public void rollbackTransaction()
  {
  }
}
