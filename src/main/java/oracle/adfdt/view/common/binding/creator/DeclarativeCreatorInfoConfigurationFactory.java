package oracle.adfdt.view.common.binding.creator;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.adfdt.ADFDesignTimeContext;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads creators from a configuration file shipped with an extension.
 * <p>
 * The file looks like this:
 * <pre>
 * &lt;creatorConfiguration&gt;
 *   &lt;namespace prefix="af" uri="http://xmlns.oracle.com/adf/faces"/&gt;
 *   &lt;creator name="adfTable"
 *            namespace="http://xmlns.oracle.com/adf/faces" localName="table"
 *            representativeNamespace="..." representativeLocalName="..."
 *            description="ADF Table" rank="5.0" bindingsType="adfCustomTable"
 *            binder="some.package.SomeBinder"&gt;
 *     &lt;property name="readOnly" value="true"/&gt;
 *     &lt;template&gt;&lt;![CDATA[&lt;af:inputText value="..."/&gt;]]&gt;&lt;/template&gt;
 *   &lt;/creator&gt;
 * &lt;/creatorConfiguration&gt;
 * </pre>
 * <ul>
 * <li><code>namespace</code> elements (direct children of the root) give the
 *   prefixes that templates may use.</li>
 * <li><code>creator</code>: <code>name</code>, <code>namespace</code> and
 *   <code>localName</code> (the element created, the template's root element
 *   when there is a template) are required. The representative names default
 *   to the element's, <code>description</code> to the name, <code>rank</code>
 *   to 5.0. <code>bindingsType</code> is the id of a registered BindingsType;
 *   <code>binder</code> the class of a Binder, optional.</li>
 * <li><code>property</code> children: free properties of the creator (such
 *   as jsf, readOnly, ignore, column:*), read with getPropertyValue.</li>
 * <li><code>template</code> child, optional: the Velocity template of the
 *   markup, see CreatorInfo.</li>
 * </ul>
 * A creator that lacks a required attribute or has a bad rank is skipped
 * and logged; the others are still read.
 */
public class DeclarativeCreatorInfoConfigurationFactory
  implements CreatorInfoConfigurationFactory
{
  /**
   * @param extensionId  id of the extension that ships the file
   * @param resourceName path of the file in the extension's directory
   */
  public DeclarativeCreatorInfoConfigurationFactory(String extensionId, String resourceName)
  {
    _extensionId = extensionId;
    _resourceName = resourceName;
  }

  /**
   * Reads the file through the design-time context. A missing or unreadable
   * file gives no creators.
   */
  public Collection createCreatorInfos(ADFDesignTimeContext dtContext)
  {
    InputStream stream = dtContext.getStreamForExtensionResource(_extensionId, _resourceName);
    if (stream == null)
    {
      _LOGGER.warning("Creator configuration " + _resourceName + " of " + _extensionId + " not found");
      return new ArrayList();
    }

    try
    {
      return readCreatorInfos(stream);
    }
    catch (Exception e)
    {
      _LOGGER.log(Level.SEVERE, "Creator configuration " + _resourceName + " of " +
                                _extensionId + " cannot be read", e);
      return new ArrayList();
    }
    finally
    {
      try
      {
        stream.close();
      }
      catch (Exception e)
      {
        _LOGGER.log(Level.FINE, e.getMessage(), e);
      }
    }
  }

  /**
   * Reads the creators of one configuration file, in file order.
   */
  private List readCreatorInfos(InputStream stream) throws Exception
  {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(false);
    factory.setIgnoringComments(true);
    factory.setCoalescing(true);
    factory.setExpandEntityReferences(false);
    DocumentBuilder builder = factory.newDocumentBuilder();
    Document document = builder.parse(stream);
    Element root = document.getDocumentElement();

    Map prefixMap = new HashMap();
    List creatorElements = new ArrayList();
    for (Node child = root.getFirstChild(); child != null; child = child.getNextSibling())
    {
      if (child.getNodeType() != Node.ELEMENT_NODE)
        continue;
      if (_NAMESPACE.equals(child.getNodeName()))
      {
        Element namespace = (Element)child;
        String prefix = _attribute(namespace, "prefix");
        String uri = _attribute(namespace, "uri");
        if (prefix != null && uri != null)
          prefixMap.put(prefix, uri);
      }
      else if (_CREATOR.equals(child.getNodeName()))
      {
        creatorElements.add(child);
      }
    }

    List infos = new ArrayList();
    for (int i = 0; i < creatorElements.size(); i++)
    {
      Element creator = (Element)creatorElements.get(i);
      try
      {
        infos.add(_readCreator(creator, prefixMap));
      }
      catch (IllegalArgumentException e)
      {
        _LOGGER.warning("Creator " + creator.getAttribute("name") + " in " + _resourceName +
                        " skipped: " + e.getMessage());
      }
    }
    return infos;
  }

  private CreatorInfo _readCreator(Element creator, Map prefixMap)
  {
    String rankText = _attribute(creator, "rank");
    float rank = _DEFAULT_RANK;
    if (rankText != null)
    {
      try
      {
        rank = Float.parseFloat(rankText);
      }
      catch (NumberFormatException e)
      {
        throw new IllegalArgumentException("bad rank \"" + rankText + "\"");
      }
    }

    Map properties = new LinkedHashMap();
    String template = null;
    for (Node child = creator.getFirstChild(); child != null; child = child.getNextSibling())
    {
      if (child.getNodeType() != Node.ELEMENT_NODE)
        continue;
      Element element = (Element)child;
      if (_PROPERTY.equals(element.getNodeName()))
      {
        String name = _attribute(element, "name");
        if (name == null)
          throw new IllegalArgumentException("property without a name");
        properties.put(name, element.getAttribute("value"));
      }
      else if (_TEMPLATE.equals(element.getNodeName()) && template == null)
      {
        template = _text(element);
      }
    }

    return new CreatorInfo(_attribute(creator, "name"),
                           _attribute(creator, "namespace"),
                           _attribute(creator, "localName"),
                           _attribute(creator, "representativeNamespace"),
                           _attribute(creator, "representativeLocalName"),
                           _attribute(creator, "description"),
                           rank,
                           _attribute(creator, "bindingsType"),
                           _attribute(creator, "binder"),
                           template,
                           prefixMap,
                           properties);
  }

  /**
   * The attribute's value, or null when it is absent or empty.
   */
  private static String _attribute(Element element, String name)
  {
    String value = element.getAttribute(name);
    return (value == null || value.length() == 0) ? null : value;
  }

  private static String _text(Element element)
  {
    StringBuilder text = new StringBuilder();
    NodeList children = element.getChildNodes();
    for (int i = 0; i < children.getLength(); i++)
    {
      Node child = children.item(i);
      if (child.getNodeType() == Node.TEXT_NODE ||
          child.getNodeType() == Node.CDATA_SECTION_NODE)
        text.append(child.getNodeValue());
    }
    return text.toString();
  }

  private static final String _NAMESPACE = "namespace";
  private static final String _CREATOR = "creator";
  private static final String _PROPERTY = "property";
  private static final String _TEMPLATE = "template";
  private static final float _DEFAULT_RANK = 5.0f;

  private final String _extensionId;
  private final String _resourceName;

  private static final Logger _LOGGER =
    Logger.getLogger(DeclarativeCreatorInfoConfigurationFactory.class.getName());
}
