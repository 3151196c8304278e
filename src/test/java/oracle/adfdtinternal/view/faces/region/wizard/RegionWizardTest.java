/*
 * Drives the region creation wizard and the region definition parameters customizer through their
 * Swing dialogs, then checks the files and registries they leave. Each dialog blocks while it is
 * shown, so each is started from a background Future; the test thread waits for the dialog and
 * clicks its buttons on the event thread. _createRegion is the shared path through every wizard
 * page and adds one view parameter and one model parameter. Results are read back from
 * region-metadata.xml, web.xml through RegionUtils, the region registry, and the page definition
 * through _modelParameters. _all finds components recursively, and _showing picks the visible one
 * among pages that share a dialog.
 */
package oracle.adfdtinternal.view.faces.region.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import oracle.adf.dt.objects.JUDTBaseBindingContainer;
import oracle.adf.dt.objects.JUDTCtrlParameter;
import oracle.adfdt.testsupport.Host;
import oracle.adfdt.testsupport.Swing;
import oracle.adfdtinternal.view.faces.region.RegionInfo;
import oracle.adfdtinternal.view.faces.region.RegionProjects;
import oracle.adfdtinternal.view.faces.region.RegionRegistry;
import oracle.adfdtinternal.view.faces.region.RegionUtils;
import oracle.adfdtinternal.view.faces.region.RegionViewParameterInfo;
import oracle.bali.xml.model.XmlContext;
import oracle.ide.Context;
import oracle.ide.gallery.Gallery;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.jdeveloper.model.JspSourceNode;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;

