// Stand-in for the host IDE: a gallery wizard that asks for a file name and folder, then has its model make the file in the project.
package oracle.jdeveloper.builder.file;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.io.File;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.wizard.Wizard;
import oracle.jdeveloper.builder.AbstractBuilderModel;

public abstract class FileBuilder
  extends Wizard
{
  protected Icon largeIcon;

  public abstract String getLongLabel();

  protected abstract String getHelpID();

  protected abstract AbstractBuilderModel _buildModel(Context context);

  protected abstract String _getTitleString();

  /** Needs a project to put the file in. */
  public boolean isAvailable(Context context)
  {
    return context != null && context.getProject() != null;
  }

  /**
   * Shows the modal "File Name" / "Directory" dialog (the project folder and a free name by
   * default); on OK the model writes the file, which is added to the project.
   */
  public boolean invoke(Context context)
  {
    FileBuilderModel model = (FileBuilderModel)_buildModel(context);
    Project project = context.getProject();
    try
    {
      File folder = new File(project.getURL().toURI());
      JTextField name = new JTextField(model.defaultFileName(folder), 30);
      JTextField directory = new JTextField(folder.getPath(), 30);
      name.setName("File Name");
      directory.setName("Directory");
      JPanel panel = new JPanel(new BorderLayout(0, 6));
      JPanel fields = new JPanel(new GridLayout(0, 2, 6, 6));
      panel.add(new JLabel(getLongLabel()), BorderLayout.NORTH);
      panel.add(fields, BorderLayout.CENTER);
      fields.add(new JLabel("File Name:"));
      fields.add(name);
      fields.add(new JLabel("Directory:"));
      fields.add(directory);
      JEWTDialog dialog = JEWTDialog.createDialog(Ide.getMainWindow(), _getTitleString(), 3);
      dialog.setContent(panel);
      if (!dialog.runDialog())
        return false;
      String fileName = name.getText().trim();
      if (!fileName.endsWith(model.getExtension()))
        fileName += model.getExtension();
      File file = new File(directory.getText().trim(), fileName);
      file.getParentFile().mkdirs();
      URL url = file.toURI().toURL();
      if (!model.buildFile(NodeFactory.findOrCreate(url)))
        return false;
      Node node = NodeFactory.findOrCreate(url);
      project.add(node, true);
      model.postProcess(node);
      return true;
    }
    catch (Exception e)
    {
      throw new IllegalStateException("Cannot create the file: " + e.getMessage(), e);
    }
  }
}
