/*
 * Activity that loads and shows one business list. initData reads the intent extras, waits briefly
 * for an accurate location, downloads the subcategories JSON and then the list JSON through
 * BizList_Parser, and turns the subcategories into the category and filter fields with
 * initSubcats. initLayout runs only after that parsing: it either redirects to a business page,
 * appends the next page's rows, or fully initialises the fragment. The intent extras (url,
 * resultsPage, reloadListOnly, linestring) hold the request state, and reload() starts a
 * LoadingData task with this activity. Paging and URL changes rewrite those extras and then call
 * reload().
 */
package easy.co.il.easy3;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.crashlytics.android.Crashlytics;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedList;

public class BizList_Activity extends Root_FragmentActivity {

    // static tag for debug purposes
    private static final String tag = "easy.co.il.BizList_Activity";
    private static final String BUNDLE_OPEN_MAPVIEW = "OPEN_MAPVIEW";


    /**
     * The parsed list, read from BizList_Parser.getBizList() at the end of initData; it is null
     * until then, which isFav and getPageLoadedLabel check for.
     */
    public BizList bl = null;

    public LinkedList<BizListRow> bizListrows = new LinkedList<BizListRow>();


    /**
     * Rebuilt from scratch on each initSubcats call; allCats holds every top-level category in
     * JSON order.
     */
    public ArrayList<Cat> allCats;
    public ArrayList<Cat> mainCats;
    public String mainCatsShortTitle;
    public ArrayList<Cat> filters;
    /**
     * initSubcats does not assign this field.
     */
    public ArrayList<Cat> multiFilters;
    public Cat openHours;
    public Cat radius;
    public Cat sliderSubcat;
    /**
     * Value of the "url" extra from the last initData call.
     */
    private String catUrl;


    /**
     * jsonRoot holds the subcategories response and jsonRootList holds the list response; the
     * getters below read jsonRoot.
     */
    BizList_Parser bizListPars = new BizList_Parser();

    LoadingData loadingData;


    /**
     * Keys and values of intent extras; initData copies the extras into the fields below.
     */
    static String reloadListOnlyKey = "reloadListOnly";
    static String lineStringKey = "linestring";
    /**
     * When true, initLayout only appends rows to the existing list instead of re-initialising the
     * fragment.
     */
    boolean reloadListOnly = false;
    /**
     * Set by reload(); cleared in initLayout only once the map has already initialised, so it
     * stays true until a full init finds a ready map.
     */
    boolean reloaded = false;
    String resultsPage = "";
    String resultsPageKey = "resultsPage";
    String lineString = "";
    /**
     * Set to false when the download succeeds but no location is available; initData then returns
     * before building the list.
     */
    boolean hasLocation = true;


    /**
     * Copied from the subcategories response's cathasicons flag in initSubcats.
     */
    boolean catHasIcons = false;
    /**
     * Values of a subcategory's kind, compared case-insensitively in initSubcats.
     */
    public final String SUBCATS_TYPE_CATS = "cats";
    public final String SUBCATS_TYPE_FILTERS = "filters";
    public final String SUBCATS_TYPE_OPENHOURS = "open";
    public final String SUBCATS_TYPE_RADIUS = "radius";
    public final String SUBCATS_TYPE_SLIDER = "slider";
    public final String SUBCATS_TYPE_DAYTIMEOPEN = "daytimeopen";
    public final String SUBCATS_TYPE_DIDYOUMEAN = "didyoumean";
    public final String SUBCATS_TYPE_MULTIFILTERS = "filtermulti";
    public final String SUBCATS_TYPE_DATERANGE = "daterange";
    public final String SUBCATS_TYPE_MORE = "more";

    BizList_Fragment mainFrag;


    //region LIFECYCLE
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Trace.i(tag, "onCreate");
        setContentView(R.layout.activity_main);


        // A fresh start adds the fragment. After recreation the fragment manager restores it, so
        // it is looked up by the same tag addMainFrag used; this avoids a second copy.
        if (savedInstanceState == null)
            addMainFrag();
        else

