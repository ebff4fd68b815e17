/*
 * Reviews screen for the activity's current business. onCreateView checks that the activity and
 * its review data exist, clears any review filter and builds the view through initFrag. initFrag
 * fills the header, the rating circle and the question bubble, makes the five rating faces
 * tappable and attaches a ViewPager of review lists. If the user already has a review,
 * setUpMyReviewView runs afterwards: it removes those face listeners, shows the saved rating
 * dimmed and adds an edit link. Tapping a face or the edit link opens the activity's leave-review
 * layout with a rating from 1 to 5.
 */
package easy.co.il.easy3.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.color.MaterialColors;

import easy.co.il.easy3.R;
import easy.co.il.easy3.activities.BelroDorActivity;
import easy.co.il.easy3.adapters.ReviewsPagerAdapter;
import easy.co.il.easy3.utils.Analytics;
import easy.co.il.easy3.utils.AppTools;
import easy.co.il.easy3.utils.Trace;
import easy.co.il.easy3.views.Bubble;

/**
 * shows the Easy rating and the reviews of the current business
 */

public class AllReviewsFragment extends Fragment {

	private static final String LOG_TAG = AllReviewsFragment.class
			.getSimpleName();

	/**
	 * Tag values that record whether a face shows its highlighted image. The click handlers read
	 * them to decide whether a tap lights a face or turns it off.
	 */
	public static final String FACE_ON = "On";
	public static final String FACE_OFF = "Off";

	private BelroDorActivity activity;
	private View view;

	private ReviewsPagerAdapter reviewsPagerAdapter;
	private ViewPager mViewPager;
	private LinearLayout header;
	public static final String LIST_TYPE_KEY = "list-type";
	public static final int LIST_TYPE_ALL = 0;
	public static final int LIST_TYPE_EASY = 1;
	public static final int LIST_TYPE_CRITICS = 2;
	public static final int LIST_TYPE_SITES = 3;
	public static final int LIST_TYPE_PEEK = 4;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity = (BelroDorActivity) getActivity();

		// Without the business or its reviews there is nothing to show, so the fragment leaves the
		// back stack and returns no view.
		if (activity == null || activity.currentBiz == null || activity.currentBiz.reviews == null) {
			getFragmentManager().popBackStack();
			return null;
		}

		view = inflater.inflate(R.layout.bizreviews, container, false);
		if (activity.currentBiz.reviews.filteredReviews != null) {
			// remove all selection - default should be all reviews
			activity.currentBiz.reviews.filteredReviews.clear();
		}

