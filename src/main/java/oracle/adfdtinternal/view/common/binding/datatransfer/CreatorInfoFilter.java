/*
 * Filters creator infos: initialize receives a design-time context, and acceptCreatorInfo returns
 * whether a given CreatorInfo is kept.
 */
package oracle.adfdtinternal.view.common.binding.datatransfer;

import oracle.adfdt.jdev.JDevDesignTimeContext;
import oracle.adfdt.view.common.binding.creator.CreatorInfo;

public interface CreatorInfoFilter 
{
  public void initialize(JDevDesignTimeContext context);
  
  public boolean acceptCreatorInfo(CreatorInfo creatorInfo);
}
