/*
 * Shows an AdMob banner as a list row or inside a given layout. The constructor resumes the Banner
 * and takes its AdView and AdRequest. The first getView or InitViewInLayout call loads the ad,
 * inflates the admob layout, puts the AdView in it and caches the result in rowView. The ad
 * listener then hides the progress bar once the ad loads, or hides or removes the row if loading
 * fails. rowView, showProgress and containing_layout are shared between the build path and these
 * callbacks.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

@Deprecated
public class Google_Admob_Layout extends BizListRow {

	/**
	 * Log tag for the Trace calls made from the ad listener.
	 */
	private static final String tag = "easy.co.il.Google_Admob_Layout";

	private Banner banner;
	View rowView;
	/**
	 * Taken from the Banner once, in the constructor, so every InitView call loads this same
	 * AdView with the same request.
	 */
	AdView ad = null;
	AdRequest ar;
	
	/**
	 * Set only by InitViewInLayout; it stays null when the row is shown through getView inside a
	 * list.
	 */
	LinearLayout containing_layout = null;
	/**
	 * Cleared by onAdLoaded so that a later getView can still hide the progress bar if the ad
	 * loaded before rowView existed.
	 */
	private boolean showProgress = true;
	private Activity act;

	public Google_Admob_Layout(Banner banner, Activity act2) {
		super("");
		
		this.act = act2;
		this.banner = banner;
		banner.onResume(act2);
		this.ad = banner.getAdmobView(act2);
		this.ar = banner.getAdmobAdRequest();
	}

	@Override
	public synchronized View getView(LayoutInflater inflater, ViewGroup parent, Activity activity, int position) {
		
		// rowView is built once and then reused, so loadAd runs only on the first call.
		if (rowView == null)
		{
			InitView(inflater, parent, position);
		}
		
		if (!showProgress)
			dimissProgressBar();
		
		return rowView;
	}

	private void InitAd() {
		ad.loadAd(ar);
		SetAdListener();		
	}

	public void InitView(LayoutInflater inflater, ViewGroup parent,
			int position) {
		// The ad is loaded before rowView is assigned, so an early onAdLoaded finds rowView null;
		// showProgress covers that case.
		InitAd();
		// attachToRoot is false, so containing_layout only supplies layout params; with a null
		// root (list use) none are applied.
		LinearLayout vi = (LinearLayout) inflater.inflate(R.layout.admob, containing_layout, false);
		vi.setBackgroundColor(banner.getBgcolor());
		LinearLayout ll = (LinearLayout) vi.findViewById(R.id.adsenseLayout);
		try
		{
			// addView throws IllegalStateException if the AdView already has a parent; the error
			// is logged and the row is returned without the ad.
			ll.removeAllViews();
			ll.addView(ad);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		
		rowView = vi;
	}

	public void InitViewInLayout(LinearLayout ll, LayoutInflater inflater, int pos) {
		// Only the first call takes effect; any later call returns at once, even with a different
		// layout.
		if (this.containing_layout != null)
			return;
		
		this.containing_layout = ll;
		
		InitView(inflater, containing_layout, pos);
		ll = (LinearLayout) rowView;

		// Every existing child of the given layout is replaced by this single row.
		containing_layout.removeAllViews();
		containing_layout.addView(ll);
	}
	
	private void SetAdListener() {
		if (ad != null)
		{
			ad.setAdListener(new AdListener() {

				@Override
				public void onAdFailedToLoad(int reason) {
					Trace.i(tag, "onFailedToReceiveAd errorCode=" + reason);

					// When the ad fails, the containing layout is hidden. On a BelroDorActivity the
					// row is also removed.
					if (containing_layout != null)
					{
						containing_layout.setVisibility(View.GONE);
					}
					if (act instanceof BizList_Activity)
					{
						BizList_Activity act = (BizList_Activity)Google_Admob_Layout.this.act;
					}
					if (act instanceof BelroDorActivity)
					{
						((BelroDorActivity)act).removeRow(Google_Admob_Layout.this);
					}
				}

				@Override
				public void onAdLoaded() {
					
					Trace.i(tag, "onReceiveAd");
					// Set before the dismiss call so that a rowView built later also has its bar
					// hidden in getView.
					showProgress = false;
					dimissProgressBar();
					
				}
			});
		}
	}

	private void dimissProgressBar() {
		// No-op until InitView has run; the bar is found by id in the cached row.
		if (rowView == null)
			return;
		
		View prog = rowView.findViewById(R.id.google_ad_progressBar);
		if (prog != null)
		{
			prog.setVisibility(View.GONE);
		}
	}

}
