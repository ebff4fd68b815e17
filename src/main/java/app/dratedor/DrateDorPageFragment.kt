/*
 * Shows one business on a map page: its pin, a street-view panorama toggle, travel-mode buttons
 * that fetch directions on a background coroutine, and the drawn route with step markers and a
 * fitted camera. The host hands over the layout through onBindingCreated, which wires every
 * button; initMap then adds the pin and map listeners, and showContent or showEmptyState switch
 * the overlays. The business always comes from currentBiz of the activity-scoped view model. Route
 * state (routes, selectedRouteIndex, travelMode, polylines, markers) is shared by the download
 * callback, the route buttons and drawRoutes. Navigation taps and analytics context go to the host
 * through Listener, which onAttach requires.
 */
package app.dratedor

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import map.BaseMapFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback
import com.google.android.gms.maps.StreetViewPanorama
import com.google.android.gms.maps.SupportStreetViewPanoramaFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.core.RemoteConfig
import app.core.LocationTracker
import app.ui.binding.MapScreenBinding
import app.catalog.ui.NavWarningBottomSheet
import easy.co.il.easy3.R
import easy.co.il.easy3.googlemaps.GMModel
import easy.co.il.easy3.googlemaps.GMRepository
import easy.co.il.easy3.screens.bizlist.model.BizListModel
import easy.co.il.easy3.screens.belrodor.model.BelroDorDDataModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network.ApiResult
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.maps.PolylineDecoder
import app.ui.Analytics
import app.ui.AppTools
import app.ui.BitmapHelper
import app.ui.ShareHelper
import app.ui.dpToPx
import app.ui.loadBitmapInto
import com.google.android.gms.maps.model.Gap
import ui.bizlist.BelroDorViewModel
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedList

/**
 * Base fragment which implements the generic map presentation logic and actions.
 */
abstract class DrateDorPageFragment : BaseMapFragment(), GoogleMap.OnInfoWindowClickListener, OnStreetViewPanoramaReadyCallback, KoinComponent {

    /**
     * Set in onBindingCreated; because it is lateinit, any method that touches it before that call
     * throws.
     */
    private lateinit var binding: MapScreenBinding
    /**
     * Assigned in onAttach, which rejects any context that does not implement Listener.
     */
    private lateinit var listener: Listener
    // Every page of the pager reads the activity's model, which knows the selected page.
    protected val bizModel: BelroDorViewModel by activityViewModel()
    /**
     * Injected through Koin; downloadDirections calls getDirections on it from an IO coroutine.
     */
    private val repository: GMRepository by inject()

    /** Street view fragment, created the first time street view is shown. */
    private var streetViewFragment: SupportStreetViewPanoramaFragment? = null
    /**
     * True while the panorama container is visible; the toggle and both mode handlers read it to
     * decide whether to switch back to the map first.
     */
    private var streetViewShown = false
    /**
     * Route lines currently on the map; clearRoutes removes them from the map and empties the list
     * before each redraw.
     */
    private val polylines: MutableList<Polyline> = LinkedList()
    /**
     * Step markers for transit and walking steps; entries can be null because addStepMarker stores
     * the result of a nullable addMarker call.
     */
    private val markers: MutableList<Marker?> = LinkedList()
    /**
     * Mode string of the last successful download, reused when a route button redraws; empty until
     * directions arrive.
     */
    private var travelMode: String = ""
    /**
     * Index into routes of the route to draw; -1 until a download sets it to 0 or a route button
     * sets its own index.
     */
    private var selectedRouteIndex = -1
    /**
     * Set true in onBindingCreated and reported by isMapReady.
     */
    private var mapReady = false
    /**
     * True after a travel mode is picked and false after the current-location button; while true,
     * showContent leaves the map actions hidden.
     */
    private var navWarningPending = false
    /**
     * Private and never reassigned in this class, so both mode handlers always go ahead.
     */
    private var autoShowCurrentLocation = true
    /**
     * The business pin added by setUpMap; its icon may later be replaced from bluemarkers.
     */
    private var bizMarker: Marker? = null
    /** Set once the map-opened tracking and the navigation warning have run. */
    private var navWarningShown = false
    /**
     * Alternatives from the last directions response; null means no route mode, which hides the
     * route buttons and blanks the route text.
     */
    private var routes: ArrayList<GMModel.Route>? = null
    /**
     * Last route drawn; the layout listener in fitRouteBounds reads it later to add its step end
     * points to the bounds.
     */
    private var selectedRoute: GMModel.Route? = null
    private var markerIconRes = R.drawable.map_pin

