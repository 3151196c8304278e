package oracle.adfdtinternal.view.faces.region.wizard;

import java.util.ResourceBundle;

import oracle.bali.share.nls.LocaleUtils;
import oracle.ide.Ide;
import oracle.javatools.editor.resource.BundleHelper;

/**
 * The Create Region wizard. So far it only gives the texts of the region pages.
 */
public class RegionWizard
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
}
