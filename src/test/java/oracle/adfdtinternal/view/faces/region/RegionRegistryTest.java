package oracle.adfdtinternal.view.faces.region;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import oracle.ide.model.Project;
import oracle.jdeveloper.faces.model.FacesConfig;
import oracle.jdeveloper.faces.model.component.Component;
import oracle.jdevimpl.webapp.util.XmlFiles;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;

/** J14: the region registry of a project, through the provider factories the addin registers. */
public class RegionRegistryTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void listsTheRegionsOfTheProjectItsDependencyAndItsJarsAndTellsOfChanges() throws Exception
  {
    Project app = RegionProjects.app(folder.getRoot());
    RegionRegistry registry = RegionRegistry.getInstance(app);

    assertEquals(List.of("ownRegion /regions/ownRegion.jspx", "libRegion /regions/libRegion.jspx",
                         "unnamedLibraryRegion /regions/unnamed.jspx", "jarRegion /regions/jarRegion.jspx"),
                 _regions(registry));
    RegionViewParameterInfo title =
      (RegionViewParameterInfo)((RegionInfo)registry.getRegionInfos().iterator().next()).getParameters().iterator().next();
    assertEquals("title java.lang.String", title.getName() + " " + title.getType());

    // The project's region-metadata.xml is edited: the registry's listeners hear of it.
    AtomicInteger told = new AtomicInteger();
    registry.addRegionRegistryListener(e -> told.incrementAndGet());
    FacesConfig config = RegionUtils.getRegionFacesConfigForProject(app);
    config.startTransaction("add region");
    Component c = config.createComponent("newRegion", "oracle.adf.view.faces.component.UIXRegion");
    Element uiDef = XmlFiles.newBuilder().newDocument().createElementNS(null, "region-jsp-ui-def");
    uiDef.setTextContent("/regions/newRegion.jspx");
    c.getComponentExtensions().add(c.createComponentExtension(uiDef));
    config.getComponents().add(c);
    config.commitTransaction();

    assertTrue(told.get() > 0);
    assertTrue(_regions(registry).contains("newRegion /regions/newRegion.jspx"));
  }

  private static List<String> _regions(RegionRegistry registry)
  {
    List<String> regions = new ArrayList<String>();
    for (Object o : registry.getRegionInfos())
      regions.add(((RegionInfo)o).getRegionType() + " " + ((RegionInfo)o).getRegionPath());
    return regions;
  }
}
