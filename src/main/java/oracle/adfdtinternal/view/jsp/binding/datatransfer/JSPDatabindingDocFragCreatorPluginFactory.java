/*
 * Builds a fresh databinding document-fragment creator plugin on request, passing on the
 * design-time context it was given.
 */
package oracle.adfdtinternal.view.jsp.binding.datatransfer;

import oracle.adfdt.jdev.JDevDesignTimeContext;
import oracle.javatools.datatransfer.AugmentableTransferable;
import oracle.javatools.datatransfer.DataTransferPlugin;
import oracle.javatools.datatransfer.DataTransferPluginFactory;

/**
 * This plugin factory is responsible for creating a document fragment creator plugin.
 */
public class JSPDatabindingDocFragCreatorPluginFactory implements DataTransferPluginFactory
{
  private final JDevDesignTimeContext _jdevDtContext;


  public JSPDatabindingDocFragCreatorPluginFactory(JDevDesignTimeContext jdevDtContext)
  {
    super();
    
    _jdevDtContext = jdevDtContext;
  }

  /**
   * The transferable argument is ignored, and each call returns a new plugin bound to the same
   * context.
   */
  public DataTransferPlugin createPlugin(AugmentableTransferable augmentableTransferable)
  {
    return new JSPDatabindingDocFragCreatorPlugin(_jdevDtContext);
  }

}
