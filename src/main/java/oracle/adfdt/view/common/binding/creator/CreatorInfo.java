package oracle.adfdt.view.common.binding.creator;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.view.common.binding.provider.BindingsType;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.bali.xml.grammar.QualifiedName;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Describes one component that a drop can create for a bindings type, and
 * creates it: either a single element, or the markup of a Velocity template,
 * then bound by the creator's Binder when it names one.
 * <p>
 * A template is evaluated with these variables: <code>$provider</code> (the
 * ModelProvider), <code>$properties</code> (the creator's properties merged
 * with the caller's, read with <code>$properties.get('key')</code>),
 * <code>$rowVar</code> (the "column:itorVar" property, set when the component
 * goes into a table column), <code>$label</code> (the
 * "primitive:suggestedLabel" property), <code>$container</code> (the node the
 * component goes into), <code>$creator</code>, <code>$dtContext</code> and
 * <code>$xml</code> (whose escape(value) escapes text for markup).
 * Unset variables are null.
 */
public class CreatorInfo
{
  /**
   * @param name                    unique name of the creator
   * @param namespace               namespace of the element created (the
   *                                template's root element)
   * @param localName               local name of that element
   * @param representativeNamespace namespace of the element shown for the
   *                                creator (icon, validity); null for the
   *                                element's own
   * @param representativeLocalName local name of that element; null for the
   *                                element's own
   * @param description             text shown for the creator
   * @param rank                    suitability rank of the creator's drop
   * @param bindingsTypeId          id of the BindingsType the creator is for
   * @param binderClassName         class of the Binder, or null
   * @param template                Velocity template of the markup, or null
   *                                to create the bare element
   * @param prefixMap               prefix to namespace map for the template
   * @param properties              free properties (String to String)
   */
  public CreatorInfo(String name,
                     String namespace,
                     String localName,
                     String representativeNamespace,
                     String representativeLocalName,
                     String description,
                     float rank,
                     String bindingsTypeId,
                     String binderClassName,
                     String template,
                     Map prefixMap,
                     Map properties)
  {
    if (name == null || namespace == null || localName == null)
      throw new IllegalArgumentException("A creator needs a name, a namespace and a local name");

    _name = name;
    _namespace = namespace;
    _localName = localName;
    _repNamespace = (representativeNamespace != null) ? representativeNamespace : namespace;
    _repLocalName = (representativeLocalName != null) ? representativeLocalName : localName;
    _description = (description != null) ? description : name;
    _rank = rank;
    _bindingsTypeId = bindingsTypeId;
    _binderClassName = binderClassName;
    _template = template;
    _prefixMap = (prefixMap != null) ? Collections.unmodifiableMap(new HashMap(prefixMap)) : Collections.EMPTY_MAP;
    _properties = (properties != null) ? Collections.unmodifiableMap(new LinkedHashMap(properties)) : Collections.EMPTY_MAP;
  }

  public String getName()
  {
    return _name;
  }

  public String getNamespace()
  {
    return _namespace;
  }

  public String getLocalName()
  {
    return _localName;
  }

  public String getRepresentativeNamespace()
  {
    return _repNamespace;
  }

  public String getRepresentativeLocalName()
  {
    return _repLocalName;
  }

  /**
   * The qualified name of the element the creator makes.
   */
  public QualifiedName getQualifiedName()
  {
    return QualifiedName.getQualifiedName(_namespace, _localName);
  }

  /**
   * The qualified name of the element that represents the creator.
   */
  public QualifiedName getRepresentativeQualifiedName()
  {
    return QualifiedName.getQualifiedName(_repNamespace, _repLocalName);
  }

  public String getDescription()
  {
    return _description;
  }

  public float getRank()
  {
    return _rank;
  }

  public String getBindingsTypeId()
  {
    return _bindingsTypeId;
  }

  /**
   * Returns the value of a free property, or null when the creator has none.
   */
  public String getPropertyValue(String key)
  {
    return (String)_properties.get(key);
  }

  /**
   * A creator creates anywhere the page's grammar allows its element, unless
   * its "create" property is "false" (a creator kept for rebinding and for
   * editors only).
   */
  public boolean supportsCreate(Node container)
  {
    return !"false".equalsIgnoreCase(getPropertyValue("create"));
  }

  /**
   * An existing element can be rebound by a creator of the same element
   * name: through its binder when it has one (and the binder agrees), or
   * through its template when the template's root is the component itself.
   */
  public boolean supportsRebind(Node bindTarget, Element dropComponent)
  {
    if (dropComponent == null ||
        !_namespace.equals(dropComponent.getNamespaceURI()) ||
        !_localName.equals(dropComponent.getLocalName()))
      return false;

    if (_binderClassName != null)
      return _createBinder().canRebind(bindTarget, dropComponent);

    // A template rebinds by copying its root element's attributes, which
    // only fits when that root is the component itself, not a wrapper.
    return _template != null &&
           _namespace.equals(_repNamespace) &&
           _localName.equals(_repLocalName);
  }

  /**
   * Creates the component's markup for the model and binds it.
   *
   * @param container     the node the fragment will be inserted into; may be
   *                      null
   * @param extensionData properties added to (and overriding) the creator's
   *                      own for this call; may be null
   * @throws CancelCreationException when the creation is given up
   */
  public DocumentFragment createDocumentFragment(ADFDesignTimeContext dtContext,
                                                 CreationContext creationContext,
                                                 ModelProvider provider,
                                                 Node container,
                                                 Map extensionData)
  {
    Map properties = _mergeProperties(extensionData);

    DocumentFragment fragment;
    if (_template != null)
    {
      fragment = _parseTemplate(dtContext, provider, container, properties);
    }
    else
    {
      Document document = dtContext.getViewDocument();
      fragment = document.createDocumentFragment();
      fragment.appendChild(document.createElementNS(_namespace, _localName));
    }

    if (_binderClassName != null)
    {
      Element root = _firstElement(fragment);
      if (root != null)
        _createBinder().bind(dtContext, creationContext, provider, fragment, root, properties);
    }

    return fragment;
  }

  /**
   * Binds an existing element of this creator's kind to the model: through
   * the binder, or else by writing the attributes of the template's root
   * element onto it.
   *
   * @throws CancelCreationException when the binding is given up
   */
  public void bindDocumentFragment(ADFDesignTimeContext dtContext,
                                   CreationContext creationContext,
                                   ModelProvider provider,
                                   Node bindTarget,
                                   Element element)
  {
    Map properties = _mergeProperties(null);

    if (_binderClassName != null)
    {
      _createBinder().bind(dtContext, creationContext, provider, bindTarget, element, properties);
    }
    else if (_template != null)
    {
      Element templateRoot =
        _firstElement(_parseTemplate(dtContext, provider, element.getParentNode(), properties));
      if (templateRoot != null)
        _copyAttributes(templateRoot, element);
    }
  }

  public boolean equals(Object other)
  {
    if (this == other)
      return true;
    if (!(other instanceof CreatorInfo))
      return false;
    CreatorInfo info = (CreatorInfo)other;
    return _name.equals(info._name) &&
           _namespace.equals(info._namespace) &&
           _localName.equals(info._localName);
  }

  public int hashCode()
  {
    return _name.hashCode() * 31 + _localName.hashCode();
  }

  public String toString()
  {
    return _description;
  }

  private Map _mergeProperties(Map extensionData)
  {
    Map properties = new HashMap(_properties);
    if (extensionData != null)
      properties.putAll(extensionData);
    return properties;
  }

  private DocumentFragment _parseTemplate(ADFDesignTimeContext dtContext,
                                          ModelProvider provider,
                                          Node container,
                                          Map properties)
  {
    Map variables = new HashMap();
    variables.put("provider", provider);
    variables.put("properties", properties);
    variables.put("rowVar", properties.get(PROPERTY_ROW_VARIABLE));
    variables.put("label", properties.get(PROPERTY_SUGGESTED_LABEL));
    variables.put("container", container);
    variables.put("creator", this);
    variables.put("dtContext", dtContext);
    variables.put("xml", _MARKUP_FUNCTIONS);

    String markup = VelocitySupport.processTemplate(_template, variables);
    if (markup == null)
      throw new IllegalStateException("The template of creator " + _name + " could not be processed");

    return dtContext.parseDocumentFragment(_prefixMap, markup.trim());
  }

  private Binder _createBinder()
  {
    try
    {
      Class binderClass = Class.forName(_binderClassName, true, CreatorInfo.class.getClassLoader());
      return (Binder)binderClass.getDeclaredConstructor().newInstance();
    }
    catch (ReflectiveOperationException e)
    {
      throw new IllegalStateException("Binder " + _binderClassName + " of creator " + _name +
                                      " cannot be instantiated", e);
    }
    catch (ClassCastException e)
    {
      throw new IllegalStateException("Class " + _binderClassName + " of creator " + _name +
                                      " is not a Binder", e);
    }
  }

  private static Element _firstElement(Node parent)
  {
    for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling())
    {
      if (child.getNodeType() == Node.ELEMENT_NODE)
        return (Element)child;
    }
    return null;
  }

  private static void _copyAttributes(Element from, Element to)
  {
    NamedNodeMap attributes = from.getAttributes();
    for (int i = 0; i < attributes.getLength(); i++)
    {
      Attr attr = (Attr)attributes.item(i);
      // Namespace declarations of the template are not copied.
      if ("http://www.w3.org/2000/xmlns/".equals(attr.getNamespaceURI()))
        continue;
      String name = (attr.getNamespaceURI() != null || attr.getLocalName() == null) ?
                    attr.getName() : attr.getLocalName();
      to.setAttributeNS(attr.getNamespaceURI(), name, attr.getValue());
    }
  }

  /**
   * Helpers for templates, available as <code>$xml</code>.
   */
  public static final class MarkupFunctions
  {
    private MarkupFunctions()
    {
    }

    /**
     * Returns the text of the value escaped for use in an attribute value or
     * element content; "" for null.
     */
    public String escape(Object value)
    {
      if (value == null)
        return "";
      String text = value.toString();
      StringBuilder escaped = new StringBuilder(text.length());
      for (int i = 0; i < text.length(); i++)
      {
        char c = text.charAt(i);
        switch (c)
        {
          case '&':
            escaped.append("&amp;");
            break;
          case '<':
            escaped.append("&lt;");
            break;
          case '>':
            escaped.append("&gt;");
            break;
          case '"':
            escaped.append("&quot;");
            break;
          default:
            escaped.append(c);
        }
      }
      return escaped.toString();
    }
  }

  private static final MarkupFunctions _MARKUP_FUNCTIONS = new MarkupFunctions();

  /**
   * Property holding the row variable when the component goes into a table
   * column.
   */
  private static final String PROPERTY_ROW_VARIABLE = "column:itorVar";

  /**
   * Property holding the label suggested for the component.
   */
  private static final String PROPERTY_SUGGESTED_LABEL = "primitive:suggestedLabel";

  private final String _name;
  private final String _namespace;
  private final String _localName;
  private final String _repNamespace;
  private final String _repLocalName;
  private final String _description;
  private final float _rank;
  private final String _bindingsTypeId;
  private final String _binderClassName;
  private final String _template;
  private final Map _prefixMap;
  private final Map _properties;
}
