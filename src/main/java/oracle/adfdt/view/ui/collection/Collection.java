package oracle.adfdt.view.ui.collection;

/**
 *
 * Basic Collection data model for CollectionPanel.
 *  
 */
public abstract class Collection extends ItemHolder
{
  /**
   * The new button selects the result as a direct child of this collection.
   */
  public abstract Item createItem();
}
