package oracle.adfdtinternal.view.common.binding.datatransfer;

import java.io.IOException;

import oracle.javatools.datatransfer.FetchMode;
import oracle.javatools.datatransfer.TransferDataInfo;

public abstract class BaseADFDataInfo extends TransferDataInfo
{
  /**
   * {@inheritDoc}
   */
  public float getSuitabilityRank()
  {
    // Default rank for ADF transfer data; subclasses may override it.
    return 5.0f;
  }

  /**
   * {@inheritDoc}
   */  
  public Object getMetadata(Object key)
  {    
    // Long and medium descriptions share the same text, and any other key yields null.
    if (TransferDataInfo.METADATA_LONG_DESCRIPTION.equals(key))
    {
      return getDataDescription();
    }
    
    if (TransferDataInfo.METADATA_MEDIUM_DESCRIPTION.equals(key))
    {
      return getDataDescription();
    }
    
    return null;
  }

  public Object getData(FetchMode fetchMode, boolean cleanupData) throws IOException
  {
    // Only STANDARD fetches return data. Other modes return null, and cleanupData is ignored.
    if (FetchMode.STANDARD.equals(fetchMode))
    {
      return getData();
    }
    
    return null;
  }
  
  /**
   * @return The data description to be used for this data.
   */
  public abstract String getDataDescription();
  
  /**
   * @return The actual data represented by this instance
   */
  public abstract Object getData();
  
  /**
   * @return The data description
   */
  public String toString()
  {
    return getDataDescription();
  }
}
