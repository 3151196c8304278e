// Stand-in for the host IDE: the state a business-components wizard works in.
package oracle.jbo.dt.common.wizard;

import oracle.ide.Context;

public class BaseWizardState
{
  private final Context _context;

  public BaseWizardState(Context context)
  {
    _context = context;
  }

  public Context getContext()
  {
    return _context;
  }
}
