package oracle.adfdtinternal.view.jsp.binding.resource;

import java.util.ResourceBundle;

import oracle.bali.share.nls.LocaleUtils;
import oracle.bali.xml.share.FastMessageFormat;
import oracle.ide.Ide;
import oracle.javatools.editor.resource.BundleHelper;

public class JSPBindingResource
{
  public static String getResource(String name)
  {
    // The bundle is looked up on every call, using the main window's locale, so this
    // locale-specific variant is picked when it matches.
    ResourceBundle bundle =
      ResourceBundle.getBundle("oracle.adfdtinternal.view.jsp.binding.resource.JSPBindingBundle",
                               LocaleUtils.getDefaultableLocale(Ide.getMainWindow()));

    return (new BundleHelper(bundle)).getString(name);
  }

  /**
   * Gets the named resource and formats it according to {@link FastMessageFormat} with the 
   * provided args.
   *
   * @param name Resource name.
   * @param args Optional format parameter.
   * @return Resource as a string.
   */
  public static String getResource(String name, String[] args)
  {
    String format = getResource(name);

    // A null format is returned as null instead of being formatted.
    if (format == null)
    {
      return null;
    }
    else
    {
      return FastMessageFormat.formatMessage(format, args);
    }
  }

  /**
   * Gets the named resource and formats it according to {@link FastMessageFormat} with the 
   * provided args.
   *
   * @param name Resource name.
   * @param arg Optional format parameter.
   * @return Resource as a string.
   */
  public static String getResource(String name, String arg)
  {
    // Same as the array form, but for a single argument.
    String format = getResource(name);

    if (format == null)
    {
      return null;
    }
    else
    {
      return FastMessageFormat.formatMessage(format, arg);
    }
  }
}
