/*
 * Integration tests for dropping data-control items onto a JSF page copied from the sample
 * project. drop wraps a tree node in a transferable, lets the page's registry augment it, and asks
 * the operation manager for the actions offered inside the first element of a tag. find walks
 * those actions by menu names, and choose runs one on a background thread while the test thread
 * answers its modal dialog. Each test then reads the page and its page definition from disk and
 * looks for the expected markup.
 */
package oracle.adfdtinternal.view.common.binding.operation;

import static oracle.adfdt.testsupport.Swing.answerDialog;
import static oracle.adfdt.testsupport.Swing.inBackground;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Future;

import javax.swing.Action;

import oracle.adf.dt.controls.DataControlTreeNode;
import oracle.adf.dt.controls.treemodel.DefaultDataControlTreeNode;
import oracle.adf.dt.dbpanel.DataControlTransferInfo;
import oracle.adf.dt.objects.JUDTDataControl;
import oracle.adfdt.jdev.JDevDesignTimeContext;
import oracle.adfdt.testsupport.Host;
import oracle.adfdt.testsupport.Swing;
import oracle.adfdtinternal.view.common.binding.datatransfer.DocumentFragmentCreatorInfo;
import oracle.adfdtinternal.view.faces.binding.setting.ADFViewSettings;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.OperationDefinition;
import oracle.bali.xml.dom.position.DomPositionFactory;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.share.GroupingAction;
import oracle.ide.model.Project;
import oracle.javatools.datatransfer.AugmentableTransferable;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;

/** J4 and J5: data-control items dropped on a JSF page create or bind components and their bindings. */
public class DataControlDropTest
{
  /**
   * Each test gets an empty folder, so every sample copy and page definition starts fresh.
   */
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @BeforeClass
  public static void start()
  {
    // Addins must be running before any page is opened; Host.start does nothing if another class
    // already started them.
    Host.start();
  }

  /** Drops the item inside the first element of that tag and returns the offered actions. */
  static List<Action> drop(JDevXmlContext page, String tag, DataControlTreeNode item)
  {
    // The first element with that tag in document order; if there is none, target is null.
    Element target = (Element) page.getModel().getDocument().getElementsByTagName(tag).item(0);
    AugmentableTransferable drop = new AugmentableTransferable(List.of(new DataControlTransferInfo(item)));
    // augment runs before createDropActions, so the actions are offered for the augmented
    // transferable; dropOnATableBindsItKeepingItsColumnComponents also reads a design-time context
    // from it.
    page.getDataTransferPluginRegistry().augment(drop);
    return page.getOperationManager().createDropActions(drop, DomPositionFactory.inside(target));
  }

  /** The action reached through the menu path of names. */
  static Action find(List<Action> actions, String... path)
  {
    Action found = null;
    List<Action> level = actions;
    for (String name : path)
    {
      // Takes the first action at this level whose Action.NAME matches; a missing name fails with
      // an AssertionError naming it.
      found = level.stream().filter(a -> name.equals(a.getValue(Action.NAME))).findFirst()
                   .orElseThrow(() -> new AssertionError("no menu item " + name));
      // Trace: "Create", "Tables", "ADF Table" descends into the Create group, then its Tables
      // group, then stops at the leaf; a leaf gives an empty level, so a name below it fails.
      level = found instanceof GroupingAction ? ((GroupingAction) found).getChildActions() : List.of();
    }
    return found;
  }

  /** Chooses the action; its dialog is answered by checking the boxes and pressing the button. */
  static void choose(Action action, String button, String... checkBoxes) throws Exception
  {
    // actionPerformed, given a null event, opens a modal dialog and does not return until it
    // closes, so it runs on a background thread.
    Future<Object> done = inBackground(() -> { action.actionPerformed(null); return null; });
    // Each named check box is clicked once, which toggles it, so the result depends on the
    // dialog's default state.
    answerDialog(d -> { for (String box : checkBoxes) Swing.button(d, box).doClick(); }, button);
    // Waits for the action to finish and rethrows its failure, so the page files read afterwards
    // hold its result.
    done.get();
  }

  static String pageDefinition(Project project) throws Exception
  {
    // The page definition for departments.jspx lives under WEB-INF/pagedefs.
    return Host.read(project, "public_html/WEB-INF/pagedefs/departmentsPageDef.xml");
  }

  /** The names of the offered actions, children indented below their group. */
  static String names(List<Action> actions, String indent)
  {
    // Each level adds two spaces of indent, e.g. "Create\n  Tables\n    ADF Table\n".
    StringBuilder b = new StringBuilder();
    for (Action a : actions)
    {
      b.append(indent).append(a.getValue(Action.NAME)).append('\n');
      if (a instanceof GroupingAction)
        b.append(names(((GroupingAction) a).getChildActions(), indent + "  "));
    }
    return b.toString();
  }

