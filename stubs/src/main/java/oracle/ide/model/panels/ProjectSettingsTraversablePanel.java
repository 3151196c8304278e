// Stand-in for the host IDE: a page of the project properties dialog editing project settings.
package oracle.ide.model.panels;

import javax.swing.JPanel;

import oracle.bali.ewt.help.HelpUtils;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.javatools.data.PropertyStorage;

public abstract class ProjectSettingsTraversablePanel extends JPanel
{
  /** Key of the project (a PropertyStorage) in the dialog's TraversableContext. */
  public static final String PROJECT_KEY = "Project";

  /** Key of Boolean.TRUE in the TraversableContext when the default project is edited. */
  private static final String DEFAULT_PROJECT_KEY = "DefaultProject";

  /** The property keys this page edits. */
  public abstract String[] getPropertyKeys();

  /** The key of the structure this page edits in the project's properties. */
  public abstract String getDataKey();

  /** Called when the page is entered. */
  public void onEntry(TraversableContext tc)
  {
    onProjectPanelEntry(tc);
  }

  /** Called when the dialog is closed with OK: the page writes its edits back. */
  public void onExit(TraversableContext tc) throws TraversalException
  {
  }

  protected void onProjectPanelEntry(TraversableContext tc)
  {
  }

  protected boolean isDefaultProject(TraversableContext tc)
  {
    return Boolean.TRUE.equals(tc.get(DEFAULT_PROJECT_KEY));
  }

  protected void setHelpID(String helpId)
  {
    HelpUtils.setHelpID(this, helpId);
  }

  /** The project's properties. */
  protected PropertyStorage getPropertyData(TraversableContext tc)
  {
    return (PropertyStorage) tc.get(PROJECT_KEY);
  }
}
