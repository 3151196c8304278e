package oracle.adfdtinternal.view.faces.region;

import java.util.EventObject;

/**
 * Holds a reference to the region registry.
 */
public class RegionRegistryChangeEvent extends EventObject
{
  /**
   * The registry becomes the event source, which getRegionRegistry returns.
   */
  public RegionRegistryChangeEvent(RegionRegistry r)
  {
    super(r);
  }

  public RegionRegistry getRegionRegistry()
  {
    return (RegionRegistry)this.getSource();
  }
}
