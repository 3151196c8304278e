package oracle.adfdtinternal.view.faces.binding.action;

import javax.swing.Action;

import oracle.adfdt.view.common.action.GotoPageDefHandler;
import oracle.adfdtinternal.view.faces.binding.JDevFacesBindingUtils;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.ide.Context;
import oracle.ide.model.Node;
import oracle.jdeveloper.model.JspSourceNode;

/**
 * Goto Page Definition handler for JSP pages opened through an XML source node.
 */
public class FacesGotoPageDefHandler
  extends GotoPageDefHandler
{
  public FacesGotoPageDefHandler()
  {
    super();
  }

  /**
   * Enables the Goto Page Definition command for JSP pages whose source
   * model supports JSF databinding.
   * @param context
   * @return true if the page definition is enabled for the context, and false
   * otherwise.
   */
  public boolean isApplicable(Context context)
  {
    /* Check if the source node is an XMLSourceNode.
     */
    Node sourceNode = context.getNode();

    if (!(sourceNode instanceof XMLSourceNode))
      return false;

    /* Check if the document is a .jsp file.
     */
    JDevXmlContext xmlContext =
      ((XMLSourceNode)sourceNode).getXmlContext(context.getProject());

    // The node's IDE document must itself be a JspSourceNode; other XML documents are rejected.
    Object doc = xmlContext.getIdeDocument();

    if (!(doc instanceof JspSourceNode))
      return false;

    // The JSP must also support JSF databinding, the same test the context menu listener applies.
    if (!JDevFacesBindingUtils.supportsJSFDatabinding(xmlContext.getSourceModel()))
      return false;

    return true;
  }

  /**
   * Called to invoke the ADF page definition navigation action.
   * @param context Source context for the node menu selected on.
   */
  public void gotoPageDefinition(Context context)
  {
    Action nodeToPageDefAction = new NodeToPageDefinitionAction(context);

    // actionPerformed never reads its event, so null is passed because no Swing event exists here.
    nodeToPageDefAction.actionPerformed(null);
  }
}