    /**
     * Entry point once the layout is inflated, and it must run before anything else that uses
     * binding. Route info starts invisible, and every click handler is attached here, so taps
     * before this call do nothing.
     */
    fun onBindingCreated(binding: MapScreenBinding) {

        mapReady = true
        this.binding = binding

        mapView = binding.mapView
        binding.routeInfoLayout.visibility = View.INVISIBLE  // hide route distance info on start

        setupModeButtons()
        setupStreetViewButton()
        updateYangoButtonVisibility()
        setNavigationClickListeners()
        setupTravelModeButtons()
    }

    /**
     * Left empty; initMap registers this fragment as the map-loaded callback, but loading needs no
     * extra step.
     */
    override fun onMapLoaded() {

    }

    /**
     * Does nothing until the map exists. Otherwise it returns to the map view, centres on the
     * business, hides every control and the footer, shows the empty layout and turns off all
     * gestures, so the map is a still backdrop.
     */
    fun showEmptyState() {

        if (googleMap == null) {
            return
        }

        showMapView()
        moveCameraToBiz()
        binding.headerLayout.visibility = View.GONE
        binding.mapActionsLayout.visibility = View.GONE
        binding.navigationLayout.visibility = View.GONE
        binding.streetViewToggle.visibility = View.GONE
        binding.mapFooterLayout.visibility = View.GONE
        binding.emptyStateLayout.visibility = View.VISIBLE
        setMapInteractive(false)
    }

    /**
     * Reverses showEmptyState. trackMapOpened fires its first-open analytics and warning only once
     * per instance. The map actions stay hidden if a travel mode was chosen and not yet cancelled
     * by the current-location button.
     */
    fun showContent() {
        binding.headerLayout.visibility = View.VISIBLE
        binding.mapFooterLayout.visibility = View.VISIBLE
        moveCameraToBiz()
        val belrodor = bizModel.belrodor
        trackMapOpened(belrodor?.navwarning)
        if (!navWarningPending) {
            binding.mapActionsLayout.visibility = View.VISIBLE
        }
        binding.navigationLayout.visibility = View.VISIBLE
        binding.streetViewToggle.visibility = View.VISIBLE
        binding.emptyStateLayout.visibility = View.GONE
        setMapInteractive(true)
    }

    /**
     * The Listener check runs before super, so a host without Listener fails attach with
     * IllegalArgumentException.
     */
    override fun onAttach(context: Context) {

        // Set listener
        if (context is Listener) {
            listener = context
        } else {
            throw IllegalArgumentException("Should implement DrateDorPageFragment.IListener")
        }

        // Super
        super.onAttach(context)
    }

    /**
     * A null map or null settings make this a no-op.
     */
    private fun setMapInteractive(interactive: Boolean) {
        googleMap?.uiSettings?.setAllGesturesEnabled(interactive)
    }

    fun isMapReady(): Boolean {
        return mapReady
    }

    /**
     * Called when the panorama requested in showStreetView is ready. Coordinates are parsed from
     * the business's string fields, and a missing one becomes 0. If latitude fails to parse, both
     * stay 0, since longitude is never tried. If only longitude fails, latitude keeps its value:
     * "32.1" and "x" give (32.1, 0). The parse error is reported to Crashlytics.
     */
    override fun onStreetViewPanoramaReady(streetViewPanorama: StreetViewPanorama) {

        var positionlat = 0f
        var positionlng = 0f
        try {
            positionlat = bizModel.currentBiz.positionlat?.toFloat() ?: 0f
            positionlng = bizModel.currentBiz.positionlng?.toFloat() ?: 0f
        } catch (ex: NumberFormatException) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }

