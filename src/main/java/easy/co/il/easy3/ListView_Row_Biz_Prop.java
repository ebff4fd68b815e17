/*
 * Displays one BizExtraDetail as a link row: a title in an optional custom color, and an icon
 * tinted and set on a colored circular background, with its image loaded through ImageUtils.
 * InitView stores a ViewHolder in the row's tag, so setUpView can refill either a new row or a
 * recycled one. Clicks forward the detail's linkType, link and yetzia to a callback.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ListView_Row_Biz_Prop extends BizListRow {

    public BizExtraDetail extraDetails;
    private Activity act;

    public ListView_Row_Biz_Prop(BizExtraDetail bizExtraDetails, Activity activity) {
        super("");
        this.extraDetails = bizExtraDetails;
        this.act = activity;
    }

    @Override
    public synchronized View getView(LayoutInflater inflater, ViewGroup parent, Activity act, int position) {
        return (InflateInitView(inflater, parent, act, position));
    }

    /**
     * Precondition: recycleView must have been built by InflateInitView, so its tag holds a
     * ViewHolder; otherwise the cast in setUpView fails.
     */
    public synchronized View getViewRecycle(View recycleView, ViewGroup parent, Activity act, int position) {
        setUpView(recycleView);
        return (recycleView);
    }

    private View InflateInitView(LayoutInflater inflater, ViewGroup parent, Activity act, int position) {

        View rowView;
        rowView = (View) inflater.inflate(R.layout.biz_row_link, parent, false);
        InitView(rowView, parent, act, position);
        setUpView(rowView);
        return rowView;
    }

    private void InitView(View rowView, ViewGroup parent, Activity act, int position) {

        ViewHolder viewHolder = new ViewHolder();
        viewHolder.icon = (ImageView) rowView.findViewById(R.id.icon);
        viewHolder.text = (TextView) rowView.findViewById(R.id.label);

        rowView.setTag(viewHolder);

        return;
    }

    private void setUpView(View rowView) {
        ViewHolder holder = (ViewHolder) rowView.getTag();
        ImageView icon = holder.icon;
        TextView text = holder.text;
        String s = "\u200F" + extraDetails.title; // right-to-left mark
        String color = extraDetails.titleColor;
        // The color is reset to grey_dark first, so a recycled row does not keep the previous
        // row's custom color when this detail has none.
        text.setTextColor(act.getResources().getColor(R.color.grey_dark)); // default color
        text.setText(s);
        if (color != null && !color.equalsIgnoreCase("")) // handle color
            text.setTextColor(AppTools.ParseColorToInt(color));

        String image = extraDetails.iconURL;
        icon.setColorFilter(AppTools.ParseColorToInt(extraDetails.iconColor));
        ((GradientDrawable) icon.getBackground().mutate()).setColor(AppTools.ParseColorToInt(extraDetails.iconBgColor));
        icon.setImageDrawable(null); // Had to clean - or wrong images might appear
        if (image != null && !image.equalsIgnoreCase("")) {
            ImageUtils.getInstance(act.getApplicationContext()).displayImage(image, icon);
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
    }


    /**
     * A row built with any other kind of Activity ignores clicks and never calls the callback.
     */
    public void onClick(On_Fragment_Biz_Click callback) {

        // Clicks act only when the row was built with a BelroDorActivity.
        if (act instanceof BelroDorActivity) { // Linking from Biz Page
            BelroDorActivity act = (BelroDorActivity) this.act; // for linking from  Biz Page
            callback.onClick(extraDetails.linkType, extraDetails.link, extraDetails.yetzia);
        }
    }

    /**
     * Fixed row height in pixels, readable without building a view, for example to size a list in
     * advance.
     */
    public static int getHeight(Resources resources) {

        return (resources.getDimensionPixelSize(R.dimen.bizrow_link_height));
    }

    class ViewHolder {
        TextView text;
        ImageView icon;
    }
}
