// Stand-in for the host IDE: the pages of a wizard, in order.
package oracle.bali.ewt.wizard;

import java.util.ArrayList;
import java.util.List;

public class BaseWizard
{
  private final List<WizardPage> _pages = new ArrayList<WizardPage>();

  public void addPage(WizardPage page)
  {
    _pages.add(page);
  }

  List<WizardPage> getPages()
  {
    return _pages;
  }
}
