/*
 * Runs the search screen, where a keyword is paired with one of three location modes chosen by
 * tabs: around the device's current location, around another chosen place, or along a route
 * between two places. Typing in the keyword box fetches search history or server suggestions into
 * a recycler list. Typing in any of the three location boxes fetches place suggestions into a
 * shared list of EasyLocation items. Picking or geocoding a place fills the static location or a
 * route end, and nextStep then moves focus to the next empty box or runs the search. A plain
 * search opens the business list by keyword and finishes; a route search downloads routes in a
 * background task, draws the chosen one on a Google map, and the send button opens the business
 * list with the route's encoded polyline. Background tasks and UI callbacks share fields such as
 * routeSrc, routeDst, lstLocation, routesParser and currentRouteIdx.
 */
package easy.co.il.easy3;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.maps.android.PolyUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnFocusChangeListener for all four edit boxes and OnMapReadyCallback for the route
 * map fragment, so both kinds of callback arrive on this activity.
 */
public class SearchActivity extends Root_FragmentActivity implements View.OnFocusChangeListener, OnMapReadyCallback {
    /**
     * Intent extra keys read in onCreate: a destination name plus its latitude and longitude,
     * which together pre-fill the route's end point.
     */
    static final String INITIAL_DST_STR = "initial_dst_str";
    static final String DST_LAT = "dst_lat";
    static final String DST_LNG = "dst_lng";

    /**
     * Intent extra key for text placed in the keyword box when the screen opens.
     */
    public static final String INITIAL_VAL_KEY = "initial_val_key";
    public static String KEYWORD = "keyword";

    /**
     * Intent extras that choose the first focus: FOCUS_LOCATION wins over FOCUS_ROUTE, and with
     * neither set the keyword box gets focus.
     */
    public static final String FOCUS_LOCATION = "focus_location";
    public static final String FOCUS_ROUTE = "focus_route";
    /**
     * Marker string returned by the location-suggestion task for an empty query, so the main
     * thread reloads recent locations instead of parsing JSON.
     */
    static String LAST_LOCATIONS_FAKE_JSON_STR = "LAST_LOCATIONS";
    private static final String tag = "easy.co.il.SearchActivity";
    /**
     * Number of route buttons: children 1 to 4 of the button layout are handled in
     * setRouteButtons, matching the four ids in showRoute.
     */
    private static final int MAX_ROUTES = 4;
    RecyclerView listViewSearch;
    LocationsAdapter adapterLocation;
    View searchContainer;
    View staticLocContainer;
    View srcLocContainer;
    View dstLocContainer;
    TabLayout tabLayout;
    TextView locationTitle;

    TextView searchTitle;
    /**
     * Tab positions in the TabLayout; tabSelected, sendAnalytics, nextStep and getSelectedTabStr
     * all compare getSelectedTabPosition against these.
     */
    final int SEARCH_ROUTE_IDX = 2;
    final int SEARCH_OTHER_LOCATION_IDX = 1;
    final int SEARCH_MY_LOCATION_IDX = 0;

    EditText editSearch;

    /**
     * Box indexes passed to nextStep and the location handlers to tell which box the user
     * finished. The value -1 stands for none and matches no case.
     */
    final int LOCATION_BOX_STATIC = 0;  // static
    final int LOCATION_BOX_ROUTE_SRC = 1;
    final int LOCATION_BOX_ROUTE_DST = 2;

    EditText editLocation;
    EditText editLocationSrc;
    EditText editLocationDst;
    /**
     * Index for the keyword box, passed to nextStep alongside the location box indexes.
     */
    final int SEARCH_BOX = 4;
    /**
     * Route ends; each needs a non-null location before directions can be downloaded or drawn.
     */
    EasyLocation routeDst;
    EasyLocation routeSrc;
    /**
     * Backing list of adapterLocation; the suggestion tasks clear and refill it on the main thread
     * and then call notifyDataSetChanged.
     */
    ArrayList<EasyLocation> lstLocation;
    SupportMapFragment mapFragment;
    View routeMap;
    /**
     * Index into routes of the shown route; each directions download resets it to 0, and the route
     * buttons change it.
     */
    int currentRouteIdx = 0;
    ArrayList<Routes_Parser.Route> routes;
    LocationParser locationParser;
    SearchParser searchParser;

    /**
     * Polylines added to the map for the current route; clearDirections removes them one by one.
     */
    private LinkedList<Polyline> directions_polylins = new LinkedList<Polyline>();
    private Routes_Parser.Route currentRoute;

    /**
     * One handler instance each serves as text watcher and editor-action listener. locationHandler
     * is shared by all three location boxes and also handles clicks in the location list.
     */
    SearchHandler searchHandler = new SearchHandler();
    LocationHandler locationHandler = new LocationHandler();
    private GoogleMap mMap;
    Routes_Parser routesParser;
    SuggestUrlProvider suggestUrlProvider = new SuggestUrlProvider();
    /**
     * mapLoaded turns true in the map's loaded callback; showDirections checks it together with
     * mMap to decide whether to wait for the map or download at once.
     */
    boolean focusLocation, focusRoute, mapLoaded = false;
    /**
     * Background alphas for the box containers. In int arithmetic 255 * 30 / 100 is 76, and 255 *
     * 45 / 100 is 114, which is used while a box is focused.
     */
    final int ALPHA_DEFAULT = (int) 255 * 30 / 100;
    final int ALPHA_SELECTED = (int) 255 * 45 / 100;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        searchParser = new SearchParser();
        locationParser = new LocationParser();

        searchContainer = findViewById(R.id.search_edit_container);
        staticLocContainer = findViewById(R.id.search_location_edit_container);
        srcLocContainer = (View) findViewById(R.id.route_src);
        dstLocContainer = (View) findViewById(R.id.route_dst);

        // Dims all four containers to the default alpha; onFocusChange then raises one at a time.
        searchContainer.getBackground().setAlpha(ALPHA_DEFAULT);
        staticLocContainer.getBackground().setAlpha(ALPHA_DEFAULT);
        srcLocContainer.getBackground().setAlpha(ALPHA_DEFAULT);
        dstLocContainer.getBackground().setAlpha(ALPHA_DEFAULT);

        String initialDstStr = getIntent().getStringExtra(INITIAL_DST_STR);
        double lat = getIntent().getDoubleExtra(DST_LAT, 0);
        double lng = getIntent().getDoubleExtra(DST_LNG, 0);

        // The destination is pre-filled only when a non-empty name and both coordinates arrive. A
        // latitude or longitude of exactly 0 counts as absent, the same as the getDoubleExtra
        // default.
        if (initialDstStr != null && !initialDstStr.equalsIgnoreCase("") && lat != 0 && lng != 0) {
            android.location.Location dstLoc = new android.location.Location("");
            dstLoc.setLongitude(lng);
            dstLoc.setLatitude(lat);
            routeDst = new EasyLocation(initialDstStr);
            routeDst.location = dstLoc;
        }

