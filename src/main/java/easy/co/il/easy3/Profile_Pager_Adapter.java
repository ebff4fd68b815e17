/*
 * Feeds the profile screen's ViewPager. A public profile gets three tabs and the user's own
 * profile gets five, chosen by activity.isPublic. getItem builds a new fragment for each page,
 * with a bundle holding a list type worked out by getListType, and getPageTitle builds tab labels,
 * adding item counts from activity.profileParser.jsonRoot when they are loaded. getIndex turns
 * activity.pageType into a starting tab. Live fragments are kept in a SparseArray by position from
 * instantiateItem until destroyItem, so getRegisteredFragment can reach the page that is currently
 * built.
 */
package easy.co.il.easy3;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class Profile_Pager_Adapter  extends FragmentStatePagerAdapter {

    /**
     * Tab positions for a non-public profile; getPageTitle uses these to choose each label, and
     * getListType reuses their values as list types.
     */
    private final int ACTIONS_IDX = 0;
    private final int REVIEWS_IDX = 1;
    private final int PICS_IDX = 2;
    private final int LISTS_IDX = 3;
    private final int EDITS_IDX = 4;
    /**
     * Tab positions for a public profile; only getIndex and getPageTitle use these, and
     * getListType does not.
     */
    private final int PUBLIC_REVIEWS_IDX = 0;
    private final int PUBLIC_PICS_IDX = 1;
    private final int PUBLIC_LISTS_IDX = 2;
    private final int DEFAULT_COUNT = 5;
    private final int PUBLIC_COUNT = 3;
    public static final String LIST_TYPE_KEY = "list-type";
    ProfileActivity activity;
    /**
     * Holds only fragments the pager has instantiated and not destroyed yet, so a lookup returns
     * null for pages that are not built.
     */
    SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();

    public Profile_Pager_Adapter(ProfileActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    /**
     * Gives the tab to open for activity.pageType, using the public positions when isPublic is
     * set; edit always gives EDITS_IDX (4), even for a public profile, and an unknown pageType
     * gives -1.
     */
    public int getIndex() {
        switch(activity.pageType) {
            // edit
            case 0 :{
                return EDITS_IDX;
        }
            // list
            case 1: {
                if ( activity.isPublic) {
                    return PUBLIC_LISTS_IDX;
                }
                else {
                    return LISTS_IDX;
                }
            }
            // pic
            case 2:{
                if ( activity.isPublic) {
                    return PUBLIC_PICS_IDX;
                }
                else {
                    return PICS_IDX;
                }
            }
            // review
            case 3:{
                if ( activity.isPublic) {
                    return PUBLIC_REVIEWS_IDX;
                }
                else {
                    return REVIEWS_IDX;
                }
            }

        }

        return -1;
    }

    @Override
    public Fragment getItem(int i) {
        return getItemRTL(i);
    }

    public Fragment getItemRTL(int i) {
        Fragment sectionFragment;
        // Only position 0 of a non-public profile holds the Actions page; each other position, and
        // every public one, gets a ProfileSectionFragment.
        if ( i == 0 && !activity.isPublic ) {
            sectionFragment = new Actions();
        }
        else {
            sectionFragment = new ProfileSectionFragment();
        }
        Bundle bundle = new Bundle();
        // The section fragment reads this key to choose which list it shows.
        bundle.putInt(LIST_TYPE_KEY, getListType(i));
        sectionFragment.setArguments(bundle);

        return sectionFragment;
    }

    // Maps a tab position to the list type shown by the section fragment
    private int getListType(int position) {
        // Positions map in mirror order. Non-public position p from 1 to 4 gives 4 - p, for
        // example 1 gives LISTS_IDX (3), while 0 stays 0. Public position p from 0 to 2 gives 3 -
        // p, for example 0 gives LISTS_IDX (3). Any position outside these ranges is returned
        // unchanged.
        int i = position;
        if ( activity.isPublic) {
            if ( i == 0 ) {
                i = LISTS_IDX;
            }
            else if ( i == 1) {
                i = PICS_IDX;
            }
            else if ( i == 2) {
                i = REVIEWS_IDX;
            }
        }
        else {
            if ( i == 1 ) {
                i = LISTS_IDX;
            }
            else if ( i == 2) {
                i = PICS_IDX;
            }
            else if ( i == 3) {
                i = REVIEWS_IDX;
            }
            else if ( i == 4) {
                i = 0;
            }
        }

        return i;

    }

    @Override
    public int getCount() {
        if (activity.isPublic ) {
            return PUBLIC_COUNT;
        }
        else {
            return DEFAULT_COUNT;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With no activity there is nothing to read the strings or counts from, so the tab gets an
        // empty label.
        if ( activity == null) {
            return "";
        }
        String title = "";

        // A label is the string resource alone, or "N " in front of it when the matching parsed
        // list has N > 0 items, so 3 pics gives "3 " plus the pics string. A position not listed
        // in the switch keeps the empty title.
        if (activity.isPublic ) {
            switch (position) {
                case PUBLIC_LISTS_IDX :{
                    title = activity.getString(R.string.lists);
                    if ( activity.profileParser != null  &&
                            activity.profileParser.jsonRoot != null && activity.profileParser.jsonRoot.lists != null && activity.profileParser.jsonRoot.lists.size() > 0) {
                        title = Integer.toString(activity.profileParser.jsonRoot.lists.size()) + " " + title;
                    }
                    break;
                }
                case PUBLIC_PICS_IDX :{
                    title = activity.getString(R.string.pics);

                    if ( activity.profileParser != null  &&
                            activity.profileParser.jsonRoot != null && activity.profileParser.jsonRoot.pics != null && activity.profileParser.jsonRoot.pics.size() > 0) {
                        title = Integer.toString(activity.profileParser.jsonRoot.pics.size()) + " " + title;
                    }
                    break;
                }
                case PUBLIC_REVIEWS_IDX :{
                    title = activity.getString(R.string.reviews);

                    if ( activity.profileParser != null  &&
                            activity.profileParser.jsonRoot != null && activity.profileParser.jsonRoot.reviews != null && activity.profileParser.jsonRoot.reviews.size() > 0) {
                        title = Integer.toString(activity.profileParser.jsonRoot.reviews.size()) + " " + title;
                    }
                    break;
                }
            }
        }
        else {
            switch (position) {
                case EDITS_IDX :{
                    title = activity.getString(R.string.edits);

                    if ( activity.profileParser != null  &&
                            activity.profileParser.jsonRoot != null && activity.profileParser.jsonRoot.edits != null && activity.profileParser.jsonRoot.edits.size() > 0) {
                        title = Integer.toString(activity.profileParser.jsonRoot.edits.size()) + " " + title;
                    }
                    break;
                }
                case LISTS_IDX :{
                    title = activity.getString(R.string.lists);
                    if ( activity.profileParser != null  &&
                            activity.profileParser.jsonRoot != null && activity.profileParser.jsonRoot.lists != null && activity.profileParser.jsonRoot.lists.size() > 0) {
                        title = Integer.toString(activity.profileParser.jsonRoot.lists.size()) + " " + title;
                    }
                    break;
                }
                case PICS_IDX :{
                    title = activity.getString(R.string.pics);

                    if ( activity.profileParser != null  &&
                            activity.profileParser.jsonRoot != null && activity.profileParser.jsonRoot.pics != null && activity.profileParser.jsonRoot.pics.size() > 0) {
                        title = Integer.toString(activity.profileParser.jsonRoot.pics.size()) + " " + title;
                    }
                    break;
                }
                case REVIEWS_IDX :{
                    title = activity.getString(R.string.reviews);

                    if ( activity.profileParser != null  &&
                            activity.profileParser.jsonRoot != null && activity.profileParser.jsonRoot.reviews != null && activity.profileParser.jsonRoot.reviews.size() > 0) {
                        title = Integer.toString(activity.profileParser.jsonRoot.reviews.size()) + " " + title;
                    }
                    break;
                }
                // The actions tab never shows a count.
                case ACTIONS_IDX :{
                    title = activity.getString(R.string.actions);
                    break;
                }
            }
        }

        return title;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class gives back either a restored fragment or one new from getItem, and that
        // fragment is recorded under its position.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed before the base class destroys it, so getRegisteredFragment never returns a
        // fragment that is being torn down.
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public Fragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }

    @Override
    public int getItemPosition(Object object){
        // Returning POSITION_NONE makes the pager drop and rebuild every page on
        // notifyDataSetChanged, so new isPublic state, titles and arguments take effect.
        return POSITION_NONE;
    }
}
