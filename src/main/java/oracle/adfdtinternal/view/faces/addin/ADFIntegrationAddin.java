/*
 * Runs once when the IDE loads the addin. initialize registers the ADF pieces with IDE-wide
 * registries: the model provider factories that ADFBindingsPlugin iterates, the declarative
 * creator configuration, and the XmlContext setup hook that wires each JSP editor. It also adds
 * context menu and goto-page-definition handlers, a layout listener, a project settings panel and
 * a bind-or-navigate hook. The second half registers region support: the node type, provider
 * factories, build and project listeners, grammar and metadata sources, a URL transformer, an
 * audit provider, wizards, a node customizer and a property model.
 */
package oracle.adfdtinternal.view.faces.addin;

import oracle.adf.dt.dbpanel.DbPanelPreferredLayoutListener;
import oracle.adfdt.view.common.action.JDevGotoPageDefController;
import oracle.adfdt.view.common.binding.creator.CreatorInfoRegistry;
import oracle.adfdt.view.common.binding.creator.DeclarativeCreatorInfoConfigurationFactory;
import oracle.adfdt.view.common.binding.provider.ADFModelProviderRegistry;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.adfdtinternal.view.faces.binding.action.ADFBindOrNavigator;
import oracle.adfdtinternal.view.faces.binding.action.FacesGotoPageDefHandler;
import oracle.adfdtinternal.view.faces.binding.action.NodeToPageDefinitionContextMenuListener;
import oracle.adfdtinternal.view.faces.binding.provider.ADFCustomFormModelProviderFactory;
import oracle.adfdtinternal.view.faces.binding.provider.ADFCustomTableModelProviderFactory;
import oracle.adfdtinternal.view.faces.binding.provider.DefaultADFModelProviderFactory;
import oracle.adfdtinternal.view.faces.binding.resource.ADFFacesBindingResources;
import oracle.adfdtinternal.view.faces.binding.setting.ADFViewSettingsPanel;
import oracle.adfdtinternal.view.faces.region.RegionDefinitionNode;
import oracle.adfdtinternal.view.faces.region.RegionRegistry;
import oracle.adfdtinternal.view.faces.region.RegionUrlToNodeTransformer;
import oracle.adfdtinternal.view.faces.region.audit.RegionAuditProvider;
import oracle.adfdtinternal.view.faces.region.deploy.RegionBuildListener;
import oracle.adfdtinternal.view.faces.region.deploy.RegionDeploymentProjectListener;
import oracle.adfdtinternal.view.faces.region.grammar.RegionGrammarExtension;
import oracle.adfdtinternal.view.faces.region.metadata.RegionBindingParameterPropertyModel;
import oracle.adfdtinternal.view.faces.region.metadata.RegionMetadataProviderSource;
import oracle.adfdtinternal.view.faces.region.provider.CurrentProjectRegionProviderFactory;
import oracle.adfdtinternal.view.faces.region.provider.PeerProjectRegionProviderFactory;
import oracle.adfdtinternal.view.faces.region.provider.ProjectClasspathRegionProviderFactory;
import oracle.adfdtinternal.view.faces.region.wizard.RegionDeploymentWizard;
import oracle.adfdtinternal.view.faces.region.wizard.RegionParameterCustomizer;
import oracle.adfdtinternal.view.faces.region.wizard.RegionWizard;
import oracle.bali.inspector.PropertyInspector;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlContext;
import oracle.ide.Addin;
import oracle.ide.compiler.BuildSystem;
import oracle.ide.controller.ContextMenu;
import oracle.ide.editor.EditorManager;
import oracle.ide.gallery.Gallery;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.panels.ProjectPropertiesDialog;
import oracle.ide.navigator.NavigatorManager;
import oracle.ide.panels.Navigable;
import oracle.jdeveloper.audit.AuditManager;
import oracle.jdeveloper.jsp.JspLayoutManager;
import oracle.jdeveloper.model.JspSourceNode;
import oracle.jdeveloper.webapp.datatransfer.URLToNodeTransformerRegistry;
import oracle.jdeveloper.webapp.faces.BindOrNavigateManager;
import oracle.jdevimpl.webapp.design.DesignTimeEngine;
import oracle.jdevimpl.webapp.jsp.metadata.JspProjectMetadataRegistry;

import org.w3c.dom.Element;

public class ADFIntegrationAddin implements Addin
{
  public ADFIntegrationAddin()
  {
  }

