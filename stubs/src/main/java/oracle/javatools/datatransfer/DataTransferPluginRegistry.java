// Stand-in for the host IDE: the plugin factories of one document, run over every drop on it.
package oracle.javatools.datatransfer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DataTransferPluginRegistry
{
  private final List<DataTransferPluginFactory> _factories =
    new CopyOnWriteArrayList<DataTransferPluginFactory>();

  public void registerFactory(DataTransferPluginFactory factory)
  {
    if (!_factories.contains(factory))
      _factories.add(factory);
  }

  /**
   * Runs the plugin of every registered factory over the transferable, again and again, until no
   * plugin adds a new info.
   */
  public void augment(AugmentableTransferable transferable)
  {
    List<DataTransferPlugin> plugins = new ArrayList<DataTransferPlugin>();
    for (DataTransferPluginFactory factory : _factories)
    {
      DataTransferPlugin plugin = factory.createPlugin(transferable);
      if (plugin != null)
        plugins.add(plugin);
    }
    int size;
    do
    {
      size = transferable.getTransferDataInfos().size();
      for (DataTransferPlugin plugin : plugins)
        plugin.augment(transferable);
    }
    while (transferable.getTransferDataInfos().size() != size);
  }
}
