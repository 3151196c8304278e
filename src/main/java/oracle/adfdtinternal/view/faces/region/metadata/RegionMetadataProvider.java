/*
 * Supplies designer metadata for region elements in the faces namespace, answering only properties
 * from the two metadata namespaces checked below. A bare region key is hidden and grouped under
 * "Available Regions". Once the key's element names a "regionType" attribute, the region becomes a
 * visible form control in "Regions", takes its display names from that attribute's value, and gets
 * a creation wizard class. Its id, regionType and value attributes fall into "Managed Properties".
 * Any query this layer doesn't answer returns null.
 */
package oracle.adfdtinternal.view.faces.region.metadata;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.metadata.FixedAttributeMetadata;
import oracle.bali.xml.metadata.LayeredMetadataProvider;
import oracle.bali.xml.metadata.XmlKey;
import oracle.ide.model.Project;

/**
 * Provides metadata for region and attribute
 */
public class RegionMetadataProvider extends LayeredMetadataProvider
{
  public RegionMetadataProvider(Project project)
  {
    super(new RegionAttributeMetadataProvider());
    _project = project;
  }

  protected Map getLayerMetadata(Object objectId)
  {
    return null;
  }

  /**
   * Provides metadata for the region element and, when its
   * "regionType" attribute is set, for the region's display
   * names, group, creation wizard and attributes.
   * 
   * @param objectId
   * @param propName qualified name of the attribute
   * @return the metadata value, or null if this provider has none
   */
  protected Object getLayerMetadataItem(Object objectId, Object propName)
  {
    if (objectId instanceof XmlKey)
    {
      XmlKey key = (XmlKey)objectId;

      QualifiedName elem = key.getElementQName();
      if (elem == null)
        return null;
      
      // Same cast assumption as the attribute provider: propName must be a QualifiedName, or this
      // throws ClassCastException.
      QualifiedName attr = (QualifiedName)propName;
      if (!"http://xmlns.oracle.com/bali/xml/metadata".equals(attr.getNamespace()) &&
          !"http://xmlns.oracle.com/bali/xml/metadata/jdev/webapp".equals(attr.getNamespace()))
      {
        return null;
      }
      
      if (!"http://xmlns.oracle.com/adf/faces".equals(elem.getNamespace()) ||
          !"region".equals(elem.getName()))
      {
        return null;
      }

      QualifiedName attrName = key.getAttributeQName();

      // This applies only to a bare region key, with neither an element attribute name nor an
      // attribute. For example, the property "hidden" gives "true". A key naming "regionType"
      // skips this block, because its attribute name is non-null.
      if (elem.getAttributeName() == null && attrName == null)
      {
        if ("hidden".equals(attr.getName()))
        {
          return "true";
        }
        else if ("group".equals(attr.getName()))
        {
          return "Available Regions";
        }
      }
      
      // Everything below needs the element's attribute name to be "regionType"; a bare region key
      // asking for any property other than hidden or group ends here.
      if (!"regionType".equals(elem.getAttributeName()))
        return null;
      
      if (propName instanceof QualifiedName)
      {
        // Attribute keys only ever get a group: id, regionType and value share "Managed
        // Properties", and any other attribute or property gets null.
        if (attrName != null)
        {
          if ("group".equals(attr.getName()) &&
              ("id".equals(attrName.getName()) ||
               "regionType".equals(attrName.getName()) ||
               "value".equals(attrName.getName())))
          {
              return "Managed Properties";
          }
          
          return null;
        }
        
        if ("isFormControl".equals(attr.getName()))
        {
          return "true";
        }

        if ("creationWizard".equals(attr.getName()))
        {
          return "oracle.adfdtinternal.view.faces.region.RegionNodeCreator";
        }

        // All three display-name properties return the value paired with the element's regionType
        // attribute name, so the region is shown under that value.
        if ("shortDisplayName".equals(attr.getName()))
        {
          return elem.getAttributeValue();
        }

        if ("mediumDisplayName".equals(attr.getName()))
        {
          return elem.getAttributeValue();
        }


        if ("displayName".equals(attr.getName()))
        {
          return elem.getAttributeValue();
        }

        if ("group".equals(attr.getName()))
        {
          return "Regions";
        }

        // This reverses the "true" given to bare region keys, so typed regions appear while bare
        // ones stay hidden.
        if ("hidden".equals(attr.getName()))
        {
          return "false";
        }
      }
    }

    return null;
  }

  /**
   * This provider supplies no functions.
   */
  protected Object getLayerFunction(String ns, String name)
  {
    return null;
  }

  protected FixedAttributeMetadata getLayerFixedAttributeMetadata(Object base)
  {
    return null;
  }

  protected Collection getLayerPseudoXmlKeys(Object base)
  {
    return Collections.emptyList();
  }

  private final Project _project;
}
