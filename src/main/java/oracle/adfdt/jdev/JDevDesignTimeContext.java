package oracle.adfdt.jdev;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.adf.dt.managers.ApplicationManager;
import oracle.adf.dt.managers.PageDefinitionManager;
import oracle.adf.dt.objects.JUDTApplication;
import oracle.adf.dt.objects.JUDTBaseBindingContainer;
import oracle.adf.dt.objects.JUDTControlBinding;
import oracle.adf.dt.objects.JUDTDataControl;
import oracle.adf.dt.objects.JUDTPageDefinitionUsage;
import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.transaction.Task;
import oracle.adfdt.transaction.TransactionManager;
import oracle.bali.share.nls.LocaleUtils;
import oracle.bali.xml.dom.DomModel;
import oracle.bali.xml.dom.traversal.TreeTraversal;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.share.TransactionToken;
import oracle.ide.Context;
import oracle.ide.ExtensionRegistry;
import oracle.ide.Ide;
import oracle.ide.model.Project;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdeveloper.model.JProjectLibraries;
import oracle.jdeveloper.xml.j2ee.war.WebApp;
import oracle.jdeveloper.xml.j2ee.war.WebAppNode;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * <p>
 * The JDeveloper scope within which the common design time services run,
 * giving access to the view document, the IDE context and the project.
 * </p>
 */
