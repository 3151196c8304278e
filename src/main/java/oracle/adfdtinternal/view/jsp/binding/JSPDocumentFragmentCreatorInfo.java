/*
 * Offers one control definition as a choice when a data control is dropped onto a JSP page, and
 * builds the markup for that choice itself. The constructor works out the HTML element key in the
 * page's HTML namespace and caches the definition's display text, bindings type and icon.
 * createDocumentFragment holds the model's read lock while it asks JSPBindingManager for a snippet
 * and a configuration task, then parses the snippet at the drop position. The task is kept and
 * handed out by getMetadata, so it can only be returned after createDocumentFragment has produced
 * a fragment.
 */
package oracle.adfdtinternal.view.jsp.binding;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Icon;

import oracle.adf.dt.controls.DataControlTreeNode;
import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.jdev.JDevDesignTimeContext;
import oracle.adfdt.view.common.binding.creator.CancelCreationException;
import oracle.adfdt.view.common.binding.provider.BindingsType;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.adfdtinternal.view.common.binding.datatransfer.DocumentFragmentCreator;
import oracle.adfdtinternal.view.common.binding.datatransfer.DocumentFragmentCreatorInfo;
import oracle.bali.xml.dom.DomModel;
import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.ImmutableXmlKey;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.datatransfer.XmlTransferUtils;
import oracle.bali.xml.model.task.StandardTransactionTask;
import oracle.binding.meta.Definition;
import oracle.javatools.datatransfer.TransferDataInfo;
import oracle.jdeveloper.webapp.utils.WebDocumentUtil;

import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Node;

public class JSPDocumentFragmentCreatorInfo extends DocumentFragmentCreatorInfo implements DocumentFragmentCreator
{
    private static final Logger _LOGGER = 
        Logger.getLogger(JSPDocumentFragmentCreatorInfo.class.getName());
    private final ControlDefinition _controlDefinition;
  private final TransferDataInfo _dbTransferInfo;
  private final Definition
    _dataControlDefinition; // selected data control Definition
  private final XmlContext _xmlContext; // current taggable ccontext
  private final BindingsType _bindingsType; // bindings type supported
  private final XmlKey
    _xmlKey; // "span" when the control definition has no html key
  private final String _description;
  private final Icon _icon;
  private final JDevDesignTimeContext _jdevDtContext;
  /**
   * Null until createDocumentFragment parses a fragment; a later call that yields no fragment
   * leaves the earlier task in place.
   */
  private StandardTransactionTask _configTask;

  public JSPDocumentFragmentCreatorInfo(JDevDesignTimeContext jdevDtContext, TransferDataInfo dbTransferInfo,
                                        Definition dataControlDefinition, ControlDefinition controlDefinition,
                                        XmlContext xmlContext) {

    _dbTransferInfo = dbTransferInfo;
    _dataControlDefinition = dataControlDefinition;
    _controlDefinition = controlDefinition;
    _xmlContext = xmlContext;
    _jdevDtContext = jdevDtContext;

    XmlModel model = _xmlContext.getModel();
    String defaultHtmlns = WebDocumentUtil.getDefaultHtmlNamespace(_xmlContext);
    // The namespace found in the model wins, and the context's default namespace is the fallback.
    String htmlns = WebDocumentUtil.findHtmlNamespace(model, defaultHtmlns);

    // Example: a definition whose html key is null or "" gets the element key span in the resolved
    // namespace.
    String htmlKey = controlDefinition.getHtmlKey();
    if (htmlKey == null || "".equals(htmlKey))
      htmlKey = "span";
    _xmlKey = ImmutableXmlKey.createElementKey(htmlns, htmlKey);
    _description = controlDefinition.getDisplayText();
    _bindingsType = controlDefinition.getBindingsType();
    _icon = controlDefinition.getIcon();
  }

  public String getDataDescription() {
    return _description;
  }

  /* DocumentFragmentCreatorInfo methods */

  public XmlKey getXmlKey() {
    return _xmlKey;
  }

  public BindingsType getBindingsType() {
    return _bindingsType;
  }

  /**
   * A fixed rank, so every instance ranks the same.
   */
  public float getSuitabilityRank() {
    return 1.0f;
  }

  public Object getMetadata(Object key) {
    // Only the after-insert task key is answered here; all other keys go to the superclass.
    if (XmlTransferUtils.KEY_TASK_TO_EXECUTE_AFTER_INSERTING_FRAGMENT.equals(key)) {
      return _configTask;
    }

    return super.getMetadata(key);
  }

  public ADFDesignTimeContext getDesignTimeContext() {
    return _jdevDtContext;
  }

  public DocumentFragmentCreator getDocumentFragmentCreator() {
    return this;
  }

  /**
   * Any parent node is accepted.
   */
  public boolean supportsCreate(Node naturalParentNode) {
    return true;
  }

  public DocumentFragment createDocumentFragment(DomPosition thisPosition) {
    XmlModel xmlModel = _xmlContext.getModel();
    // The finally block releases this lock on every exit, including the early null return and a
    // rethrown cancellation.
    xmlModel.acquireReadLock();
    try {

      DomModel domModel = _xmlContext.getModel().getDomModel();
      Node targetNode = thisPosition.getContainerNode();

      JDevXmlContext.createContext((JDevXmlContext) _xmlContext);

      /*
       *  All drops need access to the component registry and the drag
       *  source. We have to convert the _dbTransferInfo now ...
       */
      ComponentRegistry componentRegistry =
          ComponentRegistry.getComponentRegistry(_jdevDtContext);
      // Turns the transfer data into the data control tree node being dropped.
      DataControlTreeNode droppedNode =
          ADFBindingUtils.getTransferDCNode(_dbTransferInfo);

      JSPBindingManager.SnippetAndConfigurationTask snippetAndConfigurationTask =
                                          JSPBindingManager.getSnippetAndConfigurationTask(_jdevDtContext,
                                                                         targetNode,
                                                                         droppedNode,
                                                                         _dataControlDefinition,
                                                                         componentRegistry,
                                                                         _controlDefinition);
      // No task when no binding was created: nothing is inserted.
      if (snippetAndConfigurationTask == null) {
        // No snippet means no binding was set up, so the drop inserts nothing.
        return null;
      }
      String snippet = snippetAndConfigurationTask.getSnippet();

      // The snippet is parsed against the target node and the IDE context's project, so it fits
      // where it is being inserted.
      DocumentFragment distributed =
                                        JSPBindingDocumentUtils.parseXmlTemplate(
                                           ((JDevXmlContext)_xmlContext).createContext().getProject(), domModel, targetNode,
                                           snippet);

      
      // The task is recorded only when parsing gave a fragment, so a failed parse leaves no new
      // work to run after insertion.
      if (distributed != null) {
        /*
         * We have distributed the XML, we need to record the JSP binding
         * tasks, These tasks have to execute after we insert the document
         * fragment into the document
         */
        _configTask = snippetAndConfigurationTask.getConfigurationTask();
      }

      return distributed;

    } catch (CancelCreationException e) {
      // Cancellation is passed back to the caller so the drop is abandoned; any other exception is
      // logged as severe and the method returns null.
      throw e;
    } catch (Exception errorException) {
      _LOGGER.log(Level.SEVERE, errorException.getMessage(),
                  errorException);

    } finally {
      xmlModel.releaseReadLock();
    }

    return null;
  }

  public Icon getIcon() {
    return _icon;
  }

}
