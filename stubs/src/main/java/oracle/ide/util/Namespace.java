// Stand-in for the host IDE: named values shared by the steps of a wizard or dialog.
package oracle.ide.util;

import java.util.HashMap;
import java.util.Map;

public class Namespace
{
  private final Map<String, Object> _values = new HashMap<String, Object>();

  public Object get(String name)
  {
    return _values.get(name);
  }

  public void put(String name, Object value)
  {
    _values.put(name, value);
  }
}
