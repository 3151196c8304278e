// Stand-in for the host IDE: a wizard the gallery runs on a context.
package oracle.ide.wizard;

import oracle.ide.Context;

public abstract class Wizard
{
  /** The name the gallery shows. */
  public abstract String getShortLabel();

  public boolean isAvailable(Context context)
  {
    return true;
  }

  /** Runs the wizard; true when it finished. */
  public abstract boolean invoke(Context context);
}
