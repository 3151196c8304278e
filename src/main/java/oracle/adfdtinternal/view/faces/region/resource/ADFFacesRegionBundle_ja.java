/*
 * Supplies the Japanese text for the region design-time user interface as a java.util resource
 * bundle, made of a fixed table of key/value pairs plus one public String constant per key.
 * Callers look strings up by key through the ResourceBundle API. getContents hands the table to
 * ListResourceBundle, which builds its lookup map from it on first use. The constants let calling
 * code name keys without string literals, and each constant's value is spelled exactly like its
 * name.
 */
package oracle.adfdtinternal.view.faces.region.resource;

import java.util.ListResourceBundle;

/**
 * The _ja suffix makes ResourceBundle.getBundle pick this class when the base name ending in
 * ADFFacesRegionBundle is requested for a Japanese locale; keys not found here are then resolved
 * through the parent chain that getBundle sets up. The class keeps no instance state, so every
 * instance serves the same shared table.
 */
public class ADFFacesRegionBundle_ja extends ListResourceBundle {    
    
    /**
     * ListResourceBundle calls this when it first needs its lookup map, not on every lookup. Each
     * returned row must be a two-element pair with a String key and a non-null value, or loading
     * the map fails with an exception. The same static array is returned each time.
     */
    public Object[][] getContents() {
        return contents;        
    }
    
