/*
 * Builds the shared part of a collection editor: a tree of items supplied by a subclass, a
 * vertical bar of top/up/down/bottom buttons (plus optional group/ungroup), and a horizontal bar
 * of new/delete buttons. The constructor calls the subclass hooks that build the tree and the
 * layout, so those hooks run before the subclass constructor has finished. One inner Listener
 * handles both tree selection changes, where it decides which buttons apply, and button presses.
 * For a press it first offers the event to the actionPerformed hook, and otherwise calls move,
 * group, ungroup or delete on the parent holder of the selected items. Root handles are refreshed
 * whenever the collection fires an "items" property change.
 */
package oracle.adfdt.view.ui.collection;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.List;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

import oracle.bali.ewt.button.ButtonBar;
import oracle.bali.ewt.help.HelpUtils;
import oracle.bali.ewt.text.MultiLineLabel;
import oracle.bali.ewt.text.WordWrapper;

abstract class AbstractCollectionPanel extends JPanel
{
  public AbstractCollectionPanel(
    Collection collection,
    CollectionPanelDecorator decorator)
  {
    super();
    _collection = collection;
    _decorator = decorator;

    // Re-evaluates the root handles whenever the item list changes, because a group with children
    // may have appeared or vanished.
    collection.addPropertyChangeListener(new PropertyChangeListener()
      {
        public void propertyChange(PropertyChangeEvent evt)
        {
          if ("items".equals(evt.getPropertyName()))
          {
            _updateHandles();
          }
        }
      });

    HelpUtils.setHelpID(this, getHelpTopic());

    setLayout(new BorderLayout(0, 5));
    // A null description leaves the NORTH area empty.
    String description = getDescription();
    if (description != null)
    {
      MultiLineLabel desc = new MultiLineLabel();
      desc.setText(description);
      desc.setTextWrapper(WordWrapper.getTextWrapper());

      add(BorderLayout.NORTH, desc);
    }

    // Everything else, including the initial selection, is built by _createContent.
    Component panel = _createContent();
    add(BorderLayout.CENTER, panel);
  }

  abstract String getDescription();

  abstract String getHelpTopic();

  abstract Component createTreeComponent();

  abstract Component getItemLabelFor();

  public abstract void validateContents() throws Exception;

  public abstract Component getInitialFocus();

  abstract Component createLayout(Component treeComponent,
                                  Container actionBar,
                                  Container bar,
                                  Component label);

  abstract void selectFirstItem();

  abstract JTree getTree();

  abstract void setSelection(TreePath[] path);

  abstract void setSelection(TreePath path);

  abstract void selectedItemChanged(Item item);

  /**
   * Sees each button press except New before the built-in handling does. Returning true consumes
   * the press; the default false lets the Listener move, group, ungroup or delete. items holds the
   * last component of each selected path, and holder is the parent of the first one.
   */
  boolean actionPerformed(ActionEvent evt, Item[] items, ItemHolder holder)
  {
    return false;
  }

  /**
   * Re-selects the first top-level item each time the panel is shown.
   */
  public void panelVisible()
  {
    selectFirstItem();
  }

  public CollectionPanelDecorator getDecorator()
  {
    return _decorator;
  }

  protected ItemPanel createItemPanel(
    Item item,
    ItemHolder holder,
    CollectionPanelDecorator dec)
  {
    return new ItemPanel(item, holder, dec);
  }

  public Collection getCollection()
  {
    return _collection;
  }

  public void dialogClosing()
  {
  }

  Listener getListener()
  {
    return _listener;
  }

