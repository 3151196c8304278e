// Stand-in for the host IDE: groups the edits of several model transactions (across documents) into one unit.
package oracle.bali.xml.share;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.undo.UndoableEdit;

import oracle.bali.xml.model.XmlContext;

public class TransactionToken
{
  private Object _owner;
  private String _name;
  private final List<UndoableEdit> _edits = new ArrayList<UndoableEdit>();
  private final List<XmlContext> _contexts = new ArrayList<XmlContext>();

  public void setOwnerIfUnset(Object owner)
  {
    if (_owner == null)
      _owner = owner;
  }

  public Object getOwner()
  {
    return _owner;
  }

  public void setNameIfUnset(String name)
  {
    if (_name == null)
      _name = name;
  }

  /** Records an edit made under this token; a rollback dispatch undoes it. */
  public synchronized void addEdit(UndoableEdit edit)
  {
    _edits.add(edit);
  }

  /** Notes that the token was set on the context, so that dispatching clears it there. */
  public synchronized void addContext(XmlContext context)
  {
    if (!_contexts.contains(context))
      _contexts.add(context);
  }

  /**
   * Ends the unit of work: commit keeps the edits, rollback undoes them newest first. A token with
   * an owner is dispatched only by that owner; a call by anyone else does nothing. The token is
   * then cleared from every context it was set on.
   */
  public void dispatch(Object dispatcher, boolean commit)
  {
    List<UndoableEdit> edits;
    List<XmlContext> contexts;
    synchronized (this)
    {
      if (_owner != null && dispatcher != _owner)
        return;
      edits = new ArrayList<UndoableEdit>(_edits);
      contexts = new ArrayList<XmlContext>(_contexts);
      _edits.clear();
      _contexts.clear();
    }
    if (commit)
    {
      for (UndoableEdit edit : edits)
        edit.die();
    }
    else
    {
      Collections.reverse(edits);
      for (UndoableEdit edit : edits)
        if (edit.canUndo())
          edit.undo();
    }
    for (XmlContext context : contexts)
      if (context.getTransactionToken() == this)
        context.setTransactionToken(null);
  }

  public String toString()
  {
    return "TransactionToken[" + _name + "]";
  }
}
