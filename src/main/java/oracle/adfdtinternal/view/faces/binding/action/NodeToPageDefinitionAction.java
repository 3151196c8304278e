package oracle.adfdtinternal.view.faces.binding.action;

import java.awt.event.ActionEvent;
import java.net.URL;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;

import oracle.adf.dt.managers.ApplicationManager;
import oracle.adf.dt.managers.PageDefinitionManager;
import oracle.adf.dt.objects.JUDTApplication;
import oracle.adf.dt.objects.JUDTBaseBindingContainer;
import oracle.adf.dt.objects.JUDTPageDefinitionUsage;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.adfdtinternal.view.faces.addin.FacesDesignTimeContext;
import oracle.adfdtinternal.view.faces.binding.resource.ADFFacesBindingResources;
import oracle.bali.ewt.graphics.ImageUtils;
import oracle.bali.share.nls.StringUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controls.ToggleAction;
import oracle.ide.editor.EditorUtil;
import oracle.ide.model.Project;
import oracle.javatools.dialogs.MessageDialog;

/**
 * Action to create a page definition mapping to a page and displays the
 * page definition file in the editor of JDeveloper.
 */
public class NodeToPageDefinitionAction
  extends ToggleAction
{
  /**
   * Creates the action for the given IDE context.
   * @param ideContext
   */
  public NodeToPageDefinitionAction(Context ideContext)
  {
    // Name and icon are passed as null and set through putValue below.
    super(null, null);

    /* Find the menu item string for this action.
     */
    String menuItemString =
      ADFFacesBindingResources.getResource("ACTION_GOTO_PAGEDEF_TITLE");

    /* Set the context menu attributes
     */
    putValue(Action.NAME, StringUtils.stripMnemonic(menuItemString));

    putValue("show-in-context-menu", Boolean.TRUE.toString()); /* $NON-NLS-1$*/

    putValue("MnemonicKey", /* $NON-NLS-1$*/
             IntegerUtils.getInteger(
               StringUtils.getMnemonicKeyCode(menuItemString)));

    putValue(Action.SMALL_ICON, _NODEPD_ICON);

    _ideContext = ideContext;
  }

  /**
   * Invoked to either create the new page definition mapping or to
   * activate the page definition if it has been previously created.
   * @param actionEvent
   */
  public void actionPerformed(ActionEvent actionEvent)
  {
    /* Resolve the page definition mapped to this page.
     */
    Project project = getIdeContext().getProject();

    // _container caches the page definition for this action instance. Once it is found or created,
    // later invocations open it directly without lookup or prompting.
    if (_container == null)
    {
      JUDTPageDefinitionUsage pageDef = findPageDefinitionUsage();

      if (pageDef != null)
        _container = pageDef.getPageDefinition(project);
      else
      {
        // Declining the prompt returns without creating anything, and _container stays null so the
        // next invocation asks again.
        if (!MessageDialog.optionalConfirm(MESSAGE_ID,
                                           Ide.getMainWindow(),
                                           ADFFacesBindingResources.getResource("ACTION_GOTO_PAGEDEF_MSG_TEXT"), /* $NON-NLS-1$*/
                                           ADFFacesBindingResources.getResource("ACTION_GOTO_PAGEDEF_MSG_TITLE"), /* $NON-NLS-1$*/
                                           "f1_adf_pagedefinition_html")) /* $NON-NLS-1$*/
          return;

        // The ADF model environment is set up before createNewContainer creates the application,
        // usage and mappings.
        setupEnvironment();

        _container = createNewContainer();
      }
    }

    EditorUtil.openDefaultEditorInFrame(_container.getNode());
  }

  /**
   * Return the page definition mapping, if any, for the page in the node context.
   * @return the page definition mapping, if any, for the page in the context.
   */
  protected JUDTPageDefinitionUsage findPageDefinitionUsage()
  {
    // Returns null when the project has no CPX application or the page's web-context path has no
    // page map entry.
    Project project = getIdeContext().getProject();

    URL url = getIdeContext().getNode().getURL();

    JUDTApplication application = ADFBindingUtils.findCpxApplication(project);

    if (application == null)
      return null;

    // The page map is keyed by the path relative to the web context, not the file URL.
    // createNewContainer normalizes the URL the same way.
    String appUrlPath =
      ADFBindingUtils.normalizeNodeUrlToWebContextPath(project, url);

    String pageUsageId = application.findPageMapEntry(appUrlPath);

    if (pageUsageId != null)
      return application.getBindingContainerReference(pageUsageId);

    return null;
  }

  /**
   * Delegate to the FacesDesignTimeContext to setup the environment for
   * working with the ADFM.
   */
  protected void setupEnvironment()
  {
    FacesDesignTimeContext fctx=new FacesDesignTimeContext(getIdeContext());

    fctx.setupEnvironmentForView();
  }

  /**
   * Create and return a new container mapped to the page in this node.
   * @return A new binding container mapped to the page.
   */
  protected JUDTBaseBindingContainer createNewContainer()
  {
    Project project = getIdeContext().getProject();

    URL url = getIdeContext().getNode().getURL();

    // Unlike findPageDefinitionUsage, this creates the application and the page definition usage
    // when they are missing.
    JUDTApplication application = ApplicationManager.findOrCreateApplication(project);

    JUDTPageDefinitionUsage pageDef =
      PageDefinitionManager.findOrCreatePageDefinitionUsage(application, project, url);

    String appUrlPath =
      ADFBindingUtils.normalizeNodeUrlToWebContextPath(project, url);

    // The mappings use the same normalized path that findPageDefinitionUsage looks up.
    ADFBindingUtils.setupPageDefinitionMappingsFromPath(pageDef,
                                                        application,
                                                        appUrlPath);

    return pageDef.getPageDefinition(project);
  }

  protected Context getIdeContext()
  {
    return _ideContext;
  }

  /* Instance variables.
   */
  private final Context _ideContext;

  private JUDTBaseBindingContainer _container;

  private static final Icon _NODEPD_ICON;

  /**
   * Identifier passed to optionalConfirm for the create-page-definition prompt.
   */
  private static final String MESSAGE_ID = "node_to_pagedef_action"; /* $NON-NLS-1$*/

  static {
    _NODEPD_ICON =
      new ImageIcon(ImageUtils.getImageResource(NodeToPageDefinitionAction.class,
                              "/oracle/adfdtinternal/view/faces/binding/resource/icon/goto_pagedef.png")); /* $NON-NLS-1$*/
  }

}
