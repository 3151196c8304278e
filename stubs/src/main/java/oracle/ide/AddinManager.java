// Stand-in for the host IDE: the manager of the IDE's extensions and their commands.
package oracle.ide;

public final class AddinManager
{
  private static final AddinManager _instance = new AddinManager();

  private AddinManager()
  {
  }

  public static AddinManager getAddinManager()
  {
    return _instance;
  }

  /** The command name the id was created for by Ide.findOrCreateCmdID, else defaultCommand. */
  public String getCommand(int cmdId, String defaultCommand)
  {
    String name = Ide.getCmdName(cmdId);
    return name != null ? name : defaultCommand;
  }
}
