// Stand-in for the host IDE: a modal chooser of a class name among the project's sources.
package oracle.jdeveloper.dialogs;

import java.awt.Component;
import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import oracle.ide.model.Project;

public final class ClassPackageBrowserV2
{
  private ClassPackageBrowserV2()
  {
  }

  /**
   * Offers the classes under the project's src/ folder in an editable list; returns the class
   * name chosen or typed, or null when the dialog is cancelled. Mode 2 browses classes only.
   */
  public static String browseClassOrPackage(Component parent, Project project, int mode)
  {
    List<String> names = new ArrayList<String>();
    try
    {
      File src = new File(new File(project.getURL().toURI()), "src");
      _collect(src, "", names);
    }
    catch (URISyntaxException e)
    {
      // not a file project: only a typed name can be chosen
    }
    JComboBox<String> choice = new JComboBox<String>(names.toArray(new String[0]));
    choice.setEditable(true);
    int answer = JOptionPane.showConfirmDialog(parent, choice, "Browse Classes",
                                               JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
    Object chosen = choice.getEditor().getItem();
    if (answer != JOptionPane.OK_OPTION || chosen == null || chosen.toString().trim().isEmpty())
      return null;
    return chosen.toString().trim();
  }

  private static void _collect(File dir, String pkg, List<String> names)
  {
    File[] files = dir.listFiles();
    if (files == null)
      return;
    for (File f : files)
    {
      if (f.isDirectory())
        _collect(f, pkg + f.getName() + ".", names);
      else if (f.getName().endsWith(".java"))
        names.add(pkg + f.getName().substring(0, f.getName().length() - 5));
    }
  }
}
