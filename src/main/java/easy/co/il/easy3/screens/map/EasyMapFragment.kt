/*
 * Hosts a Google MapView in an abstract fragment that subclasses finish through
 * onStaticLocationChanged and onMarkerClicked. initMap forwards lifecycle calls to the MapView and
 * requests the map asynchronously. onMapReady stores the map, styles it and, when Play services
 * are available, notifies a BelroDorActivity host. addBizToMap draws each business and records it
 * in markers, so onMarkerClick can hand the matching BizElement to the subclass. A home marker
 * tagged with HOME_BIZID can be rebuilt from the location manager or a chosen LatLng, and its
 * position can be saved back as a static location; most of these methods dereference map with !!,
 * so they need onMapReady to have run first.
 */
package easy.co.il.easy3.screens.map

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

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics

import easy.co.il.easy3.R
import easy.co.il.easy3.activities.BelroDorActivity
import easy.co.il.easy3.data.EasyLocation
import easy.co.il.easy3.managers.EasyLocationManager
import easy.co.il.easy3.screens.bizlist.model.BizListModel.BizElement
import easy.co.il.easy3.utils.AppTools
import easy.co.il.easy3.utils.BitmapUtil
import easy.co.il.easy3.utils.displayImage

import easy.co.il.easy3.utils.Trace

