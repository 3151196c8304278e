/*
 * Supplies the English display text for the region wizard, component palette, parameter editors,
 * deployment profile and region-selection dialog as a java.util.ListResourceBundle. The static
 * contents table pairs each lookup key with its text, and getContents hands that table to
 * ListResourceBundle, which indexes it by key the first time a string is requested. The String
 * constants at the end repeat the key names, so callers can look up text without typing key
 * literals. Each constant's value is identical to its own name and to one key in the table, 46 of
 * each.
 */
package oracle.adfdtinternal.view.faces.region.resource;

import java.util.ListResourceBundle;

/*---------------------------------------------------------------------------+
 |  Translatable strings for the region component
 +---------------------------------------------------------------------------*/
public class ADFFacesRegionBundle extends ListResourceBundle {

  /**
   * ListResourceBundle calls this to build its key lookup, so each returned row must be a
   * two-element key/value pair with a non-null key and value; ListResourceBundle throws
   * NullPointerException on a null in either place.
   */
  public Object[][] getContents() {

    // Returns the same static array on every call instead of building a new one.
    return contents;
  }

  /**
   * The rows can be in any order, because lookup goes by key rather than position. A key that is
   * absent here, and in any parent bundle, makes ResourceBundle.getString throw
   * MissingResourceException. The row for REGION_WIZ_TITLE_CHOOSE_REGION_LIBRARY ends with a
   * trailing comma, which Java allows in an array initializer without adding a third element. The
   * REGIONS_PALLETE_PAGE_CUST text carries a {0} placeholder in java.text.MessageFormat syntax:
   * formatting it with the argument lib gives "Region Library lib", while plain getString returns
   * the braces unchanged. Ampersands inside labels are stored as written; this class does not
   * interpret them.
   */
  static final Object contents[][] =
  {
    //palette strings
    {"REGIONS_PALLETE_PAGE_TEXT",
            "Regions in Project"
    },
    {"REGIONS_PALLETE_PAGE_CUST",
            "Region Library {0}"
    },
    {"REGIONS_PALLETE_PAGE_ALL",
            "Available Regions"
    },

    //Gallery strings
    {"REGION_WIZ_TITLE",
            "ADF Faces Region"
    },

    {"REGION_WIZ_LONG_LABEL",
            "Launches the Create ADF Faces Region Wizard, in which you create the region and configure it for use in the current project."
    },

    {"REGION_WIZ_SHORT_DESC",
            "ADF Faces Region"
    },
    
    {"REGION_WIZ_TITLE_CHOOSE_REGION_LIBRARY",
            "Choose Name for Region Library",
    },

    // region library name panel
    {"CHOOSE_REGION_LIB_LABEL",
            "ADF Region &Library Name:"
    },   
    {"CHOOSE_REGION_LIB_NAME_INSTR",
            "This is the first region you are creating in the project. You must choose a region library name to use for regions in this project. Please note that region library names need to be unique across a web application."
    },
    {"CHOOSE_REGION_LIB_CANNOT_BE_NULL",
            "Region library name cannot be null."
    },

    {"CHOOSE_REGION_ADD_PAGE_DEFINITION",
            "&Create Associated ADFm Page Definition"
    },
    
    {"REGION_WIZ_CHOOSE_NAME_FOR_LIB",
            "Choose Name for Region Library"
    },
    
   {"REGION_WIZ_ENTER_NAME_FOR_REGION",
            "Enter Region Name"
    },
    
    {"REGION_WIZ_TITLE_CHOOSE_REGION_NAME",
            "Choose Region Name"
    },

    {"CHOOSE_REGION_LABEL",
            "ADF &Region Name:"
    },
    
    {"CHOOSE_REGION_INSTR",
            "Enter the name of the ADF Faces Region you wish to create."
    },
    {"CHOOSE_REGION_CANNOT_BE_NULL",
            "Region name cannot be null."
    },
    {"CHOOSE_REGION_ALREADY_USED",
            "Region name already used."
    },

    {"CHOOSE_REGION_ALREADY_USED_IN_PROJECT",
            "Region name already used in project."
    },

    {"CHOOSE_REGION_ALREADY_USED_IN_LIBRARY",
            "Region name already used in library."
    },   

    {"PARAM_CUSTOMIZER_TITLE",
         "Region Definition Parameters"
    },
    {"PARAM_CUSTOMIZER_TAB_TITLE",
         "Defined Parameters"
    },
    {"MODEL_PARAM_TABLE_MODEL_ID",
         "ID*"
    },
    {"MODEL_PARAM_TABLE_MODEL_VALUE",
         "Value*"
    },
    {"MODEL_PARAM_TABLE_MODEL_OPTION",
         "Option"
    },
    {"PARAM_TABLE_MODEL_TYPE",
         "Type*"
    },
    {"MODEL_PARAM_TABLE_MODEL_READONLY",
         "Read Only"
    },
    {"PARAM_TABLE_MODEL_NAME",
         "Name*"
    },
    {"PARAM_TABLE_MODEL_DEFAULT_VALUE",
         "Default Value"
    },
    {"PARAM_TABLE_MODEL_REQUIRED",
         "Required"
    },
    {"PARAM_TABLE__INVALID_MSG",
         "Name and Type are required for all view parameters."
    },
    {"MODEL_PARAM_TABLE__INVALID_MSG",
         "ID and Value are required for all model parameters."
    },
    {"SHARED_PARAM_PANEL_INVALID_MSG_TITLE",
        "Error Updating Parameters"
    },
    {"SHARED_PARAM_PANEL_MODEL_PARAMS",
      "Model Parameters"
    },

    {"SHARED_PARAM_PANEL_VIEW_PARAMS",
      "View Parameters"
    },
    {"ADD_PARAMS_INSTR",
      "Add region parameters below. View parameters will be specified in the region definition file for this library. Model parameters (if present) will be specified in the associated Page Definition file."
    },

    {"REGION_WIZ_TITLE_ADD_REGION_PARAMS",
      "Add Region Parameters"
    },

    {"REGION_WIZ_FINISH_DESC",
      "When you click finish, the wizard will create the ADF Faces Region."
    },

    {"REGION_WIZ_FINISH_TEXT",
      "You have completed the ADF Faces Region wizard."
    },

     {"REGION_DEPLOY_TITLE",
         "ADF Faces Region Library Deployment Profile"
    },

     {"REGION_DEPLOY_LABEL",
       "ADF Faces Region Library JAR File"
    },

     {"REGION_DEPLOY_INSTR",
       "Opens a dialog from which you can create a profile for deploying a ADF Faces Region library archive  to the file system."
    },


    {"REGION_GUI_INSTR_TEXT",
       "Select a region from the list. You can customize the parameters in the relevant selections below."
    },

    {"REGION_GUI_SELECT_REGION",
       "Select Region"
    },

    {"REGION_GUI_NO_REGION_TEXT",
       "You do not have any applicable regions in your project that you can drop on your page. Please create a region from the project gallery first."
    },

    {"REGION_GUI_SELECT_REGION_USER",
       "&Select Region:"
    }

  };