		// Called after the filter is cleared so the list starts unfiltered.
		activity.currentBiz.reviews.setAllAsOriginal();
		initFrag();
		// The activity's main fragment keeps its progress bar up until this screen has been built.
		activity.mainFrag.hideProgressBar();
		return view;
	}

	/**
	 * Needs view and activity to be set, so it runs only from onCreateView after the checks there
	 * pass.
	 */
	public void initFrag() {
		header = (LinearLayout) view.findViewById(R.id.reviews_header);
		setUpHeader();

		
		LinearLayout easyRatingLayout = (LinearLayout) view.findViewById(R.id.rating_circle_layout);
		// With no Easy rating, the circle is hidden and the collapsing toolbar shrinks to its
		// content. The leave-review block is then padded down by the header height plus 8dp so it
		// does not sit under the header.
		if (activity.currentBiz.reviews.easyRating == null) {
			easyRatingLayout.setVisibility(View.GONE);
			
			CollapsingToolbarLayout htab = (CollapsingToolbarLayout) view.findViewById(R.id.htab_collapse_toolbar);
			
	        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) htab.getLayoutParams();
	        params.height = AppBarLayout.LayoutParams.WRAP_CONTENT;
	        htab.setLayoutParams(params);
	        htab.requestLayout();
	        
			//remove space for empty rating circle
			LinearLayout leaveReview = (LinearLayout) view.findViewById(R.id.leave_review_layout);
			leaveReview.setPadding(0, getResources().getDimensionPixelSize(R.dimen.app_header_height) + AppTools.DpToPix(getResources() , 8), 0, 0);

		} else {
			TextView easyRating = (TextView) view.findViewById(R.id.rating_circle);
			easyRating.setText(activity.currentBiz.reviews.easyRating);
		}

		((Bubble) view.findViewById(R.id.review_question)).setText(getString(R.string.how_much) + " " +
				activity.currentBiz.bizname+ " " + getString(R.string.as_you_see_it) + "?");


		// Must come before setUpMyReviewView below, which clears these listeners for users who
		// already reviewed.
		setUpFacesClickable();

		// The pager gets the activity's support FragmentManager, so its pages are managed by the
		// activity rather than by this fragment.
		reviewsPagerAdapter = new ReviewsPagerAdapter(
				activity.getSupportFragmentManager(), activity);

		mViewPager = (ViewPager) view.findViewById(R.id.htab_viewpager);
		mViewPager.setAdapter(reviewsPagerAdapter);

        // Each link of the chain may be missing. The saved review is shown only when all of them
        // exist.
        if (activity!=null && activity.bizParser!=null && activity.bizParser.jsonBizAsync != null && activity.bizParser.jsonBizAsync.belrodor != null
                && activity.bizParser.jsonBizAsync.belrodor.myreview!=null) {
            setUpMyReviewView(activity.bizParser.jsonBizAsync.belrodor.myreview.rating);
        }

        Analytics
				.getInstance(activity.getApplicationContext())
				.screenViewed("bizreviews", activity.getPageLoadedLabel());
	}

	/**
	 * Removes the tap handlers from all five faces and highlights only the face for the saved
	 * rating. A rating outside 1 to 5 changes no image. The faces are dimmed to 40% opacity, and
	 * the edit link reopens the review form with that rating.
	 */
	public void setUpMyReviewView(int rating) {
		LinearLayout facesLayout = (LinearLayout) view.findViewById(R.id.faces);

		final ImageView img1 = (ImageView) facesLayout.findViewById(R.id.img1);
		final ImageView img2 = (ImageView) facesLayout.findViewById(R.id.img2);
		final ImageView img3 = (ImageView) facesLayout.findViewById(R.id.img3);
		final ImageView img4 = (ImageView) facesLayout.findViewById(R.id.img4);
		final ImageView img5 = (ImageView) facesLayout.findViewById(R.id.img5);

		img1.setOnClickListener(null);
		img2.setOnClickListener(null);
		img3.setOnClickListener(null);
		img4.setOnClickListener(null);
		img5.setOnClickListener(null);

        switch (rating){
			case 1:
				img1.setImageResource(R.drawable.i_rating_1_on);
				break;
			case 2:
				img2.setImageResource(R.drawable.i_rating_2_on);
				break;
			case 3:
				img3.setImageResource(R.drawable.i_rating_3_on);
				break;
			case 4:
				img4.setImageResource(R.drawable.i_rating_4_on);
				break;
			case 5:
				img5.setImageResource(R.drawable.i_rating_5_on);
				break;
		}

		facesLayout.setAlpha(0.4f);
		TextView editReview = (TextView) view.findViewById(R.id.edit_my_review);
		editReview.setVisibility(View.VISIBLE);
		Trace.d(LOG_TAG, "edit review visible");
		editReview.setOnClickListener(v -> activity.initLeaveReviewLayout(rating));
	}

	/**
	 * Each face needs a tag before its first tap, because getTag() is called without a null check.
	 * Tapping a lit face only turns it off. Tapping an unlit face lights it, turns the other four
	 * off and opens the review form. It also sends a "reviews" event carrying the business name,
	 * business id and that face's number as a string.
	 */
	private void setUpFacesClickable() {

		LinearLayout facesLayout = (LinearLayout) view.findViewById(R.id.faces);

		final ImageView img1 = (ImageView) facesLayout.findViewById(R.id.img1);
		final ImageView img2 = (ImageView) facesLayout.findViewById(R.id.img2);
		final ImageView img3 = (ImageView) facesLayout.findViewById(R.id.img3);
		final ImageView img4 = (ImageView) facesLayout.findViewById(R.id.img4);
		final ImageView img5 = (ImageView) facesLayout.findViewById(R.id.img5);

		// For example, with face 3 lit, tapping face 1 shows i_rating_1_on and resets faces 2 to
		// 5. It then calls initLeaveReviewLayout(1) and sends the value "1".
		img1.setOnClickListener(v -> {
            if (img1.getTag().equals(FACE_ON)) {
                img1.setImageResource(R.drawable.i_rating_1);
                img1.setTag(FACE_OFF);
            } else {
                img1.setImageResource(R.drawable.i_rating_1_on);
                img2.setImageResource(R.drawable.i_rating_2);
                img3.setImageResource(R.drawable.i_rating_3);
                img4.setImageResource(R.drawable.i_rating_4);
                img5.setImageResource(R.drawable.i_rating_5);
                img1.setTag(FACE_ON);
                img2.setTag(FACE_OFF);
                img3.setTag(FACE_OFF);
                img4.setTag(FACE_OFF);
                img5.setTag(FACE_OFF);

                activity.initLeaveReviewLayout(1);

				String[] keys = new String[]{"bizname", "bizid", "review-write-click"};
				String[] values = new String[]{activity.currentBiz.bizname, activity.currentBiz.bizid, String.valueOf(1)};

				Analytics.getInstance(activity.getApplicationContext())
						.sendMixpanelEvent("reviews", keys, values);
            }
        });
		// Same as face 1, but for rating 2.
		img2.setOnClickListener(v -> {
            if (img2.getTag().equals(FACE_ON)) {
                img2.setImageResource(R.drawable.i_rating_2);
                img2.setTag(FACE_OFF);
            } else {
                img1.setImageResource(R.drawable.i_rating_1);
                img2.setImageResource(R.drawable.i_rating_2_on);
                img3.setImageResource(R.drawable.i_rating_3);
                img4.setImageResource(R.drawable.i_rating_4);
                img5.setImageResource(R.drawable.i_rating_5);
                img1.setTag(FACE_OFF);
                img2.setTag(FACE_ON);
                img3.setTag(FACE_OFF);
                img4.setTag(FACE_OFF);
                img5.setTag(FACE_OFF);

                activity.initLeaveReviewLayout(2);
				String[] keys = new String[]{"bizname", "bizid", "review-write-click"};
				String[] values = new String[]{activity.currentBiz.bizname, activity.currentBiz.bizid, String.valueOf(2)};

				Analytics.getInstance(activity.getApplicationContext())
						.sendMixpanelEvent("reviews", keys, values);

            }
        });
		// Same as face 1, but for rating 3.
		img3.setOnClickListener(v -> {
            if (img3.getTag().equals(FACE_ON)) {
                img3.setImageResource(R.drawable.i_rating_3);
                img3.setTag(FACE_OFF);
            } else {
                img1.setImageResource(R.drawable.i_rating_1);
                img2.setImageResource(R.drawable.i_rating_2);
                img3.setImageResource(R.drawable.i_rating_3_on);
                img4.setImageResource(R.drawable.i_rating_4);
                img5.setImageResource(R.drawable.i_rating_5);
                img1.setTag(FACE_OFF);
                img2.setTag(FACE_OFF);
                img3.setTag(FACE_ON);
                img4.setTag(FACE_OFF);
                img5.setTag(FACE_OFF);

                activity.initLeaveReviewLayout(3);

				String[] keys = new String[]{"bizname", "bizid", "review-write-click"};
				String[] values = new String[]{activity.currentBiz.bizname, activity.currentBiz.bizid, String.valueOf(3)};

				Analytics.getInstance(activity.getApplicationContext())
						.sendMixpanelEvent("reviews", keys, values);
            }
        });
		// Same as face 1, but for rating 4.
		img4.setOnClickListener(v -> {
            if (img4.getTag().equals(FACE_ON)) {
                img4.setImageResource(R.drawable.i_rating_4);
                img4.setTag(FACE_OFF);
            } else {
                img1.setImageResource(R.drawable.i_rating_1);
                img2.setImageResource(R.drawable.i_rating_2);
                img3.setImageResource(R.drawable.i_rating_3);
                img4.setImageResource(R.drawable.i_rating_4_on);
                img5.setImageResource(R.drawable.i_rating_5);
                img1.setTag(FACE_OFF);
                img2.setTag(FACE_OFF);
                img3.setTag(FACE_OFF);
                img4.setTag(FACE_ON);
                img5.setTag(FACE_OFF);
                activity.initLeaveReviewLayout(4);

				String[] keys = new String[]{"bizname", "bizid", "review-write-click"};
				String[] values = new String[]{activity.currentBiz.bizname, activity.currentBiz.bizid, String.valueOf(4)};

				Analytics.getInstance(activity.getApplicationContext())
						.sendMixpanelEvent("reviews", keys, values);
            }
        });
		// Same as face 1, but for rating 5.
		img5.setOnClickListener(v -> {
            if (img5.getTag().equals(FACE_ON)) {
                img5.setImageResource(R.drawable.i_rating_5);
                img5.setTag(FACE_OFF);
            } else {
                img1.setImageResource(R.drawable.i_rating_1);
                img2.setImageResource(R.drawable.i_rating_2);
                img3.setImageResource(R.drawable.i_rating_3);
                img4.setImageResource(R.drawable.i_rating_4);
                img5.setImageResource(R.drawable.i_rating_5_on);
                img1.setTag(FACE_OFF);
                img2.setTag(FACE_OFF);
                img3.setTag(FACE_OFF);
                img4.setTag(FACE_OFF);
                img5.setTag(FACE_ON);

                activity.initLeaveReviewLayout(5);
				String[] keys = new String[]{"bizname", "bizid", "review-write-click"};
				String[] values = new String[]{activity.currentBiz.bizname, activity.currentBiz.bizid, String.valueOf(5)};

				Analytics.getInstance(activity.getApplicationContext())
						.sendMixpanelEvent("reviews", keys, values);
            }
        });
	}

	/**
	 * Sets up the shared header for this screen. The search button is hidden, and the back button
	 * becomes a close icon with 12dp padding on every side except the right, which gets 0. Tapping
	 * it goes back through AppTools. The header shows the business name and a reviews subtitle.
	 */
	private void setUpHeader() {
		Trace.i(LOG_TAG, "setUpHeader");
		LinearLayout searchButton = (LinearLayout) header
				.findViewById(R.id.search_button);
		searchButton.setVisibility(View.GONE);

		LinearLayout back = (LinearLayout) header
				.findViewById(R.id.back_button);

		// Relies on the back button's first child being its ImageView.
		ImageView backImg = (ImageView) back.getChildAt(0);
		backImg.setImageResource(R.drawable.i_close_mid);
		back.setPadding(AppTools.DpToPix(getResources(), 12), AppTools
				.DpToPix(getResources(), 12), AppTools.DpToPix(getResources(), 0),
				AppTools.DpToPix(getResources(), 12));
		back.setOnClickListener(v -> AppTools.goBack(activity));

		TextView title = (TextView) header.findViewById(R.id.title);
		title.setText(activity.currentBiz.bizname);
		//title in primary dark (grey as fallback), subtitle in mono dark
		title.setTextColor(MaterialColors.getColor(activity, R.attr.colorPrimaryDark, Color.GRAY));
		title.setVisibility(View.VISIBLE);
		TextView subTitle = (TextView) header.findViewById(R.id.subtitle);
		subTitle.setTextColor(ContextCompat.getColor(activity, R.color.mono_dark));
		subTitle.setText(getString(R.string.reviews_title));
		subTitle.setVisibility(View.VISIBLE);
	}
	
	


}
