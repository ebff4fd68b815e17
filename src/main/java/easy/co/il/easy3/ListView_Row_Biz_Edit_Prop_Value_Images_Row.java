/*
 * A list row that shows one image thumbnail, using the biz_row_link layout with its label cleared
 * and its icon made visible. The image comes from the "imageurl" entry of prop, loaded through
 * ImageUtils, and/or from a Bitmap given at construction. When both are present, the bitmap is set
 * right after the URL load is requested. prop may be null.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

public class ListView_Row_Biz_Edit_Prop_Value_Images_Row extends BizListRow {

	public HashMap<String, String> prop;
	public static final String HASH_KEY_IMAGE_URL = "imageurl";
	public Bitmap photo;

	public ListView_Row_Biz_Edit_Prop_Value_Images_Row(HashMap<String, String> prop, Bitmap photo) {
		super("");
		this.prop = prop;
		this.photo = photo;
	}

	@Override
	public synchronized View getView(LayoutInflater inflater, ViewGroup parent,	Activity activity, int position) {
		return InitView(inflater, parent, activity, position);
	}

	private View InitView(LayoutInflater inflater, ViewGroup parent, Activity activity, int position) {

		// Stays null when prop is null or has no "imageurl" entry, and then no remote load starts.
		String url = null;
	
		if (prop != null)
		{
			url = prop.get(HASH_KEY_IMAGE_URL);
		}
		
		View SimplefiedView = (View) inflater.inflate(R.layout.biz_row_link, null, true);
	
		TextView v = (TextView)SimplefiedView.findViewById(R.id.label);
		v.setText("");
		
		ImageView icon = (ImageView)SimplefiedView.findViewById(R.id.icon);
		icon.setVisibility(View.VISIBLE);
		if (url != null)
		{
			ImageUtils.getInstance(activity.getApplicationContext())
			.displayImage(url, icon);
		}
		if (photo != null)
		{
			// Applied after the URL request, so a bitmap passed to the constructor is set on the
			// icon last.
			icon.setImageBitmap(photo);
		}
		
		// Thumbnail fixed at 120×120 raw pixels with pixel margins.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(120, 120);
		lp.setMargins(10, 8, 15, 8);
		icon.setLayoutParams(lp);
		
		return SimplefiedView;

	}


}
