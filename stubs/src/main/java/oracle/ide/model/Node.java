// Stand-in for the host IDE: a document of the workspace, one file named by its URL.
package oracle.ide.model;

import java.net.URL;

public class Node
{
  private URL _url;

  public Node()
  {
  }

  public Node(URL url)
  {
    _url = url;
  }

  public URL getURL()
  {
    return _url;
  }

  public void setURL(URL url)
  {
    _url = url;
  }
}
