package oracle.adfdtinternal.view.jsp.binding.action;

import oracle.adfdt.view.common.action.GotoPageDefHandler;
import oracle.adfdtinternal.view.faces.binding.JDevFacesBindingUtils;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Context;
import oracle.ide.model.Node;
import oracle.jdeveloper.model.JspSourceNode;

/**
 * Go-to-page-definition handler for plain JSP pages. It declines pages whose model supports JSF
 * databinding.
 */
public class JSPGotoPageDefHandler extends GotoPageDefHandler {
  public JSPGotoPageDefHandler() {
    super();
  }

  /**
   *  Checks whether the context node is a JSP source document that does
   *  not support JSF databinding.
   *
   *  @param context
   *  @return true if this handler applies to the context node
   */
  public boolean isApplicable(Context context) {
    Node node = context.getNode();
    // exit early if it is not a source node
    if (!(node instanceof XMLSourceNode))
      return false;

    /*
     * get the xml context of the node so we can tell what kind of view
     * document we have.
     */
    JDevXmlContext xmlContext =
      ((XMLSourceNode)node).getXmlContext(context.getProject());
    // Source nodes whose document is not a JSP, such as other XML files, are rejected before the
    // model is examined.
    if (!(xmlContext.getIdeDocument() instanceof JspSourceNode))
            return false;

    XmlModel model = xmlContext.getSourceModel();
    if (JDevFacesBindingUtils.supportsJSFDatabinding(model))
            return false;
    else
            return true;
  }

  public void gotoPageDefinition(Context ideContext) {
    // This runs the same action as the context menu, with no event.
    new JSPNodeToPageDefinitionAction(ideContext).actionPerformed(null);
  }
}
