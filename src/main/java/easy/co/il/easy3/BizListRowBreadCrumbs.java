/*
 * Renders a breadcrumb trail as a list row, with one label per CatRow whose click goes to that
 * crumb's URL, and reports whether there is anything to show.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.ListIterator;

public class BizListRowBreadCrumbs extends BizListRow {

    public LinkedList<CatRow> bCrumbs;
    String curPageTitle;

    /**
     * The row type is empty; the trail and the title are stored as given.
     */
    public BizListRowBreadCrumbs(LinkedList<CatRow> _bCrumbs, String _curPageTitle) {
        super("");
        bCrumbs = _bCrumbs;
        curPageTitle = _curPageTitle;
    }


    @Override
    synchronized public View getView(LayoutInflater inflater, ViewGroup arg2, Activity activity, int position) {
        View convertView = null;
        convertView = InitView(inflater, activity);
        return convertView;
    }

    private View InitView(LayoutInflater inflater, Activity activity) {
        return InitBreadCrumbsView(bCrumbs, inflater, activity);
    }

    private View InitBreadCrumbsView(LinkedList<CatRow> _bCrumbs, LayoutInflater inflater, Activity activity) {
        View breadCrumVi;
        // Devices below API 14 get a plain layout, and newer ones a scrolling one.
        if (Build.VERSION.SDK_INT < 14)
            breadCrumVi = inflater.inflate(R.layout.list_bc_simple, null, true);
        else
            breadCrumVi = inflater.inflate(R.layout.list_bc_scroll, null, true);

        LinearLayout breadCrumbsLayout = (LinearLayout) (breadCrumVi
                .findViewById(R.id.list_breadcrumbs_layout));

        // Each crumb is inserted at index 0, which reverses the order: crumbs A, B, C end up as C,
        // B, A in the layout.
        ListIterator<CatRow> iter = _bCrumbs.listIterator();
        while (iter.hasNext()) {
            CatRow row = iter.next();

            // the last crumb is the current page itself
            if (!iter.hasNext() && curPageTitle != null && curPageTitle.equalsIgnoreCase(row.getLabel()))
                break;
            View subcatVi = inflater.inflate(R.layout.breadcrumb, null, true);

            TextView label = (TextView) (subcatVi
                    .findViewById(R.id.breadcrumb_text));
            label.setText(row.getLabel());

            breadCrumbsLayout.addView(subcatVi, 0);
            subcatVi.setOnClickListener(new BreadCrumbsClickListener(
                    row.getUrl(), activity));
        }

        return breadCrumVi;
    }

    /**
     * Matches what getView draws. Returns true for a null or empty trail, or for a single crumb
     * equal to the current title ignoring case, which getView skips.
     */
    public boolean isEmpty() {
        if (bCrumbs == null)
            return true;

        if (bCrumbs.size() == 0)
            return true;


        if (bCrumbs.size() == 1 && bCrumbs.getLast().getLabel().equalsIgnoreCase(curPageTitle))
            return true;
        return false;
    }
}
