// Stand-in for the host IDE: editor helpers.
package oracle.ide.editor;

import oracle.ide.Context;
import oracle.ide.model.Node;

public final class EditorUtil
{
  private EditorUtil()
  {
  }

  /** Opens the default editor on the node; it becomes the current editor. */
  public static Editor openDefaultEditorInFrame(Node node)
  {
    return EditorManager.getEditorManager().openEditorInFrame(Editor.class,
                                                              Context.newIdeContext(node));
  }
}