  /** The data-control item of the Departments collection member of that name. */
  static DefaultDataControlTreeNode member(DefaultDataControlTreeNode collection, String name)
  {
    // Children must be loaded before they are counted.
    collection.loadChildNodes();
    for (int i = 0; i < collection.getChildCount(); i++)
      if (name.equals(((DefaultDataControlTreeNode) collection.getChildAt(i)).getNodeText()))
        return (DefaultDataControlTreeNode) collection.getChildAt(i);
    throw new AssertionError("no member " + name);
  }

  /** A Departments collection with a read-only attribute, a writable one and the Next operation. */
  static DefaultDataControlTreeNode departmentsWithOperation()
  {
    // Shaped like Host.departments(true), with a Next operation as a third member.
    AccessorDefinition departments = new AccessorDefinition("Departments", true, Arrays.asList(
      new AttributeDefinition("DepartmentId", "java.lang.Integer", true),
      new AttributeDefinition("DepartmentName", "java.lang.String", false),
      new OperationDefinition("Next", 1, null, null)));
    DefaultDataControlTreeNode dataControl = new DefaultDataControlTreeNode(
      new JUDTDataControl("HRDataControl", new AccessorDefinition("HRDataControl", false, List.of(departments))));
    dataControl.loadChildNodes();
    return (DefaultDataControlTreeNode) dataControl.getChildAt(0);
  }

  @Test
  public void tableDropInsertsATableWithOneColumnPerAttributeAndItsBindings() throws Exception
  {
    Project project = Host.sampleProject(folder.getRoot());
    // Opens the copied page and its XML context for the drop.
    JDevXmlContext page = Host.page(project, "departments.jspx").getXmlContext(project);
    List<Action> actions = drop(page, "h:form", Host.departments());
    assertEquals("Create\n  Tables\n    ADF Read-only Table\n    ADF Table\n  Forms\n    ADF Form\n",
                 names(actions, ""));

    // "Enable sorting" left unchecked
    choose(find(actions, "Create", "Tables", "ADF Table"), "OK");

    // Read from disk after choose has returned, so the creator's writes are in place.
    String jspx = Host.read(project, "public_html/departments.jspx");
    // The drop also adds a messages component at the start of the body.
    assertTrue(jspx, jspx.contains("<body><af:messages/>"));
    assertTrue(jspx, jspx.contains(
      "<h:form id=\"form1\"><af:table emptyText=\"No rows yet.\" first=\"#{bindings.Departments.rangeStart}\" " +
      "rows=\"#{bindings.Departments.rangeSize}\" value=\"#{bindings.Departments.collectionModel}\" var=\"row\">" +
      "<af:column headerText=\"#{bindings.Departments.labels.DepartmentId}\" sortProperty=\"DepartmentId\" " +
      "sortable=\"false\"><af:inputText value=\"#{row.DepartmentId}\"/></af:column>" +
      "<af:column headerText=\"#{bindings.Departments.labels.DepartmentName}\" sortProperty=\"DepartmentName\" " +
      "sortable=\"false\"><af:inputText value=\"#{row.DepartmentName}\"/></af:column></af:table></h:form>"));
    String pageDef = pageDefinition(project);
    // The drop creates both an iterator binding and a table binding over it.
    assertTrue(pageDef, pageDef.contains(
      "<iterator binds=\"Departments\" dataControl=\"HRDataControl\" id=\"DepartmentsIterator\"/>"));
    assertTrue(pageDef, pageDef.contains(
      "<table bindingType=\"DCTable\" id=\"Departments\" iterBinding=\"DepartmentsIterator\">" +
      "<attr name=\"DepartmentId\" type=\"java.lang.Integer\"/><attr name=\"DepartmentName\" type=\"java.lang.String\"/></table>"));
  }

