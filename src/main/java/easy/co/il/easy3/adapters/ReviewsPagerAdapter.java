/*
 * Supplies the review tabs: one tab for all reviews, plus a sites tab when site reviews exist at
 * construction. Each page is a new ReviewsSectionFragment that receives its list type under
 * "list-type", and each title is built from the review counters.
 */
package easy.co.il.easy3.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import easy.co.il.easy3.R;
import easy.co.il.easy3.activities.BelroDorActivity;
import easy.co.il.easy3.fragments.ReviewsSectionFragment;

public class ReviewsPagerAdapter extends FragmentStatePagerAdapter{
	int numOfSections = 1;
	/**
	 * Set only in the constructor, so site reviews that arrive later add no tab.
	 */
	boolean hasSites = false;
	BelroDorActivity belroDorActivity;
	
	public ReviewsPagerAdapter(FragmentManager fm, BelroDorActivity belroDorActivity) {
		super(fm);
		this.belroDorActivity = belroDorActivity;
		if(belroDorActivity.currentBiz.reviews.siteReviews != null && belroDorActivity.currentBiz.reviews.siteReviews.size() > 0) {
			numOfSections ++;
			hasSites = true;
		}
	}

	@Override
	public Fragment getItem(int position) {
		ReviewsSectionFragment fragment = new ReviewsSectionFragment();
		Bundle args = new Bundle();
		args.putInt("list-type", getListType(position));
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getCount() {
		return numOfSections;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// List type 0 falls through to the reviews title; for example, easyCounter 7 gives "7 "
		// plus the reviews string.
		switch (getListType(position)) {
			case 1:
				return belroDorActivity.getString(R.string.easy_he);
			case 2:
				return belroDorActivity.getString(R.string.critics);
			case 3:
				if(belroDorActivity.currentBiz.reviews.webCounter > 0)
					return belroDorActivity.currentBiz.reviews.webCounter + " " + belroDorActivity.getString(R.string.net_reviews);
				else
					return belroDorActivity.getString(R.string.sites);
		}
		if(belroDorActivity.currentBiz.reviews.easyCounter > 0)
			return belroDorActivity.currentBiz.reviews.easyCounter + " " + belroDorActivity.getString(R.string.reviews);
		else
			return belroDorActivity.getString(R.string.reviews);
	}
	
	// second page is the sites list when there are site reviews, otherwise all reviews
	private int getListType(int position) {
		if(position == 1 && hasSites)
			return 3;
		return 0;
	}

}