        val bizlocation = LatLng(positionlat.toDouble(), positionlng.toDouble())
        streetViewPanorama.setPosition(bizlocation)
    }

    /**
     * After the base class stores the map, a 90 dp bottom padding lifts the map's visible centre
     * and its own controls by that amount.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        super.onMapReady(googleMap)
        this.googleMap?.setPadding(0, 0, 0, dpToPx(90))
    }

    /**
     * With a null map it does nothing. setUpMap and moveCameraToBiz read the base class googleMap
     * field, not this parameter, so they only take effect once that field is set. This fragment is
     * registered as the info-window, map-loaded and marker-click listener.
     */
    fun initMap(googleMap: GoogleMap?) {

        if (googleMap != null) {
            // Add Map marker
            markerIconRes = R.drawable.map_pin
            setUpMap()
            moveCameraToBiz()

            // Style
            googleMap.uiSettings.isZoomControlsEnabled = false
            googleMap.uiSettings.isMyLocationButtonEnabled = false
            googleMap.setInfoWindowAdapter(InfoAdapter())

            // Listeners
            googleMap.setOnInfoWindowClickListener(this)
            googleMap.setOnMapLoadedCallback(this)
            googleMap.setOnMarkerClickListener(this)
        }
    }

    /**
     * Left empty, so selecting a marker has no effect on this page.
     */
    override fun onMarkerSelected(bizMarker: BizListModel.BizElement, marker: Marker) {
    }

    fun onMapCleared() {
    }

    /**
     * Jumps to the business at zoom 17 without animation, keeping the current tilt and bearing. If
     * the map has no camera position yet, nothing moves.
     */
    private fun moveCameraToBiz() {
        googleMap?.let {
            val bizlocation = LatLng(bizModel.currentBiz.latFloat, bizModel.currentBiz.lngFloat)
            val zoom = 17f
            val cameraPosition = it.cameraPosition
            if (cameraPosition != null) {
                val pos = CameraPosition(bizlocation, zoom, cameraPosition.tilt, cameraPosition.bearing)
                googleMap?.moveCamera(CameraUpdateFactory.newCameraPosition(pos))
            }
        }
    }

    /**
     * Hides the panorama and restores the map actions and overlay. The toggle then shows the
     * street-view icon, so the next tap opens the panorama.
     */
    private fun showMapView() {
        streetViewShown = false
        binding.streetViewContainer.visibility = View.GONE
        binding.mapActionsLayout.visibility = View.VISIBLE
        binding.mapOverlayLayout.visibility = View.VISIBLE
        binding.streetViewToggle.setImageDrawable(resources.getDrawable(R.drawable.ic_streetview))
    }

    /**
     * The panorama fragment is created and committed only on first use and then kept; later calls
     * just show its container. onStreetViewPanoramaReady positions it once it is ready. Every
     * opening is logged as a navigation event with street-view set to true.
     */
    private fun showStreetView() {
        streetViewShown = true

        if (streetViewFragment == null) {

            streetViewFragment = SupportStreetViewPanoramaFragment.newInstance()
            streetViewFragment?.getStreetViewPanoramaAsync(this)

            val ft = childFragmentManager.beginTransaction()
            ft.replace(R.id.street_view_panorama_fragment, streetViewFragment!!)
            ft.commit()
        }

        binding.streetViewContainer.visibility = View.VISIBLE
        binding.mapActionsLayout.visibility = View.GONE
        binding.mapOverlayLayout.visibility = View.GONE
        val icMap = resources.getDrawable(R.drawable.ic_map)
        binding.streetViewToggle.setImageDrawable(icMap)

        // Analytics
        val params = arrayOf("bizname", "bizid", "street-view")
        val values = arrayOf(bizModel.currentBiz.bizname, bizModel.currentBiz.bizid, "true")
        Analytics.getInstance(requireContext()).trackMixpanelArrays("navigation", params, values)
    }

    /**
     * navWarningShown makes the first block run once per instance, and only while attached to an
     * activity. That block may show the location warning, notifies the listener, logs a map-view
     * event and records a usage stat. The warning key is logged only when the remote experiment is
     * on, with "none" for a null warning. The tracker user is set on every call that has a
     * context.
     */
    private fun trackMapOpened(warning: BelroDorDDataModel.NavigationWarning?) {

        // Analytics
        if (!navWarningShown) {
            if (activity != null) {
                navWarningShown = true
                showNavWarning()
                listener.onMapOpened()
                val params: MutableMap<String, String> = HashMap()
                params["bizname"] = bizModel.currentBiz.bizname
                params["bizid"] = bizModel.currentBiz.bizid
                params["view-map"] = "true"
                if (RemoteConfig.isExperimentEnabled("show_nav_warning")) {
                    params["nav_warning_loaded"] = warning?.key ?: "none"
                }
                Analytics.getInstance(requireContext()).trackMixpanelMap("belrodor", params)

                // Usage stats logging
                AppTools.trackWebExit(activity, "showmap", "showmap", "", bizModel.currentBiz.bizid)
            }
        }
        context?.let {
            Analytics.getInstance(it).setTrackerUser("bizpagemap", listener.getAnalyticsSource())
        }
    }

    /**
     * Each external navigation button only forwards to the listener; the host decides what opens.
     */
    private fun setNavigationClickListeners() {
        binding.firstNavAppButton.setOnClickListener { listener.onFirstNavAppClicked() }
        binding.secondNavAppButton.setOnClickListener { listener.onSecondNavAppClicked() }
        binding.yangoButton.setOnClickListener { listener.onYangoClicked() }
        binding.fourthNavAppButton.setOnClickListener { listener.onFourthNavAppClicked() }
        binding.fifthNavAppButton.setOnClickListener { listener.onFifthNavAppClicked() }
    }

    /**
     * The current-location button drops any route. Each travel button passes both the enum used
     * for highlighting and the string sent with the directions request.
     */
    private fun setupModeButtons() {
        binding.currentLocationModeButton.setOnClickListener { onCurrentLocationClick() }
        binding.walkingModeButton.setOnClickListener { selectTravelMode(RouteMode.WALKING, "walking") }
        binding.bicyclingModeButton.setOnClickListener { selectTravelMode(RouteMode.BICYCLING, "bicycling") }
        binding.drivingModeButton.setOnClickListener { selectTravelMode(RouteMode.DRIVING, "driving") }
        binding.transitModeButton.setOnClickListener { selectTravelMode(RouteMode.TRANSIT, "transit") }
    }

    /**
     * Clears the pending flag so showContent shows the map actions again, leaves street view
     * first, then removes any route.
     */
    private fun onCurrentLocationClick() {
        navWarningPending = false
        if (streetViewShown) showMapView()
        if (autoShowCurrentLocation) showCurrentLocation()
    }

    /**
     * Marks a route as pending so a later showContent keeps the map actions hidden while the route
     * is on screen.
     */
    private fun selectTravelMode(routeMode: RouteMode, travelMode: String) {
        navWarningPending = true
        if (streetViewShown) showMapView()
        if (autoShowCurrentLocation) applyTravelMode(routeMode, travelMode)
    }

    /**
     * Highlights the mode, starts the async download, then tells the listener; the listener is
     * told before any directions arrive.
     */
    private fun applyTravelMode(routeMode: RouteMode, travelMode: String) {
        updateViews(routeMode)
        downloadDirections(travelMode)
        listener.onDirectionsRequested()
    }

    /**
     * When detached it returns without a handler, so the toggle stays inert.
     */
    private fun setupStreetViewButton() {
        if (activity == null) return
        binding.streetViewToggle.setOnClickListener {
            if (streetViewShown) showMapView() else showStreetView()
        }
    }

    /**
     * Four alternative-route buttons map to indexes 0 to 3; updateRouteButtons hides any past the
     * number of routes returned.
     */
    private fun setupTravelModeButtons() {
        binding.firstRouteButton.setOnClickListener { onTravelModeSelected(it, 0) }
        binding.secondRouteButton.setOnClickListener { onTravelModeSelected(it, 1) }
        binding.thirdRouteButton.setOnClickListener { onTravelModeSelected(it, 2) }
        binding.fourthRouteButton.setOnClickListener { onTravelModeSelected(it, 3) }
    }

    /**
     * Adds the business pin with name and address, which the info window shows. The pin is added
     * only when the map exists. A non-empty bluemarkers value is then passed to loadBitmapInto for
     * the pin. A null business is reported to Crashlytics instead of throwing.
     */
    private fun setUpMap() {
        if (bizModel.currentBiz != null) {
            val biz = bizModel.currentBiz
            val bizLocation = LatLng(biz.latFloat, biz.lngFloat)
            val markerOptions = MarkerOptions().position(bizLocation).title(biz.bizname).snippet(biz.address)
            markerOptions.icon(BitmapHelper.createMarkerIcon(markerIconRes, requireContext()))
            if (googleMap != null) {
                bizMarker = googleMap?.addMarker(markerOptions)
            }

            val bluemarkers = biz.bluemarkers
            if (bluemarkers != null && bluemarkers.isNotEmpty()) {
                bizMarker?.loadBitmapInto(bluemarkers, requireContext())
            }
        } else {
            FirebaseCrashlytics.getInstance().recordException(Exception("setUpMap was called with null currentBiz"))
        }
    }

    /**
     * Leaves route mode: highlights the location button, removes drawn routes and nulls routes, so
     * showRouteInfo yields empty text from then on. It also restores the controls that
     * downloadDirections hid, then recentres.
     */
    private fun showCurrentLocation() {
        updateViews(RouteMode.CURRENT_LOCATION)
        clearRoutes()
        routes = null
        binding.routeInfoLayout.visibility = View.INVISIBLE
        binding.mapActionsLayout.visibility = View.VISIBLE
        binding.mapOverlayLayout.visibility = View.VISIBLE
        binding.streetViewToggle.visibility = View.VISIBLE
        moveCameraToBiz()
    }

    /**
     * Resets all five buttons to a transparent background and their plain icon, then marks only
     * the one for routeMode, so exactly one mode looks selected.
     */
    private fun updateViews(routeMode: RouteMode) {
        val transparent = resources.getColor(R.color.transparent)
        binding.currentLocationModeButton.setBackgroundColor(transparent)
        binding.currentLocationModeIcon.setImageResource(R.drawable.ic_mode_location)
        binding.walkingModeButton.setBackgroundColor(transparent)
        binding.walkingModeIcon.setImageResource(R.drawable.ic_mode_walking)
        binding.bicyclingModeButton.setBackgroundColor(transparent)
        binding.bicyclingModeIcon.setImageResource(R.drawable.ic_transport_bicycling)
        binding.drivingModeButton.setBackgroundColor(transparent)
        binding.drivingModeIcon.setImageResource(R.drawable.ic_transport_driving)
        binding.transitModeButton.setBackgroundColor(transparent)
        binding.transitModeIcon.setImageResource(R.drawable.ic_transport_transit)
        when (routeMode) {
            RouteMode.CURRENT_LOCATION -> {
                binding.currentLocationModeButton.setBackgroundResource(R.drawable.button_border)
                binding.currentLocationModeIcon.setImageResource(R.drawable.ic_mode_location_selected)
            }
            RouteMode.WALKING -> {
                binding.walkingModeButton.setBackgroundResource(R.drawable.button_border)
                binding.walkingModeIcon.setImageResource(R.drawable.ic_mode_walking_selected)
            }
            RouteMode.BICYCLING -> {
                binding.bicyclingModeButton.setBackgroundResource(R.drawable.button_border)
                binding.bicyclingModeIcon.setImageResource(R.drawable.ic_transport_bicycling_selected)
            }
            RouteMode.DRIVING -> {
                binding.drivingModeButton.setBackgroundResource(R.drawable.button_border)
                binding.drivingModeIcon.setImageResource(R.drawable.ic_transport_driving_selected)
            }
            RouteMode.TRANSIT -> {
                binding.transitModeButton.setBackgroundResource(R.drawable.button_border)
                binding.transitModeIcon.setImageResource(R.drawable.ic_transport_transit_selected)
            }
        }
    }

    /**
     * The ride button appears only when the app with this package name is installed.
     */
    private fun updateYangoButtonVisibility() {
        val yangoInstalled = ShareHelper.isAppInstalled(requireContext(), "com.yandex.yango")
        binding.yangoButton.visibility = if (yangoInstalled) View.VISIBLE else View.GONE
    }

    /**
     * Casts every child of the container to Button, so the layout must hold only Buttons. Example:
     * with 2 routes and selectedRouteIndex 0, buttons 0 and 1 are visible, button 0 is bold and
     * selected, and buttons 2 and 3 are gone. With routes null the whole row is hidden.
     */
    private fun updateRouteButtons() {
        val container = binding.routeButtonsLayout
        if (routes != null) {
            container.visibility = View.VISIBLE
            for (i in 0 until container.childCount) {
                val btn = container.getChildAt(i) as Button
                if (i >= (routes?.size ?: 0)) {
                    btn.visibility = View.GONE
                } else {
                    btn.visibility = View.VISIBLE
                    if (i == selectedRouteIndex) {
                        btn.isSelected = true
                        btn.typeface = Typeface.create(btn.typeface, Typeface.BOLD)
                    } else {
                        btn.isSelected = false
                        btn.typeface = Typeface.create(btn.typeface, Typeface.NORMAL)
                    }
                }
            }
        } else {
            container.visibility = View.GONE
        }
    }

    /**
     * Stores the index and redraws using the mode of the last download. updateRouteButtons inside
     * drawRoutes then resets the selection on every button.
     */
    private fun onTravelModeSelected(v: View, routeIndex: Int) {
        selectedRouteIndex = routeIndex
        v.isSelected = true
        v.alpha = 1f
        drawRoutes(travelMode)
    }

    /**
     * Blanks the route text first, then removes each polyline and step marker from the map and
     * empties both lists; null marker entries are dropped as well.
     */
    private fun clearRoutes() {
        showRouteInfo("", "")
        for (polyline in polylines) polyline.remove()
        polylines.clear()
        while (markers.isNotEmpty()) {
            var marker = markers.first()
            marker?.remove()
            markers.remove(marker)
        }
    }

    /**
     * An empty or null mode does nothing. Otherwise it clears old routes, logs the navigation,
     * hides the map actions and toggle, and shows the spinner. The request runs on an IO
     * coroutine, from the tracker's last known position to the business.
     */
    private fun downloadDirections(travelMode: String?) {

        if (TextUtils.isEmpty(travelMode)) {
            return
        }

        clearRoutes()
        openNavigationApp(travelMode)
        binding.mapActionsLayout.visibility = View.GONE
        binding.streetViewToggle.visibility = View.GONE
        binding.directionsProgress.visibility = View.VISIBLE

        CoroutineScope(Dispatchers.IO).launch {

            val origin = LatLng(LocationTracker.currentLatitude, LocationTracker.currentLongitude)
            val destination = LatLng(bizModel.currentBiz.latFloat, bizModel.currentBiz.lngFloat)

            val result = repository.getDirections(origin, destination, travelMode)

            when (result) {
                is ApiResult.Success -> {
                    FirebaseCrashlytics.getInstance().recordException(Exception("downloadDirections routesParser returned with error\n" + result.cause.message))
                }
                is ApiResult.Error -> {
                    FirebaseCrashlytics.getInstance().recordException(result.exception)
                }
                is ApiResult.ListResult -> {
                    (result.data as GMModel.GoogleMapsDO).routes?.let {
                        // The route list is applied on the main thread: index reset to 0, mode
                        // stored (driving if null). It is drawn only if the fragment is still
                        // added.
                        Handler(Looper.getMainLooper()).post {
                            routes = it
                            selectedRouteIndex = 0
                            this@DrateDorPageFragment.travelMode = travelMode ?: "driving"
                            if (isAdded) {
                                drawRoutes(this@DrateDorPageFragment.travelMode)
                            }
                        }
                    }
                }
                else -> {}
            }

            // Posted whatever the result type, so the spinner is hidden once the request returns.
            Handler(Looper.getMainLooper()).post {
                binding.directionsProgress.visibility = View.GONE
            }
        }
    }

    /**
     * Clears and refreshes the buttons, then stops if there are no routes, no map, or the index is
     * past the list. Non-transit routes draw the decoded overview polyline. Transit routes draw
     * each step of the first leg and add a step marker for it. The route text and camera fit
     * follow in both cases.
     */
    private fun drawRoutes(travelMode: String?) {
        /*
        Draw polyline for route.

        Travel Modes: driving | walking | bicycling | transit
        */

        clearRoutes()
        updateRouteButtons()

        val routeList = routes ?: return
        if (googleMap == null || selectedRouteIndex >= routeList.size) {
            return
        }

        val route = routeList[selectedRouteIndex]
        selectedRoute = route
        selectedRouteIndex++

        if (travelMode != "transit") {
            val points = route.overview_polyline?.points
            // decodePolyline's result is cast unchecked to a list of LatLng.
            val decodedPath = @Suppress("UNCHECKED_CAST") (PolylineDecoder.decodePolyline(points) as List<LatLng>)
            // This is a polyline
            val optionsPolyline = PolylineOptions()
                .color(resources.getColor(R.color.directions_route_actual))
                .width(16.0F)
                .addAll(decodedPath)

            var polyline = googleMap?.addPolyline(optionsPolyline)
            val patternPolyline = ArrayList<PatternItem>()
            // A 15 px gap followed by a dot repeats along the line, so it draws as a dotted path.
            patternPolyline.add(Gap(15f))
            patternPolyline.add(Dot())

            polyline?.let {
                it.pattern = patternPolyline
                it.jointType = 2
                polylines.add(it)
            }
        } else {
            // Only the first leg's steps are drawn.
            val transits = route.legs?.get(0)?.steps

            val optionsPolyline = PolylineOptions()
                .color(resources.getColor(R.color.directions_route_actual))
                .width(16.0F)

            if (transits != null) {
                for (step in transits) {
                    // This is a polyline
                    val decoded = step.polyline?.points
                    val decodedPath = @Suppress("UNCHECKED_CAST") (PolylineDecoder.decodePolyline(decoded) as List<LatLng>)
                    addStepMarker(step)
                    // The same options object keeps collecting points, so each polyline added here
                    // spans from the first step up to the current one.
                    optionsPolyline.addAll(decodedPath)

                    val polyline = googleMap?.addPolyline(optionsPolyline)
                    polyline?.let { polylines.add(it) }
                }
            }
        }

        // Distance and duration come from the first leg only and are joined by a space, for
        // example "5 km 12 mins".
        val firstLeg = route.legs?.get(0)
        val distance = firstLeg?.distance
        val duration = route.legs?.get(0)?.duration

        if (distance != null && duration != null) {
            showRouteInfo(distance.text, duration.text ?: "")
        }

        fitRouteBounds()
    }

    /**
     * Animates only when the map view exists, the reported accuracy is below 3000 and the user is
     * more than 100 m from the business; otherwise the camera stays where moveCameraToBiz or the
     * user left it. The work waits for the next global layout so the map has a size for
     * newLatLngBounds, and the listener removes itself after one run.
     */
    private fun fitRouteBounds() {
        /* Camera */
        val bizElement = bizModel.currentBiz
        val origin = LatLng(LocationTracker.currentLatitude, LocationTracker.currentLongitude)
        val paddingPx = resources.getDimension(R.dimen.map_padding).toInt() + 10
        val center = LatLng(bizElement.latFloat, bizElement.lngFloat)
        val distanceFromBiz = LocationTracker.distanceMeters(bizElement.latFloat, bizElement.lngFloat)
        val view: View? = mapView
        if (view != null && view.viewTreeObserver.isAlive && LocationTracker.currentAccuracy < 3000.0 && distanceFromBiz > 100) {
            view.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The bounds cover the business, the origin and each step end of the
                        // selected route's first leg; missing step coordinates become 0. The
                        // padding is map_padding plus 10 px, and the animation lasts 200 ms.
                        val boundsBuilder = LatLngBounds.Builder()
                            .include(center)
                            .include(origin)

                        val route = selectedRoute
                        val steps = route?.legs?.get(0)?.steps
                        if (steps != null) {
                            for (step in steps) {
                                boundsBuilder.include(LatLng(step.end_location?.lat?.toDouble() ?: 0.0, step.end_location?.lng?.toDouble() ?: 0.0))
                            }
                        }

                        val latLngBounds = boundsBuilder.build()
                        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, paddingPx), 200, null)
                }
            })
        }
    }

    /**
     * Walking steps get a person icon. Transit steps get a train circle for TRAIN vehicles and a
     * bus circle otherwise, with the line's short name drawn on top if it is 5 characters or
     * fewer: "480" is drawn, "Express" is not. Any other mode returns null.
     */
    private fun createStepIcon(step: GMModel.Step, resources: Resources): Bitmap? {

        var circle: Bitmap? = null

        if (step.travel_mode == "walking") {
            circle = BitmapFactory.decodeResource(resources, R.drawable.ic_bus_person)
        } else if (step.travel_mode == "transit") {
            val vehicle = step.transit_details?.line?.vehicle
            val vehicleType = vehicle?.type

            // Vehicle icon
            if (vehicleType == "TRAIN") {
                circle = BitmapFactory.decodeResource(resources, R.drawable.ic_bus_circle_train)
            } else {
                circle = BitmapFactory.decodeResource(resources, R.drawable.ic_bus_circle_bus)
            }

            // Draw text
            val leg = step.transit_details?.line?.short_name
            if (leg != null && leg.length <= 5) {
                circle = AppTools.drawWatermark(resources, circle, leg)
            }
        }

        return circle
    }

    /**
     * Only transit and walking steps get a marker, placed at the step start, with missing
     * coordinates as 0. The icon is scaled to 25 by 25 dp, and the step's title and snippet feed
     * the info window. The marker is stored even when null.
     */
    private fun addStepMarker(step: GMModel.Step) {
        if (step.travel_mode == "transit" || step.travel_mode == "walking") {
            val point = LatLng(step.start_location?.lat?.toDouble() ?: 0.0, step.start_location?.lng?.toDouble() ?: 0.0)
            val icon = createStepIcon(step, resources)

            // Creates a marker with step marker bitmap as icon
            val options = MarkerOptions().position(point)
                .title(step.getTitle(requireContext()))
                .snippet(step.getSnippet(requireContext()))
                .icon(BitmapDescriptorFactory.fromBitmap(AppTools.scaleBitmapDp(resources, icon, 25, 25)))

            val marker = googleMap?.addMarker(options)
            markers.add(marker)
        }
    }

    /*
     * Shows the distance/time indicator
     * */
    private fun showRouteInfo(distance: String?, time: String) {
        // Text appears only when routes exist and the distance is non-empty; clearRoutes' empty
        // strings therefore blank it. The layout is made visible on every call, even with empty
        // text.
        val text = if (routes != null && !TextUtils.isEmpty(distance)) "$distance $time" else ""
        binding.routeInfoText.text = text
        binding.routeInfoLayout.visibility = View.VISIBLE
    }

    /**
     * Maps the internal mode to an analytics label (transit to transport, driving to car, walking
     * to walk, bicycling to bicycle, anything else to empty), then logs it as a navigation event
     * and as a usage exit.
     */
    private fun openNavigationApp(mode: String?) {

        val modeString = when (mode) {
            "transit" -> "transport"
            "driving" -> "car"
            "walking" -> "walk"
            "bicycling" -> "bicycle"
            else -> ""
        }

        // Analytics
        val params = arrayOf("bizname", "bizid", "nav-type", "internal-type")
        val values = arrayOf(bizModel.currentBiz.bizname, bizModel.currentBiz.bizid, "internal", modeString)
        Analytics.getInstance(requireContext()).trackMixpanelArrays("navigation", params, values)

        AppTools.trackWebExit(activity, "navigate", "easymaps", modeString, bizModel.currentBiz.bizid)
    }

    /**
     * Runs only when a static location is set. A bottom sheet shows the warning string followed by
     * that location's name, with this fragment as its target.
     */
    private fun showNavWarning() {
        if (LocationTracker.isStaticLocationSet()) {
            val message = getString(R.string.nav_warning_other_location) + LocationTracker.locationName
            val type = NavWarningBottomSheet.WarningType.OTHER_LOCATION
            NavWarningBottomSheet.newInstance(message, type.label, type.label).apply {
                setTargetFragment(this@DrateDorPageFragment, 2)
            }.show(requireActivity().supportFragmentManager, "nav_warn")
        }
    }

    /**
     * Left empty, so tapping an info window does nothing.
     */
    override fun onInfoWindowClick(m: Marker) {
    }

    /**
     * Implemented by the host activity, as onAttach enforces. It receives the navigation button
     * taps, directions requests and the first map opening, and supplies the analytics source name.
     */
    interface Listener {
        fun onDirectionsRequested()
        fun onFirstNavAppClicked()
        fun onSecondNavAppClicked()
        fun onYangoClicked()
        fun onFifthNavAppClicked()
        fun onFourthNavAppClicked()
        fun onMapOpened()
        fun getAnalyticsSource(): String
    }

    /**
     * Builds the whole info window as a black TextView. trimIndent drops the blank first and last
     * lines and the shared 16-space indent, leaving the title and snippet on two lines. Since
     * getInfoWindow returns a view, the map never asks for getInfoContents.
     */
    inner class InfoAdapter : GoogleMap.InfoWindowAdapter {

        override fun getInfoWindow(marker: Marker): View {
            val view = TextView(requireContext())
            view.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            view.text = (
                "\n" +
                        "                " +
                        marker.title +
                        "\n" +
                        "                " +
                        marker.snippet +
                        "\n" +
                        "                "
            ).trimIndent()
            view.setTextColor(resources.getColor(android.R.color.black))
            return view
        }

        override fun getInfoContents(marker: Marker): View? {
            return null
        }
    }

    /**
     * CURRENT_LOCATION means no route is shown; the other values match the travel-mode strings
     * sent for directions.
     */
    enum class RouteMode {
        CURRENT_LOCATION, DRIVING, WALKING, TRANSIT, BICYCLING
    }

    companion object
}
