/*
 * Shows one BizExtraDetail as a row with an icon, a title and a subtitle, and passes its click on
 * to a handler. A row is either inflated and tagged with a ViewHolder through getView, or rebound
 * in place through getViewRecycle. Both paths end in setUpView, which rebinds every field so that
 * a reused view shows nothing left over from its previous detail.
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
import easy.co.il.easy3.data.BizExtraDetail;
import easy.co.il.easy3.interfaces.OnFragmentBizClick;
import easy.co.il.easy3.utils.AppTools;
import easy.co.il.easy3.utils.ImageUtilKt;

/**
 * A class for a row of subtitled text row in the belrodor.
 * creates the view itself and handles view recycling.
 * its click is passed on to the given click handler.
 */
public class BizRowSubTitle extends BizListRow {

    public BizExtraDetail extraDetails;
    /**
     * This is the activity given to the constructor; setUpView reads its colors from this one, not
     * from the act passed to getView.
     */
    private Activity act = null;

    public BizRowSubTitle(BizExtraDetail oCat, Activity activity) {
        super("");
        extraDetails = oCat;
        act = activity;
    }

    @Override
    public synchronized View getView(LayoutInflater inflate, ViewGroup parent, Activity act, final int myPos) {
        return InflateInitView(inflate, parent, act, myPos);
    }

    /**
     * convertView must be a view built by InflateInitView, because setUpView casts its tag to
     * ViewHolder.
     */
    public synchronized View getViewRecycle(View convertView, ViewGroup parent, Activity act, final int myPos) {
        setUpView(convertView);
        return convertView;
    }

    private View InflateInitView(LayoutInflater inflate, ViewGroup parent, final Activity act, int myPos) {
        View rowView = inflate.inflate(R.layout.biz_row_subtitle, parent, false);
        InitView(rowView, parent, act, myPos);
        setUpView(rowView);
        return rowView;
    }

    private void InitView(View rowView, ViewGroup parent, final Activity act, int myPos) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.icon = rowView.findViewById(R.id.icon);
        viewHolder.title = rowView.findViewById(com.facebook.R.id.title);
        viewHolder.subtitle = rowView.findViewById(R.id.subtitle);
        rowView.setTag(viewHolder);
    }

    private void setUpView(View rowView) {
        ViewHolder holder = (ViewHolder) rowView.getTag();
        ImageView icon = holder.icon;
        TextView title = holder.title;
        TextView subtitle = holder.subtitle;

        // Both text colors are reset to the default first, so a recycled view doesn't keep a
        // previous row's custom color. A non-empty titleColor then overrides both.
        title.setTextColor(act.getResources().getColor(R.color.mono));
        subtitle.setTextColor(act.getResources().getColor(R.color.mono));

        // A Unicode right-to-left mark is put before both the title and the subtitle text.
        String titleTxt = "\u200F" + extraDetails.title;
        String titleColor = extraDetails.titleColor;

        String subtitleTxt = "\u200F" + extraDetails.subtitle;
        title.setText(titleTxt);
        subtitle.setText(subtitleTxt);

        if (!TextUtils.isEmpty(titleColor)) {
            title.setTextColor(AppTools.ParseColorToInt(titleColor));
            subtitle.setTextColor(AppTools.ParseColorToInt(titleColor));
        }

        String iconURL = extraDetails.iconURL;
        // mutate gives this icon its own background drawable state before it is recolored, so
        // other views that share the drawable keep their color.
        icon.setColorFilter(AppTools.ParseColorToInt(extraDetails.iconColor));
        ((GradientDrawable) icon.getBackground().mutate()).setColor(AppTools.ParseColorToInt(extraDetails.iconBgColor));
        // The icon is cleared before loading so a recycled view doesn't show the previous icon
        // while the new one arrives. With no URL the icon is hidden.
        icon.setImageDrawable(null);
        if (!TextUtils.isEmpty(iconURL)) {
            ImageUtilKt.displayImage(icon, iconURL);
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the detail's link type, link and yetzia to the handler unchanged.
     */
    public void onClick(OnFragmentBizClick clickHandler) {
        clickHandler.onClick(extraDetails.linkType, extraDetails.link, extraDetails.yetzia);
    }

    class ViewHolder {
        ImageView icon;
        TextView title;
        TextView subtitle;
    }
}
