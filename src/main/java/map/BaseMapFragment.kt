/*
 * Hosts a Google map inside a fragment, places business markers and one location marker on it, and
 * hands a chosen point to LocationTracker as a static location. Assigning mapView creates and
 * resumes the view and requests the map asynchronously. onMapReady then stores googleMap, applies
 * the day or night style, checks Play services and registers the map-loaded callback. Markers
 * added through addBizToMap are recorded in markerElements, so onMarkerClick can pass them to the
 * subclass through onMarkerSelected. Methods that dereference googleMap or marker with !! must run
 * only after onMapReady has set the map and a location marker exists.
 */
package map

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import app.core.LocationTracker
import app.ui.AppLogger
import app.ui.BitmapHelper
import app.ui.AppTools.applySlideTransition
import app.ui.loadBitmapInto
import app.ui.loadScaledBitmapInto

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics

import easy.co.il.easy3.data.EasyLocation
import easy.co.il.easy3.screens.bizlist.model.BizListModel.BizElement
import easy.co.il.easy3.screens.belrodor.BelroDorActivity
import easy.co.il.easy3.R

abstract class BaseMapFragment : Fragment(),
    GoogleMap.OnMarkerClickListener,
    GoogleMap.OnCameraMoveStartedListener,
    OnMapReadyCallback,
    GoogleMap.OnCameraIdleListener,
    GoogleMap.OnMapLoadedCallback {

    /**
     * The single location marker. It is replaced by addInitialMarker, addDefaultMarker and
     * moveMarkerTo, and it stays null when addBizToMap skips a biz with empty coordinates.
     */
    @JvmField
    var marker: Marker? = null

    @JvmField
    var googleMap: GoogleMap? = null

    /**
     * The setter passes no saved state to onCreate, resumes the view at once and only then calls
     * getMapAsync. googleMap therefore stays null until onMapReady runs later.
     */
    var mapView: MapView? = null
        set(mapView) {
            field = mapView
            mapView?.onCreate(null)
            field?.onResume()
            field?.getMapAsync(this)
        }

    /**
     * Entries are added but never removed here, so a marker taken off the map with remove() keeps
     * its key. jitterIfOverlapping still compares new positions against that marker.
     */
    @JvmField
    var markerElements = HashMap<Marker, BizElement>()

    @JvmField
    var loadingOverlay: ImageView? = null

    @JvmField
    var loadingView: TextView? = null

    /**
     * Set by a gesture-driven camera move and cleared by onCameraIdle after the overlay tint has
     * been reset.
     */
    private var overlayTinted = false


    private fun addLatLngMarker(ll: LatLng) {
        // The title keeps at most the first 7 characters of each coordinate, sign included:
        // 32.08531234 gives 32.0853, -122.4194 gives -122.419, and 32.0 stays 32.0.
        val lat = ("" + ll.latitude).take(7)
        val lng = ("" + ll.longitude).take(7)
        // Only the title is truncated. The stored lat and lng keep full precision, so the marker
        // is placed at the exact point.
        val biz = BizElement("$lat , $lng")
        biz.lat = "" + ll.latitude
        biz.lng = "" + ll.longitude
        // HOME_BIZID and listIdx -1 make addBizToMap draw the static dot icon instead of a rating
        // badge.
        biz.id = HOME_BIZID
        biz.listIdx = -1
        marker = addBizToMap(biz)
    }

    /**
     * Adds a marker for [biz] to the map and registers it in [markerElements].
     * Returns null when the biz has no coordinates.
     *
     * @param biz         The biz element to add
     * @param customIcon  Optional pre-built icon. Null = icon derived from listIdx.
     */
    fun addBizToMap(
        biz: BizElement,
        customIcon: BitmapDescriptor? = null
    ): Marker? {
        if (biz.lat.isEmpty() || biz.lng.isEmpty()) return null

        val ll = LatLng(biz.lat.toDouble(), biz.lng.toDouble())
        val marker_options: MarkerOptions = MarkerOptions().position(jitterIfOverlapping(ll))

        // ── Base pin icon ──────────────────────────────────────────────────
        // listIdx -1 = the location marker.
        // Everything else gets a badge icon built from the biz rating.
        if (biz.listIdx != -1) {
            // customIcon is read only in this branch, so for a listIdx -1 biz, such as the one
            // addInitialMarker builds, the passed icon has no effect.
            if (customIcon != null) {
                marker_options.icon(customIcon)
            } else {
                val licon = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_easy_pin
                )
                // The badge is anchored at its center, so the icon's middle sits on the coordinate
                // rather than its bottom edge.
                marker_options.icon(
                    BitmapHelper.createBadgeIcon(licon, biz.easyrating, false, biz.isPromoted, requireContext())
                ).anchor(0.5f, 0.5f)
            }
        } else {
            // When the drawable can't be converted, the let yields null, and Google Maps draws its
            // default marker for a null icon.
            marker_options.icon(
                BitmapHelper.drawableToBitmap(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.static_dot_map
                    )
                )?.let {
                    BitmapDescriptorFactory.fromBitmap(
                        it
                    )
                }
            )
        }

        // ── Add marker to map ──────────────────────────────────────────────
        val marker = googleMap!!.addMarker(marker_options)

        // Logo is loaded asynchronously onto the marker.
        marker?.let {
            // The logo arrives asynchronously, so the marker first shows the base icon chosen
            // above.
            it.loadScaledBitmapInto(biz.logo, requireContext())
        }

        // onMarkerClick resolves clicks through this map, so markers added elsewhere are never passed to
        // onMarkerSelected.
        markerElements[marker!!] = biz

        // Optional small icon, only while the fragment is attached.
        biz.icon30?.let { icon30hash ->
            context?.let { ctx ->
                marker.loadBitmapInto(icon30hash, ctx)
            }
        }

        // The position may differ slightly from biz.lat and biz.lng if jitterIfOverlapping moved
        // it.
        return marker
    }

    /**
     * The activity is started from the host activity with request code 0, so its result goes to
     * that activity's onActivityResult.
     */
    fun openBelroDor(bundle: Bundle) {
        val i = Intent(context, BelroDorActivity::class.java)
        i.putExtras(bundle)
        requireActivity().startActivityForResult(i, 0)
        applySlideTransition(this.requireActivity())
    }

    /**
     * Nothing changes when the fragment is detached, when neither the fine nor the coarse location
     * permission is granted, or when the map isn't ready yet.
     */
    protected open fun setMyLocationEnabled(enabled: Boolean) {
        if (context == null)
            return
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            ||
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        )
            if (googleMap != null)
                googleMap!!.isMyLocationEnabled = enabled
    }


    /**
     * pic is passed to BitmapHelper.createMarkerIcon. The marker is hidden unless LocationTracker
     * has a static location, and marker!! throws if addBizToMap returned null.
     */
    fun addInitialMarker(pic: Int) {

        marker?.remove()
        val icon = BitmapHelper.createMarkerIcon( pic, requireContext())
        val currentLocation = LocationTracker
        val biz = BizElement(currentLocation.locationName ?: "")
        val lat = currentLocation.currentLatitude
        val lng = currentLocation.currentLongitude
        biz.lat = "" + lat
        biz.lng = "" + lng
        biz.id =HOME_BIZID
        biz.listIdx = -1
        marker = addBizToMap(biz, icon)
        if(!currentLocation.isStaticLocationSet()) marker!!.isVisible = false

    }


    /**
     * Requires an existing marker. The new marker is titled with the truncated coordinates instead
     * of the location name.
     */
    fun moveMarkerTo(ll : LatLng){
        marker!!.remove()
        addLatLngMarker(ll)
    }

    abstract fun onLocationReported()

    /**
     * Same steps as addInitialMarker without a custom icon, so the marker gets the static dot.
     */
    fun addDefaultMarker() {
        marker?.remove()
        val currentLocation = LocationTracker
        val biz = BizElement(currentLocation.locationName ?: "")
        val lat = currentLocation.currentLatitude
        val lng = currentLocation.currentLongitude
        biz.lat = "" + lat
        biz.lng = "" + lng
        biz.id =HOME_BIZID
        biz.listIdx = -1
        marker = addBizToMap(biz)
        if(!currentLocation.isStaticLocationSet()) marker!!.isVisible = false
    }

    /**
     * With a static location set, the marker keeps its current visibility whatever vis is.
     */
    fun setMarkerVisibility(vis: Boolean) {
        if (!LocationTracker.isStaticLocationSet())
            marker?.isVisible = vis
    }


    abstract fun onMarkerSelected(biz: BizElement, marker: Marker)

    /**
     * Builds a STATIC location with id "-1" and 10 m accuracy from the marker's position, which
     * may include jitter. It stores the location in LocationTracker before notifying the subclass,
     * and requires a marker.
     */
    fun sendLocationToApp() {
        val loc = EasyLocation("-1", "STATIC")
        loc.name = ""
        loc.location = Location("STATIC")
        loc.location?.setAccuracy(10f)
        loc.location?.setLatitude(marker!!.position.latitude)
        loc.location?.setLongitude(marker!!.position.longitude)

        LocationTracker.setStaticLocation(loc)
        onLocationReported()
    }


    companion object {
        private const val tag = "easy.co.il.EasyMapFragment"

        @JvmField
        val HOME_BIZID = "0";
    }

    /**
     * Style and my-location setup run before the activity check, so they apply even when the
     * fragment is already detached.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap

        applyMapStyle()
        googleMap.uiSettings?.isZoomControlsEnabled = false
        googleMap.uiSettings?.isMyLocationButtonEnabled = false

        setMyLocationEnabled(true)
        val activity = activity ?: return


        val apiAvailability = GoogleApiAvailability.getInstance()
        val resultCode = apiAvailability.isGooglePlayServicesAvailable(activity)
        // When the check fails, the listener below is never registered. A BelroDorActivity is
        // switched to loading, and other activities get a dialog only when isUserResolvableError
        // reports the result resolvable.
        if (resultCode != ConnectionResult.SUCCESS) {

            // BelroDorActivity is switched to its loading state and gets no error dialog.
            if (activity is BelroDorActivity) {
                (this.activity as BelroDorActivity).setLoading(true);
                return
            }else if (apiAvailability.isUserResolvableError(resultCode)) {
                // Request code 5 is used, and cancelling the dialog only logs a debug message.
                GooglePlayServicesUtil.showErrorDialogFragment(resultCode, requireActivity(), this, 5
                ) { dialog -> AppLogger.logDebug(tag, "onCancel") }
            }
            return  // Return early since we shouldn't proceed further
        }

        googleMap.uiSettings?.isMapToolbarEnabled = false

        // An initialization failure is recorded and printed, but setup goes on.
        try {
            MapsInitializer.initialize(activity)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
        if (activity is BelroDorActivity)
            activity.onPageReady()

        // Registered only after Play services passed the check above.
        googleMap.setOnMapLoadedCallback(this)
    }


    /**
     * Forwards destruction to the map view so its resources are released together with the
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        mapView?.onDestroy()
    }


    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    /**
     * The map view is paused only once googleMap is set, and my-location is turned off before
     * super.onPause.
     */
    override fun onPause() {
        if (mapView != null && googleMap != null) {
            mapView!!.onPause()
        }
        if (googleMap != null)
            setMyLocationEnabled(false)
        super.onPause()
    }

    /**
     * Mirrors onPause by re-enabling my-location and resuming the map view before super.onResume.
     */
    override fun onResume() {
        if (googleMap != null)
            setMyLocationEnabled(true)
        if (mapView != null && googleMap != null) {
            mapView!!.onResume()
        }
        super.onResume()
    }

    /**
     * Returning false keeps the map's default click behaviour, which moves the camera to the
     * marker and shows its info window. A marker missing from markerElements triggers nothing
     * else.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        val biz = markerElements[marker]
        if (biz != null) onMarkerSelected(biz, marker)
        return false
    }

    override fun onCameraMoveStarted(state: Int) {
        // Only REASON_GESTURE shows and tints the overlay. overlayTinted records this so that onCameraIdle resets
        // the tint at most once per onCameraMoveStarted call.
        if (state == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            loadingOverlay?.setVisibility(View.VISIBLE)
            loadingView?.setVisibility(View.VISIBLE)
            loadingOverlay?.setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.map_overlay_tinted),
                PorterDuff.Mode.MULTIPLY
            )
            overlayTinted = true
        }
    }

    /**
     * setColorFilter with a bare color uses SRC_ATOP instead of MULTIPLY. The overlay and loading
     * view stay visible, and only the tint changes.
     */
    override fun onCameraIdle() {
        if (overlayTinted) {
            loadingOverlay!!.setColorFilter(ContextCompat.getColor(requireContext(), R.color.map_overlay))
            overlayTinted = false
        }
    }

    /**
     * Masks uiMode to its night bits. A null context gives a null mode, which matches no branch,
     * so the style is left unchanged.
     */
    private fun applyMapStyle() {
        val context = context
        val nightMode = context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)

        when (nightMode) {
            Configuration.UI_MODE_NIGHT_YES -> {
                // Night mode is active, set the night style
                googleMap?.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(),R.raw.night_map_style))
            }
            Configuration.UI_MODE_NIGHT_NO, Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                // Day or undefined mode, set the light style
                googleMap?.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(),R.raw.day_map_style))
            }

            // Other modes keep the current style
            else -> {

            }
        }
    }

    // Offsets the position slightly when another marker already sits on the same spot.
    private fun jitterIfOverlapping(ll: LatLng): LatLng {
        // Only exact equality counts. A match shifts each coordinate by 0 to 0.00004 degrees: for
        // example, latitude 32.0 becomes at most 32.00004, about 4.4 m north. A third marker at
        // the same point matches the first, unshifted one and is shifted again at random.
        for (mrk in markerElements.keys) {
            if (mrk.position.longitude == ll.longitude && mrk.position.latitude == ll.latitude) {
                return LatLng(ll.latitude + Math.random() * 0.00004, ll.longitude + Math.random() * 0.00004)
            }

        }
        return ll
    }
}
