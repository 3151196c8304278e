// Stand-in for the host IDE: file operations on file: URLs.
package oracle.ide.net;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;

public final class URLFileSystem
{
  private URLFileSystem()
  {
  }

  public static boolean exists(URL url)
  {
    return url != null && _file(url).exists();
  }

  /** The path of the URL's file in the platform's notation. */
  public static String getPlatformPathName(URL url)
  {
    return _file(url).getPath();
  }

  private static File _file(URL url)
  {
    try
    {
      return new File(url.toURI());
    }
    catch (URISyntaxException | IllegalArgumentException e)
    {
      return new File(url.getPath());
    }
  }
}
