package oracle.adfdt.view.common.binding;

import java.awt.datatransfer.DataFlavor;

import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdtinternal.view.common.binding.datatransfer.DocumentFragmentCreator;

/**
 * Data flavours of the ADF view integration. Both are local to the JVM: their
 * payloads are live objects that are never serialized.
 */
public final class ADFIntegrationConstants
{
  /**
   * Flavour whose payload is the ModelProvider of a dropped data-control item
   * for one bindings type.
   */
  public static final DataFlavor DATA_FLAVOR_BINDINGS =
    _createLocalFlavor(ModelProvider.class, "ADF Bindings");

  /**
   * Flavour whose payload is a DocumentFragmentCreator that builds the
   * markup of a component bound to dropped data.
   */
  public static final DataFlavor DATA_FLAVOR_DOCUMENT_FRAGMENT_CREATOR =
    _createLocalFlavor(DocumentFragmentCreator.class, "ADF Document Fragment Creator");

  private ADFIntegrationConstants()
  {
  }

  private static DataFlavor _createLocalFlavor(Class payloadClass, String displayName)
  {
    // The payload class is loaded through this class's own loader, so the
    // flavour also works where the system class loader cannot see the plug-in.
    String mimeType = DataFlavor.javaJVMLocalObjectMimeType + ";class=" + payloadClass.getName();
    try
    {
      return new DataFlavor(mimeType, displayName, ADFIntegrationConstants.class.getClassLoader());
    }
    catch (ClassNotFoundException e)
    {
      throw new IllegalStateException(e);
    }
  }
}
