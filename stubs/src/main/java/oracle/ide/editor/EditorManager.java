// Stand-in for the host IDE: the editors open in the IDE and the editors' context menu.
package oracle.ide.editor;

import java.util.ArrayList;
import java.util.List;

import oracle.ide.Context;
import oracle.ide.controller.ContextMenu;

public final class EditorManager
{
  private static final EditorManager _instance = new EditorManager();

  private final ContextMenu _contextMenu = new ContextMenu();
  private final List<Editor> _editors = new ArrayList<Editor>();
  private Editor _current;

  private EditorManager()
  {
  }

  public static EditorManager getEditorManager()
  {
    return _instance;
  }

  public ContextMenu getContextMenu()
  {
    return _contextMenu;
  }

  /** The editor last opened or brought to front, or null. */
  public synchronized Editor getCurrentEditor()
  {
    return _current;
  }

  /**
   * Opens an editor of the class on the context's node, or brings forward the one already open
   * on that node with that class; it becomes the current editor.
   */
  public synchronized Editor openEditorInFrame(Class editorClass, Context context)
  {
    Object node = context.getNode();
    for (Editor e : _editors)
    {
      if (e.getClass() == editorClass && e.getContext().getNode() == node)
      {
        _current = e;
        return e;
      }
    }
    Editor editor;
    try
    {
      editor = (Editor) editorClass.getDeclaredConstructor().newInstance();
    }
    catch (ReflectiveOperationException e)
    {
      throw new IllegalArgumentException("Cannot create editor " + editorClass.getName(), e);
    }
    editor.open(context);
    _editors.add(editor);
    _current = editor;
    return editor;
  }
}
