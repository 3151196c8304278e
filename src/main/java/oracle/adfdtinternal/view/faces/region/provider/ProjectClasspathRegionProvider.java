/*
 * Finds regions on a project's run class path by looking up every META-INF/region-metadata.xml
 * resource through a class loader built from that path. getRegionInfos parses each found file into
 * region infos, and deployRegionsAsNeeded reads each file's library name and expands the jar
 * holding it into the container project's html root below regionDefinitions/<library>. Each lookup
 * records the class path entries it used, and projectChanged compares the current run class path
 * with that record to decide whether to fire a region collection change. A failure for one file is
 * logged and the other files are still handled.
 */
package oracle.adfdtinternal.view.faces.region.provider;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.adfdtinternal.view.faces.region.RegionUtils;
import oracle.adfdtinternal.view.faces.region.deploy.RegionProvider;
import oracle.ide.model.Project;
import oracle.ide.model.ProjectChangeEvent;
import oracle.ide.net.URLPath;
import oracle.jdeveloper.faces.model.FacesConfig;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdevimpl.webapp.faces.config.modelimpl.ReadOnlyFacesConfigImpl;

public class ProjectClasspathRegionProvider extends RegionProvider {
    public ProjectClasspathRegionProvider(Project project) {
        super();
        // Creates the empty entry set; nothing reads the class path until regions are asked for or
        // deployed.
        initFields();
        _project = project;
    }
       
    /**
     * The project passed in is the container whose html root receives the files, not the project
     * whose class path is scanned.
     */
    @Override
    public void deployRegionsAsNeeded(Project project) {
        
        // important - deploy to region provider project's html root
        URL containerHtmlRootURL = J2eeSettings.getInstance(project).getHtmlRootDirectory();
       
        // Each call scans the class path again, which also refreshes the entries that
        // projectChanged compares against.
        for (Iterator iter = _getRegionDefinitionUrls().iterator(); iter.hasNext();) {
            // Handle each region.
            URL regionUrl = (URL)iter.next();
            try {
                FacesConfig metadata = new ReadOnlyFacesConfigImpl(regionUrl);
                String regionLibraryName = RegionUtils.getRegionLibraryName(metadata);
                // Without a library name there is no target folder, so this file is skipped before
                // anything is deleted.
                if(regionLibraryName == null){
                  _LOGGER.severe(
                   "Region library name missing from:" + regionUrl.getPath());
                   continue;
                }
                // For a library "lib" on a platform whose separator is "/", the target is
                // "regionDefinitions/lib".
                String target = "regionDefinitions" + File.separator + regionLibraryName;
                
                // No options are passed; an exception here, including the IllegalStateException
                // for an unwritable folder, is caught below and only this region is skipped.
                handleRegionDeployment(containerHtmlRootURL, regionUrl, null, target); 

            } catch (Exception e) {
                _LOGGER.log(Level.SEVERE, "Could not deploy " + regionUrl.getPath(), e);                
           }
        }
    }
    
    /*
    * Clears the target folder below the container html root and, if the region
    * URL points into a jar, expands that jar into it.
    */
    protected void handleRegionDeployment(URL containerHtmlRootURL, URL regionUrl, String options, String target) throws IOException {
        String targetPathValue = containerHtmlRootURL.getPath() + target;
        File targetPath = new File(targetPathValue);

        // The folder is created first so that the writability check below can pass on a first
        // deployment.
        if (!targetPath.exists()) {
            targetPath.mkdirs();
        }

        if (targetPath.canWrite() && targetPath.isDirectory()) {
            // must delete all the files in the
            // target in order to start fresh.
            if (targetPath.exists()) {
                RegionUtils.deleteDirectory(targetPath);
            }
            
            // only regions inside a jar are deployed
            String theUrl = regionUrl.getPath();
            // For a jar resource the path looks like
            // "file:/lib/r.jar!/META-INF/region-metadata.xml"; the last "jar!" gives the index,
            // and cutting three characters past it yields "file:/lib/r.jar". A file in a plain
            // folder has no "jar!", so the target is left cleared but empty.
            int index = theUrl.lastIndexOf("jar!");
            if(index != -1) {
                String jarURLString = theUrl.substring(0, index + "jar".length());
                // A malformed result throws MalformedURLException, an IOException passed to the
                // caller.
                URL jarURL = new URL(jarURLString);
                handleJarRegionDeployment(targetPath, jarURL, options);
            }
            
        } else {
            throw new IllegalStateException("Cannot write to deploy dir: " + targetPathValue);
        }

    }

