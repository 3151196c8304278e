/*
 * Applies the fix for the region-missing-model rule to one region element. It finds the region
 * info matching the element's regionType, finds or creates the page definition usage of the
 * audited page, and sets up its mappings before reading that page definition. Inside a transaction
 * it adds a nested container pointing at the region page definition's path under the element's id,
 * then writes value and rendered attributes as binding expressions naming that id.
 */
package oracle.adfdtinternal.view.faces.region.audit;

import java.util.Collection;
import java.util.Iterator;
import java.util.logging.Logger;

import oracle.adf.dt.managers.PageDefinitionManager;
import oracle.adf.dt.objects.JUDTApplication;
import oracle.adf.dt.objects.JUDTBaseBindingContainer;
import oracle.adf.dt.objects.JUDTPageDefinitionUsage;
import oracle.adfdt.transaction.Task;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.adfdtinternal.view.faces.region.RegionInfo;
import oracle.adfdtinternal.view.faces.region.RegionRegistry;
import oracle.adfdtinternal.view.faces.region.RegionUtils;
import oracle.bali.xml.dom.util.DomUtils;
import oracle.jdeveloper.audit.service.Localizer;
import oracle.jdeveloper.audit.transform.Transform;
import oracle.jdeveloper.audit.xml.XmlTransformAdapter;
import oracle.jdeveloper.audit.xml.XmlTransformContext;

import org.w3c.dom.Element;

public class RegionMissingModelTransform extends Transform {
  private static final Logger _LOGGER = 
    Logger.getLogger(RegionMissingModelTransform.class.getName());
  
  public RegionMissingModelTransform(Localizer localizer) {
    // The transform id matches the rule id used by RegionAnalyzer.
    super(new XmlTransformAdapter(), "region-missing-model", localizer);
  }

  public void apply(XmlTransformContext context, Element element) throws Exception {
    // get the regionType
    String regionType = DomUtils.getAttributeNS(element, null, "regionType");
    
    // get the RegionInfo based on the regionType
    RegionInfo regionInfo = null;

    Collection regionInfos = 
      RegionRegistry.getInstance(context.getProject()).getRegionInfos();
    
    // First matching info wins, the same choice the analyzer's lookup makes.
    for (Iterator it = regionInfos.iterator(); it.hasNext();) {
      RegionInfo ri = (RegionInfo)it.next();
      
      if (regionType.equals(ri.getRegionType())) {
        regionInfo = ri;
        break;
      }
    }
    
    JUDTApplication cpxApp = RegionUtils.findCpxApplication(context.getProject());
    
    // The audited page may have no page definition yet, so one is created if missing.
    JUDTPageDefinitionUsage pageDefUsage = PageDefinitionManager.findOrCreatePageDefinitionUsage(cpxApp, 
        context.getProject(), 
        context.getModelAdapter().getURL());
        
    // Mappings are set up before the page definition is read on the next line.
    ADFBindingUtils.setupPageDefinitionMappings(pageDefUsage, cpxApp, context.getIdeContext());
        
    final JUDTBaseBindingContainer masterBindingContainer = pageDefUsage.getPageDefinition(context.getProject());

    // get the PageDefinitionUsage for this region
    JUDTPageDefinitionUsage regionPageDefUsage = 
      RegionUtils.getPageDefinitionUsageFromJspPath(cpxApp, regionInfo.getRegionPath());

    // The nested usage takes only the region usage's path and the element id as its own id, which
    // the page definition makes unique; the expressions below refer to the id it got.
    JUDTPageDefinitionUsage tmpRegionPDU = new JUDTPageDefinitionUsage();
    final String id = DomUtils.getAttributeNS(element, null, "id");

    try {
        tmpRegionPDU.setPath(regionPageDefUsage.getPath());
        tmpRegionPDU.setId(id);
    } catch(Exception ex) {
        ex.printStackTrace();
    }

    regionPageDefUsage = tmpRegionPDU; 
    final JUDTPageDefinitionUsage regionPageDefUsageFinal = regionPageDefUsage; 

    if (regionPageDefUsageFinal != null) {

      // The nested container is added inside a Task so the transaction manager runs the change as
      // one named transaction.
      Task task = new Task() {
        public void run() {
          masterBindingContainer.addNestedContainer(regionPageDefUsageFinal);
        }};

      masterBindingContainer.getTransactionManager().
        runTaskUnderTransaction("add nested region", task);

      // The value expression is built from the nested usage's id alone.
      DomUtils.setAttribute(element, null, "value", 
                    ADFBindingUtils.createBaseExpression(regionPageDefUsageFinal.getId()));

      // rendered gets an expression on the same id with the viewable property.
      DomUtils.setAttribute(element, null, "rendered", 
                    ADFBindingUtils.createBaseExpression(regionPageDefUsageFinal.getId(), "viewable"));
    }
  }
}