  @Test
  public void formDropInsertsOneFieldPerAttributeAndTheChosenButtons() throws Exception
  {
    Project project = Host.sampleProject(folder.getRoot());
    JDevXmlContext page = Host.page(project, "departments.jspx").getXmlContext(project);

    // Both named check boxes are toggled, adding the navigation buttons and a Submit button.
    choose(find(drop(page, "h:form", Host.departments()), "Create", "Forms", "ADF Form"), "OK",
           "Include Navigation Controls", "Include Submit Button");

    String jspx = Host.read(project, "public_html/departments.jspx");
    assertTrue(jspx, jspx.contains("<body><af:messages/>"));
    assertTrue(jspx, jspx.contains(
      "<af:panelForm><af:inputText label=\"#{bindings.DepartmentId.label}\" value=\"#{bindings.DepartmentId.inputValue}\"/>" +
      "<af:inputText label=\"#{bindings.DepartmentName.label}\" value=\"#{bindings.DepartmentName.inputValue}\"/>" +
      "<af:commandButton actionListener=\"#{bindings.First.execute}\" disabled=\"#{!bindings.First.enabled}\" text=\"First\"/>"));
    // Only the end of the button row is matched: Last followed by Submit before the form closes.
    assertTrue(jspx, jspx.contains(
      "text=\"Last\"/><af:commandButton text=\"Submit\"/></af:panelForm>"));
    String pageDef = pageDefinition(project);
    // One attribute binding per field and one action binding per navigation button, all over the
    // same iterator.
    for (String binding : List.of(
           "<attributeValues bindingType=\"DCTextField\" id=\"DepartmentId\" iterBinding=\"DepartmentsIterator\">",
           "<attributeValues bindingType=\"DCTextField\" id=\"DepartmentName\" iterBinding=\"DepartmentsIterator\">",
           "<action action=\"First\" bindingType=\"DCNavigationButton\" id=\"First\" iterBinding=\"DepartmentsIterator\"/>",
           "<action action=\"Last\" bindingType=\"DCNavigationButton\" id=\"Last\" iterBinding=\"DepartmentsIterator\"/>"))
      assertTrue(pageDef, pageDef.contains(binding));

    // a second form over the same rows: its buttons use the navigation bindings already there
    choose(find(drop(page, "h:form", Host.departments()), "Create", "Forms", "ADF Form"), "OK",
           "Include Navigation Controls");
    jspx = Host.read(project, "public_html/departments.jspx");
    // A second set of navigation bindings would be numbered, so no "First1" means the second form
    // reused the existing First binding.
    assertFalse(jspx, jspx.contains("bindings.First1"));
  }

  @Test
  public void attributeAndOperationDropsCreateTextAndButton() throws Exception
  {
    Project project = Host.sampleProject(folder.getRoot());
    JDevXmlContext page = Host.page(project, "departments.jspx").getXmlContext(project);
    DefaultDataControlTreeNode departments = departmentsWithOperation();

    List<Action> attribute = drop(page, "h:form", member(departments, "DepartmentName"));
    assertEquals("Create\n  ADF Input Text w/ Label\n  ADF Input Text\n  ADF Output Text w/ Label\n  ADF Output Text\n",
                 names(attribute, ""));
    // Run directly rather than through choose, since the test expects these creators to open no
    // dialog.
    find(attribute, "Create", "ADF Input Text w/ Label").actionPerformed(null);
    List<Action> operation = drop(page, "h:form", member(departments, "Next"));
    assertEquals("Create ADF Command Button\n", names(operation, ""));
    // An operation member offers a single action, the command button.
    operation.get(0).actionPerformed(null);

    String jspx = Host.read(project, "public_html/departments.jspx");
    assertTrue(jspx, jspx.contains(
      "<h:form id=\"form1\"><af:inputText label=\"#{bindings.DepartmentName.label}\" " +
      "value=\"#{bindings.DepartmentName.inputValue}\"/><af:commandButton actionListener=\"#{bindings.Next.execute}\" " +
      "disabled=\"#{!bindings.Next.enabled}\" text=\"Next\"/></h:form>"));
    String pageDef = pageDefinition(project);
    assertTrue(pageDef, pageDef.contains(
      "<attributeValues bindingType=\"DCTextField\" id=\"DepartmentName\" iterBinding=\"DepartmentsIterator\">"));
    // Unlike the form's navigation buttons, this action binding also names its data control.
    assertTrue(pageDef, pageDef.contains(
      "<action action=\"Next\" bindingType=\"DCNavigationButton\" dataControl=\"HRDataControl\" id=\"Next\" " +
      "iterBinding=\"DepartmentsIterator\"/>"));
  }

  /** Writes a page whose form holds a table bound elsewhere, with one column showing an output text. */
  static JDevXmlContext pageWithTable(Project project, File root) throws Exception
  {
    // The file is edited on disk before the page is opened, so the XML context loads the edited
    // text; the replace matches only the exact empty form tag.
    File jspx = new File(root, "public_html/departments.jspx");
    Files.writeString(jspx.toPath(), Files.readString(jspx.toPath()).replace(
      "<h:form id=\"form1\"/>",
      "<h:form id=\"form1\"><af:table value=\"#{old.rows}\" var=\"r\"><af:column headerText=\"Id\">" +
      "<af:outputText value=\"#{r.id}\"/></af:column></af:table></h:form>"));
    return Host.page(project, "departments.jspx").getXmlContext(project);
  }

