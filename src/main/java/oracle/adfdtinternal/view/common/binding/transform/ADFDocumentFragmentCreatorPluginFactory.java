/*
 * Gives each transferable a new ADFDocumentFragmentCreatorPlugin built from the same context,
 * filter and post-insertion task factory. A null filter is passed through unchanged, and the
 * plugin then accepts creators without filtering.
 */
package oracle.adfdtinternal.view.common.binding.transform;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdtinternal.view.common.binding.datatransfer.CreatorInfoFilter;
import oracle.adfdtinternal.view.common.binding.datatransfer.PostInsertionTaskFactory;
import oracle.javatools.datatransfer.AugmentableTransferable;
import oracle.javatools.datatransfer.DataTransferPlugin;
import oracle.javatools.datatransfer.DataTransferPluginFactory;

public class ADFDocumentFragmentCreatorPluginFactory implements DataTransferPluginFactory
{
  public ADFDocumentFragmentCreatorPluginFactory(ADFDesignTimeContext dtContext, CreatorInfoFilter creatorInfoFilter, PostInsertionTaskFactory postInsertionTaskFactory)
  {
    _dtContext = dtContext;
    _creatorInfoFilter = creatorInfoFilter;
    _postInsertionTaskFactory = postInsertionTaskFactory;
  }
  
  public DataTransferPlugin createPlugin(AugmentableTransferable augmentableTransferable)
  {
    // All plugins from this factory share one filter instance, so the state a filter sets in
    // initialize is overwritten by whichever plugin initializes it last.
    return new ADFDocumentFragmentCreatorPlugin(_dtContext, _creatorInfoFilter, _postInsertionTaskFactory);
  }

  private final CreatorInfoFilter _creatorInfoFilter;
  private final ADFDesignTimeContext _dtContext;
  private final PostInsertionTaskFactory _postInsertionTaskFactory;
}
