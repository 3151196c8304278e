// Stand-in for the host IDE: checks a wizard page before the user leaves it (Next or Finish); cancels the event to stay.
package oracle.bali.ewt.wizard;

import java.util.EventListener;

public interface WizardValidateListener
  extends EventListener
{
  void wizardValidatePage(WizardEvent event);
}
