// Stand-in for the host IDE: told when a JSF configuration changes.
package oracle.jdeveloper.faces.model;

public interface FacesConfigListener
{
  /** A transaction on the configuration was committed. */
  void facesConfigChanged(FacesConfigEvent event);

  /** The configuration is no longer valid (its transaction was rolled back and it was reloaded). */
  void facesConfigDestroyed(FacesConfigEvent event);
}
