package oracle.adfdtinternal.view.common.binding.datatransfer;

import oracle.adf.dt.controls.DataControlTreeNode;
import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.view.common.binding.provider.ADFModelProviderFactory;
import oracle.adfdt.view.common.binding.provider.BindingsType;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.binding.meta.Definition;
import oracle.javatools.datatransfer.TransferDataInfo;

/**
 * Transfer data for ADF bindings. The type and read-only flag come from fields fixed at
 * construction, while a new model provider is built on each getData call.
 */
public class ADFBindingsProviderInfo extends BindingsProviderInfo
{
  private final BindingsType _type;
  private final TransferDataInfo _controlInfo;
  private final ADFDesignTimeContext _dtContext;
  private final ADFModelProviderFactory _modelFactory;
  private final Definition _dataControlDefinition;
    
  /**
   * Creates an provider info for the given ADF data definition.
   * @param designTimeContext The design time context
   * @param type The bindigns type
   * @param controlInfo The control info to use for the data
   * @param modelFactory The model factory to use for retrieving the data
   * @param dataControlDefinition The data control content definition
   */ 
  public ADFBindingsProviderInfo(ADFDesignTimeContext designTimeContext, BindingsType type, 
                                 TransferDataInfo controlInfo, ADFModelProviderFactory modelFactory, 
                                 Definition dataControlDefinition)
  {
    super();
    
    _type = type;
    _controlInfo = controlInfo;
    _dtContext = designTimeContext;
    _modelFactory = modelFactory;
    _dataControlDefinition = dataControlDefinition;
  }
  
  /**
   * {@inheritDoc}
   */
  public BindingsType getBindingsType()
  {
    return _type;
  }
  
  /**
   * {@inheritDoc}
   */
  public Object getData()
  {
    // The node is read from _controlInfo at call time and dereferenced without a check, so that
    // info must carry a data-control node.
    DataControlTreeNode transferedNode = ADFBindingUtils.getTransferDCNode(_controlInfo);
    return _modelFactory.createModelProvider(_type,
                                 transferedNode,
                                 transferedNode.getDefinition(),
                                 _dtContext);
  }

  /**
   * {@inheritDoc}
   */
  public Boolean isReadOnly()
  {
    // Based on the definition passed to the constructor, not on the node resolved in getData.
    return ADFBindingUtils.isDefinitionReadOnly(_dataControlDefinition);
  }
}
