/*
 * Keeps a map from each region type string in the registry to a RegionElementDef built from the
 * shared base region element def, and serves lookups by the regionType value. The map is built in
 * the constructor and rebuilt whenever __regenerateRegionElementDefs is called.
 */
package oracle.adfdtinternal.view.faces.region.grammar;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import oracle.adfdtinternal.view.faces.region.RegionInfo;
import oracle.adfdtinternal.view.faces.region.RegionRegistry;
import oracle.bali.xml.grammar.ElementDef;
import oracle.bali.xml.grammar.FixedAttributeElementDef;
import oracle.bali.xml.grammar.FixedAttributeElementDefProvider;
import oracle.bali.xml.grammar.QualifiedName;

/**
 * Provides one region ElementDef per region type in the region registry.
 *
 */
public class RegionElementDefProvider implements FixedAttributeElementDefProvider
{
  public RegionElementDefProvider(ElementDef eDef, RegionRegistry registry)
  {
    _base = eDef;
    _registry = registry;
    __regenerateRegionElementDefs(); // make sure _regionValueToElementDef is initialized
  }
  
  public QualifiedName getFixedAttributeName()
  {
    return _REGION_RTYPE_QNAME;
  }

  public Collection getFixedAttributeElementDefs()
  {
    // The view wraps the current map; after a regeneration installs a new map, views handed out
    // earlier still show the old definitions.
    return Collections.unmodifiableCollection(_regionValueToElementDef.values());
  }

  public FixedAttributeElementDef getFixedAttributeElementDef(String localName)
  {
    return (FixedAttributeElementDef) _regionValueToElementDef.get(localName);
  }

  // Package access so the grammar extension can trigger it.
  // Regenerate _regionValueToElementDef if needed
  final void __regenerateRegionElementDefs()
  {
    // A fresh map replaces the old one rather than clearing it. Two region infos with the same
    // type leave only the later one, and an exception from a RegionElementDef constructor
    // propagates out of this method.
    _regionValueToElementDef = new HashMap();

    Iterator itr = _registry.getRegionInfos().iterator();
    while(itr.hasNext())
    {
      RegionInfo rInfo = (RegionInfo) itr.next();
      _regionValueToElementDef.put(rInfo.getRegionType(), new RegionElementDef(_base, rInfo));
    }
  }

  private HashMap _regionValueToElementDef;
  private final ElementDef _base;
  private final RegionRegistry _registry;
  
  private static final QualifiedName _REGION_RTYPE_QNAME =
      QualifiedName.getQualifiedName(null, "regionType");
}
