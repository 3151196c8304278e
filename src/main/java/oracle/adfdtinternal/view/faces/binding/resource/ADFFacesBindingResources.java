/*
 * Fetches messages from the ADFFacesBindingBundle family in the IDE main window's locale and can
 * fill their placeholders through FastMessageFormat. Both formatting overloads start from the
 * one-argument getResource.
 */
package oracle.adfdtinternal.view.faces.binding.resource;

import java.util.ResourceBundle;

import oracle.bali.share.nls.LocaleUtils;
import oracle.bali.xml.share.FastMessageFormat;
import oracle.ide.Ide;
import oracle.javatools.editor.resource.BundleHelper;

public class ADFFacesBindingResources
{
  private static final String RESOURCE_BUNDLE_NAME =
    "oracle.adfdtinternal.view.faces.binding.resource.ADFFacesBindingBundle";
  
  public static String getResource(String key) 
  {
    // A fresh BundleHelper is built on each call, while ResourceBundle.getBundle caches the bundle
    // itself.
    BundleHelper helper = 
      new BundleHelper(ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME, 
                                                LocaleUtils.getDefaultableLocale(Ide.getMainWindow())));
    return helper.getString(key);
  }   
  
  public static String getResource(String key, String[] parms)
  {
    String messageFormat = getResource(key);
    // A missing message returns null before formatting is attempted.
    if (messageFormat == null)
      return null;
    return FastMessageFormat.formatMessage(messageFormat, parms);
  }
  
  public static String getResource(String key, String parms)
  {
    String messageFormat = getResource(key);
    if (messageFormat == null)
      return null;
    return FastMessageFormat.formatMessage(messageFormat, parms);
  }
}
