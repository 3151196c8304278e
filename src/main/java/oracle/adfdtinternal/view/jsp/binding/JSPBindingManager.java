package oracle.adfdtinternal.view.jsp.binding;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Logger;

import oracle.adf.dt.DataControlProjectConfigurer;
import oracle.adf.dt.controls.DataControlTreeNode;
import oracle.adf.dt.dbpanel.BindingCreationCancelledException;
import oracle.adf.dt.dbpanel.DataBindingManager;
import oracle.adf.dt.dbpanel.DbPanelBindingConfigurer;
import oracle.adf.dt.managers.ApplicationManager;
import oracle.adf.dt.objects.JUDTAccessorIterator;
import oracle.adf.dt.objects.JUDTApplication;
import oracle.adf.dt.objects.JUDTBaseBindingContainer;
import oracle.adf.dt.objects.JUDTControlBinding;
import oracle.adf.dt.objects.JUDTCtrlValue;
import oracle.adf.dt.objects.JUDTDataControl;
import oracle.adf.dt.objects.JUDTIteratorBinding;
import oracle.adf.dt.objects.JUDTPageDefinitionUsage;
import oracle.adf.dt.struts.StrutsConfigDbUtils;
import oracle.adf.dt.struts.Utils;
import oracle.adfdt.jdev.JDevDesignTimeContext;
import oracle.adfdt.transaction.Task;
import oracle.adfdt.view.common.binding.creator.CancelCreationException;
import oracle.adfdt.view.common.binding.creator.VelocitySupport;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.adfdt.view.ui.collection.CollectionSummaryPanel;
import oracle.adfdtinternal.view.jsp.binding.collection.ControlCollection;
import oracle.adfdtinternal.view.jsp.binding.collection.JSPCollectionPanelDecorator;
import oracle.adfdtinternal.view.jsp.binding.resource.JSPBindingResource;
import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.bali.xml.dom.DomModel;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.task.FixedNameTransactionTask;
import oracle.bali.xml.model.task.StandardTransactionTask;
import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.OperationDefinition;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.editor.EditorManager;
import oracle.ide.model.Project;
import oracle.jbo.common.JBOClass;
import oracle.jbo.dt.common.ProjectConfigurer;
import oracle.jbo.dt.common.ProjectManager;
import oracle.jbo.dt.common.ProjectState;
import oracle.jbo.dt.common.wizard.BaseWizardState;
import oracle.jdeveloper.model.J2eeSettings;

