package oracle.adfdtinternal.view.common.binding.resource;

import java.util.ResourceBundle;

import oracle.bali.share.nls.LocaleUtils;
import oracle.bali.xml.share.FastMessageFormat;
import oracle.ide.Ide;
import oracle.javatools.editor.resource.BundleHelper;

/**
 * Static accessors for the strings in ADFCommonBundle.
 */
public class ADFCommonResources 
{
  
  //
  // Strings
  //

  public static String getResource(String key)
  {
    // The bundle is looked up on every call, in the locale taken from the IDE main window.
    // ResourceBundle.getBundle caches loaded bundles, so repeated calls do not reload the class.
    BundleHelper bundle = 
      new BundleHelper(ResourceBundle.getBundle("oracle.adfdtinternal.view.common.binding.resource.ADFCommonBundle", 
                                                LocaleUtils.getDefaultableLocale(Ide.getMainWindow())));
    return bundle.getString(key);
  }

  /**
   * Retrieve a string from the ADFCommonBundle and replace the
   * substitution-markers with the values in the String array.
   * @param key the ADFCommonBundle key for the message text to
   * retrieve
   * @param args the String array containing values that will
   * override values in the message text
   * @return the message text obtained from the ADFCommonBundle after
   * string substitutions have been made
   */
  public static String getResource(String key, String[] args)
  {
    String base = getResource(key);
    // A null base string is returned as null without formatting.
    if (base == null)
      return null;

    // Markers are replaced from args by index. For example, "Create {0}" with {"Table"} gives
    // "Create Table".
    return FastMessageFormat.formatMessage(base, args);
  }

  /**
   * Retrieve a string from the ADFCommonBundle and replace the
   * substitution-marker with the value in the String.
   * @param key the ADFCommonBundle key for the message text to
   * retrieve
   * @param arg the String containing a value that will override
   * values in the message text
   * @return the message text obtained from the ADFCommonBundle after
   * string substitution has been made.
   */
  public static String getResource(String key, String arg)
  {
    String base = getResource(key);
    if (base == null)
      return null;

    // Single-argument form. For example, "Bind Existing {0}" with "Table" gives "Bind Existing
    // Table".
    return FastMessageFormat.formatMessage(base, arg);
  }
}
