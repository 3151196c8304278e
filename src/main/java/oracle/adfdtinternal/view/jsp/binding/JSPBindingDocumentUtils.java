package oracle.adfdtinternal.view.jsp.binding;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import oracle.adf.dt.dbpanel.DbPanelBindingConfigurer;
import oracle.adf.dt.managers.PageDefinitionManager;
import oracle.adf.dt.objects.JUDTApplication;
import oracle.adf.dt.objects.JUDTControlBinding;
import oracle.adf.dt.objects.JUDTPageDefinitionUsage;
import oracle.adf.dt.struts.StrutsConfigDbUtils;
import oracle.adf.dt.struts.Utils;
import oracle.adfdtinternal.view.faces.XMLUtils;
import oracle.bali.xml.dom.DomModel;
import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.dom.position.DomPositionFactory;
import oracle.bali.xml.dom.traversal.TreeTraversal;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.task.FixedNameTransactionTask;
import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.jbo.common.JBOClass;
import oracle.jbo.dt.common.ProjectManager;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdeveloper.webapp.utils.WebDocumentUtil;
import oracle.jdevimpl.webapp.util.WebAppUtils;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Collection of utility methods commonly used during JSP binding editor documents creation and 
 * XML document manipulation. 
 *
 */
public class JSPBindingDocumentUtils {

    /** Map of namespace to tag library mappings for snippets in a web application v2.4 */
    private static final Map _WEBAPP_2_4_SNIPPET_NAMESPACES = new HashMap(7,0.75f);
  
    /** Map of namespace to tag library mappings for snippets in a web application v2.3 */
    private static final Map _WEBAPP_2_3_SNIPPET_NAMESPACES = new HashMap(7,0.75f);
  
    /** Namespace for the Struts html taglib */
    private static final String _STRUTS_HTML_TAGS_NS =
        "http://jakarta.apache.org/struts/tags-html";

    /** Local name of the Struts <errors> tag */
    private static final String _STRUTS_HTML_ERRORS_NAME = "errors";

    /** QName for the <errors> tag in the html taglib */
    private static final QualifiedName _STRUTS_HTML_ERRORS_TAG_QNAME =
        QualifiedName.getQualifiedName(_STRUTS_HTML_TAGS_NS, _STRUTS_HTML_ERRORS_NAME);

    /** ADF Binding Custom Tag namespace */
    private static final String _BC_TAGS_NS =
        "http://xmlns.oracle.com/adf/ui/jsp/adftags";

    /** ADF Binding local name for a custom tag */
    private static final String _BC_TAG_REF_NAME = "pagedefinition";

    /** ADF Binding QName for the <pagedefinition> tag */
    private static final QualifiedName _BC_TAG_REF_QNAME =
        QualifiedName.getQualifiedName(_BC_TAGS_NS, _BC_TAG_REF_NAME);

    static {
      /** Initialize _WEBAPP_2_4_SNIPPET_NAMESPACES */
      Map map = new HashMap(7, 0.75f);
      // The shared prefixes go into a temporary map so both version maps get identical adf, html
      // and graph entries, and only the "c" prefix differs between them.
      map.put("adf", _BC_TAGS_NS);
      map.put("html",_STRUTS_HTML_TAGS_NS);
      map.put("graph", "/webapp/graph.tld");
      _WEBAPP_2_4_SNIPPET_NAMESPACES.putAll(map);
      _WEBAPP_2_4_SNIPPET_NAMESPACES.put("c", "http://java.sun.com/jsp/jstl/core");
    
      /** Initialize _WEBAPP_2_3_SNIPPET_NAMESPACES */
      _WEBAPP_2_3_SNIPPET_NAMESPACES.putAll(map);
      // Pages for web application v2.3 get the older JSTL core URI, while v2.4 pages get the
      // jsp/jstl/core URI.
      _WEBAPP_2_3_SNIPPET_NAMESPACES.put("c", "http://java.sun.com/jstl/core");    
    }
  
