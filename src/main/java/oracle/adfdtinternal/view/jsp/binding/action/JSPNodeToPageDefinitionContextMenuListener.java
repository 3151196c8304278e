/*
 * Adds the page-definition action to the context menu only for JSP source nodes whose source model
 * does not support JSF databinding. Pages that do support it get no action from this listener.
 */
package oracle.adfdtinternal.view.jsp.binding.action;

import oracle.adfdtinternal.view.faces.binding.JDevFacesBindingUtils;
import oracle.adfdtinternal.view.faces.binding.action.NodeToPageDefinitionContextMenuListener;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Context;
import oracle.ide.controls.ToggleAction;
import oracle.ide.model.Node;
import oracle.jdeveloper.model.JspSourceNode;

public class JSPNodeToPageDefinitionContextMenuListener
        extends NodeToPageDefinitionContextMenuListener {
   protected boolean shouldAddAction(Node node, Context context) {
         if (!(node instanceof JspSourceNode))
             return false;
         // The XML context is taken from the IDE context rather than from the node that was
         // checked.
         JDevXmlContext xmlContext = JDevXmlContext.getXmlContext(context);
         XmlModel model = xmlContext.getSourceModel();
         if (JDevFacesBindingUtils.supportsJSFDatabinding(model))
             return false;
         else
             return true;
     }
   
   protected ToggleAction createNodeToPageDefinitionAction(Context context) {
           return new JSPNodeToPageDefinitionAction(context);
       }
}
