// Stand-in for the host IDE: a lifecycle element of a JSF configuration.
package oracle.jdeveloper.faces.model.lifecycle;

import java.util.List;

public interface LifeCycle
{
  /** The phase-listener class names, a live list of Strings. */
  List getPhaseListeners();
}