abstract class EasyMapFragment : Fragment(), GoogleMap.OnMapLoadedCallback,
    GoogleMap.OnCameraMoveStartedListener, OnMapReadyCallback, GoogleMap.OnMarkerClickListener,
    GoogleMap.OnCameraIdleListener {


    /**
     * Set only by a gesture-started camera move and cleared in onCameraIdle, so the idle callback
     * recolors the cross only after a move the user began.
     */
    private var mapMoved = false

    @JvmField
    var cross: ImageView? = null
    @JvmField
    var changeLocTxt: TextView? = null

    var mapView: MapView? = null
    @JvmField
    var map: GoogleMap? = null

    /**
     * Links each marker from addBizToMap to its BizElement; clicks are resolved here and
     * setMarkerLatLng scans its keys, so a removed marker must also be removed from this map.
     */
    @JvmField
    var markers: HashMap<Marker, BizElement> = HashMap()
    @JvmField
    var homeMarker: Marker? = null

    /**
     * Removes any earlier home marker from both the map and markers first, so repeated calls leave
     * one home marker; the new one is hidden unless the location is static.
     */
    fun setHomeMarkerDefault() {
        homeMarker?.let { markers.remove(it); it.remove() }
        val locMan = EasyLocationManager.getInstance()
        val locName=locMan.locationName
        val biz =
            BizElement(title = locName)
        val lat = locMan.lat
        val lng = locMan.lng
        biz.lat = lat.toString() + ""
        biz.lng = lng.toString() + ""
        biz.id = HOME_BIZID
        // A listIdx of -1 makes addBizToMap draw the plain dot instead of a numbered pin.
        biz.listIdx = -1

        homeMarker = addBizToMap(biz)
        if (!EasyLocationManager.getInstance().isStaticLocation) homeMarker!!.isVisible = false
    }

    fun addBizToMap(biz: BizElement): Marker? {
        if (biz.lat.isEmpty() || biz.lng.isEmpty()) return null

        val lat = biz.lat.toDouble()
        val lng = biz.lng.toDouble()
        val bizLL = LatLng(lat, lng)
        // A point already taken by a marker is shifted slightly so the two markers do not sit
        // exactly on top of each other.
        val adjustedLL: LatLng = setMarkerLatLng(bizLL)

        // Creates the marker object and set its attributes
        val markerOption = MarkerOptions().position(adjustedLL)
        //set index for regular biz
        if (biz.listIdx != -1)
            // The pin label is one-based, so listIdx 0 shows "1" and listIdx 4 shows "5".
            markerOption.icon(
                BitmapUtil.getBitmapDescriptorMarker(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_easy_pin),
                    (biz.listIdx + 1).toString(),
                    false,
                    biz.isPromoted,
                    requireContext()
                )
            )
        else
            markerOption.icon(
                BitmapDescriptorFactory.fromBitmap(
                    BitmapUtil.drawableToBitmap(
                        ContextCompat.getDrawable(requireContext(), R.drawable.static_dot_map)
                    )
                )
            )

        val marker: Marker? = map!!.addMarker(markerOption)
        // Registering the marker lets clicks reach its BizElement and lets later overlap checks
        // see it.
        markers[marker!!] = biz

        val imgStr = biz.icon30
        // icon30 is loaded onto the marker only when it is set and the fragment still has a
        // context.
        if (imgStr != null) getContext()?.let { marker.displayImage(imgStr, it) }

        return marker
    }

    // Nudges the position slightly when another marker already sits exactly on it
    private fun setMarkerLatLng(markerPos: LatLng): LatLng {
        // Uses exact double equality, so points a tiny distance apart are left alone; a match adds
        // up to 0.00004 degrees on each axis, and the shifted point is not checked again.
        for (marker in markers.keys) {
            if (marker.position.longitude == markerPos.longitude &&
                marker.position.latitude == markerPos.latitude
            ) {
                return LatLng(
                    markerPos.latitude + Math.random() * .00004,
                    markerPos.longitude + Math.random() * .00004
                )
            }
        }

        return markerPos
    }

    /**
     * Saves a STATIC EasyLocation with id "-1", an empty name and 10 m accuracy at the home
     * marker's position, then calls onStaticLocationChanged; it throws if homeMarker is null.
     */
    fun setStaticLocationFromHomeMarker() {
        val locationManager = EasyLocationManager.getInstance()
        val easyLoc: EasyLocation = EasyLocation("-1", "STATIC")
        easyLoc.name = ("");
        easyLoc.location = Location("STATIC")
        easyLoc.location!!.accuracy = 10f
        easyLoc.location!!.setLatitude(homeMarker!!.position.latitude)
        easyLoc.location!!.setLongitude(homeMarker!!.position.longitude)


        locationManager.setStaticLocation(easyLoc)
        onStaticLocationChanged()
    }

    /**
     * Needs an existing home marker, which it removes from both the map and markers; unlike
     * setHomeMarkerDefault, the new marker stays visible.
     */
    fun setHomeMarker(ll: LatLng) {
        homeMarker!!.let { markers.remove(it); it.remove() }
        initHomeFromLatLng(ll)
    }

    /**
     * Builds a throwaway BizElement tagged with HOME_BIZID and listIdx -1, so the home point is
     * drawn as the dot.
     */
    private fun initHomeFromLatLng(ll: LatLng) {
        // Each coordinate is cut to its first 7 characters, so 32.0853147 shows as "32.0853"; a
        // shorter string form, such as "32.5", is kept whole.
        val namestr = ll.latitude.toString().take(7) + " , " +
                ll.longitude.toString().take(7)

        val tmpBiz = BizElement(title = namestr)
        tmpBiz.lat = ll.latitude.toString() + ""
        tmpBiz.lng = ll.longitude.toString() + ""
        tmpBiz.id = HOME_BIZID
        tmpBiz.listIdx = -1

        homeMarker = addBizToMap(tmpBiz)
    }

    /**
     * Any map type other than satellite, such as terrain, switches to satellite; the method does
     * nothing before the map is ready.
     */
    fun switchSatMapDisplay() {
        if (map != null)
            if (map?.getMapType() == GoogleMap.MAP_TYPE_SATELLITE)
                setMapDisplay()
            else
                setSatDisplay()
    }

    /**
     * Keeps the sat_image icon paired with the map type; requireView throws once the view is gone.
     */
    private fun setMapDisplay() {
        (requireView().findViewById(R.id.sat_image) as ImageView).setImageResource(R.drawable.satelite)
        map!!.setMapType(GoogleMap.MAP_TYPE_NORMAL)
    }

    private fun setSatDisplay() {
        (requireView().findViewById(R.id.sat_image) as ImageView).setImageResource(R.drawable.sateliteblue)
        map!!.setMapType(GoogleMap.MAP_TYPE_SATELLITE)
    }

    /**
     * The my-location layer is switched off while paused and switched back on in onResume.
     */
    override fun onPause() {
        if (mapView != null && map != null) {
            mapView!!.onPause()
        }
        if (map != null) {
            setCurrentLocationDotOnMap(false)
        }
        super.onPause()
    }

    /**
     * Night mode takes its style JSON from a string resource, while day or undefined mode loads a
     * raw resource; with no context, no branch matches and the style is left unchanged.
     */
    private fun setMapStyle() {
        when (context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)) {
            Configuration.UI_MODE_NIGHT_YES -> map?.setMapStyle(
                MapStyleOptions(getResources().getString(R.string.map_style_night)))
            Configuration.UI_MODE_NIGHT_UNDEFINED,
            Configuration.UI_MODE_NIGHT_NO -> map?.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_style))
        }

    }

    override fun onResume() {
        if (map != null) {
            setCurrentLocationDotOnMap(true)
        }
        if (mapView != null && map != null) mapView?.onResume()

        super.onResume()
    }

    public override fun onDestroy() {
        super.onDestroy()
        mapView?.onDestroy()
    }

    public override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    /**
     * Calls onCreate with a null bundle and then onResume directly, so the view is active at once;
     * getMapAsync later calls onMapReady on this fragment, and a null mv leaves everything
     * unchanged.
     */
    fun initMap(mv: MapView?) {
        mapView = mv;

        mapView?.onCreate(null);
        mapView?.onResume();
        mapView?.getMapAsync(this);
    }

    override fun onCameraMoveStarted(i: Int) {
        // Reason 1 is a user gesture; moves started by animation or the API leave the cross
        // hidden.
        if (i == 1) {
            cross?.visibility = (View.VISIBLE)
            changeLocTxt?.visibility = (View.VISIBLE)
            cross?.setColorFilter(ContextCompat.getColor(requireContext(), R.color.primary), PorterDuff.Mode.MULTIPLY)
            mapMoved = true
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // map is stored first because setMapStyle and setCurrentLocationDotOnMap both read it.
        this.map = googleMap
        setMapStyle()
        setCurrentLocationDotOnMap(true)

        // When the fragment has no activity, the Play services check and the host notification are
        // both skipped.
        getLifecycleActivity()?.let { activty ->

            val apiAvailability = GoogleApiAvailability.getInstance()

            val resultCode = apiAvailability.isGooglePlayServicesAvailable(activty)

            // Without Play services a BelroDorActivity host is only flagged; other hosts get the
            // resolution dialog when the error is user-resolvable.
            if (resultCode != ConnectionResult.SUCCESS) {
                //cannot init maps
                if (activty is BelroDorActivity) {
                    (getLifecycleActivity() as BelroDorActivity?)!!.checkPlayServices = true
                } else if (apiAvailability.isUserResolvableError(resultCode)) {
                    // Request code 5; cancelling the dialog only writes a log line.
                    GooglePlayServicesUtil.showErrorDialogFragment(
                        resultCode, requireActivity(),
                        this, 5
                    ) {
                        Trace.d("easy.co.il.EasyMapFragment", "onCancel")
                    }
                }
            } else { //all ok.
                map?.uiSettings?.isMapToolbarEnabled = false
                // An initializer failure is recorded rather than thrown, so a BelroDorActivity
                // host is still told the map is ready.
                try {
                    MapsInitializer.initialize(activty)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    e.printStackTrace()
                }
                if (activty is BelroDorActivity) {
                    (activty as BelroDorActivity).mainFrag.onGoogleMapReady()
                }
            }
        }
    }


    /**
     * The my-location layer is changed only when fine or coarse location permission is granted;
     * otherwise the call quietly does nothing.
     */
    private fun setCurrentLocationDotOnMap(enable: Boolean) {
        if (context != null && (ActivityCompat.checkSelfPermission(
                requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED)
        ) {
            map?.isMyLocationEnabled = (enable)
        }
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        markers[marker]?.let {onMarkerClicked(it, marker) }
        // Returning false keeps the map's default click handling; markers missing from markers get
        // no extra handling.
        return false
    }

    /**
     * The activity is started from the host activity with request code 0, so its result goes to
     * the activity.
     */
    fun onInfoWindowClick(bundle: Bundle) {
        val nextScreen = Intent(context, BelroDorActivity::class.java)
        nextScreen.putExtras(bundle)
        requireActivity().startActivityForResult(nextScreen, 0)
        AppTools.startAnim(requireActivity())
    }

    fun openBelroDor(bizid:String){
        val bundle = Bundle()
        // The url extra is BIZ_ID_URL_PARAM followed directly by bizid.
        bundle.putString("url", AppTools.BIZ_ID_URL_PARAM + bizid)
        val nextScreen = Intent(this.getLifecycleActivity(), BelroDorActivity::class.java)
        nextScreen.putExtras(bundle)
        requireActivity().startActivityForResult(nextScreen, 0)
        AppTools.startAnim(this.getLifecycleActivity())
    }

    /**
     * Called after setStaticLocationFromHomeMarker has saved the new static location.
     */
    abstract fun onStaticLocationChanged()

    /**
     * Resets the cross tint after a gesture move stops; cross and changeLocTxt stay visible.
     */
    override fun onCameraIdle() {
        if (mapMoved) {
            cross!!.setColorFilter(ContextCompat.getColor(requireContext(), R.color.color_primary_dark_10))
            mapMoved = false
        }
    }

    /**
     * Also called for the home marker, whose BizElement carries HOME_BIZID.
     */
    abstract fun onMarkerClicked(
        bizMarker: BizElement,
        marker: Marker
    )


    companion object {
        // Marks the home marker's BizElement so it can be told apart from listed businesses.
        const val HOME_BIZID: String = "0"
        private const val tag = "easy.co.il.EasyMapFragment"
    }

}
