// Stand-in for the host IDE: image loading.
package oracle.ide.util;

import java.awt.Image;

import oracle.bali.ewt.graphics.ImageUtils;

public final class GraphicsUtils
{
  private GraphicsUtils()
  {
  }

  /** The image at the resource name, relative to the class (absolute with '/'); null if absent. */
  public static Image loadFromResource(String name, Class cls)
  {
    return ImageUtils.getImageResource(cls, name);
  }
}
