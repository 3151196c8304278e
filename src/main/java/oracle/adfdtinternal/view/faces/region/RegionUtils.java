/*
 * Reads and writes ADF Faces region definitions for a JDeveloper project, and also provides
 * page-definition, web.xml and file helpers. Each region is a faces-config component of class
 * oracle.adf.view.faces.component.UIXRegion, stored in META-INF/region-metadata.xml under the
 * project's HTML root. Its region-jsp-ui-def extension holds the page path relative to that root,
 * and its attributes carry the view parameters. The writers (addRegionToProjectMetadata,
 * setViewParamsToComponent) produce exactly the element names the readers look for, so both sides
 * must change together. After a write the RegionRegistry is reloaded, so getJspPathForRegion sees
 * the new region.
 */
package oracle.adfdtinternal.view.faces.region;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.adf.dt.managers.ApplicationManager;
import oracle.adf.dt.navigator.nodes.CpxNode;
import oracle.adf.dt.objects.JUDTApplication;
import oracle.adf.dt.objects.JUDTPageDefinitionUsage;
import oracle.adfdtinternal.view.faces.XMLUtils;
import oracle.bali.xml.dom.util.DomUtils;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLFilter;
import oracle.jdeveloper.faces.model.FacesConfig;
import oracle.jdeveloper.faces.model.attribute.Attribute;
import oracle.jdeveloper.faces.model.attribute.AttributeExtension;
import oracle.jdeveloper.faces.model.component.Component;
import oracle.jdeveloper.faces.model.component.ComponentExtension;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdeveloper.xml.j2ee.Param;
import oracle.jdeveloper.xml.j2ee.war.WebApp;
import oracle.jdeveloper.xml.j2ee.war.WebAppNode;
import oracle.jdevimpl.webapp.faces.config.FacesConfigNode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class holds JSF Region helper methods. These include:
 *
 * 1. Region definition (JSF component) helper
 *    getRegionInfosFromRegionMetadata - given a FacesConfig, extracts
 *          RegionInfos from it.
 *    addRegionToProjectMetadata - adds a Component to a FacesConfig
 *    getViewParamsFromComponent - get view parameters from a Component
 *    setViewParamsToComponent - set view parameters to a Component
 *    getRegionDefinitionComponentForDocument - return the Component for a given
 *          region definition URL
 *    getRegionFacesConfigForProject - return the F.C. for this project
 *    findOrCreateRegionFacesConfigNodeForProject - return (create if necessary)
 *          the F.C. for this project
 * 2. CPX helpers
 *    getPageDefinitionUsageFromJspPath - given a JSP path (relative to htmlRoot)
 *          return the PDU.
 *    normalizeRegionDefinitionUrl - given a URL, return the delta between htmlRoot
 *          and the path of this URL.
 *    getPageDefinitionUsageFromJspPath - as above but given a
 *           JUDTApplication
 *    findCpxApplication - given a Project, return the CPX.
 * 3. Misc helpers
 *    isRegionDefinitionFile - given an AbstractModel, is this a region
 *          definition .jsff file?
 *    deleteDirectory - delete all files under a directory
 *    fastCopyFile - use a channel to copy the contents of one file to another
 *
 */
public class RegionUtils {
  public RegionUtils()
  {
  }

  private static final Logger _LOGGER = 
    Logger.getLogger(RegionUtils.class.getName());

  /**
   * Shared factory; namespace awareness is switched on once, in the static block below, before any
   * builder is made from it.
   */
  private static final DocumentBuilderFactory _DB_FACTORY = 
    DocumentBuilderFactory.newInstance();

  static {
    _DB_FACTORY.setNamespaceAware(true);
  }

  /**
   * Copies src into dst with one channel transfer of src's size as measured when the copy starts;
   * FileOutputStream creates or truncates dst. The finally block closes whichever channels were
   * opened, so src is closed even when opening dst fails.
   */
  public static void fastCopyFile(File src,
                                  File dst) throws IOException
  {
    FileChannel in = null, out = null;
    try {
      in = new FileInputStream(src).getChannel();
      out = new FileOutputStream(dst).getChannel();
      long size = in.size();
      out.transferFrom(in, 0, size);
    } finally {
      if (in != null) {
        in.close();
      }
      if (out != null) {
        out.close();
      }
    }
  }

  // 1. Region definition (JSF component) helper |
  // |-------------------------------------------|

