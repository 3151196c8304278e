// Stand-in for the host IDE: the metadata of an element told apart by a fixed attribute.
package oracle.bali.xml.metadata;

public interface FixedAttributeMetadata
{
}
