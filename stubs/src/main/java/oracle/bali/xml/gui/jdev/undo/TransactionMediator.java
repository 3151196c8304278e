// Stand-in for the host IDE: hands out transaction tokens and files edits of other documents under them.
package oracle.bali.xml.gui.jdev.undo;

import javax.swing.undo.UndoableEdit;

import oracle.bali.xml.share.TransactionToken;
import oracle.ide.model.Node;

public final class TransactionMediator
{
  private static final TransactionMediator _INSTANCE = new TransactionMediator();

  private TransactionMediator()
  {
  }

  public static TransactionMediator getInstance()
  {
    return _INSTANCE;
  }

  public TransactionToken createToken()
  {
    return new TransactionToken();
  }

  /** Files an edit made on the node's document under the token. */
  public void addEdit(TransactionToken token, Node node, UndoableEdit edit)
  {
    if (token != null && edit != null)
      token.addEdit(edit);
  }
}
