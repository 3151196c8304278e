package oracle.adfdtinternal.view.common.binding.datatransfer;

import java.awt.datatransfer.DataFlavor;
import java.util.Collections;

import javax.swing.Icon;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.view.common.binding.ADFIntegrationConstants;
import oracle.adfdt.view.common.binding.provider.BindingsType;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.datatransfer.XmlTransferUtils;

/**
 * Transfer info whose payload is a DocumentFragmentCreator under
 * DATA_FLAVOR_DOCUMENT_FRAGMENT_CREATOR. Subclasses supply the keys, creator, bindings type and
 * context, and the metadata keys below expose each of them by name.
 */
public abstract class DocumentFragmentCreatorInfo extends BaseADFDataInfo
{
  /**
   *  Metadata key whose value is the human-readable name of the widget type that will be inserted.  An example
   *  could be "Table" or "Button".
   * @see oracle.javatools.datatransfer.TransferDataInfo#getMetadata
   */
  public static final String METADATA_WIDGET_TYPE = "widgetType";

  /**
   *  Metadata key whose value is the XmlKey to the element that defines the widget family that will be inserted.
   * @see oracle.javatools.datatransfer.TransferDataInfo#getMetadata
   */
  public static final String METADATA_XML_KEY = "xmlKey";

  /**
   *  Metadata key whose value is the ADFDesignTimeContext of the target project.
   * @see oracle.javatools.datatransfer.TransferDataInfo#getMetadata
   */
  public static final String METADATA_DT_CONTEXT = "dtContext";

  /**
   *  Metadata key whose value is an XmlKey representing the widget that will be inserted.  This may map to the
   *  same definition as the value of {@link #getXmlKey}, or it may be  a separate definition that is appropriate
   *  for showing an example of how the produced widget will appear.
   *  For example, the Create Input Text action may provide metadata for XmlKey pointing to an CoreInputText
   *
   *  element, and RepresentativeXmlKey pointing to an element like
   *  <br><tt>&lt;h:inputText value="Example Input Text" required="true"/&gt;</tt>
   * @see oracle.javatools.datatransfer.TransferDataInfo#getMetadata
   */
  public static final String METADATA_REPRESENTATIVE_XML_KEY = "repXmlKey";

  /**
   *  Metadata key whose value is an Icon (javax.swing.Icon) representing the widget that will be inserted.
   * @see oracle.javatools.datatransfer.TransferDataInfo#getMetadata
   * @see #getIcon
   */
  public static final String METADATA_ICON = "icon";

  /**
   *  Metadata key whose value is the bindings type provided (e.g. "Parameters") of the DocumentFragmentCreatorInfo asset.
   * @see oracle.javatools.datatransfer.TransferDataInfo#getMetadata
   * @see #getBindingsType
   */
  public static final String METADATA_BINDINGS_TYPE = "bindingsType";

  /**
   *  Metadata key whose value is a DocumentFragmentBinder if one is available.
   * @see oracle.javatools.datatransfer.TransferDataInfo#getMetadata
   * @see #getDocumentFragmentBinder
   */
  public static final String METADATA_DOC_FRAG_BINDER = "docFragBinder";

  public Object getMetadata(Object key)
  {
    // The XmlKey list always holds exactly one entry, and it is the representative key, not
    // getXmlKey(), so consumers see the element chosen for preview. If getRepresentativeXmlKey
    // returns null, the list holds that single null.
    if (XmlTransferUtils.KEY_XMLKEY_LIST.equals(key))
    {
      return Collections.singletonList(getRepresentativeXmlKey());
    }
    else if (METADATA_REPRESENTATIVE_XML_KEY.equals(key))
    {
      return getRepresentativeXmlKey();
    }
    else if (METADATA_XML_KEY.equals(key))
      return getXmlKey();
    else if (METADATA_BINDINGS_TYPE.equals(key))
    {
      return getBindingsType();
    }
    else if (METADATA_DOC_FRAG_BINDER.equals(key))
    {
      return getDocumentFragmentBinder();
    }
    else if (METADATA_ICON.equals(key))
      return getIcon();
    else if (METADATA_DT_CONTEXT.equals(key))
      return getDesignTimeContext();
    // Unmatched keys, including null, reach the base class. Every comparison is made on the
    // constant, so a null key never throws here.
    return super.getMetadata(key);
  }

  public DataFlavor getDataFlavor()
  {
    return ADFIntegrationConstants.DATA_FLAVOR_DOCUMENT_FRAGMENT_CREATOR;
  }

  public Object getData()
  {
    // The transferred data is the creator itself, not a fragment. The fragment is built only when
    // CreateOperation calls the creator on drop.
    return getDocumentFragmentCreator();
  }

  /**
   *  Returns the Icon of whatever is being created (e.g. table, button, etc.).  The default implementation returns
   *  null.
   * @see #METADATA_ICON
   */
  public Icon getIcon()
  {
    // A null icon leaves the created actions without SMALL_ICON.
    return null;
  }

  /**
   * 
   * @return The DocumentFragmentBinder that can be used for contextual binding during drop operation
   */
  public DocumentFragmentBinder getDocumentFragmentBinder()
  {
    // Null is returned as the METADATA_DOC_FRAG_BINDER value when a subclass has no binder.
    return null;
  }

  /**
   *  Returns a representative XmlKey, which by default is simply the value returned by getXmlKey().  Implementors
   *  may return something different if the resulting element will be a lot more complex than the one pointed to
   *  by getXmlKey().
   */
  public XmlKey getRepresentativeXmlKey()
  {
    // Overriding this changes both METADATA_REPRESENTATIVE_XML_KEY and the XmlTransferUtils key
    // list. CreateOperation falls back to it when the target context has no grammar for the
    // namespace of getXmlKey().
    return getXmlKey();
  }

  public abstract String getDataDescription();

  public abstract XmlKey getXmlKey();

  public abstract DocumentFragmentCreator getDocumentFragmentCreator();

  public abstract BindingsType getBindingsType();

  /**
   * @return The DesignTimeContext for the ADF application
   */
  public abstract ADFDesignTimeContext getDesignTimeContext();
}
