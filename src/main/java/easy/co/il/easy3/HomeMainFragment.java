/*
 * Hosts the home page's tab strip and its pager of sections. On view creation it builds the pager
 * only if the activity already has a home fragment and parsed home-page JSON. Otherwise initFrag
 * must be called later, once onCreateView has set view and the activity. A single
 * HomeMainPagerAdapter acts as pager adapter, tab view provider, page change listener and tab
 * click listener.
 */
package easy.co.il.easy3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class HomeMainFragment extends Fragment {

    private final String LOG_TAG = HomeMainFragment.class.getSimpleName();

    View view;
    HomePage_Activity homePageActivity;
    HomeMainPagerAdapter pagerAdapter;
    ViewPager mViewPager;
    SmartTabLayout viewPagerTab;

    public HomeMainFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Trace.i(LOG_TAG, "onCreateView");

        // The cast assumes the host is HomePage_Activity; the reference is kept for the pager
        // adapter and for the readiness check below.
        homePageActivity = (HomePage_Activity) getActivity();
        view = inflater.inflate(R.layout.homepage_main, container, false);
        if (homePageActivity.homeFragment != null && homePageActivity.homepageParser != null && homePageActivity.homepageParser.jsonRoot != null) {
            initFrag();
        }
        return view;
    }

    /**
     * Needs view and homePageActivity from onCreateView. The section pages use the activity's
     * fragment manager, not this fragment's child manager.
     */
    public void initFrag() {
        pagerAdapter = new HomeMainPagerAdapter(
                this.getActivity().getSupportFragmentManager(), homePageActivity);

        mViewPager = (ViewPager) view.findViewById(R.id.pager);
        mViewPager.setAdapter(pagerAdapter);
        // Allows every page except the visible one to stay alive. For example, 4 segments give a
        // limit of 3, so no section is rebuilt on a swipe.
        mViewPager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);

        viewPagerTab = (SmartTabLayout) view
                .findViewById(R.id.viewpagertab);
        viewPagerTab.setCustomTabView(pagerAdapter);
        viewPagerTab.setViewPager(mViewPager);
        viewPagerTab.setOnPageChangeListener(pagerAdapter);
        viewPagerTab.setOnTabClickListener(pagerAdapter);

        // In right-to-left layouts the strip is scrolled to its right end. The call is posted so
        // it runs after the strip has been laid out.
        if (AppTools.isRTL()) {
            viewPagerTab.post(new Runnable() {
                @Override
                public void run() {
                    viewPagerTab.fullScroll(View.FOCUS_RIGHT);
                }
            });
        }

    }

}
