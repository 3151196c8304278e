package oracle.adfdtinternal.view.faces.region.deploy;

import java.util.Collection;
import java.util.Enumeration;

import oracle.bali.share.event.ListenerManager;
import oracle.ide.model.Project;
import oracle.ide.model.ProjectChangeEvent;

/**
 * Base class for sources of RegionInfo; subclasses announce changes through
 * fireRegionCollectionChangedEvent.
 */
public abstract class RegionProvider {
  private ListenerManager _listenerManager;

  // Collection<RegionInfo>
  abstract public Collection getRegionInfos();

  /**
   * Ensure that all regions provided by this RegionProvider are 
   * deployed if they need to be.
   */
  abstract public void deployRegionsAsNeeded(Project project);

  /**
   * Notifies this RegionProvider that one or more underlying nodes
   * in the Project have changed.  
   */
  public void projectChanged(final ProjectChangeEvent event) {
  }

  /**
   * The listener manager is created here, so listeners can be added right after super() in a
   * subclass constructor.
   */
  public RegionProvider() {
    super();

    initialize();
  }
  
  public void addRegionProviderListener(RegionProviderListener l) {
    _listenerManager.addListener(l);
  }

  public void removeRegionProviderListener(RegionProviderListener l) {
    _listenerManager.removeListener(l);
  }

  /**
   * Every registered listener is called in turn on the calling thread; an exception from one stops
   * the rest.
   */
  protected void fireRegionCollectionChangedEvent() {
    // A null enumeration means no listeners, as for a provider that was replaced.
    Enumeration e = _listenerManager.getListeners();
    
    while (e != null && e.hasMoreElements()) {
      RegionProviderListener l = (RegionProviderListener)e.nextElement();
      l.regionCollectionChanged();
    }    
  }

  private void initialize() {
    _listenerManager = new ListenerManager();
  }
}
