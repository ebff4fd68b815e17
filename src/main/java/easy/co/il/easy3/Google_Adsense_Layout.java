/*
 * Shows a search ad (SearchAdView) as a list row or inside a given layout. The constructor resumes
 * the Banner and copies its keyword, view and SearchAdRequest. The first getView or
 * InitViewInLayout call loads the ad, inflates adsense_search around it and caches rowView. The
 * listener hides the progress bar when the ad arrives, or hides the host layout or removes the row
 * when loading fails. Two further helpers animate the host layout out of view or move the app
 * footer.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.search.SearchAdRequest;
import com.google.android.gms.ads.search.SearchAdView;

@Deprecated
public class Google_Adsense_Layout extends BizListRow {

	private static final String tag = "easy.co.il.Google_Adsense_Layout";
	private static final int AD_ICON_WIDTH_DP = 80;

	private Banner banner;
	View rowView;
	/**
	 * Copied from the Banner at construction time.
	 */
	private String keyword = "";

	SearchAdView ad = null;
	SearchAdRequest search_ad_request = null;

	/**
	 * Set only by InitViewInLayout. hideLayout relies on it, so InitViewInLayout must have run
	 * first.
	 */
	LinearLayout containing_layout = null;
	/**
	 * Cleared by onAdLoaded so that getView hides the bar even when the ad loaded before rowView
	 * was built.
	 */
	private boolean showProgress = true;
	private Activity act;

	public Google_Adsense_Layout(Banner banner, Activity act) {
		super("");
		
		this.banner = banner;
		banner.onResume(act);
		this.keyword = banner.getKeyword();
		this.act = act;
		
		this.ad = banner.getAdsenseView(act);
		this.search_ad_request = banner.getAdsenseSearchAdRequest();
		
		
	}

	@Override
	public synchronized View getView(LayoutInflater inflater, ViewGroup parent, Activity activity, int position) {
		
		// The row is built once, so the search ad request is sent only on the first call.
		if (rowView == null)
		{
			InitView(inflater, parent, position);
		}
		
		if (!showProgress)
			dimissProgressBar();
		
		return rowView;
	}

	private void InitView(LayoutInflater inflater, ViewGroup parent,
			int position) {
		InitAd();
		// The root is used only for layout params because attachToRoot is false; in list use the
		// root is null.
		LinearLayout vi = (LinearLayout) inflater.inflate(R.layout.adsense_search, containing_layout, false);
		vi.setBackgroundColor(banner.getBgcolor());
		LinearLayout ll = (LinearLayout) vi.findViewById(R.id.adsenseLayout);
		try
		{
			// If the SearchAdView already has a parent, addView throws; this is caught and logged,
			// and the row is kept without the ad.
			ll.removeAllViews();
			ll.addView(ad);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		
		rowView = vi;
	}

	private void InitAd() {
		ad.loadAd(search_ad_request);
		SetAdListener();		
	}

	public void InitViewInLayout(LinearLayout ll, LayoutInflater inflater, int pos) {
		// Guard so the layout is filled only once; later calls do nothing.
		if (this.containing_layout != null)
			return;
		
		this.containing_layout = ll;
		
		InitView(inflater, containing_layout, pos);
		ll = (LinearLayout) rowView;

		// Replaces everything in the host layout with this row.
		containing_layout.removeAllViews();
		containing_layout.addView(ll);
	}
	
	private void SetAdListener() {
		if (ad != null)
		{
			ad.setAdListener(new AdListener() {

				@Override
				public void onAdFailedToLoad(int reason) {
					Trace.i(tag, "onFailedToReceiveAd errCode=" + reason);

					// When the ad fails, the containing layout is hidden. On a BelroDorActivity the
					// row is also removed.
					if (containing_layout != null)
					{
						containing_layout.setVisibility(View.GONE);
					}
					if (act instanceof BizList_Activity)
					{
						BizList_Activity act = (BizList_Activity)Google_Adsense_Layout.this.act;
					}
					if (act instanceof BelroDorActivity)
					{
						((BelroDorActivity)act).removeRow(Google_Adsense_Layout.this);
					}
				}

				@Override
				public void onAdLoaded() {
					
					Trace.i(tag, "onReceiveAd");
					// Recorded first so that getView can hide the bar on views it builds later.
					showProgress = false;
					dimissProgressBar();
					
				}
			});
		}
	}

	private void dimissProgressBar() {
		// Returns quietly when the row has not been inflated yet.
		if (rowView == null)
			return;
		
		View prog = rowView.findViewById(R.id.google_ad_progressBar);
		if (prog != null)
		{
			prog.setVisibility(View.GONE);
		}
	}

	/**
	 * Plays the slideout_vertical animation on containing_layout, then sets it GONE when the
	 * animation ends, so the space closes only after the slide.
	 */
	protected void hideLayout() {
		
		Animation animSlideOut = AnimationUtils.loadAnimation(act, R.anim.slideout_vertical);
		animSlideOut.setAnimationListener(new Animation.AnimationListener()
		{

			@Override
			public void onAnimationEnd(Animation arg0) {
				containing_layout.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {				
			}

			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
		});
		containing_layout.startAnimation(animSlideOut);
		
	}

	protected void hideLayout2() {
		// Moves the app footer 100 pixels down over 1000 ms; because fill-after is not set, the
		// footer returns to its place when the animation ends.
		TranslateAnimation animation = new TranslateAnimation(0, 0, 0, 100);
		animation.setDuration(1000);
		act.findViewById(R.id.app_footer_id).startAnimation(animation);
	}
	
}
