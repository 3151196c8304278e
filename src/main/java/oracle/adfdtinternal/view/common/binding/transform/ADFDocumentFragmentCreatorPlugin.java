/*
 * Second transfer stage: reads items in the DATA_FLAVOR_BINDINGS flavor, each tagged with a
 * bindingsType, and adds one ADFDocumentFragmentCreatorInfo for every matching creator. Creators
 * come from the CreationContext tied to the design-time context. A creator is kept only when the
 * optional filter accepts it, its "ignore" property is not "true", and the read-only rule allows
 * it. The filter and post-insertion task factory are shared, not owned, so their state is common
 * to every plugin made from one factory.
 */
package oracle.adfdtinternal.view.common.binding.transform;

import java.awt.datatransfer.DataFlavor;
import java.util.Collection;
import java.util.Iterator;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.jdev.JDevDesignTimeContext;
import oracle.adfdt.view.common.binding.ADFIntegrationConstants;
import oracle.adfdt.view.common.binding.creator.CreationContext;
import oracle.adfdt.view.common.binding.creator.CreatorInfo;
import oracle.adfdt.view.common.binding.provider.BindingsType;
import oracle.adfdtinternal.view.common.binding.datatransfer.ADFDocumentFragmentCreatorInfo;
import oracle.adfdtinternal.view.common.binding.datatransfer.CreatorInfoFilter;
import oracle.adfdtinternal.view.common.binding.datatransfer.PostInsertionTaskFactory;
import oracle.bali.xml.model.XmlContext;
import oracle.javatools.datatransfer.AbstractTransformingDataTransferPlugin;
import oracle.javatools.datatransfer.AugmentableTransferable;
import oracle.javatools.datatransfer.TransferDataInfo;

public class ADFDocumentFragmentCreatorPlugin extends AbstractTransformingDataTransferPlugin
{
  public ADFDocumentFragmentCreatorPlugin(ADFDesignTimeContext designTimeContext, CreatorInfoFilter creatorInfoFilter, PostInsertionTaskFactory postInsertionTaskFactory)
  {
    _dtContext = designTimeContext;
    _creatorInfoFilter = creatorInfoFilter;
    _postInsertionTaskFactory = postInsertionTaskFactory;
  }
    
  protected void augmentImpl(AugmentableTransferable augmentableTransferable, Collection objects)
  {
    Iterator itr = objects.iterator();
    while (itr.hasNext())
    {
      TransferDataInfo tdInfo = (TransferDataInfo)itr.next();
      
      handleBindingProviderInfo(augmentableTransferable, tdInfo);
    }
  }
  
  protected void handleBindingProviderInfo(AugmentableTransferable augmentableTransferable, TransferDataInfo tdInfo)
  {
    BindingsType bType = (BindingsType)tdInfo.getMetadata("bindingsType");

    CreationContext cc = CreationContext.getCreationContext(_dtContext);

    XmlContext xmlContext = (XmlContext)_dtContext.getEnvironmentContext();   
    
    Iterator creatorInfos = cc.getCreatorInfos(bType).iterator();
    
    // The filter is initialized again for each item, before any acceptCreatorInfo call, because
    // filters such as JSFCreatorInfoFilter read project settings in initialize. The cast requires
    // a JDevDesignTimeContext.
    if (_creatorInfoFilter != null)
    {
      _creatorInfoFilter.initialize((JDevDesignTimeContext)_dtContext);
    }
    
    while (creatorInfos.hasNext())
    {
      CreatorInfo cInfo = (CreatorInfo)creatorInfos.next();
      // With no filter, every creator passes this first check. The "ignore" test is
      // case-insensitive, so "TRUE" also excludes a creator.
      if ( (_creatorInfoFilter == null || _creatorInfoFilter.acceptCreatorInfo(cInfo))  && !("true".equalsIgnoreCase(cInfo.getPropertyValue("ignore"))))
      {
        // The item must carry an "isReadOnly" Boolean; if it is absent, unboxing throws
        // NullPointerException.
        boolean tdReadOnly = ((Boolean)tdInfo.getMetadata("isReadOnly")).booleanValue();
        boolean infoReadOnly = "true".equalsIgnoreCase(cInfo.getPropertyValue("readOnly"));
       
        // Writable items accept every creator, while read-only items accept only creators marked
        // readOnly. For example, with tdReadOnly true and infoReadOnly false, the condition is
        // false and the creator is skipped.
        if (!tdReadOnly || infoReadOnly)
        {
          augmentableTransferable.augment(new ADFDocumentFragmentCreatorInfo(_dtContext, cc, tdInfo, cInfo, _postInsertionTaskFactory));
        }
      }
    }    
  }
  
  protected DataFlavor getSourceFlavor()
  {
    return ADFIntegrationConstants.DATA_FLAVOR_BINDINGS;
  }

  private final CreatorInfoFilter _creatorInfoFilter;
  private final ADFDesignTimeContext _dtContext;
  private final PostInsertionTaskFactory _postInsertionTaskFactory;
}