  private Component _createContent()
  {
    // The listener must exist before createTreeComponent, because subclasses register it on the
    // tree selection model there.
    _listener = new Listener();

    JLabel label =
      CollectionUIUtils.createLabel(_decorator.getTableLabelForString());

    // Built before getItemLabelFor is called, since subclasses return the tree component they
    // create here.
    Component treeComponent = createTreeComponent();

    label.setLabelFor(getItemLabelFor());

    JButton top =
      CollectionUIUtils.createButton(
                CollectionUtils.getTranslatedString("TOP_LABEL"),
                false);
    JButton up =
      CollectionUIUtils.createButton(
                CollectionUtils.getTranslatedString("UP_LABEL"),
                false);
    JButton down =
      CollectionUIUtils.createButton(
                CollectionUtils.getTranslatedString("DOWN_LABEL"),
                false);
    JButton bottom =
      CollectionUIUtils.createButton(
                CollectionUtils.getTranslatedString("BOTTOM_LABEL"),
                false);

    // vertical button bar
    ButtonBar bar = new ButtonBar(1);
    bar.add(top);
    bar.add(up);
    bar.add(down);
    bar.add(bottom);

    // _group and _ungroup stay null unless the decorator supports grouping; the Listener checks
    // the decorator again before touching them.
    if (_decorator.isGroupingSupported())
    {
      JButton group =
        CollectionUIUtils.createButton(
                  CollectionUtils.getTranslatedString("GROUP_LABEL"),
                  false);
      JButton ungroup =
        CollectionUIUtils.createButton(
                  CollectionUtils.getTranslatedString("UNGROUP_LABEL"),
                  false);
      bar.add(Box.createVerticalStrut(10));
      bar.add(group);
      bar.add(ungroup);

      _group = group;
      _group.addActionListener(_listener);
      _ungroup = ungroup;
      _ungroup.addActionListener(_listener);
    }

    // horizontal button bar
    ButtonBar actionBar = new ButtonBar(0);

    // _new stays null without New support; comparing it with an event source is then always false,
    // so presses fall through to the other branches.
    if (_decorator.isNewSupported())
    {
      JButton newButton =
        CollectionUIUtils.createButton(
                  CollectionUtils.getTranslatedString("NEW_LABEL"),
                  true);
      actionBar.add(newButton);
      _new = newButton;
      _new.addActionListener(_listener);
    }

    JButton delete =
      CollectionUIUtils.createButton(
                CollectionUtils.getTranslatedString("DELETE_LABEL"),
                false);

    actionBar.add(delete);

    // The second argument is the horizontal new/delete bar and the third is the vertical
    // move/group bar.
    Component panel =
      createLayout(treeComponent, actionBar, bar, label);

    // The buttons are stored only after createLayout, but all of them must be assigned before
    // selectFirstItem below, because selecting a row fires valueChanged, which enables and
    // disables them.
    _top = top;
    _top.addActionListener(_listener);

    _up = up;
    _up.addActionListener(_listener);

    _down = down;
    _down.addActionListener(_listener);

    _bottom = bottom;
    _bottom.addActionListener(_listener);

    _delete = delete;
    _delete.addActionListener(_listener);

    // Runs after createLayout, so a subclass can hand the selection to a detail view it built
    // there.
    selectFirstItem();

    // Sets the initial root handle state; later changes arrive through the property listener.
    _updateHandles();

    return panel;
  }

  /**
   * Returns the selected items in selection order, or null when nothing is selected; the caller
   * treats null as a press to ignore.
   */
  private Item[] _getSelectedItems(TreePath[] selections)
  {
    if (selections == null)
    {
      return null;
    }

    Item[] items = new Item[selections.length];

    for (int i = 0; i < selections.length; i++)
    {
      items[i] = (Item)selections[i].getLastPathComponent();
    }

    return items;
  }

  /**
   * Returns the node one step above the selected item. For a top-level selection [collection,
   * item] the count is 2 and index 0 gives the collection itself. The path needs at least two
   * components.
   */
  private ItemHolder _getParentItemHolder(TreePath selection)
  {
    return
      (ItemHolder)selection.getPathComponent(selection.getPathCount() - 2);
  }

  /**
   * Shows root handles only when at least one top-level holder has a child, so a flat list shows
   * no expand icons.
   */
  private void _updateHandles()
  {
    boolean hasChildren = false;
    for (ItemHolder holder : (List<ItemHolder>)getCollection().getItems())
    {
      if (holder.getItems() != null &&
          holder.getItems().size() > 0)
      {
        hasChildren = true;
        break;
      }
    }

    getTree().setShowsRootHandles(hasChildren);
  }

  /**
   * True when the sorted rows form a consecutive block ending at endIndex.
   * Example: rows {5,6,7} with 7 gives true; {4,6,7} gives false. An empty array gives true; null
   * gives false.
   */
  private boolean _atBottom(int[] rows, int endIndex)
  {
    if (rows == null)
    {
      return false;
    }
    int index = endIndex;
    for (int i = rows.length - 1; i >= 0; --i)
    {
      if (rows[i] != index)
      {
        return false;
      }
      index --;
    }
    return true;
  }