        focusLocation = getIntent().getBooleanExtra(FOCUS_LOCATION, false);
        focusRoute = getIntent().getBooleanExtra(FOCUS_ROUTE, false);
        String initialVal = getIntent().getStringExtra(INITIAL_VAL_KEY);
        // setUp runs after routeDst is set, because setUpLocation copies routeDst's name into the
        // destination box.
        setUp(initialVal);
    }


    private void setUp(String initialVal) {
        // setUpSearch and setUpLocation run before setTabs, because selecting the first tab runs
        // tabSelected, which focuses editSearch, and tab changes touch the location boxes.
        setUpSearch(initialVal);
        setUpLocation();
        setTabs();
        // focusLocation selects the other-location tab and focuses its box; focusRoute selects the
        // route tab; otherwise the keyword box is focused.
        if (focusLocation)
            this.showLocationEdit(null);
        else {
            if (focusRoute) {
                tabLayout.getTabAt(SEARCH_ROUTE_IDX).select();
            } else {
                this.showSearch(null);
            }
        }
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack(v);
            }
        });
    }

    private void setTabs() {
        tabLayout = (TabLayout) findViewById(R.id.tabs);

        // Reselecting a tab also runs tabSelected, so calling select on the tab that is already
        // selected still applies its layout.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabSelected(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Trace.i(tag, "onTabUnselected text:" + tab.getText());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                tabSelected(tab);
            }
        });
        routeMap = findViewById(R.id.search_route_map);
        TextView routesTxt = routeMap.findViewById(R.id.routes_txt);
        routesTxt.setText(getString(R.string.routes) + ":");
        Button sendButton = (Button) routeMap.findViewById(R.id.route_search_send);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The send button needs a drawn route with an encoded polyline. It then logs the
                // search, passes the points to the business list under lineStringKey and closes
                // this screen.
                if (currentRoute == null || currentRoute.overview_polyline == null || currentRoute.overview_polyline.points == null) {
                    Toast.makeText(SearchActivity.this, getString(R.string.no_route_between_points), Toast.LENGTH_SHORT).show();
                } else {
                    sendAnalytics(editSearch.getText().toString());
                    Bundle extras = new Bundle();
                    extras.putString(BizList_Activity.lineStringKey, currentRoute.overview_polyline.points);
                    AppTools.openBizlistByKeyword(SearchActivity.this, editSearch.getText().toString(), extras);
                    finish();
                }
            }
        });
        // The first tab is used only when location permission is granted, the provider is enabled
        // and no static location is set; otherwise the other-location tab is used. For example,
        // with permission granted but a static location set, tab 1 is selected.
        TabLayout.Tab s = tabLayout.getTabAt(0);
        if (!PermissionsManager.hasLocationPermission(this) || !EasyLocationManager.getInstance().isLocProviderEnabled()) {
            s = tabLayout.getTabAt(1);
        }
        if (EasyLocationManager.getInstance().isStaticLocation) {
            s = tabLayout.getTabAt(1);
        }
        // Selecting runs the listener above, so routeMap must already be assigned when this line
        // runs.
        s.select();
    }

    void tabSelected(TabLayout.Tab tab) {
        View locationBoxLayout = (View) findViewById(R.id.location_box_layout);
        View locSrc = (View) locationBoxLayout.findViewById(R.id.search_location_edit_container);
        View searchRouteBox = (View) locationBoxLayout.findViewById(R.id.search_route_box);

        // The layout follows the selected position rather than the tab argument. The route tab
        // shows the route boxes and leaves routeMap as it was; the other two tabs hide routeMap.
        switch (tabLayout.getSelectedTabPosition()) {
            case SEARCH_ROUTE_IDX: {
                locationBoxLayout.setVisibility(View.VISIBLE);
                locSrc.setVisibility(View.GONE);
                searchRouteBox.setVisibility(View.VISIBLE);
            }
            break;

            case SEARCH_OTHER_LOCATION_IDX: {
                locationBoxLayout.setVisibility(View.VISIBLE);
                locSrc.setVisibility(View.VISIBLE);
                searchRouteBox.setVisibility(View.GONE);
                routeMap.setVisibility(View.GONE);
            }
            break;

            case SEARCH_MY_LOCATION_IDX: {
                // On the my-location tab, missing permission or a disabled provider opens the
                // matching settings screen, but the tab still switches to dynamic location and
                // focuses the keyword box.
                if (!PermissionsManager.hasLocationPermission(getApplicationContext()) || !EasyLocationManager.getInstance().isLocProviderEnabled()) {
                    requestPermission();
                }
                locationBoxLayout.setVisibility(View.GONE);
                routeMap.setVisibility(View.GONE);
                EasyLocationManager.getInstance().setDynamicLocation();
                editSearch.requestFocus();
                break;
            }
        }
    }

    void requestPermission() {
        // Permission is checked first: without it, the app's details settings page opens. Only
        // when permission is granted but the provider is off does the location source settings
        // page open. With both in place, nothing happens.
        if (!PermissionsManager.hasLocationPermission(getApplicationContext())) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + getApplicationContext().getPackageName()));
            // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK.
            // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings page out of the back stack and
            // the recent apps list; onResume re-checks on return.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            getApplicationContext().startActivity(intent);
        } else if (!EasyLocationManager.getInstance().isLocProviderEnabled()) {
            Intent callGPSSettingInent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            callGPSSettingInent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            callGPSSettingInent.addFlags(android.content.Intent.FLAG_ACTIVITY_NO_HISTORY);
            callGPSSettingInent.addFlags(android.content.Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            getApplicationContext().startActivity(callGPSSettingInent);
        }
    }

    /**
     * Click handler for the search icon; it goes through the same checks as pressing search on the
     * keyboard.
     */
    public void searchFromIcon(View v) {
        String textToSearch = editSearch.getText().toString();
        searchHandler.doSearch(textToSearch);

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Trace.i(tag, "onMapReady");
        mMap = googleMap;
        // Centres the map on the manager's location before the map has finished loading.
        setCameraPositionMap();
        // Directions download only after the map has loaded, because drawRoute and
        // setMapZoomDirections draw on mMap. Later searches skip this wait through mapLoaded.
        mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                Trace.i(tag, "onMapLoaded");
                mapLoaded = true;
                DirectionsDownloader directionsDownloader = new DirectionsDownloader();
                directionsDownloader.execute();
            }
        });
    }

    void sendAnalytics(String searchVal) {
        JSONObject eventObject = new JSONObject();
        // Builds one event with the tab label, the keyword and the location text for that tab. The
        // route tab adds the source and destination box text, the other-location tab adds the
        // static box text, and the my-location tab adds a fixed label. A JSONException only prints
        // its stack trace, and no event is sent.
        try {
            eventObject.put("search-type", getSelectedTabStr());
            eventObject.put("search-value", searchVal);
            switch (tabLayout.getSelectedTabPosition()) {
                case SEARCH_ROUTE_IDX:
                    eventObject.put("location", editLocationSrc.getText());
                    eventObject.put("dst-location-value", editLocationDst.getText());
                    break;
                case SEARCH_OTHER_LOCATION_IDX:
                    eventObject.put("location", editLocation.getText());
                    break;
                case SEARCH_MY_LOCATION_IDX:
                    eventObject.put("location", "current location");
                    break;
                default:
                    break;
            }
            Analytics.getInstance(getApplicationContext()).sendMixPanelGroup("search", eventObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void mapShowProgress() {

        // Shows the spinner in place of the route chooser while directions download;
        // mapHideProgress reverses this when the task ends, whether or not routes were found.
        routeMap.findViewById(R.id.progressBar1).setVisibility(View.VISIBLE);
        routeMap.findViewById(R.id.choose_route).setVisibility(View.GONE);
    }

    void mapHideProgress() {

        routeMap.findViewById(R.id.progressBar1).setVisibility(View.GONE);
        routeMap.findViewById(R.id.choose_route).setVisibility(View.VISIBLE);
    }

    void showDirections() {
        routeMap.setVisibility(View.VISIBLE);
        // If the map is not ready yet, getMapAsync leads to onMapReady, whose loaded callback
        // starts the download; otherwise a new download starts at once.
        if (mMap == null || mapLoaded == false) {
            mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            mapFragment.getMapAsync(this);
        } else {
            DirectionsDownloader directionsDownloader = new DirectionsDownloader();
            directionsDownloader.execute();
        }
    }


    void setCameraPositionMap() {
        // Keeps the map's present tilt and bearing and sets zoom 10 around the manager's location.
        // It needs mMap, so it is called from onMapReady.
        LatLng currentLocation = new LatLng(EasyLocationManager.getInstance().getLocation().getLatitude(), EasyLocationManager.getInstance().getLocation().getLongitude());
        CameraPosition currentCamera = new CameraPosition(currentLocation, 10.0f, mMap.getCameraPosition().tilt, mMap.getCameraPosition().bearing);
        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(currentCamera));
    }

    private void setDistanceAndDuration(String distance, String duration) {
        String durationText = "";
        // Joins distance and duration with a space: for example, "12 km" and "15 mins" give "12 km
        // 15 mins". A null or empty distance, or no routes yet, leaves the label empty, which is
        // how clearDirections blanks it.
        if (routes != null && (distance != null && !distance.equalsIgnoreCase(""))) {
            durationText += distance + " " + duration;
        }
        TextView durationTxt = (TextView) routeMap.findViewById(R.id.map_route_distance_time);
        durationTxt.setText(durationText);
    }

    public void showRoute(View v) {
        // Click handler for the four route buttons. Each id maps to an index from 0 to 3, and
        // drawRoute then redraws and resets every button's selection and alpha through
        // setRouteButtons. An unknown id keeps the current index.
        switch (v.getId()) {
            case R.id.route_1:
                currentRouteIdx = 0;
                v.setSelected(true);
                v.setAlpha(1);
                break;
            case R.id.route_2:
                currentRouteIdx = 1;
                v.setSelected(true);
                v.setAlpha(1);
                break;
            case R.id.route_3:
                currentRouteIdx = 2;
                v.setSelected(true);
                v.setAlpha(1);
                break;
            case R.id.route_4:
                currentRouteIdx = 3;
                v.setSelected(true);
                v.setAlpha(1);
                break;
        }
        drawRoute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from a settings page with the my-location tab still selected, but with
        // permission or provider still missing, moves the user to the other-location tab.
        if (tabLayout != null && tabLayout.getSelectedTabPosition() == 0 && (!PermissionsManager.hasLocationPermission(getApplicationContext()) || !EasyLocationManager.getInstance().isLocProviderEnabled()))
            tabLayout.getTabAt(1).select();
    }

    /**
     * Gson target for the location-suggestion response: a list named regs of items with an id and
     * display text. onItemClick later looks up an item by id when it has no location.
     */
    class LocationParser {
        class LocationItem {
            String id, text;
        }

        ArrayList<LocationItem> regs;
    }

    /**
     * Gson target for the keyword-suggestion response; only each ACItem's displayname is read in
     * this class.
     */
    class SearchParser {
        class JsonRoot {
            ArrayList<ACItem> acresults;
        }

        class ACItem {
            String bizid, displayname, type, url, logourl, addressdisplay;
            Location location;
            boolean branch;
        }

        class Location {
            double lat;
            double lng;
        }


        public JsonRoot jsonRoot;
    }

    class SearchHandler implements TextWatcher, TextView.OnEditorActionListener {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each non-null change, including one to empty text, starts a suggestion fetch. Empty
            // text shows the history title and the mic icon; other text shows the suggestions
            // title with the clear and search icons.
            if (s != null) {

                View clear = findViewById(R.id.search_clear);
                View mic = findViewById(R.id.mic_view);
                View glass = findViewById(R.id.glass_view);
                onTextChangedAsync(getApplicationContext(), s.toString());
                if (s.length() == 0) {
                    searchTitle.setText(getString(R.string.last_searches));
                    clear.setVisibility(View.INVISIBLE);
                    mic.setVisibility(View.VISIBLE);
                    glass.setVisibility(View.GONE);
                } else {
                    searchTitle.setText(getString(R.string.search_suggestions));
                    clear.setVisibility(View.VISIBLE);
                    mic.setVisibility(View.GONE);
                    glass.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Runs the fetch off the main thread and then replaces the recycler's adapter with the
         * result, passing the query along to the adapter.
         */
        private void onTextChangedAsync(final Context context, final String query) {
            AsyncTask async = new AsyncTask<String, Void, ArrayList<String>>() {

                @Override
                protected ArrayList<String> doInBackground(String... params) {
                    ArrayList<String> lst = new ArrayList<>();
                    try {
                        LinkedList<String> names = suggestUrlProvider.getSearchHistoryList(context, query);

                        lst.clear();

                        // For an empty query the list is the stored search history. Otherwise the
                        // server is asked for suggestions with a timeout argument of 1000, and a
                        // null response returns the empty list.
                        if (query.length() == 0) {
                            for (int i = 0; i < names.size(); i++)
                                lst.add(names.get(i));

                        } else {
                            String urlString = AppTools.generateSearchSuggUrl(context, query);
                            Trace.d(tag, "suggestURL:" + urlString);
                            String strSearch = AppTools.httpGetString(urlString, 1000);
                            if (strSearch == null)
                                return lst;
                            Gson gson = new Gson();
                            // The parsed root is kept in the shared searchParser. Display names
                            // are added in order with repeats skipped, so ["A","B","A"] becomes
                            // ["A","B"].
                            searchParser.jsonRoot = gson.fromJson(strSearch, SearchParser.JsonRoot.class);
                            for (int i = 0; i < searchParser.jsonRoot.acresults.size(); i++) {

                                if (!lst.contains(searchParser.jsonRoot.acresults.get(i).displayname))
                                    lst.add(searchParser.jsonRoot.acresults.get(i).displayname);

                            }
                        }
                    } catch (Exception e) {
                        // Any failure, such as a parse error or missing acresults, is logged, and
                        // the names gathered so far are returned.
                        Trace.i(tag, "Error Auto Complete Search:" + e.getMessage());
                    }
                    return lst;
                }

                @Override
                public void onPostExecute(ArrayList<String> data) {

                    // A new adapter is set for each result instead of updating the previous one.
                    SearchActivity.this.listViewSearch.setAdapter(new SearchListAdapter(SearchActivity.this, data, query));
                }
            };
            async.execute();
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the keyboard's search action is handled and consumed; other actions return
            // false so the system handles them.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch(v.getText().toString());
                return true;
            }
            return false;
        }

        void doSearch() {
            // Searches whatever the keyword box holds; nextStep reaches this through the
            // activity's doSearch.
            doSearch(editSearch.getText().toString());
        }

        void doSearch(String txtToSearch) {
            // Null or empty text does nothing. Otherwise the query is stored in history and
            // written back to the box, which fires onTextChanged and a new suggestion fetch.
            if (txtToSearch != null && txtToSearch.length() > 0) {
                suggestUrlProvider.insertQuery(SearchActivity.this, txtToSearch);
                editSearch.setText(txtToSearch);
                // On the route tab, a missing end sends focus to the source box. With both ends
                // set, both lists and the keyboard are hidden and directions are requested instead
                // of opening results.
                if (tabLayout.getSelectedTabPosition() == SEARCH_ROUTE_IDX) {
                    if (routeSrc == null || routeDst == null) {
                        editLocationSrc.requestFocus();
                    } else {
                        View locationContainer = (View) findViewById(R.id.list_location_container);
                        View searchContainer = (View) findViewById(R.id.list_search_container);
                        locationContainer.setVisibility(View.GONE);
                        searchContainer.setVisibility(View.GONE);
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                        SearchActivity.this.showDirections();
                    }
                } else if (tabLayout.getSelectedTabPosition() == SEARCH_OTHER_LOCATION_IDX && (editLocation.getText().length() == 0)) {
                    editLocation.requestFocus();
                } else {
                    sendAnalytics(txtToSearch);
                    AppTools.openBizlistByKeyword(SearchActivity.this, txtToSearch);
                    finish();
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * One task per route request: it resets the route index and shows progress, downloads routes
     * on a worker thread into routesParser, then on the main thread draws the first route or shows
     * a toast.
     */
    private class DirectionsDownloader extends AsyncTask<String, Integer, Long> {

        protected void onPreExecute() {
            routeMap.setVisibility(View.VISIBLE);
            currentRouteIdx = 0;
            mapShowProgress();
        }

        protected Long doInBackground(String... s) {
            downloadDirections();
            return null;
        }

        protected void onPostExecute(Long result) {
            // Draws only when the parser yields at least one route; in either case the progress
            // spinner is hidden afterwards.
            if (routesParser == null || routesParser.jsonRoot == null || routesParser.jsonRoot.routes == null || routesParser.jsonRoot.routes.size() <= 0) {
                Toast.makeText(getApplicationContext(), getString(R.string.no_route_between_points), Toast.LENGTH_SHORT).show();
            } else {
                drawRoute();
                setMapZoomDirections();
            }
            mapHideProgress();
        }

    }

    ;


    /**
     * Shows lstLocation entries in the location list and styles the current-location entry in bold
     * with the primary dark colour.
     */
    class LocationsAdapter extends ArrayAdapter<EasyLocation> {
        int textViewResourceId;

        LocationsAdapter(Context context, int resource, int textViewResourceId, ArrayList<EasyLocation> list) {
            super(context, resource, textViewResourceId, list);
            // textViewResourceId names the TextView inside each row; getView looks it up to style
            // the text.
            this.textViewResourceId = textViewResourceId;
        }

        public LocationsAdapter(Context context, int resource) {
            super(context, resource);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A position past the count gets an empty View instead of an index error.
            if (position >= getCount())
                return new View(getContext());
            View r = super.getView(position, convertView, parent);
            // Reads the item from lstLocation directly; the adapter is built over that same list
            // in setUpLocation, so the positions match.
            EasyLocation ge = lstLocation.get(position);
            TextView txt = (TextView) r.findViewById(textViewResourceId);
            // The entry is matched by its name against the localized current-location string,
            // ignoring case.
            if (ge != null && ge.name != null && ge.name.equalsIgnoreCase(getString(R.string.current_location))) {
                txt.setTextColor(AppTools.getColor(getApplicationContext(), R.color.colorPrimaryDark));
                txt.setTypeface(null, Typeface.BOLD);
            } else {
                txt.setTextColor(AppTools.getColor(getApplicationContext(), R.color.belrodor_text_black));
                txt.setTypeface(null, Typeface.NORMAL);
            }
            return r;
        }
    }

    ;

    private void setRouteButtons() {
        // Children 1 to MAX_ROUTES of the layout are route buttons, and child 0 is skipped.
        // Buttons past the route count are hidden; the one for currentRouteIdx is selected with
        // alpha 1, and the rest get 0.5. With 2 routes and currentRouteIdx 1, child 2 is selected,
        // child 1 is dimmed, and children 3 and 4 are gone.
        LinearLayout layout = (LinearLayout) routeMap.findViewById(R.id.route_buttons_layout);
        for (int i = 1; i <= MAX_ROUTES; i++)
        {
            Button button = (Button) layout.getChildAt(i);
            if (i > routes.size())
                button.setVisibility(View.GONE);
            else
            {
                button.setVisibility(View.VISIBLE);
                if (i - 1 == currentRouteIdx) {
                    button.setSelected(true);
                    button.setAlpha(1);
                } else {
                    button.setSelected(false);
                    button.setAlpha(0.5f);
                }
            }
        }
    }

    private void setUpSearch(String initialVal) {
        // The recycler first shows the full search history.
        ArrayList<String> lst = new ArrayList<String>(Arrays.asList(getLastSearches()));
        listViewSearch = (RecyclerView) findViewById(R.id.listViewSearch);
        listViewSearch.setLayoutManager(new LinearLayoutManager(this));
        SearchListAdapter adapter = new SearchListAdapter(this, lst, initialVal);
        listViewSearch.setAdapter(adapter);

        searchTitle = (TextView) findViewById(R.id.list_search_title);
        editSearch = (EditText) findViewById(R.id.search_view);
        editSearch.addTextChangedListener(searchHandler);
        editSearch.setOnEditorActionListener(searchHandler);
        editSearch.setOnFocusChangeListener(this);
        // Setting an initial value fires the text watcher, so suggestions for it are fetched;
        // select-all on focus lets typing replace it.
        if (initialVal != null) {
            editSearch.setText(initialVal);
            editSearch.setSelectAllOnFocus(true);
        }
    }

    private void setUpLocationVisual() {
        // Copies the chosen places into their boxes; it does nothing until setTabs has assigned
        // tabLayout. These setText calls fire the location watcher, which reacts only for the
        // focused box whose text equals the change.
        if (tabLayout == null)
            return;
        if (EasyLocationManager.getInstance().isStaticLocation)
            editLocation.setText(EasyLocationManager.getInstance().getLocationName());
        if (routeSrc != null)
            editLocationSrc.setText(routeSrc.name);
        if (routeDst != null)
            editLocationDst.setText(routeDst.name);
    }

    private void setUpLocation() {
        // The location list starts with the current-location entry followed by the recent
        // locations.
        lstLocation = new ArrayList<EasyLocation>();
        initLastLocations();

        adapterLocation = new LocationsAdapter(this, R.layout.list_simple, R.id.text, lstLocation);

        ListView listView = (ListView) findViewById(R.id.listViewLocation);
        listView.setAdapter(adapterLocation);
        listView.setOnItemClickListener(locationHandler);

        locationTitle = (TextView) findViewById(R.id.list_location_title);

        editLocation = (EditText) findViewById(R.id.search_location_edit);
        editLocation.setOnFocusChangeListener(this);
        editLocation.addTextChangedListener(locationHandler);
        editLocation.setOnEditorActionListener(locationHandler);


        if (EasyLocationManager.getInstance().isStaticLocation)
            editLocation.setText(EasyLocationManager.getInstance().getLocationName());

        editLocationSrc = (EditText) findViewById(R.id.edit_src);
        editLocationSrc.setOnFocusChangeListener(this);
        editLocationSrc.addTextChangedListener(locationHandler);
        editLocationSrc.setOnEditorActionListener(locationHandler);
        // The route source is pre-filled from the manager unless its location name is "DEFAULT" in
        // any case. It is named with the current-location string for a dynamic location, or with
        // the static place's name otherwise.
        if (!EasyLocationManager.getInstance().getLocationName().equalsIgnoreCase("DEFAULT")) {
            routeSrc = new EasyLocation(EasyLocationManager.getInstance().getLocation());
            if (!EasyLocationManager.getInstance().isStaticLocation)
                routeSrc.name = getString(R.string.current_location);
            else
                routeSrc.name = EasyLocationManager.getInstance().getLocationName();
            editLocationSrc.setText(routeSrc.name);
        }
        editLocationDst = (EditText) findViewById(R.id.edit_dst);
        editLocationDst.setOnFocusChangeListener(this);
        editLocationDst.addTextChangedListener(locationHandler);
        editLocationDst.setOnEditorActionListener(locationHandler);
        // routeDst comes from the intent extras read in onCreate.
        if (routeDst != null) {
            editLocationDst.setText(routeDst.name);
        }

    }

    private void initLastLocations() {
        // Appends the current-location entry and then the saved recent locations. It does not
        // clear lstLocation, so callers that rebuild the list clear it first.
        lstLocation.add(new EasyLocation(getString(R.string.current_location)));
        LinkedList<EasyLocation> names = EasyLocationManager.getLastLocations(this);
        lstLocation.addAll(names);

    }


    private String[] getLastSearches() {
        // Search history for the empty query, copied into an array in the same order.
        LinkedList<String> names = suggestUrlProvider.getSearchHistoryList(this, "");
        String[] items = new String[names.size()];
        for (int i = 0; i < items.length; i++)
            items[i] = names.get(i);
        return items;
    }

    public void onBackPressed(View v) {
        // View click handler that forwards to the system back behaviour.
        onBackPressed();
    }

    public void showSearch(View v) {
        editSearch.requestFocus();
    }

    void doSearch() {
        // Delegates to searchHandler, so nextStep can start a search from any box.
        searchHandler.doSearch();
    }

    public void showLocationEdit(View v) {
        // Fills the static box with the static place name when one is set, then switches to the
        // other-location tab and focuses that box.
        EditText txt = (EditText) findViewById(R.id.search_location_edit);
        if (EasyLocationManager.getInstance().isStaticLocation)
            txt.setText(EasyLocationManager.getInstance().getLocationName());
        tabLayout.getTabAt(SEARCH_OTHER_LOCATION_IDX).select();
        txt.requestFocus();
    }

    public void clearSearchText(View v) {
        // Emptying the text fires onTextChanged, which switches back to the history view.
        editSearch.setText("");
        editSearch.requestFocus();
    }

    void nextStep(int txtEditIdx) {
        // Decides, after a box is completed, whether to search or move focus. On the route tab it
        // searches once both ends and a keyword exist; otherwise focus moves from keyword to
        // source to destination and back to keyword. On the other-location tab a static location
        // must be set. On the my-location tab only the keyword box leads to a search. An index of
        // -1 matches no case, and nothing happens.
        switch (tabLayout.getSelectedTabPosition()) {
            case SEARCH_ROUTE_IDX: {
                switch (txtEditIdx) {
                    case LOCATION_BOX_ROUTE_DST:
                        if (routeSrc == null || routeDst == null || editSearch.getText().length() <= 0)
                            editSearch.requestFocus();
                        else

                            doSearch();
                        break;
                    case LOCATION_BOX_ROUTE_SRC:
                        if (routeSrc == null || routeDst == null || editSearch.getText().length() <= 0)
                            editLocationDst.requestFocus();
                        else
                            doSearch();
                        break;
                    case SEARCH_BOX:
                        if (routeSrc == null || routeDst == null || editSearch.getText().length() <= 0)
                            editLocationSrc.requestFocus();
                        else
                            doSearch();
                }
                break;
            }
            case SEARCH_OTHER_LOCATION_IDX: {
                switch (txtEditIdx) {
                    // Finishing the static box with no static location set does nothing. With one
                    // set, it searches, or focuses the keyword box if that box is empty.
                    case LOCATION_BOX_STATIC:
                        if (EasyLocationManager.getInstance().isStaticLocation) {
                            if (editSearch.getText().length() <= 0)
                                editSearch.requestFocus();
                            else
                                doSearch();
                        }
                        break;
                    case SEARCH_BOX:
                        if (EasyLocationManager.getInstance().isStaticLocation)
                            doSearch();
                        else
                            editLocation.requestFocus();

                }
                break;
            }

            case SEARCH_MY_LOCATION_IDX: {
                switch (txtEditIdx) {
                    case SEARCH_BOX:
                        doSearch();
                }
            }
        }
    }

    public void clearLocationText(View v) {
        // Picks the box by the clear icon's id, defaulting to the static box. Only a non-empty box
        // is cleared and the list reset to the current-location entry and recents; focus goes to
        // the box either way.
        EditText text = editLocation;
        switch (v.getId()) {
            case R.id.src_clear: {
                text = editLocationSrc;
                break;
            }
            case R.id.dst_clear: {
                text = editLocationDst;
                break;
            }
        }

        if (text.getText().length() > 0) {
            text.setText("");
            lstLocation.clear();
            initLastLocations();

        }
        text.requestFocus();
    }

    /**
     * Serves the static, source and destination boxes as text watcher and editor-action listener,
     * and the location list as click listener. It tells the boxes apart by which one has focus.
     */
    class LocationHandler implements TextWatcher, AdapterView.OnItemClickListener, TextView.OnEditorActionListener {


        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // On the route tab the focused box maps to source or destination; the
                // other-location tab always uses the static box (0); on the my-location tab the
                // index stays -1.
                int txtEditIdx = -1;
                switch (tabLayout.getSelectedTabPosition()) {
                    case SEARCH_ROUTE_IDX: {
                        if (editLocationSrc.isFocused())
                            txtEditIdx = LOCATION_BOX_ROUTE_SRC;
                        else {
                            if (editLocationDst.isFocused())
                                txtEditIdx = LOCATION_BOX_ROUTE_DST;
                        }
                        break;
                    }
                    case SEARCH_OTHER_LOCATION_IDX: {
                        txtEditIdx = 0;
                    }
                }
                // Typed text is resolved like a picked item: the current-location text uses the
                // device location, and other text is geocoded.
                requestLocationByTxt(v.getText().toString(), txtEditIdx);
                return true;
            }
            return false;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Trace.i(tag, "onTextChanged - " + s + ", start:" + start + ",before:" + before + ",count:" + count);
            String text = "";
            View clearIcon = null;
            View pinIcon = null;
            // All three boxes share this watcher, so the focused box supplies the text and the
            // clear and pin icons; the static box has no pin icon.
            if (editLocation != null) {
                if (editLocation.isFocused()) {
                    text = editLocation.getText().toString();
                    clearIcon = findViewById(R.id.static_clear);
                }
            }

            if (editLocationSrc != null) {
                if (editLocationSrc.isFocused()) {
                    text = editLocationSrc.getText().toString();
                    clearIcon = findViewById(R.id.src_clear);
                    pinIcon = findViewById(R.id.src_pin);
                }
            }

            if (editLocationDst != null) {
                if (editLocationDst.isFocused()) {
                    text = editLocationDst.getText().toString();
                    clearIcon = findViewById(R.id.dst_clear);
                    pinIcon = findViewById(R.id.dst_flag);

                }
            }

            // Acts only when the changed text equals the focused box's text, ignoring case, so a
            // setText on an unfocused box is ignored. For example, if the focused source box holds
            // "Y" and setUpLocationVisual writes "X" into the destination box, "Y" and "X" differ
            // and nothing happens.
            if (s != null && text.equalsIgnoreCase(s.toString())) {
                if (s.length() == 0) {
                    if (clearIcon != null)
                        clearIcon.setVisibility(View.INVISIBLE);
                    if (pinIcon != null)
                        pinIcon.setVisibility(View.VISIBLE);
                    // Empty text shows the recent-locations title and entries; other text shows
                    // the plain locations title. A fetch follows in both cases.
                    locationTitle.setText("מיקומים אחרונים");
                    initLastLocations();
                } else {
                    if (clearIcon != null)
                        clearIcon.setVisibility(View.VISIBLE);
                    if (pinIcon != null)
                        pinIcon.setVisibility(View.GONE);
                    locationTitle.setText("מיקומים");
                }
                {
                    onTextChangedAsync(getApplicationContext(), s.toString());
                }
            }
        }

        private void onTextChangedAsync(final Context context, final String query) {
            // Fetches place suggestions for the query off the main thread, or returns the marker
            // string for an empty query.
            AsyncTask async = new AsyncTask<String, Void, String>() {

                @Override
                protected String doInBackground(String... params) {
                    String resultsSrc = null;
                    String urlString = null;
                    try {
                        if (query.length() > 0) {
                            urlString = AppTools.generateLocationSuggestUrl(context, query);
                            Trace.i(tag, "locURL:" + urlString);
                            // A failed request or an exception leaves resultsSrc null, and the
                            // list then ends up empty.
                            resultsSrc = AppTools.httpGetString(urlString, 1000);
                        } else {
                            resultsSrc = LAST_LOCATIONS_FAKE_JSON_STR;
                        }

                    } catch (Exception e) {
                        Trace.i(tag, "Error Auto Complete Location:" + e.getMessage());
                    }
                    return resultsSrc;
                }

                @Override
                public void onPostExecute(String jsonStr) {
                    // onPostExecute already runs on the main thread, so runOnUiThread runs this
                    // runnable at once.
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            // The list is always cleared first. A null or empty result leaves it
                            // empty, the marker reloads recents, and JSON adds one EasyLocation
                            // per reg with its id and text but no location yet.
                            lstLocation.clear();
                            if (jsonStr == null || jsonStr.length() <= 0) {

                            } else {
                                if (jsonStr.equalsIgnoreCase(LAST_LOCATIONS_FAKE_JSON_STR)) {
                                    initLastLocations();
                                } else {
                                    Gson gson = new Gson();
                                    locationParser = gson.fromJson(jsonStr, LocationParser.class);
                                    for (int i = 0; locationParser.regs != null && i < locationParser.regs.size(); i++) {
                                        EasyLocation item = new EasyLocation(locationParser.regs.get(i).text);
                                        item.id = locationParser.regs.get(i).id;
                                        lstLocation.add(item);
                                    }
                                }
                            }
                            adapterLocation.notifyDataSetChanged();
                        }
                    };
                    SearchActivity.this.runOnUiThread(runnable);
                }
            };
            async.execute();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
            EasyLocation item = lstLocation.get(position);

            // Picks the box the same way as onEditorAction.
            int txtEditIdx = -1;
            switch (tabLayout.getSelectedTabPosition()) {
                case SEARCH_ROUTE_IDX: {
                    if (editLocationSrc.isFocused())
                        txtEditIdx = LOCATION_BOX_ROUTE_SRC;
                    else {
                        if (editLocationDst.isFocused())
                            txtEditIdx = LOCATION_BOX_ROUTE_DST;
                    }
                    break;
                }
                case SEARCH_OTHER_LOCATION_IDX: {
                    txtEditIdx = LOCATION_BOX_STATIC;
                }
            }
            // For the current-location entry, the static box switches to the my-location tab. A
            // route box needs permission and an enabled provider; without them it opens settings
            // and returns with no change. Otherwise it stores the manager's dynamic location as
            // that end.
            if (item.name.equalsIgnoreCase(getString(R.string.current_location))) {
                switch (txtEditIdx) {

                    case LOCATION_BOX_STATIC:
                        tabLayout.getTabAt(SEARCH_MY_LOCATION_IDX).select();
                        break;

                    case LOCATION_BOX_ROUTE_DST: {
                        if (!PermissionsManager.hasLocationPermission(getApplicationContext()) || !EasyLocationManager.getInstance().isLocProviderEnabled()) {
                            requestPermission();
                            return;
                        }
                        routeDst = new EasyLocation(item.name);
                        routeDst.location = EasyLocationManager.getInstance().getDynamicLocation();
                        break;
                    }
                    case LOCATION_BOX_ROUTE_SRC: {
                        if (!PermissionsManager.hasLocationPermission(getApplicationContext()) || !EasyLocationManager.getInstance().isLocProviderEnabled()) {
                            requestPermission();
                            return;
                        }
                        routeSrc = new EasyLocation(item.name);
                        routeSrc.location = EasyLocationManager.getInstance().getDynamicLocation();
                        break;
                    }
                }
                // After the tab switch from the static box, the selected tab is my-location, so
                // nextStep(LOCATION_BOX_STATIC) matches no case there.
                setUpLocationVisual();
                nextStep(txtEditIdx);
            } else {
                // Tapping the no-results placeholder does nothing.
                if (item.name.equalsIgnoreCase(getString(R.string.location_no_results))) {

                } else {
                    // Items that already carry a location are applied at once. Suggestion items
                    // from the server carry only an id and are resolved by requestLocationByID.
                    if (item.location != null) {
                        switch (txtEditIdx) {
                            case LOCATION_BOX_STATIC:
                                EasyLocationManager.getInstance().setStaticLocation(item);
                                break;
                            case LOCATION_BOX_ROUTE_DST:
                                routeDst = new EasyLocation(item);
                                break;
                            case LOCATION_BOX_ROUTE_SRC:
                                routeSrc = new EasyLocation(item);
                                break;
                        }
                        setUpLocationVisual();
                        nextStep(txtEditIdx);
                    } else {
                        requestLocationByID(item.id, txtEditIdx);
                    }
                }
            }


        }

        private void requestLocationByTxt(String name, int txtEditIdx) {
            // Typed current-location text means the device location only while no static location
            // is set. It then behaves like the list entry but uses getLocation instead of
            // getDynamicLocation. Any other text, or any text while a static location is set, is
            // geocoded.
            if (name.equalsIgnoreCase(getString(R.string.current_location)) && !EasyLocationManager.getInstance().isStaticLocation) {
                switch (txtEditIdx) {
                    case LOCATION_BOX_STATIC:
                        tabLayout.getTabAt(SEARCH_MY_LOCATION_IDX).select();
                        break;

                    case LOCATION_BOX_ROUTE_DST: {
                        if (!PermissionsManager.hasLocationPermission(getApplicationContext()) || !EasyLocationManager.getInstance().isLocProviderEnabled()) {
                            requestPermission();
                            return;
                        }
                        routeDst = new EasyLocation(EasyLocationManager.getInstance().getLocation());
                        routeDst.name = getString(R.string.current_location);
                        break;
                    }
                    case LOCATION_BOX_ROUTE_SRC: {
                        if (!PermissionsManager.hasLocationPermission(getApplicationContext()) || !EasyLocationManager.getInstance().isLocProviderEnabled()) {
                            requestPermission();
                            return;
                        }
                        routeSrc = new EasyLocation(EasyLocationManager.getInstance().getLocation());
                        routeSrc.name = getString(R.string.current_location);
                        break;
                    }
                }
                nextStep(txtEditIdx);
            } else {
                requestLocationByTxtAsync(name, txtEditIdx);
            }
        }

        /**
         * Geocodes the typed name and stores the first address in the box given by txtEditIdx; the
         * address is also added to recent searches. Returns "false" when the service gives no
         * address or its response cannot be parsed, and then the list shows the no-results entry.
         */
        private void requestLocationByTxtAsync(final String name, final int txtEditIdx) {
            final Context context = getApplicationContext();
            AsyncTask async = new AsyncTask<String, Void, String>() {

                @Override
                protected String doInBackground(String... params) {
                    String locURL;
                    try {
                        if (name.length() > 0) {
                            String resultsSrc = null;
                            locURL = AppTools.generateLocationUrl(context, name);
                            resultsSrc = AppTools.httpGetString(locURL);
                            Gson gson = new Gson();

                            // The response is parsed as a JSON array of AddressJson, and only its
                            // first entry is used.
                            AddressJson[] addresses = gson.fromJson(resultsSrc, AddressJson[].class);
                            if (addresses == null || addresses.length == 0) {
                                return String.valueOf(false);
                            } else {
                                AddressJson address = addresses[0];
                                EasyLocation item = new EasyLocation(address.address);

                                // throws if the map id is not numeric
                                Integer.valueOf(address.mapid).intValue();
                                android.location.Location location = new android.location.Location("STATIC");
                                // lat, lng and rad arrive as strings; Float.valueOf throws on
                                // non-numeric text, and the catch turns that into false.
                                location.setLatitude(Float.valueOf(address.lat));
                                location.setLongitude(Float.valueOf(address.lng));
                                location.setAccuracy(Float.valueOf(address.rad));
                                item.location = location;
                                // Stores the place by box: the static box sets the manager's
                                // static location, and the route boxes get a copy in routeSrc or
                                // routeDst. An index of -1 stores nothing but still records the
                                // search.
                                switch (txtEditIdx) {
                                    case LOCATION_BOX_STATIC:
                                        EasyLocationManager.getInstance().setStaticLocation(item);
                                        break;
                                    case LOCATION_BOX_ROUTE_DST:
                                        routeDst = new EasyLocation(item);
                                        break;
                                    case LOCATION_BOX_ROUTE_SRC:
                                        routeSrc = new EasyLocation(item);
                                        break;
                                }
                                EasyLocationManager.addLastSearch(item, SearchActivity.this);
                                return String.valueOf(true);
                            }
                        }
                    } catch (Exception e) {
                        Trace.i(tag, "Error Auto Complete Location:" + e.getMessage());
                        return String.valueOf(false);
                    }
                    // Reached for an empty name; it returns "true", so
                    // setUpLocationVisual and nextStep still run.
                    return String.valueOf(true);
                }

                @Override
                public void onPostExecute(final String Success) {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            lstLocation.clear();
                            // On success, the emptied list is refreshed, the boxes show the chosen
                            // names, and nextStep moves on.
                            if (Success.equalsIgnoreCase(String.valueOf(true))) {
                                setUpLocationVisual();
                                nextStep(txtEditIdx);
                            } else {
                                lstLocation.add(new EasyLocation(getString(R.string.location_no_results)));
                            }
                            adapterLocation.notifyDataSetChanged();
                        }
                    };
                    SearchActivity.this.runOnUiThread(runnable);
                }

                // Gson target for one address entry; all fields are strings and are parsed by hand
                // above.
                class AddressJson {
                    String address;
                    String lat;
                    String lng;
                    String mapid;
                    String rad;
                }
            };
            async.execute();
        }

        private void requestLocationByID(String id, int txtEditIdx) {
            // Logs the id and starts the lookup.
            Trace.i(tag, "locationURLA:" + id);
            requestLocationByIDAsync(id, txtEditIdx);
        }

        /**
         * Follows the same flow as requestLocationByTxtAsync, but builds the URL from the
         * suggestion's map id instead of typed text.
         */
        private void requestLocationByIDAsync(String id, final int txtEditIdx) {
            final Context context = getApplicationContext();
            AsyncTask async = new AsyncTask<String, Void, String>() {

                @Override
                protected String doInBackground(String... params) {
                    String locURL;
                    try {
                        if (id.length() > 0) {
                            String resultsSrc = null;
                            locURL = AppTools.generateLocationFromMapidUrl(context, id);
                            Trace.i(tag, "locationURL:" + locURL);
                            resultsSrc = AppTools.httpGetString(locURL);
                            Gson gson = new Gson();

                            AddressJson[] addresses = gson.fromJson(resultsSrc, AddressJson[].class);
                            if (addresses == null || addresses.length == 0) {
                                return String.valueOf(false);
                            } else {
                                AddressJson address = addresses[0];
                                EasyLocation item = new EasyLocation(address.address);
                                // throws if the map id is not numeric
                                Integer.valueOf(address.mapid).intValue();
                                android.location.Location location = new android.location.Location("STATIC");
                                location.setLatitude(Float.valueOf(address.lat));
                                location.setLongitude(Float.valueOf(address.lng));
                                location.setAccuracy(Float.valueOf(address.rad));
                                item.location = location;
                                switch (txtEditIdx) {
                                    case LOCATION_BOX_STATIC:
                                        EasyLocationManager.getInstance().setStaticLocation(item);
                                        break;
                                    case LOCATION_BOX_ROUTE_DST:
                                        routeDst = new EasyLocation(item);
                                        break;
                                    case LOCATION_BOX_ROUTE_SRC:
                                        routeSrc = new EasyLocation(item);
                                        break;
                                }
                                // Each resolved place is saved as a recent location, so it appears
                                // in the list shown for an empty box.
                                EasyLocationManager.addLastSearch(item, SearchActivity.this);
                                return String.valueOf(true);
                            }
                        }
                    } catch (Exception e) {
                        Trace.i(tag, "Error Auto Complete Location:" + e.getMessage());
                        return String.valueOf(false);
                    }
                    // An empty id skips the request and still reports "true", so the boxes are
                    // refreshed and nextStep runs with nothing stored.
                    return String.valueOf(true);
                }

                @Override
                public void onPostExecute(final String Success) {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            lstLocation.clear();
                            // On failure the list holds only the no-results entry.
                            if (Success.equalsIgnoreCase(String.valueOf(true))) {
                                setUpLocationVisual();
                                nextStep(txtEditIdx);
                            } else {
                                lstLocation.add(new EasyLocation(getString(R.string.location_no_results)));
                            }
                            adapterLocation.notifyDataSetChanged();
                        }
                    };
                    SearchActivity.this.runOnUiThread(runnable);
                }

                class AddressJson {
                    String address;
                    String lat;
                    String lng;
                    String mapid;
                    String rad;
                }
            };
            async.execute();
        }
    }

    String getSelectedTabStr() {
        // Maps the selected tab to its analytics label; any other position gives an empty string.
        String str = "";
        switch (tabLayout.getSelectedTabPosition()) {
            case SEARCH_MY_LOCATION_IDX:
                str = "around-here";
                break;
            case SEARCH_OTHER_LOCATION_IDX:
                str = "around-there";
                break;
            case SEARCH_ROUTE_IDX:
                str = "on-the-way";
                break;
        }
        return str;
    }

    private void setMapZoomDirections() {
        Trace.d(tag, "setMapZoomDirectionsA");
        // Fits the camera to both route ends only when AppTools.distance returns more than 100
        // between them and the map view's tree observer is alive; nearer ends leave the camera as
        // it was.
        LatLng srcLatLng = new LatLng(routeSrc.location.getLatitude(), routeSrc.location.getLongitude());
        LatLng dstLatLng = new LatLng(routeDst.location.getLatitude(), routeDst.location.getLongitude());
        final float distance = AppTools.distance(srcLatLng, dstLatLng);
        if (routeMap.getViewTreeObserver().isAlive() && distance > 100) {
            Trace.d(tag, "setMapZoomDirectionsB");
            // fits the camera to both route ends once the map view is laid out
            class offsetRunnable implements ViewTreeObserver.OnGlobalLayoutListener {
                @Override
                public void onGlobalLayout() {
                    Trace.d(tag, "setMapZoomDirectionsC");
                    final LatLngBounds bounds = new LatLngBounds.Builder()
                            .include(srcLatLng)
                            .include(dstLatLng).build();
                    // Removing the listener before moving the camera means the move happens on
                    // only one layout pass.
                    SearchActivity.this.routeMap.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    Trace.d(tag, "setMapZoomDirectionsD");

                    // Padding is a tenth of the map view's width, for example 108 for a width of
                    // 1080. If the padded update throws, the call is retried with no padding; 200
                    // is the animation duration.
                    final int padding = SearchActivity.this.routeMap.getWidth() / 10;
                    final int duration = 200;
                    try {
                        mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding), duration, null);
                    } catch (Exception e) {
                        mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0), duration, null);
                    }
                }
            }
            offsetRunnable offsetRunnable = new offsetRunnable();
            routeMap.getViewTreeObserver().addOnGlobalLayoutListener(offsetRunnable);
        }
    }

    private void clearDirections() {
        // Blanks the distance label, removes the tracked polylines, then clears the whole map,
        // markers included, so drawRoute starts from an empty map.
        setDistanceAndDuration("", "");
        for (Polyline polyline : directions_polylins) {
            polyline.remove();
        }
        directions_polylins.clear();
        mMap.clear();
    }

    private void downloadDirections() {
        // Runs on the worker thread. A new parser replaces the old one each time, so earlier
        // routes are not reused. parseJson is called only when both ends have locations, and
        // onPostExecute checks the parser's routes before drawing.
        Trace.d(tag, "downloadDirections");

        routesParser = new Routes_Parser();

        if (routeSrc != null && routeDst != null && routeSrc.location != null && routeDst.location != null) {
            LatLng srcLatLng = new LatLng(routeSrc.location.getLatitude(), routeSrc.location.getLongitude());
            LatLng dstLatLng = new LatLng(routeDst.location.getLatitude(), routeDst.location.getLongitude());
            routesParser.parseJson(srcLatLng, dstLatLng, null);
        }
    }

    void drawRoute() {
        // Draws routes[currentRouteIdx] on a cleared map. It decodes the encoded overview polyline
        // with PolyUtil into points and adds it in the accent colour at width 6. It shows the
        // first leg's distance and duration, and marks the source in azure and the destination in
        // red.
        routes = routesParser.jsonRoot.routes;
        currentRoute = routes.get(currentRouteIdx);
        clearDirections();
        setRouteButtons();

        if (currentRouteIdx >= routes.size())
            return;
        List<LatLng> directions = PolyUtil.decode(currentRoute.overview_polyline.points);
        Polyline polyline = mMap.addPolyline(
                new PolylineOptions()
                        .color(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent))
                        .width(6)
                        .addAll(directions));
        directions_polylins.add(polyline);
        // update durationTxt
        setDistanceAndDuration(currentRoute.legs.get(0).distance.text, currentRoute.legs.get(0).duration.text);
        // add map markers
        LatLng srcLatLng = new LatLng(routeSrc.location.getLatitude(), routeSrc.location.getLongitude());
        LatLng dstLatLng = new LatLng(routeDst.location.getLatitude(), routeDst.location.getLongitude());
        MarkerOptions srcMarkerOptions = new MarkerOptions().position(srcLatLng).title(routeSrc.name).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE));
        MarkerOptions dstMarkerOptions = new MarkerOptions().position(dstLatLng).title(routeDst.name).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
        mMap.addMarker(srcMarkerOptions);
        mMap.addMarker(dstMarkerOptions);

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Shared by the keyword box and the three location boxes; each needs a view tag, since
        // getTag().toString() is logged. Gaining focus raises the parent container's alpha to 114
        // and shows the keyword list for the keyword box or the location list for any location
        // box. Losing focus sets the alpha back to 76 and leaves the shown list unchanged.
        View locationContainer = (View) findViewById(R.id.list_location_container);
        View searchContainer = (View) findViewById(R.id.list_search_container);
        Trace.i(tag, "onFocusChange view:" + v.getTag().toString() + ", focused = " + hasFocus);
        if (hasFocus) {
            ((View) v.getParent()).getBackground().setAlpha(ALPHA_SELECTED);
            if (v == editSearch) {
                searchContainer.setVisibility(View.VISIBLE);
                locationContainer.setVisibility(View.GONE);
            } else {
                locationContainer.setVisibility(View.VISIBLE);
                searchContainer.setVisibility(View.GONE);
            }
        } else {
            ((View) v.getParent()).getBackground().setAlpha(ALPHA_DEFAULT);
        }
    }

}
