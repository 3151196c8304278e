package oracle.adfdtinternal.view.faces.addin;

import oracle.adfdt.jdev.JDevDesignTimeContext;
import oracle.adfdt.view.faces.binding.util.ADFDatabindingUtils;
import oracle.bali.xml.model.XmlContext;
import oracle.ide.Context;

/**
 * Design time context of a JSF page.
 */
public class FacesDesignTimeContext
  extends JDevDesignTimeContext
{
  /**
   * Creates the context of the page behind the given XML context.
   */
  public FacesDesignTimeContext(XmlContext context)
  {
    super(context);
  }

  /**
   * Creates the context for the given IDE context. Only the members that need no view XML
   * context can be used on it.
   */
  public FacesDesignTimeContext(Context context)
  {
    super(context);
  }

  /**
   * Sets the project up for ADF bound JSF pages: the ADF libraries, the binding filter and CPX
   * parameter in web.xml, and the ADF phase listener in faces-config.xml.
   */
  public void setupEnvironmentForView()
  {
    setupEnvironmentForADFModelController();
    ADFDatabindingUtils.registerADFPhaseListener(getIdeContext().getProject());
  }
}
