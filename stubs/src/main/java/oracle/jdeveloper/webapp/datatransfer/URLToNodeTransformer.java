// Stand-in for the host IDE: turns a file dropped on a web page into the node inserted for it.
package oracle.jdeveloper.webapp.datatransfer;

import java.net.URL;

import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.model.AbstractModel;

import org.w3c.dom.Node;

public abstract class URLToNodeTransformer
{
  /** The node for the URL (not yet inserted), or null. */
  public abstract Node transform(URL url, AbstractModel model, DomPosition position);

  public abstract boolean canTransform(URL url, AbstractModel model, DomPosition position);

  /** Among the transformers that can take a URL, the highest rank is used. */
  public abstract float getSuitabilityRank();
}
