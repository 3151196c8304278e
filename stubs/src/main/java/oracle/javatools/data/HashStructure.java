// Stand-in for the host IDE: a tree of named settings kept in memory.
package oracle.javatools.data;

import java.util.LinkedHashMap;
import java.util.Map;

public class HashStructure
{
  private final Map<String, Object> _values = new LinkedHashMap<String, Object>();

  public synchronized boolean getBoolean(String key, boolean defaultValue)
  {
    Object value = _values.get(key);
    return (value instanceof Boolean) ? (Boolean)value : defaultValue;
  }

  public synchronized void putBoolean(String key, boolean value)
  {
    _values.put(key, value);
  }

  public synchronized String getString(String key, String defaultValue)
  {
    Object value = _values.get(key);
    return (value instanceof String) ? (String)value : defaultValue;
  }

  /** The nested structure under the key, made empty if absent. */
  public synchronized HashStructure getOrCreateHashStructure(String key)
  {
    Object value = _values.get(key);
    if (!(value instanceof HashStructure))
      _values.put(key, value = new HashStructure());
    return (HashStructure)value;
  }
}
