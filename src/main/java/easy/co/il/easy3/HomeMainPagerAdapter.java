/*
 * Supplies the home page's section pages and their tabs from the parsed segment list. In
 * right-to-left layouts each position is mirrored, so position i shows segment count-1-i for its
 * page, title, icon and tint. currenSelected tracks one selected tab, where -1 means none. With no
 * selection every tab is opaque; with one, only that tab is. Tapping a tab when none is selected
 * selects it and shows the main pager, and tapping the selected tab clears the selection and hides
 * the pager.
 */
package easy.co.il.easy3;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.HashMap;

public class HomeMainPagerAdapter extends FragmentStatePagerAdapter
        implements SmartTabLayout.TabProvider, ViewPager.OnPageChangeListener, SmartTabLayout.OnTabClickListener {

    private final String LOG_TAG = HomeMainPagerAdapter.class.getSimpleName();

    HomePage_Activity hpAct;
    /**
     * Alpha for tabs that are not selected while some tab is selected.
     */
    private final float UNSELECTED_ELM_ALPHA = 0.4f;

    /**
     * Tab views keyed by position, filled as SmartTabLayout asks for them. onPageSelected and
     * onPageUnselected walk keys 0 to size-1, so they rely on positions running from 0 without
     * gaps.
     */
    HashMap<Integer,View> tabsMap = new HashMap<Integer, View>();

    int currenSelected = -1;

    public HomeMainPagerAdapter(FragmentManager fm, HomePage_Activity act) {
        super(fm);
        hpAct = act;
    }

    public Fragment getItemRTL(int i) {
        Trace.i(LOG_TAG, "getItemRTL: position= " + i);

        // Example: with 5 segments, position 0 maps to index 4 and position 4 to index 0.
        int lastIndex = getCount() - i - 1;

        HomePageFragment fragment = new HomePageFragment();
        Bundle args = new Bundle();

        args.putInt("ARG_IDX", lastIndex);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Uses the same mirroring as getItemRTL. It is its own inverse, so applying it twice gives the
     * original position back.
     */
    public int reverseIndex(int index) {
        return getCount() - index - 1;
    }

    @Override
    public Fragment getItem(int i) {
        // Each call makes a new fragment. The segment index travels in the ARG_IDX argument, which
        // HomePageFragment reads when it builds its view.
        if (AppTools.isRTL()) {
            return getItemRTL(i);
        }
        HomePageFragment fragment = new HomePageFragment();
        Bundle args = new Bundle();

        args.putInt("ARG_IDX", i);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public int getCount() {
        // Needs the parser and its jsonRoot to be loaded; HomeMainFragment checks both before it
        // builds the pager.
        return hpAct.homepageParser.jsonRoot.segments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (AppTools.isRTL()) {
            return getPageTitleRTL(position);
        }
        return hpAct.homepageParser.jsonRoot.segments.get(position).title;
    }
    public CharSequence getPageTitleRTL(int index) {
        int i = reverseIndex(index);
        return hpAct.homepageParser.jsonRoot.segments.get(i).title;
    }

    public String getPageIcon(int position) {
        if (AppTools.isRTL()) {
            return getPageIconRTL(position);
        }
        return hpAct.homepageParser.jsonRoot.segments.get(position).icon;
    }
    public String getPageIconRTL(int index) {
        int i = reverseIndex(index);
        return hpAct.homepageParser.jsonRoot.segments.get(i).icon;
    }

    public boolean getPageTint(int position) {
        if (AppTools.isRTL()) {
            return getPageTintRTL(position);
        }
        return hpAct.homepageParser.jsonRoot.segments.get(position).tint;
    }
    public boolean getPageTintRTL(int index) {
        int i = reverseIndex(index);
        return hpAct.homepageParser.jsonRoot.segments.get(i).tint;
    }

    @Override
    public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
        // Drops any earlier view for this position, so the map holds the view now shown in the
        // strip.
        tabsMap.remove(position);
        View tab = hpAct.getLayoutInflater().inflate(R.layout.easy_button_icon_text, null);

        TextView tv = (TextView) tab.findViewById(R.id.text);
        final CharSequence title = getPageTitle(position);
        tv.setText(title);

        ImageView imgView = (ImageView) tab.findViewById(R.id.img);
        imgView.setAlpha(UNSELECTED_ELM_ALPHA);
        tv.setAlpha(UNSELECTED_ELM_ALPHA);

        // With no selection (-1) every tab is drawn opaque; otherwise only the selected tab is.
        if (currenSelected == -1 || position == currenSelected) {
            imgView.setAlpha(1.0f);
            tv.setAlpha(1.0f);
        }

        if (getPageTint(position)) {
            // SRC_ATOP keeps the icon's shape and fills its visible pixels with the primary dark
            // color.
            imgView.setColorFilter(ContextCompat.getColor(hpAct.getApplicationContext(), R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);
        }

        final String icon = getPageIcon(position);
        ImageUtils.getInstance(hpAct.getApplicationContext()).displayImage(icon, imgView);

        tabsMap.put(position, tab);

        return tab;
    }

    @Override
    public void onPageSelected(int position) {

        // Dims every stored tab except the new one, then makes the new one opaque and records it;
        // onTabClicked also calls this.
        for (int i = 0; i < tabsMap.size(); i++) {
            if (i == position) {
                continue;
            }
            View v = tabsMap.get(i);
            ImageView imgView = (ImageView) v.findViewById(R.id.img);
            TextView tv = (TextView) v.findViewById(R.id.text);
            imgView.setAlpha(UNSELECTED_ELM_ALPHA);
            tv.setAlpha(UNSELECTED_ELM_ALPHA);
        }
        View tab = tabsMap.get(position);

        ImageView imgView = (ImageView) tab.findViewById(R.id.img);
        TextView tv = (TextView) tab.findViewById(R.id.text);

        imgView.setAlpha(1.0f);
        tv.setAlpha(1.0f);
        currenSelected = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so
        // the pages follow a changed segment list.
        return POSITION_NONE;
    }

    @Override
    public void onTabClicked(int position) {

        // Trace: with nothing selected, tapping tab 2 sets 2, shows the pager and highlights tab
        // 2. Tapping 2 again sets -1, hides the pager and makes every tab opaque. Tapping another
        // tab while one is selected changes nothing here.
        if (currenSelected == -1) {
            currenSelected = position;
            hpAct.showMainPager();
            onPageSelected(position);
        } else if (position == currenSelected) {
            currenSelected = -1;
            hpAct.hideMainPager();
            onPageUnselected();
        }
    }

    /**
     * Sets every stored tab back to full opacity, the look used when nothing is selected.
     */
    public void onPageUnselected() {
        for (int i = 0; i < tabsMap.size(); i++) {
            View v = tabsMap.get(i);
            ImageView imgView = (ImageView) v.findViewById(R.id.img);
            TextView tv = (TextView) v.findViewById(R.id.text);
            imgView.setAlpha(1.0f);
            tv.setAlpha(1.0f);
        }
    }
}
