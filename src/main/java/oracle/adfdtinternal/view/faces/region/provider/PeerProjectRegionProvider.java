package oracle.adfdtinternal.view.faces.region.provider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import oracle.adfdtinternal.view.faces.region.deploy.RegionProvider;
import oracle.adfdtinternal.view.faces.region.deploy.RegionProviderListener;
import oracle.ide.model.Dependable;
import oracle.ide.model.DependencyConfiguration;
import oracle.ide.model.Element;
import oracle.ide.model.Project;
import oracle.ide.model.ProjectChangeEvent;

/**
 * This provider looks at the dependent projects for the current container project,
 * and finds regions defined in any of the dependent projects.
 */
public class PeerProjectRegionProvider extends RegionProvider {

    /**
     * Merges the regions of every project the given project depends on, directly or indirectly. It
     * keeps one CurrentProjectRegionProvider per project.
     */
    public PeerProjectRegionProvider(Project project) {
        super();
        initFields();
        _project = project;

        // Providers are built eagerly, so region lookups work before any project event arrives.
        _recreateProjectRegionInfos();
    }

    @Override
    public void deployRegionsAsNeeded(Project project) {
        // Deploys into the given project from each dependency, one provider at a time.
        Iterator iter = _projectRegionInfoProviders.iterator();
        while(iter.hasNext()) {
            RegionProvider provider = (RegionProvider)iter.next();
            provider.deployRegionsAsNeeded(project);
        }
    }

    @Override
    public Collection getRegionInfos() {
        List regionInfos = new ArrayList();
        Iterator iter = _projectRegionInfoProviders.iterator();
        while( iter.hasNext() ) {
            RegionProvider provider = (RegionProvider)iter.next();
            regionInfos.addAll(provider.getRegionInfos());
        }
        return regionInfos;
    }

    @Override
    public void projectChanged(ProjectChangeEvent e) {
        // only care about the project which we are referencing
        Project project = e.getProject();
        // Events for other projects are ignored, even those of dependencies; dependency changes
        // arrive through the child providers' listener.
        if(!project.equals(_project)) {
            return;
        }
        
        // only recreate the region information when the project is actually open.
        if(!project.isOpen()) {
            return;
        }

        // find out if we have new projects to register/deregister     
        HashSet newProjectDependencies = new HashSet();
        _getProjectDependencies(project, newProjectDependencies);
        // Mutual containsAll is set equality. Providers are only rebuilt when a dependency was
        // added or removed, not when the order changes.
        if(!(_dependableProjects.containsAll(newProjectDependencies) && 
             newProjectDependencies.containsAll(_dependableProjects)) ){
            _recreateProjectRegionInfos();
            fireRegionCollectionChangedEvent();   
        }
    }
    
    /**
     * Rebuilds one provider for each project the watched project depends on,
     * directly or indirectly.
     */

    private void _recreateProjectRegionInfos() {       

        // collect the projects we depend on
        _dependableProjects = new HashSet();
        _getProjectDependencies(_project, _dependableProjects);

        // The providers being replaced no longer pass their changes on.
        if (_projectRegionInfoProviders != null) {
            for (Object old : _projectRegionInfoProviders)
                ((RegionProvider)old).removeRegionProviderListener(_REGION_LISTENER);
        }
        _projectRegionInfoProviders = new ArrayList();
        Iterator<Project> iter = _dependableProjects.iterator();
        while(iter.hasNext()){
            // Each child gets the shared listener, so a faces config change in any dependency
            // is passed on.
            CurrentProjectRegionProvider provider = new CurrentProjectRegionProvider(iter.next());
            provider.addRegionProviderListener(_REGION_LISTENER);
            _projectRegionInfoProviders.add(provider);
        }  
    }

    private void _getProjectDependencies(Project project, HashSet projectDependencies){
        DependencyConfiguration dc = DependencyConfiguration.getInstance(project);
        Iterator<Dependable> deps = dc.getDependencies();
        while(deps.hasNext()){
            Element el = deps.next().getSource();
            if(el instanceof Project){
                Project proj = (Project)el;
                // Skipping projects already in the set ends the recursion on shared or cyclic
                // dependencies. Each project is visited once.
                if(!projectDependencies.contains(proj)) {
                   projectDependencies.add(el);
                   //recurse
                   _getProjectDependencies(proj, projectDependencies);
                }                
            }
        }
    }

    private void initFields() {
        // Needs an instance, so it cannot be a static initializer.
        _REGION_LISTENER = new ContainerProjectRegionProviderListener();
    }

    /**
     * This cannot be a static class because it needs to take advantage of
     * method members within the enclosing instance.
     */
    protected class ContainerProjectRegionProviderListener implements RegionProviderListener {

        public void regionCollectionChanged() {
            fireRegionCollectionChangedEvent();
        }
    }

    private final Project _project;

    private Collection _projectRegionInfoProviders;
    private HashSet _dependableProjects;
    
    private  RegionProviderListener _REGION_LISTENER;
}
