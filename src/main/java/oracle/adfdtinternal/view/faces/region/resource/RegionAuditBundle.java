/*
 * Holds the English texts for region page audit rules as a ListResourceBundle, with one public
 * constant per key. Keys follow a dotted pattern of kind, name and attribute. The kind is rule,
 * transform or category, and the attribute is label, tip, description or message. Lookups pass a
 * key through the ResourceBundle API, and getContents supplies the table.
 */
package oracle.adfdtinternal.view.faces.region.resource;

import java.util.ListResourceBundle;

/**
 * With no locale suffix, this class is the base bundle for its name, so getBundle falls back to it
 * for any locale that has no more specific class.
 */
public class RegionAuditBundle extends ListResourceBundle {
    /**
     * Both message entries and both transform entries contain a {0} placeholder. It stays in the
     * returned string until a caller formats it with an argument, such as a region type name.
     * Every other entry is plain text.
     */
    static final Object[][] contents = {
        { "rule.region-type-not-found.message", "Region type {0} is undefined." },
        { "rule.region-missing-model.label", "Region requires a model binding." },
        { "transform.region-missing-model.label", "Value bind region to appropriate {0} model." },
        { "category.region-category.tip", "Region Errors and Warnings" },
        { "rule.region-type-not-found.tip", "The region used is not registered with this project." },
        { "transform.region-missing-model.tip", "Value bind region to appropriate {0} model." },
        { "rule.region-missing-model.description", "The region requires a model, but none is specified." },
        { "category.region-category.description", "Errors and warnings found in JSF pages containing regions." },
        { "rule.region-type-not-found.description", "A region type is used, but not declared." },
        { "category.region-category.label", "Region Errors and Warnings" },
        { "rule.region-missing-model.message", "Region type {0} requires a model binding." },
        { "rule.region-missing-model.tip", "The region requires a model, but none is specified." },
        { "rule.region-type-not-found.label", "Undefined regionType found." }
    };

    /**
     * Constant names are the dotted keys upper-cased, with dots and hyphens turned into
     * underscores, so "rule.region-type-not-found.message" becomes
     * RULE_REGION_TYPE_NOT_FOUND_MESSAGE. A lookup depends on the value, not the name, matching a
     * table row.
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
    
    
    /**
     * As with any ListResourceBundle, this is called to fill the lookup map and returns the same
     * shared array each time.
     */
    public Object[][] getContents() {
        return contents;
    }
}
