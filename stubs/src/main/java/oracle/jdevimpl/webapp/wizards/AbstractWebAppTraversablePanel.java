// Stand-in for the host IDE: a page of a web-application wizard, told when the user enters and leaves it.
package oracle.jdevimpl.webapp.wizards;

import javax.swing.JPanel;

import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;

public abstract class AbstractWebAppTraversablePanel
  extends JPanel
{
  public void onEntry(TraversableContext context)
  {
  }

  /** Throwing keeps the user on the page. */
  public void onExit(TraversableContext context)
    throws TraversalException
  {
  }
}
