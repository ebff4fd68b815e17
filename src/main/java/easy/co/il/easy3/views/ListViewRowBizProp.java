/*
 * Builds one list row that shows a business detail's title and optional icon from a
 * BizExtraDetail, and forwards clicks on it. getView inflates the biz_row_link layout, InitView
 * stores its icon and label in a ViewHolder tag, and setUpView fills them in; getViewRecycle runs
 * only the fill step on a view that was already tagged. The colors are read through the activity
 * given to the constructor, not the activity passed to getView.
 */
package easy.co.il.easy3.views;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import easy.co.il.easy3.R;
import easy.co.il.easy3.activities.BelroDorActivity;
import easy.co.il.easy3.data.BizExtraDetail;
import easy.co.il.easy3.interfaces.OnFragmentBizClick;
import easy.co.il.easy3.utils.AppTools;
import easy.co.il.easy3.utils.ImageUtilKt;

public class ListViewRowBizProp extends BizListRow {

    /**
     * Source of every value shown in the row and of the link data passed on a click.
     */
    public BizExtraDetail extraDetails;
    private Activity act;


    class ViewHolder {
        ImageView  	icon;
        TextView 	text;
    }



    public ListViewRowBizProp(BizExtraDetail _extraDetails, Activity _act) {
        super("");
        extraDetails = _extraDetails;
        act = _act;
    }




    @Override
    public synchronized View getView(LayoutInflater inflater, ViewGroup container, Activity act, int myPos)  {
        return InflateInitView(inflater, container, act, myPos);
    }

    /**
     * The view must be one built by getView, because setUpView casts its tag to ViewHolder; any
     * other view fails there.
     */
    public synchronized View getViewRecycle(View view, ViewGroup container, Activity act, int myPos) {
        setUpView(view);
        return view;
    }






    private View InflateInitView(LayoutInflater inflater, ViewGroup container, final Activity act, int myPos) {
        View view = inflater.inflate(R.layout.biz_row_link, container, false);
        InitView(view);
        setUpView(view);
        return view;
    }





    /**
     * Looks up the two child views once and keeps them in the tag, so binding a recycled row needs
     * no further lookups.
     */
    private void InitView(View view) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.icon =
                view.findViewById(R.id.icon);

        viewHolder.text =
                view.findViewById(R.id.label);

        view.setTag(viewHolder);
    }


    private void setUpView(View view) {
        ViewHolder viewHolder =
                (ViewHolder) view.getTag();

        ImageView icon = viewHolder.icon;
        TextView text = viewHolder.text;

        // prefix with a right-to-left mark
        String title = "\u200f" + extraDetails.title;
        String titlecolor = extraDetails.titleColor;

        // The default color is set first so that a recycled row whose new title has no color does
        // not keep the previous row's color.
        text.setTextColor( act.getResources().getColor( R.color.mono ));
        text.setText( title);
        if (!TextUtils.isEmpty(titlecolor)) {
            text.setTextColor(AppTools.ParseColorToInt(titlecolor));
        }

        String iconURL = extraDetails.iconURL;
        // OVERRIDE ICON COLOR AND BG COLOR
        icon.setColorFilter(AppTools.ParseColorToInt(extraDetails.iconColor));
        ((GradientDrawable)icon.getBackground().mutate()).setColor(AppTools.ParseColorToInt(extraDetails.iconBgColor));

        // Clearing the image first stops a recycled row from showing the old icon while the new
        // one loads, or when there is none.
        icon.setImageDrawable(null);
        if (!TextUtils.isEmpty(iconURL)) {
            ImageUtilKt.displayImage(icon, iconURL);
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }


    }

    /**
     * The callback receives the detail's link type, link and yetzia only when the constructor's
     * activity is a BelroDorActivity; otherwise the click does nothing.
     */
    public void onClick(OnFragmentBizClick biz) {

        if ( this.act instanceof BelroDorActivity) {
            biz.onClick( extraDetails.linkType, extraDetails.link, extraDetails.yetzia);
        }

    }
}