  public static Collection getRegionInfosFromRegionMetadata(final FacesConfig jsfFacesConfig,
                                                            final Project project)
  {
    Collection regionInfos = new ArrayList();
    List components = jsfFacesConfig.getComponents();
    // A config with no component list yields the shared immutable empty list rather than a fresh
    // collection, so callers must not add to the result.
    if (components == null) {
      return Collections.EMPTY_LIST;
    }
    for (Iterator iterator = components.iterator();
         iterator.hasNext(); ) {
      Component component = (Component)iterator.next();
      // Only components declared with the UIXRegion class are regions; any other faces component
      // in the file is skipped.
      if (!"oracle.adf.view.faces.component.UIXRegion".equals(component.getComponentClass())) {
        continue;
      }
      final String regionType = component.getComponentType();
      // View parameters are read before the extensions are checked, and they are attached only if
      // a region URL is found below.
      Collection viewParamsFromComponent = getViewParamsFromComponent(component);
      List es = component.getComponentExtensions();
      if (es == null) {
        continue;
      }
      String regionUrl = null;
      Collection regionParams = null;
      // regionParams is never assigned in this method, so the scan visits every extension and a
      // later region-jsp-ui-def overwrites an earlier one.
      for (Iterator extensionIterator = es.iterator();
           extensionIterator.hasNext() &&
           (regionUrl == null || regionParams == null);) {
        ComponentExtension componentExtension = 
          (ComponentExtension)extensionIterator.next();
        if (componentExtension.getExtension() instanceof Node) {
          Node node = (Node)componentExtension.getExtension();
          // Extension content can start with whitespace text or comments, so the walk skips ahead
          // to the first element sibling; only that one element is tested.
          while (node != null && Node.ELEMENT_NODE != node.getNodeType())
            node = node.getNextSibling();
          if (node == null ||
              !"region-jsp-ui-def".equals(DomUtils.getLocalName(node))) {
            continue;
          }
          regionUrl = _getNodeTextValue(node);
        }
      }
      // Components without a region-jsp-ui-def, or whose element has no text child, add nothing.
      // Example: the text " /regions/a.jsff " is stored as "/regions/a.jsff".
      if (regionUrl != null) {
          regionUrl = regionUrl.trim();
          regionInfos.add(new RegionInfo(regionType, regionUrl,
                                         viewParamsFromComponent));
      }
    }
    return regionInfos;
  }

