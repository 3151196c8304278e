/*
 * Adapts one CreatorInfo into a transfer entry that can create new XML source at a drop position
 * or bind an existing element, returning itself from both getDocumentFragmentCreator and
 * getDocumentFragmentBinder. Create and bind follow the same sequence: fetch the model provider
 * carried by the bindings transfer info, configure it from the target node, stop if that fails,
 * let the CreatorInfo produce or bind the markup, then initialize the binding environment.
 * Description, rank and support checks pass straight through to the CreatorInfo, while element
 * keys, icon and post-insertion task are derived here.
 */
package oracle.adfdtinternal.view.common.binding.datatransfer;

import javax.swing.Icon;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.view.common.binding.creator.CreationContext;
import oracle.adfdt.view.common.binding.creator.CreatorInfo;
import oracle.adfdt.view.common.binding.provider.BindingsType;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.metadata.ImmutableXmlKey;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.datatransfer.XmlTransferUtils;
import oracle.javatools.datatransfer.TransferDataInfo;

import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ADFDocumentFragmentCreatorInfo extends DocumentFragmentCreatorInfo 
                                            implements DocumentFragmentBinder, DocumentFragmentCreator
{
  private final ADFDesignTimeContext _dtContext;
  private final XmlContext _xmlContext;
  private final CreationContext _creationContext;
  private final TransferDataInfo _bindingsDataInfo;
  private final CreatorInfo _creatorInfo;
  private final XmlKey _xmlKey;
  private final XmlKey _repXmlKey;
  private final PostInsertionTaskFactory _postInsertionTaskFactory;
  
  public ADFDocumentFragmentCreatorInfo(ADFDesignTimeContext dtContext, CreationContext creationContext, 
                                        TransferDataInfo bindingsDataInfo, CreatorInfo creatorInfo, 
                                        PostInsertionTaskFactory postInsertionTaskFactory)
  {
    super();
    _dtContext = dtContext;
    // The environment context must be an XmlContext or this cast throws ClassCastException;
    // getIcon depends on it for metadata lookup.
    _xmlContext = (XmlContext) dtContext.getEnvironmentContext();
    _creationContext = creationContext;
    _bindingsDataInfo = bindingsDataInfo;
    _creatorInfo = creatorInfo;
    _postInsertionTaskFactory = postInsertionTaskFactory;
    // Both element keys are built once from the CreatorInfo's namespace and local name, so the key
    // getters return the same instances on every call.
    _xmlKey = 
       ImmutableXmlKey.createElementKey(QualifiedName.getQualifiedName(creatorInfo.getNamespace(), 
                                                                         creatorInfo.getLocalName()));
    _repXmlKey = 
       ImmutableXmlKey.createElementKey(QualifiedName.getQualifiedName(creatorInfo.getRepresentativeNamespace(), 
                                                                         creatorInfo.getRepresentativeLocalName()));
  }

  /**
   * {@inheritDoc}
   */
  public boolean supportsCreate(Node dropTarget)
  {
    return _creatorInfo.supportsCreate(dropTarget);
  }

  /**
   * {@inheritDoc}
   */
  public DocumentFragment createDocumentFragment(DomPosition contextPosition)
  {
    // The provider is looked up from the bindings transfer info on each call rather than held in a
    // field.
    ModelProvider transferModelProvider = 
      ADFBindingUtils.getTransferModelProvider(_bindingsDataInfo);

    // Configure the new model with the current view and generate the UI source.
    if (!transferModelProvider.configureModelFromView(contextPosition.getContainerNode()))
    {
      // A provider that cannot be configured for the container node yields no fragment and skips
      // binding-environment setup.
      return null;
    }
    
    // Create the component source.
    DocumentFragment documentFragment = 
        _creatorInfo.createDocumentFragment(_dtContext, _creationContext, 
                                            transferModelProvider, contextPosition.getContainerNode(), null);
    
    // Runs only after a fragment was created from a successfully configured provider.
    transferModelProvider.initializeBindingEnvironment(_dtContext);      
      
    return documentFragment;
  }

  /**
   * {@inheritDoc}
   */
  public void bind(Node bindTarget, Element dropComponent)
  {
    ModelProvider transferModelProvider = 
      ADFBindingUtils.getTransferModelProvider(_bindingsDataInfo);

    // Configure the new model with the current view and apply the binding
    // to the reference UI.
    if (!transferModelProvider.configureModelFromView(bindTarget))
    {
      // Same guard as in createDocumentFragment: nothing is bound or initialized when
      // configuration against the bind target fails.
      return;
    }
    
    _creatorInfo.bindDocumentFragment(_dtContext, _creationContext, 
                                      transferModelProvider, bindTarget, dropComponent);

    transferModelProvider.initializeBindingEnvironment(_dtContext);    
    
  }

  /**
   * {@inheritDoc}
   */
  public boolean supportsRebind(Node bindTarget, Element dropComponent)
  {
    return _creatorInfo.supportsRebind(bindTarget, dropComponent);
  }

 
  /**
   * {@inheritDoc}
   */
  public DocumentFragmentBinder getDocumentFragmentBinder()
  {
    // Binder and creator are this same object, so both roles share one CreatorInfo and transfer
    // info.
    return this;
  }

  
  /**
   * {@inheritDoc}
   */
  @Override
  public String getDataDescription()
  {
    return _creatorInfo.getDescription();
  }
  
  /**
   * {@inheritDoc}
   */
  public float getSuitabilityRank()
  {
    return _creatorInfo.getRank();
  }
  
  /**
   * {@inheritDoc}
   */
  public XmlKey getRepresentativeXmlKey()
  {
    return _repXmlKey;
  }

  /**
   * {@inheritDoc}
   */
  public XmlKey getXmlKey()
  {
    return _xmlKey;
  }

  /**
   * {@inheritDoc}
   */
  public Icon getIcon()
  {
    // Uses the representative key, not the element key, resolved through the XmlContext's model
    // metadata.
    return _xmlContext.getModel().getXmlMetadataResolver().getSmallIcon(getRepresentativeXmlKey());
  }

  /**
   * {@inheritDoc}
   */
  public DocumentFragmentCreator getDocumentFragmentCreator()
  {
    return this;
  }
  
  /**
   * @return The ADF design time context use for this data info
   */
  public ADFDesignTimeContext getDesignTimeContext()
  {
    return _dtContext;
  }
  
  /**
   * {@inheritDoc}
   */
  public BindingsType getBindingsType()
  {
    // Read from the bindings transfer info's metadata, which a BindingsProviderInfo answers from
    // its own getBindingsType; the cast fails if another type is stored under that key.
    return (BindingsType)_bindingsDataInfo.getMetadata(BindingsProviderInfo.METADATA_BINDINGS_TYPE);
  }

  @Override
  public Object getMetadata(Object key)
  {
    // Only the post-insertion task key is answered here; a new task is built per request, and
    // without a factory the answer is null.
    if (XmlTransferUtils.KEY_TASK_TO_EXECUTE_AFTER_INSERTING_FRAGMENT.equals(key))
    {
      if (_postInsertionTaskFactory != null)
      {
        return _postInsertionTaskFactory.createPostInsertionTask(_dtContext, _creationContext, _creatorInfo);
      }
      else
      {
        return null;
      }
    }
    else
    {
      return super.getMetadata(key);
    }
  }
}