  /**
   * Find a JUDTPageDefinitionUsage for the context. Will return null if one is not found.
   * @param context current binding editor context
   * @param application The JUDTApplication to retrieve the JUDTPageDefinitionUsage
   * @return a JUDTPageDefinitionUsage for the context.
   */
  public static JUDTPageDefinitionUsage findPageDefinitionUsage(Context context, JUDTApplication application) {
    
    Project project = context.getProject();
    URL url = context.getNode().getURL();
    JUDTPageDefinitionUsage pageDefUsage = null;

    // Struts pages are keyed by the action URI derived from their related data action, not by the
    // page's file path.
    if (JSPBindingDocumentUtils.isStrutsProject(context)) {
      //get the action path from the data action if this is not an action
      String actionUriPath;
      String actionPackage;
      String dataActionPath;
              
      try {
        StrutsConfigDbUtils utils = Utils.getStrutsConfigUtils();
        dataActionPath = utils.getRelatedDataActionPath(project, url);
        actionUriPath = utils.deriveActionUri(project, dataActionPath);
        actionPackage = utils.deriveActionPackage(project, dataActionPath);      
      } catch (Exception ex) {
        actionUriPath = "/unknown.do";
        actionPackage = "unknown";
      }
    
      pageDefUsage = application.getPageDefinitionUsageForURI(actionUriPath);

    } else {
      String htmlRoot = J2eeSettings.getInstance(project).getHtmlRootDirectory().getPath();
      String urlPath = url.getPath();
      
      // This keeps the page path relative to the HTML root, including its leading slash when the
      // root path ends with '/'. For example, root "/p/public_html/" and URL path
      // "/p/public_html/pages/a.jsp" give start index 0 + 15 - 1 = 14, so the result is
      // "/pages/a.jsp".
      String filePath = urlPath.substring(urlPath.lastIndexOf(htmlRoot)+htmlRoot.length()-1);
      String ref = application.findPageMapEntry(filePath);
      
      // When the page map has no entry for this file, the result stays null.
      if(ref != null){
        pageDefUsage = application.getBindingContainerReference(ref);
      }
    }
    
    return pageDefUsage;      

  }

  /**
   * Find a JUDTPageDefinitionUsage for the context. Will create one if not found.
   * @param context current binding editor context
   * @param application The JUDTApplication to retrieve the JUDTPageDefinitionUsage
   * @return a JUDTPageDefinitionUsage for the context.
   */
  public static JUDTPageDefinitionUsage findOrCreatePageDefinitionUsage(Context context, JUDTApplication application) {

    JUDTPageDefinitionUsage pageDefUsage = null;    
    Project project = context.getProject();
    URL url = context.getNode().getURL();

    if (JSPBindingDocumentUtils.isStrutsProject(context)) {
      //get the action path from the data action if this is not an action
      String actionUriPath;
      String actionPackage;
      String dataActionPath;
              
      try {
        StrutsConfigDbUtils utils = Utils.getStrutsConfigUtils();
        dataActionPath = utils.getRelatedDataActionPath(project, url);
        actionUriPath = utils.deriveActionUri(project, dataActionPath);
        actionPackage = utils.deriveActionPackage(project, dataActionPath);      
      } catch (Exception ex) {
        actionUriPath = "/unknown.do";
        actionPackage = "unknown";
      }
    
      pageDefUsage = PageDefinitionManager.findOrCreatePageDefinitionUsageFromPath(project, actionUriPath, actionPackage);

    } else {
      String htmlRoot = J2eeSettings.getInstance(project).getHtmlRootDirectory().getPath();
      String urlPath = url.getPath();
      
      String filePath = urlPath.substring(urlPath.lastIndexOf(htmlRoot)+htmlRoot.length()-1);
      pageDefUsage = PageDefinitionManager.findOrCreatePageDefinitionUsage(application, context.getProject(), url);
    }
    
    return pageDefUsage;      

  }

    
  /**
   * Parses an XML template string into a DocumentFragment ready to be
   * inserted into a page.
   *
   * @param project the project whose web application version selects the namespace mappings
   * @param model the DomModel used to parse the fragment
   * @param node the node providing the parsing context
   * @param template String containing the xml text to be parsed
   */
  public static DocumentFragment parseXmlTemplate(
                                    Project project,
                                    DomModel model,
                                    Node node,
                                    String template) {
                                    

    Map ns = null;
     
    // 515 identifies a web application v2.3
    if (WebAppUtils.getWebAppVersion(project) == 515) {
      //ensure that the web project's WEBAPP-2.3 namespaces are used to create the ranges
      ns = _WEBAPP_2_3_SNIPPET_NAMESPACES;
    } else {
      //default case use the WEBAPP-2.4 namespace prefix mappings
      ns = _WEBAPP_2_4_SNIPPET_NAMESPACES;
    }
  
    // The prefix map lets prefixes such as "adf:", "html:", "graph:" and "c:" in the template
    // resolve to their namespaces. No other prefixes are mapped here.
    return model.parseFragment(node, ns, template).getDocumentFragment();  
  }
  
  /**
   * Determines whether the context's project is a Struts project.
   * @param context current binding editor context
   * @return true if the project is a Struts project.
   */
  public static boolean isStrutsProject(Context context) {
    return ProjectManager.isStrutsProject(context.getProject());
  }
  
