/*
 * Builds the home screen. onCreateView inflates the layout and keeps the fragment instance across
 * configuration changes, and onActivityCreated starts a LoadingData task. initFrag then connects
 * the ViewPager to a HomePagePagerAdapter and its SmartTabLayout tabs. It also fades a lower bar
 * while paging, cross-fades the search and location views as the app bar collapses, and sends taps
 * on the user image to the profile or login screen. mainView and activity are set in the first two
 * callbacks, so they must exist before initFrag or showUserDetails run.
 */
package easy.co.il.easy3;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

// The main Frag
public class HomePage_Fragment extends Fragment {

    private final String LOG_TAG = HomePage_Fragment.class.getSimpleName();
    View mainView;
    HomePage_Activity activity;

    ViewPager mViewPager;
    SmartTabLayout viewPagerTab;// The Viewpager tabs view
    HomePagePagerAdapter pagerAdapter;
    View lowerBar;

    /**
     * When true, initFrag builds and sets the pager adapter a second time, then clears the flag.
     */
    boolean pagerFromBgnd = false; // are we back from background?

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Trace.i(LOG_TAG, "onCreateView");
        mainView = inflater.inflate(R.layout.homepage, container, false);
        lowerBar = mainView.findViewById(R.id.fav_biz_bar);

        // A retained fragment keeps its fields, such as pagerAdapter, across an activity
        // recreation, while onCreateView still inflates fresh views.
        this.setRetainInstance(true);
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Trace.i(LOG_TAG, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host to be a HomePage_Activity; later steps use it for the
        // fragment manager, resources, context and the progress bar.
        activity = (HomePage_Activity) getActivity();
        // Starts the background load with argument 3 and an empty string; none of the pager or
        // toolbar wiring exists until initFrag runs.
        new LoadingData(activity, 3).execute("");
    }

// init the Frag , after the async load
    public void initFrag() {
        Trace.i(LOG_TAG, "initFrag");
        pagerAdapter = new HomePagePagerAdapter(activity.getSupportFragmentManager(), activity);
        mViewPager = (ViewPager) mainView.findViewById(R.id.pager_home);
        mViewPager.setAdapter(pagerAdapter);
        if (pagerFromBgnd) {
            pagerAdapter = new HomePagePagerAdapter(activity.getSupportFragmentManager(), activity);
            mViewPager.setAdapter(pagerAdapter);
            pagerFromBgnd = false;
        }

        // Keep all pages alive
        mViewPager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // between position 1-2 and position offset >0.5 or position offset <0.5
                if (AppTools.isRTL())
                    position = pagerAdapter.reverseIndex(position);

                Trace.i(LOG_TAG, "onPageScrolled - index:" + position + " ,positionOffset:" + positionOffset + " ,positionOffsetPixels:" + positionOffsetPixels);
                // The bar is visible from page 1 up to halfway toward page 2, and from halfway
                // between pages 2 and 3 onward; at any other position it is GONE.
                if (position == 1 && positionOffset < 0.5 || position == 2 && positionOffset > 0.5) { // Between which screens
                    float positionFraction;
                    // positionFraction is 0 at a page and rises to 1 at the halfway point. For
                    // example, position 1 with offset 0.2 gives 0.4, so alpha is 0.6; position 2
                    // with offset 0.8 also gives 0.4.
                    if (positionOffset > 0.5)
                        positionFraction = (1 - positionOffset) * 2;
                    else
                        positionFraction = positionOffset * 2;
                    lowerBar.setAlpha(1 - positionFraction);
                    lowerBar.setVisibility(View.VISIBLE);
                } else {
                    lowerBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageSelected(int position) {
                Trace.i(LOG_TAG, "onPageSelected");

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Trace.i(LOG_TAG, "onPageScrollStateChanged");

            }
        });
        viewPagerTab = (SmartTabLayout) mainView.findViewById(R.id.viewpagertab_home);
        viewPagerTab.setCustomTabView(R.layout.home_tab, R.id.text);

