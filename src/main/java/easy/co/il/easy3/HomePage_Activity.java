/*
 * Hosts the home screen, whose HomePage_Fragment holds the tab pager fed by HomePagePagerAdapter.
 * initData and initPersonalData fetch and parse server JSON through one shared HomePage_Parser.
 * initLayout, initAsyncExtraDataLayout and the favorites and history layout methods then push the
 * results into views. Static AppTools flags coordinate the reloads: onCreate sets the favorites
 * and history flags, onResume and page selection act on them, and the layout methods clear them.
 * onCreate also handles redirect intents, sending users who are not logged in to login first, and
 * onResume refreshes the location label from the intent's url extra.
 */
package easy.co.il.easy3;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

public class HomePage_Activity extends Root_FragmentActivity {

    private static final String tag = HomePage_Activity.class.getSimpleName();
    /**
     * These are logical page indices; in right-to-left layouts they must pass through the
     * adapter's reverseIndex to get display positions.
     */
    static final int PAGE_TYPE_MAIN = 0;
    static final int PAGE_TYPE_FAVORITES = 1;
    static final int PAGE_TYPE_HISTORY = 2;

    public static final String SAW_REVIEW_POPUP = "saw_review_popup";
    /**
     * The review dialog appears only once AppTools.getAppUseCnt reaches this value, e.g. on the
     * tenth counted use or later.
     */
    public static final int REVIEW_POPUP_USE_LIMIT = 10;

    public HomeMainFragment mainFragment;
    public HomePage_Fragment homeFragment;
    public Personal_Fragment history;
    public Personal_Fragment favorites;
    HomePage_Parser homepageParser;


    // REDIRECT ACTIONS
    public static final int NO_REDIRECT = 0;
    /**
     * Intent extra holding one of the REDIRECT_ values; when it is missing, redirectAction falls
     * back to NO_REDIRECT.
     */
    public static final String REDIRECT_ACTION_KEY = "redirect-action";
    public static final int REDIRECT_OWNERS = 1;
    public static final int REDIRECT_PROFILE = 2;
    public static final int REDIRECT_CHAT = 3;
    public int redirectAction=NO_REDIRECT;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);


        // setStatusBarColor needs Lollipop or later, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // clear FLAG_TRANSLUCENT_STATUS flag:
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // set statusbar color
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // transparent status bar
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.transparent));
        }

        // Set on every creation so that the first visit to the favorites or history page loads its
        // data.
        AppTools.reload_favorites = true;
        AppTools.reload_history = true;


        // On recreation the fragment manager restores the home fragment, so it is looked up by the
        // tag addHomeFrag used rather than added again.
        if (savedInstanceState == null) {
            addHomeFrag();
        } else {
            // frag was recreated; mark its pager as restored from background
            homeFragment = (HomePage_Fragment) getSupportFragmentManager()
                    .findFragmentByTag(HomePage_Fragment.class.getSimpleName());

            homeFragment.pagerFromBgnd = true;

        }

        redirectAction = getIntent().getIntExtra(REDIRECT_ACTION_KEY,NO_REDIRECT);
