package oracle.adfdt.view.common.binding.utils;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.adf.dt.controls.DataControlTreeNode;
import oracle.adf.dt.objects.JUDTApplication;
import oracle.adf.dt.objects.JUDTBaseBindingContainer;
import oracle.adf.dt.objects.JUDTControlBinding;
import oracle.adf.dt.objects.JUDTPageDefinitionUsage;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdtinternal.view.faces.region.RegionUtils;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.ParameterDefinition;
import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.javatools.datatransfer.FetchMode;
import oracle.javatools.datatransfer.TransferDataInfo;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Static helpers of the ADF view integration: data-control definitions,
 * dropped data, binding expressions, page-definition mappings.
 */
public final class ADFBindingUtils
{
  private ADFBindingUtils()
  {
  }

  //
  // Dropped data
  //

  /**
   * Returns the model provider that a bindings transfer info carries.
   */
  public static ModelProvider getTransferModelProvider(TransferDataInfo info)
  {
    try
    {
      return (ModelProvider)info.getData(FetchMode.STANDARD, false);
    }
    catch (IOException e)
    {
      throw new IllegalStateException("The dropped bindings cannot be read", e);
    }
  }

  /**
   * Returns the data-control node that a data-binding (palette) transfer info
   * carries, or null when it carries none.
   */
  public static DataControlTreeNode getTransferDCNode(TransferDataInfo info)
  {
    Object data;
    try
    {
      data = info.getData(FetchMode.STANDARD, false);
    }
    catch (IOException e)
    {
      return null;
    }
    return (data instanceof DataControlTreeNode) ? (DataControlTreeNode)data : null;
  }

  //
  // Data-control definitions
  //

  /**
   * True for an attribute that cannot be updated.
   */
  public static boolean isDefinitionReadOnly(Definition definition)
  {
    return (definition instanceof AttributeDefinition) &&
           ((AttributeDefinition)definition).isReadOnly();
  }

  /**
   * True when the elements of the accessor or parameter (a collection or a
   * single value) are beans with attributes.
   */
  public static boolean hasAttributeDefinitions(Definition definition)
  {
    DefinitionContainer attributes = _getAttributeDefinitions(definition);
    return (attributes != null) && attributes.iterator().hasNext();
  }

  /**
   * True for a collection whose elements are scalar values, not beans.
   */
  public static boolean isScalerCollection(Definition definition)
  {
    boolean collection;
    if (definition instanceof AccessorDefinition)
      collection = ((AccessorDefinition)definition).isCollection();
    else if (definition instanceof ParameterDefinition)
      collection = ((ParameterDefinition)definition).isCollection();
    else
      collection = false;

    return collection && !hasAttributeDefinitions(definition);
  }

  //
  // View documents and properties
  //

  /**
   * True when the view document of the context declares or uses the
   * namespace, so that its tag library is available to the page.
   */
  public static boolean containsGrammarForNamespace(XmlContext context, String namespace)
  {
    if (context == null || namespace == null)
      return false;

    XmlModel model = context.getModel();
    model.acquireReadLock();
    try
    {
      Document document = model.getDocument();
      return (document != null) &&
             _usesNamespace(document.getDocumentElement(), namespace);
    }
    finally
    {
      model.releaseReadLock();
    }
  }

  /**
   * True when the map has the key with any value other than "false".
   */
  public static boolean hasProperty(Map properties, String key)
  {
    if (properties == null || !properties.containsKey(key))
      return false;
    Object value = properties.get(key);
    return !"false".equalsIgnoreCase(String.valueOf(value));
  }

  /**
   * Returns a new map holding the entries of the given map (which may be
   * null) and the one entry.
   */
  public static Map createSinglePropertyExtensionMap(Map properties, String key, Object value)
  {
    Map map = (properties != null) ? new HashMap(properties) : new HashMap();
    map.put(key, value);
    return map;
  }

  //
  // Binding expressions
  //

  /**
   * Returns the id of the binding an EL value refers to: "Name" for
   * "#{bindings.Name.inputValue}" or "#{bindings['Name'].label}"; null when
   * the value refers to no binding.
   */
  public static String getBindingIdFromNodeValue(String value)
  {
    if (value == null)
      return null;

    Matcher matcher = _BINDING_REFERENCE.matcher(value);
    if (!matcher.find())
      return null;
    return (matcher.group(1) != null) ? matcher.group(1) : matcher.group(2);
  }

