/*
 * Holds the Japanese text for the same keys as ADFCommonBundle. ResourceBundle.getBundle picks it
 * by its _ja suffix when the requested locale is Japanese, and the English bundle serves as its
 * parent for any key missing here. The values are written as Unicode escapes so the source stays
 * ASCII, with the readable text in the trailing comments. The key constants repeat the English
 * ones and play no part in lookup.
 */
package oracle.adfdtinternal.view.common.binding.resource;

import java.util.ListResourceBundle;

/**
 * It extends ListResourceBundle directly, so the link to the English bundle comes from the naming
 * convention, not from inheritance.
 */
public class ADFCommonBundle_ja extends ListResourceBundle
{
  /**
   * Returns the static array itself, as the English bundle does.
   */
  public Object[][] getContents()
  {
    return contents;
  }
  
  /**
   * Each {0} marker must stay in the translated text because FastMessageFormat substitutes it, but
   * its place may differ. CREATE_OP_SINGLE_TITLE puts {0} first, where the English puts it last.
   */
  static final Object[][] contents = 
    {
      { "BINDINGS_MASTER_DETAIL_STRUCTURE", "\u30DE\u30B9\u30BF\u30FC/\u30C7\u30A3\u30C6\u30FC\u30EB" }, // マスター/ディテール 
      { "BINDINGS_TREE", "\u30C4\u30EA\u30FC" }, // ツリー 
      { "BINDINGS_COLUMN", "\u5217" }, // 列 
      { "BINDINGS_METHOD", "\u30E1\u30BD\u30C3\u30C9" }, // メソッド 
      { "BINDINGS_ITERATOR_NAVIGATION_FORM", "\u30D5\u30A9\u30FC\u30E0" }, // フォーム 
      { "BINDINGS_NAVIGATION_CONTROL", "\u30CA\u30D3\u30B2\u30FC\u30B7\u30E7\u30F3" }, // ナビゲーション 
      { "BINDINGS_NAVIGATION_LIST", "\u30CA\u30D3\u30B2\u30FC\u30B7\u30E7\u30F3" }, // ナビゲーション 
      { "BINDINGS_METHOD_WITH_OUTCOME", "\u30E1\u30BD\u30C3\u30C9" }, // メソッド 
      { "BINDINGS_ITERATOR_TABLE", "\u8868" }, // 表 
      { "CREATE_OP_GROUP_TITLE", "\u4F5C\u6210" }, // 作成 
      { "BINDINGS_OPERATION", "\u64CD\u4F5C" }, // 操作 
      { "BINDINGS_PRIMITIVE_TEXT", "\u30C6\u30AD\u30B9\u30C8" }, // テキスト 
      { "BINDINGS_ITERATOR_FORM", "\u30D5\u30A9\u30FC\u30E0" }, // フォーム 
      { "CREATE_OP_SINGLE_TITLE", "{0}\u306E\u4F5C\u6210" }, // {0}の作成 
      { "BINDINGS_SELECT_MANY", "\u8907\u6570\u9078\u629E" }, // 複数選択 
      { "REBIND_OP_SINGLE_TITLE", "\u65E2\u5B58\u306E{0}\u306E\u30D0\u30A4\u30F3\u30C9" }, // 既存の{0}のバインド 
      { "BINDINGS_MASTER_DETAIL", "\u30DE\u30B9\u30BF\u30FC/\u30C7\u30A3\u30C6\u30FC\u30EB" }, // マスター/ディテール 
      { "CREATE_OP_ERROR_ON_CREATE_WIDGET", "\u30A6\u30A3\u30B8\u30A7\u30C3\u30C8\u3092\u4F5C\u6210\u3067\u304D\u307E\u305B\u3093\u3067\u3057\u305F" }, // ウィジェットを作成できませんでした 
      { "GLOBAL_PAGE_DEF_ACTION", "\u30DA\u30FC\u30B8\u5B9A\u7FA9\u306B\u79FB\u52D5(&T)" }, // ページ定義に移動(&T) 
      { "BINDINGS_PRIMITIVE_DATE", "\u65E5\u4ED8" }, // 日付 
      { "REBIND_OP_GROUP_TITLE", "\u65E2\u5B58\u306E\u30D0\u30A4\u30F3\u30C9" }, // 既存のバインド 
      { "BINDINGS_SELECT_ONE", "\u5358\u4E00\u9078\u629E" }, // 単一選択 
      { "BINDINGS_SELECT_BOOLEAN", "\u5358\u4E00\u9078\u629E" }, // 単一選択 
     };

  
  /**
   * The constants match the English file one for one. A key added there needs a row and a constant
   * here, or the English text shows through.
   */
  public static final String BINDINGS_MASTER_DETAIL_STRUCTURE = "BINDINGS_MASTER_DETAIL_STRUCTURE";
  public static final String BINDINGS_TREE = "BINDINGS_TREE";
  public static final String BINDINGS_COLUMN = "BINDINGS_COLUMN";
  public static final String BINDINGS_METHOD = "BINDINGS_METHOD";
  public static final String BINDINGS_ITERATOR_NAVIGATION_FORM = "BINDINGS_ITERATOR_NAVIGATION_FORM";
  public static final String BINDINGS_NAVIGATION_CONTROL = "BINDINGS_NAVIGATION_CONTROL";
  public static final String BINDINGS_NAVIGATION_LIST = "BINDINGS_NAVIGATION_LIST";
  public static final String BINDINGS_METHOD_WITH_OUTCOME = "BINDINGS_METHOD_WITH_OUTCOME";
  public static final String BINDINGS_ITERATOR_TABLE = "BINDINGS_ITERATOR_TABLE";
  public static final String CREATE_OP_GROUP_TITLE = "CREATE_OP_GROUP_TITLE";
  public static final String BINDINGS_OPERATION = "BINDINGS_OPERATION";
  public static final String BINDINGS_PRIMITIVE_TEXT = "BINDINGS_PRIMITIVE_TEXT";
  public static final String BINDINGS_ITERATOR_FORM = "BINDINGS_ITERATOR_FORM";
  public static final String CREATE_OP_SINGLE_TITLE = "CREATE_OP_SINGLE_TITLE";
  public static final String BINDINGS_SELECT_MANY = "BINDINGS_SELECT_MANY";
  /**
   * Its value keeps the {0} marker that receives the element's medium display name.
   */
  public static final String REBIND_OP_SINGLE_TITLE = "REBIND_OP_SINGLE_TITLE";
  public static final String BINDINGS_MASTER_DETAIL = "BINDINGS_MASTER_DETAIL";
  public static final String CREATE_OP_ERROR_ON_CREATE_WIDGET = "CREATE_OP_ERROR_ON_CREATE_WIDGET";
  /**
   * The value keeps the &T marker of the English text, moved into parentheses at the end.
   */
  public static final String GLOBAL_PAGE_DEF_ACTION = "GLOBAL_PAGE_DEF_ACTION";
  public static final String BINDINGS_PRIMITIVE_DATE = "BINDINGS_PRIMITIVE_DATE";
  public static final String REBIND_OP_GROUP_TITLE = "REBIND_OP_GROUP_TITLE";
  public static final String BINDINGS_SELECT_ONE = "BINDINGS_SELECT_ONE";
  /**
   * This last key shares its text with BINDINGS_SELECT_ONE, as in English.
   */
  public static final String BINDINGS_SELECT_BOOLEAN = "BINDINGS_SELECT_BOOLEAN";

}