            mainFrag = (BizList_Fragment) getSupportFragmentManager().
                    findFragmentByTag(BizList_Fragment.class.getSimpleName());

    }

    private void addMainFrag() {
        Trace.i(tag, "addMainFrag");

        mainFrag = new BizList_Fragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_content, mainFrag, BizList_Fragment.class.getSimpleName());
        // Allows the commit even after state has been saved, at the cost of the transaction
        // possibly being lost on restore.
        ft.commitAllowingStateLoss();
    }

    private void startLoaderAnimation() {
        View progressbar = findViewById(R.id.progressbar);
        if (progressbar != null) {
            // Shown at 20% opacity rather than fully opaque.
            progressbar.setAlpha(0.2f);
            progressbar.setVisibility(View.VISIBLE);
        }
    }


    public void initLayout() {

        // Checked first so that a page being finished for a redirect is not also laid out.
        if (doRedirectToBelroDor())
            return;

        if (reloadListOnly) {
            Trace.i(tag, "resultspage = " + resultsPage);
            // A "load more" reload keeps the current rows and adds the newly parsed page.
            mainFrag.addBizRows();
        } else {
            Trace.i(tag, "init + resultspage = " + resultsPage);
            mainFrag.init();

            // after a reload the map has to be set up again.
            if (reloaded)
                if (mainFrag.blMap.mapDidInit) {
                    Trace.i(tag, "reloaded");
                    // The map is set up again only if it had already initialised; otherwise the
                    // reloaded flag waits for a later full init.
                    mainFrag.blMap.setUpMap();
                    reloaded = false;
                }
        }


    }

    /*
        Precondition = can only be called once bizlist json is parsed
     */
    private boolean doRedirectToBelroDor() {

        // if bizlist json calls for redirect
        // redirect to biz page
        boolean redirect = BizList_Parser.redirect;
        // These are static parser fields, so they hold the last parsed response. A redirect
        // happens only when the link type is "belrodor" and a url is present.
        String linkType = BizList_Parser.redirectLinkType;
        // A redirect happens only when the flag is set, the link type equals "belrodor" ignoring
        // case, and the url is non-null.
        String url = BizList_Parser.redirectUrl;

        if (redirect) {
            if (linkType != null && linkType.equalsIgnoreCase("belrodor"))
                if (url != null) {

                    AppTools.openBelroDor(this, url, false);
                    finish();
                    // Passing 0 for both animations removes the transition, so the list page
                    // closes without a visible exit.
                    overridePendingTransition(0, 0);
                    return true;


                }
        }
        return false;
    }

    /**
     * Synchronised on the activity, so concurrent callers toggle the map one at a time.
     */
    synchronized void startMap() {

        mainFrag.hideShowMap();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // Back closes the topmost layer first: the map if visible, else the options panel, else
        // the activity. All three cases consume the event.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {


            View mapViewWrap = mainFrag.getMapViewWrap();
            View options = mainFrag.mainView.findViewById(R.id.options);


            if (mapViewWrap.getVisibility() == View.VISIBLE) {
                mainFrag.hideShowMap();

            } else if (options.getVisibility() == View.VISIBLE) {

                mainFrag.hideOptions();

            } else {

                finish();
            }


            return true;
        }

        return super.onKeyDown(keyCode, event);

    } // end onKeyDown


    /**
     * Performs network downloads and may sleep for up to about ten seconds, blocking the calling
     * thread. It assumes the intent has extras and returns the parser's status string.
     */
    public String initData() {

        String ret;

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        catUrl = extras.getString("url");
        resultsPage = extras.getString(resultsPageKey);
        reloadListOnly = extras.getBoolean(reloadListOnlyKey);
        lineString = extras.getString(lineStringKey);

        // Runs before the subcategories URL is generated.
        WaitForLocation();

        String urlSubcats = AppTools.generateSubcatsUrl(getApplicationContext(), catUrl);

        Trace.d(tag, "subcatsUrl=" + urlSubcats);
        ret = bizListPars.parseJson(urlSubcats);


        // Only a completed download continues; any other status is returned as is, with bl still
        // refreshed from the parser.
        if (ret.equalsIgnoreCase(AppTools.DownLoadComplete)) {

            // Without a location the list request is skipped entirely.
            if (!EasyLocationManager.getInstance().hasLocation(this)) {

                hasLocation = false;
                return ret;
            }

            if (bizListPars != null) {
                if (bizListPars.jsonRoot != null) {
                    if (bizListPars.jsonRoot.bizlist != null) {
                        if (bizListPars.jsonRoot.bizlist.subcats != null) {
                            initSubcats(false);
                        }
                    }
                }
            }

            String searchedKword = "";

            // A non-empty search keyword is converted by AppTools and appended to the list
            // parameters.
            if (extras.getString(SearchActivity.KEYWORD) != null)
                if (!extras.getString(SearchActivity.KEYWORD).equalsIgnoreCase(""))
                    searchedKword = AppTools.getAutoCompleteURLPhrase(extras.getString(SearchActivity.KEYWORD));

            // The server-supplied parameter string is encoded so that it keeps its =, / and &
            // separators.
            String jsonListParams = specialEncoding(bizListPars.jsonRoot.bizlist.jsonlistparams);

            String bizListUrl = AppTools.generateBizlistUrl(getApplicationContext(), jsonListParams + searchedKword);

            // in case we have a linestring
            if (lineString != null && !lineString.equalsIgnoreCase(""))
                bizListUrl += ("&linestring=" + lineString);

            // A requested page is sent as listpage and parsed as a number. For example, "3" adds
            // "&listpage=3" and calls parseJsonBizList(url, 3). A non-numeric value throws
            // NumberFormatException.
            if (resultsPage != null) {
                bizListUrl += ("&listpage=" + resultsPage);

                Trace.d(tag, "bizListUrl=" + bizListUrl);
                ret = bizListPars.parseJsonBizList(bizListUrl, Integer.parseInt(resultsPage));

            } else {
                Trace.d(tag, "bizListUrl=" + bizListUrl);

                // The first page is parsed with 0. Its subcategories, if present, then replace
                // those built from the subcategories response, because initSubcats(true) rebuilds
                // every list. Later pages keep the earlier filters.
                ret = bizListPars.parseJsonBizList(bizListUrl, 0);


                if (bizListPars != null) {
                    if (bizListPars.jsonRootList != null) {
                        if (bizListPars.jsonRootList.bizlist != null) {
                            if (bizListPars.jsonRootList.bizlist.subcats != null) {
                                initSubcats(true);
                            }
                        }
                    }
                }


            }

        }

        // Read even when a download failed, so bl reflects whatever the parser last holds.
        bl = BizList_Parser.getBizList();


        return ret;
    }


    @Override
    public void onResume() {
        super.onResume();

        // Re-applies any lat/lng carried in the intent URL on every resume.
        setUpLocation();

        //custom nav
        setUpNavDrawer();


        if (AppTools.reload_bizlist) {
            // The global flag is cleared before reloading, so only one resume acts on it.
            AppTools.reload_bizlist = false;
            reload(getIntent().getStringExtra("url"));
        }
    }


    /**
     * Polls only when some location exists but is inaccurate, checking up to 10 times one second
     * apart. Any exception, including an interrupt, is printed and swallowed, so the caller
     * continues with whatever location is available.
     */
    private void WaitForLocation() {


        try {

            // only if we have a location, we should retry
            // if it's inaccurate
            if (EasyLocationManager.getInstance().hasLocation(this)) {

                if (!EasyLocationManager.getInstance().isLocAccurate()) {

                    // poll up to 10 times, one second apart
                    for (int i = 0; i < 10; i++) {

                        if (EasyLocationManager.getInstance().isLocAccurate())
                            break;
                        else {
                            Trace.d(tag, "Location inaccurate. sleep a bit");
                            Thread.sleep(1000);
                        }
                    }
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    public String getUrl() {

        return catUrl;
    }
    //endregion


    public BizList getBizList() {
        return bl;
    }

    /**
     * Takes a View so that it can act as a click handler.
     */
    public void btn_click_map(View v) {
        startMap();
    }


    public void bizlistClickNextPage(View v) {

        String[] propNames = new String[]{"used-load-more", "title"};
        // Reports the number of rows already loaded and the list title.
        String[] propVals = new String[]{String.valueOf(bl.getBizRows().size()), bizListPars.jsonRoot.bizlist.title};
        Analytics.getInstance(getApplicationContext()).sendMixPanelArrays("bizlist", propNames, propVals);

        // Swaps the "next page" text for a spinner while the page loads.
        v.findViewById(R.id.nextpage_txt).setVisibility(View.GONE);
        v.findViewById(R.id.bizlist_show_more_progressbar).setVisibility(View.VISIBLE);

        String nextPageNumStr = getNextPageStr();
        Intent intent = getIntent();
        // putExtras merges this bundle into the existing extras, so the url and other extras are
        // kept while the page number and list-only flag change.
        Bundle extras = new Bundle();
        extras.putString(resultsPageKey, nextPageNumStr);
        extras.putBoolean(reloadListOnlyKey, true);
        intent.putExtras(extras);
        // With reloadListOnly true, reload skips the full-screen loader and initLayout later
        // appends the rows.
        reload();

        mainFrag.listChanged = true;
    }

    /**
     * A missing page counts as "1", even though the first request was parsed with page 0. The
     * first "load more" therefore asks for page "2", and with resultsPage "2" the next is "3".
     */
    String getCurPageStr() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        String curPageStr = extras.getString(resultsPageKey);

        if (curPageStr == null)
            curPageStr = "1";

        return curPageStr;
    }

    private String getNextPageStr() {
        String curPageStr = getCurPageStr();
        // Throws NumberFormatException if the stored page is not numeric.
        Integer curPage = Integer.valueOf(curPageStr);
        Integer nextPageNum = curPage + 1;
        String nextPageStr = nextPageNum.toString();
        return nextPageStr;
    }


    public void switchSatMapDisplay(View v) {
        mainFrag.switchSatMapDisplay(v);
    }


    /**
     * URL-encodes in UTF-8, then restores =, / and & so the string still parses as key=value
     * pairs. For example, "a=b c&d=x/y" becomes "a=b+c&d=x/y". On any exception, including null
     * input, it returns "".
     */
    private String specialEncoding(String original) {
        Trace.i(tag, "specialEncoding(original):" + original);
        String encoded = "";
        try {


            encoded = URLEncoder.encode(original, "UTF-8");


            encoded = encoded.replace("%3D", "=");
            encoded = encoded.replace("%2F", "/");
            encoded = encoded.replace("%26", "&");

        } catch (Exception e) {
            Trace.i(tag, e.toString());

        }
        Trace.i(tag, "specialEncoding(encoded):" + encoded);

        return encoded;
    }


    /**
     * Flattens up to three levels of subcategories into copies. Special kinds go to openHours,
     * radius or sliderSubcat. Children of "cats" and "didyoumean" go to mainCats, and children of
     * "filters" go to filters. Because filters and mainCats are built with add(0, ...), they end
     * up in reverse order of appearance.
     */
    public void initSubcats(boolean fromBizList) {


        ArrayList<Cat> allsubcats;

        if (!fromBizList)
            allsubcats = bizListPars.jsonRoot.bizlist.subcats;
        else
            allsubcats = bizListPars.jsonRootList.bizlist.subcats;

        allCats = new ArrayList<>();
        mainCats = new ArrayList<>();
        filters = new ArrayList<>();
        openHours = null;
        radius = null;
        sliderSubcat = null;
        mainCatsShortTitle = null;

        catHasIcons = false;


        // Always read from the subcategories response, even when fromBizList is true.
        if (bizListPars.jsonRoot.bizlist.cathasicons)
            catHasIcons = true;


        for (int i = 0; i < allsubcats.size(); i++) {


            Cat cat = new Cat();


            cat.title = allsubcats.get(i).title;


            cat.kind = allsubcats.get(i).kind;
            cat.display = allsubcats.get(i).display;
            cat.shorttitle = allsubcats.get(i).shorttitle;
            cat.addtofilters = allsubcats.get(i).addtofilters;
            cat.greenlighton = allsubcats.get(i).greenlighton;



      /*
      special categories
       */

            if (cat.kind != null)
                if (cat.kind.equalsIgnoreCase(SUBCATS_TYPE_OPENHOURS) && cat.display) {
                    openHours = cat;
                    filters.add(0, cat);
                }


            if (cat.kind != null)
                if (cat.kind.equalsIgnoreCase(SUBCATS_TYPE_RADIUS) && cat.display) {
                    radius = cat;
                    filters.add(0, cat);
                }

            if (cat.kind != null)
                if (cat.kind.equalsIgnoreCase(SUBCATS_TYPE_SLIDER))
                    sliderSubcat = cat;

            /* end special */

            if (cat.addtofilters)
                filters.add(0, cat);


            // cat has subcategories
            if (allsubcats.get(i).cats != null) {
                // Only the second and third levels are copied; any level below the third is not
                // carried over.
                if (allsubcats.get(i).cats.size() > 0) {
                    cat.cats = new ArrayList<Cat>();


                    for (int j = 0; j < allsubcats.get(i).cats.size(); j++) {


                        Cat subCat = new Cat();

                        subCat.link = allsubcats.get(i).cats.get(j).link;
                        subCat.text = allsubcats.get(i).cats.get(j).text;
                        subCat.selected = allsubcats.get(i).cats.get(j).selected;
                        subCat.linktype = allsubcats.get(i).cats.get(j).linktype;
                        subCat.greenlighton = allsubcats.get(i).cats.get(j).greenlighton;

                        subCat.display = allsubcats.get(i).cats.get(j).display;


                        subCat.icon = allsubcats.get(i).cats.get(j).icon;
                        subCat.iconcolor = allsubcats.get(i).cats.get(j).iconcolor;


                        if (allsubcats.get(i).cats.get(j).cats != null && subCat.cats == null)
                            subCat.cats = new ArrayList<Cat>();


                        if (allsubcats.get(i).cats.get(j).cats != null) {
                            for (int k = 0; k < allsubcats.get(i).cats.get(j).cats.size(); k++) {

                                Cat thirdLevelCat = new Cat();

                                thirdLevelCat.link = allsubcats.get(i).cats.get(j).cats.get(k).link;
                                thirdLevelCat.text = allsubcats.get(i).cats.get(j).cats.get(k).text;
                                thirdLevelCat.selected = allsubcats.get(i).cats.get(j).cats.get(k).selected;
                                thirdLevelCat.linktype = allsubcats.get(i).cats.get(j).cats.get(k).linktype;
                                thirdLevelCat.greenlighton = allsubcats.get(i).cats.get(j).cats.get(k).greenlighton;

                                thirdLevelCat.display = allsubcats.get(i).cats.get(j).cats.get(k).display;

                                thirdLevelCat.icon = allsubcats.get(i).cats.get(j).cats.get(k).icon;
                                thirdLevelCat.iconcolor = allsubcats.get(i).cats.get(j).cats.get(k).iconcolor;

                                subCat.cats.add(thirdLevelCat);

                            }
                        }


                        cat.cats.add(subCat);


                        // Each child is prepended. A "didyoumean" parent also supplies
                        // mainCatsShortTitle, so the last such parent wins.
                        if ((cat.kind != null && cat.kind.equalsIgnoreCase(SUBCATS_TYPE_CATS)) || (cat.kind != null && cat.kind.equalsIgnoreCase(SUBCATS_TYPE_DIDYOUMEAN))) {
                            mainCats.add(0, subCat);

                            if (cat.kind.equalsIgnoreCase(SUBCATS_TYPE_DIDYOUMEAN)) {
                                mainCatsShortTitle = cat.shorttitle;
                            }
                        }


                        // A filters parent already added whole through addtofilters does not also
                        // add its children.
                        if (cat.kind != null && cat.kind.equalsIgnoreCase(SUBCATS_TYPE_FILTERS))

                            if (!cat.addtofilters)
                                filters.add(0, subCat);

                    }

                }

            }

            allCats.add(cat);


        }

    } // end initSubcats()


    /**
     * Reads lat, lng and addressname from the "url" extra. When both coordinates are non-empty
     * numbers, it installs them as a static location with 10 m accuracy.
     */
    public void setUpLocation() {

        String lat = "";
        String lng = "";
        String addressname = "";

        Intent i = getIntent();
        String url = i.getStringExtra("url");

        if (url != null)
            if (!url.equalsIgnoreCase("")) {


                Uri uri = Uri.parse(url);

                try {
                    // A bare query string such as "lat=32.1&lng=34.8" has no query part, so "?" is
                    // prefixed to let getQueryParameter find the values.
                    if (uri.getQuery() == null)
                        uri = Uri.parse("?" + url);

                    lat = uri.getQueryParameter("lat");
                    lng = uri.getQueryParameter("lng");
                    addressname = uri.getQueryParameter("addressname");

                } catch (Exception e) {
                    Crashlytics.logException(e);
                }


            }


        // getQueryParameter returns null for absent keys, so both nulls and empty strings are
        // excluded.
        if (lat != null && lng != null)
            if (!lng.equalsIgnoreCase("") && !lat.equalsIgnoreCase("")) {


                //  change current location to the one that came as argument
                EasyLocation newLoc = new EasyLocation("-1", "STATIC");
                newLoc.name = addressname;

                newLoc.location = new Location("STATIC");
                newLoc.location.setAccuracy(10);
                try {
                    newLoc.location.setLatitude(Double.parseDouble(lat));
                    newLoc.location.setLongitude(Double.parseDouble(lng));

                    EasyLocationManager.getInstance().setStaticLocation(newLoc);
                } catch (NumberFormatException e) {
                    // A non-numeric coordinate is logged, and the static location is not set.
                    Crashlytics.logException(e);
                }

            }

    }


    /**
     * Shows the loader only for a full reload, because list-only reloads already show the spinner
     * in the next-page row. Assumes the intent has extras.
     */
    public void reload() {
        reloaded = true;


        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        if (!extras.getBoolean(reloadListOnlyKey))
            startLoaderAnimation();


        loadingData = new LoadingData(this, 4);
        loadingData.execute("");

    }

    /**
     * Share title and link separated by CRLF.
     */
    public String getShareText() {
        String shareText = bizListPars.jsonRoot.bizlist.sharetitle + "\r\n" + bizListPars.jsonRoot.bizlist.sharelink;

        return shareText;
    }

    public String getShareSubject() {
        String shareSubject = bizListPars.jsonRoot.bizlist.title;

        if (inRegion()) {
            // Appends a fixed Hebrew word and the region name, separated by spaces, only when the
            // list has a region filter.
            shareSubject += (" " + "סביב" + " " + getRegionName());
        }

        return shareSubject;
    }

    /**
     * True if any filter's type equals "region" ignoring case; every level of the chain is
     * null-checked.
     */
    private boolean inRegion() {
        if (bizListPars != null) {
            if (bizListPars.jsonRoot != null) {
                if (bizListPars.jsonRoot.bizlist != null) {
                    if (bizListPars.jsonRoot.bizlist.filters != null) {
                        for (int i = 0; i < bizListPars.jsonRoot.bizlist.filters.size(); i++) {
                            if (bizListPars.jsonRoot.bizlist.filters.get(i).type.equalsIgnoreCase("region")) {
                                return true;
                            }
                        }
                    }
                }
            }
        }

        return false;
    }


    /**
     * The title of the last "region" filter wins; "" is returned when there is none.
     */
    private String getRegionName() {
        String regionName = "";

        if (bizListPars != null) {
            if (bizListPars.jsonRoot != null) {
                if (bizListPars.jsonRoot.bizlist != null) {
                    if (bizListPars.jsonRoot.bizlist.filters != null) {
                        for (int i = 0; i < bizListPars.jsonRoot.bizlist.filters.size(); i++) {
                            if (bizListPars.jsonRoot.bizlist.filters.get(i).type.equalsIgnoreCase("region")) {
                                regionName = bizListPars.jsonRoot.bizlist.filters.get(i).title;
                            }
                        }
                    }
                }
            }
        }

        return regionName;
    }


    public void addRemoveFav() {


        // The old state is captured before toggling, so launchAddToFave receives the state prior
        // to the click.
        String oldIsFavorite = bl.getIsFavorite();
        String cid = "catid=" + bizListPars.jsonRoot.bizlist.catid;

        EasyDrawerLayout drawer = (EasyDrawerLayout) findViewById(R.id.drawer_layout);


        if (bl.getIsFavorite().equalsIgnoreCase(AppTools.IsFavoriteTrue)) {

            bl.setIsFavorite(AppTools.IsFavoriteFalse);

            // Updates the drawer adapter's entry at index 4 to match the new state.
            drawer.adapter.labels.set(4, getResources().getString(R.string.add_to_shortcuts));

            drawer.adapter.images.set(4, R.drawable.ic_save);


        } else {

            bl.setIsFavorite(AppTools.IsFavoriteTrue);

            drawer.adapter.labels.set(4, getResources().getString(R.string.remove_from_shortcuts));
            drawer.adapter.images.set(4, R.drawable.ic_list_saved);



        }

        AppTools.launchAddToFave(cid, oldIsFavorite, this);

        invalidateMenu();

        //force Home reload
        AppTools.reload_favorites = true;


    }


    /**
     * False until a list has been loaded.
     */
    @Override
    public boolean isFav() {

        if (bl == null)
            return false;
        else
            return (bl.isFav());
    }


    /**
     * Uses the list title once a list exists; "---" is returned when there is no list or no title.
     */
    @Override
    public String getPageLoadedLabel() {
        String label = null;



        if (getBizList() != null) {


            label = bizListPars.jsonRoot.bizlist.title;


        }

        if (label == null) {
            label = "---";
        }

        return label;
    }


    private void invalidateMenu() {


        EasyDrawerLayout drawer = (EasyDrawerLayout) findViewById(R.id.drawer_layout);


        if (drawer != null)
            drawer.refresh();
    }


    /**
     * Full reload from the first page: the page extra is removed, list-only is turned off and the
     * URL is replaced.
     */
    public void reload(String cleanUrlWithLoc) {


        Intent intent = getIntent();

        intent.putExtra(reloadListOnlyKey, false);
        intent.removeExtra(resultsPageKey);
        intent.putExtra("url", cleanUrlWithLoc);
        reload();
    }

    /**
     * Logged-out users are sent to login with action "add_biz"; logged-in users get the
     * add-business web page. The transition animation runs in both cases.
     */
    public void addBiz() {

        Boolean loggedIn = EasyLoginManager.getInstance().isLoggedIn(getApplicationContext());

        if (!loggedIn) {
            Bundle b = new Bundle();
            String[] propsVal = new String[]{"add_biz"};
            b.putString("action", propsVal[0]);

            AppTools.launchLogin(this, b);
        } else {
            AppTools.navigateUrlWebView(this, AppTools.generateAddBizUrl(this), "הוספת עסק", "", false);

        }


        AppTools.StartAnim(BizList_Activity.this);


    }


    @Override
    public void goSearch(View v) {
        // Prefers the searched keyword and falls back to the list title; "" is used when the
        // response is missing.
        String where = "";

        if (bizListPars != null)
            if (bizListPars.jsonRoot != null)
                if (bizListPars.jsonRoot.bizlist != null) {

                    if (bizListPars.jsonRoot.bizlist.searchedkeyword != null)

                        where = bizListPars.jsonRoot.bizlist.searchedkeyword;

                    else
                        where = bizListPars.jsonRoot.bizlist.title;

                }


        Trace.i(tag, "v.getTag():" + v.getTag());
        // The search button, pressed while the header is transparent at the top, scrolls the
        // header into view instead of opening search.
        if (v.getId() == R.id.search_button
                && mainFrag.scrollHelper != null
                && mainFrag.scrollHelper.scrollState == DoubleScrollHelper.Scrollstate.TOP_TRANSPARENT)

        {

            mainFrag.scrollHelper.scrollToHeaderTop(true);
        } else {

            AppTools.goSearch(this, where);
        }

    }

}
