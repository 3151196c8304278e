/*
 * Swing tests of the collection editor panels over a TestCollection and an anonymous
 * CollectionPanelDecorator. Each UI test builds its panel on the event thread with onEdt and shows
 * it in _frame, then drives buttons and cells through run and reads the resulting order back with
 * names(). close() disposes the frame after each test. The last test calls Collection.move
 * directly with a table of cases and shows no UI.
 */
package oracle.adfdt.view.ui.collection;

import static oracle.adfdt.testsupport.Swing.button;
import static oracle.adfdt.testsupport.Swing.find;
import static oracle.adfdt.testsupport.Swing.onEdt;
import static oracle.adfdt.testsupport.Swing.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

/** J12: the collection editor panels over a collection and a decorator. */
public class CollectionEditorTest
{
  /**
   * Set by show(); it stays null in moveKeepsBlockedItemsInPlace, which shows nothing.
   */
  private JFrame _frame;

  @After
  public void close() throws Exception
  {
    // The null check covers tests that never call show.
    if (_frame != null)
      run(_frame::dispose);
  }

  private void show(AbstractCollectionPanel panel) throws Exception
  {
    // Built and shown on the event thread; pack before setVisible sizes the frame to the panel.
    run(() -> {
      _frame = new JFrame();
      _frame.add(panel);
      _frame.pack();
      _frame.setVisible(true);
    });
  }

  private static void click(AbstractCollectionPanel panel, String text) throws Exception
  {
    // button() matches the exact text and returns null when nothing matches, so a renamed button
    // fails here with a NullPointerException.
    run(() -> button(panel, text).doClick());
  }

  private static boolean enabled(AbstractCollectionPanel panel, String text) throws Exception
  {
    return onEdt(() -> button(panel, text).isEnabled());
  }

  @Test
  public void summaryPanelMovesDeletesAddsAndEditsCells() throws Exception
  {
    TestCollection collection = new TestCollection("a", "b", "c", "d");
    List<Object[]> edits = new ArrayList<Object[]>();
    // New is enabled, only the value column is editable, and each setItemValue call is recorded
    // before delegating, so the test can check which item and column a table edit reached.
    CollectionPanelDecorator decorator = new CollectionPanelDecorator()
    {
      public boolean isNewSupported()
      {
        return true;
      }

      public boolean isColumnEditable(int index)
      {
        return index == INDEX_VALUE;
      }

      public void setItemValue(Item item, int index, Object value)
      {
        edits.add(new Object[] { item, index, value });
        super.setItemValue(item, index, value);
      }
    };
    CollectionSummaryPanel panel = onEdt(() -> new CollectionSummaryPanel(collection, decorator));
    show(panel);
    // The panel's initial focus is its table, whose selection drives the buttons checked below.
    JTable table = (JTable) panel.getInitialFocus();

    // the first item is selected: nothing above it
    assertFalse(enabled(panel, "Top"));
    assertFalse(enabled(panel, "Up"));
    assertTrue(enabled(panel, "Down"));
    assertTrue(enabled(panel, "Delete"));

    // Trace: "a" is selected at index 0, so Down swaps it with "b" (b,a,c,d); the selection
    // follows "a", so Bottom then moves it to the end.
    click(panel, "Down");
    assertEquals("b,a,c,d", collection.names());
    click(panel, "Bottom");
    assertEquals("b,c,d,a", collection.names());
    // Bottom turns off once the selected item is the last row.
    assertFalse(enabled(panel, "Bottom"));
    // Up moves "a" from index 3 to 2, giving b,c,a,d; Top then brings it back to index 0.
    click(panel, "Up");
    assertEquals("b,c,a,d", collection.names());
    click(panel, "Top");
    assertEquals("a,b,c,d", collection.names());

    // Selects row 2 ("c") alone, so Delete removes only that item.
    run(() -> table.getSelectionModel().setSelectionInterval(2, 2));
    click(panel, "Delete");
    assertEquals("a,b,d", collection.names());

    // createItem appends "new1" from TestCollection's counter, and the panel selects the new last
    // row, index 3.
    click(panel, "New");
    assertEquals("a,b,d,new1", collection.names());
    assertEquals(3, (int) onEdt(table::getSelectedRow));

    // Row 1 is now "b" and column 1 is the value column; stopCellEditing commits the text through
    // the decorator's setItemValue.
    run(() -> {
      table.editCellAt(1, 1);
      ((JTextField) table.getEditorComponent()).setText("#{other}");
      table.getCellEditor().stopCellEditing();
    });
    Item b = collection.item("b");
    assertEquals("#{other}", b.getValue());
    // The table edit is the first and only call the decorator recorded.
    assertSame(b, edits.get(0)[0]);
    assertEquals(CollectionPanelDecorator.INDEX_VALUE, edits.get(0)[1]);
  }

