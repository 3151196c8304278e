/*
 * Base for transfer entries that carry ADF bindings data: it exposes the subclass's bindings type
 * and read-only flag as metadata under two string keys, and reports a fixed description and the
 * bindings data flavor.
 */
package oracle.adfdtinternal.view.common.binding.datatransfer;

import java.awt.datatransfer.DataFlavor;

import oracle.adfdt.view.common.binding.ADFIntegrationConstants;
import oracle.adfdt.view.common.binding.provider.BindingsType;

public abstract class BindingsProviderInfo extends BaseADFDataInfo
{
  public static final String METADATA_BINDINGS_TYPE = "bindingsType";
  public static final String METADATA_IS_READ_ONLY = "isReadOnly";

  /**
   * {@inheritDoc}
   */
  public Object getMetadata(Object key)
  {
    // The key must be non-null since equals is called on it; unmatched keys continue to the
    // description lookups in BaseADFDataInfo.
    if (key.equals(METADATA_BINDINGS_TYPE))
    {
      return getBindingsType();
    }
    
    if (key.equals(METADATA_IS_READ_ONLY))
    {
      return isReadOnly();
    }
    
    return super.getMetadata(key);
  }
  
  /**
   * {@inheritDoc} 
   */
  public String getDataDescription()
  {
    return "ADFm Bindings Data Transfer";
  }
  
  /**
   * {@inheritDoc}
   */
  public DataFlavor getDataFlavor()
  {
    return ADFIntegrationConstants.DATA_FLAVOR_BINDINGS;
  }
  
  /**
   * {@inheritDoc}
   */
  public Boolean isReadOnly()
  {
    // Default of not read-only, boxed so getMetadata can return it directly.
    return Boolean.FALSE;
  }

  /**
   * @return The bindings type
   */
  public abstract BindingsType getBindingsType();
}
