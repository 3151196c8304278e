// Stand-in for the host IDE: an extension's handler of "bind or navigate" on a JSF component.
package oracle.jdeveloper.webapp.faces;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.jdevimpl.webapp.faces.config.FacesConfigNode;

import org.w3c.dom.Element;

public abstract class BindOrNavigator
{
  /** Binds the element to code, or navigates to its code; true when this handler did it. */
  public abstract boolean bindOrNavigate(JDevXmlContext context, Element element,
                                         FacesConfigNode configNode);
}
