/*
 * Concrete collection editor that shows the collection as a tree with its root hidden, with an
 * ItemPanel beside it for whichever single item is selected. The base constructor calls
 * createTreeComponent, createLayout and selectFirstItem in that order. As a result, _tree and
 * _itemPanel are set before the first selection reaches selectedItemChanged.
 */
package oracle.adfdt.view.ui.collection;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class CollectionDetailsPanel extends AbstractCollectionPanel
{
  public CollectionDetailsPanel(Collection collection,
                                CollectionPanelDecorator decorator)
  {
    super(collection, decorator);
  }

  public void validateContents() throws Exception
  {
  }

  public void panelVisible()
  {
    // Hands the item panel its current item through updateItem, then lets the base class select
    // the first row.
    _itemPanel.updateItem(_itemPanel.getItem());
    super.panelVisible();
  }

  public void dialogClosing()
  {
  }

  public Component getInitialFocus()
  {
    return _tree;
  }

  String getHelpTopic()
  {
    return getDecorator().getDetailsHelpTopic();
  }

  String getDescription()
  {
    return getDecorator().getDetailsDescription();
  }

  Component createTreeComponent()
  {
    JTree tree = new JTree();
    tree.setModel(new CollectionTreeModel(getCollection()));
    // Hiding the root puts the top-level items at row 0, which the base class's start-row
    // computation relies on.
    tree.setRootVisible(false);
    tree.setCellRenderer(new ItemTreeCellRenderer(getDecorator(), null));
    tree.setVisibleRowCount(10);

    // Both limits are 100, so the preferred width is always 100 pixels whatever the tree contains;
    // only the height follows the tree.
    Component treeComponent = new JScrollPane(tree)
      {
        public Dimension getPreferredSize()
        {
          Dimension size = super.getPreferredSize();

          if (size.width < _MIN_WIDTH)
          {
            size = new Dimension(_MIN_WIDTH, size.height);
          }
          else if (size.width > _MAX_WIDTH)
          {
            size = new Dimension(_MAX_WIDTH, size.height);
          }

          return size;
        }
      };

    _tree = tree;
    // The base class created this listener before calling here, so the tree's selection events
    // drive the detail view and the button states.
    tree.getSelectionModel().addTreeSelectionListener(getListener());

    return treeComponent;
  }

  Component getItemLabelFor()
  {
    return _tree;
  }

  Component createLayout(Component treeComponent,
                         Container actionBar,
                         Container bar,
                         Component label)
  {
    // Starts with no item; selectedItemChanged fills it in once a single row is selected.
    ItemPanel itemPanel =
      createItemPanel(null,
                      getCollection(),
                      getDecorator());

    JPanel panel = new JPanel(new BorderLayout());

    JPanel treePanel = new JPanel(new BorderLayout(3, 3));

    // The tree goes in the centre, the move and group bar to its right, and the new and delete bar
    // below it.
    treePanel.add(treeComponent, BorderLayout.CENTER);
    treePanel.add(CollectionUIUtils.stickToNorth(bar), BorderLayout.EAST);
    treePanel.add(CollectionUIUtils.stickToWest(actionBar), BorderLayout.SOUTH);

    JPanel panel2 = new JPanel(new GridBagLayout());

    GridBagConstraints constraints = new GridBagConstraints();
    // The label spans the full first row. Below it, the tree column gets weight 2 and the item
    // panel weight 1, so extra width is split 2 to 1.
    constraints.fill = GridBagConstraints.BOTH;
    constraints.insets = new Insets(0, 0, 0, 0);
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    panel2.add(label, constraints);
    constraints.insets = new Insets(0, 0, 0, 5);
    constraints.weightx = 2;
    constraints.anchor = GridBagConstraints.NORTH;
    constraints.gridwidth = GridBagConstraints.RELATIVE;
    constraints.gridx = 0;
    panel2.add(treePanel, constraints);
    constraints.insets = new Insets(0, 5, 0, 0);
    constraints.weightx = 1;
    constraints.gridx = 1;
    panel2.add(itemPanel, constraints);

    // Placed NORTH so the grid keeps its preferred height instead of stretching.
    panel.add(BorderLayout.NORTH, panel2);

    _itemPanel = itemPanel;

    return panel;
  }

  void selectFirstItem()
  {
    JTree tree = _tree;
    TreeModel model = tree.getModel();
    Object root = model.getRoot();
    // An empty collection leaves the selection unchanged.
    if (model.getChildCount(root) > 0)
    {
      TreePath path = new TreePath(new Object[] { root, model.getChild(root, 0) });
      setSelection(path);
      // The anchor makes a following shift-click extend the selection from the first row.
      tree.setAnchorSelectionPath(path);
    }
  }

  JTree getTree()
  {
    return _tree;
  }

  void setSelection(TreePath[] path)
  {
    getTree().setSelectionPaths(path);
    // Only the first path is scrolled into view.
    getTree().scrollPathToVisible(path[0]);
  }

  void setSelection(TreePath path)
  {
    getTree().setSelectionPath(path);
    getTree().scrollPathToVisible(path);
  }

  void selectedItemChanged(Item item)
  {
    _itemPanel.setItem(item);
  }

  void setFocus(JButton button)
  {
    // A press that leaves its own button disabled, such as a delete that empties the list, does
    // not move focus.
    if (button.isEnabled())
    {
      button.requestFocus();
    }
  }

  private static final int _MIN_WIDTH = 100;
  private static final int _MAX_WIDTH = 100;
  private ItemPanel _itemPanel;
  private JTree _tree;
}