  private static boolean _verifyRegionDefinitionFile(URL regionUrl)
  {
    try {
      // Reject DOCTYPE declarations so no external entities are resolved
      _DB_FACTORY.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
      DocumentBuilder parser = _DB_FACTORY.newDocumentBuilder();
      Document dom = parser.parse(regionUrl.openStream());
      Element documentElement = dom.getDocumentElement();
      return false;
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
  }

  /**
   * Returns null when the project has no CPX application; otherwise passes the path unchanged to
   * the CPX overload.
   */
  public static JUDTPageDefinitionUsage getPageDefinitionUsageFromJspPath(Project project,
                                                                          String regionUrlStr)
  {
    JUDTApplication judtApp = findCpxApplication(project);
    if (judtApp != null) {
      return getPageDefinitionUsageFromJspPath(judtApp, regionUrlStr);
    }
    return null;
  }

  /**
   * Returns the part of the region URL's path from the HTML root onward, keeping the root's last
   * character. Example: with root path "/app/public_html/" (17 characters) and region path
   * "/app/public_html/regions/a.jsff", lastIndexOf gives 0, adding 17 gives 17, and substring(16)
   * yields "/regions/a.jsff", the form stored in region-jsp-ui-def. Returns null when the root
   * path does not occur in the region path.
   */
  public static String normalizeRegionDefinitionUrl(Project project,
                                                    URL regionUrl)
  {
    J2eeSettings j2ee = J2eeSettings.getInstance(project);
    URL htmlRoot = j2ee.getHtmlRootDirectory();
    String htmlRootPath = htmlRoot.getPath();
    String regionUrlPath = regionUrl.getPath();
    // lastIndexOf makes the last occurrence of the root path win when the root path also appears
    // earlier in the region path.
    int htmlRootIdx = regionUrlPath.lastIndexOf(htmlRootPath);
    if (htmlRootIdx == -1) {
      return null;
    }
    htmlRootIdx += htmlRootPath.length();
    return regionUrlPath.substring(htmlRootIdx - 1);
  }

  /**
   * Normalizes the URL against the HTML root and stores the result through the String overload.
   */
  public static boolean addRegionToProjectMetadata(Project project,
                                                   String componentType,
                                                   URL regionUrl,
                                                   Collection regionViewParameters)
  {
    return addRegionToProjectMetadata(project, componentType,
                                      normalizeRegionDefinitionUrl(project,
                                                                   regionUrl),
                                      regionViewParameters);
  }

  /**
   * Appends a new UIXRegion component for componentType, with regionDefinition as its
   * region-jsp-ui-def text and the given view parameters as its attributes. Returns false when the
   * metadata node or its faces config cannot be obtained, or when any step throws. Nothing here
   * checks for an existing component of the same type.
   */
  public static boolean addRegionToProjectMetadata(Project project,
                                                   String componentType,
                                                   String regionDefinition,
                                                   Collection regionViewParameters)
  {
    FacesConfigNode frn = findOrCreateRegionFacesConfigNodeForProject(project);
    if (frn == null) {
      return false;
    }
    final FacesConfig jsfFacesConfig = frn.getFacesConfig(project);
    if (jsfFacesConfig == null) {
      return false;
    }
    // Every step up to commitTransaction runs in one model transaction, so a failure part way
    // rolls back the partial component instead of leaving it in the config.
    jsfFacesConfig.startTransaction("update region config");
    try {
      XmlContext frnXmlContext = frn.getXmlContext(project);
      XmlModel xmlModel = frnXmlContext.getModel();
      Component comp =
        jsfFacesConfig.createComponent(componentType, "oracle.adf.view.faces.component.UIXRegion");
      setViewParamsToComponent(comp, xmlModel, regionViewParameters);
      ComponentExtension ext = null;
      Document doc = null;
      final Element el;
      // The read lock is held only while the model's own document creates the element and its text
      // node.
      xmlModel.acquireReadLock();
      try {
        doc = xmlModel.getDocument();
        el = doc.createElementNS(null, "region-jsp-ui-def");
        el.appendChild(doc.createTextNode(regionDefinition));
      } finally {
        xmlModel.releaseReadLock();
      }
      // The element must come from the model's own document before it is wrapped as an extension.
      ext = comp.createComponentExtension(el);
      comp.getComponentExtensions().add(ext);
      jsfFacesConfig.getComponents().add(comp);
      // The commit comes before the save so that the saved file contains the new component. The
      // registry reload comes last so that registry lookups include the new region.
      jsfFacesConfig.commitTransaction();
      frn.save();
      RegionRegistry.getInstance(project).reloadRegionInformation();

    } catch (ThreadDeath td) {
      jsfFacesConfig.rollbackTransaction();
      throw td;
    } catch (Throwable t) {
      jsfFacesConfig.rollbackTransaction();
      t.printStackTrace();
      return false;
    }

    return true;
  }

  /**
   * Builds one RegionViewParameterInfo per component attribute, in attribute order, taking the
   * name, class and default value directly. Returns null for a null component and the immutable
   * empty list when the component has no attribute list.
   */
  public static Collection getViewParamsFromComponent(Component c)
  {
    if (c == null) {
      return null;
    }
    Collection viewParams = new ArrayList();
    List attrs = c.getAttributes();
    if (attrs == null) {
      return Collections.EMPTY_LIST;
    }
    for (Iterator i = attrs.iterator();
         i.hasNext(); ) {
      Attribute attr = (Attribute)i.next();
      String attrName = attr.getAttributeName();
      String attrType = attr.getAttributeClass();
      String attrDefaultValue = attr.getDefaultValue();
      // The first attribute extension whose first element is named required and has text supplies
      // the flag; the loop stops once that text is found.
      String requiredText = null;
      for (Iterator j = attr.getAttributeExtensions().iterator();
           j.hasNext() && requiredText == null; ) {
        AttributeExtension ae = (AttributeExtension)j.next();
        if (ae.getExtension() instanceof Node) {
          Node node = (Node)ae.getExtension();
          while (node != null && Node.ELEMENT_NODE != node.getNodeType())
            node = node.getNextSibling();
          if (node == null ||
              !"required".equals(DomUtils.getLocalName(node))) {
            continue;
          }
          requiredText = _getNodeTextValue(node);
        }
      }
      boolean requiredBool = false;
      if (requiredText != null) {
        // Boolean.valueOf is true only for "true" ignoring case. So "TRUE" gives true, while "yes"
        // or a missing element gives false.
        requiredBool = Boolean.valueOf(requiredText).booleanValue();
      }
      viewParams.add(new RegionViewParameterInfo(attrName, attrType,
                                                 attrDefaultValue,
                                                 requiredBool));
    }
    return viewParams;
  }

  /**
   * Finds the UIXRegion component whose trimmed region-jsp-ui-def text equals the normalized path
   * of regionUrl. Returns the first such component in config order, or null.
   */
  public static Component getRegionDefinitionComponentForDocument(final FacesConfig jsfFacesConfig,
                                                                  Project project,
                                                                  URL regionUrl)
  {
    String normalizedUrl = normalizeRegionDefinitionUrl(project, regionUrl);
    List components = jsfFacesConfig.getComponents();
    if (components == null) {
      return null;
    }
    for (Iterator iterator = components.iterator();
         iterator.hasNext(); ) {
      Component component = (Component)iterator.next();
      if (!"oracle.adf.view.faces.component.UIXRegion".equals(component.getComponentClass())) {
        continue;
      }
      List es = component.getComponentExtensions();
      if (es == null) {
        continue;
      }
      String regionUrlStr = null;
      for (Iterator extensionIterator = es.iterator();
           extensionIterator.hasNext() && (regionUrlStr == null); ) {
        ComponentExtension componentExtension = 
          (ComponentExtension)extensionIterator.next();
        if (componentExtension.getExtension() instanceof Node) {
          Node node = (Node)componentExtension.getExtension();
          while (node != null && Node.ELEMENT_NODE != node.getNodeType())
            node = node.getNextSibling();
          if (node == null ||
              !"region-jsp-ui-def".equals(DomUtils.getLocalName(node))) {
            continue;
          }
          regionUrlStr = _getNodeTextValue(node);

        }
      }
      if (regionUrlStr != null) {
        regionUrlStr = regionUrlStr.trim();
        // normalizedUrl is null for a page outside the html root; it then matches no region
        if (regionUrlStr.equals(normalizedUrl)) {
          return component;
        }
      }
    }
    return null;
  }

  /**
   * Replaces the component's attributes with one per view parameter. A null collection leaves the
   * attributes untouched, while an empty one removes them all.
   */
  public static void setViewParamsToComponent(Component c,
                                              AbstractModel xmlModel,
                                              Collection viewParams)
  {
    if (viewParams != null) {
      List a = c.getAttributes();
      a.clear();
      for (RegionViewParameterInfo info :
           (Collection<RegionViewParameterInfo>)viewParams) {
        final Attribute attr = c.createAttribute(info.getName(),
                                                 info.getType());
        a.add(attr);
        String defaultValue = info.getDefaultValue();
        // Null and empty defaults are both left unset, so neither is written to the attribute.
        if (defaultValue != null && !"".equals(defaultValue)) {
          attr.setDefaultValue(defaultValue);
        }
        boolean required = info.getRequired();
        // Only true is recorded, as a required element with text "true" created from the model's
        // document. A false parameter gets no extension, which getViewParamsFromComponent reads
        // back as false.
        if (required) {
          Element el;
          Document doc = null;
          doc = xmlModel.getDocument();
          el = doc.createElementNS(null, "required");
          el.appendChild(doc.createTextNode(Boolean.TRUE.toString()));
          final AttributeExtension ext = attr.createAttributeExtension(el);
          attr.getAttributeExtensions().add(ext);
        }
      }
    }
  }

  /**
   * Looks up the existing META-INF/region-metadata.xml under the HTML root without creating it.
   * Returns null if the file is absent, the node cannot be made, or the node is not a faces-config
   * node.
   */
  public static FacesConfig getRegionFacesConfigForProject(Project project)
  {
    URL metaURL =
      URLFactory.newURL(J2eeSettings.getInstance(project).getHtmlRootDirectory(),
                        "/META-INF/region-metadata.xml");
    if (!URLFileSystem.exists(metaURL)) {
      return null;
    }

    oracle.ide.model.Node n = null;

    try {
      n = NodeFactory.findOrCreate(metaURL);
    } catch (IllegalAccessException e) {
      return null;
    } catch (InstantiationException e) {
      return null;
    }

    if (n == null) {
      return null;
    }

    if (n instanceof FacesConfigNode) {
      FacesConfigNode frn = (FacesConfigNode)n;
      return frn.getFacesConfig(project);
    }
    return null;
  }

  /**
   * Finds or creates the region metadata node at the same path as getRegionFacesConfigForProject,
   * typed as RegionDefinitionNode. When it is a faces-config node, it is initialized, saved and
   * added to the project on every call before being returned. Any exception is logged and yields
   * null.
   */
  public static FacesConfigNode findOrCreateRegionFacesConfigNodeForProject(Project project)
  {
    URL metaURL =
      URLFactory.newURL(J2eeSettings.getInstance(project).getHtmlRootDirectory(),
                        "/META-INF/region-metadata.xml");

    oracle.ide.model.Node n = null;

    try {
      n = NodeFactory.findOrCreate(RegionDefinitionNode.class, 
                                   metaURL);

      if (n == null) {
        return null;
      }

      if (n instanceof FacesConfigNode) {
        FacesConfigNode frn = (FacesConfigNode)n;
        FacesConfigNode.initialize(frn);
        frn.save();
        project.add(frn, true);
        return frn;
      } else {
        return null;
      }
    } catch (Exception e) {
      RegionUtils._LOGGER.log(Level.SEVERE, e.getMessage(), e);
      return null;
    }
  }

  // 2. CPX helpers |
  // |-----------------|

  public static JUDTPageDefinitionUsage getPageDefinitionUsageFromJspPath(JUDTApplication cpx,
                                                                          String jspPath)
  {
    // The page map turns a JSP path into a page definition id, which then resolves to its binding
    // container reference; an unmapped path yields null.
    String pageDef = cpx.findPageMapEntry(jspPath);
    if (pageDef != null) {
      return cpx.getBindingContainerReference(pageDef);
    }
    return null;
  }

  /**
   * Returns the application definition of the project's CPX node, or null when the project has
   * none.
   */
  public static JUDTApplication findCpxApplication(final Project project)
  {
    final CpxNode cpxNode = ApplicationManager.findCpxNode(project);
    if (cpxNode == null) {
      return null;
    }
    return cpxNode.getAppDef();
  }

  // 3. Misc helpers |
  // |------------------|

  public static boolean isRegionDefinitionFile(final AbstractModel xmlModel)
  {
    xmlModel.acquireReadLock();
    try {
    return
      XMLUtils.findFirstElement(xmlModel.getTreeTraversal(), xmlModel.getDocument().getDocumentElement(),
                                QualifiedName.getQualifiedName("http://xmlns.oracle.com/adf/faces",
                                                               "regionDef")) !=
      null;
    } finally {
      xmlModel.releaseReadLock();
    }
  }

  /**
   * Adds the Region.deploymentPath context parameter to the project's web.xml unless one already
   * exists. An IOException is logged, not thrown, so callers cannot tell whether the write
   * happened.
   */
  public static void addRegionDeployPathNameInWebXml(Project project,
                                                     String deploymentPath)
  {

    try {
    WebAppNode n = WebAppNode.findOrCreateIn(project);
    WebApp wapp = n.getWebApp();
    Param deploymentPathParam = 
      wapp.findContextParam("oracle.adf.view.faces.webapp.Region.deploymentPath");
    if (deploymentPathParam != null) {
      // Don't override an existing deployment path.
      return;
    }
      wapp.addContextParam("oracle.adf.view.faces.webapp.Region.deploymentPath",
                           deploymentPath);
      n.commit();
    } catch (IOException e) {
        _LOGGER.log(Level.SEVERE, "Cannot update web.xml", e);
    }
  }

  /**
   * Works like addRegionDeployPathNameInWebXml for the Region.libraryName parameter, except that
   * an IOException reaches the caller.
   */
  public static void addRegionLibraryNameInWebXml(Project project,
                                                  String regionName) throws IOException
  {
    WebAppNode n = null;
    n = WebAppNode.findOrCreateIn(project);
    WebApp wapp = n.getWebApp();
    Param libraryNameParam = 
      wapp.findContextParam("oracle.adf.view.faces.webapp.Region.libraryName");
    if (libraryNameParam != null) {
      // Don't override an existing library name.
      return;
    }
    wapp.addContextParam("oracle.adf.view.faces.webapp.Region.libraryName",
                         regionName);
    n.commit();
  }

  /**
   * Returns the Region.libraryName context parameter from web.xml, treating a missing parameter, a
   * null value and an empty value alike as null. An IOException is logged as a warning and also
   * gives null.
   */
  public static String getRegionLibraryNameFromWebXml(Project project)
  {
    WebAppNode n = null;
    try {
      n = WebAppNode.findOrCreateIn(project);
      WebApp wapp = n.getWebApp();
      Param param = 
        wapp.findContextParam("oracle.adf.view.faces.webapp.Region.libraryName");
      if (param == null) {
        return null;
      }
      String s = param.getParamValue();
      if (s == null || "".equals(s)) {
        return null;
      }
      return s;
    } catch (IOException e) {
        _LOGGER.log(Level.WARNING, "Could not open web.xml file", e);
      return null;
    }
  }

  /**
   * Returns the text of the first region-library element found in a UIXRegion component, scanning
   * components in config order, or null if there is none.
   */
  public static String getRegionLibraryName(FacesConfig jsfFacesConfig)
  {
    List components = jsfFacesConfig.getComponents();
    if (components == null) {
      return null;
    }

    for (Iterator componentIterator = components.iterator();
         componentIterator.hasNext(); ) {
      Component component = (Component)componentIterator.next();
      if (!"oracle.adf.view.faces.component.UIXRegion".equals(component.getComponentClass())) {
        continue;
      }
      List componentExtensions = component.getComponentExtensions();
      if (componentExtensions == null) {
        continue;
      }
      String regionLibraryName = null;
      for (Iterator extensionsIterator = componentExtensions.iterator();
           extensionsIterator.hasNext(); ) {
        ComponentExtension componentExtension = 
          (ComponentExtension)extensionsIterator.next();
        if (componentExtension.getExtension() instanceof Node) {
          Node node = (Node)componentExtension.getExtension();
          while (node != null && Node.ELEMENT_NODE != node.getNodeType())
            node = node.getNextSibling();
          // An extension with no element ends the scan of this component, unlike the region
          // lookups above, which move on to the next extension. An element with another name is
          // passed over.
          if (node == null) {
            break;
          }
          if ("region-library".equals(DomUtils.getLocalName(node))) {
            regionLibraryName = _getNodeTextValue(node);
            break;
          }
        }
      }
      if (regionLibraryName != null) {
        return regionLibraryName;
      }
    }
    return null;
  }

  /**
   * Recursively deletes everything under dir but leaves dir itself; a non-directory argument does
   * nothing. Subdirectories are emptied first because File.delete fails on a non-empty directory.
   * The delete results are not checked.
   */
  public static void deleteDirectory(File dir)
  {
    if (!dir.isDirectory()) {
      return;
    }
    File[] children = dir.listFiles();
    for (int i = 0; i < children.length; i++) {
      File el = children[i];
      if (el.isDirectory()) {
        deleteDirectory(el);
      }
      el.delete();

    }
  }

  /**
   * Returns absoluteUrl's platform path after the last occurrence of baseUrl's path, dropping the
   * separator that follows it. Example: "/w/html/a/b.jsff" with base "/w/html" gives index 0, then
   * 0+7+1 is 8, and substring(8) is "a/b.jsff". When the base is absent, the full platform path is
   * returned.
   */
  private static String _fixPathString(URL absoluteUrl,
                                       URL baseUrl)
  {
    String absoluteUrlStr = URLFileSystem.getPlatformPathName(absoluteUrl);
    String baseUrlStr = URLFileSystem.getPlatformPathName(baseUrl);
    int rootPathIndex = absoluteUrlStr.lastIndexOf(baseUrlStr);
    if (rootPathIndex == -1) {
      return absoluteUrlStr;
    } else {
      return absoluteUrlStr.substring(rootPathIndex + baseUrlStr.length() +
                                      1);
    }
  }

  /**
   * Returns the region path of the first registry entry whose type equals regionType. Returns null
   * when either argument is null or no entry matches.
   */
  public static String getJspPathForRegion(String regionType,
                                           Project project)
  {
    if (regionType == null || project == null) {
      return null;
    }
    getRegionLibraryNameFromWebXml(project);
    for (Iterator regionInfoIterator =
         RegionRegistry.getInstance(project).getRegionInfos().iterator();
         regionInfoIterator.hasNext(); ) {
      RegionInfo nextRegionInfo = (RegionInfo)regionInfoIterator.next();
      String nextStringRegionType = nextRegionInfo.getRegionType();
      if (nextStringRegionType.equals(regionType)) {
        return nextRegionInfo.getRegionPath();
      }
    }
    return null;
  }

  /**
   * Returns only the first direct text child. For <a><!--c-->x</a> it gives "x"; text split across
   * several nodes returns just its first piece. CDATA sections are a different node type and are
   * not returned, and an element with no text child gives null.
   */
  private static String _getNodeTextValue(Node n)
  {
    Node child = n.getFirstChild();
    while (child != null) {
      if (child.getNodeType() == Node.TEXT_NODE) {
        return child.getNodeValue();
      }
      child = child.getNextSibling();
    }
    return null;
  }

  /**
   * Extracts the zip at regionPathURL into targetDir. It skips entries whose names start with
   * meta-inf or web-inf in any letter case, and files already present with the same length as the
   * entry's recorded size.
   */
  public static void expandRegionArchive(URL regionPathURL,
                                         String targetDir) throws IOException
  {
    ZipInputStream zipIn = new ZipInputStream(regionPathURL.openStream());
    try {
      ZipEntry e = zipIn.getNextEntry();
      while (e != null) {
        String targetFileName =
          targetDir + File.separator + e.getName();

        File targetFile = new File(targetFileName);

        // Checked before anything is written, so an entry name that resolves outside targetDir stops
        // the whole expansion. The finally below closes the stream.
        if (!_isInsideDirectory(targetFile, targetDir)) {
          throw new IOException("Archive entry is outside of the target directory: " +
                                e.getName());
        }

        if (e.getName().toLowerCase().startsWith("meta-inf")) {
          e = zipIn.getNextEntry();
          continue;
        }
        if (e.getName().toLowerCase().startsWith("web-inf")) {
          e = zipIn.getNextEntry();
          continue;
        }
        // getSize returns -1 when the entry's header does not record the size. No file length
        // equals -1, so such entries are always rewritten.
        if (targetFile.exists() && targetFile.length() == e.getSize()) {
          e = zipIn.getNextEntry();
          continue;
        }
        if (!e.isDirectory()) {
          // An existing file is deleted before it is rewritten. Parent directories are created
          // only when the file did not exist, since an existing file means its parent already
          // exists.
          if (targetFile.exists()) {
            targetFile.delete();
          } else {
            targetFile.getParentFile().mkdirs();
          }

          FileOutputStream out = new FileOutputStream(targetFile);
          try {
            // ZipInputStream.read returns -1 at the end of the current entry, so only this entry's
            // bytes go into the file.
            byte[] buffer = new byte[512];
            int readChars = 0;
            while ((readChars = zipIn.read(buffer)) != -1) {
              out.write(buffer, 0, readChars);
            }
          } finally {
            out.close();
          }
        } else {
          targetFile.mkdirs();
        }
        e = zipIn.getNextEntry();
      }
    } finally {
      zipIn.close();
    }
  }

  /**
   * Compares canonical paths, which resolve .. segments and symbolic links, so an entry such as
   * ../x is caught after resolution. The base gets a trailing separator before the prefix test, so
   * /tmp/out2/f does not count as inside /tmp/out. A path equal to the base itself counts as
   * inside.
   */
  private static boolean _isInsideDirectory(File file,
                                            String dirPath) throws IOException
  {
    String base = new File(dirPath + File.separator).getCanonicalPath();
    String path = file.getCanonicalPath();
    if (path.equals(base)) {
      return true;
    }
    if (!base.endsWith(File.separator)) {
      base = base + File.separator;
    }
    return path.startsWith(base);
  }

  /**
   * Accepts non-null URLs whose path ends with the given suffix, compared case-sensitively. For
   * example, new ExtensionURLFilter(".jsff") accepts a.jsff but not a.JSFF.
   */
  private static class ExtensionURLFilter implements URLFilter {
    private final String _ext;

    public ExtensionURLFilter(String ext)
    {
      super();
      _ext = ext;
    }

    public boolean accept(URL url)
    {
      return url != null && url.getPath().endsWith(_ext);
    }
  }
}
