// Stand-in for Play services' fused location provider and geofencing client, which can't run here:
// a Robolectric shadow of LocationServices (every test, through robolectric.properties; below).
package easy.co.il.easy3

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import geofence.GeofenceTransitions
import java.lang.reflect.Proxy

/**
 * Stand-in for the Play services fused location provider, which can't run here: its client passes
 * on the device's GPS fixes (Robolectric's LocationManager, where a test sets the device's place)
 * to each LocationCallback the app registers, on the looper it names. Its geofencing client passes
 * the fences on to the location service's stand-in (stubs/geofence), which delivers their transitions.
 */
@Implements(LocationServices::class)
class ShadowLocationServices {
    companion object {
        private val listeners = HashMap<LocationCallback, LocationListener>()

        /** Its geofencing client hands the fences to the location service's stand-in (stubs/geofence). */
        @JvmStatic
        @Implementation
        fun getGeofencingClient(context: Context): GeofencingClient =
            Proxy.newProxyInstance(GeofencingClient::class.java.classLoader, arrayOf(GeofencingClient::class.java)) { _, method, args ->
                when (val arg = args?.firstOrNull()) {
                    is GeofencingRequest -> GeofenceTransitions.add(arg, args[1] as PendingIntent)
                    is PendingIntent -> GeofenceTransitions.remove(arg)
                    is List<*> -> GeofenceTransitions.remove(arg.map { it as String })
                }
                if (method.returnType == Task::class.java) Tasks.forResult(null) else null
            } as GeofencingClient

        @JvmStatic
        @Implementation
        fun getGeofencingClient(activity: Activity): GeofencingClient = getGeofencingClient(activity as Context)

        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient {
            val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            return Proxy.newProxyInstance(FusedLocationProviderClient::class.java.classLoader,
                arrayOf(FusedLocationProviderClient::class.java)) { _, method, args ->
                val callback = args?.firstOrNull { it is LocationCallback } as LocationCallback?
                when {
                    method.name == "requestLocationUpdates" && callback != null -> {
                        val listener = LocationListener { callback.onLocationResult(LocationResult.create(listOf(it))) }
                        listeners.put(callback, listener)?.let { manager.removeUpdates(it) }
                        val looper = args.firstOrNull { it is Looper } as Looper
                        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0f, listener, looper)
                        manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.let { Handler(looper).post { listener.onLocationChanged(it) } }
                        Tasks.forResult(null)
                    }
                    method.name == "removeLocationUpdates" && callback != null -> {
                        listeners.remove(callback)?.let { manager.removeUpdates(it) }
                        Tasks.forResult(null)
                    }
                    method.name == "getLastLocation" -> Tasks.forResult(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER))
                    method.returnType == Task::class.java -> Tasks.forResult(null)
                    method.name == "hashCode" -> System.identityHashCode(this)
                    method.name == "equals" -> false
                    else -> null
                }
            } as FusedLocationProviderClient
        }
    }
}