  /**
   * Returns "#{bindings.id}".
   */
  public static String createBaseExpression(String id)
  {
    return "#{bindings." + id + "}";
  }

  /**
   * Returns "#{bindings.id.suffix}".
   */
  public static String createBaseExpression(String id, String suffix)
  {
    return "#{bindings." + id + "." + suffix + "}";
  }

  /**
   * Finds the binding with the given id in the page definition of the
   * context's page. Only finds: when the project has no application, the
   * page no page definition or that no such binding, null is returned and
   * nothing is created.
   */
  public static JUDTControlBinding locateBindingById(String id, Context ideContext)
  {
    if (id == null || ideContext == null || ideContext.getNode() == null)
      return null;

    Project project = ideContext.getProject();
    JUDTApplication application = findCpxApplication(project);
    if (application == null)
      return null;

    String path = normalizeNodeUrlToWebContextPath(project, ideContext.getNode().getURL());
    if (path == null)
      return null;

    String usageId = application.findPageMapEntry(path);
    if (usageId == null)
      return null;

    JUDTPageDefinitionUsage usage = application.getBindingContainerReference(usageId);
    if (usage == null)
      return null;

    JUDTBaseBindingContainer container = usage.getPageDefinition(project);
    return (container != null) ? container.findControlBinding(id) : null;
  }

  //
  // Applications and page maps
  //

  /**
   * Returns the project's application (.cpx), or null when it has none.
   */
  public static JUDTApplication findCpxApplication(Project project)
  {
    return RegionUtils.findCpxApplication(project);
  }

  /**
   * Returns the path of the file relative to the project's web root, with a
   * leading '/', or null when the file is not under the web root.
   */
  public static String normalizeNodeUrlToWebContextPath(Project project, URL url)
  {
    return RegionUtils.normalizeRegionDefinitionUrl(project, url);
  }

  /**
   * Maps the page of the context to the page-definition usage in the
   * application's page map.
   */
  public static void setupPageDefinitionMappings(JUDTPageDefinitionUsage usage,
                                                 JUDTApplication application,
                                                 Context ideContext)
  {
    String path = normalizeNodeUrlToWebContextPath(ideContext.getProject(),
                                                   ideContext.getNode().getURL());
    setupPageDefinitionMappingsFromPath(usage, application, path);
  }

  /**
   * Maps the page path (relative to the web root, leading '/') to the
   * page-definition usage in the application's page map. An entry that
   * already maps the path to the usage is left alone; one that maps it
   * elsewhere is replaced.
   */
  public static void setupPageDefinitionMappingsFromPath(JUDTPageDefinitionUsage usage,
                                                         JUDTApplication application,
                                                         String path)
  {
    if (usage == null || application == null || path == null)
      return;

    String usageId = usage.getId();
    if (!usageId.equals(application.findPageMapEntry(path)))
      application.addPageMapEntry(path, usageId);
  }

  private static DefinitionContainer _getAttributeDefinitions(Definition definition)
  {
    if (definition instanceof AccessorDefinition)
      return ((AccessorDefinition)definition).getAttributeDefinitions();
    if (definition instanceof ParameterDefinition)
      return ((ParameterDefinition)definition).getAttributeDefinitions();
    return null;
  }

  private static boolean _usesNamespace(Element element, String namespace)
  {
    if (element == null)
      return false;

    if (namespace.equals(element.getNamespaceURI()))
      return true;

    NamedNodeMap attributes = element.getAttributes();
    for (int i = 0; i < attributes.getLength(); i++)
    {
      Attr attr = (Attr)attributes.item(i);
      String name = attr.getName();
      if ((name.equals("xmlns") || name.startsWith("xmlns:")) &&
          namespace.equals(attr.getValue()))
        return true;
    }

    for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
    {
      if (child.getNodeType() == Node.ELEMENT_NODE &&
          _usesNamespace((Element)child, namespace))
        return true;
    }
    return false;
  }

  // "bindings." followed by an identifier, or "bindings['...']", inside an
  // EL expression, and not part of a longer name (such as "mybindings.").
  private static final Pattern _BINDING_REFERENCE =
    Pattern.compile("[#$]\\{[^}]*?(?<![\\w.$])bindings\\s*(?:\\.\\s*([A-Za-z_$][\\w$]*)|\\[\\s*['\"]([^'\"]+)['\"]\\s*\\])");
}