  /**
   * True when the sorted rows run consecutively from startIndex, meaning the selection already
   * fills the first slots under its parent. Example: rows {3,4} with start 3 give true, while
   * {3,5} or {4,5} give false. An empty array gives true and null gives false.
   */
  private boolean _atTop(int[] rows, int startIndex)
  {
    if (rows == null)
    {
      return false;
    }
    for (int i = 0; i < rows.length; ++i)
    {
      if (rows[i] != (i + startIndex))
      {
        return false;
      }
    }
    return true;
  }

  /**
   * Maps each selected path to its row in the tree and sorts the rows ascending, so _atTop and
   * _atBottom can compare them against a run of consecutive rows.
   */
  private int[] _getSortedRows(TreePath[] selections)
  {
    if (selections == null)
    {
      return null;
    }
    int[] rows = new int[selections.length];

    for (int i = 0; i < selections.length; i++)
    {
      rows[i] = getTree().getRowForPath(selections[i]);
    }

    Arrays.sort(rows);

    return rows;
  }

  /**
   * Row of the first child under holder. Top-level items start at row 0, which matches a tree
   * whose root is hidden. Otherwise the first child sits one row below its parent; a parent at row
   * 4 gives 5.
   */
  private int _getStartIndex(ItemHolder holder, TreePath selection)
  {
    if (holder == null || holder instanceof Collection)
    {
      return 0;
    }
    else
    {
      return getTree().getRowForPath(selection) + 1;
    }
  }

  /**
   * Row of the last child under holder, found by appending that child to the parent path and
   * asking the tree for the row. holder must have at least one item; any holder reached from a
   * selection does.
   */
  private int _getEndIndex(ItemHolder holder, TreePath selection)
  {
    if (holder == null)
    {
      return 0;
    }

    // Example: default.view.
    // view should be last index.
    // default should be parent;
    // therefore we need to add the last component of default.view
    // to the end of default. This will let us find the
    // path to that element.
    List items = holder.getItems();
    Object[] pathArray = selection.getPath();
    Object lastElement = items.get(items.size() - 1);
    Object[] elements = new Object[pathArray.length + 1];
    System.arraycopy(pathArray, 0, elements, 0, pathArray.length);
    elements[elements.length - 1] = lastElement;

    TreePath path = new TreePath(elements);
    return getTree().getRowForPath(path);
  }

