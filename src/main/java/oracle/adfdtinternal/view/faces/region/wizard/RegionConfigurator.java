/*
 * Connects the region wizard to ADFRegionWizard's page generation. RegionWizardConfigurator adds
 * an af:regionDef element to the generated page text. RegionWizardCallback runs once the JSP node
 * exists: it records the library name in web.xml, registers the region in the project metadata,
 * and can build a page definition with model parameters. The callback reads the Context and
 * RegionWizardModel from the namespace under the same keys the wizard panels use, so it relies on
 * those pages having stored the name, parameters and page-definition choice first.
 */
package oracle.adfdtinternal.view.faces.region.wizard;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.logging.Logger;

import oracle.adf.dt.managers.ApplicationManager;
import oracle.adf.dt.managers.PageDefinitionManager;
import oracle.adf.dt.objects.JUDTApplication;
import oracle.adf.dt.objects.JUDTBaseBindingContainer;
import oracle.adf.dt.objects.JUDTPageDefinitionUsage;
import oracle.adfdt.transaction.Task;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.adfdtinternal.view.faces.region.RegionModelParameterInfo;
import oracle.adfdtinternal.view.faces.region.RegionUtils;
import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.ide.util.Namespace;
import oracle.jdeveloper.model.JspSourceNode;
import oracle.jdevimpl.webapp.jsp.wizards.ADFRegionWizard;

public class RegionConfigurator
{
  private static final Logger _LOGGER = Logger.getLogger(RegionConfigurator.class.getName());

  public RegionConfigurator()
  {
  }

  public static class RegionWizardConfigurator extends ADFRegionWizard.WizardConfigurator
  {
    @Override
    protected void writeAdditionalTemplateText(StringBuffer templateText)
    {
      // Appends <af:regionDef var="attributes" /> and a newline after the base template text.
      templateText.append("<");
      templateText.append("af");
      templateText.append(":");
      templateText.append("regionDef");
      templateText.append(" var=\"attributes\" />\n");
    }
  }

  public static class RegionWizardCallback extends ADFRegionWizard.WizardCallback
  {
    @Override
    public void nodeCreatedHandler(Namespace namespace, JspSourceNode jspSourceNode)
    {
      Context ctx = (Context)namespace.get("Context");
      RegionWizardModel wizardModel =
        (RegionWizardModel)namespace.get("region-wizard-model");
      String regionName = wizardModel.getRegionName();
      Collection viewParams = wizardModel.getViewParameters();
      Project project = ctx.getProject();
      // The library name is chosen only for the project's first region; RegionUtils keeps an
      // existing one.
      if (wizardModel.getRegionLibraryName() != null)
      {
        try
        {
          RegionUtils.addRegionLibraryNameInWebXml(project, wizardModel.getRegionLibraryName());
        }
        catch (IOException e)
        {
          throw new RuntimeException("Could not update web.xml", e);
        }
      }
      // Registers the region name with the new page's URL and its view parameters; if this returns
      // false, the callback throws before any page-definition work is done.
      boolean success =
        RegionUtils.addRegionToProjectMetadata(project, regionName, jspSourceNode.getURL(), viewParams);
      if (!success)
      {
        throw new RuntimeException("Could not update region registry");
      }

      // Everything below runs only if the page-definition checkbox was ticked on the naming page.
      if (wizardModel.getCreatePageDefinition())
      {
        final JUDTApplication app = ApplicationManager.findOrCreateApplication(project);
        // find or create the page definition usage for the new page
        final JUDTPageDefinitionUsage pdu =
          PageDefinitionManager.findOrCreatePageDefinitionUsage(app, project, jspSourceNode.getURL());

        // map the page definition to the normalized region definition path
        ADFBindingUtils.setupPageDefinitionMappingsFromPath(pdu,
                                                            app,
                                                            RegionUtils.normalizeRegionDefinitionUrl(project,
                                                                                                     jspSourceNode.getURL()));

        // The page definition is fetched only after the usage's path mappings are set up.
        final JUDTBaseBindingContainer pd = pdu.getPageDefinition(project);
        // now just add the model parameters
        final Collection modelParams = wizardModel.getModelParameters();
        // A null collection skips the transaction entirely; an empty one runs a task that adds
        // nothing.
        if (modelParams != null)
        {
          // Adds one parameter per RegionModelParameterInfo, in iteration order, passing its id,
          // expression, read-only flag and option flag.
          Task task = new Task() {
                public void run()
                {
                  Iterator it = modelParams.iterator();
                  RegionModelParameterInfo mpc = null;
                  while (it.hasNext())
                  {
                      mpc = (RegionModelParameterInfo)it.next();
                      pd.addParameter(mpc.getId(), mpc.getExpression(),
                                      mpc.isReadOnly(), mpc.getOptionFlag());
                  }
                }
          };
          // Runs the additions as a task through the page definition's transaction manager rather
          // than calling addParameter directly.
          pd.getTransactionManager().runTaskUnderTransaction("add region param bindigns",task);          
        }


      }
    }
  }

}
