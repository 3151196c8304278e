// Stand-in for the host IDE: the event of leaving a wizard page; cancelling it keeps the user on the page.
package oracle.bali.ewt.wizard;

import java.util.EventObject;

import oracle.bali.ewt.event.Cancelable;

public class WizardEvent
  extends EventObject
  implements Cancelable
{
  private boolean _canceled;

  public WizardEvent(WizardPage page)
  {
    super(page);
  }

  public void cancel()
  {
    _canceled = true;
  }

  public boolean isCanceled()
  {
    return _canceled;
  }
}
