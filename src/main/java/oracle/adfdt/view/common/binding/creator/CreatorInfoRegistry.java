package oracle.adfdt.view.common.binding.creator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The creator configuration factories known to the view integration, in the
 * order they were registered. Creation contexts built before a registration
 * are rebuilt when next asked for.
 */
public final class CreatorInfoRegistry
{
  private CreatorInfoRegistry()
  {
  }

  /**
   * Adds a factory. A factory already registered is not added twice.
   */
  public static void registerCreatorInfoConfigurationFactory(CreatorInfoConfigurationFactory factory)
  {
    if (factory == null)
      throw new IllegalArgumentException("factory is null");

    synchronized (_FACTORIES)
    {
      if (!_FACTORIES.contains(factory))
      {
        _FACTORIES.add(factory);
        _version++;
      }
    }
  }

  /**
   * Returns a copy of the registered factories, in registration order.
   */
  public static List getCreatorInfoConfigurationFactories()
  {
    synchronized (_FACTORIES)
    {
      return Collections.unmodifiableList(new ArrayList(_FACTORIES));
    }
  }

  /**
   * A number that changes whenever a factory is registered.
   */
  static int getVersion()
  {
    synchronized (_FACTORIES)
    {
      return _version;
    }
  }

  private static final List _FACTORIES = new ArrayList();
  private static int _version;
}
