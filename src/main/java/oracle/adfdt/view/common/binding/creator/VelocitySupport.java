package oracle.adfdt.view.common.binding.creator;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;

/**
 * Expands the Velocity templates of the view integration (creator templates,
 * JSP data-binding templates).
 */
public final class VelocitySupport
{
  private VelocitySupport()
  {
  }

  /**
   * Evaluates the template with the entries of the map as its variables (a
   * key "binding" is referenced as $binding, and its properties as
   * $binding.id). Returns the expanded text, or null when the template cannot
   * be parsed or evaluated.
   */
  public static String processTemplate(String template, Map args)
  {
    if (template == null)
      return null;

    VelocityContext context = new VelocityContext(args != null ? new HashMap(args) : new HashMap());
    StringWriter writer = new StringWriter();
    try
    {
      _getEngine().evaluate(context, writer, VelocitySupport.class.getName(), template);
      return writer.toString();
    }
    catch (RuntimeException e)
    {
      // Velocity reports parse and evaluation errors unchecked.
      _LOGGER.log(Level.WARNING, "Template could not be processed: " + e.getMessage(), e);
      return null;
    }
  }

  private static synchronized VelocityEngine _getEngine()
  {
    if (_engine == null)
    {
      VelocityEngine engine = new VelocityEngine();
      engine.init();
      _engine = engine;
    }
    return _engine;
  }

  private static VelocityEngine _engine;

  private static final Logger _LOGGER = Logger.getLogger(VelocitySupport.class.getName());
}