    /*
     * Expands the region archive into the given folder.
     */
    protected void handleJarRegionDeployment(File targetDir, URL jarURL, String options) throws IOException {
        // The options argument is not read; subclasses may override this to expand the archive
        // differently.
        RegionUtils.expandRegionArchive(jarURL, targetDir.getAbsolutePath());
    }

    @Override
    public Collection getRegionInfos() {
        ArrayList regionInfos = new ArrayList();
        Iterator it = _getRegionDefinitionUrls().iterator();         
        while (it.hasNext()) {         
            URL regionDefUrl = (URL)it.next();
            try {
                // Each file is parsed on its own, so one unreadable file drops only its own
                // regions; with no files the list is empty.
                FacesConfig metadata = new ReadOnlyFacesConfigImpl(regionDefUrl);
                    regionInfos.addAll(RegionUtils.getRegionInfosFromRegionMetadata(metadata, _project));
            } catch (Exception ex) {
                _LOGGER.log(java.util.logging.Level.SEVERE, "Error loading regions from: " + regionDefUrl.getPath(), ex);
            }
        }        
        return regionInfos;
    }
    
    @Override
    public void projectChanged(ProjectChangeEvent e) {
        Project project = e.getProject();
        
        // we don't care about projects other than the one that we are watching.
        if(!project.equals(_project)) {
            return;
        }
        
        // only recreate the region information when the project is actually open.
        if(!project.isOpen()) {
            return;
        }
        
        // find out if the runtime class path has changed
        HashSet runtimeEntries = new HashSet();
        // The entries are gathered into a set so the comparison ignores order and duplicates.
        PathsConfiguration pathsConfig = PathsConfiguration.getInstance(project);    
        URLPath classPath = pathsConfig.getRunClassPath();               
        runtimeEntries.addAll(classPath.asList());
        // The two sets are compared both ways, which is set equality. Before any lookup the
        // recorded set is empty, so any non-empty class path fires. The record is not updated
        // here, so later events fire again until regions are looked up.
        if(!(_lastRuntimeEntriesFound.containsAll(runtimeEntries) && 
             runtimeEntries.containsAll(_lastRuntimeEntriesFound)) ){
            fireRegionCollectionChangedEvent();   
        }
    }

    private Collection _getRegionDefinitionUrls() {
        try {
            ArrayList metadataResources = new ArrayList();
            PathsConfiguration pathsConfig = PathsConfiguration.getInstance(_project);                
            URLPath classPath = pathsConfig.getRunClassPath();
            URL[] classPathElements = classPath.getEntries();
            // Built with no explicit parent, the loader uses the system class loader as parent, so
            // getResources searches the parent too.
            URLClassLoader ucl = new URLClassLoader(classPathElements);
            // The entries are recorded before the lookup, so they change even when the lookup then
            // fails.
            _lastRuntimeEntriesFound.clear();
            _lastRuntimeEntriesFound.addAll(classPath.asList());
            // class loader resource names must not start with a slash
            Enumeration resources = ucl.getResources("META-INF/region-metadata.xml");

            J2eeSettings j2eeSettings = J2eeSettings.getInstance(_project);
            URL htmlRootDir = j2eeSettings.getHtmlRootDirectory();
            while (resources.hasMoreElements()) {
                metadataResources.add(resources.nextElement());
            }
            // The URLs found stay readable; the loader's own jar files are released.
            ucl.close();
            
            return metadataResources;
        } catch (Exception ex) {
            _LOGGER.log(java.util.logging.Level.SEVERE, ex.getLocalizedMessage(), ex);
        }
        return Collections.EMPTY_LIST;
    }

    private void initFields() {
        _lastRuntimeEntriesFound = new HashSet();
    }

    private final Project _project;   

    /**
     * Run class path entries used by the most recent lookup; empty until the first lookup.
     */
    private HashSet _lastRuntimeEntriesFound;

    private static final Logger _LOGGER = Logger.getLogger(ProjectClasspathRegionProvider.class.getName());
}
