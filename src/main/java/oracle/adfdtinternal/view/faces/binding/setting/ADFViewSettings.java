/*
 * Wraps a hash structure, found or created in a property storage under this class's name, and
 * reads and writes one boolean flag through it under a fixed key.
 */
package oracle.adfdtinternal.view.faces.binding.setting;

import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;
import oracle.javatools.data.PropertyStorage;

/**
 * Project-level ADF view settings kept in a hash structure.
 */ 
public class ADFViewSettings
  extends HashStructureAdapter
{
  public static final String USE_JSF_SPEC_COMPS = "KEY_USE_JSF_SPEC_COMPS";

  public static final String VIEW_STORAGE_KEY = 
    ADFViewSettings.class.getName();
  
  
  public static ADFViewSettings getInstance(PropertyStorage ps)  
  {
    return new ADFViewSettings(findOrCreate(ps, VIEW_STORAGE_KEY));
  }
  
  public ADFViewSettings(HashStructure hashStructure) 
  {
    super(hashStructure);
  }

  public boolean getUseJsfSpecComps()
  {
    // Returns false when the key has never been stored.
    return _hash.getBoolean(USE_JSF_SPEC_COMPS, false);
  }
  
  public void setUseJsfSpecComps(boolean aValue)
  {
    _hash.putBoolean(USE_JSF_SPEC_COMPS, aValue);
  }
} //eof ADFViewSettings
