// Stand-in for the host IDE: the state a business-components wizard works in.
package oracle.jbo.dt.common.wizard;

import oracle.ide.Context;

public class BaseWizardState
{
  public BaseWizardState(Context context)
  {
  }
}