  @Test
  public void dropOnATableBindsItKeepingItsColumnComponents() throws Exception
  {
    Project project = Host.sampleProject(folder.getRoot());
    JDevXmlContext page = pageWithTable(project, folder.getRoot());
    // The drop goes inside the table element rather than the form.
    Element table = (Element) page.getModel().getDocument().getElementsByTagName("af:table").item(0);
    AugmentableTransferable drop =
      new AugmentableTransferable(List.of(new DataControlTransferInfo(Host.departments())));
    page.getDataTransferPluginRegistry().augment(drop);
    // The design-time context comes from the first transfer info carrying that metadata; get()
    // throws if none does.
    JDevDesignTimeContext dtContext = (JDevDesignTimeContext) drop.getTransferDataInfos().stream()
      .map(i -> i.getMetadata(DocumentFragmentCreatorInfo.METADATA_DT_CONTEXT)).filter(c -> c != null)
      .findFirst().get();
    // A drop on a table offers a Bind Existing group, cast so its children can be reached.
    GroupingAction bind = (GroupingAction) find(
      page.getOperationManager().createDropActions(drop, DomPositionFactory.inside(table)), "Bind Existing");

    // Index 1 picks the second child of Bind Existing; the assertions below show the result.
    choose(bind.getChildActions().get(1), "OK");

    String jspx = Host.read(project, "public_html/departments.jspx");
    // the column keeps its plain output text, now showing the first attribute of the rows
    assertTrue(jspx, jspx.contains(
      "<af:table emptyText=\"No rows yet.\" first=\"#{bindings.Departments.rangeStart}\" " +
      "rows=\"#{bindings.Departments.rangeSize}\" value=\"#{bindings.Departments.collectionModel}\" var=\"row\">" +
      "<af:column headerText=\"Id\" sortProperty=\"DepartmentId\" sortable=\"false\">" +
      "<af:outputText value=\"#{row.DepartmentId}\"/></af:column></af:table>"));
    assertTrue(jspx, jspx.contains("<body><af:messages/>"));
    // Binding the table also writes a table binding into the page definition.
    assertTrue(pageDefinition(project).contains("<table bindingType=\"DCTable\" id=\"Departments\""));
    // the bind's transactions were ended with it
    assertNull(dtContext.getTransactionToken());
  }

  @Test
  public void cancelledColumnsDialogAndCreatorFilters() throws Exception
  {
    Project project = Host.sampleProject(folder.getRoot());
    JDevXmlContext page = pageWithTable(project, folder.getRoot());
    // Snapshot of the page before the cancelled gestures, compared after them.
    String before = Host.read(project, "public_html/departments.jspx");

    // Cancel in the columns dialog, on create and on rebind, leaves the page and the bindings alone
    choose(find(drop(page, "h:form", Host.departments()), "Create", "Tables", "ADF Table"), "Cancel");
    choose(((GroupingAction) find(drop(page, "af:table", Host.departments()), "Bind Existing"))
             .getChildActions().get(1), "Cancel");
    // Both cancels left the page text unchanged.
    assertEquals(before, Host.read(project, "public_html/departments.jspx"));
    // No page definition file was written either.
    assertFalse(Host.exists(project, "public_html/WEB-INF/pagedefs/departmentsPageDef.xml"));

    // a read-only attribute only gets read-only creators; JSF creators only with the view setting on
    DefaultDataControlTreeNode readOnly = member(departmentsWithOperation(), "DepartmentId");
    // Only output creators are offered for the read-only DepartmentId.
    assertEquals("Create\n  ADF Output Text w/ Label\n  ADF Output Text\n", names(drop(page, "h:form", readOnly), ""));
    // The view setting is per project and stays on for the rest of this test.
    ADFViewSettings.getInstance(project).setUseJsfSpecComps(true);
    assertEquals("Create\n  ADF Output Text w/ Label\n  ADF Output Text\n  JSF Output Text w/ Label\n  JSF Output Text\n",
                 names(drop(page, "h:form", readOnly), ""));
    // With the setting on, the Tables group also offers JSF tables.
    choose(find(drop(page, "h:form", Host.departments()), "Create", "Tables", "JSF Read-only Data Table"), "OK");
    String jspx = Host.read(project, "public_html/departments.jspx");
    assertTrue(jspx, jspx.contains("<h:dataTable first=\"#{bindings.Departments.rangeStart}\""));
    assertTrue(jspx, jspx.contains("<h:column><f:facet name=\"header\">" +
                                   "<h:outputText value=\"#{bindings.Departments.labels.DepartmentId}\"/></f:facet>" +
                                   "<h:outputText value=\"#{row.DepartmentId}\"/></h:column>"));
    // With JSF components the page gets h:messages instead of af:messages.
    assertTrue(jspx, jspx.contains("<body><h:messages showDetail=\"true\"/>"));
  }
}
