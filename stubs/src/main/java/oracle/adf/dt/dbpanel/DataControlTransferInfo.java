// Stand-in for the host IDE: the drag data of a data control palette node.
package oracle.adf.dt.dbpanel;

import java.awt.datatransfer.DataFlavor;

import oracle.adf.dt.controls.DataControlTreeNode;
import oracle.javatools.datatransfer.FetchMode;
import oracle.javatools.datatransfer.TransferDataInfo;

/**
 * Flavor DATABINDING_TRANSFER_FLAVOR; the data is the node; metadata "JSR227_NAMED_DEF" is the
 * node's definition and the descriptions are the node's text.
 */
public class DataControlTransferInfo
  extends TransferDataInfo
{
  /** Metadata key of the dragged node's definition. */
  public static final String METADATA_DEFINITION = "JSR227_NAMED_DEF";

  private final DataControlTreeNode _node;

  public DataControlTransferInfo(DataControlTreeNode node)
  {
    _node = node;
  }

  public Object getMetadata(Object key)
  {
    if (METADATA_DEFINITION.equals(key))
      return _node.getDefinition();
    if (METADATA_LONG_DESCRIPTION.equals(key) || METADATA_MEDIUM_DESCRIPTION.equals(key))
      return _node.getNodeText();
    return null;
  }

  public Object getData(FetchMode mode, boolean cleanupData)
  {
    return _node;
  }

  public DataFlavor getDataFlavor()
  {
    return DataBindingTransferConstants.DATABINDING_TRANSFER_FLAVOR;
  }

  public float getSuitabilityRank()
  {
    return 1.0f;
  }

  public String toString()
  {
    return _node.getNodeText();
  }
}
