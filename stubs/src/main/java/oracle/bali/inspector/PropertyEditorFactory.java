// Stand-in for the host IDE: gives the editor of a property inspector row.
package oracle.bali.inspector;

import java.beans.PropertyEditor;

public interface PropertyEditorFactory
{
  PropertyEditor getPropertyEditor();
}
