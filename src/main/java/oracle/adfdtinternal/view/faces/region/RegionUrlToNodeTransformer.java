package oracle.adfdtinternal.view.faces.region;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.adfdtinternal.view.faces.binding.JDevFacesBindingUtils;
import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.ImmutableXmlKey;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.AbstractModel;
import oracle.ide.model.Project;
import oracle.jdeveloper.webapp.datatransfer.URLToNodeTransformer;

import org.w3c.dom.Node;

/**
 *  A URLToNodeTransformer to handle transforming links 
 *  to faces region descriptors into ADF region tags.
 */
public class RegionUrlToNodeTransformer extends URLToNodeTransformer
{
  /**
   * Returns null whenever potentialKey finds no matching region, so URLs that are not region
   * definitions give no node.
   */
  public Node transform(URL url, 
                        AbstractModel model, 
                        DomPosition position)
  {
    //determine the key of the region element for this url, if any
    XmlKey xk = potentialKey(url, model, position);
    
    //if we have an xmlkey, then we can make a node
    if (xk != null) 
    {
      //no region instance is passed
      return new RegionNodeCreator().createNode(model.getContext(), xk, 
                                                position, null);
    }
    return null;

  }
  
  public XmlKey potentialKey(URL url, 
                             AbstractModel model, 
                             DomPosition position)
  {
    //first determine if the model supports JSF databinding
    if (!JDevFacesBindingUtils.supportsJSFDatabinding(model)) return null;
    
    //now we will at least have a JDevXmlContext
    JDevXmlContext ctx = (JDevXmlContext)model.getContext();
    //now we attempt to find a region within the project's regions
    Project pp = ctx.createContext().getProject();
    // When this gives null, no region can match, so no key is built.
    String rrPath = RegionUtils.normalizeRegionDefinitionUrl(pp, url);
    if (rrPath == null) return null;
    
    //Did we find a matching region
    RegionInfo instRef = null;
    // The first info whose path exactly equals the normalized path wins, and the comparison is
    // case-sensitive.
    for (RegionInfo ri :
         (Collection<RegionInfo>)RegionRegistry.getInstance(pp).getRegionInfos())
    {
      if (ri.getRegionPath().equals(rrPath))
      {
        instRef = ri;
        break;
      }
    }
    if (instRef == null) return null;
    
    //create the regionType fixed attribute
    QualifiedName adfRegionTag = 
      QualifiedName.getQualifiedName("http://xmlns.oracle.com/adf/faces", 
                                     "region");
    // The key names one element, the ADF Faces region tag, with regionType fixed to the type of
    // the matched region.
    List l = new ArrayList(2);
    l.add(adfRegionTag);
    return ImmutableXmlKey.createFixedAttributeElementKey(l,null, 
                                                          "regionType", 
                                                          instRef.getRegionType());
  }


  /**
   * This runs the full lookup, so asking canTransform costs as much as building the key.
   */
  public boolean canTransform(URL url, 
                              AbstractModel model, 
                              DomPosition position)
  {
    //route back through our potential key method
    if (potentialKey(url, model, position) != null)
    {
      return true;
    }
    else
    {
      return false;
    }
  }



  public float getSuitabilityRank()
  {   

    // The rank is fixed and does not depend on the URL or the model.
    return 0.95f;
  }


}
