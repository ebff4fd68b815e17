/*
 * Drives the map tab of a business page. It places the business marker and camera, toggles a
 * Street View panorama, opens external navigation apps, and fetches and draws in-app routes for
 * walking, cycling, driving or transit. init must run first, because it stores the activity,
 * business and map fragment that the other methods read, and it wires the buttons. A travel-mode
 * button calls showDirections, which clears the old drawing and starts a DirectionsDownloader.
 * That task's background thread fetches routes in downloadDirections, then posts
 * showDirectionsOnMap to the UI thread to draw and zoom. The routes list, currentRouteIdx and
 * currentRouteMode are shared by these steps and decide whether a new download is needed.
 */
package easy.co.il.easy3.views;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.SupportStreetViewPanoramaFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.color.MaterialColors;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.maps.android.PolyUtil;

import easy.co.il.easy3.R;
import easy.co.il.easy3.activities.BelroDorActivity;
import easy.co.il.easy3.data.Biz;
import easy.co.il.easy3.data.EasyLocation;
import easy.co.il.easy3.listeners.BizListMapLongClickListener;
import easy.co.il.easy3.managers.EasyLocationManager;
import easy.co.il.easy3.managers.GeofenceManager;
import easy.co.il.easy3.parsers.RoutesParser;
import easy.co.il.easy3.screens.map.EasyMapFragment;
import easy.co.il.easy3.utils.Analytics;
import easy.co.il.easy3.utils.AppTools;
import easy.co.il.easy3.utils.AppUtils;
import easy.co.il.easy3.utils.ImageUtilKt;
import easy.co.il.easy3.utils.Trace;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Acts as the map's info window click listener (the handler is empty) and as the Street View ready
 * callback, so the panorama can be positioned on the business once it loads.
 */
public class BelroDorMapHelper implements GoogleMap.OnInfoWindowClickListener, OnStreetViewPanoramaReadyCallback {

    private static final String LOG_TAG = "easy.co.il.BelroDorMap";
    /**
     * Prefix of the dialog message shown when the business position is partial;
     * popPositionNotPrecise appends the address and a period.
     */
    public static final String INACCURATE_ADDRESS_MESSAGE = "שימו לב - הניווט הינו לכתובת חלקית: ניווט ל";
    /**
     * Matches the four route buttons wired in setRouteButtons and setRoutesListeners; routes
     * beyond the fourth get no button.
     */
    private static final int MAX_ROUTES = 4;

    /**
     * Used by both camera setters, so the map and the initial view open at the same zoom.
     */
    private static final float DEFAULT_ZOOM = 17.0f;

    private BelroDorActivity activity;
    private View mainView;
    private View mapRoutesView;
    private View mapLoader;
    private SupportStreetViewPanoramaFragment streetViewPanoramaFragment;
    private Biz currentBiz;
    public ArrayList<RoutesParser.Route> routes;
    /**
     * Set only in showDirectionsOnMap; the search-on-the-way buttons and the fit-to-route zoom
     * read its polyline and steps.
     */
    private RoutesParser.Route currentRoute; // the route currently drawn on the map
    private EasyMapFragment mapFrag;
    /**
     * Every polyline and transit marker drawn for a route is kept here so that clearDirections can
     * remove them from the map before the next drawing.
     */
    private final LinkedList<Polyline> directionsPolylines = new LinkedList<>();
    private final LinkedList<Marker> transitMarkers = new LinkedList<>();
    public View searchWay;
    private View searchWayOptions;
    /**
     * Stays empty until the first download succeeds, so changeRoute before that reaches
     * showDirections with an empty mode and does nothing.
     */
    public String currentRouteMode = "";
    /**
     * Index of the route the next showDirectionsOnMap will draw. It is reset to 0 after a download
     * and advanced by one after each drawing, and -1 means nothing has been fetched yet.
     */
    public int currentRouteIdx = -1;
    private boolean wasFragVisible = false;
    /**
     * Cleared by DirectionsDownloader before a download and restored on the UI thread afterwards,
     * so travel-mode taps are ignored while a route is loading.
     */
    private boolean buttonsEnabled = true;
    public boolean mapDidInit = false;
    public boolean streetViewMode = false;
    /**
     * Set true by each travel-mode button and false by the current-location button, before the
     * buttonsEnabled check, so it changes even when the tap is ignored.
     */
    public boolean navigating = false;

    /**
     * Must run before any other method, since the others dereference activity, currentBiz, mapFrag
     * and the views looked up here. The route panel starts hidden and the layout starts without
     * room for it.
     */
    public void init(BelroDorActivity _act, View mainView, EasyMapFragment fragment) {
        this.mainView = mainView;
        this.mapDidInit = true;

        activity = _act;
        currentBiz = _act.currentBiz;

        mapFrag = fragment;
        // Hands the MapView to the fragment; setUpMap is the public entry that configures the
        // GoogleMap once it exists.
        mapFrag.initMap((MapView) mainView.findViewById(R.id.mapview));

        mapRoutesView = mainView.findViewById(R.id.map_route_directions);
        mapRoutesView.setVisibility(View.INVISIBLE);

        setUpOptionsBtns(activity.mainFrag.binding.drateDorButtonsDirections);
        setStreetViewBtn(activity.mainFrag.binding.drateDorButtons.getRoot());
        changeYangoVisibility(mainView.findViewById(R.id.biz_map_buttons));
        setNavigationListeners(mainView.findViewById(R.id.biz_map_buttons));
        setSearchOnTheWayBtn(mainView.findViewById(R.id.biz_map_buttons));
        setRoutesListeners(mainView);

        mapLoader = mainView.findViewById(R.id.progressBar1);

        changeMapLayout(false);
    }