    /**
     * Rows are key/value pairs in no meaningful order, because lookups go through a map:
     * rearranging rows changes nothing, but a repeated key would leave only its last value. Some
     * values carry an ampersand and letter in parentheses, such as (&C), and one carries a {0}
     * placeholder; both are stored verbatim, so the string a caller gets back still contains them.
     * Each key here should have a matching constant below.
     */
    static final Object[][] contents = {
    
        { "CHOOSE_REGION_LIB_NAME_INSTR",
            "これが、プロジェクト内に作成する最初のリージョンです。このプロジェクトでリージョンを使用するには、リージョン・ライブラリ名を選択する必要があります。リージョン・ライブラリ名は、Webアプリケーション全体で一意にする必要があります。"},
        { "CHOOSE_REGION_ADD_PAGE_DEFINITION",
            "関連ADFmページ定義を作成(&C)" },
        { "REGION_WIZ_LONG_LABEL",
            "ADF Faces Regionの作成ウィザードを起動し、リージョンを作成して現在のプロジェクトで使用できるように構成します。" },
        { "PARAM_TABLE_MODEL_REQUIRED", "必須" },
        { "REGION_WIZ_TITLE", "ADF Faces Region" },
        { "MODEL_PARAM_TABLE_MODEL_VALUE", "値*" },
        { "REGION_WIZ_SHORT_DESC", "ADF Faces Region" },
        { "MODEL_PARAM_TABLE_MODEL_ID", "ID*" },
        { "SHARED_PARAM_PANEL_VIEW_PARAMS", "ビュー・パラメータ" },
        { "MODEL_PARAM_TABLE_MODEL_READONLY", "読取り専用" },
        { "REGION_GUI_INSTR_TEXT",
            "リストからリージョンを選択してください。次の関連リージョンを選択してパラメータをカスタマイズできます。" },
        { "PARAM_TABLE_MODEL_TYPE", "タイプ*" },
        { "REGION_GUI_SELECT_REGION", "リージョンを選択" },
        { "MODEL_PARAM_TABLE_MODEL_OPTION", "オプション" },
        { "CHOOSE_REGION_ALREADY_USED_IN_LIBRARY",
            "リージョン名はライブラリですでに使用されています。" },
        { "REGION_DEPLOY_TITLE",
            "ADF Faces Regionライブラリのデプロイメント・プロファイル" },
        { "REGION_WIZ_TITLE_CHOOSE_REGION_LIBRARY",
            "リージョン・ライブラリの名前を選択" },
        { "REGION_WIZ_TITLE_CHOOSE_REGION_NAME", "リージョン名を選択" },
        { "CHOOSE_REGION_LIB_LABEL",
            "ADFリージョン・ライブラリ名(&L):" },
        { "SHARED_PARAM_PANEL_MODEL_PARAMS", "モデル・パラメータ" },
        { "PARAM_TABLE_MODEL_DEFAULT_VALUE", "デフォルト値" },
        { "PARAM_TABLE__INVALID_MSG",
            "すべてのビュー・パラメータに名前とタイプが必要です。" },
        { "REGION_WIZ_CHOOSE_NAME_FOR_LIB",
            "リージョン・ライブラリの名前を選択" },
        { "PARAM_TABLE_MODEL_NAME", "名前*" },
        { "REGION_WIZ_FINISH_TEXT",
            "ADF Faces Regionウィザードが終了しました。" },
        { "CHOOSE_REGION_LABEL", "ADFリージョン名(&R):" },
        { "REGION_DEPLOY_LABEL", "ADF Faces RegionライブラリのJARファイル" },
        { "CHOOSE_REGION_CANNOT_BE_NULL",
            "リージョン名にNULLは指定できません。" },
        { "REGIONS_PALLETE_PAGE_ALL", "使用可能なリージョン" },
        { "CHOOSE_REGION_LIB_CANNOT_BE_NULL",
            "リージョン・ライブラリ名はNULLにできません。" },
        { "CHOOSE_REGION_ALREADY_USED_IN_PROJECT",
            "リージョン名はプロジェクトですでに使用されています。" },
        { "REGIONS_PALLETE_PAGE_CUST", "リージョン・ライブラリ{0}" },
        { "REGION_GUI_NO_REGION_TEXT",
            "プロジェクト内に、ページで削除できる適用可能なリージョンはありません。まず、プロジェクト・ギャラリからリージョンを作成してください。" },
        { "PARAM_CUSTOMIZER_TAB_TITLE", "定義済パラメータ" },
        { "MODEL_PARAM_TABLE__INVALID_MSG", "すべてのモデル・パラメータにIDと値が必要です。" },
        { "SHARED_PARAM_PANEL_INVALID_MSG_TITLE",
            "パラメータ更新中のエラー" },
        { "REGION_WIZ_FINISH_DESC",
            "「終了」をクリックすると、ADF Faces Regionが作成されます。" },
        { "CHOOSE_REGION_INSTR",
            "ADF Faces Regionの名前を入力してください。" },
        { "REGION_DEPLOY_INSTR",
            "ADF Faces Regionライブラリのアーカイブをファイルシステムにデプロイするためのプロファイルを作成できるダイアログが開きます。" },
        { "PARAM_CUSTOMIZER_TITLE", "リージョン定義パラメータ" },
        { "REGION_WIZ_TITLE_ADD_REGION_PARAMS", "リージョン・パラメータを追加" },
        { "ADD_PARAMS_INSTR",
            "次のリージョン・パラメータを追加してください。ビュー・パラメータは、このライブラリのリージョン定義ファイルに指定されます。モデル・パラメータ(存在する場合)は、関連ページ定義ファイルに指定されます。" },
        { "REGIONS_PALLETE_PAGE_TEXT",
            "プロジェクト内のリージョン" },
        { "REGION_WIZ_ENTER_NAME_FOR_REGION",
            "リージョン名を入力" },
        { "CHOOSE_REGION_ALREADY_USED",
            "リージョン名はすでに使用されています。" },
        { "REGION_GUI_SELECT_REGION_USER",
            "リージョンを選択(&S):" }
    };
  
    
    /**
     * Each constant holds a key string identical to its own name, so CHOOSE_REGION_LIB_NAME_INSTR
     * maps to the key "CHOOSE_REGION_LIB_NAME_INSTR" in the table above. Renaming a constant is
     * harmless only while its value and the table row stay the same. Changing the value without
     * the row makes getString throw MissingResourceException for that key, unless a parent bundle
     * supplies it.
     */
    public static final String CHOOSE_REGION_LIB_NAME_INSTR = 
        "CHOOSE_REGION_LIB_NAME_INSTR";
    public static final String CHOOSE_REGION_ADD_PAGE_DEFINITION = 
        "CHOOSE_REGION_ADD_PAGE_DEFINITION";
    public static final String REGION_WIZ_LONG_LABEL = 
        "REGION_WIZ_LONG_LABEL";
    public static final String PARAM_TABLE_MODEL_REQUIRED = 
        "PARAM_TABLE_MODEL_REQUIRED";
    public static final String REGION_WIZ_TITLE = 
        "REGION_WIZ_TITLE";
    public static final String MODEL_PARAM_TABLE_MODEL_VALUE = 
        "MODEL_PARAM_TABLE_MODEL_VALUE";
    public static final String REGION_WIZ_SHORT_DESC = 
        "REGION_WIZ_SHORT_DESC";
    public static final String MODEL_PARAM_TABLE_MODEL_ID = 
        "MODEL_PARAM_TABLE_MODEL_ID";
    public static final String SHARED_PARAM_PANEL_VIEW_PARAMS = 
        "SHARED_PARAM_PANEL_VIEW_PARAMS";
    public static final String MODEL_PARAM_TABLE_MODEL_READONLY = 
        "MODEL_PARAM_TABLE_MODEL_READONLY";
    public static final String REGION_GUI_INSTR_TEXT = 
        "REGION_GUI_INSTR_TEXT";
    public static final String PARAM_TABLE_MODEL_TYPE = 
        "PARAM_TABLE_MODEL_TYPE";
    public static final String REGION_GUI_SELECT_REGION = 
        "REGION_GUI_SELECT_REGION";
    public static final String MODEL_PARAM_TABLE_MODEL_OPTION = 
        "MODEL_PARAM_TABLE_MODEL_OPTION";
    public static final String CHOOSE_REGION_ALREADY_USED_IN_LIBRARY = 
        "CHOOSE_REGION_ALREADY_USED_IN_LIBRARY";
    public static final String REGION_DEPLOY_TITLE = 
        "REGION_DEPLOY_TITLE";
    public static final String REGION_WIZ_TITLE_CHOOSE_REGION_LIBRARY = 
        "REGION_WIZ_TITLE_CHOOSE_REGION_LIBRARY";
    public static final String REGION_WIZ_TITLE_CHOOSE_REGION_NAME = 
        "REGION_WIZ_TITLE_CHOOSE_REGION_NAME";
    public static final String CHOOSE_REGION_LIB_LABEL = 
        "CHOOSE_REGION_LIB_LABEL";
    public static final String SHARED_PARAM_PANEL_MODEL_PARAMS = 
        "SHARED_PARAM_PANEL_MODEL_PARAMS";
    public static final String PARAM_TABLE_MODEL_DEFAULT_VALUE = 
        "PARAM_TABLE_MODEL_DEFAULT_VALUE";
    /**
     * The key contains a double underscore, and the table row uses the same spelling, so the two
     * must change together.
     */
    public static final String PARAM_TABLE__INVALID_MSG = 
        "PARAM_TABLE__INVALID_MSG";
    public static final String REGION_WIZ_CHOOSE_NAME_FOR_LIB = 
        "REGION_WIZ_CHOOSE_NAME_FOR_LIB";
    public static final String PARAM_TABLE_MODEL_NAME = 
        "PARAM_TABLE_MODEL_NAME";
    public static final String REGION_WIZ_FINISH_TEXT = 
        "REGION_WIZ_FINISH_TEXT";
    public static final String CHOOSE_REGION_LABEL = 
        "CHOOSE_REGION_LABEL";
    public static final String REGION_DEPLOY_LABEL = 
        "REGION_DEPLOY_LABEL";
    public static final String CHOOSE_REGION_CANNOT_BE_NULL = 
        "CHOOSE_REGION_CANNOT_BE_NULL";
    public static final String REGIONS_PALLETE_PAGE_ALL = 
        "REGIONS_PALLETE_PAGE_ALL";
    public static final String CHOOSE_REGION_LIB_CANNOT_BE_NULL = 
        "CHOOSE_REGION_LIB_CANNOT_BE_NULL";
    public static final String CHOOSE_REGION_ALREADY_USED_IN_PROJECT = 
        "CHOOSE_REGION_ALREADY_USED_IN_PROJECT";
    /**
     * Its value contains {0}, so the text only receives an argument if a caller formats it, for
     * example through java.text.MessageFormat; read raw, the braces remain.
     */
    public static final String REGIONS_PALLETE_PAGE_CUST = 
        "REGIONS_PALLETE_PAGE_CUST";
    public static final String REGION_GUI_NO_REGION_TEXT = 
        "REGION_GUI_NO_REGION_TEXT";
    public static final String PARAM_CUSTOMIZER_TAB_TITLE = 
        "PARAM_CUSTOMIZER_TAB_TITLE";
    public static final String MODEL_PARAM_TABLE__INVALID_MSG = 
        "MODEL_PARAM_TABLE__INVALID_MSG";
    public static final String SHARED_PARAM_PANEL_INVALID_MSG_TITLE = 
        "SHARED_PARAM_PANEL_INVALID_MSG_TITLE";
    public static final String REGION_WIZ_FINISH_DESC = 
        "REGION_WIZ_FINISH_DESC";
    public static final String CHOOSE_REGION_INSTR = 
        "CHOOSE_REGION_INSTR";
    public static final String REGION_DEPLOY_INSTR = 
        "REGION_DEPLOY_INSTR";
    public static final String PARAM_CUSTOMIZER_TITLE = 
        "PARAM_CUSTOMIZER_TITLE";
    public static final String REGION_WIZ_TITLE_ADD_REGION_PARAMS = 
        "REGION_WIZ_TITLE_ADD_REGION_PARAMS";
    public static final String ADD_PARAMS_INSTR = 
        "ADD_PARAMS_INSTR";
    public static final String REGIONS_PALLETE_PAGE_TEXT = 
        "REGIONS_PALLETE_PAGE_TEXT";
    public static final String REGION_WIZ_ENTER_NAME_FOR_REGION = 
        "REGION_WIZ_ENTER_NAME_FOR_REGION";
    public static final String CHOOSE_REGION_ALREADY_USED = 
        "CHOOSE_REGION_ALREADY_USED";
    /**
     * The last constant pairs with the last table row, and adding a string means adding both a row
     * and a constant here.
     */
    public static final String REGION_GUI_SELECT_REGION_USER = 
        "REGION_GUI_SELECT_REGION_USER";
}
