// Stand-in for the host IDE: an ordered path of URLs (folders and archives).
package oracle.ide.net;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class URLPath
{
  private final List<URL> _entries = new ArrayList<URL>();

  public void add(URL url)
  {
    if (!_entries.contains(url))
      _entries.add(url);
  }

  public URL[] getEntries()
  {
    return _entries.toArray(new URL[_entries.size()]);
  }

  public List<URL> asList()
  {
    return Collections.unmodifiableList(_entries);
  }
}
