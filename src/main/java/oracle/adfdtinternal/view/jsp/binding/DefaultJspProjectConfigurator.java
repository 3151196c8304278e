package oracle.adfdtinternal.view.jsp.binding;

import oracle.adf.dt.configurers.HttpProject;

/**
 * Default project configurator for JSP data binding.
 *
 */
public class DefaultJspProjectConfigurator extends HttpProject
{
  /**
   * Adds nothing to HttpProject; this public no-argument constructor is its only member.
   */
  public DefaultJspProjectConfigurator()
  {
  }
}
