// Stand-in for the host IDE: reads strings from a resource bundle.
package oracle.javatools.editor.resource;

import java.util.ResourceBundle;

public class BundleHelper
{
  private final ResourceBundle _bundle;

  public BundleHelper(ResourceBundle bundle)
  {
    _bundle = bundle;
  }

  public String getString(String key)
  {
    return _bundle.getString(key);
  }
}
