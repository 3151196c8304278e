/*
 * Parses integers with a fallback value and looks up localized strings, returning visible
 * placeholder text instead of throwing when the bundle or a key is missing.
 */
package oracle.adfdt.view.ui.collection;

import java.util.ResourceBundle;

import oracle.bali.share.util.IntegerUtils;

final class CollectionUtils {
    private static final String _RESOURCE = "oracle.adfdt.view.ui.collection.resource.CollectionBundle";

    /**
     * Null or unparsable text such as "12a" yields defaultValue as an Integer.
     */
    public static Integer getInteger(String value, int defaultValue) {
        if (value == null)
            return IntegerUtils.getInteger(defaultValue);

        try {
            return Integer.valueOf(value);
        } catch (NumberFormatException ex) {
            return IntegerUtils.getInteger(defaultValue);
        }
    }

    /**
     * The bundle is fetched on every call. A missing bundle or key yields a marked placeholder
     * that contains its name.
     */
    public static final String getTranslatedString(String key) {
       
            ResourceBundle bundle = null;
            try {
        bundle = ResourceBundle.getBundle(_RESOURCE);
        }
            catch (Exception mrze) {
                return "##Bundle " + _RESOURCE + " not found##";
            }
        try {
            return bundle.getString(key);
        } catch (Exception ex) {
            return "##key " + key + " not found##";
        }
    }
      

    private CollectionUtils() {
    }

}
