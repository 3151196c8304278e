// Stand-in for the host IDE: the state of one run of a builder (a gallery wizard that makes a file).
package oracle.jdeveloper.builder;

import oracle.ide.Context;

public abstract class AbstractBuilderModel
{
  protected AbstractBuilderModel(Context context)
  {
  }
}