    /**
     * Shows the Yango navigation button only when that app's package is installed on the device;
     * otherwise the button is removed from the layout.
     */
    private void changeYangoVisibility(View v) {
        if (AppUtils.INSTANCE.checkAppInstalled(activity, "com.yandex.yango")) {
            v.findViewById(R.id.ext_nav_selected_yango).setVisibility(View.VISIBLE);
        } else {
            v.findViewById(R.id.ext_nav_selected_yango).setVisibility(View.GONE);
        }
    }

    /**
     * Each of the four route buttons maps to a zero-based index into routes, in layout order.
     */
    private void setRoutesListeners(View mainView) {
        mainView.findViewById(R.id.route_1).setOnClickListener(view -> changeRoute(view, 0));
        mainView.findViewById(R.id.route_2).setOnClickListener(view -> changeRoute(view, 1));
        mainView.findViewById(R.id.route_3).setOnClickListener(view -> changeRoute(view, 2));
        mainView.findViewById(R.id.route_4).setOnClickListener(view -> changeRoute(view, 3));
    }

    /**
     * Highlights the tapped button right away. setRouteButtons later resets the others, once
     * showDirections redraws. Because currentRouteIdx is changed before showDirections runs,
     * downloadDirections skips the network when the index is still below routes.size() and the
     * mode is unchanged.
     */
    private void changeRoute(View view, int idx) {
        currentRouteIdx = idx;
        view.setSelected(true);
        view.setAlpha(1f);
        showDirections(currentRouteMode);
    }

    /**
     * Reserves space at the bottom of the main view: only the traffic options bar when no route is
     * shown, and the bar plus the route panel height when directions are visible.
     */
    private void changeMapLayout(boolean isDirectionsVisible) {
        final int marginBottom;
        if (isDirectionsVisible) {
            marginBottom = activity.getResources().getDimensionPixelSize(R.dimen.belrodor_traffic_options_height) +
                    activity.getResources().getDimensionPixelSize(R.dimen.belrodor_map_routes_height);
        } else {
            marginBottom = activity.getResources().getDimensionPixelSize(R.dimen.belrodor_traffic_options_height);
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.mainFrag.binding.drateDor.getLayoutParams();
        params.setMargins(0, 0, 0, marginBottom);
        activity.mainFrag.binding.drateDor.setLayoutParams(params);
    }

    /**
     * Does nothing when map is null. Otherwise it sets the home marker, adds the business marker
     * and centers the camera before the UI settings and listeners are attached.
     */
    public void setUpMap(GoogleMap map) {
        if (map != null) {
            mapFrag.setHomeMarkerDefault();
            addBizToMap();
            setCameraPositionBelrodor();

            // hide zoom controls
            map.getUiSettings().setZoomControlsEnabled(false);
            // hide location button
            map.getUiSettings().setMyLocationButtonEnabled(false);
            // define a custom info window adapter
            map.setInfoWindowAdapter(new CustomInfoWindowAdapter());
            map.setOnInfoWindowClickListener(this);
            // A long press on the map is handled by the business list listener with this fragment.
            map.setOnMapLongClickListener(new BizListMapLongClickListener(activity, mapFrag));
            map.setOnMapLoadedCallback(mapFrag);
        }
    }

    /**
     * Each travel button first leaves Street View, then stops if a download is in progress. It
     * then applies its own mode, which resizes the layout, highlights the button, fetches
     * directions and may create geofences.
     */
    private void setUpOptionsBtns(View v) {
        v.findViewById(R.id.map_btn_current_location).setOnClickListener(view -> {
            navigating = false;
            if (streetViewMode) {
                hideStreetView();
            }

            if (!buttonsEnabled) {
                return;
            }
            showMap();
        });

        v.findViewById(R.id.map_btn_walk).setOnClickListener(view -> {
            navigating = true;
            if (streetViewMode) {
                hideStreetView();
            }

            if (!buttonsEnabled) {
                return;
            }
            showDirectionsWalking();
        });

        v.findViewById(R.id.map_bicycle).setOnClickListener(view -> {
            navigating = true;
            if (streetViewMode) {
                hideStreetView();
            }

            if (!buttonsEnabled) {
                return;
            }
            showDirectionsBike();
        });

        v.findViewById(R.id.map_btn_car).setOnClickListener(view -> {
            navigating = true;
            if (streetViewMode) {
                hideStreetView();
            }

            if (!buttonsEnabled) {
                return;
            }
            showDirectionsDriving();
        });

        v.findViewById(R.id.map_btn_bus).setOnClickListener(view -> {
            navigating = true;
            if (streetViewMode) {
                hideStreetView();
            }

            if (!buttonsEnabled) {
                return;
            }
            showDirectionsTransit();
        });
    }

    /**
     * Does nothing if init has not stored the activity. The button toggles between the panorama
     * and the map using streetViewMode.
     */
    private void setStreetViewBtn(final View v) {
        if (activity == null) return;

        v.findViewById(R.id.switch_street_view).setOnClickListener(view -> {
            if (streetViewMode) {
                hideStreetView();
            } else {
                showStreetView();
            }
        });
    }

    /**
     * The panorama fragment is created and added only once. Later calls just show the container
     * again, and onStreetViewPanoramaReady positions it when it first loads.
     */
    private void showStreetView() {
        streetViewMode = true;

        // init fragment
        if (streetViewPanoramaFragment == null) {
            streetViewPanoramaFragment = SupportStreetViewPanoramaFragment.newInstance();
            streetViewPanoramaFragment.getStreetViewPanoramaAsync(this);
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.street_view_container, streetViewPanoramaFragment);
            transaction.commit();
        }

        // show container and remove other map elements
        activity.mainFrag.binding.streetViewContainer.setVisibility(View.VISIBLE);
        activity.mainFrag.binding.drateDorButtons.externalNavigationButtons.setVisibility(View.GONE);

        // The toggle shows a map icon while Street View is open, as the way back.
        Drawable dr = activity.getResources().getDrawable(R.drawable.ic_map);
        activity.mainFrag.binding.drateDorButtons.switchStreetView.setImageDrawable(dr);

        String[] names = new String[3];
        names[0] = "bizname";
        names[1] = "bizid";
        names[2] = "street-view";

        String[] values = new String[3];
        values[0] = currentBiz.bizname;
        values[1] = currentBiz.bizid;
        values[2] = "true";

        Analytics.getInstance(activity.getApplicationContext()).sendMixpanelEvent("navigation", names, values);
    }


