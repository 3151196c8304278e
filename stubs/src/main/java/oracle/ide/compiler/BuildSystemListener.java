// Stand-in for the host IDE: told before and after each build.
package oracle.ide.compiler;

import oracle.ide.Context;

public interface BuildSystemListener
{
  void buildWillStart(Context context) throws BuildSystemVetoException;

  void buildFinished(int compiled, int succeeded, int failed) throws BuildSystemVetoException;
}
