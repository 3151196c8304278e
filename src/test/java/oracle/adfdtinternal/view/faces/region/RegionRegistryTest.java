/*
 * Builds the region fixture and checks what the registry reports for the app. It expects the app's
 * own region, the dependency's and the regions of the two jars, in that order, and then the first
 * region's first parameter. A listener counts notifications while the lib project's region faces
 * config gets a new component three times. Before the third edit a new dependency is added and the
 * project properties are fired, and each edit must notify the same non-zero number of times.
 * Removing the first component from the app's region-metadata.xml through its XML model must also
 * notify and drop ownRegion.
 */
package oracle.adfdtinternal.view.faces.region;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import oracle.adfdt.testsupport.Host;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.model.Dependable;
import oracle.ide.model.DependencyConfiguration;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.jdeveloper.faces.model.FacesConfig;
import oracle.jdeveloper.faces.model.component.Component;
import oracle.jdevimpl.webapp.faces.config.FacesConfigNode;
import oracle.jdevimpl.webapp.util.XmlFiles;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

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
    // The first parameter of the first region listed (ownRegion) must be title of type String.
    RegionViewParameterInfo title =
      (RegionViewParameterInfo)((RegionInfo)registry.getRegionInfos().iterator().next()).getParameters().iterator().next();
    assertEquals("title java.lang.String", title.getName() + " " + title.getType());

    // The dependency's region-metadata.xml is edited twice: listeners are told as often each time.
    AtomicInteger told = new AtomicInteger();
    // Every event increments the counter; the counter is reset before each edit.
    registry.addRegionRegistryListener(e -> told.incrementAndGet());
    // The lib project is found by its folder URL, since the fixture doesn't return it.
    Project lib = (Project)NodeFactory.findOrCreate(new File(folder.getRoot(), "lib").toURI().toURL());
    List<Integer> counts = new ArrayList<Integer>();
    for (String type : List.of("newRegion", "otherRegion", "thirdRegion"))
    {
      // Only the third round adds a dependency before its edit.
      if (type.equals("thirdRegion"))
      {
        // a new dependency rebuilds the providers; the ones replaced pass no edit on
        app.open();
        Project other = Host.sampleProject(new File(folder.getRoot(), "other"));
        DependencyConfiguration.getInstance(app).addDependency(new Dependable(other));
        app.firePropertiesChanged();
      }
      // Reset per round, so each count holds only the events of that round's edit.
      told.set(0);
      FacesConfig config = RegionUtils.getRegionFacesConfigForProject(lib);
      config.startTransaction("add region");
      Component c = config.createComponent(type, "oracle.adf.view.faces.component.UIXRegion");
      // The region-jsp-ui-def extension carries the region page path; its element is built in a
      // separate new document.
      Element uiDef = XmlFiles.newBuilder().newDocument().createElementNS(null, "region-jsp-ui-def");
      uiDef.setTextContent("/regions/" + type + ".jspx");
      c.getComponentExtensions().add(c.createComponentExtension(uiDef));
      config.getComponents().add(c);
      config.commitTransaction();
      counts.add(told.get());
    }
    // The first count must be above zero and all three equal; the list of counts is the failure
    // message.
    assertTrue(counts.toString(), counts.get(0) > 0 && counts.get(0).equals(counts.get(1))
                                  && counts.get(0).equals(counts.get(2)));
    assertTrue(_regions(registry).contains("otherRegion /regions/otherRegion.jspx"));

    // The project's file edited in its XML model (as text in the editor) is heard too.
    told.set(0);
    XmlModel model = ((FacesConfigNode)NodeFactory.findOrCreate(
      new URL(app.getURL(), "public_html/META-INF/region-metadata.xml"))).getXmlContext(app).getModel();
    model.startTransaction("remove ownRegion");
    // The first component element of the file, which is removed to take ownRegion out.
    Node own = model.getDocument().getElementsByTagName("component").item(0);
    own.getParentNode().removeChild(own);
    model.commitTransaction();
    assertTrue(told.get() > 0 && !_regions(registry).contains("ownRegion /regions/ownRegion.jspx"));
  }

  private static List<String> _regions(RegionRegistry registry)
  {
    // Type and path are joined by a space, in the registry's order, to match the expected strings.
    List<String> regions = new ArrayList<String>();
    for (Object o : registry.getRegionInfos())
      regions.add(((RegionInfo)o).getRegionType() + " " + ((RegionInfo)o).getRegionPath());
    return regions;
  }
}