  public void initialize()
  {
    // These are the factories that ADFBindingsPlugin.handleDataControlInfo walks for every dropped
    // definition.
    ADFModelProviderRegistry.registerModelProviderFactory(new DefaultADFModelProviderFactory());
    ADFModelProviderRegistry.registerModelProviderFactory(new ADFCustomTableModelProviderFactory());
    ADFModelProviderRegistry.registerModelProviderFactory(new ADFCustomFormModelProviderFactory());
    
    // Registers a factory that reads faces_creator_configuration.xml under the
    // "oracle.adfm.dt.faces" name.
    CreatorInfoRegistry.registerCreatorInfoConfigurationFactory(new DeclarativeCreatorInfoConfigurationFactory("oracle.adfm.dt.faces", "faces_creator_configuration.xml"));
    
    // One listener instance serves as the hook for every XML context. Its setup method filters out
    // non-JSP pages itself.
    XmlContext.registerSetupHook(new ADFBindingXmlContextListener());
    
    // A single listener instance is shared by both the editor and navigator context menus.
    NodeToPageDefinitionContextMenuListener      menuListener = new NodeToPageDefinitionContextMenuListener();

    ContextMenu contextMenu = EditorManager.getEditorManager().getContextMenu();
    contextMenu.addContextMenuListener(menuListener
                                       ,
                                       JspSourceNode.class);

    // Both menus register for the same class.
    NavigatorManager.getApplicationNavigatorManager()
                .addContextMenuListener(menuListener, JspSourceNode.class);

    JDevGotoPageDefController.addGotoPageDefHandler(new FacesGotoPageDefHandler());    
    // The handler is added first, then the keystroke context is installed on the controller's
    // shared instance.
    JDevGotoPageDefController.getInstance().installKeyStrokeContext();
    
    // Tells the design-time engine to skip the filter named "adfBindings".
    DesignTimeEngine.getInstance().ignoreFilterByName("adfBindings");
    
    JspLayoutManager.getInstance().addLayoutListener( new DbPanelPreferredLayoutListener());
    
    // The panel title comes from the resource bundle, so it follows the IDE locale.
    String panelName = ADFFacesBindingResources.getResource(
            "ADF_VIEW_SETTINGS_PANEL_TITLE");
    // The panel appears in the project properties dialog, where the project setting read by
    // JSFCreatorInfoFilter is configured.
    ProjectPropertiesDialog.addPanel(
      new Navigable( panelName, ADFViewSettingsPanel.class)
      );

    
    BindOrNavigateManager.getBindOrNavigateManager().addBindOrNavigator(new ADFBindOrNavigator());

    // Region parts. The provider factories come first: a region registry takes its providers from
    // the factories registered when it is made.
    NodeFactory.registerFileName("region-metadata.xml", RegionDefinitionNode.class);
    RegionRegistry.registerRegionProviderFactory(new CurrentProjectRegionProviderFactory());
    RegionRegistry.registerRegionProviderFactory(new PeerProjectRegionProviderFactory());
    RegionRegistry.registerRegionProviderFactory(new ProjectClasspathRegionProviderFactory());
    BuildSystem.getInstance().addBuildSystemListener(new RegionBuildListener());
    Project.addProjectChangeListener("region-deployment-listener", new RegionDeploymentProjectListener());
    // A constructor reference, so each time the factory is invoked it builds a new
    // RegionGrammarExtension.
    JspProjectMetadataRegistry.registerGrammarExtensionFactory(RegionGrammarExtension::new);
    JspProjectMetadataRegistry.registerMetadataProviderSource(new RegionMetadataProviderSource());
    URLToNodeTransformerRegistry.registerTransformer(new RegionUrlToNodeTransformer());
    AuditManager.getAuditManager().addAuditProvider(new RegionAuditProvider());
    Gallery.getGallery().add(new RegionDeploymentWizard());
    Gallery.getGallery().add(new RegionWizard());
    // The customizer applies to regionDef elements in the ADF Faces namespace.
    XmlContext.registerNodeCustomizer(QualifiedName.getQualifiedName("http://xmlns.oracle.com/adf/faces", "regionDef"), new RegionParameterCustomizer());
    // The rows of an af:region are the parameters of the usage its value names.
    PropertyInspector.registerPropertyModel(QualifiedName.getQualifiedName("http://xmlns.oracle.com/adf/faces", "region"),
      (context, node) -> RegionBindingParameterPropertyModel.getModel(JDevXmlContext.createContext((JDevXmlContext)context),
        ADFBindingUtils.getBindingIdFromNodeValue(((Element)node).getAttribute("value"))));
    
  }
}
