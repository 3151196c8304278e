package oracle.adfdtinternal.view.faces.region.provider;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Collection;
import java.util.Collections;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.adfdtinternal.view.faces.region.RegionUtils;
import oracle.adfdtinternal.view.faces.region.deploy.RegionProvider;
import oracle.ide.model.Project;
import oracle.jdeveloper.faces.model.FacesConfig;
import oracle.jdeveloper.faces.model.FacesConfigEvent;
import oracle.jdeveloper.faces.model.FacesConfigListener;
import oracle.jdeveloper.model.J2eeSettings;

/**
 * Supplies the regions declared in one project's own faces config. It also copies that project's
 * html root into a container project's html root when asked to deploy.
 */
public class CurrentProjectRegionProvider extends RegionProvider {
    public CurrentProjectRegionProvider(Project project) {
        super();
        // Runs before the listener check, so the flag starts false.
        initFields();
        _project = project;
        // Must come after _project is set, because the check looks up that project's faces config.
        _addFacesConfigListenerIfNeeded();
    }

    @Override
    public Collection getRegionInfos() {
        FacesConfig config = RegionUtils.getRegionFacesConfigForProject(_project);
        // If this project doesn't have a faces-config.xml, then it doesn't have any regions
        if (config == null) {
            return Collections.EMPTY_LIST;
        }

        // Retried here because a faces config created after construction would otherwise never be
        // watched. It attaches once per config; it is reset when the config is destroyed.
        _addFacesConfigListenerIfNeeded();
        return RegionUtils.getRegionInfosFromRegionMetadata(config,  _project);
    }

    /**
     * Copies this project's html root into the given project's
     * html_root/regionDefinitions/[libraryname] folder.
     */
    @Override
    public void deployRegionsAsNeeded(Project project) {
        // The source folder is this project's own html root, so deploying into this same project
        // would copy the folder into its own subtree.
        if(project.equals(_project)) {
            // ignore if current project
            return;
        }
        
        try {
            //get target lib folder:  html_root/regionDefinitions/[libraryname]
            String regionLibraryName  = RegionUtils.getRegionLibraryNameFromWebXml(_project);
            //if the region library name is null, then log error and return because region will be ignored
            if(regionLibraryName==null){
              _LOGGER.severe(
                "Region library name missing from project:" + _project.getShortLabel());
              return;
            }
            
            // For library "lib1" with a "/" separator this gives "regionDefinitions/lib1", which
            // is then appended to the container's html root.
            String target = "regionDefinitions" + File.separator + regionLibraryName;
            //start copy from the html_root of this project
            URL htmlRootDir = J2eeSettings.getInstance(_project).getHtmlRootDirectory();    
            File srcDir = new File(htmlRootDir.getPath());   
        
            // important - deploy to region provider project's html root
            URL containerHtmlRootURL = J2eeSettings.getInstance(project).getHtmlRootDirectory();

            String dstStr = containerHtmlRootURL.getPath() + File.separator + target;
            File dstDir = new File(dstStr);
            
            //create target directory if needed  
            if(!dstDir.exists()){
                dstDir.mkdirs();
            }
            
            // The writable check follows mkdirs so a folder that could not be created fails here.
            // This exception is not caught below, unlike IOException.
            if( !dstDir.canWrite() || !dstDir.isDirectory() ){
                throw new IllegalStateException("Cannot write to deploy dir: " + dstStr);
            }

            if( dstDir.exists() ) {
                // The old contents are cleared first so files removed from the source do not
                // linger in the container.
                RegionUtils.deleteDirectory(dstDir);
            }
            
            _copyDirToDir(srcDir, dstDir);
        } catch (IOException ioe) {
            _LOGGER.log(Level.SEVERE, 
                            "Error in unpacking region sources from project: " + _project.getShortLabel(), ioe); 
        }
    }
    
    /* This method copies a source directory recursively to the dstDir 
     * */
    private void _copyDirToDir(File srcDir, File dstDir) throws IOException {

        File[] children = srcDir.listFiles(); 
        // A folder that does not exist has nothing to copy.
        if (children == null) {
            return;
        }

        // Each entry is mapped to the same name under dstDir, so the tree layout is kept.
        for(int i=0;i<children.length;i++){
            
            File file = children[i];
            File newFile = new File(dstDir.getAbsolutePath() + "/" + file.getName());
    
            if(file.isDirectory()){
                // The subfolder is created before recursing so the files copied into it have a
                // parent.
                newFile.mkdirs();
                //do deep copy 
                _copyDirToDir(file, newFile);
            }else {
                //copy the file to dstDir
                RegionUtils.fastCopyFile(file, newFile);
            }
        }
    }

    private void _addFacesConfigListenerIfNeeded() {
        // Guards against attaching a second listener to the same config, which would fire each
        // change twice.
        if( _addedFacesConfigListener ) {
            return;
        }
        FacesConfig config = RegionUtils.getRegionFacesConfigForProject(_project);
        // If this project doesn't have a faces-config.xml, then it doesn't have any regions
        if (config == null) {
            return;
        }
        
        config.addFacesConfigListener(new RegionMetadataFacesConfigListener());
        _addedFacesConfigListener = true;
    }

    private void initFields() {
        _addedFacesConfigListener = false;
    }

    protected class RegionMetadataFacesConfigListener implements FacesConfigListener {
        public void facesConfigChanged(FacesConfigEvent e) {
            fireRegionCollectionChangedEvent();
        }

        public void facesConfigDestroyed(FacesConfigEvent e) {
            // Cleared so the next getRegionInfos call attaches to whatever config replaces this
            // one.
            _addedFacesConfigListener = false;
            fireRegionCollectionChangedEvent();
        }
    }

    private boolean _addedFacesConfigListener;

    private final Project _project;

    private static final Logger _LOGGER = Logger.getLogger(CurrentProjectRegionProvider.class.getName());
    
}
