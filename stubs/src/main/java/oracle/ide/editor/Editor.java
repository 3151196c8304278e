// Stand-in for the host IDE: an editor open on a document.
package oracle.ide.editor;

import oracle.ide.Context;

public class Editor
{
  private Context _context;

  public Context getContext()
  {
    return _context;
  }

  /** Opens the editor on the context's node. */
  public void open(Context context)
  {
    _context = context;
  }
}
