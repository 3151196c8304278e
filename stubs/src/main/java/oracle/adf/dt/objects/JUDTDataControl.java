// Stand-in for the host IDE: a data control as the palette shows it: an id and its structure.
package oracle.adf.dt.objects;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import oracle.adf.dt.managers.ApplicationManager;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.NamedDefinition;
import oracle.ide.Context;
import oracle.ide.model.Project;

/**
 * Data controls made in this session are remembered by id, so a binding read back from a page
 * definition finds the data control it names.
 */
public class JUDTDataControl
{
  private static final Map<String, JUDTDataControl> _KNOWN = new HashMap<String, JUDTDataControl>();

  private final String _id;
  private final AccessorDefinition _definition;

  /**
   * @param definition the data control's structure: its collections (AccessorDefinitions) and
   *                   methods (OperationDefinitions)
   */
  public JUDTDataControl(String id, AccessorDefinition definition)
  {
    _id = id;
    _definition = definition;
    synchronized (_KNOWN)
    {
      _KNOWN.put(id, this);
    }
  }

  /** The data control made with this id, or one with an empty structure. */
  static JUDTDataControl forId(String id)
  {
    synchronized (_KNOWN)
    {
      JUDTDataControl dc = _KNOWN.get(id);
      if (dc != null)
        return dc;
    }
    return new JUDTDataControl(id, new AccessorDefinition(id, false,
                                                          Collections.<NamedDefinition>emptyList()));
  }

  public String getId()
  {
    return _id;
  }

  public AccessorDefinition getDefinition()
  {
    return _definition;
  }

  /** Records the data control's usage in the project's binding application. */
  public void configureClientProject(Context context, Project project)
  {
    ApplicationManager.findOrCreateApplication(project).addDataControlUsage(_id);
  }

  public String toString()
  {
    return _id;
  }
}
