/*
 * Builds a region element when a region tag keyed by its regionType attribute is dropped into a
 * page. The requested type is looked up among the project's RegionRegistry entries. On a match the
 * element gets that type and an id not yet used by any region on the page. If the region's page
 * has a page definition usage and a cpx application is found, a nested usage is added to the
 * page's binding container under a transaction, and value and rendered are bound to it. The deploy
 * path is then recorded in web.xml. Other keys and unknown types return null.
 */
package oracle.adfdtinternal.view.faces.region;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

import oracle.adf.dt.managers.PageDefinitionManager;
import oracle.adf.dt.objects.JUDTApplication;
import oracle.adf.dt.objects.JUDTBaseBindingContainer;
import oracle.adf.dt.objects.JUDTPageDefinitionUsage;
import oracle.adfdt.transaction.Task;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.dom.traversal.TreeTraversal;
import oracle.bali.xml.dom.util.DomUtils;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.util.NodeCreator;
import oracle.ide.Context;
import oracle.ide.model.Project;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RegionNodeCreator implements NodeCreator
{
  /**
   * The cast means a context that is not a JDevXmlContext fails with ClassCastException.
   */
  public Node createNode(XmlContext context, XmlKey xmlKey, DomPosition position, Node node)
  {
    JDevXmlContext jdevContext = (JDevXmlContext)context;
    Context ideContext =
      JDevXmlContext.createContext(jdevContext);
    
    // Make sure we acquire and release the read lock
    XmlModel xmlModel = context.getModel();
    xmlModel.acquireReadLock();
    // All work after taking the lock runs inside this try, so the finally releases the lock on
    // both returns and on exceptions.
    try
    {    
      List qanames = xmlKey.getElementQNamePath();
      
      // The last name in the key's path is the element being created; its attribute name and value
      // carry the region type the user asked for.
      QualifiedName qa =
        (QualifiedName)qanames.get(qanames.size()-1);
  
      // Only an ADF Faces region element selected by its regionType attribute is handled; anything
      // else falls through to return null.
      if ("http://xmlns.oracle.com/adf/faces".equals(qa.getNamespace()) &&
          RegionConstants.REGION_TAGNAME.equals(qa.getName()) &&
          RegionConstants.REGION_ATTR_REGION_TYPE.equals(qa.getAttributeName()))
      {
        String selectedType = qa.getAttributeValue();
        RegionInfo regionInfo = null;
        // check this agains all region imported, and find the one you
        // are dealing with based on the match of the region type
        RegionRegistry regReg =
          RegionRegistry.getInstance(ideContext.getProject());
  
        Collection infos = regReg.getRegionInfos();
  
        for (Iterator iter = infos.iterator(); iter.hasNext(); )
        {
          RegionInfo currentInfo = (RegionInfo)iter.next();
          String regType = currentInfo.getRegionType();
          // The first registry entry whose non-empty type equals the requested value wins, and
          // later entries with the same type are ignored.
          if (!"".equals(regType) && regType.equals(selectedType))
          {
            regionInfo = currentInfo;
            break;
          }
        }
        if (regionInfo != null)
        {
          Document document = context.getModel().getDocument();
          Element elem = document.createElementNS("http://xmlns.oracle.com/adf/faces",
                                                  RegionConstants.REGION_TAGNAME);
  
          DomUtils.setAttribute(elem, null,
                                RegionConstants.REGION_ATTR_REGION_TYPE,
                                regionInfo.getRegionType());
  
          // Generated before any binding work, so the element gets an id even when no page
          // definition usage is set up.
          String containerId =
            _generateUniqueRegionId(RegionConstants.REGION_TAGNAME, xmlModel);
  
          Project project = ideContext.getProject();
  
          JUDTPageDefinitionUsage regionDefUsage =
            RegionUtils.getPageDefinitionUsageFromJspPath(project,
                                                          regionInfo.getRegionPath());
  
          // Bindings are made only when the region's page maps to a page definition usage;
          // otherwise the element keeps just its type and id.
          if (regionDefUsage != null)
          {
            JUDTApplication cpxApp =
              RegionUtils.findCpxApplication(project);
  
            if (cpxApp != null)
            {
              // Finds or creates the usage for the page being edited, identified by the current
              // node's URL. Mappings for that usage are set up before its page definition is read.
              JUDTPageDefinitionUsage pageDefUsage =
                PageDefinitionManager.findOrCreatePageDefinitionUsage(cpxApp,
                                                                      ideContext.getProject(),
                                                                      ideContext.getNode().getURL());
  
              ADFBindingUtils.setupPageDefinitionMappings(pageDefUsage,
                                                          cpxApp,
                                                          ideContext);
  
              final JUDTBaseBindingContainer masterBindingContainer =
                pageDefUsage.getPageDefinition(ideContext.getProject());
  
              // The new usage takes the region page definition's path and the generated id before
              // it is nested into the page's binding container.
              final JUDTPageDefinitionUsage regionPageDefUsage =
                masterBindingContainer.createPageDefinitionUsage();
  
              try
              {
                regionPageDefUsage.setPath(regionDefUsage.getPath());
                regionPageDefUsage.setId(containerId);
  
              }
              catch (Exception e)
              {
                e.printStackTrace();
              }
  
              if (regionPageDefUsage != null)
              {
                
                Task addNestingTask = new Task()
                {
                  public void run()
                  {
                    masterBindingContainer.addNestedContainer(regionPageDefUsage);
                  }
      
                };
      
                masterBindingContainer.getTransactionManager().
                  runTaskUnderTransaction("add nesting region binding",
                                          addNestingTask);
                // The page definition makes the id unique among its executables.
                containerId = regionPageDefUsage.getId();
                
                // value is bound to the container id, and rendered to that id's viewable property,
                // both through createBaseExpression.
                DomUtils.setAttribute(elem,
                                      null,
                                      RegionConstants.REGION_ATTR_REGION_VALUE,
                                      ADFBindingUtils.createBaseExpression(containerId));
                DomUtils.setAttribute(elem,
                                      null,
                                      RegionConstants.REGION_ATTR_REGION_RENDERED,
                                      ADFBindingUtils.createBaseExpression(containerId,
                                                                           RegionConstants.REGION_VISIBILITY_CHECK));
              }
            }
          }
          
          // Set last, so the id attribute matches the id the binding ended up with, which can
          // differ from the generated name.
          DomUtils.setAttribute(elem,
                                null,
                                RegionConstants.REGION_ATTR_REGION_ID,
                                containerId);
  
          // Runs for every element created, whether or not bindings were made.
          RegionUtils.addRegionDeployPathNameInWebXml(ideContext.getProject(),
                                                      RegionConstants.REGION_DEPLOY_OUTPUT_PATH);
          return elem;
        }
      }
      return null;
    }
    finally
    {
      xmlModel.releaseReadLock();
    }
  }  
  
  // Generate a region id that is unique within the region
  // id scope. Region Ids looks like region1, region2, etc.
  private String _generateUniqueRegionId(String prefix,
                                         AbstractModel model)
  {
    // Rescans the whole document on each call; the set makes each lookup cheap while the counter
    // climbs.
    Set regionIds = _gatherRegionIds(model);
    int count = 1;
    
    String id = prefix + count;

    // Counts up from 1 to the first unused suffix. For example, region1 and region3 in use give
    // region2, and a page with no regions gives region1.
    while(regionIds.contains(id))
    {
      count++;
      id = prefix + count;
    }
    return id;
  }
  
  // Build a Set that contains all of the currently-used unique
  // region ids in the model.
  private Set _gatherRegionIds(AbstractModel model)
  {
    TreeTraversal t = model.getTreeTraversal();
    Element root = model.getDocument().getDocumentElement();
    Set regionIds = new HashSet();
    _gatherRegionIdsHelper(root, regionIds, t);
    return regionIds;
  }
  
  private void _gatherRegionIdsHelper(Node currentNode,
                                      Set regionIds,
                                      TreeTraversal t)
  {
    // Check if node is a region. If so, add the value of its
    // id attribute to the Set.
    if (Node.ELEMENT_NODE == currentNode.getNodeType() &&
        "http://xmlns.oracle.com/adf/faces".equals(currentNode.getNamespaceURI())  &&
        RegionConstants.REGION_TAGNAME.equals(
          DomUtils.getLocalName(currentNode)))
    {
      String regionId =
        DomUtils.getAttributeNS(currentNode,
                                null,
                                RegionConstants.REGION_ATTR_REGION_ID);
  
      // Missing or empty ids are not collected, so they never block a generated name.
      if (regionId != null && !"".equals(regionId))
      {
        regionIds.add(regionId);
      }
    }
  
    // Recurse over children
    Node currentChild = t.getFirstChild(currentNode);
    // Depth-first walk over every descendant, so regions nested at any depth are counted.
    while(currentChild != null)
    {
      _gatherRegionIdsHelper(currentChild, regionIds, t);
      currentChild = t.getNextSibling(currentChild);
    }
  }  

  private static final Logger _LOGGER =
    Logger.getLogger(RegionNodeCreator.class.getName());
}
