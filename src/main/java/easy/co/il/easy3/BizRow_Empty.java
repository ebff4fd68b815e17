/*
 * Supplies a blank list row: a LinearLayout with a fixed height and background color. The view is
 * built on the first getView call and the same instance is returned on every later call.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

public class BizRow_Empty extends BizListRow {

    View rowView = null;
    int height = 0;

    /**
     * Defaults to 0, which as an Android color int is fully transparent.
     */
    int color = 0;

    public BizRow_Empty(int Height) {
        super("");
        height = Height;
        // Negative heights are clamped, so BizRow_Empty(-5) gives a zero-height row.
        if (height < 0)
            height = 0;
    }

    public BizRow_Empty(int Height, int color) {
        this(Height);
        this.color = color;
    }

    /**
     * The inflater and position are unused, and parentActivity only matters on the first call;
     * being synchronized, the lazy build happens once even with concurrent callers.
     */
    @Override
    public synchronized View getView(LayoutInflater inflater, ViewGroup parent,
            Activity parentActivity, int position) {
        // Safety test
        if (rowView == null)
            initView(parentActivity);

        return rowView;
    }

    private void initView(Context ctx) {
        rowView = new LinearLayout(ctx);
        // Width fills the list and height is the clamped constructor value; AbsListView params are
        // used because the view is placed directly in a list.
        AbsListView.LayoutParams lp
        = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height);
        rowView.setBackgroundColor(color);
        rowView.setLayoutParams(lp);
    }
}
