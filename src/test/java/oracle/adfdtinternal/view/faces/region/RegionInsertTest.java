/*
 * Puts ownRegion into the departments page twice: once as a palette item whose regionType is
 * fixed, and once by dropping the region's page URL. It then checks the ids, the EL values, the
 * usages in the page definition, DataBindings.cpx and web.xml. Deleting the dropped region and
 * dropping it again checks that the new id stays unique and that region2 is listed once. An
 * unknown region type and a page that is no region must insert nothing.
 */
package oracle.adfdtinternal.view.faces.region;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.URL;
import java.util.List;

import oracle.adfdt.testsupport.Host;
import oracle.bali.xml.dom.position.DomPositionFactory;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.metadata.ImmutableXmlKey;
import oracle.bali.xml.model.XmlContext;
import oracle.ide.model.Project;
import oracle.jdeveloper.webapp.datatransfer.URLToNodeTransformerRegistry;
import oracle.jdevimpl.webapp.jsp.metadata.JspProjectMetadataRegistry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;

/** J17: a region put into a page from the palette and by dropping the region's page. */
public class RegionInsertTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void paletteItemAndDroppedRegionPageMakeBoundRegionsWithNestedUsages() throws Exception
  {
    Project app = RegionPages.app(folder.getRoot());
    XmlContext page = Host.page(app, "departments.jspx").getXmlContext(app);
    // The first form element in any namespace is where both regions go.
    Element form = (Element)page.getModel().getDocument().getElementsByTagNameNS("*", "form").item(0);

    // The palette key is an af:region element whose regionType attribute is fixed to ownRegion.
    Element palette = (Element)JspProjectMetadataRegistry.insertPaletteItem(
      page, ImmutableXmlKey.createFixedAttributeElementKey(
        List.of(QualifiedName.getQualifiedName("http://xmlns.oracle.com/adf/faces", "region")),
        null, "regionType", "ownRegion"), DomPositionFactory.inside(form));
    Element dropped = (Element)URLToNodeTransformerRegistry.dropURL(
      new URL(app.getURL(), "public_html/regions/ownRegion.jspx"), page.getModel(), DomPositionFactory.inside(form));

    // Each id feeds value and rendered; region1 gives #{bindings.region1} and
    // #{bindings.region1.viewable}.
    assertEquals("ownRegion region1 #{bindings.region1} #{bindings.region1.viewable}", _attributes(palette));
    assertEquals("ownRegion region2 #{bindings.region2} #{bindings.region2.viewable}", _attributes(dropped));
    assertTrue(Host.read(app, "public_html/departments.jspx").contains("regionType=\"ownRegion\""));
    String pageDef = Host.read(app, "public_html/WEB-INF/pagedefs/departmentsPageDef.xml");
    // Both usages point at the same ownRegionPageDef, one per region id.
    assertTrue(pageDef, pageDef.contains("<page id=\"region1\" path=\"pagedefs/ownRegionPageDef.xml\"/>"));
    assertTrue(pageDef, pageDef.contains("<page id=\"region2\" path=\"pagedefs/ownRegionPageDef.xml\"/>"));
    assertTrue(Host.read(app, "public_html/WEB-INF/DataBindings.cpx").contains("path=\"/departments.jspx\""));
    assertTrue(Host.read(app, "public_html/WEB-INF/web.xml").contains("oracle.adf.view.faces.webapp.Region.deploymentPath"));

    // region2 deleted from the page and inserted again: its usage's id stays unique.
    page.getModel().startTransaction("delete");
    // Removed inside a committed transaction of the page model.
    form.removeChild(dropped);
    page.getModel().commitTransaction();
    dropped = (Element)URLToNodeTransformerRegistry.dropURL(
      new URL(app.getURL(), "public_html/regions/ownRegion.jspx"), page.getModel(), DomPositionFactory.inside(form));
    // The re-dropped region gets region21 and not region2, although region2 was deleted from the
    // page.
    assertEquals("ownRegion region21 #{bindings.region21} #{bindings.region21.viewable}", _attributes(dropped));
    pageDef = Host.read(app, "public_html/WEB-INF/pagedefs/departmentsPageDef.xml");
    // Splitting on the usage text and subtracting one counts its occurrences; exactly one usage
    // with id region2 must remain.
    assertEquals(pageDef, 1, pageDef.split("<page id=\"region2\"").length - 1);

    // An unregistered type and a page that is no region insert nothing.
    assertNull(JspProjectMetadataRegistry.insertPaletteItem(
      page, ImmutableXmlKey.createFixedAttributeElementKey(
        List.of(QualifiedName.getQualifiedName("http://xmlns.oracle.com/adf/faces", "region")),
        null, "regionType", "noSuchRegion"), DomPositionFactory.inside(form)));
    assertNull(URLToNodeTransformerRegistry.dropURL(
      new URL(app.getURL(), "public_html/employees.jsp"), page.getModel(), DomPositionFactory.inside(form)));
    // Still two regions, so neither failed insert added an element.
    assertEquals(2, form.getElementsByTagNameNS("http://xmlns.oracle.com/adf/faces", "region").getLength());
  }

  private static String _attributes(Element region)
  {
    // The four attributes are joined by spaces; under DOM rules an absent attribute gives an empty
    // string.
    return region.getAttribute("regionType") + " " + region.getAttribute("id") + " " +
           region.getAttribute("value") + " " + region.getAttribute("rendered");
  }
}
