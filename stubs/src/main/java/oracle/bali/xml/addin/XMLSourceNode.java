// Stand-in for the host IDE: a workspace node holding an XML document.
package oracle.bali.xml.addin;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.ide.model.Node;
import oracle.ide.model.Project;

public class XMLSourceNode
  extends Node
{
  private JDevXmlContext _context;

  public XMLSourceNode()
  {
  }

  /**
   * The document's context; the first call opens the file and runs every registered setup hook
   * on the new context.
   */
  public JDevXmlContext getXmlContext(Project project)
  {
    JDevXmlContext created;
    synchronized (this)
    {
      if (_context != null)
        return _context;
      created = _context = new JDevXmlContext(this, project);
    }
    created.runSetupHooks();
    return created;
  }
}