  /**
   * Configures the Struts action in struts-config.xml based on the binding configuration
   * specified in the dialog.
   * @param project the project to configure
   * @param action the control binding representing the Struts action to configure if any
   */
  public static void configureStrutsActionFromBinding(Project project, JUDTControlBinding action) {
    try {
      // The configurer is loaded by name and cast to DbPanelBindingConfigurer. If loading,
      // instantiating or casting fails, the project is left unconfigured.
      DbPanelBindingConfigurer configurer =
          (DbPanelBindingConfigurer) JBOClass.forName
              ("oracle.adfdt.controller.struts.ui.db.StrutsDbPanelBindingConfigurer").newInstance();
      configurer.configureProject(project, action);
      // Changes are committed only after configureProject returns, so a failure during
      // configuration skips the commit.
      configurer.commitChanges();
    } catch (Exception ex) {
        // Every exception ends here and is only printed, so callers get no failure signal.
        ex.printStackTrace();
    }
  }
  
  /**
   * Uses the model's XmlContext to start a transaction and add the <html:errors/> element
   * on the body as required for creating Struts action form enabled pages.
   * @param context The XmlContext of the page 
   */
  public static void addStrutsHtmlErrorsToPage(XmlContext context) {
    new FixedNameTransactionTask("add struts html errors") { //$NON-NLS-1$
      // The task runs only when no html:errors element exists anywhere under the document element,
      // so repeated calls never add a second one.
      protected boolean requiresTask(AbstractModel model) {
        Document htmlDoc = model.getDocument();
        Element navRoot = XMLUtils.findFirstElement(model.getTreeTraversal(), htmlDoc.getDocumentElement(), _STRUTS_HTML_ERRORS_TAG_QNAME);
        if (navRoot == null) return true;
        else return false;
      }
  
      protected void performTask(AbstractModel model) 
        throws XmlCommitException 
      {
              
        Document htmlDoc = model.getDocument();
        TreeTraversal treeTraversal = model.getTreeTraversal();

        // The body tag is matched in the HTML namespace that WebDocumentUtil resolves for this
        // model. A body in any other namespace is not found.
        QualifiedName bodyTagQn =
        QualifiedName.getQualifiedName(WebDocumentUtil.findHtmlNamespace(model,WebDocumentUtil.getDefaultHtmlNamespace(model.getContext())), "body");

        Element body = XMLUtils.findFirstElement(treeTraversal, htmlDoc.getDocumentElement(), bodyTagQn);

        // Without a body, the task aborts with an exception before anything is inserted.
        if (body == null) throw new IllegalStateException("Body element not found on page.");

        Element node = htmlDoc.createElementNS(_STRUTS_HTML_TAGS_NS, _STRUTS_HTML_ERRORS_NAME);
        // This makes html:errors the first child of body.
        model.insertNode(node, getFirstInsidePosition(body));
      }
    }.run(context.getModel());

  }
  
  /**
   * Uses the model's XmlContext to start a transaction and add the <pagedefinition/> element as the
   * first child of the <html> element required to enable the ADF Binding for the page. 
   * @param context The XmlContext of the page 
   */
  public static void addBindingContainerReference(XmlContext context) {
    
    new FixedNameTransactionTask("add binding container reference") {
      // The task runs only when no pagedefinition element exists yet, which keeps the reference
      // single on repeated calls.
      protected boolean requiresTask(AbstractModel model) {
        Document htmlDoc = model.getDocument();
        Element navRoot = XMLUtils.findFirstElement(model.getTreeTraversal(), htmlDoc.getDocumentElement(), _BC_TAG_REF_QNAME);
        if (navRoot == null) return true;
        else return false;
      }
  
      protected void performTask(AbstractModel model) 
        throws XmlCommitException 
      {
              
        Document htmlDoc = model.getDocument();
        TreeTraversal treeTraversal = model.getTreeTraversal();

        QualifiedName htmlTagQn =
                QualifiedName.getQualifiedName(WebDocumentUtil.findHtmlNamespace(model,WebDocumentUtil.getDefaultHtmlNamespace(model.getContext())), "html");

        Element html = XMLUtils.findFirstElement(treeTraversal, htmlDoc.getDocumentElement(), htmlTagQn);
        // Without an html element, the task aborts with an exception before anything is inserted.
        if (html == null) throw new IllegalStateException("Html element not found on page.");

        Element node = htmlDoc.createElementNS(_BC_TAGS_NS, _BC_TAG_REF_NAME);
        // This makes pagedefinition the first child of html.
        model.insertNode(node, getFirstInsidePosition(html));
      }
    }.run(context.getModel());    

  }
  
  /**
   * @return Returns a dom position just before the node's first child, 
   *            or just inside the node if it has no children.
   * @param node the node to find the inside position for.
   */
  public static final DomPosition getFirstInsidePosition(Node node) {

    // Inserting before an existing first child, or inside an empty node, makes the inserted node
    // the first child in both cases.
    Node firstChild = node.getFirstChild();
    
    if (firstChild != null) {
        return DomPositionFactory.before(firstChild);
    }

    return DomPositionFactory.inside(node);
  }
  
}
