package oracle.adfdtinternal.view.common.binding.datatransfer;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.view.common.binding.creator.CreationContext;
import oracle.adfdt.view.common.binding.creator.CreatorInfo;

/**
 * Represents an object that is capable of creating a PostInsertionTask instance, which is used to perform
 * extra work after a DocumentFragmentCreator inserts a fragment.
 */
public interface PostInsertionTaskFactory
{
  /**
   * The three arguments match the PostInsertionTask constructor, so an implementation can pass
   * them through with its own transaction name.
   */
  public PostInsertionTask createPostInsertionTask(ADFDesignTimeContext   dtContext,
                                                   CreationContext        creationContext,
                                                   CreatorInfo            creatorInfo);
}