    /**
     * Only hides the container; the panorama fragment stays attached and is reused the next time
     * Street View is opened.
     */
    public void hideStreetView() {
        streetViewMode = false;

        // hide container and return to regular layout
        activity.mainFrag.binding.streetViewContainer.setVisibility(View.GONE);
        activity.mainFrag.binding.drateDorButtons.externalNavigationButtons.setVisibility(View.VISIBLE);

        Drawable dr = activity.getResources().getDrawable(R.drawable.ic_streetview);
        activity.mainFrag.binding.drateDorButtons.switchStreetView.setImageDrawable(dr);
    }

    @Override
    public void onStreetViewPanoramaReady(StreetViewPanorama panorama) {
        // Get business location
        float latFloat = 0f;
        float lngFloat = 0f;

        try {
            latFloat = Float.parseFloat(currentBiz.positionlat);
            lngFloat = Float.parseFloat(currentBiz.positionlng);
        } catch (NumberFormatException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.w(LOG_TAG, e.getMessage());
        }

        LatLng location = new LatLng(latFloat, lngFloat);
        panorama.setPosition(location);
    }

    private void setNavigationListeners(final View v) {
        v.findViewById(R.id.ext_nav_selected_gett).setOnClickListener(view -> activity.navigateGett());
        v.findViewById(R.id.ext_nav_selected_waze).setOnClickListener(view -> activity.navigateWaze());
        v.findViewById(R.id.ext_nav_selected_yango).setOnClickListener(view -> activity.navigateYango());
        v.findViewById(R.id.ext_nav_selected_google_maps).setOnClickListener(view -> activity.navigateGoogleMaps());
        v.findViewById(R.id.ext_nav_selected_moovit).setOnClickListener(view -> activity.navigateMoovit());
    }

