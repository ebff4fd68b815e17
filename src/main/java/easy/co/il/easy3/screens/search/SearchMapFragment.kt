/*
 * Shows driving routes between the view model's start and end locations on a Google map and lets
 * the user pick one of up to four alternatives. The first showSearchResults call starts the
 * MapView, which leads to onMapReady, then the map-loaded callback, then loadRoutes; once the map
 * has loaded, later calls request directions straight away. loadRoutes observes the directions
 * resource, stores the routes in viewModel.recentItems and calls drawSelectedRoute.
 * drawSelectedRoute clears the overlays, updates the route buttons and draws the polyline, summary
 * and markers for selectedRouteIndex. Route buttons change that index and redraw, and the floating
 * button hands the chosen route to the host activity through RouteSelectionListener.
 */
package easy.co.il.easy3.screens.search

import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.maps.android.PolyUtil

import app.ui.binding.MapFabBaseBinding

import easy.co.il.easy3.R
import easy.co.il.easy3.googlemaps.GMModel
import easy.co.il.easy3.network.Resource

import java.util.LinkedList

import app.core.LocationTracker

import org.koin.androidx.viewmodel.ext.android.activityViewModel

import app.network.ResourceStatus

import app.ui.AppTools
import app.ui.BitmapHelper

import app.search.viewmodel.SearchViewModel

/**
 * Fragment responsible for displaying the map and route selection interface
 */
class SearchMapFragment : Fragment(), OnMapReadyCallback {
    
    /**
     * Scoped to the host activity through Koin's activityViewModel, so the locations, route list
     * and chosen route read and written here are the same objects the activity sees.
     */
    private val viewModel: SearchViewModel by activityViewModel()
    
    // Google Maps view
    private var googleMap: GoogleMap? = null
    /**
     * Set only by setMapView, so onResume, onPause and onDestroyView forward nothing until
     * showSearchResults has run.
     */
    private var mapView: MapView? = null
    /**
     * Assigned in onCreateView; showSearchResults or any click handler used before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: MapFabBaseBinding
    
    // UI components
    private var mapReady = false
    /**
     * Index into viewModel.recentItems of the route on screen. It is reset to 0 when a directions
     * request reports LOADING, and the route buttons set it to 0..3 even when fewer routes exist.
     */
    private var selectedRouteIndex = 0
    /**
     * Assigned in onAttach only when the host context implements RouteSelectionListener.
     */
    private lateinit var listener: RouteSelectionListener
    
    // Map overlays
    private val routePolylines = LinkedList<Polyline>()
    
    /**
     * Interface to communicate with parent activity
     */
    interface RouteSelectionListener {
        // Receives the route currently drawn, and only when that route has encoded overview
        // points.
        fun onRouteSelected(route: GMModel.Route)
    }
    
    /**
     * Clear all routes from the map
     */
    private fun clearRoutes() {
        // Reset distance/time info
        updateRouteSummary("", "")
        
        // Remove polylines
        routePolylines.forEach { it.remove() }
        // Each polyline is removed from the map first, and the list is then emptied so the next
        // draw starts with no stale handles.
        routePolylines.clear()
        
        // Clear the map
        googleMap?.clear()
    }
    
    /**
     * Load route data between the start and end locations
     */
    private fun loadRoutes() {
        // A missing place or location gives null here, and the directions request is then skipped
        // with no message.
        val startLatLng = viewModel.startLocation?.location.toLatLng()
        val endLatLng = viewModel.endLocation?.location.toLatLng()
        
        if (startLatLng != null && endLatLng != null) {
            val resource = viewModel.getDirections(startLatLng, endLatLng, null)
            // The observer is tied to the view lifecycle, so it stops receiving updates after
            // onDestroyView.
            resource.observe(viewLifecycleOwner) { response: Resource<GMModel.GoogleMapsDO>? ->
                if (response != null) {
                    // LOADING resets the selection and shows the loading layout; SUCCESS and ERROR
                    // both end in showMapView; any other status does nothing.
                    when (response.status) {
                        ResourceStatus.SUCCESS -> {
                            val googleMapsDO = response.data
                            val routes = googleMapsDO?.routes
                            if (routes != null) {
                                // Stored on the view model because drawSelectedRoute,
                                // updateRouteButtons and updateRouteSummary all read the list from
                                // there.
                                viewModel.recentItems = routes
                                drawSelectedRoute()
                                // Camera fitting is deferred to the next layout pass, after the
                                // route has been drawn.
                                fitBoundsWhenLaidOut()
                            } else {
                                // Show error message if no routes are found
                                Toast.makeText(requireContext(), getString(R.string.message_error), Toast.LENGTH_SHORT).show()
                            }
                            // Runs whether or not routes came back, so the loading layout is
                            // always dismissed.
                            showMapView()
                        }
                        ResourceStatus.ERROR -> {
                            Toast.makeText(requireContext(), getString(R.string.message_error), Toast.LENGTH_SHORT).show()
                            showMapView()
                        }
                        ResourceStatus.LOADING -> {
                            // Each new request starts again from the first route.
                            selectedRouteIndex = 0
                            showLoadingState()
                        }
                        else -> {}
                    }
                }
            }
        }
    }
    
