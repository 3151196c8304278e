/*
 * Supplies Japanese text for the ADF Faces binding dialogs, actions and messages as a
 * ListResourceBundle, which ResourceBundle.getBundle picks for a Japanese locale when
 * ADFFacesBindingResources asks for the ADFFacesBindingBundle base name. The contents table pairs
 * each key with its translated text. The string constants after it repeat those same keys, so
 * callers can name a key without writing a literal. A few values carry a {0} slot that the
 * parameterised getResource overloads fill in, and many labels end in a parenthesised & plus
 * letter.
 */
package oracle.adfdtinternal.view.faces.binding.resource;

import java.util.ListResourceBundle;

/**
 * Holds only static data; the ListResourceBundle base class does all lookup, fallback to the
 * parent bundle, and key enumeration from what getContents returns.
 */
public class ADFFacesBindingBundle_ja extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this when it first needs the bundle's entries and then answers
   * getString and getObject from a map built from those entries. Each row must therefore be a
   * two-element key/value pair with a String key.
   */
  @Override
  public Object[][] getContents()
  {
    // Hands back the shared static array itself rather than a copy, so anything that writes into
    // it would alter the data for every later load of this class.
    return contents;
  }

  /**
   * Each row is {key, Japanese text}, and every key here appears once, so no row silently
   * overrides another in the lookup map. The keys match the constants below character for
   * character. Adding a message means adding both a row here and a matching constant, with
   * identical spelling, or lookups by the constant will miss. Entries whose text holds {0}, such
   * as OPERATION_CREATE_EXT_TEXT and OPERATION_REBIND_EXT_TEXT, should be fetched through a
   * getResource overload that takes parameters so the slot gets filled.
   */
  static final Object[][] contents = 
    { 
      { "BINDINGS_ADF_MASTER_DETAIL_TABLE", "表"},
      { "ADF_MD_TABLE_NO_DETAIL_ACCESSORS", "詳細アクセッサが選択されませんでした。"},
      { "ADF_EDITOR_OPTION_SUBMIT_BUTTON_1", "送信ボタンの有効化(&S)"},
      { "BINDINGS_ADF_CUSTOM_FORM", "フォーム"},
      { "ADF_EDITOR_BIND_TO_LABEL", "<属性ラベルにバインド>"},
      { "OPERATION_CREATE_EXT_TEXT", "{0}の作成"}, 
      { "TRANS_BIND_TO_MANAGED_BEAN", "マネージドBeanメソッドにバインド"}, 
      { "ACTION_GOTO_PAGEDEF_MSG_TEXT", "このJSPファイルには現在ページ定義がありません。このファイルに新規に作成しますか。"}, 
      { "ADF_EDITOR_OPTION_SUBMIT_BUTTON", "送信ボタンを含める(&S)"}, 
      { "OPERATION_REBIND_EXT_TEXT", "バインディングを既存の{0}に追加"}, 
      { "ADF_EDITOR_BIND_TO_EMPTY_LABEL", "<ラベルなし>"}, 
      { "TRANS_BIND_TO_MANAGED_BEAN_1", "マネージドBeanメソッドにバインド"}, 
      { "OPERATION_CREATE_BASE_TEXT", "作成"}, 
      { "ADF_MD_TABLE_NO_MASTER_OR_DETAIL_ACCESSORS", "マスターまたは詳細アクセッサが選択されませんでした。"}, 
      { "ADF_EDITOR_OPTION_SORTING_1", "ソートの有効化(&O)"},
      { "ADF_EDITOR_DESCRIPTION", "追加/変更する列またはフィールドを、下から選択します。コンポーネントごとに、デフォルトのラベル・バインディングを選択するか、自分で指定するかを選択できます。ラベルのないコンポーネントでは、この選択は無視されます。"}, 
      { "ADF_EDITOR_COL_HEADER", "ラベルの表示"}, 
      { "ACTION_GOTO_PAGEDEF_TITLE", "ページ定義に移動(&A)"}, 
      { "OPERATION_REBIND_BASE_TEXT", "既存のコンポーネントをバインド"}, 
      { "ADF_EDITOR_COL_VALUE", "値バインディング"}, 
      { "BINDINGS_CREATION_FORM", "フォーム"}, 
      { "ADF_EDITOR_OPTION_NAV_CONTROLS", "ナビゲーション・コントロールを含める(&N)"}, 
      { "BINDINGS_ADF_CUSTOM_TABLE", "表"}, 
      { "ADF_EDITOR_OPTION_SELECTION", "選択を有効にする(&S)"}, 
      { "BINDINGS_ITERATOR_PARAMETER", "パラメータ"}, 
      { "TRANS_TABLE_REBIND_ACTION_3", "列の編集"}, 
      { "TRANS_TABLE_REBIND_ACTION_2", "列の編集"}, 
      { "ACTION_EDIT_BINDING_TITLE", "バインディングを編集(&B)..."}, 
      { "TRANS_TABLE_REBIND_ACTION_1", "表の列のバインド"}, 
      { "ADF_EDITOR_TITLE_TABLE", "表の列の編集"}, 
      { "ADF_EDITOR_TITLE", "イテレータのバインド"}, 
      { "BINDINGS_ITERATOR_DYNAMIC_TABLE", "表"}, 
      { "ACTION_GOTO_PAGEDEF_MSG_TITLE", "ページ定義新規作成を確認"}, 
      { "ADF_EDITOR_OPTION_SORTING", "ソートの有効化(&O)"}, 
      { "ADF_SHOW_JSF_COMPS_LABEL", "JSFデータ・バインディングにJSF HTMLウィジェットを含む(&J)"}, 
      { "ACTION_GEN_ADFM_CODE", "ADFバインディング・コードの生成(&G)"}, 
      { "ADF_VIEW_SETTINGS_PANEL_TITLE", "ADFビュー設定"}, 
      { "ADF_EDITOR_TITLE_FORM", "フォーム・フィールドの編集"}, 
      { "ADF_EDITOR_COL_COMPONENT", "使用するコンポーネント"}, 
      { "BINDINGS_ITERATOR_SEARCH_FORM", "フォーム"}, 
      { "ADF_EDITOR_OPTION_SELECTION_4", "選択を含める(&S)"}, 
      { "ADF_EDITOR_OPTION_SELECTION_3", "選択ファセットの追加(&S)"}, 
      { "TRANS_TABLE_REBIND_ACTION", "表の列のバインド"}, 
      { "ADF_EDITOR_OPTION_SELECTION_2", "選択を有効にする(&E)"}, 
      { "ADF_EDITOR_OPTION_SELECTION_1", "選択を有効にする(&S)"}, 
      { "ADF_EDITOR_OPTION_NAV_CONTROLS_1", "ナビゲーション・コントロールの有効化(&N)"}, 
      { "ACTION_REBIND_TABLE", "列の編集(&C)..."}, 
      { "ADF_SHOW_JSF_COMPS_INSTR", "デフォルトでは、データ・コントロール・パレットからデータ・コントロールをドロップするときJSF HTMLウィジェット(JSF dataTableなど)は表示されません。かわりに、それに相当するADF Facesウィジェットのみが表示されます。JSF HTMLウィジェットをドロップ可能にするには、下のボックスをチェックします。"} 
    };
  /**
   * Every constant's value is exactly its own name. A mistyped key then fails at compile time
   * instead of returning nothing at run time, and renaming a key requires changing the constant,
   * its value and the table row together.
   */
  public final static String BINDINGS_ADF_MASTER_DETAIL_TABLE = "BINDINGS_ADF_MASTER_DETAIL_TABLE"; 
  public final static String ADF_MD_TABLE_NO_DETAIL_ACCESSORS = "ADF_MD_TABLE_NO_DETAIL_ACCESSORS"; 
  public final static String ADF_EDITOR_OPTION_SUBMIT_BUTTON_1 = "ADF_EDITOR_OPTION_SUBMIT_BUTTON_1"; 
  public final static String BINDINGS_ADF_CUSTOM_FORM = "BINDINGS_ADF_CUSTOM_FORM"; 
  public final static String ADF_EDITOR_BIND_TO_LABEL = "ADF_EDITOR_BIND_TO_LABEL"; 
  public final static String OPERATION_CREATE_EXT_TEXT = "OPERATION_CREATE_EXT_TEXT"; 
  public final static String TRANS_BIND_TO_MANAGED_BEAN = "TRANS_BIND_TO_MANAGED_BEAN"; 
  public final static String ACTION_GOTO_PAGEDEF_MSG_TEXT = "ACTION_GOTO_PAGEDEF_MSG_TEXT"; 
  public final static String ADF_EDITOR_OPTION_SUBMIT_BUTTON = "ADF_EDITOR_OPTION_SUBMIT_BUTTON"; 
  public final static String OPERATION_REBIND_EXT_TEXT = "OPERATION_REBIND_EXT_TEXT"; 
  public final static String ADF_EDITOR_BIND_TO_EMPTY_LABEL = "ADF_EDITOR_BIND_TO_EMPTY_LABEL"; 
  public final static String TRANS_BIND_TO_MANAGED_BEAN_1 = "TRANS_BIND_TO_MANAGED_BEAN_1"; 
  public final static String OPERATION_CREATE_BASE_TEXT = "OPERATION_CREATE_BASE_TEXT"; 
  public final static String ADF_MD_TABLE_NO_MASTER_OR_DETAIL_ACCESSORS = "ADF_MD_TABLE_NO_MASTER_OR_DETAIL_ACCESSORS"; 
  public final static String ADF_EDITOR_OPTION_SORTING_1 = "ADF_EDITOR_OPTION_SORTING_1"; 
  public final static String ADF_EDITOR_DESCRIPTION = "ADF_EDITOR_DESCRIPTION"; 
  public final static String ADF_EDITOR_COL_HEADER = "ADF_EDITOR_COL_HEADER"; 
  public final static String ACTION_GOTO_PAGEDEF_TITLE = "ACTION_GOTO_PAGEDEF_TITLE"; 
  public final static String OPERATION_REBIND_BASE_TEXT = "OPERATION_REBIND_BASE_TEXT"; 
  public final static String ADF_EDITOR_COL_VALUE = "ADF_EDITOR_COL_VALUE"; 
  public final static String BINDINGS_CREATION_FORM = "BINDINGS_CREATION_FORM"; 
  public final static String ADF_EDITOR_OPTION_NAV_CONTROLS = "ADF_EDITOR_OPTION_NAV_CONTROLS"; 
  public final static String BINDINGS_ADF_CUSTOM_TABLE = "BINDINGS_ADF_CUSTOM_TABLE"; 
  public final static String ADF_EDITOR_OPTION_SELECTION = "ADF_EDITOR_OPTION_SELECTION"; 
  public final static String BINDINGS_ITERATOR_PARAMETER = "BINDINGS_ITERATOR_PARAMETER"; 
  public final static String TRANS_TABLE_REBIND_ACTION_3 = "TRANS_TABLE_REBIND_ACTION_3"; 
  public final static String TRANS_TABLE_REBIND_ACTION_2 = "TRANS_TABLE_REBIND_ACTION_2"; 
  public final static String ACTION_EDIT_BINDING_TITLE = "ACTION_EDIT_BINDING_TITLE"; 
  public final static String TRANS_TABLE_REBIND_ACTION_1 = "TRANS_TABLE_REBIND_ACTION_1"; 
  public final static String ADF_EDITOR_TITLE_TABLE = "ADF_EDITOR_TITLE_TABLE"; 
  public final static String ADF_EDITOR_TITLE = "ADF_EDITOR_TITLE"; 
  public final static String BINDINGS_ITERATOR_DYNAMIC_TABLE = "BINDINGS_ITERATOR_DYNAMIC_TABLE"; 
  public final static String ACTION_GOTO_PAGEDEF_MSG_TITLE = "ACTION_GOTO_PAGEDEF_MSG_TITLE"; 
  public final static String ADF_EDITOR_OPTION_SORTING = "ADF_EDITOR_OPTION_SORTING"; 
  public final static String ADF_SHOW_JSF_COMPS_LABEL = "ADF_SHOW_JSF_COMPS_LABEL"; 
  public final static String ACTION_GEN_ADFM_CODE = "ACTION_GEN_ADFM_CODE"; 
  public final static String ADF_VIEW_SETTINGS_PANEL_TITLE = "ADF_VIEW_SETTINGS_PANEL_TITLE"; 
  public final static String ADF_EDITOR_TITLE_FORM = "ADF_EDITOR_TITLE_FORM"; 
  public final static String ADF_EDITOR_COL_COMPONENT = "ADF_EDITOR_COL_COMPONENT"; 
  public final static String BINDINGS_ITERATOR_SEARCH_FORM = "BINDINGS_ITERATOR_SEARCH_FORM"; 
  public final static String ADF_EDITOR_OPTION_SELECTION_4 = "ADF_EDITOR_OPTION_SELECTION_4"; 
  public final static String ADF_EDITOR_OPTION_SELECTION_3 = "ADF_EDITOR_OPTION_SELECTION_3"; 
  public final static String TRANS_TABLE_REBIND_ACTION = "TRANS_TABLE_REBIND_ACTION"; 
  public final static String ADF_EDITOR_OPTION_SELECTION_2 = "ADF_EDITOR_OPTION_SELECTION_2"; 
  public final static String ADF_EDITOR_OPTION_SELECTION_1 = "ADF_EDITOR_OPTION_SELECTION_1"; 
  public final static String ADF_EDITOR_OPTION_NAV_CONTROLS_1 = "ADF_EDITOR_OPTION_NAV_CONTROLS_1"; 
  public final static String ACTION_REBIND_TABLE = "ACTION_REBIND_TABLE"; 
  public final static String ADF_SHOW_JSF_COMPS_INSTR = "ADF_SHOW_JSF_COMPS_INSTR"; 
}
