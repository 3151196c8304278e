// Stand-in for the host IDE: one page of a wizard: its component, title and validators.
package oracle.bali.ewt.wizard;

import java.awt.Component;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WizardPage
{
  private final Component _content;
  private final String _title;
  private final List<WizardValidateListener> _validators = new CopyOnWriteArrayList<WizardValidateListener>();

  public WizardPage(Component content, String title)
  {
    _content = content;
    _title = title;
  }

  public Component getContent()
  {
    return _content;
  }

  public String getTitle()
  {
    return _title;
  }

  public void addWizardValidateListener(WizardValidateListener listener)
  {
    _validators.add(listener);
  }

  /** Asks the validators; false when one cancelled leaving the page. */
  boolean validatePage()
  {
    WizardEvent event = new WizardEvent(this);
    for (WizardValidateListener l : _validators)
    {
      l.wizardValidatePage(event);
      if (event.isCanceled())
        return false;
    }
    return true;
  }
}
