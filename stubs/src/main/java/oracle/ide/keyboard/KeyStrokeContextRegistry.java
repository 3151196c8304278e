// Stand-in for the host IDE: the registry of key-stroke contexts and accelerator definitions.
package oracle.ide.keyboard;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.KeyStroke;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.IdeAction;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * An accelerator file is XML:
 * <pre>
 * &lt;accelerators&gt;
 *   &lt;accelerator command="CommandName" keystroke="ctrl alt P"/&gt;
 * &lt;/accelerators&gt;
 * </pre>
 * command is the name given to Ide.findOrCreateCmdID; keystroke is in KeyStroke.getKeyStroke syntax.
 */
public class KeyStrokeContextRegistry
{
  private final List<XMLKeyStrokeContext> _contexts = new ArrayList<XMLKeyStrokeContext>();
  private final Map<KeyStroke, String> _accelerators = new HashMap<KeyStroke, String>();

  public synchronized void addContext(XMLKeyStrokeContext context)
  {
    _contexts.add(context);
  }

  /** Reads the accelerator file at the resource path of the loader. */
  public synchronized void addAcceleratorDefinitionFile(ClassLoader loader, String resource)
  {
    try (InputStream in = loader.getResourceAsStream(resource))
    {
      if (in == null)
        throw new IllegalArgumentException("No accelerator file " + resource);
      DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
      NodeList list = f.newDocumentBuilder().parse(in).getElementsByTagName("accelerator");
      for (int i = 0; i < list.getLength(); i++)
      {
        Element e = (Element) list.item(i);
        KeyStroke ks = KeyStroke.getKeyStroke(e.getAttribute("keystroke"));
        if (ks == null)
          throw new IllegalArgumentException("Bad keystroke " + e.getAttribute("keystroke"));
        _accelerators.put(ks, e.getAttribute("command"));
      }
    }
    catch (IOException | javax.xml.parsers.ParserConfigurationException
           | org.xml.sax.SAXException e)
    {
      throw new IllegalStateException("Cannot read accelerator file " + resource, e);
    }
  }

  /**
   * The gesture: the user presses the key stroke on the context. The command mapped to it is
   * looked up among the actions of the registered contexts and performed. True when handled.
   */
  public boolean pressKeyStroke(KeyStroke keyStroke, Context context)
  {
    IdeAction action;
    synchronized (this)
    {
      String command = _accelerators.get(keyStroke);
      if (command == null)
        return false;
      action = _findAction(Ide.findOrCreateCmdID(command));
    }
    return action != null && action.performAction(context);
  }

  private IdeAction _findAction(int cmdId)
  {
    for (XMLKeyStrokeContext c : _contexts)
    {
      for (boolean builtin : new boolean[] { true, false })
      {
        Set actions = c.getAllActions(builtin);
        if (actions == null)
          continue;
        for (Object o : actions)
        {
          if (o instanceof IdeAction && ((IdeAction) o).getCommandId() == cmdId)
            return (IdeAction) o;
        }
      }
    }
    return null;
  }
}