  @Test
  public void detailsPanelEditsTheSelectedItem() throws Exception
  {
    TestCollection collection = new TestCollection("a", "b", "c");
    ImageIcon icon = new ImageIcon(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB));
    // Every item gets the same 1x1 icon, so the renderer check below can compare by identity.
    CollectionDetailsPanel panel = onEdt(() -> new CollectionDetailsPanel(collection, new CollectionPanelDecorator()
    {
      public Icon getComponentIcon(Item item, Object value)
      {
        return icon;
      }
    }));
    show(panel);
    // Row 1 must be item "b", as the next assertion checks.
    run(() -> panel.getTree().setSelectionRow(1));

    ItemPanel itemPanel = onEdt(() -> find(panel, ItemPanel.class));
    assertSame(collection.item("b"), itemPanel.getItem());
    List<JTextField> fields = new ArrayList<JTextField>();
    // Text fields are gathered in component order; the assertions take field 0 as the label and
    // field 1 as the value.
    run(() -> collect(itemPanel, fields));
    assertEquals("b", fields.get(0).getText());
    assertEquals("#{b}", fields.get(1).getText());

    // Only setText is called, with no focus change or Enter, and the next assertion still needs
    // the item's value to change.
    run(() -> fields.get(1).setText("#{b.value}"));
    assertEquals("#{b.value}", collection.item("b").getValue());

    // a row of the component list shows the decorator's icon
    JComboBox components = onEdt(() -> find(itemPanel, JComboBox.class));
    // The renderer gets a fresh JList and the value "text" at index 0; only the icon of the
    // returned JLabel is checked.
    assertSame(icon, onEdt(() -> ((JLabel) components.getRenderer().getListCellRendererComponent(
      new JList(), "text", 0, false, false)).getIcon()));
  }

  /**
   * Depth-first over the component tree; the else-if keeps it from descending into a JTextField's
   * own children.
   */
  private static void collect(java.awt.Container root, List<JTextField> fields)
  {
    for (java.awt.Component c : root.getComponents())
    {
      if (c instanceof JTextField)
        fields.add((JTextField) c);
      else if (c instanceof java.awt.Container)
        collect((java.awt.Container) c, fields);
    }
  }

  @Test
  public void moveKeepsBlockedItemsInPlace()
  {
    // Each row gives the start order, the names of the items to move, the direction passed to
    // move, and the expected order; e.g. moving c,d of a,b,c,d with direction 1 must give c,d,a,b.
    String[][] cases = {
      // start, moved, direction, result
      { "a,b,c,d", "a,b,d", "0", "a,b,d,c" },
      { "a,b,c", "b,c", "0", "b,c,a" },
      { "a,b,c,d", "a,c,d", "2", "b,a,c,d" },
      { "a,b,c", "a,b", "2", "c,a,b" },
      { "a,b,c,d", "c,d", "1", "c,d,a,b" },
      { "a,b,c,d", "a,b", "3", "c,d,a,b" },
    };
    for (String[] c : cases)
    {
      TestCollection collection = new TestCollection(c[0].split(","));
      String[] moved = c[1].split(",");
      Item[] items = new Item[moved.length];
      for (int i = 0; i < moved.length; i++)
        items[i] = collection.item(moved[i]);
      collection.move(items, Integer.parseInt(c[2]));
      // The four fields of the case joined together form the failure message, so a failure names
      // its row.
      assertEquals(String.join(" ", c), c[3], collection.names());
    }
  }
}
