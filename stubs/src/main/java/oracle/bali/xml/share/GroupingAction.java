// Stand-in for the host IDE: an action that only groups child actions (a submenu).
package oracle.bali.xml.share;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class GroupingAction
  extends AbstractAction
{
  private final List<Action> _children = new ArrayList<Action>();

  public void addChildAction(Action action)
  {
    _children.add(action);
  }

  public List<Action> getChildActions()
  {
    return Collections.unmodifiableList(_children);
  }

  /** A group does nothing itself; one of its children is chosen. */
  public void actionPerformed(ActionEvent event)
  {
  }
}
