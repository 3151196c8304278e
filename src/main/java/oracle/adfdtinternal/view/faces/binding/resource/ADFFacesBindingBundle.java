/*
 * Supplies English display text for the ADF Faces binding tools as a Java resource bundle, keyed
 * by stable identifier strings. The contents table pairs each key with its text, and getContents
 * hands that table to the ListResourceBundle machinery, which builds its own key lookup from it.
 * The public String constants repeat every key so callers can reference keys by constant rather
 * than by literal. A key used in a lookup must appear exactly in the table, or
 * ResourceBundle.getString throws MissingResourceException.
 */
package oracle.adfdtinternal.view.faces.binding.resource;

import java.util.ListResourceBundle;

/**
 * With no locale suffix in its name, ResourceBundle.getBundle treats this class as the base
 * bundle, the fallback used when no locale-specific variant of the same name is found.
 */
public class ADFFacesBindingBundle extends ListResourceBundle {
    /**
     * Each row is a two-element array of key then text; ListResourceBundle rejects a null key or
     * value with NullPointerException when it builds its lookup. Several keys share the same text,
     * such as "Forms" or "Tables", but stay separate entries so changing one leaves the others
     * intact. An ampersand is stored as part of the text, so "Enable &Submit Button" comes back
     * with it; any code that shows the string decides what it means.
     */
    static final Object[][] contents = {
        {"BINDINGS_ADF_MASTER_DETAIL_TABLE", "Tables"},
        {"ADF_MD_TABLE_NO_DETAIL_ACCESSORS", "No detail accessors were selected."},
        {"ADF_EDITOR_OPTION_SUBMIT_BUTTON_1", "Enable &Submit Button"},
        {"BINDINGS_ADF_CUSTOM_FORM", "Forms"},
        {"ADF_EDITOR_BIND_TO_LABEL", "<bound to attr label>"},
        {"OPERATION_CREATE_EXT_TEXT", "Create {0}"},
        {"TRANS_BIND_TO_MANAGED_BEAN", "bind to managed bean method"},
        {"ACTION_GOTO_PAGEDEF_MSG_TEXT", "This JSP file does not currently have a Page Definition. Do you want to create a new one for this file?"},
        {"ADF_EDITOR_OPTION_SUBMIT_BUTTON", "Include &Submit Button"},
        {"OPERATION_REBIND_EXT_TEXT", "Add Bindings to Existing {0}"},
        {"ADF_EDITOR_BIND_TO_EMPTY_LABEL", "<no label>"},
        {"TRANS_BIND_TO_MANAGED_BEAN_1", "Bind to managed bean method"},
        {"OPERATION_CREATE_BASE_TEXT", "Create"},
        {"ADF_MD_TABLE_NO_MASTER_OR_DETAIL_ACCESSORS", "No master or detail accessors were selected."},
        {"ADF_EDITOR_OPTION_SORTING_1", "Enable S&orting"},
        {"ADF_EDITOR_DESCRIPTION", "Select the columns or fields that you want to add/modify below. For each component, you can elect to choose the default label binding, or supply your own. For components that do not have labels, this choice is ignored."},
        {"ADF_EDITOR_COL_HEADER", "Display Label"},
        {"ACTION_GOTO_PAGEDEF_TITLE", "Go to P&age Definition"},
        {"OPERATION_REBIND_BASE_TEXT", "Bind Existing Component"},
        {"ADF_EDITOR_COL_VALUE", "Value Binding"},
        {"BINDINGS_CREATION_FORM", "Forms"},
        {"ADF_EDITOR_OPTION_NAV_CONTROLS", "Include &Navigation Controls"},
        {"BINDINGS_ADF_CUSTOM_TABLE", "Tables"},
        {"ADF_EDITOR_OPTION_SELECTION", "Enable &selection"},
        {"BINDINGS_ITERATOR_PARAMETER", "Parameters"},
        {"TRANS_TABLE_REBIND_ACTION_3", "edit columns"},
        {"TRANS_TABLE_REBIND_ACTION_2", "Edit columns"},
        {"ACTION_EDIT_BINDING_TITLE", "Edit &Binding..."},
        {"TRANS_TABLE_REBIND_ACTION_1", "bind table columns"},
        {"ADF_EDITOR_TITLE_TABLE", "Edit Table Columns"},
        {"ADF_EDITOR_TITLE", "Bind Iterator"},
        {"BINDINGS_ITERATOR_DYNAMIC_TABLE", "Tables"},
        {"ACTION_GOTO_PAGEDEF_MSG_TITLE", "Confirm Create New Page Definition"},
        {"ADF_EDITOR_OPTION_SORTING", "Enable s&orting"},
        {"ADF_SHOW_JSF_COMPS_LABEL", "Include &JSF HTML Widgets for JSF Databinding"},
        {"ACTION_GEN_ADFM_CODE", "&Generate ADF Binding Code"},
        {"ADF_VIEW_SETTINGS_PANEL_TITLE", "ADF View Settings"},
        {"ADF_EDITOR_TITLE_FORM", "Edit Form Fields"},
        {"ADF_EDITOR_COL_COMPONENT", "Component To Use"},
        {"BINDINGS_ITERATOR_SEARCH_FORM", "Forms"},
        {"ADF_EDITOR_OPTION_SELECTION_4", "Include &Selection"},
        {"ADF_EDITOR_OPTION_SELECTION_3", "Add &Selection Facet"},
        {"TRANS_TABLE_REBIND_ACTION", "Bind table columns"},
        {"ADF_EDITOR_OPTION_SELECTION_2", "&Enable Selection"},
        {"ADF_EDITOR_OPTION_SELECTION_1", "Enable &Selection"},
        {"ADF_EDITOR_OPTION_NAV_CONTROLS_1", "Enable &Navigation Controls"},
        {"ACTION_REBIND_TABLE", "Edit &Columns..."},
        {"ADF_SHOW_JSF_COMPS_INSTR", "By default, you will not see JSF HTML widgets (such as the JSF dataTable) when dropping datacontrols from the Data Control Pallete. Instead, only the equivalent ADF Faces widgets are displayed. To enable dropping JSF HTML widgets, check the box below."}
    };

