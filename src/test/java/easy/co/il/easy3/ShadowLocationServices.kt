package easy.co.il.easy3

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.lang.reflect.Proxy

/**
 * Stand-in for the Play services fused location provider, which can't run here: its client passes
 * on the device's GPS fixes (Robolectric's LocationManager, where a test sets the device's place)
 * to each LocationCallback the app registers, on the looper it names.
 */
@Implements(LocationServices::class)
class ShadowLocationServices {
    companion object {
        private val listeners = HashMap<LocationCallback, LocationListener>()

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
                    method.name == "getLastLocation" -> Tasks.forResult(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER) as Location?)
                    method.returnType == Task::class.java -> Tasks.forResult(null)
                    method.name == "hashCode" -> System.identityHashCode(this)
                    method.name == "equals" -> false
                    else -> null
                }
            } as FusedLocationProviderClient
        }
    }
}
