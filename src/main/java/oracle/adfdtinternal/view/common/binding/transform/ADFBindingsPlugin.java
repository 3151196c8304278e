/*
 * Turns each dragged data-control item that carries a JSR227_NAMED_DEF definition into
 * bindings-provider entries on the transferable being built. augmentImpl walks the source objects
 * and passes each to handleDataControlInfo. That method asks every factory in
 * ADFModelProviderRegistry which bindings types apply to the definition, and adds one
 * ADFBindingsProviderInfo per factory and type pair. The design-time context is fixed at
 * construction and handed to every info created.
 */
package oracle.adfdtinternal.view.common.binding.transform;

import java.awt.datatransfer.DataFlavor;
import java.util.Collection;
import java.util.Iterator;

import oracle.adf.dt.dbpanel.DataBindingTransferConstants;
import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.view.common.binding.provider.ADFModelProviderFactory;
import oracle.adfdt.view.common.binding.provider.ADFModelProviderRegistry;
import oracle.adfdt.view.common.binding.provider.BindingsType;
import oracle.adfdtinternal.view.common.binding.datatransfer.ADFBindingsProviderInfo;
import oracle.binding.meta.Definition;
import oracle.javatools.datatransfer.AbstractTransformingDataTransferPlugin;
import oracle.javatools.datatransfer.AugmentableTransferable;
import oracle.javatools.datatransfer.TransferDataInfo;

public class ADFBindingsPlugin extends AbstractTransformingDataTransferPlugin
{
  public ADFBindingsPlugin(ADFDesignTimeContext designTimeContext)
  {
    _dtContext = designTimeContext;
  }
  
  protected void augmentImpl(AugmentableTransferable augmentableTransferable, Collection objects)
  {
    Iterator itr = objects.iterator();
    while (itr.hasNext())
    {
      // Every object in the collection must be a TransferDataInfo; any other type throws
      // ClassCastException here.
      TransferDataInfo tdInfo = (TransferDataInfo)itr.next();
      
      handleDataControlInfo(augmentableTransferable, tdInfo);
    }
  }
  
  protected void handleDataControlInfo(AugmentableTransferable augmentableTransferable, TransferDataInfo tdInfo)
  {
    Definition def = (Definition)tdInfo.getMetadata("JSR227_NAMED_DEF");
    // Items without a named definition add nothing and raise no error.
    if (def == null)
    {
      return;
    }
    // Entries are added per factory and then per type. For example, two factories that each return
    // two types give four augmentations.
    Iterator factoryIterator = ADFModelProviderRegistry.getModelProviderFactories();
    while (factoryIterator.hasNext())
    {
      ADFModelProviderFactory factory = (ADFModelProviderFactory)factoryIterator.next();
      
      Collection btypes = factory.getApplicableBindingsTypes(def);
      // A null collection means the factory does not apply to this definition, so it is skipped.
      if (btypes != null)
      {        
        for (Iterator i = btypes.iterator(); i.hasNext(); )
        {
          BindingsType bType = (BindingsType)i.next();
          
          ADFBindingsProviderInfo ddInfo = new ADFBindingsProviderInfo(_dtContext, bType, tdInfo, factory, def);
          
          augmentableTransferable.augment(ddInfo);
        }
      }
    }
  }
  
  protected DataFlavor getSourceFlavor()
  {
    return DataBindingTransferConstants.DATABINDING_TRANSFER_FLAVOR;
  }

  private final ADFDesignTimeContext _dtContext;
}
