/*
 * Checks the variations of af:region that the project metadata registry gives a page. There must
 * be one element definition per registered region type, each fixed on its regionType attribute. A
 * type with view parameters must also get af:attribute children fixed on name. A region is then
 * registered through RegionUtils, and the test checks that the grammar extensions fire change
 * events and that a fresh lookup includes the new type. _types collects type names into a TreeSet,
 * so the comparison is sorted and ignores the provider's order.
 */
package oracle.adfdtinternal.view.faces.region.grammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

import oracle.adfdt.testsupport.Host;
import oracle.adfdtinternal.view.faces.region.RegionProjects;
import oracle.adfdtinternal.view.faces.region.RegionUtils;
import oracle.bali.xml.grammar.ComplexType;
import oracle.bali.xml.grammar.ElementDef;
import oracle.bali.xml.grammar.FixedAttributeElementDef;
import oracle.bali.xml.grammar.FixedAttributeElementDefProvider;
import oracle.bali.xml.grammar.common.TagElementDef;
import oracle.bali.xml.grammar.resolver.GrammarExtension;
import oracle.bali.xml.model.XmlContext;
import oracle.ide.model.Project;
import oracle.jdevimpl.webapp.jsp.metadata.JspProjectMetadataRegistry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** J19: the af:region variations the grammar of a JSF page gets from the region registry. */
public class RegionGrammarTest
{
  private static final String AF = "http://xmlns.oracle.com/adf/faces";

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void oneTypedRegionPerRegionWithAttributeChildrenPerParameterRemadeOnChange() throws Exception
  {
    Project app = RegionProjects.app(folder.getRoot());
    XmlContext page = Host.page(app, "departments.jspx").getXmlContext(app);
    // The tag definition with its attribute names; the registry is asked for typed variations of
    // it.
    ElementDef region = new TagElementDef(AF, "region", "id", "regionType", "value", "rendered");

    FixedAttributeElementDefProvider regions =
      JspProjectMetadataRegistry.getFixedAttributeElementDefProvider(page, region);
    assertEquals("[jarRegion, libRegion, ownRegion, unnamedLibraryRegion]", _types(regions).toString());
    // A tag other than af:region gets no provider at all.
    assertNull(JspProjectMetadataRegistry.getFixedAttributeElementDefProvider(page, new TagElementDef(AF, "form")));

    FixedAttributeElementDef own = regions.getFixedAttributeElementDef("ownRegion");
    assertEquals("ownRegion", own.getFixedAttribute().getFixedValue());
    // The first component of the typed region's content group is itself a provider of af:attribute
    // children, keyed by their name attribute.
    FixedAttributeElementDefProvider attributes = (FixedAttributeElementDefProvider)
      ((ComplexType)own.getType()).getContentGroup().getComponents().iterator().next();
    assertEquals("name", attributes.getFixedAttributeName().getName());
    assertEquals("{" + AF + "}attribute[@name='title']",
                 attributes.getFixedAttributeElementDef("title").getQualifiedName().toString());
    // ownRegion has one view parameter, title, so there is exactly one child definition.
    assertEquals(1, attributes.getFixedAttributeElementDefs().size());
    // A region without view parameters keeps the content of the tag.
    assertNull(((ComplexType)regions.getFixedAttributeElementDef("libRegion").getType()).getContentGroup());

    // An AtomicInteger lets the listener lambdas count events; events from every extension are
    // added together.
    AtomicInteger told = new AtomicInteger();
    for (GrammarExtension e : JspProjectMetadataRegistry.getGrammarExtensions(page))
      e.addChangeListener(ev -> told.incrementAndGet());
    // The region is added with an empty parameter list.
    assertTrue(RegionUtils.addRegionToProjectMetadata(app, "newRegion", "/regions/newRegion.jspx", new ArrayList()));
    assertTrue(told.get() > 0);
    // The same lookup repeated after the change must show the new type; sorting puts newRegion
    // between libRegion and ownRegion.
    assertEquals("[jarRegion, libRegion, newRegion, ownRegion, unnamedLibraryRegion]",
                 _types(JspProjectMetadataRegistry.getFixedAttributeElementDefProvider(page, region)).toString());
  }

  /**
   * Takes the attribute value of each definition's qualified name, which is its fixed regionType,
   * into a sorted set; duplicate names collapse into one entry.
   */
  private static TreeSet<String> _types(FixedAttributeElementDefProvider provider)
  {
    TreeSet<String> types = new TreeSet<String>();
    for (Object o : provider.getFixedAttributeElementDefs())
      types.add(((FixedAttributeElementDef)o).getQualifiedName().getAttributeValue());
    return types;
  }
}
