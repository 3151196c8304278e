/*
 * Opens or creates the page definition for a plain JSP page by filling in the steps of the shared
 * node-to-page-definition action. Lookup goes through the project's cpx application and yields
 * null when there is none, while creation finds or creates both the application and the page
 * definition usage before it returns the page definition.
 */
package oracle.adfdtinternal.view.jsp.binding.action;

import oracle.adf.dt.managers.ApplicationManager;
import oracle.adf.dt.objects.JUDTApplication;
import oracle.adf.dt.objects.JUDTBaseBindingContainer;
import oracle.adf.dt.objects.JUDTPageDefinitionUsage;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.adfdtinternal.view.faces.addin.FacesDesignTimeContext;
import oracle.adfdtinternal.view.faces.binding.action.NodeToPageDefinitionAction;
import oracle.adfdtinternal.view.jsp.binding.JSPBindingDocumentUtils;
import oracle.ide.Context;
import oracle.ide.model.Project;

public class JSPNodeToPageDefinitionAction
       extends NodeToPageDefinitionAction {
  public JSPNodeToPageDefinitionAction(Context context) {
    super(context);
  }

  /**
   * A plain JSP page needs the ADF model environment only, not the JSF view's phase listener.
   */
  protected void setupEnvironment() {
    new FacesDesignTimeContext(getIdeContext()).setupEnvironmentForADFModelController();
  }

  protected JUDTPageDefinitionUsage findPageDefinitionUsage() {
    Context ideContext = getIdeContext();
    Project project = ideContext.getProject();
    JUDTApplication app = ADFBindingUtils.findCpxApplication(project);
    // With no cpx application there is no lookup and nothing is created here.
    return app != null ?
           JSPBindingDocumentUtils.findPageDefinitionUsage(ideContext, app) :
           null;
  }

  protected JUDTBaseBindingContainer createNewContainer() {
    Context ideContext = getIdeContext();
    Project project = ideContext.getProject();
    JUDTApplication app =
      ApplicationManager.findOrCreateApplication(project);
    // Because the usage may be new, mappings are set up before the page definition is read from
    // it.
    JUDTPageDefinitionUsage usage =
      JSPBindingDocumentUtils.findOrCreatePageDefinitionUsage(ideContext,
                                                              app);
    ADFBindingUtils.setupPageDefinitionMappings(usage, app, ideContext);

    return usage.getPageDefinition(project);
  }
}
