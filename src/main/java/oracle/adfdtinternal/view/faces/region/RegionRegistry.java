/*
 * Keeps one region registry per IDE project, created on first getInstance and cached in a static
 * map until the project closes. Construction asks each globally registered factory for a provider
 * bound to the project and subscribes to it. It then flattens all providers' region infos into one
 * list. When a provider reports a change, the list is rebuilt and registry listeners are notified,
 * while project property changes are forwarded to the providers of every cached registry.
 * Factories must be registered before a project's registry is first built, since providers are
 * created only in the constructor.
 */
package oracle.adfdtinternal.view.faces.region;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

import oracle.adfdtinternal.view.faces.region.deploy.RegionProvider;
import oracle.adfdtinternal.view.faces.region.deploy.RegionProviderFactory;
import oracle.adfdtinternal.view.faces.region.deploy.RegionProviderListener;
import oracle.bali.share.event.ListenerManager;
import oracle.ide.model.Project;
import oracle.ide.model.ProjectChangeEvent;
import oracle.ide.model.ProjectChangeListener;

/**
 * A Registry for region definitions for a Dev Time project.
 *
 * One registry is created lazily per project.
 *
 * To access the registry for a project call
 * RegionRegistry.getInstance(project);
 *
 */
public class RegionRegistry
{
  public static RegionRegistry getInstance(Project p)
  {
    // Once a closed project is removed from the map, asking again builds a new registry with fresh
    // providers.
    RegionRegistry r = (RegionRegistry)_projectToRegions.get(p);
    if (r == null )
    {
      r =  new RegionRegistry(p); 
      _projectToRegions.put(p, r);
    }
    return r;
  }
  
  public void requestRegionDeployment(Project p)
  {
    // Providers are visited in the order their factories were registered.
    for (RegionProvider rp: (ArrayList<RegionProvider>)_regionProviders)
      rp.deployRegionsAsNeeded(p);
  }

  public void reloadRegionInformation()
  {
    _recreateProjectRegionInfos();
  }
  
  public Collection getRegionInfos()
  {
    // The view is backed by the live list, so callers holding it see later reloads without calling
    // again.
    return Collections.unmodifiableCollection(_regionInfos);
  }

  public Collection getRegionProviders()
  {
    return Collections.unmodifiableCollection(_regionProviders);
  }
  
  public static void registerRegionProviderFactory(RegionProviderFactory rpf)
  {
    _factories.add(rpf);
  }
  
  public static void unregisterRegionProviderFactory(RegionProviderFactory rpf)
  {
    for (Iterator i = _factories.iterator(); i.hasNext();)
    {
      // Matching uses equals, so an equal but distinct factory instance also matches.
      if (((RegionProviderFactory)i.next()).equals(rpf))
      {
        i.remove(); //only the first match is removed
        break;
      }
    }
  }
  
  public void addRegionRegistryListener(RegionRegistryListener l)
  {
    _listeners.addListener(l);
  }

  public void removeRegionRegistryListener(RegionRegistryListener l)
  { 
    _listeners.removeListener(l);
  }
  
  protected RegionRegistry(Project p)
  {
    _project = p;
    // Providers must exist before the infos are gathered, because the rebuild reads
    // _regionProviders; the event fired during this first rebuild goes to a listener manager that
    // was just created.
    _initializeProjectRegionProviders();
    _recreateProjectRegionInfos();
  }

  protected void fireRegionInfoCollectionChanged()
  {
    Enumeration e = _listeners.getListeners();
    // The enumeration is checked for null before it is walked.
    if (e != null)
    {
      while (e.hasMoreElements())
      {
        RegionRegistryListener l = (RegionRegistryListener)e.nextElement();
        // Each listener receives its own event object whose source is this registry.
        l.regionInfoCollectionChanged(new RegionRegistryChangeEvent(this));
      }
    }
  }

  //////////////////   INNER CLASSES   ///////////////////////////
  
  protected static class RegionProjectListener extends ProjectChangeListener
  {
    public void projectPropertiesChanged(ProjectChangeEvent event)
    {
      //forward event to anyone who is listening
      for (Iterator i = _projectToRegions.values().iterator(); 
           i.hasNext();)
      {
        // Every cached registry gets the event, not just the one for the changed project;
        // providers decide what applies to them.
        RegionRegistry r  = (RegionRegistry)i.next();   
        for (Iterator ii = r.getRegionProviders().iterator();
             ii.hasNext();)
        {
          ((RegionProvider)ii.next()).projectChanged(event);
        }
      }
    }
    public void projectClosed(Project p)
    {
      _projectToRegions.remove(p);
    }
  }
  
  /**
   * Listener class to pickup any region information changes
   * from any region providers.
   */
  protected class ProjectRegionProviderListnener implements RegionProviderListener
  {
    //invoked whenever a region information collection changes for a
    //region provider.
    public void regionCollectionChanged()
    {
      //simplest just reload everything
      _recreateProjectRegionInfos();
      fireRegionInfoCollectionChanged();
    }
  }
  
 

  //////////////////////////////////////////////
  ///       private methods
  //////////////////////////////////////////////

  private void _initializeProjectRegionProviders()
  {
    _regionProviders.clear();
    for (RegionProviderFactory rpf : (ArrayList<RegionProviderFactory>)_factories)
    {
      RegionProvider rp = rpf.createRegionProvider(_project);
      // Instance field initializers run before the constructor body, so the shared listener is
      // already set when each provider is subscribed.
      rp.addRegionProviderListener(_REGION_LISTENER);
      _regionProviders.add(rp);
    }
  }

  private void _recreateProjectRegionInfos()
  {
    // Clearing first keeps old entries from carrying over, but an info reported by two providers
    // is added twice.
    _regionInfos.clear();
    for (RegionProvider rp : (ArrayList<RegionProvider>)_regionProviders)
        _regionInfos.addAll(rp.getRegionInfos());
    fireRegionInfoCollectionChanged();
  }

  ///////////////////////////////////
  ///   Member variables
  ///////////////////////////////////
  //need to be shared
  private final static ArrayList _factories; //of RegionProviderFactory
  private final static HashMap _projectToRegions; //of Project -> RegionRegistry
    
  private final ProjectRegionProviderListnener _REGION_LISTENER = 
    new ProjectRegionProviderListnener();

  private final Project _project;

  private ArrayList _regionInfos = new ArrayList(); //of RegionInfo
  private ArrayList _regionProviders = 
    new ArrayList(5); //of RegionProvider

  private  ListenerManager _listeners = new ListenerManager();
  

  ////////////////////////////////////////
  //  static initialization/cleanup
  ////////////////////////////////////////

  static 
  {
    // The listener is registered once when the class loads and serves all projects through the
    // shared map.
    Project.addProjectChangeListener("region-listener", new RegionProjectListener());
    _factories = new ArrayList(5);
    _projectToRegions = new HashMap();
  }

}