  /**
   * Each constant is a compile-time String constant, so javac copies its value into every class
   * that references it. Changing a value therefore affects callers only after they are recompiled,
   * and the new value must still match a key in contents.
   */
  public static final String CHOOSE_REGION_LIB_NAME_INSTR =
    "CHOOSE_REGION_LIB_NAME_INSTR";
  public static final String CHOOSE_REGION_ADD_PAGE_DEFINITION =
    "CHOOSE_REGION_ADD_PAGE_DEFINITION";
  /**
   * The constants are not in the same order as the table rows, so check a key against both the
   * table and this list by name.
   */
  public static final String REGION_WIZ_LONG_LABEL = "REGION_WIZ_LONG_LABEL";
  public static final String PARAM_TABLE_MODEL_REQUIRED =
    "PARAM_TABLE_MODEL_REQUIRED";
  public static final String REGION_WIZ_TITLE = "REGION_WIZ_TITLE";
  public static final String MODEL_PARAM_TABLE_MODEL_VALUE =
    "MODEL_PARAM_TABLE_MODEL_VALUE";
  public static final String REGION_WIZ_SHORT_DESC = "REGION_WIZ_SHORT_DESC";
  public static final String MODEL_PARAM_TABLE_MODEL_ID =
    "MODEL_PARAM_TABLE_MODEL_ID";
  public static final String SHARED_PARAM_PANEL_VIEW_PARAMS =
    "SHARED_PARAM_PANEL_VIEW_PARAMS";
  public static final String MODEL_PARAM_TABLE_MODEL_READONLY =
    "MODEL_PARAM_TABLE_MODEL_READONLY";
  public static final String REGION_GUI_INSTR_TEXT = "REGION_GUI_INSTR_TEXT";
  public static final String PARAM_TABLE_MODEL_TYPE =
    "PARAM_TABLE_MODEL_TYPE";
  public static final String REGION_GUI_SELECT_REGION =
    "REGION_GUI_SELECT_REGION";
  public static final String MODEL_PARAM_TABLE_MODEL_OPTION =
    "MODEL_PARAM_TABLE_MODEL_OPTION";
  public static final String CHOOSE_REGION_ALREADY_USED_IN_LIBRARY =
    "CHOOSE_REGION_ALREADY_USED_IN_LIBRARY";
  public static final String REGION_DEPLOY_TITLE = "REGION_DEPLOY_TITLE";
  /**
   * Matches the table row that has the trailing comma. That row still resolves to "Choose Name for
   * Region Library", the same text as REGION_WIZ_CHOOSE_NAME_FOR_LIB.
   */
  public static final String REGION_WIZ_TITLE_CHOOSE_REGION_LIBRARY =
    "REGION_WIZ_TITLE_CHOOSE_REGION_LIBRARY";
  public static final String REGION_WIZ_TITLE_CHOOSE_REGION_NAME =
    "REGION_WIZ_TITLE_CHOOSE_REGION_NAME";
  /**
   * Holds the key for the "ADF Region &Library Name:" label, whose ampersand is part of the stored
   * text.
   */
  public static final String CHOOSE_REGION_LIB_LABEL =
    "CHOOSE_REGION_LIB_LABEL";
  public static final String SHARED_PARAM_PANEL_MODEL_PARAMS =
    "SHARED_PARAM_PANEL_MODEL_PARAMS";
  public static final String PARAM_TABLE_MODEL_DEFAULT_VALUE =
    "PARAM_TABLE_MODEL_DEFAULT_VALUE";
  /**
   * The double underscore is part of the key exactly as it appears in contents. Renaming only the
   * constant or only the table key makes lookups through this constant fail.
   */
  public static final String PARAM_TABLE__INVALID_MSG =
    "PARAM_TABLE__INVALID_MSG";
  public static final String REGION_WIZ_CHOOSE_NAME_FOR_LIB =
    "REGION_WIZ_CHOOSE_NAME_FOR_LIB";
  public static final String PARAM_TABLE_MODEL_NAME = "PARAM_TABLE_MODEL_NAME";
  public static final String REGION_WIZ_FINISH_TEXT = "REGION_WIZ_FINISH_TEXT";
  public static final String CHOOSE_REGION_LABEL = "CHOOSE_REGION_LABEL";
  public static final String REGION_DEPLOY_LABEL = "REGION_DEPLOY_LABEL";
  public static final String CHOOSE_REGION_CANNOT_BE_NULL =
    "CHOOSE_REGION_CANNOT_BE_NULL";
  public static final String REGIONS_PALLETE_PAGE_ALL =
    "REGIONS_PALLETE_PAGE_ALL";
  public static final String CHOOSE_REGION_LIB_CANNOT_BE_NULL =
    "CHOOSE_REGION_LIB_CANNOT_BE_NULL";
  public static final String CHOOSE_REGION_ALREADY_USED_IN_PROJECT =
    "CHOOSE_REGION_ALREADY_USED_IN_PROJECT";
  /**
   * Looks up the text that needs one MessageFormat argument for {0}. Without formatting, callers
   * would show the literal placeholder.
   */
  public static final String REGIONS_PALLETE_PAGE_CUST =
    "REGIONS_PALLETE_PAGE_CUST";
  public static final String REGION_GUI_NO_REGION_TEXT =
    "REGION_GUI_NO_REGION_TEXT";
  public static final String PARAM_CUSTOMIZER_TAB_TITLE =
    "PARAM_CUSTOMIZER_TAB_TITLE";
  /**
   * The double underscore here, as in PARAM_TABLE__INVALID_MSG, is part of the stored key.
   */
  public static final String MODEL_PARAM_TABLE__INVALID_MSG =
    "MODEL_PARAM_TABLE__INVALID_MSG";
  public static final String SHARED_PARAM_PANEL_INVALID_MSG_TITLE =
    "SHARED_PARAM_PANEL_INVALID_MSG_TITLE";
  public static final String REGION_WIZ_FINISH_DESC =
    "REGION_WIZ_FINISH_DESC";
  public static final String CHOOSE_REGION_INSTR = "CHOOSE_REGION_INSTR";
  public static final String REGION_DEPLOY_INSTR = "REGION_DEPLOY_INSTR";
  public static final String PARAM_CUSTOMIZER_TITLE =
    "PARAM_CUSTOMIZER_TITLE";
  public static final String REGION_WIZ_TITLE_ADD_REGION_PARAMS =
    "REGION_WIZ_TITLE_ADD_REGION_PARAMS";
  public static final String ADD_PARAMS_INSTR = "ADD_PARAMS_INSTR";
  /**
   * The PALLETE spelling matches the table key exactly, and lookups depend on that exact spelling.
   */
  public static final String REGIONS_PALLETE_PAGE_TEXT =
    "REGIONS_PALLETE_PAGE_TEXT";
  public static final String REGION_WIZ_ENTER_NAME_FOR_REGION =
    "REGION_WIZ_ENTER_NAME_FOR_REGION";
  /**
   * Shares the prefix of CHOOSE_REGION_ALREADY_USED_IN_PROJECT and
   * CHOOSE_REGION_ALREADY_USED_IN_LIBRARY, but it is a separate key with its own, shorter text.
   */
  public static final String CHOOSE_REGION_ALREADY_USED =
    "CHOOSE_REGION_ALREADY_USED";
  /**
   * Last of the 46 constants, one for each table row. A new row needs a matching constant here if
   * callers are to reach it without a literal key.
   */
  public static final String REGION_GUI_SELECT_REGION_USER =
    "REGION_GUI_SELECT_REGION_USER";
}
