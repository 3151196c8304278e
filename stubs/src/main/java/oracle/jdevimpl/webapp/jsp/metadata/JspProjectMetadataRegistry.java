// Stand-in for the host IDE: the metadata and grammar extensions JSP pages get from the addins.
package oracle.jdevimpl.webapp.jsp.metadata;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.grammar.ElementDef;
import oracle.bali.xml.grammar.FixedAttributeElementDefProvider;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.grammar.resolver.GrammarExtension;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.MetadataProvider;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.util.NodeCreator;
import oracle.ide.model.Project;
import oracle.jdeveloper.model.JspSourceNode;

import org.w3c.dom.Node;

public final class JspProjectMetadataRegistry
{
  private static final List<JspProjectMetadataProviderSource> _SOURCES =
    new CopyOnWriteArrayList<JspProjectMetadataProviderSource>();
  private static final List<Function<XmlContext, GrammarExtension>> _GRAMMAR_FACTORIES =
    new CopyOnWriteArrayList<Function<XmlContext, GrammarExtension>>();
  private static final Map<XmlContext, List<GrammarExtension>> _EXTENSIONS =
    new WeakHashMap<XmlContext, List<GrammarExtension>>();

  private JspProjectMetadataRegistry()
  {
  }

  /** Gives the metadata of JSP pages, per project. */
  public abstract static class JspProjectMetadataProviderSource
  {
    public JspProjectMetadataProviderSource()
    {
    }

    public abstract MetadataProvider getMetadataProvider(Project project);
  }

  public static void registerMetadataProviderSource(JspProjectMetadataProviderSource source)
  {
    _SOURCES.add(source);
  }

  /** The factory is run once for each JSP page when its grammar is first asked for. */
  public static void registerGrammarExtensionFactory(Function<XmlContext, GrammarExtension> factory)
  {
    _GRAMMAR_FACTORIES.add(factory);
  }

  /**
   * What the page editor (palette, property inspector) asks: the property of the key from the
   * first registered source that has it, or null.
   */
  private static Object getMetadataItem(Project project, Object objectId, Object propName)
  {
    for (JspProjectMetadataProviderSource source : _SOURCES)
    {
      Object item = source.getMetadataProvider(project).getMetadataItem(objectId, propName);
      if (item != null)
        return item;
    }
    return null;
  }

  /**
   * The palette gesture: the item of the key is dropped at the position of the JSP page. The
   * item's "creationWizard" metadata names the NodeCreator that makes the node, which is then
   * inserted; an item without one inserts an empty element of the key. Returns the inserted node,
   * or null when the creator made none.
   */
  public static Node insertPaletteItem(XmlContext context, XmlKey key, DomPosition position)
    throws ReflectiveOperationException
  {
    Object creator = getMetadataItem(((JDevXmlContext)context).getProject(), key,
                                     QualifiedName.getQualifiedName(_METADATA_NS, "creationWizard"));
    if (creator == null)
      return context.getModel().insertXmlKey(key, position);
    NodeCreator nodeCreator =
      (NodeCreator)Class.forName((String)creator).getDeclaredConstructor().newInstance();
    Node node = nodeCreator.createNode(context, key, position, null);
    return (node == null) ? null : context.getModel().insertNode(node, position);
  }

  private static final String _METADATA_NS = "http://xmlns.oracle.com/bali/xml/metadata";

  /** The grammar extensions of a JSP page; none for other documents. */
  public static List<GrammarExtension> getGrammarExtensions(XmlContext context)
  {
    if (!(context instanceof JDevXmlContext) ||
        !(((JDevXmlContext)context).getIdeDocument() instanceof JspSourceNode))
      return new ArrayList<GrammarExtension>();
    synchronized (_EXTENSIONS)
    {
      List<GrammarExtension> extensions = _EXTENSIONS.get(context);
      if (extensions == null)
      {
        extensions = new ArrayList<GrammarExtension>();
        for (Function<XmlContext, GrammarExtension> factory : _GRAMMAR_FACTORIES)
          extensions.add(factory.apply(context));
        _EXTENSIONS.put(context, extensions);
      }
      return new ArrayList<GrammarExtension>(extensions);
    }
  }

  /**
   * What the page's grammar asks for an element (code insight, palette): the variations the first
   * extension of the element's namespace gives, or null.
   */
  public static FixedAttributeElementDefProvider getFixedAttributeElementDefProvider(XmlContext context,
                                                                                     ElementDef def)
  {
    String namespace = def.getQualifiedName().getNamespace();
    for (GrammarExtension extension : getGrammarExtensions(context))
    {
      if (namespace != null && namespace.equals(extension.getNamespace()))
      {
        FixedAttributeElementDefProvider provider = extension.getFixedAttributeElementDefProvider(def);
        if (provider != null)
          return provider;
      }
    }
    return null;
  }
}
