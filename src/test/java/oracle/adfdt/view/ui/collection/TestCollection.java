/*
 * Gives the tests a concrete Collection and Item: each item is labelled by its name and valued
 * "#{name}". names() and item() read the current order and look items up by label, and createItem
 * appends items numbered new1, new2 and so on. commit, group and ungroup do nothing or return
 * null.
 */
package oracle.adfdt.view.ui.collection;

import java.util.ArrayList;
import java.util.List;

/** A collection of plain items named by their display value. */
class TestCollection extends Collection
{
  /**
   * Counted per collection, so the labels of each new collection start again at new1.
   */
  private int _created;

  TestCollection(String... names)
  {
    List<Item> items = new ArrayList<Item>();
    for (String name : names)
      items.add(new TestItem(name));
    setItems(items);
  }

  public Item createItem()
  {
    // The pre-increment makes the first created item "new1".
    Item item = new TestItem("new" + (++_created));
    // Goes through setItems with a fresh list, as the constructor does, rather than changing the
    // list getItems returns.
    List<Item> items = new ArrayList<Item>(getItems());
    items.add(item);
    setItems(items);
    return item;
  }

  public void commit()
  {
  }

  public Item group(Item[] items)
  {
    return null;
  }

  public void ungroup(Item item)
  {
  }

  String names()
  {
    StringBuilder out = new StringBuilder();
    for (Object item : getItems())
      out.append(out.length() == 0 ? "" : ",").append(((Item) item).getItemLabelValue());
    return out.toString();
  }

  Item item(String name)
  {
    // Returns the first item with that label, so among duplicate labels the earliest wins; null
    // when there is none.
    for (Object item : getItems())
      if (name.equals(((Item) item).getItemLabelValue()))
        return (Item) item;
    return null;
  }

  static class TestItem extends Item
  {
    TestItem(String name)
    {
      setItemLabelValue(name);
      // e.g. "b" gets the value "#{b}", which CollectionEditorTest expects.
      setValue("#{" + name + "}");
    }

    public Item cloneItem()
    {
      TestItem copy = new TestItem(getItemLabelValue());
      // sync overwrites the label, value and component, so the copy takes the original's current
      // value, not the one built from its name.
      copy.sync(this);
      return copy;
    }

    public void sync(Item item)
    {
      setItemLabelValue(item.getItemLabelValue());
      setValue(item.getValue());
      setComponent(item.getComponent());
    }

    public void commit()
    {
    }

    public Item group(Item[] items)
    {
      return null;
    }

    public void ungroup(Item item)
    {
    }

    public String toString()
    {
      return getItemLabelValue();
    }
  }
}
