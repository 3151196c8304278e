package oracle.adfdtinternal.view.faces.region.audit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import oracle.adfdt.testsupport.Host;
import oracle.adfdtinternal.view.faces.region.RegionPages;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.jdeveloper.audit.AuditManager;
import oracle.jdeveloper.audit.analyzer.Violation;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** J20: the audit of a JSF page with regions, and the fix of a region without its model. */
public class RegionAuditTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void reportsUnknownTypesAndMissingModelsAndTheFixBindsTheModel() throws Exception
  {
    Project app = RegionPages.app(folder.getRoot());
    Node page = Host.page(app, "regionPage.jspx");

    // region3 (libRegion) has no page definition, so it needs no model.
    List<Violation> found = AuditManager.getAuditManager().audit(page, app);
    assertEquals(List.of("region1: Region type removedRegion is undefined.",
                         "region2: Region type ownRegion requires a model binding."), _messages(found));

    AuditManager.getAuditManager().fix(found.get(1));

    String source = Host.read(app, "public_html/regionPage.jspx");
    assertTrue(source, source.contains("value=\"#{bindings.region2}\"") &&
                       source.contains("rendered=\"#{bindings.region2.viewable}\""));
    String pageDef = Host.read(app, "public_html/WEB-INF/pagedefs/regionPagePageDef.xml");
    assertTrue(pageDef, pageDef.contains("<page id=\"region2\" path=\"pagedefs/ownRegionPageDef.xml\"/>"));
    assertEquals(List.of("region1: Region type removedRegion is undefined."),
                 _messages(AuditManager.getAuditManager().audit(page, app)));
  }

  private static List<String> _messages(List<Violation> violations)
  {
    List<String> messages = new ArrayList<String>();
    for (Violation v : violations)
      messages.add(v.getElement().getAttribute("id") + ": " + v.getMessage());
    return messages;
  }
}