import org.w3c.dom.Attr;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class JSPBindingManager {
    public static SnippetAndConfigurationTask getSnippetAndConfigurationTask(JDevDesignTimeContext jdevDtContext,
                                                                             final Node node,
                                                                             final DataControlTreeNode treeNode,
                                                                             final Definition definition,
                                                                             final ComponentRegistry compRegistry,
                                                                             final ControlDefinition controlDefinition) {
        XmlContext xmlContext = jdevDtContext.getXmlContext();
        final Context ideContext = jdevDtContext.getIdeContext();

        // Snippet and binding are built now, not when the returned task runs. That includes the
        // page definition lookup and the page map setup, and any selection dialog. A cancelled
        // creation throws CancelCreationException here, so no task is returned.
        final SnippetAndBinding snippetAndBinding =
            _createSnippetAndBinding(jdevDtContext, node, controlDefinition, compRegistry, treeNode, definition,
                                     _getPageDefinitionAndFixUpPageMap(jdevDtContext, ideContext));
        // No binding was created, so there is nothing to insert or configure.
        if (snippetAndBinding == null) {
            return null;
        }

        // Project and page configuration is put off into a transaction task because
        // _runConfigurationTasks must run under the XmlModel transaction. The caller inserts the
        // snippet first and then runs this task.
        FixedNameTransactionTask configurationTask =
            new FixedNameTransactionTask("jsp databinding configuration") {
                @Override
                protected void performTask(AbstractModel abstractModel) throws XmlCommitException {
                    _runConfigurationTasks(jdevDtContext, ideContext, xmlContext, compRegistry, controlDefinition,
                                           snippetAndBinding.getBinding(), treeNode.getDataControl());
                }
            };
        return new SnippetAndConfigurationTask(snippetAndBinding.getSnippet(), configurationTask);
    }

    /**
     * Executes tasks to configure the project/rest of app.
     * These tasks must be executed under a transaction of the XmlModel.
     */
    private static void _runConfigurationTasks(JDevDesignTimeContext jdevDtContext,
                                               Context ideContext,
                                               XmlContext xmlContext,
                                               ComponentRegistry compRegistry,
                                               ControlDefinition controlDefinition,
                                               JUDTControlBinding newBinding,
                                               JUDTDataControl dataControl) {

        /* modify the docyment to add bindingContainer or struts defaults */
        _configurePage(ideContext, xmlContext, newBinding);

        /* modify the Java API configuration */
        _configureProject(jdevDtContext, ideContext, compRegistry, controlDefinition, newBinding, dataControl);

        /* mark the dt.Application as being "Generic" cient */
        _configureDTApplication(jdevDtContext, ideContext);
        // Runs last, after the page, project and client type steps. Every step works on the same
        // newly created binding.
        _configureDataControl(ideContext, xmlContext, compRegistry, controlDefinition, newBinding);
    }

    private static void _configureDTApplication(JDevDesignTimeContext jdevDtContext,
                                                Context ideContext) {
        final JUDTApplication application = ApplicationManager.getDTApplication(ideContext.getProject());
        Task commitTask =
            new Task() {
                public void run() {
                    application.setClientType("Generic");
                }
            };
        // This change goes through the application's own transaction manager, apart from the XML
        // model transaction the caller holds.
        application.getTransactionManager().runTaskUnderTransaction("setting client type", commitTask);
    }

    private static JUDTBaseBindingContainer _getPageDefinitionAndFixUpPageMap(final JDevDesignTimeContext jdevDtContext,
                                                                              final Context ideContext) {
        final Project project = ideContext.getProject();
        final JUDTApplication app = ApplicationManager.findOrCreateApplication(project);
        JUDTPageDefinitionUsage pgDefUsage =
            JSPBindingDocumentUtils.findOrCreatePageDefinitionUsage(ideContext, app);

        // Struts projects skip the page definition mapping setup.
        if (!ProjectManager.isStrutsProject(project)) {
            ADFBindingUtils.setupPageDefinitionMappings(pgDefUsage, app, ideContext);
        }

        JUDTBaseBindingContainer pageDefinition = pgDefUsage.getPageDefinition(project);
        // getPageDefinition may return null. It is still returned and is then used as the
        // container for binding creation.
        if (pageDefinition != null) {
            // pass the jdevDtContext into the PageDefinition's transaction manager
            pageDefinition.getTransactionManager().initializeWithContext(jdevDtContext);
        }
        return pageDefinition;
    }

    private static void _configureDataControl(Context ideContext, XmlContext xmlContext,
                                              ComponentRegistry compRegistry,
                                              ControlDefinition controlDefinition, JUDTControlBinding newBinding) {
        new BaseWizardState(ideContext);
        ProjectState projectState = new ProjectState(ideContext.getProject());

        // Process the configurer list and call each configurer interface method
        // on the contents
        ArrayList configList = new ArrayList();
        // Registry configurers come first, then those the control definition appends, and they run
        // in that order.
        configList.addAll(compRegistry.getConfigurerClassNames());
        if (controlDefinition != null) {
            controlDefinition.getControlConfigurers(configList);
        }
        new BaseWizardState(ideContext);
        for (int i = 0; i < configList.size(); i++) {

            try {
                // Each entry is a class name, created through its no-arg constructor. A class that
                // fails to load or construct, or a configurer that throws, is printed and skipped,
                // and the remaining configurers still run. Entries that are not
                // DataControlProjectConfigurer are ignored here; _configureProject reads the same
                // list for its own types.
                Object nextObj = JBOClass.forName((String)configList.get(i)).newInstance();
                if (nextObj instanceof DataControlProjectConfigurer) {
                    DataControlProjectConfigurer configurer = (DataControlProjectConfigurer)nextObj;
                    configurer.configureProject(newBinding.getClientDataControl(), ideContext.getProject());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Notifications are sent once, after every configurer, including any that failed.
        projectState.sendChangeNotifications();
    }

    private static void _configureProject(JDevDesignTimeContext jdevDtContext,
                                          Context ideContext,
                                          ComponentRegistry compRegistry,
                                          ControlDefinition controlDefinition,
                                          JUDTControlBinding newBinding,
                                          JUDTDataControl dataControl) {
        new BaseWizardState(ideContext);
        ProjectState projectState = new ProjectState(ideContext.getProject());

        /* set up the environment for the data control */
        jdevDtContext.setupEnvironmentForDataControl(dataControl);

        // Process the configurer list and call each configurer interface method
        // on the contents
        ArrayList configList = new ArrayList();
        // Same ordering as in _configureDataControl: registry configurers first, then
        // control-specific ones.
        configList.addAll(compRegistry.getConfigurerClassNames());
        if (controlDefinition != null) {
            controlDefinition.getControlConfigurers(configList);
        }
        BaseWizardState wizardState = new BaseWizardState(ideContext);

        Project project = ideContext.getProject();
        for (int i = 0; i < configList.size(); i++) {

            try {
                // Load, construction or configurer failures are printed and skipped, so one bad
                // entry does not stop the rest.
                Object nextObj = JBOClass.forName((String)configList.get(i)).newInstance();
                // The if/else means a class implementing both interfaces is handled only as a
                // ProjectConfigurer.
                if (nextObj instanceof ProjectConfigurer) {
                    ProjectConfigurer configurer = (ProjectConfigurer)nextObj;
                    configurer.configureProject(wizardState, project);
                } else if (nextObj instanceof DbPanelBindingConfigurer) {
                    DbPanelBindingConfigurer configurer = (DbPanelBindingConfigurer)nextObj;

                    configurer.configureProject(project, newBinding);
                    // Each DbPanelBindingConfigurer commits its own changes right after
                    // configuring, not once at the end.
                    configurer.commitChanges();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Notifications are sent once, after every configurer, including any that failed.
        projectState.sendChangeNotifications();
    }

    private static void _configurePage(Context context, XmlContext xmlContext, JUDTControlBinding binding) {
        // Struts pages get html:errors, others a binding container reference
        if (JSPBindingDocumentUtils.isStrutsProject(context)) {
            JSPBindingDocumentUtils.addStrutsHtmlErrorsToPage(xmlContext);
        } else {
            JSPBindingDocumentUtils.addBindingContainerReference(xmlContext);
        }
    }


    /**
     * Returns the current editor's file path with the HTML root directory path stripped from the
     * front. With root "/w/public_html/" and file "/w/public_html/pages/a.jsp" the result is
     * "pages/a.jsp". With root "/w/public_html" it is "/pages/a.jsp". A file outside the root
     * comes back unchanged. The current editor is used, not a passed-in context.
     */
    private static String _getDocumentUrl() {
        URL webUrl = EditorManager.getEditorManager().getCurrentEditor().getContext().getNode().getURL();
        J2eeSettings settings =
            J2eeSettings.getInstance(EditorManager.getEditorManager().getCurrentEditor().getContext().getProject());
        URL htmlRootUrl = settings.getHtmlRootDirectory();
        String file = webUrl.getFile();

        if (webUrl.getFile().startsWith(htmlRootUrl.getPath())) {
            file = webUrl.getFile().substring(htmlRootUrl.getPath().length());
        }
        return file;
    }

    /**
     * Method for determining the HTTP path for the Struts Action related
     * to the current page.
     * returns   Action path relative to root of web project, or null if
     * this is not a Struts project or the path cannot be derived
     */
    private static String _getActionPath(JUDTControlBinding newBinding, Context context) {
        if (!JSPBindingDocumentUtils.isStrutsProject(context)) {
            return null;
        }

        URL url = context.getNode().getURL();
        Project project = context.getProject();

        // Start by adding a mapping to the struts-config file for the target
        // action if we have one, adding one if needed

        JSPBindingDocumentUtils.configureStrutsActionFromBinding(project, newBinding);

        try {
            StrutsConfigDbUtils strutsConfigUtils = Utils.getStrutsConfigUtils();
            String path = strutsConfigUtils.getRelatedDataActionPath(project, url);

            return strutsConfigUtils.deriveActionUri(project, path);
        } catch (Exception e) {
            return null;
        }
    }

    private static SnippetAndBinding _createSnippetAndBinding(JDevDesignTimeContext jdevDtContext,
                                                              final Node node,
                                                              ControlDefinition controlDefinition,
                                                              ComponentRegistry compRegistry,
                                                              final DataControlTreeNode treeNode,
                                                              final Definition definition,
                                                              final JUDTBaseBindingContainer container) {

        final Context context = jdevDtContext.getIdeContext();
        // create the bindings
        JUDTControlBinding newBinding;
        final String treeNodeText = controlDefinition.getName();
        String definitionName = ((NamedDefinition)definition).getName();
        String templateText = controlDefinition.getTemplateText();
        boolean bCreateBindingsForAttributes = controlDefinition.createBindingsForAttributes();
        boolean requiresNavigationActions = controlDefinition.requiresNavigationActions();
        boolean useMasterIterator = controlDefinition.useMasterIterator();

        DataBindingManager dbmgr = new DataBindingManager();
        String snippet = null;

        // prepare the variables to back the Velocity template so it can
        // generate the appropriate JSP snippet
        final HashMap velocityArgs = new HashMap();

        // There are three exclusive routes: selection dialog, attribute bindings, or a plain
        // control binding. Only the first two set "BindingSet".
        if (controlDefinition.requiresControlSelectionDialog()) {
            // For this operation collection use case, we must create and display
            // the collection summary panel before we generate the binding and snippet
            // vars to pass to JSP generation

            ArrayList bindingSet = new ArrayList();
            StringBuffer code = new StringBuffer();

            ControlCollection collection =
                new ControlCollection(context, container, compRegistry, treeNode, definition, dbmgr, bindingSet, code);
            JSPCollectionPanelDecorator decorator =
                new JSPCollectionPanelDecorator(collection.getExemplarControlList());

            JEWTDialog collectionSummaryDialog =
                JEWTDialog.createDialog(Ide.getMainWindow(), JSPBindingResource.getResource("JSP_COL_MODLE_TITLE"),
                                        7);
            CollectionSummaryPanel collectionSummaryPanel = new CollectionSummaryPanel(collection, decorator);
            collectionSummaryDialog.setContent(collectionSummaryPanel);
            // Cancel creation if the dialog is dismissed
            if (!collectionSummaryDialog.runDialog()) {
                throw new CancelCreationException();
            } else {
                try {
                    collection.commit();
                } catch (CancelCreationException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            // Only this route may swap the binding type for "DCMethodAction".
            String actualBindingType = _resolveActualBindingType(controlDefinition.getBindingTypeName(), definition);
            velocityArgs.put("BindingSet", bindingSet);
            velocityArgs.put("individualControlCodeSnippet", code.toString());
            try {
                // Binding cancellation is turned into CancelCreationException, so callers see one
                // cancellation type.
                newBinding = dbmgr.createControlBinding(container, actualBindingType, treeNode);
            } catch (BindingCreationCancelledException e) {
                throw new CancelCreationException();
            }
        } else if (bCreateBindingsForAttributes) {
            // Go the more traditional unattended binding route
            ArrayList bindingSet = new ArrayList();
            try {
                newBinding =
                        dbmgr.createControlBinding(container, controlDefinition.getBindingTypeName(),
                                                   bCreateBindingsForAttributes,
                                                   controlDefinition.getAttributeBindingType(),
                                                   bindingSet,
                                                   treeNode);

            } catch (BindingCreationCancelledException e) {
                // Binding cancellation is turned into CancelCreationException, as in the other
                // routes.
                throw new CancelCreationException();
            }

            velocityArgs.put("BindingSet", bindingSet);
        } else {
            try {
                newBinding =
                        dbmgr.createControlBinding(container, controlDefinition.getBindingTypeName(),
                                                   treeNode);
            } catch (BindingCreationCancelledException e) {
                // Binding cancellation is turned into CancelCreationException, as in the other
                // routes.
                throw new CancelCreationException();
            }
        }

        // Navigation action bindings are added whichever route created the binding.
        if (requiresNavigationActions) {
            ArrayList actionBindingSet = new ArrayList();
            dbmgr.createActionBindingsForNode(container, treeNode, newBinding, actionBindingSet);
            velocityArgs.put("ActionBindingSet", actionBindingSet);
        }


        if (newBinding == null) {
            // oops; something went wrong
            return null;
        }

        // assemble the snippet from the results obtained above
        // and the binding produced above
        velocityArgs.put("Binding", newBinding);
        velocityArgs.put("BindingFullName", newBinding.getFullName());
        // The template sees the id with a "bindings." prefix. Id "DeptView1" gives
        // "bindings.DeptView1".
        velocityArgs.put("BindingName", "bindings." + newBinding.getId());
        velocityArgs.put("TreeNodeText", treeNodeText);
        JUDTIteratorBinding itorBinding = newBinding.getIteratorBinding();
        if (itorBinding != null) {
            velocityArgs.put("ItorBindingName", itorBinding.getId());
        }

        // The task writes into velocityArgs, which is final so the anonymous class can capture it.
        final Task bindingCointainerTask =
            new Task() {
                public void run() {
                    velocityArgs.put("bindingContainerName", container.getId());
                }
            };

        // The container id is read under the container's read lock.
        container.getTransactionManager().runTaskUnderReadLock(bindingCointainerTask);

        velocityArgs.put("EventPrefix", "event_");
        // DocumentUrl is always the editor-relative path. TargetDocument matches it for non-Struts
        // pages and for Struts pages that no action relates to.
        velocityArgs.put("DocumentUrl", _getDocumentUrl());
        if (JSPBindingDocumentUtils.isStrutsProject(context)) {
            String strutsUri = _getActionPath(newBinding, context);
            velocityArgs.put("ActionPath", strutsUri);

            final String TMP_PATH_VAR = "TargetDocument";
            // A page that no action relates to (no action path) posts to itself, as outside Struts.
            String defaultPath = (strutsUri != null) ? strutsUri : _getDocumentUrl();
            // Strip any leading '/' before sending to Velocity
            final char slash = '/';
            // For Struts, TargetDocument is the action path with one leading slash removed.
            // "/deptAction.do" becomes "deptAction.do".
            if (defaultPath.charAt(0) == slash) {
                defaultPath = defaultPath.substring(1);
            }

            velocityArgs.put(TMP_PATH_VAR, defaultPath);
        } else {
            velocityArgs.put("TargetDocument", _getDocumentUrl());
        }


        // If we don't want to save any attribute selections additional selections,
        // clear them here
        if (!controlDefinition.saveAttributeSelections() && newBinding instanceof JUDTCtrlValue) {
            JUDTCtrlValue ctrlValueBinding = (JUDTCtrlValue)newBinding;
            ctrlValueBinding.clearAttributeNames();
        }
        // if the contro's iterator binding semantics you specified dictactate
        // that we should use the master iterator binding, rather than
        // the current value bindings detail iter, do so here
        if (useMasterIterator) {
            // The switch to the master iterator happens only when the current iterator is an
            // accessor iterator. Otherwise useMasterIterator has no effect.
            if (newBinding.getIteratorBinding() instanceof JUDTAccessorIterator) {
                JUDTAccessorIterator accIBinding = (JUDTAccessorIterator)newBinding.getIteratorBinding();
                JUDTIteratorBinding masterIterator = accIBinding.getMasterIterator();
                newBinding.setIterBindingName(masterIterator.getId());

                if (newBinding instanceof JUDTCtrlValue) {
                    JUDTCtrlValue cvb = (JUDTCtrlValue)newBinding;
                    // The definition name becomes the attribute read through the master iterator.
                    cvb.addAttrName(definitionName);
                }

            }

        }


        // Templates call these helpers through the "functions" variable.
        velocityArgs.put("functions", new TemplateFunctions(jdevDtContext, node));

        // The template runs only after every argument is set. It may return null, and only a
        // non-null result is trimmed.
        snippet = VelocitySupport.processTemplate(templateText, velocityArgs);

        // trim surrounding whitespace produced by the template
        if (snippet != null) {
            snippet = snippet.trim();
        }

        return new SnippetAndBinding(snippet, newBinding);
    }

    /**
     * Pairs the generated snippet with the binding it refers to, so the configuration task can
     * reach the binding later.
     */
    private final static class SnippetAndBinding {
        private final String _snippet;
        private final JUDTControlBinding _binding;

        public SnippetAndBinding(String snippet, JUDTControlBinding binding) {
            _snippet = snippet;
            _binding = binding;
        }

        public String getSnippet() {
            return _snippet;
        }

        public JUDTControlBinding getBinding() {
            return _binding;
        }
    }

    // An operation definition whose operation id matches the HTML operation
    // id is mapped to the "DCMethodAction" binding type.  Otherwise the
    // type is returned as provided.
    private static String _resolveActualBindingType(String bindingType, Definition definition) {
        // The && short-circuit means the OperationDefinition cast runs only when the definition
        // type check holds. Both conditions are needed for "DCMethodAction".
        boolean isMethodType = Definition.TYPE_OPERATION == definition.getDefinitionType();
        isMethodType = isMethodType && (OperationDefinition.METHOD_OPERATION_ID ==
                                        ((OperationDefinition)definition).getOperationId());

        if (isMethodType) {
            bindingType = "DCMethodAction";
        }

        return bindingType;
    }

    private static final Logger _LOGGER = Logger.getLogger(JSPBindingManager.class.getName());

    public final static class TemplateFunctions {
        private final JDevDesignTimeContext _jdevDtContext;
        private final Project _project;
        private final DomModel _domModel;
        private final Node _containerNode;

        public TemplateFunctions(JDevDesignTimeContext jdevDtContext, Node containerNode) {
            this._jdevDtContext = jdevDtContext;
            this._project = jdevDtContext.getIdeContext().getProject();
            XmlContext xmlContext = jdevDtContext.getXmlContext();
            this._domModel = xmlContext.getModel().getDomModel();
            _containerNode = containerNode;
        }

        /**
         * Parses an XML fragment string and returns its first element as text,
         * or an empty string if there is no such element
         */
        public String parse(String xmlText) {
            final DocumentFragment documentFragment =
                JSPBindingDocumentUtils.parseXmlTemplate(_project, _domModel, _containerNode, xmlText);
            // A null fragment yields "". Only the first child is looked at, so a leading text or
            // comment node gives "" even if an element follows it.
            final Node firstChild = (documentFragment != null) ? documentFragment.getFirstChild() : null;
            // If null node or something other than an element (comment, text, etc)
            // we only care about elements
            if ((firstChild == null) || (Node.ELEMENT_NODE != firstChild.getNodeType())) {
                return "";
            }
            Element elem = (Element)firstChild;
            // The element is prepared against the container only when the container is itself an
            // element. It is then serialised either way.
            if (_containerNode.getNodeType() == Node.ELEMENT_NODE) {
                _jdevDtContext.prepareAppendElement((Element)_containerNode, elem);
            }

            StringBuffer buffer = new StringBuffer();
            _copyElementToBuffer(buffer, elem);
            return buffer.toString();
        }

        /**
         * Writes prefix:localName tags with their attributes, recursing into child elements;
         * attribute values and text are escaped as markup again. Only text and element children
         * are copied; comments, CDATA and processing instructions are dropped. An explicit end tag
         * is always written, so an empty element comes out as "<a></a>".
         */
        private void _copyElementToBuffer(StringBuffer appendBuffer, Element element) {
            // Append opening begin tag:
            // <prefix:localName a="b" c:d="e">
            appendBuffer.append("<");
            String prefix = element.getPrefix();
            // An empty prefix is treated like no prefix, so no stray ':' is written.
            if (prefix != null && !"".equals(prefix)) {
                appendBuffer.append(element.getPrefix());
                appendBuffer.append(":");
            }
            appendBuffer.append(element.getLocalName());
            NamedNodeMap attrs = element.getAttributes();
            for (int i = 0; i < attrs.getLength(); i++) {
                appendBuffer.append(" ");
                Attr attr = (Attr)attrs.item(i);
                prefix = attr.getPrefix();
                if (prefix != null && !"".equals(prefix)) {
                    appendBuffer.append(prefix);
                    appendBuffer.append(":");
                }
                appendBuffer.append(attr.getLocalName());
                appendBuffer.append("=\"");
                appendBuffer.append(attr.getNodeValue().replace("&", "&amp;").replace("<", "&lt;")
                                        .replace("\"", "&quot;"));
                appendBuffer.append("\"");
            }
            appendBuffer.append(">");
            for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (Node.TEXT_NODE == n.getNodeType()) {
                    appendBuffer.append(n.getNodeValue().replace("&", "&amp;").replace("<", "&lt;"));
                } else if (Node.ELEMENT_NODE == n.getNodeType()) {
                    _copyElementToBuffer(appendBuffer, (Element)n);
                }
            }
            appendBuffer.append("</");
            prefix = element.getPrefix();
            if (prefix != null && !"".equals(prefix)) {
                appendBuffer.append(element.getPrefix());
                appendBuffer.append(":");
            }
            appendBuffer.append(element.getLocalName());
            appendBuffer.append(">");
        }
    }

    /**
     * Encapsulates a snippet of code and the task which does any configuration associated with that code.
     * <p/>
     * Once available the snippet should be inserted into the Document, and the configuration task executed.
     */
    public final static class SnippetAndConfigurationTask {
        private final String _snippet;
        private final StandardTransactionTask _configTask;

        public SnippetAndConfigurationTask(final String snippet, final StandardTransactionTask configurationTask) {
            _snippet = snippet;
            _configTask = configurationTask;
        }

        /**
         * Returns the snippet String which should be inserted into the Document and to which the configuration task relates.
         */
        public String getSnippet() {
            return _snippet;
        }

        /**
         * The configuration task which adds elements to the Document and does any other model changes associated with the snippet.
         */
        public StandardTransactionTask getConfigurationTask() {
            return _configTask;
        }
    }
}