    /**
     * Draw the currently selected route on the map
     */
    private fun drawSelectedRoute() {
        // Without a map or a route list nothing is cleared or drawn, and the previous overlays
        // stay.
        val map = googleMap ?: return
        val routes = viewModel.recentItems ?: return
        
        // getOrNull gives null for an index past the list. For example, tapping the fourth button
        // with two routes clears viewModel.route instead of throwing.
        viewModel.route = routes.getOrNull(selectedRouteIndex)
        // clearRoutes also blanks the summary, so the summary text reappears only when the new
        // route has legs.
        clearRoutes()
        updateRouteButtons()
        
        // An out-of-range index stops here, leaving an empty map with the buttons already updated.
        if (selectedRouteIndex >= routes.size) return
        
        if (viewModel.route != null && viewModel.endLocation != null && viewModel.startLocation != null) {
            // Decode route polyline and draw it
            val decodedPolyline = PolyUtil.decode(viewModel.route?.overview_polyline?.points)
            // The encoded overview polyline is decoded into points and drawn 16 px wide in the
            // primary colour.
            val polyline = map.addPolyline(
                PolylineOptions()
                    .color(resources.getColor(R.color.primary))
                    .width(16f)
                    .addAll(decodedPolyline)
            )
            
            // Make the polyline dashed
            polyline.pattern = listOf(Dash(15f), Dot())
            // A z-index of 2 draws the route above overlays with a lower z-index.
            polyline.zIndex = 2f
            // Tracked so that clearRoutes can remove it on the next redraw.
            routePolylines.add(polyline)
            
            // Update time and distance info
            if (!viewModel.route?.legs.isNullOrEmpty()) {
                // Only the first leg's distance and duration text are shown. Missing text becomes
                // an empty string, and an empty distance blanks the summary in updateRouteSummary.
                val step = viewModel.route?.legs!![0]
                val distance = step.distance?.text ?: ""
                val time = step.duration?.text ?: ""
                updateRouteSummary(distance, time)
            }
            
            // Add start/end markers
            val startLatLng = viewModel.startLocation?.location.toLatLng()
            val endLatLng = viewModel.endLocation?.location.toLatLng()
            
            if (startLatLng != null && endLatLng != null) {
                // The start point gets the small circle icon and the end point the big one.
                val startIcon = BitmapHelper.createMarkerIcon(
                    R.drawable.bg_circle_small_marker, requireContext())
                val endIcon = BitmapHelper.createMarkerIcon(
                    R.drawable.bg_circle_big_marker, requireContext())
                
                val startMarker = MarkerOptions()
                    .position(startLatLng)
                    .title(viewModel.startLocation?.name)
                    .icon(startIcon)
                    
                val endMarker = MarkerOptions()
                    .position(endLatLng)
                    .title(viewModel.endLocation?.name)
                    .icon(endIcon)
                    
                // Markers are not tracked; they go away only through googleMap.clear() in
                // clearRoutes.
                map.addMarker(startMarker)
                map.addMarker(endMarker)
            }
        }
    }
    
    /**
     * Convert a Location to a GoogleMap LatLng
     */
    private fun Location?.toLatLng(): LatLng? {
        // A null location maps to null, which callers use to skip their work.
        return if (this != null) LatLng(this.latitude, this.longitude) else null
    }
    
    /**
     * Set up the map view
     */
    private fun setMapView(mapView: MapView?) {
        this.mapView = mapView
        // The MapView renders only after onCreate and onResume are forwarded. They are called here
        // directly because the fragment's own onResume forwards nothing until mapView is set.
        this.mapView?.onCreate(null)
        this.mapView?.onResume()
        // Delivers the map asynchronously to onMapReady.
        this.mapView?.getMapAsync(this)
    }
    
    /**
     * Hide the loading views once routes have loaded or failed
     */
    private fun showMapView() {
        // bottomLayout is left alone here; updateRouteButtons reveals it whenever a route list is
        // drawn.
        binding.buttonLayout.visibility = View.GONE
        binding.topLayout.visibility = View.VISIBLE
    }
    
