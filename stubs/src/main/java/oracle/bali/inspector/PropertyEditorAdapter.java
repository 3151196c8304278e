// Stand-in for the host IDE: a property editor factory over one java.beans property editor.
package oracle.bali.inspector;

import java.beans.PropertyEditor;

public class PropertyEditorAdapter
  implements PropertyEditorFactory
{
  private final PropertyEditor _editor;

  public PropertyEditorAdapter(PropertyEditor editor)
  {
    _editor = editor;
  }

  public PropertyEditor getPropertyEditor()
  {
    return _editor;
  }
}
