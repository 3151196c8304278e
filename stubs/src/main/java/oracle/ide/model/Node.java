// Stand-in for the host IDE: a document of the workspace, one file named by its URL.
package oracle.ide.model;

import java.io.IOException;
import java.net.URL;

public class Node
  implements Element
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

  /** The object the node's content is read into; a plain node has none but itself. */
  public Object getData()
  {
    return this;
  }

  /** Writes the node's content to its file; a plain node keeps nothing in memory. */
  public void save()
    throws IOException
  {
  }

  public String toString()
  {
    return String.valueOf(_url);
  }
}
