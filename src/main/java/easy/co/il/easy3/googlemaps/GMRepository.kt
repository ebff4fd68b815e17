/*
 * Requests a route between two points from the Google Maps directions endpoint. getDirections
 * turns the coordinates, the travel mode and the app language into a query map and passes it to
 * the GMService built by GMClient.
 */
package easy.co.il.easy3.googlemaps

import com.google.android.gms.maps.model.LatLng
import easy.co.il.easy3.EasyApp
import app.network.ApiResult
import java.util.Calendar
import java.util.HashMap

class GMRepository {

    /**
     * Built once per repository, so every call on one instance shares the same HTTP client.
     */
    private var server: GMService = GMClient.buildService()

    suspend fun getDirections(
        origin: LatLng,
        destination: LatLng,
        mode: String?
    ): ApiResult<GMModel.GoogleMapsDO, Any> {

        // A null mode falls back to driving. Any other string is sent as given, and only "transit"
        // adds a departure time.
        val modeValue = mode ?: MODE_DRIVING
        val params = HashMap<String, String>()
        // Each coordinate pair becomes "lat, lng": 32.1 and 34.8 give "32.1, 34.8".
        params[ORIGIN_KEY] = origin.latitude.toString() + ", " + origin.longitude
        params[DESTINATION_KEY] = destination.latitude.toString() + ", " + destination.longitude

        val lang = EasyApp.getInstance().getLanguage()
        params[LANGUAGE_KEY] = lang
        params[ALTER_KEY] = "true"
        params[SENSOR_KEY] = "false"
        params[UNITS_KEY] = "metric"
        params[MODE_KEY] = modeValue
        params[KEY_KEY] = "YOUR_GOOGLE_MAPS_API_KEY"

        // Transit routes are requested for the current time, in epoch seconds
        if (MODE_TRANSIT == modeValue) {
            val inMillis = Calendar.getInstance().timeInMillis
            // Integer division drops the milliseconds, so 1234567 ms gives "1234".
            val inSecs = (inMillis / 1000).toString()
            params[DEP_TIME_KEY] = inSecs
        }
        return server.getDirections(params)
    }

    companion object {
        const val MODE_WALKING = "walking"
        const val MODE_DRIVING = "driving"
        const val MODE_TRANSIT = "transit"
        const val MODE_BICYCLING = "bicycling"
        const val LANGUAGE_KEY = "language"
        const val ALTER_KEY = "alternatives"
        const val SENSOR_KEY = "sensor"
        const val UNITS_KEY = "units"
        const val MODE_KEY = "mode"
        const val KEY_KEY = "key"
        const val DEP_TIME_KEY = "departure_time"
        const val ORIGIN_KEY = "origin"
        const val DESTINATION_KEY = "destination"
    }
}
