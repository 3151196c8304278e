package oracle.adfdt.view.common.binding.creator;

import java.util.Map;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.view.common.binding.provider.ModelProvider;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Binds a component element to a model: writes the model's expressions into
 * the element and builds its bound children. A creator configuration names
 * its binder by class, so implementations need a public no-argument
 * constructor.
 */
public interface Binder
{
  /**
   * Binds the element to the model.
   *
   * @param rootNode   the node the element was created in or dropped on; may
   *                   be null
   * @param root       the element to bind
   * @param properties the creator's properties, with any caller-supplied
   *                   entries (String keys such as "jsf" or "readOnly")
   * @throws CancelCreationException when the binding is given up
   */
  public void bind(ADFDesignTimeContext dtContext,
                   CreationContext creationContext,
                   ModelProvider modelProvider,
                   Node rootNode,
                   Element root,
                   Map properties);

  /**
   * Returns true if an existing element can be bound again by this binder.
   */
  public boolean canRebind(Node rootNode, Element root);
}
