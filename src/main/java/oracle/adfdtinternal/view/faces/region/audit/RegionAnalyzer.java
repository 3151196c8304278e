/*
 * Audits JSP documents that support JSF databinding for ADF Faces region elements whose regionType
 * is unknown to the project, or whose region has a page definition but no value binding. The
 * document-level enter decides whether the document qualifies and caches the project's region
 * infos, the element-level enter checks each region against that cache, and exit clears both. The
 * element checks therefore depend on enter for the document running first and on exit resetting
 * state between documents.
 */
package oracle.adfdtinternal.view.faces.region.audit;

import java.util.Collection;
import java.util.Iterator;

import oracle.adfdtinternal.view.faces.binding.JDevFacesBindingUtils;
import oracle.adfdtinternal.view.faces.region.RegionInfo;
import oracle.adfdtinternal.view.faces.region.RegionRegistry;
import oracle.adfdtinternal.view.faces.region.RegionUtils;
import oracle.bali.xml.dom.util.DomUtils;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.jdeveloper.audit.analyzer.Analyzer;
import oracle.jdeveloper.audit.analyzer.AuditContext;
import oracle.jdeveloper.audit.analyzer.Category;
import oracle.jdeveloper.audit.analyzer.Rule;
import oracle.jdeveloper.audit.analyzer.Severity;
import oracle.jdeveloper.audit.service.Localizer;
import oracle.jdeveloper.model.JspSourceNode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class RegionAnalyzer extends Analyzer {
  private static final Localizer _REGION_LOCALIZER =
    Localizer.instance("oracle.adfdtinternal.view.faces.region.resource.RegionAuditBundle");
  
  private Category    _REGION_CATEGORY;
  
  private Rule        _regionTypeNotFoundRule;
  private Rule        _regionMissingModelRule;

  /**
   * Project region infos cached once per document; null outside a qualifying document and after
   * exit.
   */
  public Collection       _regionInfos;
  /**
   * True only between enter and exit of a document that supports JSF databinding; every element
   * check is gated on it.
   */
  public boolean          _isJSFOrRegionDocument;

  public RegionAnalyzer() {
    super();
    initialize();
  }
  
  public Rule[] getRules() {
    // Both rules are switched on each time the framework asks for rules, so the isEnabled checks
    // during element handling pass unless a rule is disabled later.
    _regionTypeNotFoundRule.setEnabled(true);
    _regionMissingModelRule.setEnabled(true);
    
    return new Rule[]{_regionTypeNotFoundRule, _regionMissingModelRule};
  }
   
  public void enter(AuditContext context, Document document) { 
    Node node = context.getModelAdapter().getNode();
    Project project = context.getProject();

    // Only JSP source nodes are tested; for any other node the flag stays false from initialize or
    // the previous exit.
    if (node instanceof JspSourceNode) {
      _isJSFOrRegionDocument = 
        JDevFacesBindingUtils.supportsJSFDatabinding(
          ((JspSourceNode)node).getXmlContext(project).getSourceModel());
    }

    if (_isJSFOrRegionDocument) {
      // cache the region infos
      _regionInfos = 
        RegionRegistry.getInstance(project).getRegionInfos();
    }
  }
  
  public void exit(AuditContext auditcontext, Document document) {
    _isJSFOrRegionDocument = false;
    _regionInfos = null;
  }
  
  public void enter(AuditContext context, Element element) {
    if (!_isJSFOrRegionDocument) {
      return;
    }
    
    // Matches by local name and namespace, so any prefix bound to the ADF Faces namespace is
    // recognised.
    if ("region".equals(DomUtils.getLocalName(element)) &&
        "http://xmlns.oracle.com/adf/faces".equals(element.getNamespaceURI())) {
        
      String id = DomUtils.getAttributeNS(element, null, "id");
      // A region without an id is skipped without any report; the fix for missing-model uses this
      // id to name the nested binding container.
      if ((id == null) || "".equals(id)) {
        return;
      }

      // check region-type-not-found
      String regionType = DomUtils.getAttributeNS(element, null, "regionType");
      if ((regionType == null) || "".equals(regionType)) {
        return;
      }

      RegionInfo ri = _getRegionInfoBasedOnRegionType(regionType);

      // An unknown regionType returns here, so one region is never reported under both rules.
      if (_regionTypeNotFoundRule.isEnabled() && (ri == null)) {
        context.report(_regionTypeNotFoundRule).addParameter(null, regionType);
        return;
      }

      if (_regionMissingModelRule.isEnabled() && (ri != null)) {
        String value = DomUtils.getAttributeNS(element, null, "value");

        Object pdu = 
          RegionUtils.getPageDefinitionUsageFromJspPath(
            context.getProject(), 
            ri.getRegionPath());

        // For example, if the region's page has a page definition usage and the element's value
        // attribute is absent or empty, missing-model is reported; if that page has no usage,
        // nothing is reported whatever the value.
        if ((pdu != null) && ((value == null) || "".equals(value))) {

          context.report(_regionMissingModelRule, element).addParameter(null, regionType);            
        }  
      }
    }
  }
  
  /**
   * Linear scan returning the first cached info whose regionType equals the argument; null when
   * nothing is cached, as outside a qualifying document.
   */
  private RegionInfo _getRegionInfoBasedOnRegionType(String regionType) {
    if ((_regionInfos == null) || (regionType == null)) {
      return null;
    }

    for (Iterator iter = _regionInfos.iterator(); iter.hasNext();) {
      RegionInfo ri = (RegionInfo)iter.next();
      if (regionType.equals(ri.getRegionType())) {
        return ri;
      }
    }
    
    return null;    
  }
  
  private void initialize() {
    _REGION_CATEGORY = new Category("region-category", _REGION_LOCALIZER);
    
    _regionTypeNotFoundRule = 
        new Rule("region-type-not-found", _REGION_CATEGORY, Severity.ERROR, _REGION_LOCALIZER);

    // Only the missing-model rule carries a transform, which the audit framework can offer as a
    // fix.
    _regionMissingModelRule = 
        new Rule("region-missing-model", _REGION_CATEGORY, Severity.ERROR, _REGION_LOCALIZER, 
                 new RegionMissingModelTransform(_REGION_LOCALIZER));
    
    _isJSFOrRegionDocument = false;
  }
}
