// Stand-in for the host IDE: the DOM document under an XML model, and parsing of text fragments for it.
package oracle.bali.xml.dom;

import java.io.StringReader;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class DomModel
{
  private final Document _document;
  private final Map<String, String> _prefixes = new HashMap<String, String>();

  public DomModel(Document document)
  {
    _document = document;
  }

  public Document getDocument()
  {
    return _document;
  }

  /** The prefix that markup parsed for the document was given for the namespace, else null. */
  public String getPrefix(String namespace)
  {
    return _prefixes.get(namespace);
  }

  /**
   * Parses markup into a fragment owned by the context node's document. The prefixes used in the
   * text resolve through the map (prefix to namespace URI) and, after it, through the namespace
   * declarations in scope at the context node.
   */
  public ParsedFragment parseFragment(Node context, Map prefixMap, String text)
  {
    Document owner = (context instanceof Document) ? (Document)context : context.getOwnerDocument();
    Map<String, String> declarations = new LinkedHashMap<String, String>();
    Node scope = (context instanceof Document) ? ((Document)context).getDocumentElement() : context;
    for (Node n = scope; n instanceof Element; n = n.getParentNode())
    {
      NamedNodeMap attrs = n.getAttributes();
      for (int i = 0; i < attrs.getLength(); i++)
      {
        Attr a = (Attr)attrs.item(i);
        String name = a.getName();
        if (name.startsWith("xmlns") && !declarations.containsKey(name))
          declarations.put(name, a.getValue());
      }
    }
    if (prefixMap != null)
      for (Object o : prefixMap.entrySet())
      {
        Map.Entry e = (Map.Entry)o;
        String prefix = (String)e.getKey();
        if (prefix != null && !prefix.isEmpty())
          _prefixes.putIfAbsent((String)e.getValue(), prefix);
        declarations.put((prefix == null || prefix.isEmpty()) ? "xmlns" : "xmlns:" + prefix,
                         (String)e.getValue());
      }
    StringBuilder markup = new StringBuilder("<fragment");
    for (Map.Entry<String, String> e : declarations.entrySet())
      markup.append(' ').append(e.getKey()).append("=\"").append(_escape(e.getValue())).append('"');
    markup.append('>').append(text).append("</fragment>");
    try
    {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      Document parsed = factory.newDocumentBuilder().parse(new InputSource(new StringReader(markup.toString())));
      DocumentFragment fragment = owner.createDocumentFragment();
      for (Node n = parsed.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling())
        fragment.appendChild(owner.importNode(n, true));
      return new ParsedFragment(fragment);
    }
    catch (Exception e)
    {
      throw new IllegalArgumentException("Cannot parse fragment: " + e.getMessage(), e);
    }
  }

  private static String _escape(String s)
  {
    return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
  }

  /** The outcome of parsing a fragment. */
  public static final class ParsedFragment
  {
    private final DocumentFragment _fragment;

    ParsedFragment(DocumentFragment fragment)
    {
      _fragment = fragment;
    }

    public DocumentFragment getDocumentFragment()
    {
      return _fragment;
    }
  }
}