    /**
     * The search button swaps with the options panel, and close swaps them back. The food, coffee
     * and gas options need a drawn route, because they pass its encoded overview polyline as the
     * linestring extra with a category query, such as c=131 for food. Without a route they show a
     * toast instead.
     */
    private void setSearchOnTheWayBtn(final View v) {
        searchWay = v.findViewById(R.id.search_way_layout);
        final View searchWayBtn = searchWay.findViewById(R.id.search_way_button);
        searchWayOptions = searchWay.findViewById(R.id.search_way_options);

        searchWayBtn.setOnClickListener(view -> {
            searchWayOptions.setVisibility(View.VISIBLE);
            searchWayBtn.setVisibility(View.GONE);
        });

        searchWayOptions.findViewById(R.id.close).setOnClickListener(view -> {
            searchWayOptions.setVisibility(View.GONE);
            searchWayBtn.setVisibility(View.VISIBLE);
        });

        searchWayOptions.findViewById(R.id.food_img).setOnClickListener(view -> {
            if (currentRoute == null || currentRoute.overview_polyline == null || currentRoute.overview_polyline.points == null) {
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.no_route_between_points), Toast.LENGTH_SHORT).show();
            } else {
                // bundle query data to piggyback with the intent
                Bundle extras = new Bundle();
                extras.putString("linestring", currentRoute.overview_polyline.points);

                AppTools.openBizlist(activity, "c=131", extras);

                String[] names = new String[3];
                names[0] = "bizname";
                names[1] = "bizid";
                names[2] = "ontheway";

                String[] values = new String[3];
                values[0] = currentBiz.bizname;
                values[1] = currentBiz.bizid;
                values[2] = "food";

                Analytics.getInstance(activity.getApplicationContext()).sendMixpanelEvent("navigation", names, values);
            }
        });

        searchWayOptions.findViewById(R.id.coffee_img).setOnClickListener(view -> {
            if (currentRoute == null || currentRoute.overview_polyline == null || currentRoute.overview_polyline.points == null) {
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.no_route_between_points), Toast.LENGTH_SHORT).show();
            } else {
                // bundle query data to piggyback with the intent
                Bundle extras = new Bundle();
                extras.putString("linestring", currentRoute.overview_polyline.points);

                AppTools.openBizlist(activity, "c=425", extras);

                String[] names = new String[3];
                names[0] = "bizname";
                names[1] = "bizid";
                names[2] = "ontheway";

                String[] values = new String[3];
                values[0] = currentBiz.bizname;
                values[1] = currentBiz.bizid;
                values[2] = "cafe";

                Analytics.getInstance(activity.getApplicationContext()).sendMixpanelEvent("navigation", names, values);
            }
        });


        searchWayOptions.findViewById(R.id.gas_img).setOnClickListener(view -> {
            if (currentRoute == null || currentRoute.overview_polyline == null || currentRoute.overview_polyline.points == null) {
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.no_route_between_points), Toast.LENGTH_SHORT).show();
            } else {
                // bundle query data to piggyback with the intent
                Bundle extras = new Bundle();
                extras.putString("linestring", currentRoute.overview_polyline.points);

                AppTools.openBizlist(activity, "c=1051", extras);

                String[] names = new String[3];
                names[0] = "bizname";
                names[1] = "bizid";
                names[2] = "ontheway";

                String[] values = new String[3];
                values[0] = currentBiz.bizname;
                values[1] = currentBiz.bizid;
                values[2] = "fuel";

                Analytics.getInstance(activity.getApplicationContext()).sendMixpanelEvent("navigation", names, values);
            }
        });

        // Unlike the category options, free search needs no route: it builds a destination from
        // the business address and coordinates and opens the route search with it.
        searchWayOptions.findViewById(R.id.free_search).setOnClickListener(view -> {
            EasyLocation destLoc = new EasyLocation(currentBiz.address);
            Location loc = new Location("");
            loc.setLatitude(currentBiz.getLatFloat());
            loc.setLongitude(currentBiz.getLngFloat());
            destLoc.location = loc;

            AppTools.goSearchRoute(activity, destLoc);

            String[] names = new String[3];
            names[0] = "bizname";
            names[1] = "bizid";
            names[2] = "ontheway";

            String[] values = new String[3];
            values[0] = currentBiz.bizname;
            values[1] = currentBiz.bizid;
            values[2] = "any";

            Analytics.getInstance(activity.getApplicationContext()).sendMixpanelEvent("navigation", names, values);
        });
    }

    /**
     * Empties the distance text but, through setDistanceAndDuration, also makes the route panel
     * visible. Callers that want the panel hidden, such as showMap, must hide it after calling
     * this.
     */
    private void clearDirections() {
        setDistanceAndDuration("","");
        for (Polyline p : directionsPolylines) {
            p.remove();
        }
        directionsPolylines.clear();
        // Removes each transit marker from the map and from the list until the list is empty.
        while(!transitMarkers.isEmpty()) {
            Marker tm = transitMarkers.getFirst();
            tm.remove();
            transitMarkers.remove(tm);
        }
    }

    /**
     * Returns to the plain map. Setting routes to null forces the next travel-mode tap to download
     * again, and the route panel is hidden after clearDirections because clearing made it visible.
     */
    private void showMap() {
        changeMapLayout(false);
        setOptionsSelected(MapMode.CURRENT_LOCATION);
        clearDirections();
        routes = null;
        mapRoutesView.setVisibility(View.INVISIBLE);

        searchWay.setVisibility(View.GONE);
        mainView.findViewById(R.id.bottom_gradient).setVisibility(View.VISIBLE);
        mainView.findViewById(R.id.external_navigation_buttons).setVisibility(View.VISIBLE);
        activity.mainFrag.binding.drateDorButtons.switchStreetView.setVisibility(View.VISIBLE);

        setCameraPositionMap();
    }


    private void showDirectionsWalking() {
        changeMapLayout(true);
        setOptionsSelected(MapMode.WALKING);
        showDirections("walking");
        // Geofences are created after the download starts. They do not depend on its result.
        createGeofencesInternal();
    }

    private void showDirectionsBike() {
        changeMapLayout(true);
        setOptionsSelected(MapMode.BICYCLING);
        showDirections("bicycling");
        createGeofencesInternal();
    }

    private void showDirectionsDriving() {
        changeMapLayout(true);
        setOptionsSelected(MapMode.DRIVING);
        showDirections("driving");
        createGeofencesInternal();


    }

    private void showDirectionsTransit() {
        changeMapLayout(true);
        setOptionsSelected(MapMode.TRANSIT);
        showDirections("transit");
        createGeofencesInternal();
    }

    /**
     * Creates internal geofences only when the parsed business data carries a belrodor section
     * with a geonotification.
     */
    private void createGeofencesInternal() {
        if (activity.bizParser != null && activity.bizParser.jsonBizAsync != null && activity.bizParser.jsonBizAsync.belrodor != null) {
            if (activity.bizParser.jsonBizAsync.belrodor.geonotification != null) {
                //internal navigation around
                GeofenceManager.getInstance().createGeofences(activity, "internal");
            }
        }
    }

    /**
     * Resets all five mode buttons to the theme surface color, falling back to magenta if the
     * attribute cannot be resolved, then gives only the button for mode the selected background.
     */
    private void setOptionsSelected(MapMode mode) {
        LinearLayout tmp = activity.findViewById(R.id.map_btn_current_location);
        int colorSurface = MaterialColors.getColor(tmp, R.attr.colorSurface, Color.MAGENTA);

        tmp.setBackgroundColor(colorSurface);
        tmp = activity.findViewById(R.id.map_btn_walk);
        tmp.setBackgroundColor(colorSurface);
        tmp = activity.findViewById(R.id.map_bicycle);
        tmp.setBackgroundColor(colorSurface);
        tmp = activity.findViewById(R.id.map_btn_car);
        tmp.setBackgroundColor(colorSurface);
        tmp = activity.findViewById(R.id.map_btn_bus);
        tmp.setBackgroundColor(colorSurface);

        switch (mode) {
            case CURRENT_LOCATION:
                tmp = activity.findViewById(R.id.map_btn_current_location);
                tmp.setBackgroundResource(R.drawable.dratedor_button_selected);
                break;

            case WALKING:
                tmp = activity.findViewById(R.id.map_btn_walk);
                tmp.setBackgroundResource(R.drawable.dratedor_button_selected);
                break;

            case BICYCLING:
                tmp = activity.findViewById(R.id.map_bicycle);
                tmp.setBackgroundResource(R.drawable.dratedor_button_selected);
                break;

            case DRIVING:
                tmp = activity.findViewById(R.id.map_btn_car);
                tmp.setBackgroundResource(R.drawable.dratedor_button_selected);
                break;

            case TRANSIT:
                tmp = activity.findViewById(R.id.map_btn_bus);
                tmp.setBackgroundResource(R.drawable.dratedor_button_selected);
                break;

            default:
                break;
        }
    }

    /**
     * Does nothing for an empty mode. Otherwise it clears the old drawing, logs the choice and
     * starts the AsyncTask, which must be executed on the UI thread. The external navigation
     * buttons, gradient and Street View toggle are hidden while directions are shown.
     */
    public void showDirections(final String mode) {
        if (TextUtils.isEmpty(mode)) {
            return;
        }
        clearDirections();
        internalNavAnalytics(mode);
        DirectionsDownloader downloadDirections = new DirectionsDownloader();
        downloadDirections.execute(mode);
        searchWay.setVisibility(View.VISIBLE);
        mainView.findViewById(R.id.bottom_gradient).setVisibility(View.GONE);
        mainView.findViewById(R.id.external_navigation_buttons).setVisibility(View.GONE);
        activity.mainFrag.binding.drateDorButtons.switchStreetView.setVisibility(View.GONE);
    }

    /**
     * Maps the Directions mode to the analytics label, for example driving to car. An unknown mode
     * is sent with an empty label.
     */
    private void internalNavAnalytics(final String mode) {
        String analyticsType = "";
        switch (mode) {
            case "driving":
                analyticsType = "car";
                break;
            case "walking":
                analyticsType = "walk";
                break;
            case "transit":
                analyticsType = "transport";
                break;
            case "bicycling":
                analyticsType = "bicycle";
                break;
        }

        String[] names = new String[4];
        names[0] = "bizname";
        names[1] = "bizid";
        names[2] = "nav-type";
        names[3] = "internal-type";

        String[] values = new String[4];
        values[0] = currentBiz.bizname;
        values[1] = currentBiz.bizid;
        values[2] = "internal";
        values[3] = analyticsType;

        Analytics.getInstance(activity.getApplicationContext()).sendMixpanelEvent("navigation", names, values);
        AppTools.webExitLink(activity, "navigate", "easymaps", analyticsType, currentBiz.bizid);

    }

    /**
     * Runs on the DirectionsDownloader background thread, from the user's current location to the
     * business. It fetches only when there are no routes, the mode changed, or the index has moved
     * past the last route. For example, with 3 routes and currentRouteIdx 3 after drawing the
     * third, it downloads again and starts over at index 0.
     */
    private void downloadDirections(String mode) {
        RoutesParser routesParser = new RoutesParser();
        EasyLocationManager locMgr = EasyLocationManager.getInstance();
        LatLng mOrigin = new LatLng(locMgr.getLat(), locMgr.getLng());
        LatLng mDest = new LatLng(currentBiz.getLatFloat(), currentBiz.getLngFloat());

        if (routes == null || !mode.equalsIgnoreCase(currentRouteMode) || (currentRouteIdx >= routes.size())) {
            showMapLoader();

            String result = routesParser.parseJson(mOrigin, mDest, mode);
            // parseJson returns "1" on success. Any other result is recorded as an exception, and
            // routes, index and mode keep their old values.
            if (result.equals("1")) {
                final ArrayList<RoutesParser.Route> newRoutes = routesParser.jsonRoot.routes;
                // The new routes are published on the UI thread. showDirectionsInternal posts its
                // drawing afterwards, so this assignment is queued ahead of it.
                activity.runOnUiThread(() -> {
                    routes = newRoutes;
                    currentRouteIdx = 0;
                    currentRouteMode = mode;
                });
            } else {
                FirebaseCrashlytics.getInstance().recordException(new Exception("downloadDiretions routesParser returned with error: " + result));
            }
            // Reached on success and failure alike, so the loader never stays visible after a
            // download attempt.
            dismissMapLoader();
        }
    }

    private void dismissMapLoader() {
        setMapLoaderVisibility(View.GONE);
    }

    private void showMapLoader() {
        setMapLoaderVisibility(View.VISIBLE);
    }

    /**
     * Posts the change to the UI thread because the show and dismiss calls come from the
     * download's background thread.
     */
    private void setMapLoaderVisibility(final int viewVisibility) {
        Runnable r = () -> {
            if (mapLoader != null) {
                mapLoader.setVisibility(viewVisibility);
            }
        };

        activity.runOnUiThread(r);
    }

    /**
     * Route buttons are children 1 through 4 of the layout, with child 0 skipped. A button shows
     * only if a route exists at its index, and the one at currentRouteIdx is drawn selected and
     * fully opaque while the rest are at half opacity. This runs before showDirectionsOnMap
     * advances the index, so the highlighted button is the route being drawn.
     */
    private void setRouteButtons() {
        LinearLayout routeButtonsLayout = (LinearLayout) mapRoutesView.findViewById(R.id.route_buttons_layout);
        if (routes != null) {
            routeButtonsLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < MAX_ROUTES; i++) {
                Button routeBtn = (Button) routeButtonsLayout.getChildAt(i + 1);
                if (i < routes.size()) {
                    routeBtn.setVisibility(View.VISIBLE);
                    if (i == currentRouteIdx) {
                        routeBtn.setSelected(true);
                        routeBtn.setAlpha(1f);
                    } else {
                        routeBtn.setSelected(false);
                        routeBtn.setAlpha(.5f);
                    }
                } else {
                    routeBtn.setVisibility(View.GONE);
                }
            }
        } else {
            routeButtonsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Draws routes[currentRouteIdx] and then advances the index by one, so the next call with the
     * same mode and no index change draws the following route. Nothing is drawn if routes is null
     * or the index is past the end, for example after a failed download.
     */
    private void showDirectionsOnMap(String mode) {
        clearDirections();
        setRouteButtons();

        if (routes != null && currentRouteIdx < routes.size()) {
            currentRoute = routes.get(currentRouteIdx);
            currentRouteIdx++;

            // Transit routes are drawn step by step so each leg can be colored by its travel mode
            // and get a marker. Walking steps use the holo dark green and other steps the theme
            // accent color.
            if (mode.equals("transit")) {
                ArrayList<RoutesParser.Step> steps = currentRoute.legs.get(0).steps;
                int colorDirectionsWalking = MaterialColors.getColor(activity, R.attr.colorAccent, Color.GRAY);
                int colorDirectionsPublic = activity.getResources().getColor(android.R.color.holo_green_dark);
                for (int i = 0; i < steps.size(); i++) {
                    RoutesParser.Step step = steps.get(i);
                    Trace.i(LOG_TAG, "step " + i + " " + step.html_instructions);
                    final List<LatLng> points = PolyUtil.decode(step.polyline.points);
                    PolylineOptions polyOptions;
                    if (step.travel_mode.equalsIgnoreCase("walking")) {
                        polyOptions = new PolylineOptions().color(colorDirectionsPublic).width(6);
                    } else {
                        polyOptions = new PolylineOptions().color(colorDirectionsWalking).width(6);
                    }
                    addTransitMarker(step);
                    polyOptions.addAll(points);
                    Polyline p = getMap().addPolyline(polyOptions);
                    directionsPolylines.add(p);
                }
            } else {
                // set path and display directions from src to dest
                final List<LatLng> points = PolyUtil.decode(currentRoute.overview_polyline.points);
                PolylineOptions polyOptions = new PolylineOptions().color(MaterialColors.getColor(activity, R.attr.colorAccent, Color.GRAY)).width(6).addAll(points);
                Polyline p = getMap().addPolyline(polyOptions);
                directionsPolylines.add(p);
            }
            // Distance and duration come from the first leg only.
            String distance = currentRoute.legs.get(0).distance.text;
            String time = currentRoute.legs.get(0).duration.text;
            setDistanceAndDuration(distance, time);
            // The fit-to-route zoom includes each step's end location, so it depends on
            // currentRoute having just been set.
            setMapZoomDirections();
        }
    }

    /**
     * Called from the background thread. The download is synchronous there, and the drawing is
     * then posted to the UI thread, after the routes assignment that downloadDirections posted.
     */
    private void showDirectionsInternal(final String mode) {
        // async version
        downloadDirections(mode);
        activity.runOnUiThread(() -> showDirectionsOnMap(mode));
    }


    /**
     * Joins the two texts with a space, for example "5 km" and "12 mins" into "5 km 12 mins". The
     * result stays empty when routes is null or distance is empty. The route panel is made visible
     * in every case.
     */
    private void setDistanceAndDuration(String distance, String time) {
        String text = "";
        if (routes != null && !TextUtils.isEmpty(distance)) {
            text = distance + " " + time;
        }

        TextView distanceView = activity.findViewById(R.id.map_route_distance_time);
        if (distanceView != null) {
            distanceView.setText(text);
        }
        if (mapRoutesView != null) {
            mapRoutesView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds a marker only for transit and walking steps, at the step's start. It uses the step's
     * icon scaled to 25 by 25 and its own title and snippet, and keeps the marker for
     * clearDirections.
     */
    private void addTransitMarker(RoutesParser.Step step) {
        if (step.travel_mode.equalsIgnoreCase("transit") || step.travel_mode.equalsIgnoreCase("walking")) {
            String markerTitle = step.getTitle();
            String markerSnippet = step.getSnippet();
            LatLng markerLoc = new LatLng(step.start_location.lat, step.start_location.lng);
            Bitmap icon = step.getIcon(activity.getResources());
            MarkerOptions options = new MarkerOptions().position(markerLoc).title(markerTitle).snippet(markerSnippet);
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(AppTools.scaleBitmap(activity.getResources(), icon, 25, 25));

            options.icon(descriptor);
            Marker marker = mapFrag.map.addMarker(options);
            transitMarkers.add(marker);
        }
    }

    /**
     * Shows a non-cancelable notice with the partial address when the business position is flagged
     * as imprecise.
     */
    private void popPositionNotPrecise() {
        if (currentBiz != null && currentBiz.isPositionNotPrecise()) {
            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(activity);

            String msg = INACCURATE_ADDRESS_MESSAGE + currentBiz.getAddressString() + ".";
            builder.setMessage(msg)
                    .setCancelable(false)
                    .setPositiveButton(activity.getString(R.string.understand), (dialog, which) -> dialog.dismiss());

            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Shown only when the user's location is a static, chosen place. Choosing the current location
     * switches the manager to dynamic location, removes the home marker and flags the business
     * list for reload.
     */
    private void popNavFromStaticLocation() {
        if (EasyLocationManager.getInstance().isStaticLocation) {
            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(activity);

            String msg = activity.getString(R.string.navigation_from) + EasyLocationManager.getInstance().getLocationName();
            builder.setMessage(msg)
                    .setPositiveButton(activity.getString(R.string.navigate_from_current_location), (dialog, which) -> {
                        EasyLocationManager.getInstance().setDynamicLocation();
                        if (mapFrag.homeMarker != null) {
                            mapFrag.homeMarker.remove();
                        }
                        AppTools.reload_bizlist = true;
                    })
                    .setNegativeButton(activity.getString(R.string.understand), (dialog, which) -> dialog.dismiss());

            AlertDialog alert = builder.create();
            alert.show();
        }

    }

    /**
     * Fits the camera to the user and the business only when the location accuracy is below 3000,
     * the distance to the business is over 100, and the view tree observer is alive. Otherwise the
     * camera is left as it is.
     */
    private void setMapZoomDirections() {
        EasyLocationManager locMgr = EasyLocationManager.getInstance();
        final LatLng locUser = new LatLng(locMgr.getLat(), locMgr.getLng());
        final int margin = (int) activity.getResources().getDimension(R.dimen.app_header_height) + 10;
        final LatLng locDestination = new LatLng(currentBiz.getLatFloat(), currentBiz.getLngFloat());

        int distance = locMgr.getDistanceFromPoint(currentBiz.getLatFloat(), currentBiz.getLngFloat());

        if (mapFrag.getMapView().getViewTreeObserver().isAlive() && locMgr.getAccuracy() < 3000.0 && distance > 100) {
            // The bounds are applied on the next layout pass, when the map view has its size. The
            // listener removes itself so it runs once.
            mapFrag.getMapView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    LatLngBounds.Builder builder = new LatLngBounds.Builder().include(locDestination).include(locUser);
                    if (currentRoute != null && currentRoute.legs != null && currentRoute.legs.get(0) != null && currentRoute.legs.get(0).steps != null) {
                        ArrayList<RoutesParser.Step> steps = currentRoute.legs.get(0).steps;
                        for (int i = 0; i < steps.size(); i++) {
                            RoutesParser.Step step = steps.get(i);
                            builder.include(new LatLng(step.end_location.lat, step.end_location.lng));
                        }
                    }

                    LatLngBounds bounds = builder.build();
                    mapFrag.getMapView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // The padding is the app header height plus 10 pixels, and the animation runs
                    // for 200 ms.
                    mapFrag.map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, margin), 200, null);
                }
            });
        }
    }

    /**
     * Adds an azure default marker for the business, if the map exists. A custom image is loaded
     * into it when bluemarkers has a URL. A null business is only recorded as an exception.
     */
    private void addBizToMap() {
        if (currentBiz != null) {
            double lat = currentBiz.getLatFloat();
            double lng = currentBiz.getLngFloat();
            LatLng position = new LatLng(lat, lng);
            MarkerOptions options = new MarkerOptions()
                    .position(position)
                    .title(currentBiz.bizname)
                    .snippet(currentBiz.address);
            options.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE));

            Marker marker = null;

            if (mapFrag.map != null) {
                marker = mapFrag.map.addMarker(options);
            }

            String url = currentBiz.bluemarkers;
            if (!TextUtils.isEmpty(url) && marker != null) {
                ImageUtilKt.displayImage(marker, url, activity.getApplicationContext());
            }
        } else {
            // send log to firebase
            FirebaseCrashlytics.getInstance().recordException(new Exception("setUpMap was called with null currentBiz"));
        }
    }


    /**
     * The dialogs, general geofence and view analytics run only on the first call after an
     * activity is set. The screen view is reported on every call.
     */
    public void mapBecameVisible() {
        if (!wasFragVisible) {
            if (activity != null) {
                wasFragVisible = true;
                popPositionNotPrecise();
                popNavFromStaticLocation();

                if (activity.bizParser != null && activity.bizParser.jsonRoot != null && activity.bizParser.jsonRoot.belrodor != null) {

                    if (activity.bizParser.jsonRoot.belrodor.position != null) {
                        activity.createGeofenceGeneral();
                    }
                }
                String[] names = new String[3];
                names[0] = "bizname";
                names[1] = "bizid";
                names[2] = "view-map";

                String[] values = new String[3];
                values[0] = currentBiz != null ? currentBiz.bizname : "";
                values[1] = currentBiz != null ? currentBiz.bizid : "";
                values[2] = "true";

                Analytics.getInstance(activity.getApplicationContext()).sendMixpanelEvent("belrodor", names, values);
                Analytics.getInstance(activity.getApplicationContext()).sendFirebaseEvent(activity.getApplicationContext(), "navigation", names, values);
                // values[1] holds the business id, or an empty string when there is no business.
                AppTools.webExitLink(activity, "showmap", "showmap", "", values[1]);
            }
        }

        if (activity != null) {
            Analytics.getInstance(activity).screenViewed("bizpagemap", activity.getPageLoadedLabel());
        }
    }

    /**
     * Centers on the business at DEFAULT_ZOOM, keeping the current tilt and bearing. It moves
     * without animation and does nothing before the map exists.
     */
    public void setCameraPositionMap() {
        if (currentBiz != null && mapFrag.map != null) {
            LatLng location = new LatLng(currentBiz.getLatFloat(), currentBiz.getLngFloat());
            CameraPosition cp = new CameraPosition(location, DEFAULT_ZOOM, mapFrag.map.getCameraPosition().tilt, mapFrag.map.getCameraPosition().bearing);
            mapFrag.map.moveCamera(CameraUpdateFactory.newCameraPosition(cp));
        }
    }

    public void setCameraPositionBelrodor() {
        if (currentBiz != null && mapFrag.map != null) {
            LatLng location = new LatLng(currentBiz.getLatFloat(), currentBiz.getLngFloat());
            CameraPosition cp = new CameraPosition(location, DEFAULT_ZOOM, mapFrag.map.getCameraPosition().tilt, mapFrag.map.getCameraPosition().bearing);
            mapFrag.map.moveCamera(CameraUpdateFactory.newCameraPosition(cp));
        }
    }

    public GoogleMap getMap() {
        return mapFrag.map;
    }

    @Override
    public void onInfoWindowClick(Marker m) {
    }

    /**
     * getInfoWindow returns null, so the map keeps its default window frame and fills it with the
     * view from getInfoContents: title and snippet on two lines in black text.
     */
    class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
        public View getInfoWindow(Marker marker) {
            return null;
        }

        public View getInfoContents(Marker marker) {
            // plain text view with the marker's title and snippet
            TextView infoWindow = new TextView(activity);
            infoWindow.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            infoWindow.setText(marker.getTitle() + "\n" + marker.getSnippet());
            infoWindow.setTextColor(activity.getResources().getColor(android.R.color.black));

            return infoWindow;
        }
    }


    /**
     * Wraps one directions request. It runs onPreExecute on the UI thread to block the travel
     * buttons, and doInBackground off the UI thread to download and post the drawing. The finally
     * block restores the buttons even if the download throws.
     */
    private class DirectionsDownloader extends AsyncTask<String, Integer, Long> {
        @Override
        protected void onPreExecute() {
            buttonsEnabled = false;
        }

        @Override
        protected Long doInBackground(String... params) {
            try {
                if (params != null && params.length > 0) {
                    showDirectionsInternal(params[0]);
                }
            } finally {
                // re-enabled on the UI thread, after the drawing posted above
                activity.runOnUiThread(() -> buttonsEnabled = true);
            }
            // The Long result is not used.
            return null;
        }
    }

    /**
     * Selects which travel-mode button setOptionsSelected highlights.
     */
    enum MapMode {
        CURRENT_LOCATION,
        DRIVING,
        WALKING,
        TRANSIT,
        BICYCLING
    }
}
