/*
 * Makes sure a project's faces-config declares the ADF phase listener. It finds or creates the
 * config node, takes the first lifecycle or makes a new one, and adds the listener class name
 * inside a config transaction. It skips the add when a listed listener is already that class or
 * resolves through the project's JavaManager to a subtype of it. Failures are logged rather than
 * thrown, except ThreadDeath.
 */
package oracle.adfdt.view.faces.binding.util;

import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.ide.model.Project;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.jdeveloper.faces.model.FacesConfig;
import oracle.jdeveloper.faces.model.lifecycle.LifeCycle;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdevimpl.webapp.faces.config.FacesConfigNode;

public class ADFDatabindingUtils {
  /**
   * The logger is named after this class.
   */
  private static final Logger _LOGGER =
    Logger.getLogger(ADFDatabindingUtils.class.getName());
  
  /**
   * This name is written into faces-config and is also resolved as a JavaClass for the subtype
   * checks.
   */
  private static final String _ADF_FACES_PHASE_LISTENER_CLASS =
    "oracle.adf.controller.faces.lifecycle.ADFPhaseListener";

  public static void registerADFPhaseListener(Project project) {
    // find or create the faces-config of the project and
    // register the ADF phase listener in it
    FacesConfigNode configNode = FacesConfigNode.findAnyOrCreate(project);
    // If the node or its model is missing, the method logs and returns without changing anything.
    if (configNode == null) {
      _LOGGER.severe("[ADFFacesInteg] Cannot find faces-config node.");
      return;
    } else {
      FacesConfig config = configNode.getFacesConfig(project);
      if (config == null) {
        _LOGGER.severe("[ADFFacesInteg] Cannot find faces-config node.");
        return;
      }
      List lifeCycles = config.getLifeCycles();
      LifeCycle lifeCycle = null;
      boolean isNew = false;
      // Only the first lifecycle is ever used. A new one is not attached to the config until the
      // transaction below.
      if (lifeCycles.isEmpty()) {
        lifeCycle = config.createLifeCycle();
        isNew = true;
      } else {
        lifeCycle = (LifeCycle)lifeCycles.get(0);
      }
      List phaseListeners = lifeCycle.getPhaseListeners();
      // The check runs before the transaction, so no transaction starts when the listener is
      // already present.
      if (!_isADFPhaseListenerRegistered(phaseListeners, project)) {
        config.startTransaction("Adding Faces-ADFm Phase Listener");
        try {
          phaseListeners.add(_ADF_FACES_PHASE_LISTENER_CLASS);
          // The new lifecycle is attached only after its listener is added, inside the same
          // transaction, so a rollback undoes both.
          if (isNew) 
            config.getLifeCycles().add(lifeCycle);
          config.commitTransaction();
        } catch (ThreadDeath th) {
          config.rollbackTransaction();
          throw th;
        } catch (Throwable t) {
          config.rollbackTransaction();
          _LOGGER.log(Level.SEVERE, "[ADFFacesInteg] Could not add ADFm-Faces listener.",t);
        }
      }
    }
  }

  /**
   * Returns true for an exact name match or for a name whose class is assignable to the ADF
   * listener. For example, given [null, "MyListener"] where MyListener extends the ADF listener,
   * null is skipped and the second entry resolves and passes the assignability check, giving true.
   */
  private static boolean _isADFPhaseListenerRegistered(List phaseListenerNames,
                                                       Project project) {
      JavaManager javaMgr = JavaManager.getJavaManager(project);
      // This may be null when the class cannot be resolved in the project, and then only exact
      // name matches count.
      JavaClass adfPhaseListener =
        javaMgr.getClass(_ADF_FACES_PHASE_LISTENER_CLASS);
      Iterator listenerIter = phaseListenerNames.iterator();

      while (listenerIter.hasNext()) {
        String phaseListenerClassName = (String)listenerIter.next();
        // An exact match returns at once, without a class lookup.
        if (_ADF_FACES_PHASE_LISTENER_CLASS.equals(phaseListenerClassName)) 
          return true; 
        /*
         * If we find one that is subtype of the ADF phase listener, then
         * return true. Otherwise continue with the next one.
         */
        if (phaseListenerClassName == null || "".equals(phaseListenerClassName) || 
            //if ADFmPhaseListener class is not available, then no need to check whether listeners are instance of it
            adfPhaseListener == null)
          continue;
            
        JavaClass existingClass = null;
        if (adfPhaseListener != null) {
          existingClass = javaMgr.getClass(phaseListenerClassName);
          // Names that don't resolve to a class, or resolve to one that isn't a subtype, are
          // skipped.
          if (existingClass == null || !adfPhaseListener.isAssignableFrom(existingClass))
            continue;
          return true;
        } 
      }
      return false;
    }
}
