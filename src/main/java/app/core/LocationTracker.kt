/*
 * Keeps one process-wide current location and publishes it through a LiveData.
 * startLocationTracking registers a high-accuracy fused-provider callback, and each fix it
 * delivers must pass isBetterLocation before it replaces lastLocation and is posted. A static
 * location, set from coordinates, a URI or an EasyLocation, overrides the tracked fix until
 * clearStaticLocation reposts the tracked one. getCurrentLocation picks the static fix, then the
 * tracked fix, then a fixed default, and the distance, parameter and query-string helpers all read
 * through it. Searched-location history is loaded lazily from shared preferences, cached in memory
 * and written back as '^'-separated cache strings.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.ui.AppLogger
import app.ui.AppTools
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.firebase.crashlytics.FirebaseCrashlytics
import easy.co.il.easy3.R
import easy.co.il.easy3.data.EasyLocation
import java.io.IOException
import java.util.LinkedList
import java.util.Locale

/**
 * As a Kotlin object, all fields below are shared by every caller in the process.
 */
object LocationTracker {
    private val LOG_TAG = LocationTracker::class.java.simpleName
    /**
     * Provider name given to Locations built by setStaticLocationFromCoords and to the
     * EasyLocation that wraps them.
     */
    const val STATIC_PROVIDER = "STATIC"

    /**
     * Returned by locationName when no static location is set and a network or GPS provider is
     * enabled.
     */
    const val SEARCHING_LOCATION_STR = "מיקום נוכחי"
    /**
     * Provider name of the fallback Locations built by getCurrentLocation and safeLocation, which
     * lets callers tell a fallback from a real fix.
     */
    const val DEFAULT_LOC_STR = "DEFAULT"
    /**
     * Returned by locationName instead when neither the network nor the GPS provider is enabled.
     */
    private const val LOC_NOT_VALID_STR = "שירותי מיקום אינם זמינים"

    /**
     * Query keys read by setStaticLocationFromUri and written by buildQueryString.
     */
    const val LAT_STR = "lat"
    const val LNG_STR = "lng"

    const val ADDRESS_NAME = "addressname"
    private const val RAD_STR = "rad"

    /**
     * Receives every accepted tracked fix and every static-location change through postValue. A
     * static EasyLocation without a Location posts null.
     */
    val locationLiveData = MutableLiveData<Location>()

    /**
     * Best tracked fix so far. It is kept while a static location overrides it, so
     * clearStaticLocation can repost it.
     */
    private var lastLocation: Location? = null
    /**
     * Set only by startLocationTracking; while it is null, isProviderEnabled reports false.
     */
    private var locationManager: LocationManager? = null
    private var locationClient: FusedLocationProviderClient? = null
    /**
     * Kept so stopLocationUpdates can unregister the same callback instance. Each
     * requestLocationUpdates call replaces it.
     */
    private var locationCallback: LocationCallback? = null
    /**
     * When it holds a Location, getCurrentLocation returns that instead of the tracked fix.
     */
    private var selectedLocation: EasyLocation? = null
    /**
     * Null until the first getHistory or addToHistory call, then mirrors the stored list, newest
     * first.
     */
    private var locationHistory: LinkedList<EasyLocation>? = null

    /**
     * Every entry is prefixed with '^', so the stored string starts with a separator; loadHistory
     * skips the empty piece this produces. apply() writes to disk asynchronously.
     */
    private fun saveHistory(list: LinkedList<EasyLocation>, context: Context) {
        val stringBuilder = StringBuilder()
        for (l in list) {
            stringBuilder.append("^").append(l.toCacheString())
        }
        val editor = context.getSharedPreferences("easy_prefs_file", Context.MODE_PRIVATE).edit()
        editor.putString("last_location", stringBuilder.toString())
        editor.apply()
    }

    private fun loadHistory(context: Context): LinkedList<EasyLocation> {
        var res: LinkedList<EasyLocation> = LinkedList<EasyLocation>()
        val prefs = context.getSharedPreferences("easy_prefs_file", Context.MODE_PRIVATE)
        // A missing key yields an empty string, which splits into one empty item and so gives an
        // empty list.
        var str = prefs.getString("last_location", "")!!
        for (item in str.split("^")) {
            if (!TextUtils.isEmpty(item)) {
                val l = EasyLocation.fromCacheString(item)
                res.add(l)
            }
        }
        return res
    }

