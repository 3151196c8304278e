// Stand-in for the host IDE: makes deployment profiles.
package oracle.jdeveloper.deploy.dt;

import java.net.URL;

import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;

public final class Deployment
{
  private Deployment()
  {
  }

  /** A new profile of the class (a Node) at the URL; it is written when saved. */
  public static Node newDeploymentProfile(Class profileClass, URL url)
  {
    try
    {
      return NodeFactory.findOrCreate(profileClass, url);
    }
    catch (IllegalAccessException | InstantiationException e)
    {
      throw new IllegalArgumentException("Cannot make a " + profileClass.getName(), e);
    }
  }
}
