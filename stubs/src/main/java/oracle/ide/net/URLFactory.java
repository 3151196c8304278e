// Stand-in for the host IDE: builds URLs.
package oracle.ide.net;

import java.net.MalformedURLException;
import java.net.URL;

public final class URLFactory
{
  private URLFactory()
  {
  }

  /**
   * The URL of the relative path under the base folder (a leading '/' of the path is taken as
   * relative to the folder too), or null when no URL can be made.
   */
  public static URL newURL(URL base, String relative)
  {
    String rel = relative;
    while (rel.startsWith("/"))
      rel = rel.substring(1);
    String folder = base.toExternalForm();
    if (!folder.endsWith("/"))
      folder = folder + "/";
    try
    {
      return new URL(new URL(folder), rel);
    }
    catch (MalformedURLException e)
    {
      return null;
    }
  }
}