/** J15: the Create ADF Faces Region wizard of the gallery; J16: the region definition parameters customizer. */
public class RegionWizardTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /** J15, in a project with no default package (its folder name has no Java identifier). */
  @Test
  public void galleryWizardCreatesARegionWithItsParametersLibraryNameAndPageDefinition() throws Exception
  {
    Host.start();
    Project app = Host.sampleProject(folder.newFolder("2006"));

    // The library name the wizard offered by default must be RegionLibrary.
    assertEquals("RegionLibrary", _createRegion(app));

    String page = Host.read(app, "public_html/untitled1.jspx");
    // The new region page holds an af:regionDef whose var is attributes.
    assertTrue(page, page.contains("<af:regionDef var=\"attributes\" />"));
    String metadata = Host.read(app, "public_html/META-INF/region-metadata.xml");
    // One regex over the whole file: (?s) lets .* span lines, and the component type, attribute,
    // required flag and page path must appear in this order.
    assertTrue(metadata, metadata.matches(
      "(?s).*<component-type>region1</component-type>.*<attribute-name>title</attribute-name>.*"
      + "<required>true</required>.*<region-jsp-ui-def>/untitled1.jspx</region-jsp-ui-def>.*"));
    // Reading the library name back from web.xml shows that the wizard wrote it there.
    assertEquals("RegionLibrary", RegionUtils.getRegionLibraryNameFromWebXml(app));
    // The model parameter added in _createRegion is stored in the page definition as id and
    // expression.
    assertEquals(List.of("deptId=#{param.deptId}"), _modelParameters(app));

    // Takes the first registered region and its first parameter, expected to be region1 and title.
    RegionInfo region = (RegionInfo)RegionRegistry.getInstance(app).getRegionInfos().iterator().next();
    RegionViewParameterInfo title = (RegionViewParameterInfo)region.getParameters().iterator().next();
    // The values are joined with spaces so that one comparison covers type, path, name, Java type,
    // default and required.
    assertEquals("region1 /untitled1.jspx title java.lang.String Hello true",
                 region.getRegionType() + " " + region.getRegionPath() + " " + title.getName() + " " +
                 title.getType() + " " + title.getDefaultValue() + " " + title.getRequired());
  }

  /** J16: Edit on the page's af:regionDef shows both kinds of parameters and writes the edits back. */
  @Test
  public void customizerEditsTheViewAndModelParametersOfARegion() throws Exception
  {
    Host.start();
    Project app = Host.sampleProject(folder.newFolder("app"));
    _createRegion(app);
    XmlContext page = Host.page(app, "untitled1.jspx").getXmlContext(app);
    // The first af:regionDef of the page, found by namespace and local name.
    Element regionDef = (Element)page.getModel().getDocument()
                                     .getElementsByTagNameNS("http://xmlns.oracle.com/adf/faces", "regionDef").item(0);

    List<String> shown = new ArrayList<String>();
    // customizeNode opens a modal dialog, so it runs in the background; its boolean tells whether
    // a customizer ran.
    Future<Boolean> run = Swing.inBackground(() -> page.customizeNode(regionDef));
    Swing.answerDialog(dialog -> {
      shown.add(dialog.getTitle());
      // Tables come in component order: the first holds view parameters, the second model
      // parameters.
      List<JTable> tables = _all(dialog, JTable.class);
      DefaultTableModel view = (DefaultTableModel)tables.get(0).getModel();
      DefaultTableModel model = (DefaultTableModel)tables.get(1).getModel();
      // In the view table column 2 is the default value; in the model table column 1 is the
      // expression.
      shown.add(view.getValueAt(0, 0) + " " + view.getValueAt(0, 2));
      shown.add(model.getValueAt(0, 0) + " " + model.getValueAt(0, 1));
      view.setValueAt("Bye", 0, 2);
      // Rows are name, type, default and required; the null default later reads back as the text
      // null.
      view.addRow(new Object[] { "count", "java.lang.Integer", null, false });
      model.addRow(new Object[] { "empId", "#{param.empId}", null, false });
      tables.get(1).editCellAt(0, 1); // typed, Finish pressed while the cell is still edited
      // The cell editor is a container whose text field is typed into without stopping the edit,
      // so Finish has to commit the pending text.
      Swing.find((Container)tables.get(1).getEditorComponent(), JTextField.class).setText("#{param.dept}");
    }, "Finish");

    assertTrue(run.get());
    // The title, the title parameter's row and the deptId row were recorded before any edit.
    assertEquals(List.of("Region Definition Parameters", "title Hello", "deptId #{param.deptId}"), shown);
    List<String> view = new ArrayList<String>();
    for (Object o : ((RegionInfo)RegionRegistry.getInstance(app).getRegionInfos().iterator().next()).getParameters())
      view.add(((RegionViewParameterInfo)o).getName() + "=" + ((RegionViewParameterInfo)o).getDefaultValue());
    // The edited default and the added count parameter come back in table order.
    assertEquals(List.of("title=Bye", "count=null"), view);
    assertTrue(Host.read(app, "public_html/META-INF/region-metadata.xml").contains("<attribute-name>count</attribute-name>"));
    // The pending edit replaced deptId's expression, and empId follows it.
    assertEquals(List.of("deptId=#{param.dept}", "empId=#{param.empId}"), _modelParameters(app));

    // a copy of the page outside the html root is no region definition: nothing to edit
    Path copy = Files.createDirectories(new File(app.getURL().toURI()).toPath().resolve("drafts"));
    Files.copy(new File(app.getURL().toURI()).toPath().resolve("public_html/untitled1.jspx"), copy.resolve("untitled1.jspx"));
    XmlContext draft = ((JspSourceNode)NodeFactory.findOrCreate(new URL(app.getURL(), "drafts/untitled1.jspx"))).getXmlContext(app);
    // False means no customizer was run for the copy.
    assertFalse(draft.customizeNode(draft.getModel().getDocument()
                                         .getElementsByTagNameNS("http://xmlns.oracle.com/adf/faces", "regionDef").item(0)));
  }

  /** A region name the project already has (here from a project it depends on) is refused. */
  @Test
  public void aRegionNameAlreadyUsedIsRefused() throws Exception
  {
    // The projects are generated so that a name from a dependency project is already present.
    Project app = RegionProjects.app(folder.getRoot());

    Future<Boolean> run = Swing.inBackground(() -> Gallery.getGallery().invoke("ADF Faces Region", new Context(app, app)));
    Dialog wizard = Swing.waitForDialog();
    // Two Next clicks reach the region name page.
    _click(wizard, "Next >");
    _click(wizard, "Next >");
    // On that page the only showing text field is the region name.
    Swing.run(() -> _showing(wizard, JTextField.class).setText("libRegion"));
    // invokeLater returns at once; the click shows a modal message, and waiting on the click would
    // block until that message closed.
    SwingUtilities.invokeLater(() -> Swing.button(wizard, "Next >").doClick());
    // The message is a second dialog, found by polling.
    Dialog error = _otherDialog(wizard);
    String message = Swing.onEdt(() -> String.valueOf(Swing.find(error, JOptionPane.class).getMessage()));
    Swing.run(() -> Swing.button(error, "OK").doClick());
    // The first label of the wizard is the page title; "Choose Region Name" shows that the refusal
    // kept the wizard on the name page.
    String title = Swing.onEdt(() -> _all(wizard, JLabel.class).get(0).getText());
    _click(wizard, "Cancel");

    // Cancel makes the gallery invocation return false, and no region page is written.
    assertFalse(run.get());
    assertEquals("Region name already used in library.", message);
    assertEquals("Choose Region Name", title);
    assertFalse(Host.exists(app, "public_html/untitled1.jspx"));
  }

  /**
   * Runs the wizard through every page: region "region1" with a page definition, the view
   * parameter title (String, default Hello, required) and the model parameter deptId. Gives the
   * default library name the wizard offered.
   */
  private static String _createRegion(Project app) throws Exception
  {
    Future<Boolean> run = Swing.inBackground(() -> Gallery.getGallery().invoke("ADF Faces Region", new Context(app, app)));
    Dialog wizard = Swing.waitForDialog();
    // The first Next reaches the page whose showing text field holds the proposed library name.
    _click(wizard, "Next >");
    String libraryName = Swing.onEdt(() -> _showing(wizard, JTextField.class).getText());
    _click(wizard, "Next >");
    // The only showing checkbox on this page is selected.
    Swing.run(() -> _showing(wizard, JCheckBox.class).setSelected(true));
    _click(wizard, "Next >");
    // Heights are stored in an array because they are captured on the event thread.
    int[] heights = new int[2];
    Swing.run(() -> {
      List<JTable> tables = _all(wizard, JTable.class);
      // The table's parent gives the height of the visible table area, and the wizard's height
      // gives the dialog size.
      heights[0] = tables.get(0).getParent().getHeight();
      heights[1] = wizard.getHeight();
      ((DefaultTableModel)tables.get(0).getModel()).addRow(new Object[] { "title", "java.lang.String", "Hello", true });
      ((DefaultTableModel)tables.get(1).getModel()).addRow(new Object[] { "deptId", "#{param.deptId}", null, false });
    });
    _click(wizard, "Next >");
    _click(wizard, "Finish");
    // The gallery invocation returns true once Finish has created the region.
    assertTrue(run.get());
    // The parameters page shows its tables, on a 1024x768 screen.
    assertTrue(heights[0] + " " + heights[1], heights[0] > 50 && heights[1] <= 768);
    return libraryName;
  }

  /**
   * Finds the page definition used by /untitled1.jspx in the project's cpx application and lists
   * its parameters as id=expression, in page definition order.
   */
  private static List<String> _modelParameters(Project app)
  {
    JUDTBaseBindingContainer pageDef = RegionUtils.getPageDefinitionUsageFromJspPath(
      RegionUtils.findCpxApplication(app), "/untitled1.jspx").getPageDefinition(app);
    List<String> parameters = new ArrayList<String>();
    for (Object o : pageDef.getParameters())
      parameters.add(((JUDTCtrlParameter)o).getId() + "=" + ((JUDTCtrlParameter)o).getExpression());
    return parameters;
  }

  private static void _click(Dialog dialog, String button) throws Exception
  {
    // The button is looked up and clicked on the event thread.
    Swing.run(() -> Swing.button(dialog, button).doClick());
  }

  /**
   * Returns the first showing component of the type in depth-first order, or null when none is
   * showing.
   */
  private static <T extends Component> T _showing(Container root, Class<T> type)
  {
    for (T c : _all(root, type))
      if (c.isShowing())
        return c;
    return null;
  }

  /**
   * Pre-order, depth-first search: a matching container is added before the matches nested in it.
   * tables.get(0) and tables.get(1) rely on this order.
   */
  private static <T extends Component> List<T> _all(Container root, Class<T> type)
  {
    List<T> found = new ArrayList<T>();
    for (Component c : root.getComponents())
    {
      if (type.isInstance(c))
        found.add(type.cast(c));
      if (c instanceof Container)
        found.addAll(_all((Container)c, type));
    }
    return found;
  }

  /**
   * Polls up to 200 times, 50 ms apart, about 10 seconds, for any showing dialog other than the
   * wizard; otherwise the test fails.
   */
  private static Dialog _otherDialog(Dialog wizard) throws Exception
  {
    for (int i = 0; i < 200; i++)
    {
      for (Window w : Window.getWindows())
        if (w instanceof Dialog && w != wizard && w.isShowing())
          return (Dialog)w;
      Thread.sleep(50);
    }
    throw new AssertionError("no message appeared");
  }
}
