// Stand-in for the host IDE: finds the java.beans property editor of a type.
package oracle.bali.share.beans;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;

public final class JavaPropertyEditorManager
{
  private JavaPropertyEditorManager()
  {
  }

  public static PropertyEditor findEditor(Class type)
  {
    return PropertyEditorManager.findEditor(type);
  }
}
