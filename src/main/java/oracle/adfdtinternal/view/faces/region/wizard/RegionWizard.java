package oracle.adfdtinternal.view.faces.region.wizard;

import java.util.ResourceBundle;

import oracle.adfdtinternal.view.faces.region.RegionUtils;
import oracle.bali.share.nls.LocaleUtils;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.panels.TraversableContext;
import oracle.ide.wizard.Wizard;
import oracle.javatools.editor.resource.BundleHelper;
import oracle.jdevimpl.webapp.jsp.wizards.ADFRegionWizard;

/**
 * The Create ADF Faces Region wizard of the gallery. Its pages (region library name, region name,
 * region parameters) fill one RegionWizardModel; the host's region page wizard then writes the
 * page, and RegionConfigurator's callback records the region from that model.
 */
public class RegionWizard extends Wizard
{
  private static final String RESOURCE_BUNDLE_NAME =
    "oracle.adfdtinternal.view.faces.region.resource.ADFFacesRegionBundle";

  public static String getResource(String key)
  {
    BundleHelper helper =
      new BundleHelper(ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME,
                                                LocaleUtils.getDefaultableLocale(Ide.getMainWindow())));
    return helper.getString(key);
  }

  public String getShortLabel()
  {
    return getResource("REGION_WIZ_SHORT_DESC");
  }

  /**
   * A region belongs to a project.
   */
  public boolean isAvailable(Context context)
  {
    return context != null && context.getProject() != null;
  }

  public boolean invoke(Context context)
  {
    // The pages read the model and the IDE context from this state, and the callback reads the
    // same state as its namespace.
    TraversableContext state = new TraversableContext();
    state.put(RegionWizardModel.REGION_WIZARD_MODEL_KEY, new RegionWizardModel());
    state.put("Context", context);

    ADFRegionWizard wizard =
      new ADFRegionWizard(getResource("REGION_WIZ_TITLE"),
                          new RegionConfigurator.RegionWizardConfigurator(),
                          new RegionConfigurator.RegionWizardCallback());
    // The library name is asked for only while the project has none, that is for its first region.
    if (RegionUtils.getRegionLibraryNameFromWebXml(context.getProject()) == null)
    {
      wizard.addPage(getResource("REGION_WIZ_TITLE_CHOOSE_REGION_LIBRARY"), new ChooseRegionLibraryNamePanel());
    }
    wizard.addPage(getResource("REGION_WIZ_TITLE_CHOOSE_REGION_NAME"), new ChooseRegionPanel());
    wizard.addPage(getResource("REGION_WIZ_TITLE_ADD_REGION_PARAMS"), new AddRegionParametersPanel());
    wizard.setFinishText(getResource("REGION_WIZ_FINISH_TEXT") + " " + getResource("REGION_WIZ_FINISH_DESC"));
    return wizard.runWizard(context, state);
  }
}
