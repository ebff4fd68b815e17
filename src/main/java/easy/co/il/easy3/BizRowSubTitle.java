/*
 * A list row showing one BizExtraDetail as an icon, title and subtitle from biz_row_subtitle.
 * setUpView colors both texts grey_dark, or titleColor when that is non-empty. It tints the icon
 * and its round background from iconColor and iconBgColor, and shows the icon only when iconURL is
 * non-empty. onClick hands linkType, link and yetzia to the given callback, and getHeight returns
 * the row height dimension in pixels.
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

public class BizRowSubTitle extends BizListRow {
		public BizExtraDetail extraDetails;
	private Activity act;

	public BizRowSubTitle(BizExtraDetail _extraDetails,Activity act) {		
		super("");
		extraDetails=_extraDetails;
		this.act=act;
	}
	
	
	@Override
	public synchronized View getView(LayoutInflater inflater, ViewGroup parent,
			Activity act, int position) {
		return InflateInitView(inflater, parent, act, position);
	}



	public synchronized View getViewRecycle(View row, ViewGroup parent, Activity act,
			int position) {
		setUpView(row);
		return row;
	}



	private View InflateInitView(LayoutInflater inflater, ViewGroup parent,
			Activity act, int position) {
		View row=inflater.inflate(R.layout.biz_row_subtitle, parent, false);
		InitView(row,parent,act,position);
		setUpView(row);
		return row;
	}
	
	private void InitView(View row, ViewGroup parent, Activity act, int position)
	{
		ViewHolder holder=new ViewHolder();
		holder.icon=(ImageView)row.findViewById(R.id.icon);
		holder.title=(TextView)row.findViewById(R.id.title);
		holder.subtitle=(TextView)row.findViewById(R.id.subtitle);
		row.setTag(holder);
	}
	
	private void setUpView(View row) {
		ViewHolder holder=(ViewHolder)row.getTag();
		ImageView icon=holder.icon;
		TextView title=holder.title;
		TextView subtitle=holder.subtitle;
		
		// Both texts start with U+200F, the right-to-left mark. A null title or subtitle would
		// show as the text null after it.
		String titleText="\u200F"+extraDetails.title;
		String titleColor=extraDetails.titleColor;
		String subtitleText="\u200F"+extraDetails.subtitle;
		
		// Grey is set on every bind so a recycled row drops a custom color when the new detail has
		// none.
		title.setTextColor(act.getResources().getColor(R.color.grey_dark));
		subtitle.setTextColor(act.getResources().getColor(R.color.grey_dark));
		
		title.setText(titleText);
		subtitle.setText(subtitleText);

		if(titleColor!=null && !titleColor.equalsIgnoreCase(""))
		{
			title.setTextColor(AppTools.ParseColorToInt(titleColor));
			subtitle.setTextColor(AppTools.ParseColorToInt(titleColor));
		}
		
		String icon_url = extraDetails.iconURL;
		icon.setColorFilter(AppTools.ParseColorToInt(extraDetails.iconColor));
		((GradientDrawable)icon.getBackground().mutate()).setColor(AppTools.ParseColorToInt(extraDetails.iconBgColor));
		// Cleared before loading so a recycled row does not show the previous icon.
		icon.setImageDrawable(null);

		if ((icon_url != null) && (!icon_url.equalsIgnoreCase(""))) {

			ImageUtils.getInstance(act.getApplicationContext())
					.displayImage(icon_url, icon);
			icon.setVisibility(View.VISIBLE);
		} else {
			icon.setVisibility(View.GONE);
		}
	}

	public void onClick(On_Fragment_Biz_Click onclick) {
		onclick.onClick(extraDetails.linkType, extraDetails.link,extraDetails.yetzia);
	}

	public static int getHeight(Resources r) {
		return r.getDimensionPixelSize(R.dimen.bizrow_subtitle_height);
	}

	class ViewHolder
	{
		ImageView icon;
		TextView title;
		TextView subtitle;		
	}
}
