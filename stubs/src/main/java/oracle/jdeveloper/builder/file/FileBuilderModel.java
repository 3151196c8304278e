// Stand-in for the host IDE: the model of a file builder: the new file's name and how its content is made.
package oracle.jdeveloper.builder.file;

import java.io.File;

import oracle.ide.Context;
import oracle.ide.model.Node;
import oracle.jdeveloper.builder.AbstractBuilderModel;

public abstract class FileBuilderModel
  extends AbstractBuilderModel
{
  private final String _extension;

  protected FileBuilderModel(Context context, String extension)
  {
    super(context);
    _extension = extension;
  }

  public String getExtension()
  {
    return _extension;
  }

  public abstract String getFileType();

  public abstract String getBuilderType();

  protected String getBaseName()
  {
    return "untitled";
  }

  /** The first name "<base><n><extension>" (n = 1, 2, ...) that no file in the folder has. */
  String defaultFileName(File folder)
  {
    int n = 1;
    while (new File(folder, getBaseName() + n + _extension).exists())
      n++;
    return getBaseName() + n + _extension;
  }

  /** Writes the new file of the node; false when that failed. */
  protected abstract boolean buildFile(Node node);

  protected void postProcess(Node node)
  {
  }
}
