/*
 * Inserts an af:region of type ownRegion into departments.jspx, opens the property inspector on it
 * and reads the RegionBindingParameterPropertyModel behind the inspector's table. Each row is one
 * parameter, read through its id, value and writable columns. Two edits of a value cell on the
 * event thread must leave only the last value, written as a parameter override inside the region's
 * page usage in the page's own page definition. The region's own page definition keeps its
 * default. A lookup for another executable id yields an empty model.
 */
package oracle.adfdtinternal.view.faces.region.metadata;

import static oracle.adfdtinternal.view.faces.region.metadata.RegionBindingParameterPropertyModel.COLUMN_IDX_ID;
import static oracle.adfdtinternal.view.faces.region.metadata.RegionBindingParameterPropertyModel.COLUMN_IDX_IS_WRITABLE;
import static oracle.adfdtinternal.view.faces.region.metadata.RegionBindingParameterPropertyModel.COLUMN_IDX_VALUE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;

import oracle.adfdt.testsupport.Host;
import oracle.adfdt.testsupport.Swing;
import oracle.adfdtinternal.view.faces.region.RegionPages;
import oracle.bali.inspector.PropertyInspector;
import oracle.bali.xml.dom.position.DomPositionFactory;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.metadata.ImmutableXmlKey;
import oracle.bali.xml.model.XmlContext;
import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.jdeveloper.model.JspSourceNode;
import oracle.jdevimpl.webapp.jsp.metadata.JspProjectMetadataRegistry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Node;

/** J21: the inspector rows of an inspected region's parameters; an edit is an override on the page's usage. */
public class RegionBindingParameterPropertyModelTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void rowPerParameterAndEditsWrittenAsOverridesOnTheUsage() throws Exception
  {
    Project app = RegionPages.app(folder.getRoot());
    JspSourceNode page = Host.page(app, "departments.jspx");
    XmlContext xml = page.getXmlContext(app);
    // The key selects the af:region variation whose regionType is fixed to ownRegion, and the
    // position places it inside the page's root element.
    Node region = JspProjectMetadataRegistry.insertPaletteItem(xml, ImmutableXmlKey.createFixedAttributeElementKey(
      List.of(QualifiedName.getQualifiedName("http://xmlns.oracle.com/adf/faces", "region")), null,
      "regionType", "ownRegion"), DomPositionFactory.inside(xml.getModel().getDocument().getDocumentElement()));

    // The region inspected; its value edited twice in the inspector's window.
    JDialog inspector = Swing.onEdt(() -> PropertyInspector.inspect(xml, region));
    JTable table = Swing.find(inspector, JTable.class);
    RegionBindingParameterPropertyModel model = (RegionBindingParameterPropertyModel)table.getModel();
    assertEquals(2, model.getRowCount());
    // deptId is writable and mode is not, so the writable column tells them apart.
    assertEquals("deptId #{param.deptId} true", _row(model, 0));
    assertEquals("mode view false", _row(model, 1));

    // Two edits in a row check that the second replaces the first override rather than adding
    // another parameter element.
    for (String value : List.of("#{pageFlowScope.dept}", "#{pageFlowScope.deptId}"))
      Swing.run(() -> {
        // Column 1 is the value column; stopCellEditing commits the typed text to the model.
        table.editCellAt(0, 1);
        ((JTextField)table.getEditorComponent()).setText(value);
        table.getCellEditor().stopCellEditing();
      });
    // The model is still read after the window is disposed.
    Swing.run(inspector::dispose);

    assertEquals("deptId #{pageFlowScope.deptId} true", _row(model, 0));
    String pageDef = Host.read(app, "public_html/WEB-INF/pagedefs/departmentsPageDef.xml");
    // The usage id is region1, the id the inserted region got, and the override is nested inside
    // that usage.
    assertTrue(pageDef, pageDef.contains("<page id=\"region1\" path=\"pagedefs/ownRegionPageDef.xml\">" +
                                         "<parameter id=\"deptId\" value=\"#{pageFlowScope.deptId}\"/></page>"));
    // The edit did not touch the region's own page definition, which still holds the default
    // expression.
    assertTrue(Host.read(app, "public_html/WEB-INF/pagedefs/ownRegionPageDef.xml").contains("value=\"#{param.deptId}\""));
    // Another executable id (here an unknown one) gives no rows.
    assertEquals(0, RegionBindingParameterPropertyModel.getModel(new Context(page, app), "region9").getRowCount());
  }

  /**
   * Formats a row as "id value writable" using the column index constants, so a whole row can be
   * compared in one assertion.
   */
  private static String _row(RegionBindingParameterPropertyModel model, int row)
  {
    return model.getValueAt(row, COLUMN_IDX_ID) + " " + model.getValueAt(row, COLUMN_IDX_VALUE) + " " +
           model.getValueAt(row, COLUMN_IDX_IS_WRITABLE);
  }
}
