// Stand-in for the host IDE: one source of files a packaging group takes in (its type, and a location or null for the project's own output).
package oracle.jdeveloper.deploy.common;

import java.net.URL;

public class Contributor
{
  private final int _type;
  private final URL _url;

  public Contributor(int type, URL url)
  {
    _type = type;
    _url = url;
  }

  public int getType()
  {
    return _type;
  }

  public URL getURL()
  {
    return _url;
  }
}
