// Stand-in for the host IDE: answers metadata properties (display names, groups, creators) of XML keys.
package oracle.bali.xml.metadata;

public interface MetadataProvider
{
  /** The value of the property (a QualifiedName) for the object (usually an XmlKey), or null. */
  Object getMetadataItem(Object objectId, Object propName);
}
