/*
 * Registers RegionAnalyzer as the only analyzer this audit provider contributes.
 */
package oracle.adfdtinternal.view.faces.region.audit;

import oracle.jdeveloper.audit.AuditProvider;

public class RegionAuditProvider extends AuditProvider {
  public RegionAuditProvider() {
    super();
  }

  public Class[] getAnalyzers() {
    return new Class[] { RegionAnalyzer.class }; 
  }
}
