// Stand-in for the host IDE: the project properties dialog with the pages extensions add.
package oracle.ide.model.panels;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Ide;
import oracle.ide.dialogs.MessageDialog;
import oracle.ide.model.Project;
import oracle.ide.panels.Navigable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;

public final class ProjectPropertiesDialog
{
  private static final List<Navigable> _panels = new ArrayList<Navigable>();

  private ProjectPropertiesDialog()
  {
  }

  public static synchronized void addPanel(Navigable navigable)
  {
    _panels.add(navigable);
  }

  /**
   * The gesture: the user opens the properties of the project. A page is built from each added
   * Navigable and entered; the modal dialog shows them as tabs. OK makes each page write its
   * settings (onExit) and returns true; Cancel returns false and writes nothing.
   */
  public static boolean showProjectProperties(Project project)
  {
    List<Navigable> navigables;
    synchronized (ProjectPropertiesDialog.class)
    {
      navigables = new ArrayList<Navigable>(_panels);
    }
    TraversableContext tc = new TraversableContext();
    tc.put(ProjectSettingsTraversablePanel.PROJECT_KEY, project);
    JTabbedPane tabs = new JTabbedPane();
    List<ProjectSettingsTraversablePanel> pages = new ArrayList<ProjectSettingsTraversablePanel>();
    for (Navigable n : navigables)
    {
      ProjectSettingsTraversablePanel page;
      try
      {
        page = (ProjectSettingsTraversablePanel) n.getPanelClass().getDeclaredConstructor()
                                                   .newInstance();
      }
      catch (ReflectiveOperationException e)
      {
        throw new IllegalStateException("Cannot create page " + n.getName(), e);
      }
      page.onEntry(tc);
      pages.add(page);
      tabs.addTab(n.getName(), (JComponent) page);
    }
    JEWTDialog dialog = JEWTDialog.createDialog(Ide.getMainWindow(), "Project Properties", 3);
    dialog.setContent(tabs);
    while (dialog.runDialog())
    {
      try
      {
        for (ProjectSettingsTraversablePanel page : pages)
          page.onExit(tc);
        return true;
      }
      catch (TraversalException e)
      {
        MessageDialog.error(dialog, e.getMessage(), "Project Properties", null);
      }
    }
    return false;
  }
}
