/*
 * Holds string names for building and deploying regions: the region tag and its attributes, the
 * region definition file and its metadata elements, the region component class, and web.xml
 * context parameters. It holds no behaviour. RegionNodeCreator uses the tag and attribute names
 * both to build region elements and to scan a page for ids already in use.
 */
package oracle.adfdtinternal.view.faces.region;

/**
 * Constants used when working with page fragments and regions.
 */
public interface RegionConstants
{

  // The following REGION_* constants are used for creating regions.
  public static final String REGION_TAGNAME = "region";

  public static final String REGION_ATTR_PAGE = "page";

  public static final String REGION_ATTR_PAGE_DEF_USAGE = "pageDefUsage";

  public static final String REGION_ATTR_REGION_TYPE = "regionType";

  public static final String REGION_ATTR_REGION_ID = "id";

  public static final String REGION_ATTR_REGION_VALUE = "value";

  public static final String REGION_ATTR_REGION_RENDERED = "rendered";

  public static final String REGION_SUB_TAGNAME = "regionDef";

  /**
   * Property passed with a region's container id to createBaseExpression to build the region's
   * rendered attribute.
   */
  public static final String REGION_VISIBILITY_CHECK = "viewable";

  public static final String JSP_FRAGMENT_EXT = "jspf";

  public static final String REGION_DEFINITION_FILE =
    "/META-INF/region-metadata.xml";

  public static final String REGION_COMPONENT_CLASSNAME =
    "oracle.adf.view.faces.component.UIXRegion";

  /**
   * This and the required name are the two elements that RegionDefinitionNode's DTD subset
   * declares.
   */
  public static final String REGION_JSP_FRAGMENT_EXTENSION =
    "region-jsp-ui-def";

  public static final String REGION_LIBRARY_NAME_EXTENSION =
    "region-library";

  public static final String REGION_ATTR_REQUIRED_EXTENSION =
    "required";
  
  public static final String REGION_LIBRARY_CONTEXT_PARAM =
    "oracle.adf.view.faces.webapp.Region.libraryName";

  public static final String REGION_DEPLOY_PATH_CONTEXT_PARAM =
    "oracle.adf.view.faces.webapp.Region.deploymentPath";

  /**
   * Folder name that RegionNodeCreator hands to RegionUtils when it records the region deploy path
   * in web.xml.
   */
  public static final String REGION_DEPLOY_OUTPUT_PATH =
    "regionDefinitions";
}
