package oracle.adfdtinternal.view.jsp.binding.action;

import java.util.Collections;
import java.util.List;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.util.ContextualActionProvider;
import oracle.ide.Context;

import org.w3c.dom.Node;

/**
 *  A provider of additional actions that can appear in the context menu
 * for
 *  various source nodes inside the text editor.  The actions contributed
 * by
 *  this provider apply to the JSP view - specifically, they are
 * displayed
 *  when the user right clicks on various elements in a JSP file.
 */
public class JSPContextualActionProvider implements ContextualActionProvider {
  /**
   * Return actions that apply to this source node.
   */
  public List getContextualActions(XmlContext context, XmlKey xmlKey,
                                   Node node) {
    // This assumes the context is a JDevXmlContext, otherwise the cast throws ClassCastException.
    // The key and node are ignored, so every element gets the same single action.
    JDevXmlContext jdevXmlContext = (JDevXmlContext)context;
    Context ideContext = jdevXmlContext.createContext();
    JSPNodeToPageDefinitionAction action = new JSPNodeToPageDefinitionAction(ideContext);

    return Collections.singletonList(action);
  }
}
