package easy.co.il.easy3.views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * An abstract class that is the base class for all the rows in the bizlist list.
 * each row type should implement it's view.
 */
public abstract class BizListRow {

    public static String ROW_TYPE_CAT = "cat";
    public static String ROW_TYPE_CAT_FEATURE = "cat_feature";

    public String rowType = null;

    /**
     * Builds or returns this row's view. Subclasses differ on whether the view is built fresh on
     * each call or built once and reused.
     */
    public abstract View getView(LayoutInflater inflate, ViewGroup parent, Activity act, final int myPos);

    public BizListRow(String oRowType) {
        rowType = oRowType;
    }
}
