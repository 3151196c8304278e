package oracle.adfdtinternal.view.faces.region.wizard;

import java.awt.Frame;
import java.beans.PropertyVetoException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;

import oracle.adf.dt.objects.JUDTApplication;
import oracle.adf.dt.objects.JUDTBaseBindingContainer;
import oracle.adf.dt.objects.JUDTCtrlParameter;
import oracle.adf.dt.objects.JUDTPageDefinitionUsage;
import oracle.adfdt.transaction.FetchingTask;
import oracle.adfdt.transaction.Task;
import oracle.adfdtinternal.view.faces.region.RegionModelParameterInfo;
import oracle.adfdtinternal.view.faces.region.RegionUtils;
import oracle.bali.ewt.event.Cancelable;
import oracle.bali.ewt.util.WindowUtils;
import oracle.bali.ewt.wizard.BaseWizard;
import oracle.bali.ewt.wizard.ReentrantWizard;
import oracle.bali.ewt.wizard.WizardDialog;
import oracle.bali.ewt.wizard.WizardEvent;
import oracle.bali.ewt.wizard.WizardPage;
import oracle.bali.ewt.wizard.WizardValidateListener;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.util.NodeCustomizer;
import oracle.ide.Context;
import oracle.ide.dialogs.MessageDialog;
import oracle.ide.model.Project;
import oracle.jdeveloper.faces.model.FacesConfig;
import oracle.jdeveloper.faces.model.component.Component;
import oracle.jdevimpl.webapp.faces.config.FacesConfigNode;

import org.w3c.dom.Node;

/**
 * RegionParameterCustomizer allows editing the view parameters of a
 * region definition component and, when a page definition exists,
 * its model parameters.
 */
