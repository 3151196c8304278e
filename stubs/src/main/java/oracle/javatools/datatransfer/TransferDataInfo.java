// Stand-in for the host IDE: one piece of data carried by a drag, with its flavor, rank and metadata.
package oracle.javatools.datatransfer;

import java.awt.datatransfer.DataFlavor;
import java.io.IOException;

public abstract class TransferDataInfo
{
  public static final String METADATA_LONG_DESCRIPTION = "longDescription";
  public static final String METADATA_MEDIUM_DESCRIPTION = "mediumDescription";

  /** The metadata under the key, or null when there is none. */
  public Object getMetadata(Object key)
  {
    return null;
  }

  public abstract Object getData(FetchMode mode, boolean cleanupData)
    throws IOException;

  public abstract DataFlavor getDataFlavor();

  /** How well this data suits a drop; higher is better. */
  public abstract float getSuitabilityRank();
}
