// Stand-in for the host IDE: the build system; keeps the build listeners and tells them on each build.
package oracle.ide.compiler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.ide.Context;

public final class BuildSystem
{
  private static final BuildSystem _INSTANCE = new BuildSystem();

  private final List<BuildSystemListener> _listeners = new CopyOnWriteArrayList<BuildSystemListener>();

  private BuildSystem()
  {
  }

  public static BuildSystem getInstance()
  {
    return _INSTANCE;
  }

  public void addBuildSystemListener(BuildSystemListener listener)
  {
    _listeners.add(listener);
  }

  /**
   * The build gesture (Make on the context's project): every listener hears that the build will
   * start, and may veto it (false); then they hear it finished. The stand-in compiles no files.
   */
  public boolean build(Context context)
  {
    try
    {
      for (BuildSystemListener listener : _listeners)
        listener.buildWillStart(context);
      for (BuildSystemListener listener : _listeners)
        listener.buildFinished(0, 0, 0);
      return true;
    }
    catch (BuildSystemVetoException e)
    {
      return false;
    }
  }
}