public class RegionParameterCustomizer
  implements NodeCustomizer {

  /**
   * Sets up the wizard page to edit parameter pairs used for region
   * @param xmlContext
   * @param node
   * @param xmlKey
   * @return true if the dialog was finished
   */
  public boolean customizeNode(XmlContext xmlContext, Node node, XmlKey xmlKey) {
    // Relies on isNodeCustomizable having already run for this node, because that call fills the
    // config, component and view parameter fields used below. The context must be a
    // JDevXmlContext.
    JDevXmlContext jdevContext = (JDevXmlContext)xmlContext;
    Context context = jdevContext.createContext();
    Project project = context.getProject();
    URL regionUrl = context.getNode().getURL();
    BaseWizard baseWizard = new ReentrantWizard();

    // A new panel is created on each call, and the validator reads it through this field.
    _regionParamPanel = new SharedRegionParameterPanel( context, false);
    //populate in the information we harvested from the project
    _regionParamPanel.setViewParameters(_viewParams);

    /*
       If cpx exists for this jspx, set the parameters accordingly
       If so, hook up the model panel as well and add it to the list
    */
    boolean shouldAlsoEditModel = false;
    // Model parameters can be edited only when a cpx application exists and maps the normalized
    // region URL to a page definition usage. In every other case the model table is disabled.
    JUDTApplication cpxApp = RegionUtils.findCpxApplication(project);
    JUDTBaseBindingContainer pagedef = null;
    if (cpxApp != null) {
      //for real bindings content, use the PageDefinition
      JUDTPageDefinitionUsage pgDefUsage;
      pgDefUsage = RegionUtils.getPageDefinitionUsageFromJspPath(cpxApp,
                                                                 RegionUtils.normalizeRegionDefinitionUrl(project, regionUrl));
      if (pgDefUsage != null) {
        shouldAlsoEditModel = true;
        pagedef = pgDefUsage.getPageDefinition(project);

        //do readlock
        Collection modelParams = null;

        final JUDTBaseBindingContainer finalBindingContainer = pagedef;
        // The page definition's parameters are read under its transaction manager's read lock.
        FetchingTask pd_fetch = new FetchingTask() {
          public Object run() {
            return finalBindingContainer.getParameters();
          }

        };

        modelParams = (Collection)pagedef.getTransactionManager().fetchUnderReadLock(pd_fetch);
        if (modelParams != null) {
          // populate the model parameters
          Collection modelParamInfos = new ArrayList();

          for (Iterator iter = modelParams.iterator(); iter.hasNext(); ) {
            JUDTCtrlParameter judtCtrlParameter = (JUDTCtrlParameter)iter.next();
            modelParamInfos.add(new RegionModelParameterInfo(judtCtrlParameter.getId(),
                                                             judtCtrlParameter.getExpression(),
                                                             judtCtrlParameter.isReadOnly(),
                                                             judtCtrlParameter.getOptionFlag()));
          }
          // An empty parameter list leaves the new panel's model table untouched.
          if (!modelParamInfos.isEmpty()) {
            _regionParamPanel.setModelParameters(modelParamInfos);
          }
        }
      }
    }
    _regionParamPanel.updateModelParametersEnabledStatus(shouldAlsoEditModel);

    String title = RegionWizard.getResource("PARAM_CUSTOMIZER_TITLE");
    String label = RegionWizard.getResource("PARAM_CUSTOMIZER_TAB_TITLE");

    WizardPage page = new WizardPage(_regionParamPanel, label);
    // The validator cancels the page change while any row is invalid. That is why the veto catch
    // below only logs instead of reporting to the user.
    page.addWizardValidateListener(new RegionParameterWizardValidator(shouldAlsoEditModel));
    baseWizard.addPage(page);

    Frame owner = _getTopMostFrame(jdevContext);
    WizardDialog wizDialog = new WizardDialog(baseWizard, owner);
    wizDialog.setWizardTitle(title);
    wizDialog.setFinishPageIncluded(true);
    boolean succeeded = wizDialog.runDialog();
    if (succeeded) {
      try {
        Collection viewParameters = _regionParamPanel.getViewParameters();

        // View parameters are written inside the faces config transaction. Any Throwable rolls it
        // back and is logged, while ThreadDeath is rethrown after the rollback. The model update
        // below runs even when this one fails.
        _regionConfig.startTransaction("add view parameters");

        try {

          XmlContext regionXmlContext = _regionConfigNode.getXmlContext(project);
          XmlModel regionConfigModel = regionXmlContext.getModel();

          RegionUtils.setViewParamsToComponent(_regionComp,
                                               regionConfigModel,
                                               viewParameters);
          _regionConfig.commitTransaction();

        } catch (ThreadDeath t) {
          _regionConfig.rollbackTransaction();
          throw t;
        } catch (Throwable e) {
          _regionConfig.rollbackTransaction();
          _LOGGER.log(Level.SEVERE, "error while updating view params", e);
        }

        // Model parameters are committed in a separate page definition transaction, so the two
        // updates do not succeed or fail together.
        if (shouldAlsoEditModel) {
          //getthe model params too
          final Collection newModelParams = _regionParamPanel.getModelParameters();
          if (newModelParams != null) {
            final JUDTBaseBindingContainer finalBindingContainer = pagedef;

            Task updateTask = new Task() {
              public void run() {
                // there were old parameters set via judt earlier so clear
                // out the array
                finalBindingContainer.clearParameters();

                // add the edited parameters
                for (Iterator iterator = newModelParams.iterator(); iterator.hasNext(); ) {
                  RegionModelParameterInfo info = (RegionModelParameterInfo)iterator.next();
                  finalBindingContainer.addParameter(info.getId(), info.getExpression(), info.isReadOnly(),
                                                     info.getOptionFlag());
                }
              }
            };

            pagedef.getTransactionManager().runTaskUnderTransaction("add params", updateTask);

          }
        }
      } catch (PropertyVetoException propertyVetoException) {
        _LOGGER.log(Level.SEVERE, "unexpected property veto exception", propertyVetoException);
      }
    }

    // The dialog is disposed whether it was finished or cancelled. The result reflects only the
    // dialog, not whether saving succeeded.
    wizDialog.dispose();
    // A frame made only to own the dialog, not the one holding the document, goes with it.
    java.awt.Component rootDocComponent = jdevContext.getRootDocumentUIComponent();
    if (rootDocComponent == null || owner != WindowUtils.parentFrame(rootDocComponent)) {
      owner.dispose();
    }
    return succeeded;
  }

  /**
   * Here we check to see that there is a region definition available
   * in the containing document. If there is no definition component
   * available then don't display the node to the customizer
   * @param xmlContext - the xmlcontext for the jspx to edit
   * @param node - the jspx node
   * @param xmlKey - the key of the current node
   * @return - boolean which says whether to display the node to the customizer
   */
  public boolean isNodeCustomizable(XmlContext xmlContext, Node node, XmlKey xmlKey) {
    // Besides answering, this caches the config node, config, region component and view parameters
    // for customizeNode. It returns false when there is no config node, no config, or no view
    // parameters.
    JDevXmlContext jdevContext = (JDevXmlContext)xmlContext;
    Context context = jdevContext.createContext();
    Project project = context.getProject();
    URL regionUrl = context.getNode().getURL();

    //  Find or create the facesconfig and the region definition component

    FacesConfigNode dtNode = RegionUtils.findOrCreateRegionFacesConfigNodeForProject(project);
    if (dtNode == null) {
      return false;
    }
    FacesConfig regionConfig = dtNode.getFacesConfig(project);
    if (regionConfig != null) {
      Component regionDefinitionComponentForDocument =
        RegionUtils.getRegionDefinitionComponentForDocument(regionConfig, project, regionUrl);
      
      Collection viewParams = RegionUtils.getViewParamsFromComponent(regionDefinitionComponentForDocument);
      if (viewParams != null) {
        //prepare to display the node
        _regionConfigNode = dtNode;
        _regionConfig = regionConfig;
        _regionComp = regionDefinitionComponentForDocument;

        _viewParams = viewParams;

      } else {
        return false;
      }
    } else {
      return false;
    }

    return true;
  }

  /**
   * Uses the frame that holds the document's UI as the dialog owner, and a new JFrame when there
   * is none.
   */
  private Frame _getTopMostFrame(JDevXmlContext jdevContext) {
    Frame result;

    // find the top most frame in the source object hierarchy
    java.awt.Component rootDocComponent = jdevContext.getRootDocumentUIComponent();
    if (rootDocComponent != null) {
      result = WindowUtils.parentFrame(rootDocComponent);
      if (result != null)
        return result;
    }

    //otherwise fall back to a new frame
    return new JFrame();
  }

  /*
       Validates the parameters and cancels the page change
       when a validation error has occured.
   */
  protected class RegionParameterWizardValidator
    implements WizardValidateListener {
    private final boolean _checkModel;

    public RegionParameterWizardValidator(boolean check_model) {
      _checkModel = check_model;
    }

    /**
     * The getters are called only for their veto, and their results are discarded. Model rows are
     * checked only when the model table is editable. The event must implement Cancelable for the
     * cast to succeed.
     */
    public void wizardValidatePage(WizardEvent wizardEvent) {
      if (_regionParamPanel != null) {
        try {
          _regionParamPanel.getViewParameters();
          if (_checkModel) {
            _regionParamPanel.getModelParameters();
          }
        } catch (PropertyVetoException e) {
          MessageDialog.error(_regionParamPanel, e.getMessage(),
                              RegionWizard.getResource("SHARED_PARAM_PANEL_INVALID_MSG_TITLE"), null);
          ((Cancelable)wizardEvent).cancel();
        }
      }
    }
  }


  private SharedRegionParameterPanel _regionParamPanel;
  private FacesConfigNode _regionConfigNode;
  private FacesConfig _regionConfig;
  private Component _regionComp;

    
  //store the info Collected during customizerNode and set it on the SharedRegionPanel
  private Collection _viewParams;
  private Collection _modelParams;
  private Logger _LOGGER;

  /**
   * The logger is named after this class.
   */
  private void initLogger() {
    _LOGGER = Logger.getLogger(RegionParameterCustomizer.class.getName());
  }

  public RegionParameterCustomizer() {
    initLogger();
  }
}
