/*
 * Row that holds a title, a visibility flag, a nesting level and an untyped list of items, with
 * header, footer and expanded state unset.
 */
package app.catalog.ui;

import android.view.View;

import java.util.LinkedList;

public class CatFeatureRowItem extends TypedRow {

    private static final String LOG_TAG = "c";

    public LinkedList items = new LinkedList();

    private String title;
    private Boolean visible;
    private int level;
    private View headerView = null;
    private View footerView = null;
    private boolean expanded = false;

    public CatFeatureRowItem(String title, Boolean visible, int level) {
        // Passes an empty type string, so this row's type matches neither TypedRow constant.
        super("");
        this.title = title;
        this.visible = visible;
        this.level = level;
    }

}
