package oracle.adfdt.view.common.binding.creator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.view.common.binding.provider.BindingsType;

/**
 * The creators available to one view, built from the registered creator
 * configuration factories and kept for the life of the view.
 */
public class CreationContext
{
  /**
   * Returns the creation context of the design-time context's view. Contexts
   * over the same view (the same environment context) share one; it is built
   * on first use, and again after a new factory has been registered.
   */
  public static CreationContext getCreationContext(ADFDesignTimeContext dtContext)
  {
    Object environment = dtContext.getEnvironmentContext();
    Object key = (environment != null) ? environment : dtContext;
    int version = CreatorInfoRegistry.getVersion();

    synchronized (_CONTEXTS)
    {
      CreationContext context = (CreationContext)_CONTEXTS.get(key);
      if (context == null || context._registryVersion != version)
      {
        context = new CreationContext(dtContext, version);
        _CONTEXTS.put(key, context);
      }
      return context;
    }
  }

  private CreationContext(ADFDesignTimeContext dtContext, int registryVersion)
  {
    // A later creator with the same name replaces the earlier one, so a
    // factory registered later can override a creator of an earlier one.
    Map byName = new LinkedHashMap();
    Iterator factories = CreatorInfoRegistry.getCreatorInfoConfigurationFactories().iterator();
    while (factories.hasNext())
    {
      CreatorInfoConfigurationFactory factory = (CreatorInfoConfigurationFactory)factories.next();
      Collection infos = factory.createCreatorInfos(dtContext);
      if (infos == null)
        continue;
      for (Iterator i = infos.iterator(); i.hasNext(); )
      {
        CreatorInfo info = (CreatorInfo)i.next();
        byName.remove(info.getName());
        byName.put(info.getName(), info);
      }
    }
    _creatorInfos = Collections.unmodifiableList(new ArrayList(byName.values()));
    _registryVersion = registryVersion;
  }

  /**
   * Returns the creators for the bindings type, in configuration order;
   * empty for null.
   */
  public Collection getCreatorInfos(BindingsType bindingsType)
  {
    if (bindingsType == null)
      return Collections.EMPTY_LIST;

    List result = new ArrayList();
    for (Iterator i = _creatorInfos.iterator(); i.hasNext(); )
    {
      CreatorInfo info = (CreatorInfo)i.next();
      if (bindingsType.getId().equals(info.getBindingsTypeId()))
        result.add(info);
    }
    return result;
  }

  /**
   * Returns the creator with the given name, or null.
   */
  public CreatorInfo getCreatorInfoByName(String name)
  {
    for (Iterator i = _creatorInfos.iterator(); i.hasNext(); )
    {
      CreatorInfo info = (CreatorInfo)i.next();
      if (info.getName().equals(name))
        return info;
    }
    return null;
  }

  // Weak keys: a context goes away with its view. The values do not refer to
  // their keys.
  private static final Map _CONTEXTS = new WeakHashMap();

  private final List _creatorInfos;
  private final int _registryVersion;
}