        viewPagerTab.setViewPager(mViewPager);
        // The adapter itself receives tab page changes and tab clicks, so it must implement both
        // listener interfaces.
        viewPagerTab.setOnPageChangeListener(pagerAdapter);
        viewPagerTab.setOnTabClickListener(pagerAdapter);
        // In RTL the pager starts at the last adapter index instead of index 0.
        if (AppTools.isRTL())
            mViewPager.setCurrentItem(pagerAdapter.getCount() - 1);

        final RelativeLayout searchViewToolbar = (RelativeLayout) mainView.findViewById(R.id.searchview_layout_toolbar);
        final RelativeLayout searchView = (RelativeLayout) mainView.findViewById(R.id.searchview_layout);
        final RelativeLayout locationLayout = (RelativeLayout) mainView.findViewById(R.id.location_layout);

        final Toolbar toolbar = (Toolbar) mainView.findViewById(R.id.placeholder_toolbar);
        CollapsingToolbarLayout.LayoutParams tbLayoutParams = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
        // Before Lollipop the placeholder toolbar gets a 48dp bottom margin; its layout params
        // must be CollapsingToolbarLayout params, or the cast above fails.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) { // mofidy toolbar size
            tbLayoutParams.setMargins(0, 0, 0, AppTools.DpToPix(activity.getResources(), 48));
            toolbar.setLayoutParams(tbLayoutParams);
        }

        // Distance over which the fade runs: the location row's top minus the toolbar's top
        // margin.
        int minHeight = locationLayout.getTop() - tbLayoutParams.topMargin;
                AppBarLayout appbar = (AppBarLayout) mainView.findViewById(R.id.htab_appbar);
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is expanded and negative while it collapses.
                // Because log(e^|factor|) equals |factor|, a minHeight of 200 and an offset of
                // -100 give alpha 0.5, fading the toolbar search in while the search view and
                // location row fade out.
                float factor = (float) verticalOffset / minHeight;
                float alpha = (float) Math.log(Math.pow(Math.E, Math.abs(factor)));
                searchViewToolbar.setAlpha(alpha);
                searchView.setAlpha(1 - alpha);
                locationLayout.setAlpha(1 - alpha);
            }
        });

        mainView.findViewById(R.id.user_img_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users open the profile; other users open login with action=profile,
                // and AppTools.reload_homepage is set to true.
                if (EasyLoginManager.getInstance().isLoggedIn(activity.getApplicationContext())) { // Launch Profile
                    Intent i = new Intent(activity, ProfileActivity.class);
                    startActivityForResult(i, 0);

                } else { // Launch  Login
                    Intent i = new Intent(activity, Login_Activity.class);
                    i.putExtra("action", "profile");
                    startActivityForResult(i, 0);
                    AppTools.reload_homepage = true;
                    Toast.makeText(activity.getApplicationContext(), getString(R.string.profile_login_text), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The loading indicator is hidden only after all wiring is done; a homepage-loaded event
        // is then sent to Mixpanel through Analytics.
        dismissProgressBar();
        Analytics
                .getInstance(activity.getApplicationContext())
                .sendMixPanelPair("homepage", "loaded", "true");
    }

    private void dismissProgressBar() {
        // The progress bar belongs to the activity's layout, not this fragment's, so it is looked
        // up through activity.
        activity.findViewById(R.id.progressbar).setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Shows the user's picture from EasyLoginManager with rounded corners, or the default user
     * icon with 4dp padding when the URL is null or empty. Padding goes back to 0 for a real
     * picture, so the image fills the view.
     */
    public void showUserDetails() {
        String userImage = EasyLoginManager.getInstance().getUserPic(activity.getApplicationContext());
        ImageView user_img = (ImageView) mainView.findViewById(R.id.usr_img);
        if (userImage == null || (userImage != null && userImage.equalsIgnoreCase(""))) {
            user_img.setImageResource(R.drawable.ic_home_user);
            int pad = AppTools.DpToPix(getResources(), 4);
            user_img.setPadding(pad, pad, pad, pad);

        } else {
            int rounded_radius = (int) getResources().getDimension(R.dimen.rounded_big_image_corner);
            ImageUtils.getInstance(activity.getApplicationContext()).displayImage(userImage, user_img,rounded_radius);
            user_img.setPadding(0, 0, 0, 0);
        }

    }
}
