// Stand-in for the host IDE: the navigator node of a project's DataBindings.cpx.
package oracle.adf.dt.navigator.nodes;

import oracle.adf.dt.objects.JUDTApplication;

public class CpxNode
{
  private final JUDTApplication _application;

  public CpxNode(JUDTApplication application)
  {
    _application = application;
  }

  /** The binding application the file holds. */
  public JUDTApplication getAppDef()
  {
    return _application;
  }
}
