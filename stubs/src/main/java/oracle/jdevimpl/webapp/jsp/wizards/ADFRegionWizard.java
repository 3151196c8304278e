// Stand-in for the host IDE: the wizard that writes a region page; configured by a WizardConfigurator and reported to a WizardCallback.
package oracle.jdevimpl.webapp.jsp.wizards;

import oracle.ide.util.Namespace;
import oracle.jdeveloper.model.JspSourceNode;

public class ADFRegionWizard
{
  /** Adds to the text of the page the wizard writes. */
  public static class WizardConfigurator
  {
    public WizardConfigurator()
    {
    }

    protected void writeAdditionalTemplateText(StringBuffer templateText)
    {
    }
  }

  /** Told of the page once the wizard has written it; the namespace holds the wizard's state. */
  public static class WizardCallback
  {
    public WizardCallback()
    {
    }

    public void nodeCreatedHandler(Namespace namespace, JspSourceNode node)
    {
    }
  }
}