// REDIRECT IF NECESSARY
        if (redirectAction==REDIRECT_OWNERS){
            Boolean isLoggedIn = (Boolean) (EasyLoginManager.getInstance().isLoggedIn(getApplicationContext()));
            if (isLoggedIn) {
                // redirect to owners in app
                String url_redirect = getIntent().getStringExtra("url");
                AppTools.launchBizOwners(HomePage_Activity.this, url_redirect);
            }
            else {
                //if not logged in send to login procedure
                // pass the intent extras on with the action to perform after login
                Bundle extras = getIntent().getExtras();
                // extras cannot be null here, because the redirect key was read from them; the
                // action string tells the login flow what to do after logging in.
                extras.putString("action", "redirect_owners");
                AppTools.launchLogin(HomePage_Activity.this, extras);
            }
        } else if (redirectAction == REDIRECT_PROFILE){
            Boolean isLoggedIn = (Boolean) (EasyLoginManager.getInstance().isLoggedIn(getApplicationContext()));
            if (isLoggedIn) {
                AppTools.launchProfile(HomePage_Activity.this);
            }
            else {
                //if not logged in send to login procedure
                // pass the intent extras on with the action to perform after login
                Bundle extras = getIntent().getExtras();
                extras.putString("action", "profile");
                AppTools.launchLogin(HomePage_Activity.this, extras);
            }

        } else if (redirectAction == REDIRECT_CHAT){

            Trace.d(tag, "chatUrl:"+getIntent().getStringExtra("url"));
            Boolean isLoggedIn = (Boolean) (EasyLoginManager.getInstance().isLoggedIn(getApplicationContext()));
            if (isLoggedIn) {
                // The chat address is built from the intent's url extra before launching.
                String chat = AppTools.generateChatUrl(getApplicationContext(), getIntent().getStringExtra("url"));
                AppTools.launchChat(HomePage_Activity.this, chat);

            }
            else {
                //if not logged in send to login procedure
                // pass the intent extras on with the action to perform after login
                Bundle extras = getIntent().getExtras();
                extras.putString("action", "chat");
                AppTools.launchLogin(HomePage_Activity.this, extras);
            }

        }
    }

    public void addHomeFrag() {
        homeFragment = new HomePage_Fragment();

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        fragmentTransaction.replace(R.id.fragment_content, homeFragment,
                HomePage_Fragment.class.getSimpleName());

        // Commits even after state has been saved, without throwing, at the cost that the
        // transaction can be lost if the activity is later restored.
        fragmentTransaction.commitAllowingStateLoss();


    }

    public String initData() {

        Trace.i(tag, "initdata");



        // The parser is created lazily and reused; initPersonalData uses it without creating it,
        // so initData must run first.
        if (homepageParser == null) {
            homepageParser = new HomePage_Parser(this);
        }

        // Returns the parser's status string for the homepage URL.
        String retVal = homepageParser.parseJson(AppTools.generateHomepageUrl(this));
        Trace.i(tag, "home page url:" + AppTools.generateHomepageUrl(this));

        return retVal;
    }

    public String initPersonalData(String uid) {

        Trace.i(tag, "initPersonalData");

            //parse the favorites
            Trace.i(tag, "url=" + AppTools.generateHomeAsyncData(this, 1, uid));

            String retVal = homepageParser.parseJsonDdata(AppTools.generateHomeAsyncData(this, 1, uid));

            // Mode 0 is MODE_PRIVATE, the same file and mode the review prompt uses.
            SharedPreferences prf = this.getApplicationContext().getSharedPreferences("easy_prefs_file", 0);

        if (retVal.equalsIgnoreCase(AppTools.DownLoadComplete)) {

            // when not logged in, store the uid returned by the server as the login and default uid
            if (!EasyLoginManager.getInstance().isLoggedIn(getApplicationContext())) {
                // For an anonymous user, the uid the server returns becomes both the login and the
                // default uid.
                if (homepageParser.jsonRootAsyncData.uid!=null){
                    SharedPreferences.Editor ed = prf.edit();
                    ed.putString("login_uid", homepageParser.jsonRootAsyncData.uid);
                    ed.putString("default_uid", homepageParser.jsonRootAsyncData.uid);
                    ed.commit();
                }
            }

        }

        // An authentication error only logs out when a login exists, then marks the homepage for a
        // full reload on the next onResume.
        if (retVal.equalsIgnoreCase(AppTools.Error_Authentication)) {
            // token no longer valid, logout
            if (EasyLoginManager.getInstance().isLoggedIn(getApplicationContext())) // if we are actually logged in then we should logout
            {
                AppTools.logoutAction(this);
                AppTools.reload_homepage=true;
            }
        }
        Trace.d(tag,"done parsing");

        // Returns DownLoadComplete whatever retVal was; success and authentication outcomes are
        // handled above instead of passed on.
        return AppTools.DownLoadComplete;
    }

    public void initLayout() {
        Trace.i(tag, "initLayout");

        setUpNavDrawer();

        // homeFragment must already be set, by addHomeFrag or by the restore lookup in onCreate.
        homeFragment.initFrag();

        EndLoaderAnimation();

        // analytics
        Analytics.getInstance(this).screenViewed("homepage", getPageLoadedLabel());


        // After the main layout is shown, a further load with code 9 is started.
        LoadingData _loader = new LoadingData(this, 9);
        _loader.execute("");


        reviewEasyInStore();
    }

    public void reviewEasyInStore(){

        SharedPreferences prefs = getSharedPreferences("easy_prefs_file", MODE_PRIVATE);
        // The flag is written when the dialog is dismissed, so once it is closed in any way the
        // dialog never shows again.
        boolean sawReview = prefs.getBoolean(SAW_REVIEW_POPUP,false);
        if (!sawReview) {
            int appUseCnt = AppTools.getAppUseCnt(getApplicationContext());
            if (appUseCnt >= REVIEW_POPUP_USE_LIMIT) {
                AlertDialog myQuittingDialogBox = new AlertDialog.Builder(this)

                        .setPositiveButton("השארת ביקורת", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The market scheme opens the store app; if no activity handles
                                // it, ActivityNotFoundException falls back to the web store page.
                                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                // To count with Play market backstack, After pressing back button,
                                // to taken back to our application, we need to add following flags to intent.
                                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                try {
                                    startActivity(goToMarket);
                                } catch (ActivityNotFoundException e) {
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                                }
                            }
                        })
                        .setNegativeButton("לא, תודה", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();

                myQuittingDialogBox.setTitle("בא לך לפרגן?");
                myQuittingDialogBox.setMessage("נשמח לביקורת חיובית בחנות האפליקציות");

                // Dismissal fires for either button and for cancelling, so every way of closing
                // marks the popup as seen.
                myQuittingDialogBox.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        Trace.i(tag,"popup dissmissed");
                        SharedPreferences prefs = getSharedPreferences("easy_prefs_file", MODE_PRIVATE);
                        SharedPreferences.Editor ed = prefs.edit();
                        ed.putBoolean(SAW_REVIEW_POPUP,true);
                        ed.commit();
                    }
                });




                myQuittingDialogBox.show();


            }
        }
    }

    public void initAsyncExtraDataLayout() {
        Trace.i(tag, "initAsyncExtraDataLayout");


        // The background image is set only while the pager adapter exists, the activity is not
        // finishing and the async data includes an image.
        if (homeFragment.pagerAdapter != null & !isFinishing() && homepageParser != null && homepageParser.jsonRootAsyncData != null && homepageParser.jsonRootAsyncData.bgimage != null) {
            ImageView imageView = (ImageView) findViewById(R.id.home_img);
            ImageUtils.getInstance(getApplicationContext()).displayImageFade(homepageParser.jsonRootAsyncData.bgimage, imageView);
        }

        // The drawer is rebuilt here only when the server asks for owner or user messages.
        if (homepageParser!=null && homepageParser.jsonRootAsyncData!=null && (homepageParser.jsonRootAsyncData.showownermessages || homepageParser.jsonRootAsyncData.showusermessages) ){
            setUpNavDrawer();
        }

        setUpNotificationDot();

    }

     void setUpNotificationDot() {
        Trace.d(tag, "setUpNotificationDot");
        // homeFragment.mainView must already be inflated, or this lookup fails.
        TextView GCMDot = (TextView) homeFragment.mainView.findViewById(R.id.badge_settings);

        boolean showNotificationDot = false;

        String notifValue = "";
        if (homepageParser != null && homepageParser.jsonRootAsyncData != null) {
            // Counts win over alerts, e.g. 2 owner and 3 user messages show "5", a zero count with
            // an alert flag shows "!", and neither hides the dot. When the parser or its async
            // data is null, the dot stays hidden even if the counters are set.
            int notifCounter = AppTools.ownermessagescounter+AppTools.usermessagescounter;
            if (notifCounter > 0) {
                showNotificationDot = true;
                notifValue = String.valueOf(notifCounter);
            } else  {
                if (AppTools.ownermessagesalert || AppTools.usermessagesalert){
                    showNotificationDot = true;
                    notifValue = "!";
                }
            }
        }


        if (showNotificationDot) {
            GCMDot.setText(notifValue);
            GCMDot.setVisibility(View.VISIBLE);
        } else {
            GCMDot.setVisibility(View.GONE);
        }

        // The drawer is rebuilt after each dot update, so initAsyncExtraDataLayout can rebuild it
        // twice in one call.
        setUpNavDrawer();
    }

    public void initFavoritesLayout() {

        // Converts the logical page to the display key used by the registered-fragment map; in
        // right-to-left layouts favorites stays at 1 while history maps to 0.
        int index = AppTools.isRTL() ? homeFragment.pagerAdapter.reverseIndex(HomePage_Activity.PAGE_TYPE_FAVORITES) :
                HomePage_Activity.PAGE_TYPE_FAVORITES;
        Personal_Fragment personalFragment = (Personal_Fragment) homeFragment.pagerAdapter.getRegisteredFragment(index);
        personalFragment.setUpView();
        if (personalFragment.bizAdapter != null) {
            personalFragment.bizAdapter.notifyDataSetChanged();
        }
        if (personalFragment.catAdapter != null) {
            personalFragment.catAdapter.notifyDataSetChanged();
        }
        // Clearing the flag stops onResume and onPageSelected from starting another favorites
        // load.
        AppTools.reload_favorites = false;


    }

    public void initHistoryLayout() {

        int index = AppTools.isRTL() ? homeFragment.pagerAdapter.reverseIndex(HomePage_Activity.PAGE_TYPE_HISTORY) :
                HomePage_Activity.PAGE_TYPE_HISTORY;

        Personal_Fragment personalFragment = (Personal_Fragment) homeFragment.pagerAdapter.getRegisteredFragment(index);
        if (personalFragment != null) {
            personalFragment.setUpView();
            if (personalFragment.bizAdapter != null) {
                personalFragment.bizAdapter.notifyDataSetChanged();
            }
        }
        // Cleared even when no history fragment is registered, so no reload is requested again
        // until the flag is set elsewhere.
        AppTools.reload_history = false;
    }

     void EndLoaderAnimation() {

        View loaderLayout = (View) findViewById(R.id.easy_loader);
        if (loaderLayout != null) {
            loaderLayout.setVisibility(View.GONE);
        }
    }

    void StartLoaderAnimation() {

        View loaderLayout = (View) findViewById(R.id.easy_loader);
        if (loaderLayout != null) {
            loaderLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        setUpLocationText();

        // The pager may not exist yet, before the home fragment's layout is set up; the reload
        // checks below then wait for a later resume.
        if (homeFragment.mViewPager == null) {
            return;
        }

        // getCurrentItem gives a display position, so it is mirrored in right-to-left layouts
        // before comparing with logical page types.
        int currentPageNumber = homeFragment.mViewPager.getCurrentItem();

        if (AppTools.isRTL()) {
            currentPageNumber = homeFragment.pagerAdapter.reverseIndex(currentPageNumber);
        }


        // Only the visible personal page reloads here; the other keeps its flag and reloads when
        // onPageSelected sees it.
        if (AppTools.reload_favorites && currentPageNumber == PAGE_TYPE_FAVORITES) {
            reloadFavorites();
        }

        if (AppTools.reload_history && currentPageNumber == PAGE_TYPE_HISTORY) {
            reloadHistory();
        }

        if (AppTools.reload_homepage) {
            reloadHomePage();
        }

        if (AppTools.reload_drawer){
            // The flag is cleared before the refresh, so one request produces one refresh.
            AppTools.reload_drawer=false;
            setUpNotificationDot();
        }

    }

    public void reloadHistory() {
        // The adapter is notified with its current data first, then a load with code 12 fetches
        // fresh data.
        if (history != null && history.bizAdapter != null) {
            history.bizAdapter.notifyDataSetChanged();
        }
        LoadingData loader = new LoadingData(this, 12);
        loader.execute("");
    }

    public void reloadFavorites() {
        if (favorites != null) {
            if (favorites.bizAdapter != null) {
                favorites.bizAdapter.notifyDataSetChanged();
            }
            if (favorites.catAdapter != null) {
                favorites.catAdapter.notifyDataSetChanged();
            }
        }
        LoadingData loader = new LoadingData(this, 11);
        loader.execute("");
    }

    public void reloadHomePage() {

        // Sets all three flags, so the personal pages reload when next shown or resumed and the
        // drawer refreshes on the next onResume.
        AppTools.reload_favorites = true;
        AppTools.reload_history = true;
        AppTools.reload_drawer = true;

        if (favorites != null) {
            if (favorites.bizAdapter != null) {
                favorites.bizAdapter.notifyDataSetChanged();
            }
            if (favorites.catAdapter != null) {
                favorites.catAdapter.notifyDataSetChanged();
            }
        }
        if (history != null && history.bizAdapter != null) {
            history.bizAdapter.notifyDataSetChanged();
        }

        // reload from server, reset the pager
        StartLoaderAnimation();
        // The pager is looked up again and its adapter detached, which drops every page until the
        // reload with code 3 sets up the layout again.
        homeFragment.mViewPager = (ViewPager) findViewById(R.id.pager_home);
        homeFragment.mViewPager.setAdapter(null);
        LoadingData _loader = new LoadingData(this,
                3);
        _loader.execute("");
        AppTools.reload_homepage=false;
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public void showMainPager() {
        // mainFragment is only set once the pager has created page 0 through getItem.
        if (mainFragment.mViewPager != null) {
            mainFragment.mViewPager.setVisibility(View.VISIBLE);
        }
    }

    public void hideMainPager() {
        if (mainFragment.mViewPager != null) {
            mainFragment.mViewPager.setVisibility(View.INVISIBLE);
        }

    }


    public void aboutClick(){

        AppTools.navigateUrlWebView(this, AppTools.generateAboutUrl(this), "אודות", "", false);

    }


    private void setUpLocationText() {
        Trace.i(tag, "setUpLocationText");

        // The optional static location comes from the lat, lng and addressname query parameters;
        // getQueryParameter returns null for an absent parameter, which the check below handles.
        String url = getIntent().getStringExtra("url");
        Uri uri;
        String lat ="", lng="", locName ="";

        if (url != null && !url.equalsIgnoreCase("")) {
            uri = Uri.parse(url);
            lat = uri.getQueryParameter("lat");
            lng = uri.getQueryParameter("lng");
            locName = uri.getQueryParameter("addressname");
        }

        // Both coordinates must be non-empty. Non-numeric text makes parseDouble throw
        // NumberFormatException, and the static location is then left unset.
        if (lat != null && lng != null && !lng.equalsIgnoreCase("") && !lat.equalsIgnoreCase("")) {

            // A fixed 10 metre accuracy is given to the hand-built location.
            EasyLocation loc = new EasyLocation("-1", "STATIC");
            loc.name = locName;
            loc.location = new Location("STATIC");
            loc.location.setAccuracy(10f);
            try {
                loc.location.setLatitude(Double.parseDouble(lat));
                loc.location.setLongitude(Double.parseDouble(lng));

                // Reached only when both coordinates parse, so a partial location is never stored.
                EasyLocationManager.getInstance().setStaticLocation(loc);
            } catch (NumberFormatException e) {
                Trace.d(tag, "static location not set, coordinates not numeric");
            }

        }

        // Reads the manager's current mode, which an earlier call or another screen may have set,
        // not only this intent.
        boolean isStaticLocationFlow = EasyLocationManager.getInstance().isStaticLocation;

        ImageView locImage = (ImageView) findViewById(R.id.search_location_image);
        TextView locText = (TextView) findViewById(R.id.search_location_txt);

        // The label shows grey with the place name for a static location, red when location
        // permission is missing or the provider is off, and aqua green otherwise.
        if (isStaticLocationFlow) {
            locImage.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.grey_dot));
            locText.setText(getString(R.string.around) + " " + EasyLocationManager.getInstance().getLocationName());
        } else {
            if (!PermissionsManager.hasLocationPermission(HomePage_Activity.this) || !EasyLocationManager.getInstance().isLocProviderEnabled()) {
                locImage.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.red_dot_location_disable));
                locText.setText(getString(R.string.location_services_unavailable));

            } else {
                locImage.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.aqua_green));
                locText.setText(getString(R.string.around_your_current_location));
            }
        }
    }
}