    /**
     * The base class calls this when it first needs to look up a key, and turns the rows into its
     * internal map before answering any lookup.
     */
    @Override
    public Object[][] getContents() {
        // Returns the shared static array itself, not a fresh copy, so every call sees the same
        // rows.
        return contents;
    }

    /**
     * Each constant's value is spelled exactly like its own name and like one key in contents;
     * renaming either side alone breaks lookups by that constant at run time, not at compile time.
     */
    public static final String BINDINGS_ADF_MASTER_DETAIL_TABLE =
        "BINDINGS_ADF_MASTER_DETAIL_TABLE";
    public static final String ADF_MD_TABLE_NO_DETAIL_ACCESSORS =
        "ADF_MD_TABLE_NO_DETAIL_ACCESSORS";
    public static final String ADF_EDITOR_OPTION_SUBMIT_BUTTON_1 =
        "ADF_EDITOR_OPTION_SUBMIT_BUTTON_1";
    public static final String BINDINGS_ADF_CUSTOM_FORM =
        "BINDINGS_ADF_CUSTOM_FORM";
    public static final String ADF_EDITOR_BIND_TO_LABEL =
        "ADF_EDITOR_BIND_TO_LABEL";
    /**
     * The text for this key, "Create {0}", holds a positional placeholder that the bundle returns
     * unfilled; a caller that formats it with java.text.MessageFormat and the argument "Table"
     * gets "Create Table".
     */
    public static final String OPERATION_CREATE_EXT_TEXT =
        "OPERATION_CREATE_EXT_TEXT";
    public static final String TRANS_BIND_TO_MANAGED_BEAN =
        "TRANS_BIND_TO_MANAGED_BEAN";
    public static final String ACTION_GOTO_PAGEDEF_MSG_TEXT =
        "ACTION_GOTO_PAGEDEF_MSG_TEXT";
    public static final String ADF_EDITOR_OPTION_SUBMIT_BUTTON =
        "ADF_EDITOR_OPTION_SUBMIT_BUTTON";
    /**
     * Like the create text, "Add Bindings to Existing {0}" keeps its {0} placeholder until a
     * caller formats it, so a caller that shows the raw string would display the braces.
     */
    public static final String OPERATION_REBIND_EXT_TEXT =
        "OPERATION_REBIND_EXT_TEXT";
    public static final String ADF_EDITOR_BIND_TO_EMPTY_LABEL =
        "ADF_EDITOR_BIND_TO_EMPTY_LABEL";
    public static final String TRANS_BIND_TO_MANAGED_BEAN_1 =
        "TRANS_BIND_TO_MANAGED_BEAN_1";
    public static final String OPERATION_CREATE_BASE_TEXT =
        "OPERATION_CREATE_BASE_TEXT";
    public static final String ADF_MD_TABLE_NO_MASTER_OR_DETAIL_ACCESSORS =
        "ADF_MD_TABLE_NO_MASTER_OR_DETAIL_ACCESSORS";
    public static final String ADF_EDITOR_OPTION_SORTING_1 =
        "ADF_EDITOR_OPTION_SORTING_1";
    public static final String ADF_EDITOR_DESCRIPTION =
        "ADF_EDITOR_DESCRIPTION";
    /**
     * Constants that are static final Strings set from literals are compile-time constants, so
     * Java copies their values into the classes that use them; changing a value here takes effect
     * in callers only after they are recompiled.
     */
    public static final String ADF_EDITOR_COL_HEADER = "ADF_EDITOR_COL_HEADER";
    public static final String ACTION_GOTO_PAGEDEF_TITLE =
        "ACTION_GOTO_PAGEDEF_TITLE";
    public static final String OPERATION_REBIND_BASE_TEXT =
        "OPERATION_REBIND_BASE_TEXT";
    public static final String ADF_EDITOR_COL_VALUE = "ADF_EDITOR_COL_VALUE";
    public static final String BINDINGS_CREATION_FORM =
        "BINDINGS_CREATION_FORM";
    public static final String ADF_EDITOR_OPTION_NAV_CONTROLS =
        "ADF_EDITOR_OPTION_NAV_CONTROLS";
    public static final String BINDINGS_ADF_CUSTOM_TABLE =
        "BINDINGS_ADF_CUSTOM_TABLE";
    public static final String ADF_EDITOR_OPTION_SELECTION =
        "ADF_EDITOR_OPTION_SELECTION";
    public static final String BINDINGS_ITERATOR_PARAMETER =
        "BINDINGS_ITERATOR_PARAMETER";
    /**
     * The numbered suffixes mark separate variants of one phrase, such as the capitalized "Edit
     * columns" and the lower-case "edit columns", each looked up under its own key.
     */
    public static final String TRANS_TABLE_REBIND_ACTION_3 =
        "TRANS_TABLE_REBIND_ACTION_3";
    public static final String TRANS_TABLE_REBIND_ACTION_2 =
        "TRANS_TABLE_REBIND_ACTION_2";
    public static final String ACTION_EDIT_BINDING_TITLE =
        "ACTION_EDIT_BINDING_TITLE";
    public static final String TRANS_TABLE_REBIND_ACTION_1 =
        "TRANS_TABLE_REBIND_ACTION_1";
    public static final String ADF_EDITOR_TITLE_TABLE =
        "ADF_EDITOR_TITLE_TABLE";
    public static final String ADF_EDITOR_TITLE = "ADF_EDITOR_TITLE";
    public static final String BINDINGS_ITERATOR_DYNAMIC_TABLE =
        "BINDINGS_ITERATOR_DYNAMIC_TABLE";
    public static final String ACTION_GOTO_PAGEDEF_MSG_TITLE =
        "ACTION_GOTO_PAGEDEF_MSG_TITLE";
    public static final String ADF_EDITOR_OPTION_SORTING =
        "ADF_EDITOR_OPTION_SORTING";
    public static final String ADF_SHOW_JSF_COMPS_LABEL =
        "ADF_SHOW_JSF_COMPS_LABEL";
    public static final String ACTION_GEN_ADFM_CODE = "ACTION_GEN_ADFM_CODE";
    public static final String ADF_VIEW_SETTINGS_PANEL_TITLE =
        "ADF_VIEW_SETTINGS_PANEL_TITLE";
    public static final String ADF_EDITOR_TITLE_FORM =
        "ADF_EDITOR_TITLE_FORM";
    public static final String ADF_EDITOR_COL_COMPONENT =
        "ADF_EDITOR_COL_COMPONENT";
    public static final String BINDINGS_ITERATOR_SEARCH_FORM =
        "BINDINGS_ITERATOR_SEARCH_FORM";
    /**
     * The selection variants, from the bare key through _4, each carry different wording or a
     * different ampersand position, so callers must pick the exact key whose text they want.
     */
    public static final String ADF_EDITOR_OPTION_SELECTION_4 =
        "ADF_EDITOR_OPTION_SELECTION_4";
    public static final String ADF_EDITOR_OPTION_SELECTION_3 =
        "ADF_EDITOR_OPTION_SELECTION_3";
    public static final String TRANS_TABLE_REBIND_ACTION =
        "TRANS_TABLE_REBIND_ACTION";
    public static final String ADF_EDITOR_OPTION_SELECTION_2 =
        "ADF_EDITOR_OPTION_SELECTION_2";
    public static final String ADF_EDITOR_OPTION_SELECTION_1 =
        "ADF_EDITOR_OPTION_SELECTION_1";
    public static final String ADF_EDITOR_OPTION_NAV_CONTROLS_1 =
        "ADF_EDITOR_OPTION_NAV_CONTROLS_1";
    public static final String ACTION_REBIND_TABLE = "ACTION_REBIND_TABLE";
    /**
     * This last key holds the longest instruction text in the table; as with every constant here,
     * its value must stay identical to the matching key in contents.
     */
    public static final String ADF_SHOW_JSF_COMPS_INSTR =
        "ADF_SHOW_JSF_COMPS_INSTR";
}
