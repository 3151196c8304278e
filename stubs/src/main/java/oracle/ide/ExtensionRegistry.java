// Stand-in for the host IDE: the registry of installed extensions and their system directories.
package oracle.ide;

import java.net.MalformedURLException;
import java.net.URL;

public final class ExtensionRegistry
{
  private static final ExtensionRegistry _instance = new ExtensionRegistry();

  private ExtensionRegistry()
  {
  }

  public static ExtensionRegistry getOracleRegistry()
  {
    return _instance;
  }

  /**
   * The folder "<id>/" found on the class path, as a URL ending in '/', or null when the
   * extension ships no such folder.
   */
  public URL getSystemDirectory(String extensionId)
  {
    URL url = ExtensionRegistry.class.getClassLoader().getResource(extensionId + "/");
    if (url == null)
      return null;
    String s = url.toExternalForm();
    try
    {
      return s.endsWith("/") ? url : new URL(s + "/");
    }
    catch (MalformedURLException e)
    {
      return url;
    }
  }
}