public abstract class JDevDesignTimeContext
  implements ADFDesignTimeContext
{
  /**
   * Creates a new design time context that will have the ability to parse
   * contents from the given context, referenced by an XML context.
   */
  public JDevDesignTimeContext(final XmlContext view_xml_context)
  {
    // The view context must be a JDevXmlContext, or this cast throws ClassCastException. The IDE
    // context is derived from it, so both fields describe the same view.
    _viewXmlContext = view_xml_context;
    //  The JDevXmlContext can turn itself into an IDE-style Context.
    _ideContext = ((JDevXmlContext)view_xml_context).createContext();
  }

  /**
   * Creates a new design time context for the given IDE context.
   */
  public JDevDesignTimeContext(final Context ide_context)
  {
    // With no view XML context, only the IDE-context methods work here. Methods that read
    // _viewXmlContext dereference null, and so does ensureTokenSet(null).
    _viewXmlContext = null;
    _ideContext = ide_context;
  }

  public Document getViewDocument()
  {
    XmlModel model = this._viewXmlContext.getModel();
    // The finally block releases the lock even if reading the document throws.
    model.acquireReadLock();
    
    try
    {
      return this._viewXmlContext.getModel().getDomModel().getDocument();
    }
    finally
    {
      model.releaseReadLock();
    }
  }

  public Locale getDefaultLocale()
  {
    return LocaleUtils.getDefaultableLocale(Ide.getMainWindow());
  }
  
  public JUDTBaseBindingContainer findOrCreatePageDefinition()
  {
    // This passes this context's current token to the binding container's transaction manager.
    // Call ensureTokenSet first, or getTransactionToken logs a severe error and the manager gets
    // null.
    JUDTBaseBindingContainer page_definition = PageDefinitionManager.findOrCreatePageDefinition(_ideContext);
    if (page_definition != null)
    {
      TransactionManager tm = page_definition.getTransactionManager();
      if (tm != null)
        tm.initializeWithContext(this);
    }
        
    return page_definition;
  }
  
  public JUDTBaseBindingContainer findOrCreatePageDefinition(JUDTPageDefinitionUsage pdfu)
  {
    JUDTBaseBindingContainer page_definition = pdfu.getPageDefinition(_ideContext.getProject());
    if (page_definition != null)
    {
      TransactionManager tm = page_definition.getTransactionManager();
      if (tm != null)
        tm.initializeWithContext(this);
    }
        
    return page_definition;
  }
  
  public JUDTPageDefinitionUsage findOrCreatePageDefinitionUsage(JUDTApplication app)
  {
    return PageDefinitionManager.findOrCreatePageDefinitionUsage(app, 
                                                                 _ideContext.getProject(),
                                                                 _ideContext.getNode().getURL());
  }
  
  public JUDTApplication findOrCreateApplication()
  {
    return ApplicationManager.findOrCreateApplication(_ideContext.getProject());
  }

  public InputStream getStreamForExtensionResource(String extension_id, String path)
  {
    try
    {
      URL url = ExtensionRegistry.getOracleRegistry().getSystemDirectory(extension_id);
      // The path is appended as-is, with no separator added between the directory and the
      // resource.
      String file = url.getPath() + path;
      return new FileInputStream(file);
    } 
    catch (FileNotFoundException e)
    {
      // A missing file is logged and null is returned. On success the caller owns the stream and
      // must close it.
      _LOGGER.log(Level.SEVERE, e.getMessage(), e);
    }
    
    return null;
  }

  public DocumentFragment parseDocumentFragment(final Map  prefix_map,
                                                final String fragment_string)
  {
    XmlModel model = this._viewXmlContext.getModel();
    model.acquireReadLock();
    
    try
    {

      final DomModel model_dom             = this._viewXmlContext.getModel().getDomModel();
      final Document document              = model_dom.getDocument();
      return 
        model_dom.parseFragment(document, prefix_map, fragment_string).getDocumentFragment();
    }
    finally
    {
      model.releaseReadLock();
    }
  }

  public void prepareAppendElement(final Element parent_element, // Parent element
                                   final Element child_element)  // New element to add
  {
    XmlModel model = _viewXmlContext.getModel();
    model.acquireReadLock();
    
    try
    {
      // Prefixes are fixed under a read lock only, so the caller must hold whatever write access
      // the edit itself needs.
      model.fixPrefixes(parent_element, child_element); 
    }
    finally
    {
      model.releaseReadLock();
    }
  }
  
  public String generateUniqueIdForView(String prefix)
  {
    String id;
    // this isn't thread-safe without a readlock
    XmlModel model = _viewXmlContext.getModel();
    model.acquireReadLock();
    try
    {
      id = _generateUniqueId(prefix,model);
    }
    finally
    {
      model.releaseReadLock();
    }
    return id;
  }  

  /**
   * Ensures that the project has the ADF libraries and that its web
   * application is set up with the ADF binding filter and the CPX context
   * parameter.
   */
  public void setupEnvironmentForADFModelController()
  {
    // Libraries are added before the web app is configured. A failure in the web app step is
    // logged, not thrown, and the libraries stay added.
    _ensureADFmLibrariesPresentInProject();
    _setupADFModelController();
  }

  public void setupEnvironmentForDataControl(final JUDTDataControl dc)
  {
    if (dc != null)
    {
      dc.configureClientProject(_ideContext, _ideContext.getProject());
    }
  }

  public String getNormalizedPagePath()
  {
    // Keeps the path from the last character of the HTML root onward. For root "/p/public_html/"
    // and page "/p/public_html/pages/a.jsp" this gives "/pages/a.jsp". That relies on the root
    // ending in "/" and on the page lying under it.
    final String htmlroot =
        J2eeSettings.getInstance(_ideContext.getProject())
            .getHtmlRootDirectory().getPath();
    final String path = _ideContext.getNode().getURL().getPath();
    return path.substring(path.lastIndexOf(htmlroot)
        + htmlroot.length() - 1);
  }

  /**
   * Launches the UI for editing the given binding.
   * 
   * @param control_binding
   *          the binding to edit
   * @return boolean <code>true</code> if the binding was given appropriate
   *         values
   */
  public boolean launchBindingEditor(final JUDTControlBinding control_binding)
  {
    return control_binding.showEditorDialog(Ide.getMainWindow());
  }

  /**
   * Gets the IDE specific context using in this context.
   * 
   * @return Object
   */
  public Object getEnvironmentContext()
  {
    // This returns the XML context, not the IDE context, so it is null when the instance was built
    // from an IDE context.
    return _viewXmlContext;
  }

  /**
   * Gets the xml context in use for this, since this is the context under which
   * we run.
   */
  public XmlContext getXmlContext()
  {
    return this._viewXmlContext;
  }

  public Context getIdeContext()
  {
    return this._ideContext;
  }
  
  /**
   * Gets the current transaction token for the JDev scope.  This only returns
   * a token if #ensureTokenSet has been called earlier and the token has not
   * since been committed or rolled back; otherwise an error is logged.
   */
  public TransactionToken getTransactionToken()
  {
    // A missing token is only logged. Null is still returned.
    if ( this._transactionToken == null)
    {
      _LOGGER.severe("Transaction token requested, but missing.");
    }
    return this._transactionToken;
  }
  
  /**
   * Ensures that a transaction token has been set for the design-time
   * service that's being run.
   * 
   * @param txtoken
   *          an existing token to participate in, or <code>null</code> to
   *          create a new token owned by this context
   * @return whatever transaction token was chosen to be the transaction in
   *         context; either the one passed in or a new one.
   */
  public TransactionToken ensureTokenSet(TransactionToken txtoken)
  {
    if (txtoken == null)
    {
      // A token created here is owned by this context. A token passed in is shared, and ownership
      // stays with whoever created it. Either way, any earlier token is replaced without being
      // dispatched.
      _transactionToken = _viewXmlContext.createTransactionToken();
      _transactionToken.setOwnerIfUnset(this);
    }
    else
    {
      _transactionToken = txtoken;
    }
    return _transactionToken;
  }  

  public void commitAllTransactions()
  {
    if (_transactionToken != null)
    {
      // Dispatching with true commits. The token is then cleared, so a second commit is a no-op
      // and getTransactionToken logs it as missing until ensureTokenSet runs again.
      _transactionToken.dispatch(this, true);
      _transactionToken = null;
    }
  }
  
  public void rollbackAllTransactions()
  {
    if (_transactionToken != null)
    {
      _transactionToken.dispatch(this, false);
      _transactionToken = null;
    }
  }
  
  /**
   * Adds the filter and filter mappings to the specified webapp if 
   * it doesn't already exist.
   */
  protected void addJSPWebAppFilter(final WebApp web_app, final String filter_name, final String class_name)
  { 
    // The filter and its mappings are added only when no filter with this name exists, so an
    // existing filter keeps its own mappings.
    if (web_app.findFilter(filter_name) == null)
    {   
      web_app.addFilter(filter_name, class_name);  
      web_app.addFilterMappingUrlPattern(filter_name, "*.jsp"); 
      web_app.addFilterMappingUrlPattern(filter_name, "*.jspx"); 
    }  
  }

  /**
   * A hook for subclasses to add additional filters to the web app.xml.
   */
  protected void addAdditionalWebappFilters(final WebApp web_app)
  {
    //no default additional filters
  }

  private void _ensureADFmLibrariesPresentInProject()
  {
    final Project project = _ideContext.getProject();    
    JProjectLibraries.getInstance(project).addLibrary("ADF Model Runtime");
    JProjectLibraries.getInstance(project).addLibrary("ADF Controller Runtime");
    JProjectLibraries.getInstance(project).addLibrary("ADF Common Runtime");
  }
  
  /**
   * Configures web properties of the web application corresponding to the
   * current project to use the ADF Model controller
   */
  private void _setupADFModelController()
  {
    final Project project = _ideContext.getProject();
    
    try
    {
      // Any exception in this block is logged and swallowed, so the caller gets no sign of
      // failure.
      final WebAppNode web_app_node = WebAppNode.findOrCreateIn(project);
      final WebApp     web_app      = web_app_node.getWebApp(); 
      
      addJSPWebAppFilter(web_app, ADFM_JSP_BINDING_FILTER_NAME, ADFM_JSP_BINDING_FILTER_CLASS);
      addAdditionalWebappFilters(web_app);
      final JUDTApplication     application     = ApplicationManager.findOrCreateCpxNode(project).getAppDef();
      final Task web_xml_update_task = 
        new Task() {         
          public void run()
          {     
            // An existing CpxFileName value is never overwritten.
            if (web_app.findContextParam("CpxFileName") == null)
              web_app.addContextParam("CpxFileName", application.getFullName());
          }
        };
      application.getTransactionManager().runTaskUnderReadLock(web_xml_update_task);
      // Commit runs after the read-locked task, so the context parameter is part of what is
      // written.
      web_app_node.commit();
    }
    catch (Exception e)
    {
      _LOGGER.log(Level.SEVERE, e.getMessage(), e);
    }
  }

  private String _generateUniqueId(final String id_prefix, final AbstractModel xml_model)
  {
    final Set    id_list = _gatherIds(xml_model);
    int          id_iter = 1;
    // Numbering starts at 1 and takes the first free suffix. With "button1" and "button2" taken,
    // prefix "button" yields "button3". A null prefix produces "null1", by string concatenation.
    String iter_string = id_prefix + id_iter;
    
    while (id_list.contains(iter_string))
    {
      ++id_iter;
      iter_string = id_prefix + id_iter;
    }
    return iter_string;
  }
  
  private Set _gatherIds(final AbstractModel model)
  {
    final TreeTraversal tree_traversal = model.getTreeTraversal();
    final Element       root           = model.getDocument().getDocumentElement();
    final Set           id_list        = new HashSet();
    
    _gatherIdsHelper(root, id_list, tree_traversal);
    return id_list;
  }
  
  private void _gatherIdsHelper(final Node node, final Set id_list, final TreeTraversal tree_traversal)
  {
    // Adds the id if we have one
    if (Node.ELEMENT_NODE == node.getNodeType())
    {
      // Only the no-namespace "id" attribute is read. DOM returns "" when it is absent, so empty
      // ids are skipped.
      final String element_id = ((Element)node).getAttributeNS(null, "id");
      if ((element_id != null) &&
          !"".equals(element_id))
      {
        id_list.add(element_id);
      }
    }
    
    // Recurse on children
    for(Node child = tree_traversal.getFirstChild(node);
        child != null;
        child = tree_traversal.getNextSibling(child))
    {
      _gatherIdsHelper(child, id_list, tree_traversal);
    }
  }
  private final XmlContext _viewXmlContext;
  private final Context _ideContext;
  private TransactionToken _transactionToken;
  
  private static final Logger _LOGGER = 
    Logger.getLogger(JDevDesignTimeContext.class.getName());
  
  public static final String ADFM_JSP_BINDING_FILTER_NAME=  "adfBindings";
  public static final String ADFM_JSP_BINDING_FILTER_CLASS= "oracle.adf.model.servlet.ADFBindingFilter";
}
