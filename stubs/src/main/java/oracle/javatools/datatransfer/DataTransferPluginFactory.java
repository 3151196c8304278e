// Stand-in for the host IDE: makes the plugin that works on one transferable.
package oracle.javatools.datatransfer;

public interface DataTransferPluginFactory
{
  DataTransferPlugin createPlugin(AugmentableTransferable transferable);
}
