/*
 * Runs as an XmlContext setup hook and wires ADF data binding into JSP editors whose source model
 * supports JSF data binding. For those pages it registers the ADF environment with a JSF creator
 * filter and a post-insertion task factory, adds two contextual action providers and a
 * binding-removal model listener. Other documents return early with nothing registered. The inner
 * filter hides creators flagged "jsf" unless the project setting enables JSF spec components. The
 * post-insertion task adds a messages element at the top of the page body when the page has none.
 */
package oracle.adfdtinternal.view.faces.addin;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.jdev.JDevDesignTimeContext;
import oracle.adfdt.view.common.binding.creator.CreationContext;
import oracle.adfdt.view.common.binding.creator.CreatorInfo;
import oracle.adfdt.view.common.binding.utils.JDevRegistrationUtils;
import oracle.adfdtinternal.view.common.binding.datatransfer.CreatorInfoFilter;
import oracle.adfdtinternal.view.common.binding.datatransfer.PostInsertionTask;
import oracle.adfdtinternal.view.common.binding.datatransfer.PostInsertionTaskFactory;
import oracle.adfdtinternal.view.faces.XMLUtils;
import oracle.adfdtinternal.view.faces.binding.FacesBindingUtils;
import oracle.adfdtinternal.view.faces.binding.JDevFacesBindingUtils;
import oracle.adfdtinternal.view.faces.binding.action.ADFBindingRemovalListener;
import oracle.adfdtinternal.view.faces.binding.action.ADFContextualActionProvider;
import oracle.adfdtinternal.view.faces.binding.action.ADFRebindActionProvider;
import oracle.adfdtinternal.view.faces.binding.setting.ADFViewSettings;
import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.dom.position.DomPositionFactory;
import oracle.bali.xml.dom.traversal.TreeTraversal;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.ImmutableXmlKey;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.Selection;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlContextSetupHook;
import oracle.jdeveloper.model.JspSourceNode;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ADFBindingXmlContextListener implements XmlContextSetupHook
{
  public ADFBindingXmlContextListener()
  {
  }
  
  public void setup(XmlContext xmlContext)
  {
    // The context is assumed to be a JDevXmlContext; any other implementation throws
    // ClassCastException.
    JDevXmlContext jdevContext = (JDevXmlContext)xmlContext;

    Object ideNode = jdevContext.getIdeDocument();
    if (!(ideNode instanceof JspSourceNode))
    {
      return;
    }

    if (!JDevFacesBindingUtils.supportsJSFDatabinding(xmlContext.getSourceModel()))
    {
      return;
    }

    FacesDesignTimeContext fDTContext = new FacesDesignTimeContext(xmlContext);
    
    CreatorInfoFilter jsfCreatorInfoFilter = new JSFCreatorInfoFilter();
    
    PostInsertionTaskFactory aptFactory = new AddMessagesPostInsertionTaskFactory();
    
    // The same filter and factory instances are used for every drop within this XML context.
    JDevRegistrationUtils.registerADFEnvironment(fDTContext, jsfCreatorInfoFilter, aptFactory);
    
    xmlContext.registerGlobalContextualActionProvider(
      new ADFContextualActionProvider());
    
    xmlContext.registerGlobalContextualActionProvider(
        new ADFRebindActionProvider());      
    
    xmlContext.getModel().addModelListener(new ADFBindingRemovalListener());
    
  }
 
  /**
   * Accepts creators whose "jsf" property is "true" (case-insensitive) only when the project
   * setting allows them, and accepts all others unconditionally. For example, with the setting
   * false, a creator with jsf="TRUE" is rejected and a creator with no jsf property is accepted.
   */
  protected class JSFCreatorInfoFilter implements CreatorInfoFilter
  {
    public void initialize(JDevDesignTimeContext designTimeContext)
    {
      ADFViewSettings settings = ADFViewSettings.getInstance(designTimeContext.getIdeContext().getProject());
    
      _showJSFComponents = settings.getUseJsfSpecComps();
    }
    
    public boolean acceptCreatorInfo(CreatorInfo cInfo)
    {      
      if ("true".equalsIgnoreCase(cInfo.getPropertyValue("jsf")))
      {
        return _showJSFComponents;
      }
      
      return true;
    }
    
    /**
     * Holds the value from the most recent initialize call. Before the first call it is false, so
     * jsf-flagged creators are rejected.
     */
    private boolean _showJSFComponents;
  }
  
  protected class AddMessagesPostInsertionTaskFactory implements PostInsertionTaskFactory
  {
    public PostInsertionTask createPostInsertionTask(ADFDesignTimeContext designTimeContext, CreationContext creationContext, CreatorInfo creatorInfo)
    {
      return new AddMessagesPostInsertionTask(designTimeContext, creationContext, creatorInfo);
    }
  }

  protected class AddMessagesPostInsertionTask extends PostInsertionTask
  {
    public AddMessagesPostInsertionTask(ADFDesignTimeContext designTimeContext, CreationContext creationContext, CreatorInfo creatorInfo)
    {
      super("Add faces messages task", designTimeContext, creationContext, creatorInfo);
    }

    /**
     * Returns true only when the page has neither messages element (faces html or ADF Faces) and
     * does have a body, either HTML-namespaced or ADF Faces html. A page that already has
     * messages, or that has no body, gets no task.
     */
    protected boolean requiresTask(AbstractModel ourModel)
    {
      TreeTraversal tt = ourModel.getTreeTraversal();
      Element docElem = ourModel.getDocument().getDocumentElement();
      
      Element messageTag = XMLUtils.findEitherOrFirstElement(tt, docElem,
        XMLUtils.createFacesHtmlQualifedName("messages"), XMLUtils.createADFFacesQualifedName("messages"));
      
      if (messageTag != null)
      {
        return false;        
      }
      
      boolean foundTarget = false;      
      QualifiedName htmlbodyName = XMLUtils.createHTMLNamespacedQualifiedName("body", ourModel);
      QualifiedName bodyName = XMLUtils.createADFFacesHtmlQualifedName("body");
      
      Element targetElement = XMLUtils.findEitherOrFirstElement(tt, docElem,
        htmlbodyName, bodyName);
      
      if (targetElement != null)
      {
        foundTarget = true;
      }
      return foundTarget;
    }

    protected void performTask(AbstractModel ourModel) throws XmlCommitException
    {
      TreeTraversal tt = ourModel.getTreeTraversal();
      
      Element docElem = ourModel.getDocument().getDocumentElement();
      
      // The body is looked up again here instead of reusing the result from requiresTask, so a
      // page with no body is left unchanged.
      Element dropTarget = XMLUtils.findEitherOrFirstElement(tt, docElem,
        XMLUtils.createHTMLNamespacedQualifiedName("body", ourModel), 
        XMLUtils.createADFFacesHtmlQualifedName("body"));

      if (dropTarget == null)
      {
        return;
      }
      
      // The creator's "jsf" flag selects the namespace passed to FacesBindingUtils for the new
      // element, and decides whether showDetail is set.
      boolean useNativeComponent = "true".equalsIgnoreCase(this.getCreatorInfo().getPropertyValue("jsf"));
           
      
      XmlKey messagesKey = ImmutableXmlKey.createElementKey(
        FacesBindingUtils.findProperNamespace(useNativeComponent),
        "messages"
        );
  
      DomPosition dFirstChildInsert = null;

      // Inserting before the first child puts the messages element at the top of the body. An
      // empty body has no first child, so the fallback inserts inside it instead.
      Node firstChild = dropTarget.getFirstChild();
  
      if (firstChild != null)
      {
        dFirstChildInsert = DomPositionFactory.before(firstChild);
      }
      
      if (dFirstChildInsert == null)
      {
        dFirstChildInsert = DomPositionFactory.inside(dropTarget);
      }
  
      Selection currentSelection = ourModel.getSelection();
      // The selected nodes are copied into an array before the insertion so the same nodes can be
      // added back afterwards.
      Node[] selectedNodes = currentSelection.getSelectedNodesArray();
    
      Element newElement = (Element)ourModel.insertXmlKey(messagesKey, dFirstChildInsert);
  
      if (useNativeComponent)
      {
        newElement.setAttributeNS(null, "showDetail", "true");
      }
    
      //restore the selection that existed before the insertion
      currentSelection.clear();
      
      // Nodes are re-added in their original array order.
      for (int selectionIndex = 0; selectionIndex < selectedNodes.length; selectionIndex++)
      {
        currentSelection.add(selectedNodes[selectionIndex]);
      }
    }
  }
}
