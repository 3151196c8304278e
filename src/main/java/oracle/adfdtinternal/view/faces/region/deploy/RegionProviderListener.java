/*
 * Callback that RegionProvider fires for each registered listener when its region collection
 * changes.
 */
package oracle.adfdtinternal.view.faces.region.deploy;

import java.util.EventListener;

public interface RegionProviderListener extends EventListener {
  public void regionCollectionChanged();
}
