/*
 * Audits regionPage.jspx, checks that it reports one violation for each faulty region, and applies
 * the fix of the region2 violation. The fix binds region2 to a model: it writes value and rendered
 * expressions into the page and a page usage into the page definition. A second audit then reports
 * only region1. The test then removes the value attribute and fixes region2 again, showing that an
 * id already present in the page definition is not reused. _messages turns violations into "id:
 * message" strings, so order and content are compared as one list.
 */
package oracle.adfdtinternal.view.faces.region.audit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import oracle.adfdt.testsupport.Host;
import oracle.bali.xml.model.XmlModel;
import oracle.adfdtinternal.view.faces.region.RegionPages;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.jdeveloper.audit.AuditManager;
import oracle.jdeveloper.audit.analyzer.Violation;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;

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
    // List equality is ordered, so the audit must report region1 before region2.
    assertEquals(List.of("region1: Region type removedRegion is undefined.",
                         "region2: Region type ownRegion requires a model binding."), _messages(found));

    // Index 1 is the region2 violation, which relies on the order asserted just above.
    AuditManager.getAuditManager().fix(found.get(1));

    String source = Host.read(app, "public_html/regionPage.jspx");
    assertTrue(source, source.contains("value=\"#{bindings.region2}\"") &&
                       source.contains("rendered=\"#{bindings.region2.viewable}\""));
    String pageDef = Host.read(app, "public_html/WEB-INF/pagedefs/regionPagePageDef.xml");
    assertTrue(pageDef, pageDef.contains("<page id=\"region2\" path=\"pagedefs/ownRegionPageDef.xml\"/>"));
    // region1 is still reported because only the region2 violation was fixed.
    assertEquals(List.of("region1: Region type removedRegion is undefined."),
                 _messages(AuditManager.getAuditManager().audit(page, app)));

    // Its value removed and fixed again: region2 is used in the page definition, so a new id is bound.
    XmlModel model = Host.page(app, "regionPage.jspx").getXmlContext(app).getModel();
    // The attribute is removed inside a model transaction; item(1) is the second region element in
    // document order, from any namespace.
    model.startTransaction("unbind");
    ((Element)model.getDocument().getElementsByTagNameNS("*", "region").item(1)).removeAttribute("value");
    model.commitTransaction();
    // The fresh audit again lists region1 first, so index 1 is the renewed region2 violation.
    AuditManager.getAuditManager().fix(AuditManager.getAuditManager().audit(page, app).get(1));
    assertTrue(Host.read(app, "public_html/regionPage.jspx").contains("value=\"#{bindings.region21}\""));
    pageDef = Host.read(app, "public_html/WEB-INF/pagedefs/regionPagePageDef.xml");
    // Splitting on the quoted id gives 2 pieces when it occurs once inside the text, e.g.
    // a"region2"b gives [a, b], so the old usage is kept and not duplicated.
    assertTrue(pageDef, pageDef.contains("<page id=\"region21\"") && pageDef.split("\"region2\"").length == 2);
  }

  /**
   * Joins each violating element's id attribute and the violation message, keeping the audit's
   * order.
   */
  private static List<String> _messages(List<Violation> violations)
  {
    List<String> messages = new ArrayList<String>();
    for (Violation v : violations)
      messages.add(v.getElement().getAttribute("id") + ": " + v.getMessage());
    return messages;
  }
}
