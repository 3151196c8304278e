/*
 * Holds a region's type, page path and parameters, all set once in the constructor.
 * RegionNodeCreator matches entries on the type.
 */
package oracle.adfdtinternal.view.faces.region;

import java.util.Collection;
import java.util.Collections;

/**
 * Info on a region.
 */
public class RegionInfo
{
  public RegionInfo(String regionType, String regionPath, Collection parameters)
  {
    _regionType = regionType;
    _regionPath = regionPath;
    _parameters = parameters;
  }
  
  public String getRegionType()
  {
    return _regionType;
  }

  public String getRegionPath()
  {
    return _regionPath;
  }

  public Collection getParameters()
  {
    if (_parameters == null)
    {
      // A null collection is reported as the shared empty list, so callers can iterate without
      // checking for null.
      return Collections.EMPTY_LIST;
    }
    return _parameters;
  }

  private final String _regionType;
  private final String _regionPath;
  private final Collection _parameters;
}
