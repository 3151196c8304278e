// Stand-in for the host IDE: metadata keys and checks for transfers into XML documents.
package oracle.bali.xml.model.datatransfer;

import oracle.javatools.datatransfer.TransferDataInfo;

public final class XmlTransferUtils
{
  /** Metadata key: a StandardTransactionTask to run right after a fragment is inserted. */
  public static final String KEY_TASK_TO_EXECUTE_AFTER_INSERTING_FRAGMENT = "taskToExecuteAfterInsertingFragment";

  /** Metadata key: the list of XmlKeys of what a drop would insert. */
  public static final String KEY_XMLKEY_LIST = "xmlKeyList";

  /** Metadata key: the existing nodes a drag carries (a move or copy inside documents). */
  private static final String KEY_ORIGINAL_NODES = "originalNodes";

  /** Metadata key: the existing range of a document a drag carries. */
  private static final String KEY_ORIGINAL_RANGE = "originalRange";

  private XmlTransferUtils()
  {
  }

  public static boolean hasOriginalNodesOrRange(TransferDataInfo info)
  {
    return info.getMetadata(KEY_ORIGINAL_NODES) != null || info.getMetadata(KEY_ORIGINAL_RANGE) != null;
  }
}