    /**
     * Example: lat 32.1, lng 34.8, rad 10.0 gives "&lat=32.1&lng=34.8&rad=10.0". The leading '&'
     * lets it follow an existing query.
     */
    private fun buildQueryString(lat: Double, lng: Double, rad: Float): String {
        return "&$LAT_STR=$lat&$LNG_STR=$lng&$RAD_STR=$rad"
    }

    private fun handleNewLocation(location: Location?) {
        // Rejected fixes are dropped silently. lastLocation is updated before posting, so a getter
        // called from an observer already sees the new fix.
        if (isBetterLocation(location, lastLocation)) {
            if (location != null) {
                AppLogger.logWarning(LOG_TAG, "handleNewLocation:$location,id:${System.identityHashCode(this)}")
            }
            lastLocation = location
            locationLiveData.postValue(location)
        }
    }

    /**
     * Requests high-accuracy fixes no more often than every 2 seconds, and only after at least 20
     * m of movement. The client is created once and then reused.
     */
    private fun requestLocationUpdates(context: Context) {
        if (locationClient == null) {
            locationClient = LocationServices.getFusedLocationProviderClient(context)
        }
        val request =
            LocationRequest.create().setPriority(
                LocationRequest.PRIORITY_HIGH_ACCURACY
            )
                .setInterval(2000) // 2 sec
                .setFastestInterval(2000) // 2 sec
                .setSmallestDisplacement(
                    20f
                ) // 20m

        // A new callback object is built on every call and replaces the reference kept in the
        // field.
        locationCallback =
            object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    val lastLocation: Location? = locationResult.lastLocation
                    handleNewLocation(lastLocation)
                }
            }
        if (locationClient != null) {
            // Fixes are delivered on the calling thread's looper. On a thread without a looper,
            // nothing is registered.
            val looper = Looper.myLooper()
            if (looper != null) {
                val callback = locationCallback
                if (callback != null) {
                    locationClient!!.requestLocationUpdates(request, callback, looper)
                }
            }
        }
    }

    /**
     * Asks for at most one address. An IOException is recorded and treated like no result. The
     * result is the first address line, else the locality, else the localized failure string.
     */
    private fun reverseGeocode(activity: Activity, lat: Double, lng: Double): String {
        val geocoder = Geocoder(activity, Locale.getDefault())
        
        var addresses: List<Address>? = null

        try {
            // This overload runs synchronously, so the caller's thread waits for the lookup.
            addresses = geocoder.getFromLocation(lat, lng, 1)
        }
        catch (e: IOException) {
            addresses = null
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        var resultMessage = ""

        if (addresses == null || addresses.isEmpty()) {
            resultMessage = activity.getString(R.string.error_failed_geocode)
        }
        else {
            val address = addresses.get(0)
            val addressFragments = address.getAddressLine(0) ?: address.locality
            if (addressFragments != null) {
                resultMessage = addressFragments
            }
            else {
                resultMessage = activity.getString(R.string.error_failed_geocode)
            }
        }
        return resultMessage
    }

    // Decides whether a new fix should replace the current best one (120 s freshness window)
    private fun isBetterLocation(location: Location?, lastLocation: Location?): Boolean {
        // Example: the previous fix is at t=0 with 50 m accuracy, and the new one is at t=30 s
        // with 60 m. It is not significantly newer, and accuracyDelta is 10, so it is less
        // accurate but not by more than 200. Being newer, it is accepted if the provider matches
        // and rejected otherwise.
        if (lastLocation == null) {
            // A new location is always better than no location
            return true
        }

        // Reached only when a previous fix exists, so a null update never replaces it.
        if (location == null) {
            return false
        }

        // Check whether the new location fix is more or less up-to-date
        val timeDelta: Long = location.time - lastLocation.time
        // Location.time is in milliseconds, so the window is 120 s. A fix more than 120 s newer
        // wins whatever its accuracy, and one more than 120 s older always loses.
        val isSignificantlyNewer: Boolean = timeDelta > 2 * 60 * 1000
        val isSignificantlyOlder: Boolean = timeDelta < -2 * 60 * 1000
        val isNewer: Boolean = timeDelta > 0

        if (isSignificantlyNewer) {
            return true
        } else if (isSignificantlyOlder) {
            return false
        }

        // Accuracy is a radius in metres, so smaller is better. The difference is truncated toward
        // zero, so gaps under 1 m count as equal.
        val accuracyDelta: Int = (location.accuracy - lastLocation.accuracy).toInt()
        val isLessAccurate: Boolean = accuracyDelta > 0
        val isMoreAccurate: Boolean = accuracyDelta < 0
        val isSignificantlyLessAccurate: Boolean = accuracyDelta > 200

// Check if the old and new location are from the same provider
        val isFromSameProvider: Boolean = isSameProvider(
            location.provider,
            lastLocation.provider
        )
        // Inside the 120 s window, a more accurate fix wins even if it is older.
        if (isMoreAccurate) {
            return true
        } else if (isNewer && !isLessAccurate) {
            return true
        } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
            return true
        }
        return false
    }

    /** Checks whether both locations come from the same provider */
    private fun isSameProvider(provider1: String?, provider2: String?): Boolean {
        // Two null providers count as the same provider.
        return if (provider1 == null) {
            provider2 == null
        } else provider1 == provider2
    }

    /**
     * True even when the selected EasyLocation carries no Location.
     */
    fun isStaticLocationSet():Boolean {
        return selectedLocation != null
    }

    /**
     * Removes only the most recent callback, and only while location permission is held.
     */
    fun stopLocationUpdates(context: Context) {
        if (null == locationClient) {
            locationClient = LocationServices.getFusedLocationProviderClient(context)
        }
        if (PermissionUtils.hasLocationPermission(context)) {
            val locationCallback = locationCallback
            if (null != locationCallback && locationClient != null) {
                locationClient!!.removeLocationUpdates(locationCallback)
            }
        }
    }


    /**
     * FLAG_ACTIVITY_NEW_TASK allows this to be started from a non-Activity context, such as the
     * application.
     */
    fun openLocationSettings(context: Context) {
        val intent: Intent = Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        context.startActivity(intent)
    }


    /**
     * Does nothing without location permission, so tracking starts only if this is called again
     * after permission is granted. It must run on a thread with a looper.
     */
    fun startLocationTracking(context: Context) {
        if (PermissionUtils.hasLocationPermission(context)) {
            if (null == locationManager) {
                locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            }

            this.requestLocationUpdates(context)
        }

    }

    /**
     * Reposts the last tracked fix, which is null if no fix has arrived yet.
     */
    fun clearStaticLocation() {
        selectedLocation = null
        locationLiveData.postValue(this.lastLocation)
    }

    /**
     * Accepts a full URI with a query, or a bare query. The static location changes only when both
     * lat and lng are present and non-empty.
     */
    fun setStaticLocationFromUri(uri:String?)
    {
        var lat = ""
        var lng = ""
        var addressname = ""
        if (!TextUtils.isEmpty(uri))
        {
            val parsedUri= Uri.parse(uri)

            val newUri: Uri
            if (parsedUri.query != null)
            {
                newUri = parsedUri
            }
            else
            {
                // Example: "lat=1&lng=2" has no '?', so its parsed query is null; prefixing '?'
                // lets the parameters be read.
                newUri = Uri.parse("?$uri");
            }
            try {
                // A missing parameter becomes an empty string. An exception is recorded and leaves
                // the values already read in place.
                lat = if (newUri.getQueryParameter(LocationTracker.LAT_STR) == null) "" else  newUri.getQueryParameter(LocationTracker.LAT_STR)!!
                lng = if (newUri.getQueryParameter(LocationTracker.LNG_STR) == null) "" else newUri.getQueryParameter(LocationTracker.LNG_STR)!!
                addressname = if (newUri.getQueryParameter(LocationTracker.ADDRESS_NAME) == null) "" else newUri.getQueryParameter(LocationTracker.ADDRESS_NAME)!!
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng))
        {
            setStaticLocationFromCoords(lat, lng, addressname)
        }
    }

    /**
     * Builds an EasyLocation with id "-1" and a fixed 10 m accuracy. Coordinates are parsed before
     * setStaticLocation, so non-numeric input leaves the previous selection in place.
     */
    fun setStaticLocationFromCoords(lat: String, lng: String, addressname: String?) {
        val addressname= if (addressname == null) "" else addressname
        var staticLoc = EasyLocation("-1", STATIC_PROVIDER)
        staticLoc.name = addressname
        staticLoc.location = Location(STATIC_PROVIDER)
        staticLoc.location?.accuracy = 10f
        try {
            staticLoc.location?.latitude = lat.toDouble()
            staticLoc.location?.longitude = lng.toDouble()
        } catch (e: NumberFormatException) {
            // A coordinate that is not a number is recorded, and the location stays as it was.
            FirebaseCrashlytics.getInstance().recordException(e)
            return
        }

        setStaticLocation(staticLoc)
    }

    fun setStaticLocation(location: EasyLocation?) {
        selectedLocation = location
        locationLiveData.postValue(location?.location)
    }

    fun updateLocationName(act: Activity) {
        // Only a static selection is renamed. Its name is reverse-geocoded from
        // getCurrentLocation, which prefers the static fix, and the lookup blocks the calling
        // thread.
        selectedLocation?.name = reverseGeocode(act, currentLatitude, currentLongitude)
    }

    fun addToHistory(easyLocation: EasyLocation, context: Context) {
        // Load if first time
        AppLogger.logWarning("app.example", "easyLocation str=${easyLocation.toCacheString()}")
        // Loading first merges the stored list before the duplicate check and the save.
        if (locationHistory == null) {
            locationHistory = loadHistory(context)
        }
        val history = locationHistory

        if (history != null) {
            //Check duplicates
            var isExist= false
            for (l in history) {
                if (l.name == easyLocation.name)
                    isExist= true
            }
            if (!isExist)
            {
                easyLocation.fromHistory = true
                // The newest entry goes to the front, and no size limit is applied here. The whole
                // list is rewritten on each save.
                history.addFirst(easyLocation)
                saveHistory(history, context)
            }
        }
    }


    /**
     * Nulling the cache makes the next getHistory or addToHistory reload the now-empty preference.
     */
    fun clearHistory(context: Context) {
        locationHistory = null
        val editor = context.getSharedPreferences("easy_prefs_file", Context.MODE_PRIVATE).edit()
        editor.putString("last_location", "")
        editor.apply()
    }

    /**
     * Measures from getCurrentLocation, so the start point may be a static selection or the
     * default fallback. The result is truncated to whole metres.
     */
    fun distanceMeters(lat:Double, lng:Double) :Int {

        val currLoc = getCurrentLocation()
        val destination = Location("TMP").apply {
            latitude = lat
            longitude = lng
            accuracy = 10f
        }
        return currLoc.distanceTo(destination).toInt()
    }

    fun formatDistance(context: Context, lat:Double, lng:Double):String {
        val distance = distanceMeters(lat, lng)
        var distStr: String
        // Example: 850 gives "850" plus the metres label, and 12345 gives "12.3" plus the km
        // label. String.format uses the default locale, which may write a decimal comma; the
        // replace turns it into a dot.
        if (distance < 1000)
            distStr= "${distance} ${context.resources.getString(R.string.meters_txt)}"
        else {
            distStr= String.format("%.1f", distance / 1000.0)
            distStr= "${distStr} ${context.resources.getString(R.string.km_txt)}"
            distStr= distStr.replace(',','.')
        }
        return distStr
    }

    val currentLatitude: Double
        get() {
            return getCurrentLocation().latitude
        }

    val currentLongitude: Double
        get() {
            return getCurrentLocation().longitude
        }

    val currentAccuracy: Double
        get() {
            return getCurrentLocation().accuracy.toDouble()
        }

    /**
     * Coordinates pass through AppTools.roundTo5, and the accuracy is sent unrounded as the
     * radius. NaN values fall back to the same constants getCurrentLocation uses.
     */
    val locationParams: HashMap<String, String>
        get() {
            val currentLocation = getCurrentLocation()

            val params = HashMap<String, String>()
            val lat = AppTools.roundTo5(currentLocation.latitude!!)
            val lng = AppTools.roundTo5(currentLocation.longitude!!)
            val radius = currentLocation.accuracy
            params.put("lat", (if (lat.isNaN()) 32.080138 else lat).toString())
            params.put("lng", (if (lng.isNaN()) 34.780655 else lng).toString())
            params.put("rad", (if (radius.isNaN()) 100000f else radius).toString())

            return params
        }


    /**
     * Returns the cached list itself, not a copy, so changes a caller makes to it are included in
     * later saves.
     */
    fun getHistory(context: Context): LinkedList<EasyLocation>? {
        if (locationHistory == null) {
            locationHistory = loadHistory(context)
        }
        return locationHistory
    }



    fun getLastLocation(): Location? {
        return lastLocation
    }


    /**
     * Order: static Location, then the tracked fix, then a default with 100000 m accuracy. It
     * never returns null, and isLocationAccurate relies on that default accuracy.
     */
    fun getCurrentLocation(): Location {
        var currentLocation: Location?

        if (selectedLocation != null && selectedLocation!!.location != null) {
            currentLocation = selectedLocation?.location
        }
        else {
            currentLocation = this.lastLocation
        }
        if (currentLocation == null)
        {
            val defaultLoc = Location(DEFAULT_LOC_STR)
            defaultLoc.latitude = 32.080138
            defaultLoc.longitude = 34.780655
            defaultLoc.accuracy = 100000f
            currentLocation = defaultLoc
        }
        return currentLocation!!

    }

    /**
     * Coordinates pass through AppTools.roundTo2, and NaN is replaced by fixed values. The
     * returned Location is always newly built, with provider DEFAULT_LOC_STR and no accuracy set.
     */
    val safeLocation: Location
        get() {
            var defaultLoc: Location?
            defaultLoc = this.getCurrentLocation()
            if (defaultLoc == null)
            {
                defaultLoc =  Location (DEFAULT_LOC_STR)
                defaultLoc.latitude = 32.080
                defaultLoc.longitude = 34.780
                defaultLoc.accuracy = 100000f
            }

            var curLongitude = AppTools.roundTo2(defaultLoc.longitude)
            if (curLongitude.isNaN()) {
                curLongitude = 34.780
            }
            var curLatitude = AppTools.roundTo2(defaultLoc.latitude)
            if (curLatitude.isNaN()) {
                curLatitude = 32.080
            }
            defaultLoc = Location(DEFAULT_LOC_STR)
            defaultLoc.longitude = curLongitude
            defaultLoc.latitude = curLatitude
            return defaultLoc
        }

    /**
     * True when a provider is enabled and permission is held, or when a static location is set. A
     * false result is also recorded to Crashlytics as a non-fatal exception describing each
     * condition.
     */
    fun hasLocation(context: Context?): Boolean {
        val permissionGranted = PermissionUtils.hasLocationPermission(context)
        AppLogger.logWarning("lsmdc", "hasLocation isLocProviderEnabled: ${isProviderEnabled()} hasLocationPermission: $permissionGranted isStaticLocation: ${isStaticLocationSet()}")
        if (!(isProviderEnabled() && permissionGranted) && !isStaticLocationSet()) {
            FirebaseCrashlytics.getInstance().recordException(Exception("hasLocation isLocProviderEnabled: ${isProviderEnabled()} isLocationManagerNull: ${locationManager == null} hasLocationPermission: $permissionGranted isStaticLocation: ${isStaticLocationSet()}"))
        }
        return ((isProviderEnabled() && permissionGranted) || isStaticLocationSet())
    }

    /**
     * A static location always counts as accurate. Otherwise only a fix reporting less than 100000
     * m counts, so the default fallback never does.
     */
    fun isLocationAccurate(): Boolean {
        if (isStaticLocationSet())
            return true
        else  {
            return getCurrentLocation().accuracy < 100000f
        }
    }

    /**
     * Returns the static selection's name, or SEARCHING_LOCATION_STR when that name is null.
     * Without a static selection, it returns a status text chosen by isProviderEnabled.
     */
    val locationName: String
        get() {
            var str = SEARCHING_LOCATION_STR
            if (isStaticLocationSet() && selectedLocation != null) {
                return (if (selectedLocation != null) selectedLocation?.name  else str) ?: str
            } else {
                if (!isProviderEnabled()){
                    str = LOC_NOT_VALID_STR
                }
            }
            return str
        }

    /**
     * Uses the same rounding and NaN fallbacks as locationParams, but joins the values with
     * buildQueryString.
     */
    val locationQueryString: String
        get() {

            val currentLocation = getCurrentLocation()

            var lat = AppTools.roundTo5(currentLocation.latitude!!)
            var lng = AppTools.roundTo5(currentLocation.longitude!!)
            val radius = currentLocation.accuracy.toFloat()
            lat = if (lat.isNaN()) 32.080138 else lat
            lng = if (lng.isNaN()) 34.780655 else lng
            val radius1 = if (radius.isNaN()) 100000f else radius
            return buildQueryString(lat, lng, radius1)
        }

    /**
     * True when either the network or the GPS provider is enabled.
     */
    fun isProviderEnabled(): Boolean {
        return if (locationManager == null) {
            false
        }
        else locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || locationManager!!.isProviderEnabled(
            LocationManager.GPS_PROVIDER
        )
    }

}
