package oracle.adfdtinternal.view.jsp.binding.addin;

import oracle.adf.dt.addins.AdfDtAddin;
import oracle.adfdt.jdev.JDevDesignTimeContext;
import oracle.adfdt.view.common.action.JDevGotoPageDefController;
import oracle.adfdtinternal.view.faces.binding.JDevFacesBindingUtils;
import oracle.adfdtinternal.view.jsp.binding.action.JSPContextualActionProvider;
import oracle.adfdtinternal.view.jsp.binding.action.JSPGotoPageDefHandler;
import oracle.adfdtinternal.view.jsp.binding.action.JSPNodeToPageDefinitionContextMenuListener;
import oracle.adfdtinternal.view.jsp.binding.datatransfer.JSPDatabindingDocFragCreatorPluginFactory;
import oracle.adfdtinternal.view.jsp.binding.datatransfer.JSPOperationFactory;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlContextSetupHook;
import oracle.ide.Addin;
import oracle.ide.controller.ContextMenu;
import oracle.ide.editor.EditorManager;
import oracle.ide.navigator.NavigatorManager;
import oracle.javatools.datatransfer.DataTransferPluginRegistry;
import oracle.jdeveloper.model.JspSourceNode;

/**
 * IDE add-in that wires JSP data binding into the editor: data transfer, drag and drop, operations
 * and contextual actions per JSP document, plus context menus and a Goto PageDef handler.
 */
public class JSPBindingIntegrationAddin implements Addin 
{
    public JSPBindingIntegrationAddin()
    {      
    }
    
    /**
     * Registers a setup hook that runs for each XmlContext, then registers the context menu
     * listeners and the Goto PageDef handler once.
     */
    public void initialize()
    {  
        // Set up the data binding and data transfer integration
        XmlContext.registerSetupHook(new XmlContextSetupHook()
        {
                  public void setup(XmlContext xmlContext)
                  {
                    //avoid enabling the data transfer framework interaction
                    //if the document is not a JSP
                    Object doc = ((JDevXmlContext)xmlContext).getIdeDocument();
                    if (!(doc instanceof JspSourceNode))
                      return;
                    
                    // Documents that support JSF data binding are skipped, so only plain JSP
                    // documents get the registrations below.
                    if (JDevFacesBindingUtils.supportsJSFDatabinding(xmlContext.getSourceModel()))
                        return;
                    
                    DataTransferPluginRegistry    registry = 
                                            xmlContext.getDataTransferPluginRegistry();
                    
                    // The shared ADF plugins are registered first; the JSP factory is added to the
                    // same registry afterwards.
                    AdfDtAddin.registerDataTransferPlugins(registry);
                    
                    JSPDesignTimeContext designTimeContext = 
                                            new JSPDesignTimeContext(xmlContext);
                    
                    // Register a Datatransfer Plugin Factory so that 
                    // drag and drop operations will be enabled in JSP 
                    registry.registerFactory(new JSPDatabindingDocFragCreatorPluginFactory(
                                                          designTimeContext));                    
                     
                    
                    // Register the JSP operation factory
                    xmlContext.getOperationManager().registerOperationFactory(new JSPOperationFactory());
                    
                    // Register a contextual action provider for JSP documents
                    xmlContext.registerGlobalContextualActionProvider(new JSPContextualActionProvider());                    
                  }
              }
        );
                  
                
      // One listener instance is shared by the editor menu and the navigator menu, and both apply
      // only to JspSourceNode.
      JSPNodeToPageDefinitionContextMenuListener nodeContentRightClickListener = 
        new JSPNodeToPageDefinitionContextMenuListener();
       
      ContextMenu menu = EditorManager.getEditorManager().getContextMenu();
      
      menu.addContextMenuListener(nodeContentRightClickListener, JspSourceNode.class);
       
      // Register a context menu in the Application Navigator as well            
      NavigatorManager mgr = NavigatorManager.getApplicationNavigatorManager();
      mgr.addContextMenuListener (nodeContentRightClickListener, 
                                  JspSourceNode.class);            
                  
      // Register the JSP Goto PageDef Handler
      JDevGotoPageDefController.addGotoPageDefHandler(new JSPGotoPageDefHandler());         
    }
    
    /**
     * Design-time context for JSP pages; it adds nothing beyond the JDev context except an empty
     * view setup.
     */
    public class JSPDesignTimeContext extends JDevDesignTimeContext
    {

        /**
         * Sets up a JSP-specific DesignTimeContext instance
         * @param context - XmlContext associated with the JSP
         */
        public JSPDesignTimeContext(XmlContext context)
        {
            super(context);
        }

        /**
         * No view environment setup is needed for JSP pages.
         */
        public void setupEnvironmentForView()
        {
        }
    }
}
