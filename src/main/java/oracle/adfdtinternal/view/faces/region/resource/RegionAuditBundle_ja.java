package oracle.adfdtinternal.view.faces.region.resource;

import java.util.ListResourceBundle;

/**
 * Japanese texts for the region audit bundle. Lookup matches by key, so each key here must match a
 * key in the base bundle. A key missing here falls back to the parent bundle.
 */
public class RegionAuditBundle_ja extends ListResourceBundle
{
    /**
     * The string values, not the field names, are the lookup keys. Each rule, transform or
     * category id has label, tip and description keys, and the two rules also have a message key.
     */
    public static final String RULE_REGION_TYPE_NOT_FOUND_MESSAGE = "rule.region-type-not-found.message";
    public static final String RULE_REGION_MISSING_MODEL_LABEL = "rule.region-missing-model.label";
    public static final String TRANSFORM_REGION_MISSING_MODEL_LABEL = "transform.region-missing-model.label";
    public static final String CATEGORY_REGION_CATEGORY_TIP = "category.region-category.tip";
    public static final String RULE_REGION_TYPE_NOT_FOUND_TIP = "rule.region-type-not-found.tip";
    public static final String TRANSFORM_REGION_MISSING_MODEL_TIP = "transform.region-missing-model.tip";
    public static final String RULE_REGION_MISSING_MODEL_DESCRIPTION = "rule.region-missing-model.description";
    public static final String CATEGORY_REGION_CATEGORY_DESCRIPTION = "category.region-category.description";
    public static final String RULE_REGION_TYPE_NOT_FOUND_DESCRIPTION = "rule.region-type-not-found.description";
    public static final String CATEGORY_REGION_CATEGORY_LABEL = "category.region-category.label";
    public static final String RULE_REGION_MISSING_MODEL_MESSAGE = "rule.region-missing-model.message";
    public static final String RULE_REGION_MISSING_MODEL_TIP = "rule.region-missing-model.tip";
    public static final String RULE_REGION_TYPE_NOT_FOUND_LABEL = "rule.region-type-not-found.label";
    
    public RegionAuditBundle_ja()
    {
    }
    static final Object[][] contents = 
    {
        {RULE_REGION_TYPE_NOT_FOUND_MESSAGE, "\u30EA\u30FC\u30B8\u30E7\u30F3\u30FB\u30BF\u30A4\u30D7{0}\u306F\u672A\u5B9A\u7FA9\u3067\u3059\u3002"}, // Region type {0} is not defined
        {RULE_REGION_MISSING_MODEL_LABEL, "\u30EA\u30FC\u30B8\u30E7\u30F3\u306B\u306F\u30E2\u30C7\u30EB\u30FB\u30D0\u30A4\u30C7\u30A3\u30F3\u30B0\u304C\u5FC5\u8981\u3067\u3059\u3002"}, // A region needs model bindings
        {TRANSFORM_REGION_MISSING_MODEL_LABEL, "{0}\u30E2\u30C7\u30EB\u3092\u4F7F\u7528\u3059\u308B\u5024\u30D0\u30A4\u30F3\u30C9\u30FB\u30EA\u30FC\u30B8\u30E7\u30F3\u3002"}, // Region using {0} model
        {CATEGORY_REGION_CATEGORY_TIP, "\u30EA\u30FC\u30B8\u30E7\u30F3\u30FB\u30A8\u30E9\u30FC\u3068\u8B66\u544A"}, // Region errors and warnings
        {RULE_REGION_TYPE_NOT_FOUND_TIP, "\u4F7F\u7528\u3057\u3066\u3044\u308B\u30EA\u30FC\u30B8\u30E7\u30F3\u306F\u3001\u3053\u306E\u30D7\u30ED\u30B8\u30A7\u30AF\u30C8\u306B\u767B\u9332\u3055\u308C\u3066\u3044\u307E\u305B\u3093\u3002"}, // Region that is being used is not registered to this project
        {TRANSFORM_REGION_MISSING_MODEL_TIP, "{0}\u30E2\u30C7\u30EB\u3092\u4F7F\u7528\u3059\u308B\u5024\u30D0\u30A4\u30F3\u30C9\u30FB\u30EA\u30FC\u30B8\u30E7\u30F3\u3002"}, // Region using {0} model
        {RULE_REGION_MISSING_MODEL_DESCRIPTION, "\u30EA\u30FC\u30B8\u30E7\u30F3\u306B\u306F\u30E2\u30C7\u30EB\u304C\u5FC5\u8981\u3067\u3059\u304C\u3001\u30E2\u30C7\u30EB\u304C\u6307\u5B9A\u3055\u308C\u3066\u3044\u307E\u305B\u3093\u3002"}, // Region needs a model but it's not specified.
        {CATEGORY_REGION_CATEGORY_DESCRIPTION, "\u30EA\u30FC\u30B8\u30E7\u30F3\u3092\u542B\u3080JSF\u30DA\u30FC\u30B8\u3067\u30A8\u30E9\u30FC\u3068\u8B66\u544A\u304C\u898B\u3064\u304B\u308A\u307E\u3057\u305F\u3002"}, // Errors and warnings were found in JSF pages containing regions.
        {RULE_REGION_TYPE_NOT_FOUND_DESCRIPTION, "\u30EA\u30FC\u30B8\u30E7\u30F3\u30FB\u30BF\u30A4\u30D7\u306F\u4F7F\u7528\u3055\u308C\u3066\u3044\u307E\u3059\u304C\u3001\u5BA3\u8A00\u3055\u308C\u3066\u3044\u307E\u305B\u3093\u3002"}, // Region type is used but it is not declared.
        {CATEGORY_REGION_CATEGORY_LABEL, "\u30EA\u30FC\u30B8\u30E7\u30F3\u30FB\u30A8\u30E9\u30FC\u3068\u8B66\u544A"}, // Region errors and warnings
        {RULE_REGION_MISSING_MODEL_MESSAGE, "\u30EA\u30FC\u30B8\u30E7\u30F3\u30FB\u30BF\u30A4\u30D7{0}\u306B\u306F\u3001\u30E2\u30C7\u30EB\u30FB\u30D0\u30A4\u30F3\u30C7\u30A3\u30F3\u30B0\u304C\u5FC5\u8981\u3067\u3059\u3002"}, // A region of type {0} needs to have model bindings.
        {RULE_REGION_MISSING_MODEL_TIP, "\u30EA\u30FC\u30B8\u30E7\u30F3\u306B\u306F\u30E2\u30C7\u30EB\u304C\u5FC5\u8981\u3067\u3059\u304C\u3001\u30E2\u30C7\u30EB\u304C\u6307\u5B9A\u3055\u308C\u3066\u3044\u307E\u305B\u3093\u3002"}, // Region needs a model but it's not specified.
        {RULE_REGION_TYPE_NOT_FOUND_LABEL, "\u672A\u5B9A\u7FA9\u306E\u30EA\u30FC\u30B8\u30E7\u30F3\u30FB\u30BF\u30A4\u30D7\u304C\u898B\u3064\u304B\u308A\u307E\u3057\u305F\u3002"}, // An undefined Region Type was found.
    };
    
    /**
     * The base class reads this array into its own lookup map on first use. Changes to the array
     * after that first use are not seen.
     */
    public Object[][] getContents()
    {
        return contents;
    }
}
