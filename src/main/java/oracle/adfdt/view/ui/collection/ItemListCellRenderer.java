package oracle.adfdt.view.ui.collection;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/** package */
class ItemListCellRenderer extends DefaultListCellRenderer {
  /**
   * One renderer serves every row with the same item; setItem changes it for later paints.
   */
  public ItemListCellRenderer (Item item, CollectionPanelDecorator decorator) {
    super ();
    this._item = item;
    this._decorator = decorator;
  }

  public void setItem (Item item) {
    this._item = item;
  }

  public Item getItem () {
    return _item;
  }

  public CollectionPanelDecorator getDecorator () {
    return _decorator;
  }

  public Component getListCellRendererComponent (JList list, 
                                                 Object val,
                                                 int row,
                                                 boolean isSelected,
                                                 boolean hasFocus) {

    // The decorator is asked for an icon from the held item and this row's value, so it must not
    // be null. The icon is set after super, which resets it.
    Component c = super.getListCellRendererComponent (list, 
                                                      val, 
                                                      row, 
                                                      isSelected,
                                                      hasFocus);
    setIcon (_decorator.getComponentIcon (_item, val));
    return c;

  }

  private Item _item;
  private CollectionPanelDecorator _decorator;
}
