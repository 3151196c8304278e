// Stand-in for the host IDE: keeps the URL transformers and uses the best one when a file is dropped on a web page.
package oracle.jdeveloper.webapp.datatransfer;

import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.model.AbstractModel;

import org.w3c.dom.Node;

public final class URLToNodeTransformerRegistry
{
  private static final List<URLToNodeTransformer> _TRANSFORMERS =
    new CopyOnWriteArrayList<URLToNodeTransformer>();

  private URLToNodeTransformerRegistry()
  {
  }

  public static void registerTransformer(URLToNodeTransformer transformer)
  {
    _TRANSFORMERS.add(transformer);
  }

  /**
   * The drop gesture of a file (e.g. from the application navigator) at the position: the best
   * ranked transformer that can take the URL makes the node, which is inserted in one
   * transaction. Returns the inserted node, or null when no transformer took the URL.
   */
  public static Node dropURL(URL url, AbstractModel model, DomPosition position)
  {
    URLToNodeTransformer best = null;
    for (URLToNodeTransformer t : _TRANSFORMERS)
      if ((best == null || t.getSuitabilityRank() > best.getSuitabilityRank()) &&
          t.canTransform(url, model, position))
        best = t;
    if (best == null)
      return null;
    Node node = best.transform(url, model, position);
    if (node == null)
      return null;
    return model.insertNode(node, position);
  }
}
