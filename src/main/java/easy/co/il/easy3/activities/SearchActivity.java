/*
 * Runs a search screen with three modes chosen by tabs: around the device location, around a
 * chosen static location, and along a route between a source and a destination. The search box
 * feeds a history-or-suggestions list through SearchHandler. The three location boxes share one
 * suggestions list through LocationHandler, which resolves picks by text or by id on background
 * tasks and stores them in routeSrc, routeDst or the location manager. nextStep then moves focus
 * to whichever box is still missing, or runs the search. In route mode a search loads the map,
 * downloads routes in the background and draws the selected one; a send button then passes its
 * encoded polyline on with the keyword.
 */
package easy.co.il.easy3.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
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
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.maps.android.PolyUtil;

import easy.co.il.easy3.R;
import easy.co.il.easy3.adapters.SearchListAdapter;
import easy.co.il.easy3.data.EasyLocation;
import easy.co.il.easy3.databinding.ActivitySearchBinding;
import easy.co.il.easy3.db.SuggestUrlProvider;
import easy.co.il.easy3.enums.SearchLocation;
import easy.co.il.easy3.managers.EasyLocationManager;
import easy.co.il.easy3.managers.PermissionsManager;
import easy.co.il.easy3.network.NetworkUtils;
import easy.co.il.easy3.parsers.RoutesParser;
import easy.co.il.easy3.utils.Analytics;
import easy.co.il.easy3.utils.AppTools;
import easy.co.il.easy3.utils.Trace;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the focus listener for every edit box and as the map callback, so onFocusChange and
 * onMapReady below receive events for all of them.
 */
public class SearchActivity extends BaseActivity implements View.OnFocusChangeListener, OnMapReadyCallback
{
	/**
	 * Intent extra keys. onCreate reads the destination extras with string literals equal to
	 * INITIAL_DST_STR, DST_LAT and DST_LNG, so a change to these values must be mirrored there.
	 */
	public static final String KEYWORD = "keyword";
	public static final String INITIAL_DST_STR = "initial_dst_str";
	public static final String DST_LNG = "dst_lng";
	public static final String DST_LAT = "dst_lat";

	private static final String LOG_TAG = "SearchActivity";

	public static final String OPEN_VOICE_SEARCH_EXTRA = "voice_search";
	public static final String FROM_WIDGET_EXTRA = "from_widget";
	public static final String FOCUS_LOCATION = "focus_location";
	public static final String FOCUS_ROUTE = "focus_route";
	public static final String INITIAL_VAL_KEY = "initial_val_key";

	/**
	 * Set from FROM_WIDGET_EXTRA. When true, requestPermission does not open the location source
	 * settings.
	 */
	private boolean fromWidget;
	/**
	 * Replaced by a new instance on every directions download, on the background thread, and then
	 * read by onPostExecute and drawRoute on the UI thread.
	 */
	public RoutesParser routesParser;
	/**
	 * The route currently drawn. The send button only proceeds when it has encoded polyline
	 * points.
	 */
	private RoutesParser.Route currentRoute;
	public RecyclerView searchRv;
	/**
	 * Backing list of the location suggestions. It is the same list object LocationsAdapter holds,
	 * so every change must be followed by notifyDataSetChanged on adapterLocation.
	 */
	public ArrayList<EasyLocation> locationSuggestions;
	public LocationsAdapter adapterLocation;

	/**
	 * Routes from the latest parse. drawRoute assigns it before setRouteButtons and
	 * setDistanceAndDuration read it.
	 */
	private ArrayList<RoutesParser.Route> routes;

	public ActivitySearchBinding binding;

	/**
	 * Endpoints of the route tab. Each needs a non-null location before directions are downloaded
	 * or drawn.
	 */
	public EasyLocation routeSrc, routeDst;
	/**
	 * Number of route buttons in route_buttons_layout; routes beyond this count get no button.
	 */
	private static final int MAX_ROUTES = 4;

	public SupportMapFragment mapFragment;
	private GoogleMap mMap;

	/**
	 * Tab positions: 0 searches around here, 1 around a chosen location, 2 along a route, matching
	 * getSelectedTabStr.
	 */
	public final int SEARCH_MY_LOCATION_IDX = 0;
	public final int SEARCH_OTHER_LOCATION_IDX = 1;
	public final int SEARCH_ROUTE_IDX = 2;
	/**
	 * Identify which box a confirmed location came from. The location handlers use -1 when no box
	 * applies, as on the first tab, and nextStep then does nothing.
	 */
	public final int LOCATION_BOX_STATIC = 0;
	public final int LOCATION_BOX_ROUTE_SRC = 1;
	public final int LOCATION_BOX_ROUTE_DST = 2;
	public final int SEARCH_BOX = 4;
	/**
	 * Background alphas on Drawable's 0-255 scale, about 30% for an idle box container and 45% for
	 * the focused one.
	 */
	public final int ALPHA_DEFAULT = 76;
	public final int ALPHA_SELECTED = 114;
	/**
	 * Index into routes of the displayed route. DirectionsDownloader resets it to 0 before each
	 * download.
	 */
	private int currentRouteIdx = 0;
	/**
	 * Polylines added by drawRoute, kept so clearDirections can remove them before another route
	 * is drawn.
	 */
	private LinkedList<Polyline> directionsPolyLines = new LinkedList<>();
	public SearchParser searchParser;
	public LocationParser locationParser;

	/**
	 * Sentinel returned by the location suggestion task for empty text. onPostExecute checks for
	 * it and restores the default list instead of parsing JSON.
	 */
	public static final String LAST_LOCATIONS_FAKE_JSON_STR = "LAST_LOCATIONS";

	/**
	 * Single handler instances shared by the boxes: searchHandler serves searchView, and
	 * locationHandler serves all three location boxes, telling them apart by focus.
	 */
	public SearchHandler searchHandler = new SearchHandler();

	public LocationHandler locationHandler = new LocationHandler();
	public boolean focusLocation;
	public boolean focusRoute;
	public SuggestUrlProvider suggestUrlProvider = new SuggestUrlProvider();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.setContentView(this, R.layout.activity_search);

		searchParser = new SearchParser();
		locationParser = new LocationParser();

		// All boxes start at the idle alpha. onFocusChange raises the focused box's parent to
		// ALPHA_SELECTED.
		binding.searchEditContainer.getBackground().setAlpha(ALPHA_DEFAULT);
		binding.searchLocationEditContainer.getBackground().setAlpha(ALPHA_DEFAULT);

		binding.routeSrc.getBackground().setAlpha(ALPHA_DEFAULT);
		binding.routeDst.getBackground().setAlpha(ALPHA_DEFAULT);

		// A preset destination is accepted only when its name is non-empty and both coordinates
		// are non-zero. A point lying exactly on latitude 0 or longitude 0 is therefore ignored.
		String dstStr = getIntent().getStringExtra("initial_dst_str");
		double dstLat = getIntent().getDoubleExtra("dst_lat", 0);
		double dstLng = getIntent().getDoubleExtra("dst_lng", 0);
		if (!TextUtils.isEmpty(dstStr) && dstLat != 0 && dstLng != 0) {
			// Empty provider name; only the coordinates of this Location are used later.
			android.location.Location dstLcoation = new android.location.Location("");
			dstLcoation.setLongitude(dstLng);
			dstLcoation.setLatitude(dstLat);
			routeDst = new EasyLocation(dstStr);
			routeDst.location = dstLcoation;
		}

