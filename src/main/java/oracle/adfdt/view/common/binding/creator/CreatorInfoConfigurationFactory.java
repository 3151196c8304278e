package oracle.adfdt.view.common.binding.creator;

import java.util.Collection;

import oracle.adfdt.ADFDesignTimeContext;

/**
 * A source of creators, registered with {@link CreatorInfoRegistry}. Each
 * CreationContext asks every registered factory once.
 */
public interface CreatorInfoConfigurationFactory
{
  /**
   * Returns the CreatorInfos this factory supplies for views of the given
   * context; never null.
   */
  public Collection createCreatorInfos(ADFDesignTimeContext dtContext);
}
