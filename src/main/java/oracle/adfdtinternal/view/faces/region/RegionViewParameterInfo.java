/*
 * Immutable holder for one region view parameter: its name, type class, default value and required
 * flag, as RegionUtils reads them from, or writes them to, a region component's attributes.
 */
package oracle.adfdtinternal.view.faces.region;

/**
 * This is the view parameter data holder, used by RegionInfo.
 *   
 *
 * @see RegionInfo
 */
public class RegionViewParameterInfo {
  private final String _name;
  private final String _type;
  private final String _defaultValue;
  private final boolean _required;

  public RegionViewParameterInfo(String name, String type, String defaultValue, boolean required)
  {
    super();
    _name = name;
    _type = type;
    _defaultValue = defaultValue;
    _required = required;
  }

  public String getName()
  {
    return _name;
  }

  public String getType()
  {
    return _type;
  }

  public String getDefaultValue()
  {
    return _defaultValue;
  }

  public boolean getRequired()
  {
    return _required;
  }
}
