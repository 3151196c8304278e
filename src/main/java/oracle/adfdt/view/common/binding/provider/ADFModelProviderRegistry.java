package oracle.adfdt.view.common.binding.provider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The model provider factories known to the view integration, in the order
 * they were registered.
 */
public final class ADFModelProviderRegistry
{
  private ADFModelProviderRegistry()
  {
  }

  /**
   * Adds a factory. A factory already registered is not added twice.
   */
  public static void registerModelProviderFactory(ADFModelProviderFactory factory)
  {
    if (factory == null)
      throw new IllegalArgumentException("factory is null");

    synchronized (_FACTORIES)
    {
      if (!_FACTORIES.contains(factory))
        _FACTORIES.add(factory);
    }
  }

  /**
   * Iterates over the registered factories in registration order. The
   * iterator walks a copy, so registering meanwhile does not disturb it.
   */
  public static Iterator getModelProviderFactories()
  {
    synchronized (_FACTORIES)
    {
      return new ArrayList(_FACTORIES).iterator();
    }
  }

  private static final List _FACTORIES = new ArrayList();
}
