/*
 * Supplies the three home pages (main, favorites, history) to a ViewPager and its tab strip. In
 * right-to-left layouts, each display position is turned into a logical page by mirroring it
 * through reverseIndex before the switch statements run. getItem creates a new fragment and also
 * stores it on the owning activity. instantiateItem and destroyItem keep a map from display
 * position to live fragment, which the activity reads through getRegisteredFragment. Selecting a
 * page starts a reload of favorites or history when the matching AppTools flag is set.
 */
package easy.co.il.easy3;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class HomePagePagerAdapter extends FragmentStatePagerAdapter implements SmartTabLayout.TabProvider, ViewPager.OnPageChangeListener,
        SmartTabLayout.OnTabClickListener {

    private final String LOG_TAG = HomePagePagerAdapter.class.getSimpleName();

    HomePage_Activity hpAct;
    int mNumOfTabs;

    SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();

    //Constructor to the class
    HomePagePagerAdapter(FragmentManager fm, HomePage_Activity parentActivity) {
        // With this behavior only the visible page's fragment is resumed; the other pages stay at
        // most started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.hpAct = parentActivity;
        // The count is fixed at three, and reverseIndex and every switch below assume logical
        // positions 0 to 2.
        this.mNumOfTabs = 3;
    }

    @Override
    public Fragment getItem(int position) {

        Bundle bundle = new Bundle();

        if (AppTools.isRTL()){
            // Mirrors the display position into a logical page, e.g. display 0 becomes 3 - 0 - 1 =
            // 2, the history page.
            position  = reverseIndex(position);
        }


        switch (position) {
            case 0:
                // Each time the pager creates this page, the activity's reference is overwritten,
                // so it points at the newest instance.
                hpAct.mainFragment = new HomeMainFragment();
                return hpAct.mainFragment;
            case 1:

                // The same fragment class serves both personal pages; fragment_type 0 is given to
                // favorites and 1 to history.
                bundle.putInt("fragment_type",0);
                hpAct.favorites = new Personal_Fragment();
                hpAct.favorites.setArguments(bundle);
                return hpAct.favorites;
            case 2:
                bundle.putInt("fragment_type",1);
                hpAct.history = new Personal_Fragment();
                hpAct.history.setArguments(bundle);
                return hpAct.history;
            default:
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {

        if (AppTools.isRTL()){
            position  = reverseIndex(position);
        }



        switch (position) {
            case 0:
                return hpAct.getString(R.string.main);
            case 1:
                return hpAct.getString(R.string.favorites);
            case 2:
                return hpAct.getString(R.string.history);
            default:
                return "";
        }
    }

    public int reverseIndex(int position){
        // Mirrors over the count: 0 and 2 swap and 1 stays 1, so applying it twice gives back the
        // original position.
        int reverseIdx = getCount()  - position - 1;
        return reverseIdx;

    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every page count as changed, so notifyDataSetChanged rebuilds all
        // pages instead of reusing them.
        return POSITION_NONE;
    }


    @Override
    public void onTabClicked(int position) {


    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Trace.i(LOG_TAG, "onPageSelected");

        if (AppTools.isRTL()){
            position  = reverseIndex(position);
        }

        // The position here is logical, and the loader codes match those used by the activity's
        // reloadHistory and reloadFavorites.
        if (position == 2 && AppTools.reload_history){
            LoadingData _loader = new LoadingData(hpAct,12);
            _loader.execute("");
        }

        if (position == 1 && AppTools.reload_favorites){
            LoadingData _loader = new LoadingData(hpAct,11);
            _loader.execute("");
        }
    }



    @Override
    public void onPageScrollStateChanged(int state) {

    }




    @Override
    public View createTabView(ViewGroup container, final int position, PagerAdapter adapter) {
        Trace.i(LOG_TAG, "createTabView");

        // Every tab uses the same layout whatever its position, and it is inflated with no parent,
        // so no container layout params apply.
        return hpAct.getLayoutInflater().inflate(R.layout.easy_button_icon_text, null);
    }



    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super may return a fragment restored from saved state without calling getItem, so
        // recording it here also covers restored pages.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is removed first, so the map never holds a destroyed fragment.
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public Fragment getRegisteredFragment(int position) {
        // Keys are display positions, not logical pages, and the result is null when that page is
        // not currently instantiated.
        return registeredFragments.get(position);
    }


}
