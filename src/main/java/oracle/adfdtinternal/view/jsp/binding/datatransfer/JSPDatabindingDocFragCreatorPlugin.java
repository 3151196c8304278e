/*
 * Turns a databinding transfer into document-fragment creator entries. For each transfer data info
 * that carries a definition under "JSR227_NAMED_DEF", it asks the component registry which control
 * definitions fit that definition. It then augments the transferable with one creator info per
 * control. The design-time context passed in at construction supplies the environment XML context
 * and the registry, and is handed on to every creator info.
 */
package oracle.adfdtinternal.view.jsp.binding.datatransfer;

import java.awt.datatransfer.DataFlavor;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import oracle.adf.dt.dbpanel.DataBindingTransferConstants;
import oracle.adfdt.jdev.JDevDesignTimeContext;
import oracle.adfdtinternal.view.jsp.binding.ComponentRegistry;
import oracle.adfdtinternal.view.jsp.binding.ControlDefinition;
import oracle.adfdtinternal.view.jsp.binding.JSPDocumentFragmentCreatorInfo;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlContext;
import oracle.binding.meta.Definition;
import oracle.ide.Context;
import oracle.javatools.datatransfer.AbstractTransformingDataTransferPlugin;
import oracle.javatools.datatransfer.AugmentableTransferable;
import oracle.javatools.datatransfer.TransferDataInfo;

/**
 * This plugin class is responsible for creating document fragment creators for the
 * databinding transfer data flavor.
 */
public class JSPDatabindingDocFragCreatorPlugin extends AbstractTransformingDataTransferPlugin
{

  /**
   * Shared by every augmentation this plugin performs; it is never replaced after construction.
   */
  private final JDevDesignTimeContext _jdevDtContext;
  
  public JSPDatabindingDocFragCreatorPlugin(JDevDesignTimeContext jdevDtContext)
  {
    super();
    _jdevDtContext = jdevDtContext;
  }

  /**
   * Each info is handled independently, so infos without a definition do not stop the others.
   */
  protected void augmentImpl(AugmentableTransferable augmentableTransferable, Collection transferableInfos)
  { 
    Iterator itr = transferableInfos.iterator(); 
    while (itr.hasNext()) 
    {
      TransferDataInfo transferDataInfo = (TransferDataInfo)itr.next();     
      handleBindingProviderInfo(augmentableTransferable, transferDataInfo);
    }
  }

  protected void handleBindingProviderInfo(AugmentableTransferable augmentableTransferable, TransferDataInfo transferDataInfo)
  {
    Definition def = 
      (Definition) transferDataInfo.getMetadata("JSR227_NAMED_DEF");
    
    // Infos lacking the named definition are skipped and add nothing.
    if (def == null) return;
    
    // The cast requires the environment context to be a JDevXmlContext. The IDE Context built from
    // it is used only for the registry lookup, while the raw XML context goes to each creator
    // info.
    XmlContext sourceContext = (XmlContext)_jdevDtContext.getEnvironmentContext();
    Context context = JDevXmlContext.createContext((JDevXmlContext)sourceContext);    

    ComponentRegistry registry = ComponentRegistry.getComponentRegistry(_jdevDtContext);

    List controlDefs = registry.getControlDefintions(context, def);

    // One creator info is added per matching control, so three controls give three augmentations
    // and an empty list gives none.
    for (Iterator iter = controlDefs.iterator(); iter.hasNext();)
    {
      ControlDefinition controlDef = (ControlDefinition)iter.next();
      JSPDocumentFragmentCreatorInfo docFragCreatorInfo =
        new JSPDocumentFragmentCreatorInfo(_jdevDtContext, transferDataInfo, def, controlDef, sourceContext);
      augmentableTransferable.augment(docFragCreatorInfo);
    }    
  }
  
  /**
   * Only transferables offering this flavor are routed to the augmentation above.
   */
  protected DataFlavor getSourceFlavor()
  {
    return DataBindingTransferConstants.DATABINDING_TRANSFER_FLAVOR;
  }


}
