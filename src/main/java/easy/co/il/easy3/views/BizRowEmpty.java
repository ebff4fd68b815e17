package easy.co.il.easy3.views;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A class for an empty row used in the bizlist list.
 * creates an empty view of the given height with a colored background.
 */
public class BizRowEmpty extends BizListRow {

    View rowView;
    int height = 0;
    int color = 0;

    public BizRowEmpty(int oHeight) {
        super("");
        height = oHeight;
        // A negative height is clamped to 0, giving an invisible zero-height row.
        if (height < 0) {
            height = 0;
        }
    }

    @Override
    public synchronized View getView(LayoutInflater inflate, ViewGroup parent, Activity act, final int myPos) {
        // The view is built once. Later calls return the same view whatever parent is passed.
        if (rowView == null) {
            initView(act);
        }
        return rowView;
    }

    private void initView(Context context) {
        rowView = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        // A color of 0 is a fully transparent ARGB value.
        rowView.setBackgroundColor(color);
        rowView.setLayoutParams(lp);
    }
}
