/*
 * Shows one category as a bubble row in the bizlist list and routes its click. getView inflates a
 * new row on each call and fills it from the CatRow. onClick is invoked separately, for example by
 * the cats container's bubbles, and either reloads the current bizlist or opens a new one.
 */
package easy.co.il.easy3.views;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import easy.co.il.easy3.R;
import easy.co.il.easy3.data.CatRow;
import easy.co.il.easy3.screens.bizlist.ui.BizListActivity;
import easy.co.il.easy3.utils.AppTools;

/**
 * A class for a row of category in the bizlist list.
 * creates the view itself and handles its click.
 */
public class BizListRowCat extends BizListRow {

    private static final String LOG_TAG = "BizListRowCat";

    public CatRow cat = null;

    public BizListRowCat(String type, CatRow oCat) {
        super(type);
        cat = oCat;
    }

    /**
     * Nothing is cached here, so every call returns a new view bound to the current category
     * state.
     */
    @Override
    public synchronized View getView(LayoutInflater inflate, ViewGroup parent, Activity act, final int myPos) {
        return inflateInitView(inflate, parent, act);
    }

    private View inflateInitView(LayoutInflater inflate, ViewGroup parent, final Activity act) {
        View rowView;
        rowView = inflate.inflate(R.layout.bizlist_options_row, parent, false);
        InitView(rowView);
        setUpView(rowView, act);
        return rowView;
    }

    /**
     * The looked-up children are stored as the row's tag, and setUpView reads them back from it,
     * so this must run first.
     */
    private void InitView(View rowView) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.label = (TextView) rowView.findViewById(R.id.label);
        viewHolder.action = (ImageView) rowView.findViewById(R.id.action);
        rowView.setTag(viewHolder);
    }

    private void setUpView(View rowView, Activity act) {
        ViewHolder holder = (ViewHolder) rowView.getTag();
        TextView label = holder.label;
        ImageView action = holder.action;

        String labelTxt = cat.getLabel();

        label.setText(labelTxt);
        boolean isSelected = cat.isSelected();

        Log.v(LOG_TAG, "In setUpView");
        // The action icon is only ever made visible here; otherwise it keeps the visibility set in
        // the layout. It shows for a selected category or for a feature row, whose type is
        // compared ignoring case.
        if (isSelected) {
            action.setVisibility(View.VISIBLE);
        }
        if (rowType.equalsIgnoreCase(BizListRow.ROW_TYPE_CAT_FEATURE)) {
            action.setVisibility(View.VISIBLE);
        }
        rowView.setBackgroundColor(act.getResources().getColor(R.color.option_bubbles_pressed));
    }

    /**
     * The list is reloaded in place only when the host is a BizListActivity and the category asks
     * for a reload. Any other host, or doReload returning false, opens the URL as a new bizlist.
     */
    public void onClick(final FragmentActivity act) {
        String catUrl = cat.getUrl();
        if (act instanceof BizListActivity && cat.doReload()) {
            BizListActivity bac = (BizListActivity) act;
            bac.reload(catUrl);
        } else {
            AppTools.openBizlist(act, catUrl);
        }
    }

    static class ViewHolder {
        ImageView action;
        TextView label;
    }
}