  /**
   * Shared by the tree selection model and every button; created in _createContent.
   */
  private class Listener
    implements ActionListener, TreeSelectionListener
  {
    public void valueChanged(TreeSelectionEvent evt)
    {
      JTree tree = getTree();
      int selectionCount = tree.getSelectionCount();
      TreePath selection = tree.getSelectionPath();

      // The detail view gets an item only for a single selection; no selection or several selected
      // pass null.
      Item selectedItem = null;
      if (selection != null && selectionCount == 1)
      {
        selectedItem = (Item)selection.getLastPathComponent();
      }
      selectedItemChanged(selectedItem);

      boolean sharedParents = false;

      ItemHolder selectedHolder = null;
      TreePath commonPath = null;
      TreePath[] selections = tree.getSelectionPaths();
      if (selections != null)
      {
        // Checks that every selected path has the same length and the same parent. The first path
        // sets the reference, and any mismatch clears the holder and stops the loop. With no
        // selection, sharedParents stays false.
        int count = -1;
        for (int i = 0; i < selections.length; ++i)
        {
          int pathCount = selections[i].getPathCount();

          if (count == -1)
          {
            count = pathCount;
            sharedParents = true;
            selectedHolder = ((Item)selections[i].getLastPathComponent()).getParent();
            commonPath = selections[i].getParentPath();
          }
          else 
          {
            if (count != pathCount)
            {
              selectedHolder = null;
              commonPath = null;
              sharedParents = false;
              break;
            }
            if (((Item)selections[i].getLastPathComponent()).getParent() != selectedHolder)
            {
              selectedHolder = null;
              commonPath = null;
              sharedParents = false;
              break;
            }
          }
        }
      }

      boolean atTop = false;
      boolean atBottom = false;

      // Example: a group at row 4 with children at rows 5 to 7. Selecting rows 5 and 6 gives start
      // 5 and end 7, so atTop is true and atBottom false, which disables Top and Up but leaves
      // Down and Bottom enabled.
      if (selectedHolder != null)
      {
        int[] rows = _getSortedRows(selections);
        int startIndex = _getStartIndex(selectedHolder, commonPath);
        int endIndex = _getEndIndex(selectedHolder, commonPath);
        atTop = _atTop(rows, startIndex);
        atBottom = _atBottom(rows, endIndex);
      }

      // Items can only be moved if there is more than one of them.
      boolean canMoveItem = false;
      // A null holder means no selection or mixed parents. The root's size is used then, but
      // sharedParents is already false, so the move buttons stay disabled.
      if (selectedHolder == null) //Then at root.
      {
        canMoveItem = getCollection().getItems().size() > 1;
      }
      else
      {
        canMoveItem = selectedHolder.getItems().size() > 1;
      }

      _top.setEnabled(sharedParents && canMoveItem && !atTop);
      _up.setEnabled(sharedParents && canMoveItem && !atTop);
      _down.setEnabled(sharedParents && canMoveItem && !atBottom);
      _bottom.setEnabled(sharedParents && canMoveItem && !atBottom);

      // Delete needs at least one selection whose items all share a parent.
      _delete.setEnabled(sharedParents);

      if (getDecorator().isGroupingSupported())
      {
        // Grouping needs two or more siblings; ungrouping needs exactly one selected item that has
        // children.
        boolean canGroup = selectionCount > 1 && sharedParents;
        _group.setEnabled(canGroup);
        boolean selectedItemHasChildren = selection != null &&
                                          ((Item)selection.getLastPathComponent()).getItems().size() > 0;

        boolean canUngroup = selection != null &&
                             selectionCount == 1 &&
                             selectedItemHasChildren;

        _ungroup.setEnabled(canUngroup);
      }
    }

    public void actionPerformed(ActionEvent evt)
    {
      // New works without a selection. The created item is selected through a path of the
      // collection followed by the item, which treats it as a top-level item.
      if (_new == evt.getSource())
      {
        Item newItem = getCollection().createItem();

        TreePath path = new TreePath(
                          new Object[] { getCollection(), newItem });

        setSelection(path);

        return;
      }

      JTree tree = getTree();
      TreePath[] selections = tree.getSelectionPaths();
      Item[] items = _getSelectedItems(selections);
      if (items == null)
      {
        return;
      }

      // Whenever a move, group or delete button is enabled, all selected items share this parent,
      // so the first path stands for all of them.
      ItemHolder parent = _getParentItemHolder(selections[0]);

      if (AbstractCollectionPanel.this.actionPerformed(evt, items, parent))
      {
        return;
      }

      // The moved items are the same objects under the same parent, so the old selection paths are
      // reapplied to follow them.
      if (_top == evt.getSource())
      {
        parent.move(items, ItemHolder.MOVE_TOP);

        setSelection(selections);
        setFocus(_top);
      }
      else if (_bottom == evt.getSource())
      {
        parent.move(items, ItemHolder.MOVE_BOTTOM);

        setSelection(selections);
        setFocus(_bottom);
      }
      else if (_up == evt.getSource())
      {
        parent.move(items, ItemHolder.MOVE_UP);

        setSelection(selections);

        setFocus(_up);
      }
      else if (_down == evt.getSource())
      {
        parent.move(items, ItemHolder.MOVE_DOWN);

        setSelection(selections);

        setFocus(_down);
      }
      else if (_ungroup == evt.getSource())
      {
        // There can be only one selection.
        parent.ungroup(items[0]);

        // _updateHandles is not needed for plain moves, but ungrouping can leave no top-level
        // holder with children.
        setSelection(selections);

        _updateHandles();
      }
      else if (_group == evt.getSource())
      {
        Item group = parent.group(items);

        // Putting the group in place of the first selected item's last path component gives the
        // path to the new group under the same parent; expanding it shows the grouped items.
        Object[] pathArray = selections[0].getPath();
        pathArray[pathArray.length - 1] = group;

        TreePath groupPath = new TreePath(pathArray);
        tree.expandPath(groupPath);
        setSelection(groupPath);

        _updateHandles();
      }
      else if (_delete == evt.getSource())
      {
        parent.delete(items);

        // select the first item after deletion.
        selectFirstItem();
        setFocus(_delete);
      }
    }
  }

  /**
   * Called after a move or delete with the button that was pressed.
   */
  abstract void setFocus(JButton button);

  private JButton _top;
  private JButton _up;
  private JButton _down;
  private JButton _bottom;
  /**
   * _group, _ungroup and _new are null when the decorator does not offer them.
   */
  private JButton _group;
  private JButton _ungroup;
  private JButton _new;
  private JButton _delete;
  private Listener _listener;
  private Collection _collection;
  private CollectionPanelDecorator _decorator;
}
