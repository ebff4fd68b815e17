/*
 * Supplies the business page's review pager with one or two pages, each a ReviewsSectionFragment
 * whose "list-type" argument picks the list it shows. The page count is fixed in the constructor
 * from the current business held by the activity. There is one page for the app's own reviews,
 * plus a second page for site reviews when that list is non-empty. Both getItem and getPageTitle
 * map a position to a list type through getListType, so each page's title and fragment stay in
 * step.
 */
package easy.co.il.easy3;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Pager adapter showing the review sections of a business page.
 */
public class Reviews_Pager_Adapter extends FragmentStatePagerAdapter {
    private final String LOG_TAG = Reviews_Pager_Adapter.class.getSimpleName();
    BelroDorActivity belroDorActivity;
    /**
     * Starts at one for the easy-reviews page; the constructor raises it to two when site reviews
     * exist.
     */
    int numOfSections = 1;
    boolean hasSites = false;

    public Reviews_Pager_Adapter(FragmentManager fm, BelroDorActivity belroDorActivity) {
        super(fm);
        this.belroDorActivity = belroDorActivity;
        // The site list is read only here, so site reviews that arrive after construction add no
        // page until a new adapter is built.
        if (belroDorActivity.currentBiz.reviews.siteReviews != null && belroDorActivity.currentBiz.reviews.siteReviews.size() > 0) {
            numOfSections++;
            hasSites = true;
        }
    }

    // 3: site reviews, 0: easy reviews
    private int getListType(int sectionNumber) {
        // Position 1 maps to site reviews only when a site page exists; every other position,
        // including 0, maps to type 0.
        if (sectionNumber == 1 && hasSites)
            return 3;
        return 0;
    }

    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        ReviewsSectionFragment fragment = new ReviewsSectionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("list-type", getListType(position));
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getCount() {
        return numOfSections;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (getListType(position)) {
            case 1:
                return belroDorActivity.getString(R.string.easy_he);
            case 2:
                return belroDorActivity.getString(R.string.critics);
            case 3:
                if (belroDorActivity.currentBiz.reviews.webCounter > 0)
                    return belroDorActivity.currentBiz.reviews.webCounter + " " + belroDorActivity.getString(R.string.net_reviews);
                else
                    return belroDorActivity.getString(R.string.sites);
        }
        // Type 0 lands here: with easyCounter 12 the title reads "12 " followed by the reviews
        // string, and with 0 it is the reviews string alone.
        if (belroDorActivity.currentBiz.reviews.easyCounter > 0)
            return belroDorActivity.currentBiz.reviews.easyCounter + " " + belroDorActivity.getString(R.string.reviews);
        else
            return belroDorActivity.getString(R.string.reviews);
    }

}
