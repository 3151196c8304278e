/*
 * Answers metadata lookups for an "attribute" element in the faces namespace whose parent element
 * is a faces "region". The only answer it gives is "value", for the metadata-namespace property
 * "virtualAttributeDataSource"; every other query yields null. The other layer hooks supply
 * nothing. RegionMetadataProvider passes an instance of this class to its superclass constructor.
 */
package oracle.adfdtinternal.view.faces.region.metadata;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.metadata.FixedAttributeMetadata;
import oracle.bali.xml.metadata.LayeredMetadataProvider;
import oracle.bali.xml.metadata.XmlKey;

public class RegionAttributeMetadataProvider extends LayeredMetadataProvider
{
  public Map getLayerMetadata(Object objectId)
  {
    return null;
  }

  public Object getLayerMetadataItem(Object objectId,
                                     Object propName)
  {
    if (objectId instanceof XmlKey)
    {
      XmlKey key = (XmlKey)objectId;

      QualifiedName elem = key.getElementQName();
      if (elem == null)
        return null;
      
      // The cast assumes propName is a QualifiedName; any other type throws ClassCastException.
      QualifiedName attr = (QualifiedName)propName;
      if (!"http://xmlns.oracle.com/bali/xml/metadata".equals(attr.getNamespace()))
        return null;
      
      if (!"http://xmlns.oracle.com/adf/faces".equals(elem.getNamespace()) ||
          ! _ATTR_LOCAL_NAME.equals(elem.getName()))
      {
        return null;
      }

      List<QualifiedName> elemPath = key.getElementQNamePath();
      // The parent is the second-to-last path entry, so one entry is not enough; for the path
      // [region, attribute] of size 2, index 0 is the region.
      if (elemPath.size() < 2)
        return null;              

      QualifiedName parentElem = elemPath.get(elemPath.size() - 2);
      if (!"http://xmlns.oracle.com/adf/faces".equals(parentElem.getNamespace()) ||
          !"region".equals(parentElem.getName()))
      {
        return null;
      }
     
      QualifiedName attrName = key.getAttributeQName();
      
      // The check passes when the element carries the attribute name "name" or the key targets an
      // attribute.
      if (!"name".equals(elem.getAttributeName()) &&
          null == attrName)
      {
        return null;
      }

      if ("virtualAttributeDataSource".equals(attr.getName()))
      {
        return "value";
      }

    }

    return null;
  }

  protected FixedAttributeMetadata getLayerFixedAttributeMetadata(Object base)
  {
    return null;
  }

  protected Collection getLayerPseudoXmlKeys(Object base)
  {
    return Collections.EMPTY_LIST;
  }

  protected Object getLayerFunction(String namespace, String property)
  {
    return null;
  }
  
  private static final String _ATTR_LOCAL_NAME = "attribute";
  private static final String _ATTR_FIXED_ATTR = "name";
  
}
