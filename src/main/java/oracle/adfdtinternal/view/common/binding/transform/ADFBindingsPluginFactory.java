/*
 * Hands each transferable a new ADFBindingsPlugin that shares the design-time context given here;
 * the transferable argument itself is not used.
 */
package oracle.adfdtinternal.view.common.binding.transform;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.javatools.datatransfer.AugmentableTransferable;
import oracle.javatools.datatransfer.DataTransferPlugin;
import oracle.javatools.datatransfer.DataTransferPluginFactory;

public class ADFBindingsPluginFactory implements DataTransferPluginFactory
{
  public ADFBindingsPluginFactory(ADFDesignTimeContext dtContext)
  {
    _dtContext = dtContext;
  }
  
  public DataTransferPlugin createPlugin(AugmentableTransferable augmentableTransferable)
  {
    return new ADFBindingsPlugin(_dtContext);
  }

  private final ADFDesignTimeContext _dtContext;
}
