// Stand-in for the host IDE: the data control palette's listener on the JSP editor's layout manager.
package oracle.adf.dt.dbpanel;

public class DbPanelPreferredLayoutListener
{
  public DbPanelPreferredLayoutListener()
  {
  }
}
