/*
 * Renders one category option as a list row with a label and an action icon, and handles taps on
 * it. getView inflates a fresh row, stores a ViewHolder as the view's tag and then fills it.
 * getViewRecycle only refills, so it must receive a view first built by getView, since it reads
 * that tag. onClick either reloads the hosting list screen or opens a new list for the category
 * URL.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

public class BizListRowCat extends BizListRow
{
    private final static String LOG_TAG = BizListRowCat.class.getSimpleName();


    /**
     * Supplies the label, selection state, URL and reload flag; it must be non-null before
     * getView, getViewRecycle or onClick run.
     */
    public CatRow cat = null;

    public BizListRowCat(String _rowType, CatRow _cat)
    {
        super(_rowType);
        cat = _cat;
    }

    @Override
    public synchronized View getView(LayoutInflater inflater, ViewGroup parent, Activity act, int position )
    {
        return  inflateInitView( inflater, parent, act, position);
    }

    public synchronized View getViewRecycle(View itemView, ViewGroup parent, Activity act, int position)
    {
        setUpView(itemView, act);
        return itemView;
    }

    private View  inflateInitView(LayoutInflater inflater, ViewGroup parent, Activity act, int position )
    {
        View vi = inflater.inflate(R.layout.bizlist_options_row, parent, false);
        InitView(vi, parent, act, position);
        setUpView(vi, act);
        return vi;
    }

    private void InitView(View rowView, ViewGroup parent, Activity act, int position)
    {
        ViewHolder holder = new ViewHolder();

        holder.label = (TextView) rowView.findViewById(R.id.label);
        holder.action =  (ImageView) rowView.findViewById(R.id.action);
        // Saves the icon's visibility from the layout, so setUpView can restore it when a recycled
        // row is no longer selected.
        holder.actionDefaultVisibility = holder.action.getVisibility();
        rowView.setTag(holder);
    }

    private void setUpView(View rowView, Activity act)
    {
        ViewHolder holder = (ViewHolder) rowView.getTag();

        TextView  t   = holder.label;
        ImageView img = holder.action;
        t.setText(cat.getLabel());
        boolean isLive = cat.isSelected();
        Log.v(LOG_TAG, "In setUpView");
        // A selected category always shows the icon. Otherwise the icon returns to the layout
        // default recorded in InitView, which clears a VISIBLE state left by an earlier selected
        // row.
        if (isLive)
            img.setVisibility(View.VISIBLE);
        else
            img.setVisibility(holder.actionDefaultVisibility);

        // Feature rows show the icon whatever their selection state, which overrides the branch
        // above.
        if ( rowType.equalsIgnoreCase(ROW_TYPE_CAT_FEATURE) ) img.setVisibility(View.VISIBLE);

        Resources res = act.getResources();
        rowView.setBackgroundColor(res.getColor(R.color.option_bubbles_pressed));

    }

    public void onClick(FragmentActivity act)
    {
        String url = cat.getUrl();
        // The list reloads in place only when the host is a BizList_Activity and the category asks
        // for a reload. Any other host, or a false doReload, opens a new list through AppTools.
        if ( act instanceof BizList_Activity && cat.doReload() )
        {
            BizList_Activity bizListActivity = (BizList_Activity) act;
            bizListActivity.reload(url);
        }
        else
            AppTools.openBizlist(act, url);
    }

    class ViewHolder
    {
        public ImageView action;
        public TextView label;
        public int actionDefaultVisibility;
    }
}
