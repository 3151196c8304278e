// Stand-in for the host IDE: a control the data control palette can offer for a dropped node.
package oracle.adf.dt.dbpanel;

import javax.swing.Icon;

public interface DataComponentInfo
{
  String getDisplayText();

  Icon getIcon();
}
