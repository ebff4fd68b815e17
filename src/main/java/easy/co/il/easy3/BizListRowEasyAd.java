/*
 * A list row that shows a Banner. Each getView call inflates the easy_banner layout anew and fills
 * its logo, title and two text lines from the banner's getters.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class BizListRowEasyAd extends BizListRow{
	public Banner banner;
	
	public BizListRowEasyAd(String title, Banner banner) {
		super(title);
		
		this.banner = banner;
	}

	@Override
	public synchronized View getView(LayoutInflater inflater, ViewGroup parent, Activity activity, int pos) {
		return InitView(inflater, parent,activity,pos);
	}
	
	private View InitView(LayoutInflater inflater, ViewGroup parent, Activity activity, int pos) {
		// A new view is inflated on every call with no parent.
		View view = inflater.inflate(R.layout.easy_banner, null,true);
		
		ImageView logoImg = (ImageView) view.findViewById(R.id.banner_logo);
		
		// The logo is loaded only for a non-null, non-empty URL. The URL is set as the view's tag,
		// and ImageUtils draws it with corners sized by rounded_big_image_corner.
		if(banner.getBannerLogo()!=null && !"".equals(banner.getBannerLogo())){
			logoImg.setTag(banner.getBannerLogo());
			int imageCornerRadius = (int) activity.getResources().getDimension(R.dimen.rounded_big_image_corner);
        	ImageUtils.getInstance(activity.getApplicationContext()).displayImage(banner.getBannerLogo(), logoImg,imageCornerRadius);
		}
		
		TextView title = (TextView)view.findViewById(R.id.banner_title);
		title.setText(banner.getTitle());
		
		TextView text1 = (TextView)view.findViewById(R.id.banner_text1);
		text1.setText(banner.getText1());
		
		TextView text2 = (TextView)view.findViewById(R.id.banner_text2);
		text2.setText(banner.getText2());
		
        return view;
	}
}
