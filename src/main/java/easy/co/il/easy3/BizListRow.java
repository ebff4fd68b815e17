/*
 * Base type for each row in a business list: a row carries a type string and builds its own View
 * when asked.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

abstract class BizListRow {

    public static String NO_PHONE_STR = "אין טלפון";


    public static String ROW_GOOGLE_ADSENSE = "google_ad_adsense";
    public static String ROW_GOOGLE_ADMOB = "google_ad_admob";

    public static String ROW_TOP_BUTTONS = "top_buttons";
    public static String ROW_PREV_PAGE = "pageButtonsPrev";
    public static String ROW_NEXT_PAGE = "pageButtonsNext";
    public static String ROW_NEXT_PREV_PAGE = "pageButtonsNextPrev";

    public static String ROW_TYPE_SLIDER_BAR = "slider";
    public static String ROW_TYPE_CATS_SECTION = "cats_section";
    /**
     * Tag values a row can carry in rowType to mark category and title rows.
     */
    public static String ROW_TYPE_CAT = "cat", ROW_TYPE_TITLE = "title";

    public static String ROW_TYPE_CAT_INT_BIZLIST = "cat_int_bizlist";
    public static String ROW_TYPE_CAT_FEATURE = "cat_feature";
    public static String ROW_BREADCRUMBS = "breadcrumbs";
    public static String ROW_BIZ = "bizRow";
    public static String ROW_BIZ_SHORTCUTS = "bizRow_shortcuts";

    public static String ROW_EASY_AD = "easy_ad";

    public static String ROW_MAIN_TITLE = "main_title";

    /**
     * Set once by the constructor; some subclasses pass an empty string.
     */
    public String rowType = null;

    /*************************
     * Constructor
     ****************************/
    public BizListRow(String _rowType) {
        rowType = _rowType;
    }

    /**
     * Returns the view for this row at the given list position; the subclasses here inflate a new
     * view on each call.
     */
    abstract View getView(LayoutInflater inflater, ViewGroup parent, Activity activity,
                          int position);


}
