// Stand-in for the host IDE: an open XML document with its model, drop handling and contextual actions.
package oracle.bali.xml.model;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.bali.xml.dom.util.DomUtils;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.metadata.ImmutableXmlKey;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.datatransfer.operation.OperationManager;
import oracle.bali.xml.share.TransactionToken;
import oracle.bali.xml.util.ContextualActionProvider;
import oracle.bali.xml.util.NodeCustomizer;
import oracle.javatools.datatransfer.DataTransferPluginRegistry;

import org.w3c.dom.Node;

public abstract class XmlContext
{
  private static final List<XmlContextSetupHook> _HOOKS = new CopyOnWriteArrayList<XmlContextSetupHook>();
  private static final Map<QualifiedName, NodeCustomizer> _CUSTOMIZERS =
    new ConcurrentHashMap<QualifiedName, NodeCustomizer>();

  private final XmlModel _model;
  private volatile TransactionToken _token;
  private final DataTransferPluginRegistry _pluginRegistry = new DataTransferPluginRegistry();
  private final OperationManager _operationManager = new OperationManager(this);
  private final List<ContextualActionProvider> _actionProviders =
    new CopyOnWriteArrayList<ContextualActionProvider>();

  /** A context over the XML file at the URL. */
  protected XmlContext(URL url)
  {
    _model = new XmlModel(this, url);
  }

  /** Adds the customizer of the elements of that name (namespace and local name). */
  public static void registerNodeCustomizer(QualifiedName element, NodeCustomizer customizer)
  {
    _CUSTOMIZERS.put(element, customizer);
  }

  /**
   * The customize gesture (Edit... on an element of the document): runs the customizer of the
   * element's name when it takes the node; true when the user finished it.
   */
  public boolean customizeNode(Node node)
  {
    NodeCustomizer customizer =
      _CUSTOMIZERS.get(QualifiedName.getQualifiedName(node.getNamespaceURI(), DomUtils.getLocalName(node)));
    XmlKey key = ImmutableXmlKey.createElementKey(node.getNamespaceURI(), DomUtils.getLocalName(node));
    return customizer != null && customizer.isNodeCustomizable(this, node, key) &&
           customizer.customizeNode(this, node, key);
  }

  /** Adds a hook that is run on every context created from now on. */
  public static void registerSetupHook(XmlContextSetupHook hook)
  {
    _HOOKS.add(hook);
  }

  /** Runs every registered setup hook on this context. */
  protected void runSetupHooks()
  {
    for (XmlContextSetupHook hook : _HOOKS)
      hook.setup(this);
  }

  public XmlModel getModel()
  {
    return _model;
  }

  /** The model of the document's source; here the one model of the file. */
  public XmlModel getSourceModel()
  {
    return _model;
  }

  public TransactionToken createTransactionToken()
  {
    return new TransactionToken();
  }

  public TransactionToken getTransactionToken()
  {
    return _token;
  }

  /**
   * Sets the token the model's next commit is filed under. That commit clears it from this
   * context and dispatches a token without owner; an owned token is dispatched by its owner.
   */
  public void setTransactionToken(TransactionToken token)
  {
    _token = token;
    if (token != null)
      token.addContext(this);
  }

  public DataTransferPluginRegistry getDataTransferPluginRegistry()
  {
    return _pluginRegistry;
  }

  public OperationManager getOperationManager()
  {
    return _operationManager;
  }

  public void registerGlobalContextualActionProvider(ContextualActionProvider provider)
  {
    _actionProviders.add(provider);
  }

  /** The actions every registered provider offers for the node (the context-menu gesture). */
  public List getContextualActions(Node node)
  {
    List actions = new ArrayList();
    for (ContextualActionProvider provider : _actionProviders)
    {
      List provided = provider.getContextualActions(
        this, ImmutableXmlKey.createElementKey(node.getNamespaceURI(), DomUtils.getLocalName(node)), node);
      if (provided != null)
        actions.addAll(provided);
    }
    return actions;
  }
}
