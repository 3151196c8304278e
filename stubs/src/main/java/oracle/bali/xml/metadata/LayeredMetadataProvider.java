// Stand-in for the host IDE: a metadata provider made of layers; a layer that has no answer passes the question to the next one.
package oracle.bali.xml.metadata;

import java.util.Collection;
import java.util.Map;

public abstract class LayeredMetadataProvider
  implements MetadataProvider
{
  private final LayeredMetadataProvider _next;

  public LayeredMetadataProvider()
  {
    this(null);
  }

  public LayeredMetadataProvider(LayeredMetadataProvider next)
  {
    _next = next;
  }

  public Object getMetadataItem(Object objectId, Object propName)
  {
    Object item = getLayerMetadataItem(objectId, propName);
    if (item == null && _next != null)
      item = _next.getMetadataItem(objectId, propName);
    return item;
  }

  protected abstract Map getLayerMetadata(Object objectId);

  protected abstract Object getLayerMetadataItem(Object objectId, Object propName);

  protected abstract FixedAttributeMetadata getLayerFixedAttributeMetadata(Object base);

  protected abstract Collection getLayerPseudoXmlKeys(Object base);

  protected abstract Object getLayerFunction(String namespace, String name);
}
