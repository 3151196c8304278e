// Stand-in for the host IDE: a named key-stroke context offering actions to the accelerators.
package oracle.ide.keyboard;

import java.util.Set;

public abstract class XMLKeyStrokeContext
{
  protected XMLKeyStrokeContext(String name)
  {
  }

  /** The actions of this context: the built-in ones, or the others; null when there are none. */
  public abstract Set getAllActions(boolean builtin);
}
