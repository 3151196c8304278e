// Stand-in for the host IDE: a table whose Tab key moves from cell to cell.
package oracle.jdevimpl.webapp.common.controls;

import javax.swing.JTable;

public class TabTable
  extends JTable
{
  public TabTable()
  {
    setSurrendersFocusOnKeystroke(true);
  }
}
