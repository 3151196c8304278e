// Stand-in for the host IDE: an event about a JSF configuration.
package oracle.jdeveloper.faces.model;

import java.util.EventObject;

public class FacesConfigEvent extends EventObject
{
  public FacesConfigEvent(FacesConfig source)
  {
    super(source);
  }
}