		focusLocation = getIntent().getBooleanExtra(FOCUS_LOCATION, false);
		focusRoute = getIntent().getBooleanExtra(FOCUS_ROUTE, false);

		fromWidget = getIntent().getBooleanExtra(FROM_WIDGET_EXTRA, false);
		// A widget launch logs two analytics events and can open voice search right away.
		if (fromWidget) {
			Analytics.getInstance(SearchActivity.this).sendMixpanelEvent("app-init");
			Analytics.getInstance(SearchActivity.this).sendMixpanelEvent("search-from-widget");

			boolean voiceSearch = getIntent().getBooleanExtra(OPEN_VOICE_SEARCH_EXTRA, false);

			if (voiceSearch) {
				goSearchVoice();
			}
		}

		// Optional text used to prefill the search box.
		String initialValKey = getIntent().getStringExtra(INITIAL_VAL_KEY);
		setUp(initialValKey);
	}

	/**
	 * Order matters. The lists and listeners must exist before setTabs selects the first tab,
	 * because selection runs tabSelected, and before the focus requests below. focusLocation takes
	 * precedence over focusRoute; with neither, the search box gets focus.
	 */
	private void setUp(String initialValKey) {
		setUpSearch(initialValKey);
		setUpLocation();
		setTabs();
		if (focusLocation) {
			showLocationEdit(null);
		}
		else {
			if (focusRoute) {
				binding.tabs.getTabAt(2).select();
			}
			else {
				showSearch(null);
			}
		}
		// Each clear button empties its own box and resets that box's list. The glass icon runs
		// the same search as the keyboard action.
		binding.close.setOnClickListener(this::goBack);
		binding.searchClear.setOnClickListener((view) -> clearSearchText());
		binding.staticClear.setOnClickListener((view) -> clearOtherLocationText());
		binding.srcClear.setOnClickListener((view) -> clearRouteSrcLocationText());
		binding.dstClear.setOnClickListener((view) -> clearRouteDstLocationText());
		binding.micView.setOnClickListener((view) -> goSearchVoice());
		binding.glassView.setOnClickListener((view) -> searchFromIcon());
		// The four route buttons map to route indexes 0 to 3.
		binding.searchRouteMap.findViewById(R.id.route_1).setOnClickListener((view) -> showRoute(view, 0));
		binding.searchRouteMap.findViewById(R.id.route_2).setOnClickListener((view) -> showRoute(view, 1));
		binding.searchRouteMap.findViewById(R.id.route_3).setOnClickListener((view) -> showRoute(view, 2));
		binding.searchRouteMap.findViewById(R.id.route_4).setOnClickListener((view) -> showRoute(view, 3));
	}

	/**
	 * Highlights the pressed button at once. drawRoute then calls setRouteButtons, which
	 * recomputes the selection and alpha of every button from currentRouteIdx.
	 */
	private void showRoute(View view, int idx) {
		currentRouteIdx = idx;
		view.setSelected(true);
		view.setAlpha(1);
		drawRoute();
	}

	private void setTabs() {
		binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				tabSelected(tab);
			}
			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				Trace.i(LOG_TAG, "onTabUnselected text:" + tab.getText());
			}
			// Reselection also runs tabSelected. Selecting a tab that is already selected, such as
			// the default first tab, therefore still applies its layout and mode.
			@Override
			public void onTabReselected(TabLayout.Tab tab) {
				tabSelected(tab);
			}
		});
		((TextView)binding.searchRouteMap.findViewById(R.id.routes_txt)).setText(getString(R.string.routes) + ":");

		((Button)binding.searchRouteMap.findViewById(R.id.route_search_send)).setOnClickListener((view) -> {
			// Sending needs a drawn route with polyline points. The encoded points travel in the
			// bundle under "linestring" together with the current keyword, and the screen closes.
			if (currentRoute != null && currentRoute.overview_polyline != null && currentRoute.overview_polyline.points != null) {
				sendAnalytics(binding.searchView.getText().toString());
				Bundle bundle = new Bundle();
				bundle.putString("linestring", currentRoute.overview_polyline.points);
				AppTools.openBizlistByKeyword(SearchActivity.this, binding.searchView.getText().toString(), bundle);
				finish();
			}
			else {
				Toast.makeText(SearchActivity.this, getString(R.string.no_route_between_points), Toast.LENGTH_SHORT).show();
			}
		});
		// Starting tab is the first one, or the second when a static location is set or
		// focusLocation was requested. setUp may still switch to the route tab afterwards.
		TabLayout.Tab tab = binding.tabs.getTabAt(0);
		if (EasyLocationManager.getInstance().isStaticLocation) {
			tab = binding.tabs.getTabAt(1);
		}
		if (focusLocation) {
			tab = binding.tabs.getTabAt(1);
		}
		tab.select();
	}

	/**
	 * Applies a tab's layout and search mode, and records the mode in AppTools.searchLocation,
	 * shared static state read outside this screen.
	 */
	public void tabSelected(TabLayout.Tab tab) {
		View mapContainerView = findViewById(R.id.location_box_layout);
		View srcRouteBox = mapContainerView.findViewById(R.id.search_route_box);
		switch (tab.getPosition()) {
			case 0:
				// The first tab needs a live location. A missing permission or a disabled provider
				// sends the user to settings, and onResume later falls back to the second tab if
				// location is still unavailable.
				if (!PermissionsManager.hasLocationPermission(getApplicationContext()) || !EasyLocationManager.getInstance().isLocProviderEnabled()){
					requestPermission();
				}
				mapContainerView.setVisibility(View.GONE);
				binding.searchRouteMap.setVisibility(View.GONE);
				// Leaving a static location: the location manager switches back to the device
				// location.
				EasyLocationManager.getInstance().setDynamicLocation();
				binding.searchView.requestFocus();
				AppTools.searchLocation = SearchLocation.AROUND_HERE;
				break;
			case 1:
				mapContainerView.setVisibility(View.VISIBLE);
				binding.searchLocationEditContainer.setVisibility(View.VISIBLE);
				srcRouteBox.setVisibility(View.GONE);
				binding.searchRouteMap.setVisibility(View.GONE);
				AppTools.searchLocation = SearchLocation.AROUND_THERE;
				break;
			// The route tab shows the source and destination boxes. The map panel is left as it
			// was; showDirections and DirectionsDownloader make it visible when a route search
			// runs.
			case 2:
				mapContainerView.setVisibility(View.VISIBLE);
				binding.searchLocationEditContainer.setVisibility(View.GONE);
				srcRouteBox.setVisibility(View.VISIBLE);
				AppTools.searchLocation = SearchLocation.ON_THE_WAY;
				break;
		}
	}

	/**
	 * Sends the user to system settings: the app details page when location permission is missing,
	 * otherwise the location source page when the provider is off and the screen was not opened
	 * from the widget. The intents start from the application context, which requires
	 * FLAG_ACTIVITY_NEW_TASK. NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings page out of
	 * the back stack and the recents list.
	 */
	public void requestPermission()
	{

		if (!PermissionsManager.hasLocationPermission(getApplicationContext())) {
			final Intent intent = new Intent();
			intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.setData(Uri.parse("package:" + getApplicationContext().getPackageName()));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			getApplicationContext().startActivity(intent);
		}
		else if (!EasyLocationManager.getInstance().isLocProviderEnabled() && !fromWidget) { // Location provider turned off
			final Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			getApplicationContext().startActivity(intent);
		}
	}

	/**
	 * Runs the same search as the keyboard action, using the box's current text.
	 */
	public void searchFromIcon()
	{
		String keyword = binding.searchView.getText().toString();
		searchHandler.doSearch(keyword);
	}

	/**
	 * Set once the map finishes loading. showDirections downloads directly only when this flag and
	 * mMap are both set.
	 */
	public boolean mapLoaded;
	public SearchActivity() {
		mapLoaded = false;
	}

	/**
	 * Called after getMapAsync. Applies the night style when the system is in night mode, centres
	 * the map on the current location, and starts the first directions download only once loading
	 * finishes, so drawRoute always gets a ready map.
	 */
	@Override
	public void onMapReady(GoogleMap googleMap)
	{
		mMap = googleMap;
		int nightModeFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
		if(nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
			mMap.setMapStyle(new MapStyleOptions(getResources().getString(R.string.map_style_night)));

		}
		setCameraPositionMap();
		mMap.setOnMapLoadedCallback(() -> {
			mapLoaded = true;
			new DirectionsDownloader().execute();
		});
	}

	/**
	 * Builds one analytics event describing the search: the tab's mode string, the query, and that
	 * tab's location text; the route tab also records the destination text. A JSON failure is
	 * reported to Crashlytics and the event is dropped.
	 */
	public void sendAnalytics(String query) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("search-type", getSelectedTabStr());
			jsonObject.put("search-value", query);
			switch (binding.tabs.getSelectedTabPosition()) {
				case 0:
					jsonObject.put("location", "current location");
					break;
				case 1:
					jsonObject.put("location", binding.searchLocationEdit.getText());
					break;
				case 2:
					jsonObject.put("location", binding.editSrc.getText());
					jsonObject.put("dst-location-value", binding.editDst.getText());
					break;
			}
			Analytics.getInstance(getApplicationContext()).sendMixpanelEvent("search", jsonObject);
		} catch (JSONException e) {
			FirebaseCrashlytics.getInstance().recordException(e);
			e.printStackTrace();;
		}


	}

	/**
	 * Downloads routes between routeSrc and routeDst off the UI thread. onPreExecute and
	 * onPostExecute run on the UI thread around the download.
	 */
	private  class DirectionsDownloader extends AsyncTask<String, Integer, Long>
	{
		@Override
		protected void onPreExecute()
		{
			binding.searchRouteMap.setVisibility(View.VISIBLE);
			// Each new download starts at the first route.
			currentRouteIdx = 0;
			mapShowProgress();
		}

		@Override
		protected Long doInBackground(String... params)
		{
			downloadDirections();
			return null;
		}

		@Override
		protected void onPostExecute(Long result)
		{
			// Draws the route and frames the map only when at least one route came back.
			// Otherwise, including when an endpoint was missing, the user sees a no-route message.
			if (routesParser != null && routesParser.jsonRoot != null && routesParser.jsonRoot.routes != null && routesParser.jsonRoot.routes.size() > 0)
			{
				drawRoute();
				setMapZoomDirections();
			}
			else
				Toast.makeText(getApplicationContext(), getString(R.string.no_route_between_points) ,Toast.LENGTH_SHORT).show();

			mapHideProgress();
		}
	}

	/**
	 * Swaps the route chooser for a spinner while a download runs; mapHideProgress reverses the
	 * swap.
	 */
	public void mapShowProgress()
	{
		binding.searchRouteMap.findViewById(R.id.progressBar1).setVisibility(View.VISIBLE);
		binding.searchRouteMap.findViewById(R.id.choose_route).setVisibility(View.GONE);
	}

	public void mapHideProgress()
	{
		binding.searchRouteMap.findViewById(R.id.progressBar1).setVisibility(View.GONE);
		binding.searchRouteMap.findViewById(R.id.choose_route).setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the map panel and downloads routes. On the first call the map is not yet loaded, so
	 * this method requests the map instead, and onMapReady starts the download once loading
	 * finishes.
	 */
	public void showDirections()
	{
		binding.searchRouteMap.setVisibility(View.VISIBLE);
		if (mMap != null && mapLoaded) {
			new DirectionsDownloader().execute();
		}
		else {
			mapFragment = (SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.map);
			mapFragment.getMapAsync(this);
		}
	}

	/**
	 * Draws the route at currentRouteIdx. It clears earlier drawings, updates the route buttons,
	 * decodes the encoded overview polyline into points and draws it in the accent colour. It then
	 * shows the first leg's distance and duration and marks the source in azure and the
	 * destination in red. It needs mMap, plus routeSrc and routeDst with locations.
	 */
	public void drawRoute()
	{
		// add polylines to map
		routes = routesParser.jsonRoot.routes;
		currentRoute = routes.get(currentRouteIdx);
		// mMap.clear inside clearDirections also removes the previous markers, so the two markers
		// below never pile up across redraws.
		clearDirections();
		setRouteButtons();

		if (currentRouteIdx >= routes.size())
			return;

		// decode overview_polyline to get all points to draw on map
		List<LatLng> directionPoints = PolyUtil.decode(currentRoute.overview_polyline.points);

		Polyline directionMapPolyLine = mMap.addPolyline(new PolylineOptions()
						.color(MaterialColors.getColor(SearchActivity.this, R.attr.colorAccent, Color.GRAY))
				    .width(6)
				    .addAll(directionPoints));

		directionsPolyLines.add(directionMapPolyLine);

		// start and end marks
		setDistanceAndDuration(currentRoute.legs.get(0).distance.text, currentRoute.legs.get(0).duration.text);
		LatLng srcPoint = new LatLng(routeSrc.location.getLatitude(), routeSrc.location.getLongitude());
		LatLng dstPoint = new LatLng(routeDst.location.getLatitude(), routeDst.location.getLongitude());
		MarkerOptions markerOptions1 = new MarkerOptions().position(srcPoint).title(routeSrc.name).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE));
		MarkerOptions markerOptions2 = new MarkerOptions().position(dstPoint).title(routeDst.name).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
		mMap.addMarker(markerOptions1);
		mMap.addMarker(markerOptions2);
	}

	/**
	 * Fits the camera to both endpoints once, on the next layout pass of the map panel, and only
	 * when AppTools.distance between them exceeds 100. Padding is a tenth of the panel width, so a
	 * 1080-pixel panel leaves 108 pixels on each side. If the bounds update throws, it retries
	 * without padding.
	 */
	private void setMapZoomDirections() {
		final String TAG = LOG_TAG;
		Trace.d(TAG, "setMapZoomDirectionsA");
		// set map bounds
		final LatLng srcPoint = new LatLng(routeSrc.location.getLatitude(), routeSrc.location.getLongitude());
		final LatLng dstPoint = new LatLng(routeDst.location.getLatitude(), routeDst.location.getLongitude());
		float dist = AppTools.distance(srcPoint, dstPoint);
		if (binding.searchRouteMap.getViewTreeObserver().isAlive() && dist > 100) {
			Trace.d(TAG, "setMapZoomDirectionsB");
			binding.searchRouteMap.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					Trace.d(TAG, "setMapZoomDirectionsC");
					LatLngBounds bounds = new LatLngBounds.Builder()
							.include(srcPoint).include(dstPoint).build();
					// Removed on its first call, so the camera is fitted only once per download.
					binding.searchRouteMap.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					Trace.d(TAG, "setMapZoomDirectionsD");
					int padding = binding.searchRouteMap.getWidth() / 10;
					try {
						mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding), 200, null);
					}
					catch (Exception exc) {
						FirebaseCrashlytics.getInstance().recordException(exc);
						mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0), 200, null);
					}
				}
			});
		}
	}

	/**
	 * Centres on the location manager's current location at zoom 10, keeping the map's present
	 * tilt and bearing.
	 */
	public void setCameraPositionMap()
	{

		LatLng latLn = new LatLng(EasyLocationManager.getInstance().getLocation().getLatitude(),EasyLocationManager.getInstance().getLocation().getLongitude());
		CameraPosition cameraPosition = new CameraPosition(latLn, 10, mMap.getCameraPosition().tilt, mMap.getCameraPosition().bearing);
		mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
	}

	/**
	 * Shows distance and duration separated by a space, so "12 km" and "15 mins" become "12 km 15
	 * mins". An empty distance, or no routes yet, clears the text.
	 */
	private void setDistanceAndDuration(String distance, String duration)
	{
		String distDurTxt = "";

		if (routes != null && !TextUtils.isEmpty(distance))
			distDurTxt = distance + " " + duration;

		((TextView)binding.searchRouteMap.findViewById(R.id.map_route_distance_time)).setText(distDurTxt);
	}

	/**
	 * Returning from settings without location access, or with the provider still off, while on
	 * the first tab moves the user to the second tab to pick a location by hand.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();

		if (binding.tabs != null && binding.tabs.getSelectedTabPosition() == SEARCH_MY_LOCATION_IDX &&
			(!PermissionsManager.hasLocationPermission(getApplicationContext()) || !EasyLocationManager.getInstance().isLocProviderEnabled()))
		{
			binding.tabs.getTabAt(SEARCH_OTHER_LOCATION_IDX).select();
		}


	}

	/**
	 * Clears the distance text, removes the tracked polylines, then clears everything else on the
	 * map, including markers.
	 */
	private void clearDirections()
	{
		setDistanceAndDuration("", "");

		for (Polyline polyLine : directionsPolyLines)
			polyLine.remove();

		directionsPolyLines.clear();
		mMap.clear();
	}

	/**
	 * Runs on the background thread. It replaces routesParser before checking the endpoints, so
	 * with a missing endpoint onPostExecute checks a fresh, unparsed parser.
	 */
	private void downloadDirections() {
		Trace.d(LOG_TAG, "downloadDirections");
		routesParser = new RoutesParser();
		if (routeSrc == null || routeDst == null || routeSrc.location == null || routeDst.location == null) {
			return;
		}
		LatLng srcPoint = new LatLng(routeSrc.location.getLatitude(), routeSrc.location.getLongitude());
		LatLng dstPoint = new LatLng(routeDst.location.getLatitude(), routeDst.location.getLongitude());
		routesParser.parseJson(srcPoint, dstPoint, null);
	}

	/**
	 * Children 1 to MAX_ROUTES of the layout are the route buttons, and button i shows route i-1.
	 * With 2 routes and currentRouteIdx 1, buttons 1 and 2 are visible, button 2 is selected at
	 * full alpha, button 1 is dimmed to 0.5, and buttons 3 and 4 are gone.
	 */
	private void setRouteButtons()
	{
		LinearLayout buttonsLayout = (LinearLayout)binding.searchRouteMap.findViewById(R.id.route_buttons_layout);

		for (int i = 1; i <= MAX_ROUTES; i++)
		{
			Button b = (Button)buttonsLayout.getChildAt(i);

			if (i > routes.size())
				b.setVisibility(View.GONE);
			else
			{
				b.setVisibility(View.VISIBLE);

				if ((i - 1) == currentRouteIdx)
				{
					b.setSelected(true);
					b.setAlpha(1.0f);
				}
				else
				{
					b.setSelected(false);
					b.setAlpha(0.5f);
				}
			}
		}
	}

	/**
	 * Fills the search list with saved history and attaches searchHandler for typing and the
	 * keyboard action. A prefilled initialValKey is selected on focus, so the first keystroke
	 * replaces it. Later suggestion tasks swap in their own adapters.
	 */
	private void setUpSearch(String initialValKey)
	{
		final String[] arraySearches = getLastSearches();
		ArrayList<String> listItems = new ArrayList<>(Arrays.asList(arraySearches));
		searchRv = findViewById(R.id.listViewSearch);
		searchRv.setLayoutManager(new LinearLayoutManager(this));
		RecyclerView.Adapter adapter = new SearchListAdapter(this, listItems, initialValKey);
		searchRv.setAdapter(adapter);

		binding.searchView.addTextChangedListener(searchHandler);
		binding.searchView.setOnEditorActionListener(searchHandler);
		binding.searchView.setOnFocusChangeListener(this);
		if (!TextUtils.isEmpty(initialValKey)) {
			binding.searchView.setText(initialValKey);
			binding.searchView.setSelectAllOnFocus(true);
		}
	}

	/**
	 * Copies the chosen locations back into their boxes after a pick. The static box only gets
	 * text when a static location is set.
	 */
	private void setUpLocationVisual() {
		if (binding.tabs == null) {
			return;
		}
		if (EasyLocationManager.getInstance().isStaticLocation) {
			binding.searchLocationEdit.setText(EasyLocationManager.getInstance().getLocationName());
		}
		if (routeSrc != null) {
			binding.editSrc.setText(routeSrc.name);
		}
		if (routeDst != null) {
			binding.editDst.setText(routeDst.name);
		}
	}

	/**
	 * Seeds the location list and attaches locationHandler and the focus listener to the three
	 * location boxes. The route source defaults to the manager's location unless its name equals
	 * "DEFAULT" in any case; it is labelled as current location when dynamic, or with the static
	 * name otherwise.
	 */
	private void setUpLocation() {

		locationSuggestions = new ArrayList<>();
		initLastLocations();

		adapterLocation = new LocationsAdapter(locationSuggestions);
		RecyclerView recyclerView = (RecyclerView) findViewById(R.id.listViewLocation);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapterLocation);

		binding.searchLocationEdit.setOnFocusChangeListener(SearchActivity.this);
		binding.searchLocationEdit.addTextChangedListener(locationHandler);
		binding.searchLocationEdit.setOnEditorActionListener(locationHandler);
		if (EasyLocationManager.getInstance().isStaticLocation) {
			binding.searchLocationEdit.setText(EasyLocationManager.getInstance().getLocationName());
		}

		binding.editSrc.setOnFocusChangeListener(SearchActivity.this);
		binding.editSrc.addTextChangedListener(locationHandler);
		binding.editSrc.setOnEditorActionListener(locationHandler);
		if (!EasyLocationManager.getInstance().getLocationName().equalsIgnoreCase("DEFAULT")) {
			routeSrc = new EasyLocation(EasyLocationManager.getInstance().getLocation());
			if (!EasyLocationManager.getInstance().isStaticLocation) {
				routeSrc.name = getString(R.string.current_location);
			}
			else {
				routeSrc.name = EasyLocationManager.getInstance().getLocationName();
			}

			binding.editSrc.setText(routeSrc.name);
		}

		binding.editDst.setOnFocusChangeListener(SearchActivity.this);
		binding.editDst.addTextChangedListener(locationHandler);
		binding.editDst.setOnEditorActionListener(locationHandler);
		if (routeDst != null) {
			binding.editDst.setText(routeDst.name);
		}
	}

	/**
	 * Appends the current-location entry and then the saved locations. It does not clear the list,
	 * so callers clear it first when they want only these entries.
	 */
	private void initLastLocations() {
		locationSuggestions.add(new EasyLocation(getString(R.string.current_location)));
		LinkedList<EasyLocation> lastLocations = EasyLocationManager.getLastLocations(this);
		locationSuggestions.addAll(lastLocations);
	}

	class LocationsAdapter extends RecyclerView.Adapter<LocationsAdapter.LocationRowViewHolder> {

		private ArrayList<EasyLocation> objects;

		public LocationsAdapter(ArrayList<EasyLocation> objects) {
			this.objects = objects;
		}

		@Override
		public LocationRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View locationRow = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_simple, null);
			return new LocationRowViewHolder(locationRow);
		}

		@Override
		public void onBindViewHolder(LocationRowViewHolder holder, int position) {

			final int pos = position;
			// Reads locationSuggestions while the text below reads objects. Both refer to the same
			// list, because setUpLocation passes locationSuggestions to this adapter.
			final EasyLocation easyLocation = locationSuggestions.get(pos);
			TextView tv = holder.tv;
			tv.setText(objects.get(position).name);
			tv.setGravity(Gravity.START);
			// The current-location entry is recognised by its localised label, ignoring case, and
			// drawn bold; every row uses the same colour.
			if (easyLocation != null && easyLocation.name != null && easyLocation.name.equalsIgnoreCase(getString(R.string.current_location))) {
				tv.setTextColor(MaterialColors.getColor(SearchActivity.this, R.attr.colorPrimaryDark, Color.GRAY));
				tv.setTypeface(null, Typeface.BOLD);
			}
			else {
				tv.setTextColor(MaterialColors.getColor(SearchActivity.this, R.attr.colorPrimaryDark, Color.GRAY));
				tv.setTypeface(null, Typeface.NORMAL);
			}
			// The click carries the position captured at bind time. onItemClick bounds-checks it
			// in case the list shrank since then.
			tv.setOnClickListener(view -> locationHandler.onItemClick(pos));

		}

		@Override
		public int getItemCount() {
			return objects.size();
		}

		class LocationRowViewHolder extends RecyclerView.ViewHolder {
			TextView tv;

			public LocationRowViewHolder(View itemView) {
				super(itemView);
				tv = (TextView) itemView.findViewById(R.id.text);
			}
		}

	}

	/**
	 * Copies the full search history, fetched with an empty prefix, into an array for the initial
	 * list.
	 */
	private String[] getLastSearches() {
		LinkedList<String> stringList = suggestUrlProvider.getSearchHistoryList(this, "");
		String[] strings = new String[stringList.size()];
		for (int i = 0; i < strings.length; i++) {
			strings[i] = stringList.get(i);
		}
		return strings;
	}

	private void showSearch(View view)
	{
		binding.searchView.requestFocus();
	}

	private void doSearch() {
		searchHandler.doSearch(binding.searchView.getText().toString());
	}

	/**
	 * Switches to the second tab and focuses its box, prefilled with the static location's name
	 * when there is one.
	 */
	public void showLocationEdit(View view)
	{
		EditText locationEdit = (EditText)findViewById(R.id.search_location_edit);
		if (EasyLocationManager.getInstance().isStaticLocation) {
			locationEdit.setText(EasyLocationManager.getInstance().getLocationName());
		}
		binding.tabs.getTabAt(1).select();

		locationEdit.requestFocus();
	}

	private void clearSearchText()
	{
		binding.searchView.setText("");
		binding.searchView.requestFocus();
	}

	/**
	 * Decides what follows a confirmed box, by tab. On the first tab only the search box runs the
	 * search. On the second tab, the search box runs it when a static location exists and
	 * otherwise focuses the location box; the location box runs it when both a static location and
	 * a keyword exist. On the route tab, while source, destination or keyword is missing, focus
	 * cycles source to destination, destination to search, search to source; once all three are
	 * set any box runs the search.
	 */
	public void nextStep(int locationBox) {
		switch (binding.tabs.getSelectedTabPosition()) {
			case 0:
				if (locationBox == SEARCH_BOX) {
					doSearch();
				}
				break;
			case 1:
				if (locationBox == SEARCH_BOX) {
					if (EasyLocationManager.getInstance().isStaticLocation) {
						doSearch();
					}
					else {
						binding.searchLocationEdit.requestFocus();
					}
				}
				else if (locationBox == LOCATION_BOX_STATIC) {
					if (EasyLocationManager.getInstance().isStaticLocation) {
						if (binding.searchView.getText().length() > 0) {
							doSearch();
						}
						else {
							binding.searchView.requestFocus();
						}
					}
				}
				break;
			case 2:
				switch (locationBox) {
					case LOCATION_BOX_ROUTE_SRC:
						if (routeSrc == null || routeDst == null || binding.searchView.getText().length() == 0) {
							binding.editDst.requestFocus();
						}
						else {
							doSearch();
						}
						break;
					case LOCATION_BOX_ROUTE_DST:
						if (routeSrc == null || routeDst == null || binding.searchView.getText().length() == 0) {
							binding.searchView.requestFocus();
						}
						else {
							doSearch();
						}
						break;
					case SEARCH_BOX:
						if (routeSrc == null || routeDst == null || binding.searchView.getText().length() == 0) {
							binding.editSrc.requestFocus();
						}
						else {
							doSearch();
						}
						break;
				}
				break;
		}
	}

	/**
	 * Only a non-empty box is cleared and the list reset to its defaults; the box is refocused
	 * either way. The two methods below follow the same pattern.
	 */
	private void clearOtherLocationText()
	{
		if (binding.searchLocationEdit.getText().length() > 0) {
			binding.searchLocationEdit.setText("");
			locationSuggestions.clear();
			initLastLocations();
		}
		binding.searchLocationEdit.requestFocus();
	}

	private void clearRouteSrcLocationText()
	{
		if (binding.editSrc.getText().length() > 0) {
			binding.editSrc.setText("");
			locationSuggestions.clear();
			initLastLocations();
		}
		binding.editSrc.requestFocus();
	}

	private void clearRouteDstLocationText()
	{
		if (binding.editDst.getText().length() > 0) {
			binding.editDst.setText("");
			locationSuggestions.clear();
			initLastLocations();
		}

		binding.editDst.requestFocus();
	}


	/**
	 * Mode names used in analytics; an unknown position gives an empty string.
	 */
	private String getSelectedTabStr() {
		switch (binding.tabs.getSelectedTabPosition()) {
			case 0:
				return "around-here";
			case 1:
				return "around-there";
			case 2:
				return "on-the-way";
		}
		return "";
	}

	/**
	 * Raises the focused box's container to ALPHA_SELECTED and lowers it again on blur. Focus on
	 * the search box shows the search list; focus on any location box shows the location list
	 * instead.
	 */
	@Override
	public void onFocusChange(View view, boolean hasFocus)
	{
		View locationContainer = findViewById(R.id.list_location_container);
		View searchContainer = findViewById(R.id.list_search_container);

		if (hasFocus)
		{
			((View)view.getParent()).getBackground().setAlpha(ALPHA_SELECTED);
			if (view == binding.searchView)
			{
				searchContainer.setVisibility(View.VISIBLE);
				locationContainer.setVisibility(View.GONE);
			}
			else
			{
				searchContainer.setVisibility(View.GONE);
				locationContainer.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			((View)view.getParent()).getBackground().setAlpha(ALPHA_DEFAULT);
		}

	}

	/**
	 * Gson model of the search suggestion response. Only each item's displayname is read in this
	 * screen.
	 */
	public class SearchParser
	{
		public JsonRoot jsonRoot;

		public class JsonRoot
		{
			public ArrayList<ACItem> acresults;
		}

		public class ACItem
		{
			public String bizid;
			public String url;
			public String type;
			public String displayname;
			public String addressdisplay;
			public Location location;
			public boolean branch;
			public String logourl;
			public boolean isgroup;

		}

		public class Location
		{
			public double lat;
			public double lng;
		}
	}

	/**
	 * Gson model of the location suggestion response. Each item's id and text become an
	 * EasyLocation with an id but no coordinates.
	 */
	public class LocationParser
	{
		public ArrayList<LocationItem> regs;

		public class LocationItem
		{
			String id;
			String text;
		}
	}

	class SearchHandler implements TextWatcher, TextView.OnEditorActionListener {
		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		/**
		 * Every change starts a suggestion task. An empty box shows history under the
		 * last-searches title with the mic icon; any text shows suggestions with the clear and
		 * search icons.
		 */
		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			if (charSequence != null) {
				View searchClear = findViewById(R.id.search_clear);
				View micView = findViewById(R.id.mic_view);
				View glassView = findViewById(R.id.glass_view);

				onTextChangedAsync(getApplicationContext(), charSequence.toString());
				if (charSequence.length() == 0) {
					binding.listSearchTitle.setText(getString(R.string.last_searches));
					searchClear.setVisibility(View.INVISIBLE);
					micView.setVisibility(View.VISIBLE);
					glassView.setVisibility(View.GONE);
				}
				else {
					binding.listSearchTitle.setText(getString(R.string.search_suggestions));
					searchClear.setVisibility(View.VISIBLE);
					micView.setVisibility(View.GONE);
					glassView.setVisibility(View.VISIBLE);
				}
			}
		}

		/**
		 * Builds the search box's list off the UI thread. An empty keyword gives the stored
		 * history; otherwise remote suggestions are fetched with a timeout argument of 1000.
		 * Display names are added in response order without duplicates, so a, b, a becomes a, b. A
		 * null response gives an empty list, and an exception is reported while whatever was
		 * gathered is still returned.
		 */
		private void onTextChangedAsync(final Context context, final String keyword) {
			AsyncTask<String, Void, ArrayList<String>> asyncTask = new AsyncTask<String, Void, ArrayList<String>>() {
				@Override
				protected ArrayList<String> doInBackground(String... urls) {
					ArrayList<String> arrSearchSnipets = new ArrayList<>();

					try {
						String jsonStr;
						LinkedList<String> historyAutoCompleteList = suggestUrlProvider.getSearchHistoryList(context, keyword);
						arrSearchSnipets.clear();
						if (keyword.length() == 0) {
							arrSearchSnipets.addAll(historyAutoCompleteList);
						}
						else	 {
							String suggestURL = NetworkUtils.generateSearchSuggUrl(keyword);
							Trace.d(LOG_TAG, "suggestURL:" + suggestURL);
							jsonStr = NetworkUtils.httpGetString(suggestURL, 1000);

							if (jsonStr == null) {
								return arrSearchSnipets;
							}

							Gson gson = new Gson();


							// Written from the background thread into the activity-wide
							// searchParser.
							searchParser.jsonRoot = gson.fromJson(jsonStr, SearchParser.JsonRoot.class);
							for (int i = 0; i < searchParser.jsonRoot.acresults.size(); i++) {
								if (!arrSearchSnipets.contains(searchParser.jsonRoot.acresults.get(i).displayname)) {
									arrSearchSnipets.add(searchParser.jsonRoot.acresults.get(i).displayname);
								}
							}
						}

					}
					catch (Exception exc) {
						FirebaseCrashlytics.getInstance().recordException(exc);
						Trace.i(LOG_TAG, "Error Auto Complete Search:" + exc.getMessage());
					}
					return arrSearchSnipets;
				}

				@Override
				public void onPostExecute(final ArrayList<String> lstSearch) {
					// Each finished task swaps in a new adapter, so the list shows the results of
					// whichever task finished last.
					searchRv.setAdapter(new SearchListAdapter(SearchActivity.this, lstSearch, keyword));
				}
			};
			asyncTask.execute();
		}

		@Override
		public void afterTextChanged(Editable editable) {

		}

		/**
		 * Only the keyboard's search action is consumed; any other action returns false and gets
		 * the default handling.
		 */
		@Override
		public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
			if (i == EditorInfo.IME_ACTION_SEARCH) {
				doSearch(textView.getText().toString());
				return true;
			}
			return false;
		}

		/**
		 * Ignores empty text; otherwise saves the keyword to history and puts it in the box. On
		 * the route tab with both endpoints set, it hides the lists and keyboard and shows
		 * directions, leaving the final hand-off to the route send button; without both, it
		 * focuses the source box. On the second tab with an empty location box, it focuses that
		 * box. Otherwise it logs analytics and opens the business list for the keyword.
		 */
		public void doSearch(String keyword) {
			if (!TextUtils.isEmpty(keyword)) {
				suggestUrlProvider.insertQuery(SearchActivity.this, keyword);
				binding.searchView.setText(keyword);
				if (binding.tabs.getSelectedTabPosition() == 2) {
					if (routeSrc == null || routeDst == null) {
						binding.editSrc.requestFocus();
					}
					else {
						View listContainer = findViewById(R.id.list_location_container);
						View searchContainer = findViewById(R.id.list_search_container);
						listContainer.setVisibility(View.GONE);
						searchContainer.setVisibility(View.GONE);
						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

						showDirections();
					}
				}
				else if (binding.tabs.getSelectedTabPosition() == 1 && binding.searchLocationEdit.getText().length() == 0) {
					binding.searchLocationEdit.requestFocus();
				}
				else {
					sendAnalytics(keyword);
					AppTools.openBizlistByKeyword(SearchActivity.this, keyword);
				}

			}
		}
	}

	/**
	 * Serves the three location boxes. It finds the target box from the selected tab and from
	 * which box has focus.
	 */
	class LocationHandler implements TextWatcher, TextView.OnEditorActionListener{
		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		/**
		 * A keyboard search in a location box resolves the typed text into a location for that
		 * box. On the route tab with neither route box focused, the target stays -1.
		 */
		@Override
		public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
			if (i == EditorInfo.IME_ACTION_SEARCH) {
				int locationBox = -1;
				switch (binding.tabs.getSelectedTabPosition()) {
					case SEARCH_MY_LOCATION_IDX:
						break;
					case SEARCH_OTHER_LOCATION_IDX:
						locationBox = LOCATION_BOX_STATIC;
						break;
					case  SEARCH_ROUTE_IDX:
						if (binding.editSrc.isFocused()) {
							locationBox = LOCATION_BOX_ROUTE_SRC;
						}
						else if (binding.editDst.isFocused()) {
							locationBox = LOCATION_BOX_ROUTE_DST;
						}
						break;
				}
				requestLocationByTxt(textView.getText().toString(), locationBox);
				return true;
			}
			return false;
		}

		/**
		 * Applies a tapped suggestion to the target box. The current-location entry switches the
		 * second tab back to the first, or sets a route endpoint from the device location once
		 * permission and provider are available. The no-results placeholder does nothing. Other
		 * entries use their coordinates when present and are otherwise resolved by id. Each path
		 * that stores a location refreshes the boxes and calls nextStep.
		 */
		public void onItemClick(int pos) {
			if (pos < locationSuggestions.size()) {
				EasyLocation locationItem = locationSuggestions.get(pos);
				int locationBox = -1;

				switch (binding.tabs.getSelectedTabPosition()) {
					case SEARCH_MY_LOCATION_IDX:
						break;
					case SEARCH_OTHER_LOCATION_IDX:
						locationBox = LOCATION_BOX_STATIC;
						break;
					case  SEARCH_ROUTE_IDX:
						if (binding.editSrc.isFocused()) {
							locationBox = LOCATION_BOX_ROUTE_SRC;
						}
						else if (binding.editDst.isFocused()) {
							locationBox = LOCATION_BOX_ROUTE_DST;
						}
						break;
				}

				if (locationItem.name.equalsIgnoreCase(getString(R.string.current_location))) {
					switch (locationBox) {
						case LOCATION_BOX_STATIC:
							binding.tabs.getTabAt(SEARCH_MY_LOCATION_IDX).select();
							break;
						case LOCATION_BOX_ROUTE_SRC:
							if (!PermissionsManager.hasLocationPermission(getApplicationContext()) || !EasyLocationManager.getInstance().isLocProviderEnabled()) {
								requestPermission();
								// Returns before storing anything, so the endpoint stays unchanged
								// until the user comes back from settings and picks again.
								return;
							}
							routeSrc = new EasyLocation(locationItem.name);
							routeSrc.location = EasyLocationManager.getInstance().getDynamicLocation();
							break;
						case LOCATION_BOX_ROUTE_DST:
							if (!PermissionsManager.hasLocationPermission(getApplicationContext()) || !EasyLocationManager.getInstance().isLocProviderEnabled()) {
								requestPermission();
								return;
							}
							routeDst = new EasyLocation(locationItem.name);
							routeDst.location = EasyLocationManager.getInstance().getDynamicLocation();
							break;
					}
					setUpLocationVisual();
					nextStep(locationBox);
				}
				else if (!locationItem.name.equalsIgnoreCase(getString(R.string.location_no_results))) {
					// Entries built from suggestion JSON carry only an id and take the lookup
					// branch below.
					if (locationItem.location != null) {
						switch (locationBox) {
							case LOCATION_BOX_STATIC:
								EasyLocationManager.getInstance().setStaticLocation(locationItem);
								break;
							case LOCATION_BOX_ROUTE_SRC:
								routeSrc = new EasyLocation(locationItem);
								break;
							case LOCATION_BOX_ROUTE_DST:
								routeDst = new EasyLocation(locationItem);
								break;
						}
						setUpLocationVisual();
						nextStep(locationBox);
					}
					else {
						requestLocationByID(locationItem.id, locationBox);
					}
				}
			}
		}

		/**
		 * Typing the current-location label while no static location is set is handled locally,
		 * like tapping that entry, except that endpoints take the manager's getLocation. Any other
		 * text, or the label while a static location is active, goes to the lookup task.
		 */
		private void requestLocationByTxt(String txt, int locationBox) {
			if (txt.equalsIgnoreCase(getString(R.string.current_location)) && !EasyLocationManager.getInstance().isStaticLocation) {
				switch (locationBox) {
					case LOCATION_BOX_STATIC:
						binding.tabs.getTabAt(SEARCH_MY_LOCATION_IDX).select();
						break;
					case LOCATION_BOX_ROUTE_SRC:
						if (!PermissionsManager.hasLocationPermission(getApplicationContext()) || !EasyLocationManager.getInstance().isLocProviderEnabled()) {
							requestPermission();
							return;
						}
						routeSrc = new EasyLocation(EasyLocationManager.getInstance().getLocation());
						routeSrc.name = getString(R.string.current_location);
						break;
					case LOCATION_BOX_ROUTE_DST:
						if (!PermissionsManager.hasLocationPermission(getApplicationContext()) || !EasyLocationManager.getInstance().isLocProviderEnabled()) {
							requestPermission();
							return;
						}
						routeDst = new EasyLocation(EasyLocationManager.getInstance().getLocation());
						routeDst.name = getString(R.string.current_location);
						break;
				}
				nextStep(locationBox);
				return;
			}
			requestLocationByTxtAsync(txt, locationBox);
		}

		/**
		 * Looks up the text off the UI thread and stores the first match into the target box's
		 * location, also adding it to the saved locations. The outcome travels as the string
		 * "true" or "false". An empty text skips the lookup and still reports "true". No match, a
		 * null response or any parse failure gives "false".
		 */
		private void requestLocationByTxtAsync(final String txt, final int locationBox) {
			AsyncTask<String, Void, String> asyncTask = new AsyncTask<String, Void, String>() {
				@Override
				protected String doInBackground(String... params) {

					try {
						EasyLocation locationItem;
						if (txt.length() > 0) {
							String jsonStr = NetworkUtils.httpGetString(NetworkUtils.generateLocationUrl(txt));
							Gson gson = new Gson();
							final AddressJson[] addresses = gson.fromJson(jsonStr, AddressJson[].class);

							if (addresses != null && addresses.length != 0) {
								AddressJson address = addresses[0];
								locationItem = new EasyLocation(address.address);
								// throws on a non-numeric map id
								Integer.valueOf(address.mapid);
								android.location.Location location = new android.location.Location("STATIC");
								location.setLatitude(Float.valueOf(address.lat));
								location.setLongitude(Float.valueOf(address.lng));
								// lat, lng and rad all arrive as strings and are parsed as floats;
								// rad becomes the accuracy.
								location.setAccuracy(Float.valueOf(address.rad));
								locationItem.location = location;
								switch (locationBox) {
									case LOCATION_BOX_STATIC:
										EasyLocationManager.getInstance().setStaticLocation(locationItem);
										break;
									case LOCATION_BOX_ROUTE_SRC:
										routeSrc = new EasyLocation(locationItem);
										break;
									case LOCATION_BOX_ROUTE_DST:
										routeDst = new EasyLocation(locationItem);
										break;
								}
								EasyLocationManager.addLastSearch(locationItem, SearchActivity.this);
							} else {
								return String.valueOf(false);
							}
						}
					}
					catch (Exception exc) {
						FirebaseCrashlytics.getInstance().recordException(exc);
						Trace.i(LOG_TAG, "Error Auto Complete Location:" + exc.getMessage());
						return String.valueOf(false);
					}
					return String.valueOf(true);
				}
				@Override
				public void onPostExecute(final String Success) {
					Runnable runnable = () -> {
						locationSuggestions.clear();
						if (Success.equalsIgnoreCase(String.valueOf(true))) {
							setUpLocationVisual();
							nextStep(locationBox);
						}
						else {
							locationSuggestions.add(new EasyLocation(getString(R.string.location_no_results)));
						}
						adapterLocation.notifyDataSetChanged();
					};
					runOnUiThread(runnable);
				}

				// Gson fills these by field name from each element of the response array.
				class AddressJson {
					String mapid;
					String lat;
					String lng;
					String address;
					String rad;
				}
			};
			asyncTask.execute();

		}

		/**
		 * Used for suggestions that carry an id but no coordinates.
		 */
		private void requestLocationByID(String ID, int locationBox) {

			Trace.i(LOG_TAG, "locationURLA:" + ID);
			requestLocationByIDAsync(ID, locationBox);
		}

		/**
		 * Same flow as the text lookup, but the URL is built from the suggestion's id. An empty id
		 * skips the lookup and reports "true".
		 */
		private void requestLocationByIDAsync(final String id, final int locationBox) {
			AsyncTask<String, Void, String> asyncTask = new AsyncTask<String, Void, String>() {
				@Override
				protected String doInBackground(String... urls) {
					try {
						EasyLocation locationItem;
							if (id.length() > 0) {
								String locationURL = NetworkUtils.generateLocationFromMapIdUrl(id);
								Trace.i(LOG_TAG, "locationURL:" + locationURL);
								String jsonStr = NetworkUtils.httpGetString(locationURL);

								Gson gson = new Gson();

								final AddressJson[] addresses = gson.fromJson(jsonStr, AddressJson[].class);

								if (addresses != null && addresses.length != 0) {
									AddressJson address = addresses[0];
									locationItem = new EasyLocation(address.address);
									// throws on a non-numeric map id
									Integer.valueOf(address.mapid);
									android.location.Location location = new android.location.Location("STATIC");
									location.setLatitude(Float.valueOf(address.lat));
									location.setLongitude(Float.valueOf(address.lng));
									location.setAccuracy(Float.valueOf(address.rad));
									locationItem.location = location;
									switch (locationBox) {
										case LOCATION_BOX_STATIC:
											EasyLocationManager.getInstance().setStaticLocation(locationItem);
											break;
										case LOCATION_BOX_ROUTE_SRC:
											routeSrc = new EasyLocation(locationItem);
											break;
										case LOCATION_BOX_ROUTE_DST:
											routeDst = new EasyLocation(locationItem);
											break;
									}
									EasyLocationManager.addLastSearch(locationItem, SearchActivity.this);
								} else {
									return String.valueOf(false);
								}
							}
						}
					catch (Exception exc) {
						FirebaseCrashlytics.getInstance().recordException(exc);
						Trace.i(LOG_TAG, "Error Auto Complete Location:" + exc.getMessage());
						return String.valueOf(false);
					}
					return String.valueOf(true);
				}
				@Override
				public void onPostExecute(final String Success) {
					Runnable runnable = () -> {
						locationSuggestions.clear();
						if (Success.equalsIgnoreCase(String.valueOf(true))) {
							setUpLocationVisual();
							nextStep(locationBox);
						}
						else {
							locationSuggestions.add(new EasyLocation(getString(R.string.location_no_results)));
						}
						adapterLocation.notifyDataSetChanged();
					};
					runOnUiThread(runnable);
				}

				class AddressJson {
					String mapid;
					String lat;
					String lng;
					String address;
					String rad;
				}
			};
			asyncTask.execute();

		}

		@Override
		public void afterTextChanged(Editable editable) {

		}

		/**
		 * Acts only when the changed text equals the focused location box's text, ignoring case.
		 * Edits to an unfocused box are skipped unless their text happens to match; with no
		 * location box focused, only an empty text passes. It then toggles that box's clear button
		 * and icon, sets the list title and starts a suggestion lookup.
		 */
		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			View clear = null;
			View icon = null;
			String editOriginalTxt = "";
			if (binding.searchLocationEdit != null && binding.searchLocationEdit.isFocused()) {
				clear =  findViewById(R.id.static_clear);
				editOriginalTxt = binding.searchLocationEdit.getText().toString();
			}
			if (binding.editSrc != null && binding.editSrc.isFocused()) {
				clear =  findViewById(R.id.src_clear);
				icon = findViewById(R.id.src_pin);
				editOriginalTxt = binding.editSrc.getText().toString();
			}
			if (binding.editDst != null && binding.editDst.isFocused()) {
				clear =  findViewById(R.id.dst_clear);
				icon =  findViewById(R.id.dst_flag);
				editOriginalTxt = binding.editDst.getText().toString();
			}

			if (charSequence != null && editOriginalTxt.equalsIgnoreCase(charSequence.toString())) {
				if (charSequence.length() == 0) {
					if (clear != null) {
						clear.setVisibility(View.INVISIBLE);
					}
					if (icon != null) {
						icon.setVisibility(View.VISIBLE);
					}
					binding.listLocationTitle.setText(getString(R.string.last_locations));
					// Shows the defaults at once; the task below then clears the list and reloads
					// them when it returns the sentinel.
					initLastLocations();
				}
				else {
					if (clear != null) {
						clear.setVisibility(View.VISIBLE);
					}
					if (icon != null) {
						icon.setVisibility(View.GONE);
					}
					binding.listLocationTitle.setText(getString(R.string.locations));
				}
				onTextChangedAsync(getApplicationContext(), charSequence.toString());
			}
		}

		/**
		 * Fetches location suggestions for non-empty text with a timeout argument of 1000; empty
		 * text yields the sentinel. When the task finishes, the list is cleared and refilled. The
		 * sentinel restores the defaults, JSON becomes id-only entries that a tap resolves through
		 * requestLocationByID, and a null or empty response leaves the list empty.
		 */
		private void onTextChangedAsync(final Context context, final String text) {
			AsyncTask<String, Void, String> asyncTask = new AsyncTask<String, Void, String>() {
				@Override
				protected String doInBackground(String... urls) {
					try {
						String jsonStr;
							if (text.length() > 0) {
								String locationURL = NetworkUtils.generateLocationSuggestUrl(context, text);
								Trace.i(LOG_TAG, "locURL:" + locationURL);
								jsonStr = NetworkUtils.httpGetString(locationURL, 1000);
							}
							else {
								jsonStr = LAST_LOCATIONS_FAKE_JSON_STR;
							}

							return jsonStr;
						}
					catch (Exception exc) {
						FirebaseCrashlytics.getInstance().recordException(exc);
						Trace.i(LOG_TAG, "Error Auto Complete Location:" + exc.getMessage());
						return null;
					}
				}
				@Override
				public void onPostExecute(final String jsonStr) {
					Runnable runnable = () -> {
						locationSuggestions.clear();


						if (!TextUtils.isEmpty(jsonStr)) {
							if (jsonStr.equalsIgnoreCase(LAST_LOCATIONS_FAKE_JSON_STR)) {
								initLastLocations();
							}
							else {
								Gson gson = new Gson();
								locationParser = gson.fromJson(jsonStr, LocationParser.class);
								// Adds nothing when the response has no regs array.
								for (int i = 0; locationParser.regs != null && i < locationParser.regs.size(); i++) {
									EasyLocation item = new EasyLocation(locationParser.regs.get(i).text);
									item.id = locationParser.regs.get(i).id;
									locationSuggestions.add(item);
								}
							}
						}
						adapterLocation.notifyDataSetChanged();
					};
					runOnUiThread(runnable);
				}

			};
			asyncTask.execute();

		}
	}
}
