// Stand-in for the host IDE: image loading.
package oracle.bali.ewt.graphics;

import java.awt.Image;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

public final class ImageUtils
{
  private ImageUtils()
  {
  }

  /** The image at the resource name, relative to the class (absolute with '/'); null if absent. */
  public static Image getImageResource(Class cls, String name)
  {
    URL url = cls.getResource(name);
    if (url == null)
      return null;
    try
    {
      return ImageIO.read(url);
    }
    catch (IOException e)
    {
      return null;
    }
  }
}