    /**
     * Show the loading views while routes are requested
     */
    private fun showLoadingState() {
        // The route buttons stay hidden until drawSelectedRoute calls updateRouteButtons.
        binding.buttonLayout.visibility = View.VISIBLE
        binding.topLayout.visibility = View.GONE
        binding.bottomLayout.visibility = View.GONE
    }
    
    /**
     * Apply selected map style based on theme (day/night)
     */
    private fun applyMapStyle() {
        // uiMode is masked to its night bits, and undefined is treated as day. With a null context
        // the value is null, no branch matches and the style is unchanged.
        when (getContext()?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)) {
            Configuration.UI_MODE_NIGHT_NO, Configuration.UI_MODE_NIGHT_UNDEFINED -> 
                googleMap?.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.day_map_style))
            
            Configuration.UI_MODE_NIGHT_YES -> 
                googleMap?.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.night_map_style))
        }
    }
    
    /**
     * Fit start and end markers in view with padding
     */
    private fun fitBoundsWhenLaidOut() {
        val startLatLng = viewModel.startLocation?.location.toLatLng()
        val endLatLng = viewModel.endLocation?.location.toLatLng()
        
        if (startLatLng != null && endLatLng != null) {
            // Fitting is skipped when AppTools.getDistance returns 100 or less for the two points,
            // and the camera then stays where it was.
            val distance = AppTools.getDistance(startLatLng, endLatLng)
            
            if (binding.root.viewTreeObserver.isAlive && distance > 100f) {
                // Waits for a layout pass so the views have their size before the bounds camera
                // update is applied.
                binding.root.viewTreeObserver.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // Build bounds with start and end points
                            val bounds = LatLngBounds.Builder()
                                .include(startLatLng)
                                .include(endLatLng)
                                .build()
                            
                            // Remove listener to prevent multiple calls
                            binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            
                            // newLatLngBounds is given the full screen size rather than the map
                            // view's size.
                            try {
                                // Calculate dimensions for the map padding
                                val width = resources.displayMetrics.widthPixels
                                val height = resources.displayMetrics.heightPixels
                                // The padding is 20% of the screen width on each side; a 1080 px
                                // wide screen gives 216 px.
                                val padding = (width * 0.20).toInt()
                                
                                // Fit both points with padding
                                googleMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding))
                                
                                // Now get the current zoom and zoom out slightly
                                val currentZoom = googleMap?.cameraPosition?.zoom ?: 10f
                                // Zooms out by 0.7 of a level beyond the fitted zoom, for example
                                // from 12.0 to 11.3.
                                googleMap?.moveCamera(CameraUpdateFactory.zoomTo(currentZoom - 0.7f))
                                
                            } catch (e: Exception) {
                                // On failure the exception is reported to Crashlytics. The camera
                                // then animates over 200 ms to the same bounds with no padding,
                                // using the map's own size.
                                FirebaseCrashlytics.getInstance().recordException(e)
                                googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0), 200, null)
                            }
                        }
                    }
                )
            }
        }
    }
    
    /**
     * Show the distance and duration of the selected route
     */
    private fun updateRouteSummary(distance: String, time: String) {
        // Produces "distance, time", for example "12 km, 18 mins". The text is blank when there is
        // no route list or the distance is empty.
        binding.titleText.text = if (viewModel.recentItems != null && !TextUtils.isEmpty(distance)) {
            "$distance, $time"
        } else ""
    }
    
    /**
     * Update route selection buttons based on available routes
     */
    private fun updateRouteButtons() {
        // The button row is revealed on every redraw, including when the route list is empty.
        binding.bottomLayout.visibility = View.VISIBLE
        val footer = binding.routeButtonsLayout
        
        // The first four children of routeButtonsLayout are the route buttons, one per route, and
        // the rest are hidden. For example, with two routes only buttons 0 and 1 stay visible.
        for (i in 0..3) {
            val button = footer.getChildAt(i) as Button
            val routes = viewModel.recentItems
            
            // Hide buttons for non-existent routes
            if (routes == null || i >= routes.size) {
                button.visibility = View.GONE
                continue
            }
            
            button.visibility = View.VISIBLE
            
            // Only the button at selectedRouteIndex is marked selected and bold; every other
            // button is reset to normal.
            if (i == selectedRouteIndex) {
                button.isSelected = true
                button.typeface = Typeface.create(button.typeface, Typeface.BOLD)
            } else {
                button.isSelected = false
                button.typeface = Typeface.create(button.typeface, Typeface.NORMAL)
            }
        }
    }
    
    /**
     * Handle floating navigation button click
     */
    private fun onNavigateClick(view: View) {
        // Only a route with encoded points is handed to the activity; otherwise a generic error
        // toast is shown.
        if (viewModel.route?.overview_polyline?.points != null) {
            listener.onRouteSelected(viewModel.route!!)
        } else {
            Toast.makeText(requireContext(), getString(R.string.message_error), Toast.LENGTH_SHORT).show()
        }
    }
    
    /**
     * Route tab click handlers
     */
    private fun onRouteTab0Click(view: View) {
        // The four tab handlers map button1..button4 to route indexes 0..3.
        selectRouteTab(view, 0)
    }
    
    private fun onRouteTab1Click(view: View) {
        selectRouteTab(view, 1)
    }
    
    private fun onRouteTab2Click(view: View) {
        selectRouteTab(view, 2)
    }
    
    private fun onRouteTab3Click(view: View) {
        selectRouteTab(view, 3)
    }
    
    /**
     * Handle route tab selection
     */
    private fun selectRouteTab(view: View, index: Int) {
        // Not range-checked here, because drawSelectedRoute copes with indexes past the list.
        selectedRouteIndex = index
        
        // Update button typefaces
        val footer = binding.routeButtonsLayout
        // Bolds the tapped index across every child of the row before the redraw, which updates
        // the first four buttons again.
        for (i in 0 until footer.childCount) {
            val button = footer.getChildAt(i) as Button
            if (i == selectedRouteIndex) {
                button.typeface = Typeface.create(button.typeface, Typeface.BOLD)
            } else {
                button.typeface = Typeface.create(button.typeface, Typeface.NORMAL)
            }
        }
        
        // Update the selected state
        view.isSelected = true
        
        // Draw the selected route
        drawSelectedRoute()
    }
    
    /**
     * Center the camera on the current location
     */
    private fun moveCameraToDefaultLocation() {
        // Does nothing until onMapReady has stored the map.
        val map = googleMap ?: return
        
        // Centres the camera on LocationTracker's current location at zoom 10, keeping the map's
        // current tilt and bearing.
        val currentLatLng = LatLng(
            LocationTracker.getCurrentLocation().latitude,
            LocationTracker.getCurrentLocation().longitude
        )
        
        map.moveCamera(
            CameraUpdateFactory.newCameraPosition(
                CameraPosition(
                    currentLatLng,
                    10f, // Default zoom level
                    map.cameraPosition.tilt,
                    map.cameraPosition.bearing
                )
            )
        )
    }
    
    /**
     * Fragment lifecycle methods
     */
    override fun onAttach(context: Context) {
        // The host activity must implement RouteSelectionListener for the navigate button to work.
        if (context is RouteSelectionListener) {
            listener = context
        }
        super.onAttach(context)
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated unattached, and its root becomes the fragment's view.
        binding = DataBindingUtil.inflate(inflater, R.layout.map_fab_base, container, false)
        return binding.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Set click listeners
        binding.floatingButton.setOnClickListener { view -> onNavigateClick(view) }
        // button1 to button4 select routes 0 to 3.
        binding.button1.setOnClickListener { view -> onRouteTab0Click(view) }
        binding.button2.setOnClickListener { view -> onRouteTab1Click(view) }
        binding.button3.setOnClickListener { view -> onRouteTab2Click(view) }
        binding.button4.setOnClickListener { view -> onRouteTab3Click(view) }
    }
    
    override fun onResume() {
        super.onResume()
        // Forwarded only once setMapView has assigned mapView.
        mapView?.onResume()
    }
    
    override fun onPause() {
        mapView?.onPause()
        super.onPause()
    }
    
    override fun onDestroyView() {
        // The map view is destroyed and every map reference is dropped. mapReady is reset, so the
        // next showSearchResults goes through setMapView again.
        mapView?.onDestroy()
        mapView = null
        googleMap = null
        mapReady = false
        // Only the list is emptied, since its polylines belonged to the destroyed map.
        routePolylines.clear()
        super.onDestroyView()
    }
    
    /**
     * GoogleMap callback when map is ready
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        // The style and the starting camera are set before the map finishes loading its tiles.
        applyMapStyle()
        moveCameraToDefaultLocation()
        
        // The first route request waits for the map to finish loading. mapReady then lets later
        // showSearchResults calls skip the MapView setup.
        this.googleMap?.setOnMapLoadedCallback {
            mapReady = true
            loadRoutes()
        }
    }
    
    /**
     * Show the fragment and load routes, setting up the map view first if needed
     */
    fun showSearchResults() {
        // The fragment's root is made visible before any loading starts.
        binding.root.visibility = View.VISIBLE
        
        // Load routes right away once the map has loaded
        if (googleMap != null && mapReady) {
            // Every later call requests the directions again and redraws from the first route.
            loadRoutes()
        } else {
            // On the first call, or after the view has been recreated, the MapView is started;
            // routes then load from the map-loaded callback.
            setMapView(binding.mapView)
        }
    }

    companion object
}
