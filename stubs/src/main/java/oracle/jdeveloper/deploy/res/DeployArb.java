// Stand-in for the host IDE: the icons of the deployment pages, by index (blank placeholders here).
package oracle.jdeveloper.deploy.res;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class DeployArb
{
  private DeployArb()
  {
  }

  public static Icon getIcon(int index)
  {
    return new ImageIcon(new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB), "deploy-icon-" + index);
  }
}
