package oracle.adfdtinternal.view.faces.region;

import java.util.EventListener;

/**
 * Listener for region registry change notification.
 */
public interface RegionRegistryListener extends EventListener
{
  /**
   * Called after the registry's region info list has been rebuilt.
   */
  public void regionInfoCollectionChanged(RegionRegistryChangeEvent rrce);
}
