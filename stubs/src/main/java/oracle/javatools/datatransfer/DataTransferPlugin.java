// Stand-in for the host IDE: derives further transfer infos from those a transferable holds.
package oracle.javatools.datatransfer;

public interface DataTransferPlugin
{
  /** Adds to the transferable the infos derived from the ones not seen before. */
  void augment(AugmentableTransferable transferable);
}
