/*
 * Drives the map page of one business: it places the business marker, centres the camera, and when
 * a mode button is tapped it fetches routes from the device location to the business and draws
 * them. init must run before setUpMap and before any tap handler, since they all read the
 * activity, map fragment and business that init stores. A mode tap goes from showDirections to
 * DirectionsDownloader, whose background thread fetches and parses routes into the routes cache
 * and then posts showDirectionsOnMap to the UI thread to draw lines, transit markers, the distance
 * text and a fitted camera. The cache, the index of the next route and the cached mode are shared
 * across these steps, so repeated taps on one mode step through the fetched alternatives before
 * fetching again. Other buttons hand off to external navigation, street view and a search along
 * the drawn route.
 */
package easy.co.il.easy3;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BelroDor_Map implements GoogleMap.OnInfoWindowClickListener {

    /**
     * Number of route-choice buttons that setRouteButtons handles; alternatives past this count
     * get no button but can still be drawn by tapping the same mode again.
     */
    private static final int MAX_ROUTES = 4;
    private static final String tag = "easy.co.il.BelroDor_Map_Fragment";
    /**
     * Prefix of the dialog text in popPositionNotPercise; the business address and a full stop are
     * appended to it.
     */
    static final String INACCURATE_ADDRESS_MESSAGE = "\u05e9\u05d9\u05de\u05d5 \u05dc\u05d1 - \u05d4\u05e0\u05d9\u05d5\u05d5\u05d8 \u05d4\u05d9\u05e0\u05d5 \u05dc\u05db\u05ea\u05d5\u05d1\u05ea \u05d7\u05dc\u05e7\u05d9\u05ea: \u05e0\u05d9\u05d5\u05d5\u05d8 \u05dc";

    View searchWay;
    /**
     * Routes parsed from the last fetch; null until the first fetch and again after showMap, which
     * forces the next mode tap to fetch.
     */
    ArrayList<Routes_Parser.Route> routes;
    private Biz currentBiz;
    private MyMapFragment mapFrag;
    private View mapCenterView, mapRoutesView;
    private View searchWayOptions;
    /**
     * Map objects this class owns so that clearDirections can remove them; every route polyline
     * and transit marker added goes into one of these two lists.
     */
    private LinkedList<Polyline> directions_polylins = new LinkedList();
    private LinkedList<Marker> transitMarkers = new LinkedList();
    /**
     * Route drawn last; the search-on-the-way category buttons read its encoded overview polyline.
     */
    private Routes_Parser.Route currentRoute;
    /**
     * Index of the next route in routes to draw, not the one on screen: showDirectionsOnMap reads
     * it and then adds one. Each fetch resets it to 0.
     */
    int currentRouteIdx = -1;
    /**
     * Mode of the cached routes; empty means nothing is cached for any mode, so downloadDirections
     * fetches on the next tap.
     */
    String currentRouteMode = "";
    private DisplayMetrics metrics;
    /**
     * One-shot flag, so the dialogs and view-map analytics in mapBecameVisible run only on the
     * first call.
     */
    private boolean wasFragVisibe = false;
    private BelroDorActivity activity;
    private static final float DEFAULT_ZOOM = 17.0f;
    private View mapLoader;
    /**
     * False while a DirectionsDownloader is running; the five mode button handlers return early
     * while it is false.
     */
    private boolean buttonsEnabled = true;

    boolean mapDidInit = false;

    /**
     * Stores the activity, its business and the map fragment, and wires every button; setUpMap and
     * the tap handlers dereference these fields, so this must come first. The routes panel starts
     * hidden and the address panel shows the business address.
     */
    public void init(BelroDorActivity activity, View map_layout, MyMapFragment mapFrag,
                     View mapCenterView, View mapRoutesView) {

        mapDidInit = true;

        this.activity = activity;
        currentBiz = activity.currentBiz;
        this.mapFrag = mapFrag;

        MapView mapview = (MapView) map_layout.findViewById(R.id.mapview);
        mapFrag.initMap(mapview);

        metrics = activity.getResources().getDisplayMetrics();

        ((TextView) mapCenterView.findViewById(R.id.map_route_text1)).setText(currentBiz.address);
        this.mapCenterView = mapCenterView;
        this.mapRoutesView = mapRoutesView;
        mapRoutesView.setVisibility(View.GONE);

        // The mode buttons are in the main fragment's view, not in map_layout, so they are looked
        // up there; the street view button is wired from the same view.
        setUpOptionsBtns(this.activity.mainFrag.mainView.findViewById(R.id.biz_map_buttons_directions));
        setExtNavigationBtn(map_layout.findViewById(R.id.biz_map_buttons));
        // The three setters get the same biz_map_buttons container and each finds its own children
        // inside it.
        setGettNavigationBtn(map_layout.findViewById(R.id.biz_map_buttons));
        setSearchOnTheWayBtn(map_layout.findViewById(R.id.biz_map_buttons));

        mapLoader = map_layout.findViewById(R.id.progressBar1);

        activity.setLastNav(map_layout);

        // make the mapRoot less hight to acomodate for the new layout
        RelativeLayout.LayoutParams lp= (RelativeLayout.LayoutParams) this.activity.mainFrag.mapRoot.getLayoutParams();
        // Bottom margin equals the routes panel height plus the traffic options height, so the map
        // ends above both bars rather than under them.
        lp.setMargins(0, 0, 0,
                activity.getResources().getDimensionPixelSize(R.dimen.belrodor_map_routes_height)+
                activity.getResources().getDimensionPixelSize(R.dimen.belrodor_traffic_options_height));
        this.activity.mainFrag.mapRoot.setLayoutParams(lp);
    }




    /**
     * Called with the ready GoogleMap; a null map leaves everything untouched. Adds the home and
     * business markers, centres on the business, then installs the info-window, long-click and
     * loaded callbacks. addBizToMap and the camera calls use mapFrag.map rather than the argument,
     * so they rely on mapFrag.map already being set at this point.
     */
    void setUpMap(GoogleMap map) {
        if (map == null) {
            return;
        }

        // setup home marker
        mapFrag.setHomeMarkerDefault(activity);
        addBizToMap();
        setCameraPositionBelrodor();

        map.getUiSettings().setZoomControlsEnabled(false);
        // Info windows keep the default frame and take their text body from
        // CustomInfoWindowAdapter.
        map.setInfoWindowAdapter(new CustomInfoWindowAdapter());
        map.setOnInfoWindowClickListener(this);
        map.setOnMapLongClickListener(new BizListMapLongClickListener(this.activity, mapFrag));
        map.setOnMapLoadedCallback(mapFrag);

    }

    /**
     * Each of the five mode buttons ignores taps while buttonsEnabled is false, so a second mode
     * cannot start a fetch while one is still running.
     */
    private void setUpOptionsBtns(View biz_map_buttons) {
        biz_map_buttons.findViewById(R.id.map_btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!buttonsEnabled) return;
                showMap();
            }
        });

        biz_map_buttons.findViewById(R.id.map_btn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!buttonsEnabled) return;
                showDirectionsWalking();
            }
        });

        biz_map_buttons.findViewById(R.id.map_btn3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!buttonsEnabled) return;
                showDirectionsBike();
            }
        });

        biz_map_buttons.findViewById(R.id.map_btn4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!buttonsEnabled) return;
                showDirectionsDriving();
            }
        });

        biz_map_buttons.findViewById(R.id.map_btn5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!buttonsEnabled) return;
                showDirectionsTransit();
            }
        });
        setStreetViewBtn(biz_map_buttons);
    }

    /**
     * Does nothing if init has not stored the activity yet. A tap opens street view and logs a
     * navigation event with the business name and id.
     */
    private void setStreetViewBtn(View map_layout) {
        if (this.activity == null) return;
        map_layout.findViewById(R.id.streetview_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.openStreetView();
                String [] eNames = new String[]{"bizname", "bizid", "street-view"};
                String [] eVals = new String[]{currentBiz.bizname, currentBiz.bizid, "true"};
                Analytics.getInstance(activity.getApplicationContext()).sendMixPanelArrays("navigation", eNames, eVals);

            }
        });
    }

    /**
     * Both taps pass the tapped view to the activity: the "more" layout goes to navigate, the
     * selected layout to navigateExt.
     */
    private void setExtNavigationBtn(View map_layout) {


        map_layout.findViewById(R.id.map_ext_nav_more_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.navigate(v);
            }
        });

        map_layout.findViewById(R.id.ext_nav_selected_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.navigateExt(v);
            }
        });

    }

    /**
     * Makes this button visible whatever its layout state and routes its taps to
     * activity.navigateGett().
     */
    private void setGettNavigationBtn(View map_layout){
        View gettBtn = map_layout.findViewById(R.id.ext_nav_selected_gett);
        gettBtn.setVisibility(View.VISIBLE);

        gettBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.navigateGett();
            }
        });
    }

    /**
     * The search-on-the-way bar toggles between its single button and its row of options: the
     * button hides itself and shows the options, and close does the reverse. Only showDirections
     * shows the bar, and showMap hides it.
     */
    private void setSearchOnTheWayBtn(View map_layout) {
        this.searchWay = map_layout.findViewById(R.id.search_way_layout);
        final View searchWayBtn = searchWay.findViewById(R.id.search_way_button);
        searchWayOptions = searchWay.findViewById(R.id.search_way_options);
        searchWayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchWayOptions.setVisibility(View.VISIBLE);
                searchWayBtn.setVisibility(View.GONE);
            }
        });

        searchWayOptions.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchWayOptions.setVisibility(View.GONE);
                searchWayBtn.setVisibility(View.VISIBLE);
            }
        });

        searchWayOptions.findViewById(R.id.food_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category searches need an encoded route line. If no route has been drawn
                // yet, or the route has no overview polyline, a toast is shown and nothing opens.
                if(currentRoute == null || currentRoute.overview_polyline == null ||
                        currentRoute.overview_polyline.points == null){
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.no_route_between_points), Toast.LENGTH_SHORT).show();
                    return;
                }
                Bundle b = new Bundle();
                // The encoded polyline string goes to the list screen unchanged under
                // lineStringKey, together with the category query passed to openBizlist.
                b.putString(BizList_Activity.lineStringKey, currentRoute.overview_polyline.points);
                AppTools.openBizlist(activity, "c=131", b);

                String [] eNames = new String[]{"bizname", "bizid", "ontheway"};
                String [] eVals = new String[]{currentBiz.bizname, currentBiz.bizid, "food"};
                Analytics.getInstance(activity.getApplicationContext()).sendMixPanelArrays("navigation", eNames, eVals);
            }
        });

        searchWayOptions.findViewById(R.id.coffee_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(currentRoute == null || currentRoute.overview_polyline == null ||
                        currentRoute.overview_polyline.points == null){
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.no_route_between_points), Toast.LENGTH_SHORT).show();
                    return;
                }
                Bundle b = new Bundle();
                b.putString(BizList_Activity.lineStringKey, currentRoute.overview_polyline.points);
                AppTools.openBizlist(activity, "c=425", b);

                String [] eNames = new String[]{"bizname", "bizid", "ontheway"};
                String [] eVals = new String[]{currentBiz.bizname, currentBiz.bizid, "cafe"};
                Analytics.getInstance(activity.getApplicationContext()).sendMixPanelArrays("navigation", eNames, eVals);
            }
        });

        searchWayOptions.findViewById(R.id.gas_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(currentRoute == null || currentRoute.overview_polyline == null ||
                        currentRoute.overview_polyline.points == null){
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.no_route_between_points), Toast.LENGTH_SHORT).show();
                    return;
                }
                Bundle b = new Bundle();
                b.putString(BizList_Activity.lineStringKey, currentRoute.overview_polyline.points);
                AppTools.openBizlist(activity, "c=1051", b);
                String [] eNames = new String[]{"bizname", "bizid", "ontheway"};
                String [] eVals = new String[]{currentBiz.bizname, currentBiz.bizid, "fuel"};
                Analytics.getInstance(activity.getApplicationContext()).sendMixPanelArrays("navigation", eNames, eVals);
            }
        });

        // Unlike the category buttons, this one needs no drawn route: it passes the business
        // address and coordinates as the destination of a route search.
        searchWayOptions.findViewById(R.id.free_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EasyLocation loc = new EasyLocation(currentBiz.address);
                // A Location with an empty provider name serves only as a holder for the business
                // latitude and longitude.
                Location businessLoc = new Location("");
                businessLoc.setLatitude(currentBiz.getLatFloat());
                businessLoc.setLongitude(currentBiz.getLngFloat());
                loc.location = businessLoc;
                AppTools.goSearchRoute(activity, loc);
                String [] eNames = new String[]{"bizname", "bizid", "ontheway"};
                String [] eVals = new String[]{currentBiz.bizname, currentBiz.bizid, "any"};
                Analytics.getInstance(activity.getApplicationContext()).sendMixPanelArrays("navigation", eNames, eVals);
            }
        });
    }


    /**
     * Removes everything drawn for a route. Each polyline and transit marker is taken off the map
     * and out of its list, so a later clear finds nothing left. The distance text is blanked
     * first, and through setDistanceAndDuration this also switches the bottom panel from the
     * address to the routes view.
     */
    private void clearDirections() {
        setDistanceAndDuration("","");
        for(Polyline p : directions_polylins){
            p.remove();
        }
        directions_polylins.clear();

        // Takes the head each time until the list is empty, so each marker is removed once.
        while (!transitMarkers.isEmpty()){
            Marker mark = transitMarkers.getFirst();
            mark.remove();
            transitMarkers.remove(mark);
        }
    }


    /**
     * Each mode handler highlights its own button (the fourth one here) and then starts the fetch.
     * createGeofencesInternal runs right away and does not wait for the route.
     */
    private void showDirectionsDriving() {
        setOptionsSelected(R.color.white, R.color.white,R.color.white, R.drawable.dratedor_button_selected,R.color.white);
        String mode = "driving";
        showDirections(mode);
        createGeofencesInternal();
    }

    /**
     * Returns to the plain map. It clears drawn routes and drops the route cache and mode so the
     * next mode tap fetches again. It then swaps back to the address panel, hides the search bar
     * and recentres on the business at the default zoom.
     */
    private void showMap() {
        setOptionsSelected(R.drawable.dratedor_button_selected, R.color.white,R.color.white, R.color.white,R.color.white);
        clearDirections();
        routes = null;
        currentRouteMode = "";
        mapRoutesView.setVisibility(View.GONE);
        mapCenterView.setVisibility(View.VISIBLE);
        searchWay.setVisibility(View.GONE);
        setCameraPositionMap();
    }

    private void showDirectionsWalking() {
        setOptionsSelected(R.color.white, R.drawable.dratedor_button_selected, R.color.white,R.color.white,R.color.white);
        String mode = "walking";
        showDirections(mode);
        createGeofencesInternal();
    }
    private void showDirectionsTransit() {
        setOptionsSelected(R.color.white, R.color.white,R.color.white, R.color.white,R.drawable.dratedor_button_selected);
        String mode = "transit";
        showDirections(mode);
        createGeofencesInternal();
    }

    private void showDirectionsBike() {
        setOptionsSelected(R.color.white, R.color.white,R.drawable.dratedor_button_selected, R.color.white,R.color.white);
        String mode = "bicycling";
        showDirections(mode);
        createGeofencesInternal();
    }

    /**
     * Creates the "internal" geofences only when the business data carries geonotification
     * settings; the chain of null checks stops at the first missing level.
     */
    private void createGeofencesInternal() {
        if (activity.bizParser != null
                && activity.bizParser.jsonBizAsync != null
                && activity.bizParser.jsonBizAsync.belrodor != null
                && activity.bizParser.jsonBizAsync.belrodor.geonotification != null){
            GeofenceManager.getInstance().createGeofences(activity, "internal");
            Trace.i(tag, "createGeofencesInternal");
        }

    }

    /**
     * Takes five backgrounds in button order, map_btn1 to map_btn5; callers pass the selected
     * drawable in one slot and white in the others.
     */
    private void setOptionsSelected(int i1, int i2, int i3, int i4, int i5) {
        ((LinearLayout) activity.findViewById(R.id.map_btn1)).setBackgroundResource(i1);
        ((LinearLayout) activity.findViewById(R.id.map_btn2)).setBackgroundResource(i2);
        ((LinearLayout) activity.findViewById(R.id.map_btn3)).setBackgroundResource(i3);
        ((LinearLayout) activity.findViewById(R.id.map_btn4)).setBackgroundResource(i4);
        ((LinearLayout) activity.findViewById(R.id.map_btn5)).setBackgroundResource(i5);
    }

    /**
     * Entry point for drawing routes in a mode; a null or empty mode does nothing. Old lines are
     * cleared, analytics sent and a DirectionsDownloader started. The search bar appears at once,
     * before any route arrives, so until the draw runs its category buttons see whatever
     * currentRoute was drawn before, or none.
     */
    void showDirections(String mode) {
        if(mode == null || mode.equalsIgnoreCase("")) return;
        clearDirections();

        internalNavAnalytics(mode);
        // SHOW Direction from mode
        DirectionsDownloader dirD = new DirectionsDownloader();
        dirD.execute(mode);
        searchWay.setVisibility(View.VISIBLE);
    }

    /**
     * Maps the API mode name to an analytics label in two steps through a numeric index:
     * "bicycling" gives 3 and then "bicycle". A mode outside the four gives index -1 and an empty
     * label, and the events are still sent.
     */
    private void internalNavAnalytics(String mode) {
        int i =-1;
        switch (mode){
            case "bicycling": { i = 3; break;}
            case "transit": { i = 2; break;}
            case "walking": { i = 1; break;}
            case "driving": { i = 0; break;}
        }
        String navtype= "";
        switch (i){
            case 0: navtype="car";break;
            case 1: navtype="walk";break;
            case 2: navtype="transport";break;
            case 3: navtype="bicycle";break;
        }
        String [] eNames = new String[]{"bizname", "bizid", "nav-type", "internal-type"};
        String [] eVals = new String[]{currentBiz.bizname, currentBiz.bizid, "internal", navtype};
        Analytics.getInstance(activity.getApplicationContext()).sendMixPanelArrays("navigation", eNames, eVals);

        AppTools.webExitLink(activity, "navigate", "easymaps", navtype, currentBiz.bizid);
    }


    /**
     * Runs the route fetch off the UI thread. The mode buttons ignore taps until the fetch is done
     * and its drawing on the UI thread has run.
     */
    private class DirectionsDownloader extends AsyncTask<String, Integer, Long> {

        @Override
        protected void onPreExecute() {
            // block the mode buttons while the route is fetched
            buttonsEnabled = false;
        }

        /**
         * modes[0] is the mode. A call with no modes returns without fetching but still passes
         * through finally, so the buttons are re-enabled in either case.
         */
        @Override
        protected Long doInBackground(String... modes) {
            try {
                if(modes == null || modes.length <=0) return null;
                // Fetches on this background thread, then posts the drawing to the UI thread.
                showDirectionsInternal(modes[0]);
            } finally {
                // re-enabled on the UI thread, after the drawing queued above
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        buttonsEnabled = true;
                    }
                });
            }
            return null;
        }
    }

    /**
     * Fetches only when needed: when nothing is cached, the mode changed, or every cached route
     * has been shown. Otherwise it keeps the cache and index, so the next draw shows the next
     * alternative. Example with three driving routes: the first tap fetches and sets index 0; the
     * second and third taps reuse the cache for indexes 1 and 2; the fourth finds 3 >= 3 and
     * fetches again. It runs on the background thread, and routes is read right after parseJson
     * returns.
     */
    private void downloadDirections(String mode) {

        GMapV2Direction md = new GMapV2Direction();

        Routes_Parser gMapparser = new Routes_Parser();

        EasyLocationManager eLocManager = EasyLocationManager.getInstance();
        // The origin is the location manager's current point, which can be a static location (see
        // popNavFromStaticLocation).
        LatLng fromLoc = new LatLng(eLocManager.getLat(), eLocManager.getLng());
        LatLng toLoc = new LatLng(currentBiz.getLatFloat(), currentBiz.getLngFloat());

        if(routes==null || !mode.equalsIgnoreCase(currentRouteMode) || currentRouteIdx >= routes.size()) {

            // Loader visibility is posted to the UI thread because this method runs off it.
            showMapLoader();

            gMapparser.parseJson(fromLoc, toLoc, mode);

            routes = gMapparser.jsonRoot.routes;
            currentRouteIdx = 0;
            currentRouteMode = mode;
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
     * Callable from any thread because the change is posted to the UI thread. Posts run in order,
     * so a show posted before a dismiss takes effect before it.
     */
    private void setMapLoaderVisibility(final int viewVisibility) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (mapLoader!=null)
                mapLoader.setVisibility(viewVisibility);
            }
        };
        this.activity.runOnUiThread(r);
    }

    /**
     * Shows one button per fetched route, up to MAX_ROUTES, and hides the rest. Child 0 of the
     * container is skipped, so route i maps to child i+1. The button at currentRouteIdx is
     * selected at full opacity and the others are dimmed to half. This runs before the index
     * advances, so it marks the route about to be drawn. With two routes and index 1: child 2 is
     * selected, child 1 dimmed, and children 3 and 4 hidden.
     */
    private void setRouteButtons() {
        LinearLayout buttonsContainer = (LinearLayout) this.mapRoutesView.findViewById(R.id.route_buttons_layout);
        for(int i=0; i<MAX_ROUTES; i++){
            Button routeButton = (Button) buttonsContainer.getChildAt(i+1);
            if (i>=routes.size()) {
                routeButton.setVisibility(View.GONE);
                continue;
            }
            routeButton.setVisibility(View.VISIBLE);
            if (i==currentRouteIdx) {
                routeButton.setSelected(true); routeButton.setAlpha(1f);
            } else {
                routeButton.setSelected(false); routeButton.setAlpha(0.5f);
            }
        }
    }

    /**
     * Runs on the UI thread. Draws routes[currentRouteIdx] and then advances the index, so the
     * next call in the same mode shows the next alternative. If the index is past the end, for
     * example when no routes came back, only the buttons are updated and nothing is drawn.
     */
    private void showDirectionsOnMap(final String mode) {
        clearDirections();
        setRouteButtons();

        if (currentRouteIdx >= routes.size()) return;
        Routes_Parser.Route r = routes.get(currentRouteIdx);
        currentRoute = r;
        currentRouteIdx++;

        //Draw direction on the map
        if(mode != "transit") {
            List<LatLng>geopoints = PolyUtil.decode(r.overview_polyline.points);
            Polyline p = getMap().addPolyline(new PolylineOptions()
                            .color(ContextCompat.getColor(activity.getApplicationContext(), R.color.colorAccent))
                            .width(6)
                            .addAll(geopoints)
            );
            directions_polylins.add(p);
        }else{
            // Only the steps of the first leg are drawn.
            ArrayList<Routes_Parser.Step> steps = r.legs.get(0).steps;
            int transit_color = activity.getResources().getColor(R.color.colorAccent);
            int walking_color = activity.getResources().getColor(R.color.green_dark);
            for(int i=0; i<steps.size(); i++){
                Routes_Parser.Step step = steps.get(i);
                Trace.i(tag, "step "+i+" "+step.html_instructions);
                List<LatLng>geopoints = PolyUtil.decode(step.polyline.points);
                PolylineOptions polyOp = null;
                // Steps whose travel mode is walking get the dark green line; every other step
                // gets the accent colour.
                if(step.travel_mode.equalsIgnoreCase("walking")) {
                    polyOp = new PolylineOptions().color(walking_color).width(6);
                } else {
                    polyOp = new PolylineOptions().color(transit_color).width(6);
                }

                addTransitMarker(step);

                polyOp.addAll(geopoints);
                Polyline p = getMap().addPolyline(polyOp);
                directions_polylins.add(p);
            }
        }

        // Distance and duration come from the first leg; "5.2 km" and "12 mins" show as "5.2 km 12
        // mins".
        setDistanceAndDuration(currentRoute.legs.get(0).distance.text, currentRoute.legs.get(0).duration.text);
        setMapZoomDirections();

    }


    /**
     * Background half of a draw: downloadDirections blocks this thread while it fetches, then the
     * drawing is queued on the UI thread. That queued draw comes ahead of the button re-enable
     * posted in DirectionsDownloader's finally.
     */
    private void showDirectionsInternal(final String mode) {

        downloadDirections(mode);

           Runnable r = new Runnable() {
            @Override
            public void run() {
                showDirectionsOnMap(mode);
            }
        };

        this.activity.runOnUiThread(r);
    }

    /**
     * Text is set only when a route cache exists and the distance is non-empty; otherwise the
     * field is blanked. In both cases the address panel is hidden and the routes panel shown,
     * including when clearDirections calls this.
     */
    private void setDistanceAndDuration(final String distance, final String duration) {
        String disTime = "";
        if (routes != null && distance != null && !distance.equalsIgnoreCase(""))
            disTime = distance+" " + duration;

        TextView distTimeView = (TextView) activity.findViewById(R.id.map_route_distance_time);
        distTimeView.setText(disTime);
        mapCenterView.setVisibility(View.GONE);
        mapRoutesView.setVisibility(View.VISIBLE);
    }

    // add's transit markers on the map
    private void addTransitMarker(Routes_Parser.Step step) {
        // Only transit and walking steps get a marker; other travel modes return here. The step's
        // icon is scaled to 25 by 25, and the marker is kept in transitMarkers for
        // clearDirections.
        if(!step.travel_mode.equalsIgnoreCase("transit") &&
                !step.travel_mode.equalsIgnoreCase("walking")) {
            return;
        }
        String title = step.getTitle();
        String snippet = step.getSnippet();
        LatLng location = new LatLng(step.start_location.lat, step.start_location.lng );
        Bitmap icon = step.getIcon(this.activity.getResources());
        MarkerOptions marker = new MarkerOptions().position(location).title(title).snippet(snippet);
        icon = AppTools.scaleBitmap(activity.getResources(), icon, 25, 25);
        marker.icon(BitmapDescriptorFactory.fromBitmap(icon));
        Marker m = mapFrag.map.addMarker(marker);
        this.transitMarkers.add(m);
    }


    /**
     * Shown only when the business position is flagged as imprecise. The dialog cannot be
     * dismissed by back or by an outside tap, and its one button only closes it.
     */
    private void popPositionNotPercise() {
        if (!currentBiz.isPositionNotPrecise()) return;

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.activity);
        alertDialogBuilder.setMessage(INACCURATE_ADDRESS_MESSAGE + currentBiz.getAddressString()+".")
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.understand), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }


    /**
     * Shown only while navigation starts from a static location. Choosing the current location
     * switches the manager to dynamic location, removes the home marker and flags the business
     * list for reload; the other button just closes the dialog.
     */
    private void popNavFromStaticLocation() {
        if(!EasyLocationManager.getInstance().isStaticLocation) return;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.activity);
        alertDialogBuilder.setMessage(activity.getString(R.string.navigation_from) + EasyLocationManager.getInstance().getLocationName())
                .setPositiveButton(activity.getString(R.string.navigate_from_current_location), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EasyLocationManager.getInstance().setDynamicLocation();
                        mapFrag.homeMarker.remove();
                        AppTools.reload_bizlist = true;
                    }
                })
                .setNegativeButton(activity.getString(R.string.understand), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }



    /**
     * Fits the camera to the route once the map view lays out, so newLatLngBounds has a view size
     * to work with. It returns early, leaving the camera as it was, when the observer is no longer
     * alive, when the accuracy value is 3000 or more, or when the business is 100 or less away.
     */
    private void setMapZoomDirections() {



        EasyLocationManager eLocationManager = EasyLocationManager.getInstance();
        final LatLng myLoc = new LatLng(eLocationManager.getLat(), eLocationManager.getLng());
        // Padding in pixels is the app header height plus 10, so the fitted route clears the
        // header.
        final int padding = (int) activity.getResources().getDimension(R.dimen.app_header_height)+10; // offset from edges of the map in pixels

        final LatLng bizLoc = new LatLng(currentBiz.getLatFloat(), currentBiz.getLngFloat());

        float dis = eLocationManager.getDistanceFromPoint(currentBiz.getLatFloat(), currentBiz.getLngFloat());

        if(!mapFrag.mapView.getViewTreeObserver().isAlive() || eLocationManager.getAccuracy() >= 3000 || dis <= 100) {
            return;
        }

        mapFrag.mapView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder()
                        .include(bizLoc)
                        .include(myLoc); // current position of the user

                // The bounds cover the business, the user and each step end point of the first
                // leg, so the bends of the route stay on screen.
                if(currentRoute != null && currentRoute.legs != null && currentRoute.legs.get(0) != null
                        && currentRoute.legs.get(0).steps != null){
                    ArrayList<Routes_Parser.Step> steps = currentRoute.legs.get(0).steps;
                    for (Routes_Parser.Step s : steps){
                        boundsBuilder.include(new LatLng(s.end_location.lat, s.end_location.lng));
                    }
                }

                LatLngBounds bounds = boundsBuilder.build();
                // The listener removes itself, so the camera is fitted once per call and not on
                // every later layout.
                mapFrag.mapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mapFrag.map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding), 200, null);


            }
        });
    }


    /**
     * Adds the business marker with the default azure icon. When bluemarkers is set and non-empty,
     * ImageUtils gets that value together with the marker. The marker's title and snippet feed the
     * info window.
     */
    private void addBizToMap() {
        double lat = currentBiz.getLatFloat();
        double lng = currentBiz.getLngFloat();

        LatLng location = new LatLng(lat, lng);
        MarkerOptions marker = new MarkerOptions().position(location).title(currentBiz.bizname).snippet(currentBiz.address);
        marker.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)); // set the default
        Marker m = mapFrag.map.addMarker(marker);
        String bluemarker = currentBiz.bluemarkers;
        if(bluemarker!=null && !bluemarker.equalsIgnoreCase("")){
            ImageUtils.getInstance(activity.getApplicationContext()).displayImage(bluemarker, m);
        }
    }

    /**
     * getInfoWindow returns null, so the map keeps its default window frame and asks
     * getInfoContents for the body: the title and snippet on two lines in black.
     */
    class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

        @Override
        public View getInfoWindow(Marker marker) {
            return null;
        }

        @Override
        public View getInfoContents(Marker marker) {

            TextView tfc = new TextView(activity);
            tfc.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT));
            tfc.setText(marker.getTitle() + "\n" + marker.getSnippet());
            tfc.setTextColor(activity.getResources().getColor(R.color.black));
            return tfc;
        }


    }


    /**
     * Called each time the map is shown. The dialogs, the general geofence, the view-map events
     * and the exit link run only on the first call that has an activity set; the screen-view event
     * is sent every time.
     */
    void mapBecameVisible() {
        if (!wasFragVisibe && this.activity!=null){
            wasFragVisibe = true;
            popPositionNotPercise();
            popNavFromStaticLocation();
            if(this.activity.bizParser != null && this.activity.bizParser.jsonRoot != null
                    && this.activity.bizParser.jsonRoot.belrodor != null && this.activity.bizParser.jsonRoot.belrodor.position != null)
                this.activity.createGeofenceGeneral();

            String [] eNames = new String[]{"bizname", "bizid", "view-map"};
            String [] eVals = new String[]{currentBiz.bizname, currentBiz.bizid, "true"};
            Analytics.getInstance(this.activity.getApplicationContext()).sendMixPanelArrays("belrodor", eNames, eVals);
            Analytics.getInstance(this.activity.getApplicationContext()).firebaseEvent(this.activity.getApplicationContext(), "navigation", eNames, eVals);

            AppTools.webExitLink(this.activity, "showmap", "showmap", "", currentBiz.bizid);
        }
        if (this.activity!=null)
        Analytics.getInstance(this.activity).screenViewed("bizpagemap", this.activity.getPageLoadedLabel());

    }

    /**
     * Redraws routes after the start location changes. Blanking currentRouteMode makes
     * downloadDirections see a mode change and fetch from the new location. If no mode was active,
     * the saved mode is empty and showDirections returns without doing anything.
     */
    void staticLocationChanged() {
        String currentMode = this.currentRouteMode;
        if (currentMode != null && !currentMode.equalsIgnoreCase(""))
            this.clearDirections();
        this.currentRouteMode = "";
        EasyLocationManager.getInstance().setStaticLocationName(activity);
        if (currentMode!=null){
            showDirections(currentMode);
        }
    }

    /**
     * Centres on the business at zoom 17 without animation, keeping the current tilt and bearing.
     */
    void setCameraPositionMap() {
        LatLng center = new LatLng(currentBiz.getLatFloat(), currentBiz.getLngFloat());
        CameraPosition cp = new CameraPosition(center, DEFAULT_ZOOM,
                mapFrag.map.getCameraPosition().tilt,
                mapFrag.map.getCameraPosition().bearing);
        mapFrag.map.moveCamera( CameraUpdateFactory.newCameraPosition(cp));
    }

    /**
     * Same camera move as setCameraPositionMap, preceded by logging of the display density values
     * read in init.
     */
    void setCameraPositionBelrodor() {
        // log to get relevant densities
        Trace.i(tag, "ydpi:" + metrics.ydpi);
        Trace.i(tag, "dpi:" + metrics.densityDpi);
        Trace.i(tag, "denisty" + metrics.density);

        LatLng center = new LatLng(currentBiz.getLatFloat(), currentBiz.getLngFloat());
        CameraPosition cp = new CameraPosition(center, DEFAULT_ZOOM,
                mapFrag.map.getCameraPosition().tilt,
                mapFrag.map.getCameraPosition().bearing);
        mapFrag.map.moveCamera( CameraUpdateFactory.newCameraPosition(cp));

    }

    public GoogleMap getMap() {
        return this.mapFrag.map;
    }


    /**
     * Registered in setUpMap as the info-window click listener; a tap on an info window has no
     * effect here.
     */
    @Override
    public void onInfoWindowClick(Marker marker) {

    }

}
