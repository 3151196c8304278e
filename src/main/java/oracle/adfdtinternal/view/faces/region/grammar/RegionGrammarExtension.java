/*
 * Grammar extension for the namespace given to its superclass that hands out a fixed-attribute
 * provider only for the region element there, so each registered region type appears as its own
 * element variation. The provider and the region registry are created lazily on first request and
 * then reused. A listener on the registry rebuilds the provider's element defs and fires an
 * extension-changed event when the registry's region infos change.
 */
package oracle.adfdtinternal.view.faces.region.grammar;

import oracle.adfdtinternal.view.faces.region.RegionRegistry;
import oracle.adfdtinternal.view.faces.region.RegionRegistryChangeEvent;
import oracle.adfdtinternal.view.faces.region.RegionRegistryListener;
import oracle.bali.xml.grammar.ElementDef;
import oracle.bali.xml.grammar.FixedAttributeElementDefProvider;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.grammar.resolver.GrammarExtension;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlContext;

/**
 * GrammarExtension to provide
 * 1) For <faces:region>, extension provides multiple variation of ElementDef
 *    based on Region registry and corresponding value.
 * 2) For <faces:attribute>, extension provides multiple variation of ElementDef
 *    for type of attributed's name and its corresponding value.
 *
 */
public class RegionGrammarExtension extends GrammarExtension
{
  public RegionGrammarExtension(XmlContext xmlContext)
  {
    super("http://xmlns.oracle.com/adf/faces");
    _xmlContext = xmlContext;
  }

  public FixedAttributeElementDefProvider getFixedAttributeElementDefProvider(ElementDef eDef)
  {
    QualifiedName qName = eDef.getQualifiedName();

    if ("http://xmlns.oracle.com/adf/faces".equals(qName.getNamespace()) &&
        "region".equals(qName.getName()))
    {
      return _getRegionElementDefProvider(eDef);
    }

    // Elements other than region in this namespace get no provider.
    return null;
  }

  private RegionElementDefProvider _getRegionElementDefProvider(ElementDef eDef)
  {
    // Created once from the first region element def seen; later calls return the same provider
    // even if passed a different def.
    if (_regionElementDefProvider == null)
    {
      _regionElementDefProvider = new RegionElementDefProvider(eDef, _getRegionRegistry());
    }
    return _regionElementDefProvider;
  }
  
  private RegionRegistry _getRegionRegistry()
  {
    if (_registry == null)
    {
      // The cast requires the context to be a JDevXmlContext, since the registry is looked up per
      // project; another kind of context throws ClassCastException.
      JDevXmlContext jdxmlc = (JDevXmlContext) _xmlContext;
      _registry = RegionRegistry.getInstance(jdxmlc.getProject());
      _registry.addRegionRegistryListener(new RegionRegistryChangedListener ());
    }
    return _registry;
  }

  private RegionElementDefProvider _regionElementDefProvider;
  
  private final XmlContext      _xmlContext;
  private RegionRegistry _registry;

  private class RegionRegistryChangedListener implements RegionRegistryListener
  {
    public void regionInfoCollectionChanged (RegionRegistryChangeEvent rrce)
    {
      if (_regionElementDefProvider != null)
      {
        _regionElementDefProvider.__regenerateRegionElementDefs();
        fireExtensionChangedEvent();
      }
    }
  }
}
