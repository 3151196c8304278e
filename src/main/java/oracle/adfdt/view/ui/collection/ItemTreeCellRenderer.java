package oracle.adfdt.view.ui.collection;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 The default renderer that displays items in a list or tree. */
class ItemTreeCellRenderer extends DefaultTreeCellRenderer
{
  /**
    Constructs an item tree cell renderer.
    @param decorator The decorator that supplies the display values and renderers
    @param table The table used for rendering through a table cell renderer, may be null
   */
  public ItemTreeCellRenderer(CollectionPanelDecorator decorator, JTable table)
  {
    super();
    // No leaf, open or closed icons are drawn; the empty border adds a 2 pixel left inset instead.
    setLeafIcon(null);
    setOpenIcon(null);
    setClosedIcon(null);
    setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
    _decorator = decorator;
    _table = table;
  }


  /** Returns the component that renders the given tree value. */
  public Component getTreeCellRendererComponent(JTree tree,
                                                Object value,
                                                boolean selected,
                                                boolean expanded,
                                                boolean leaf,
                                                int row,
                                                boolean hasFocus)
  {

    if (value instanceof Item)
      {
        Item item = (Item)value;
        // When a table is given and the decorator has a renderer for column 0, that table renderer
        // draws the item. The tree row is passed as the table row, with the column fixed at 0.
        if (_table != null && _decorator.getTableCellRenderer(0) != null)
          {
            TableCellRenderer renderer =
              _decorator.getTableCellRenderer(0);
            Object itemValue = _decorator.getItemDisplayValue(item);
            return renderer.getTableCellRendererComponent(_table, itemValue,
                                                          selected, hasFocus,
                                                          row, 0);
          }
        else
          {
            Object itemValue = _decorator.getItemDisplayValue(item);
            // Without a table renderer, the default tree renderer shows the decorator's display
            // value instead of the item itself.
            return super.getTreeCellRendererComponent(tree, itemValue, selected, expanded, leaf, row, hasFocus);
          }
      }
    if (value instanceof Collection)
      {
      }
    // Values that are not items are drawn by the default tree renderer as they are.
    return super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
  }

  // Instance data
  private CollectionPanelDecorator _decorator;
  private JTable _table;
}
