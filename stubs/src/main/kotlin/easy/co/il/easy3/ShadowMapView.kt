// Stand-in for Google Maps' map view and Play services' availability check, which can't run here:
// Robolectric shadows that a test (or the start command) names in @Config (below).
package easy.co.il.easy3

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzaj
import com.google.android.gms.internal.maps.zzk
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.zzap
import com.google.android.gms.maps.internal.zzav
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowViewGroup
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * Stand-in for Google Maps, which can't render under Robolectric: a MapView hands its callback a
 * GoogleMap whose delegate (StandInMap) keeps the markers the app adds and the listeners it sets, so
 * the app's own map code runs (markers, camera, clicks; the map loads once asked to say so). Tests that use it name it in @Config.
 */
@Implements(MapView::class)
class ShadowMapView : ShadowViewGroup() {
    /** Play services' map renderer can't load here: the view stays blank, not showing Play services' error text. */
    @Implementation
    fun onCreate(savedInstanceState: Bundle?) {}

    @Implementation
    fun getMapAsync(callback: OnMapReadyCallback) {
        val map = StandInMap()
        Handler(Looper.getMainLooper()).post { callback.onMapReady(map.googleMap) }
    }
}

/** With the map stand-in, Play services count as present. */
@Implements(GoogleApiAvailability::class)
class ShadowGoogleApiAvailability {
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
}

class StandInMap {
    class Pin(var position: LatLng, var visible: Boolean)

    private val pins = LinkedHashMap<zzaj, Pin>()
    private var markerClick: zzav? = null
    val googleMap = GoogleMap(proxy(IGoogleMapDelegate::class.java) { method, args ->
        when (method.name) {
            "addMarker" -> marker(args!![0] as MarkerOptions)
            "clear" -> pins.clear()
            "setOnMarkerClickListener" -> markerClick = args!![0] as zzav?
            "setOnMapLoadedCallback" -> (args!![0] as zzap?)?.let { Handler(Looper.getMainLooper()).post { it.zzb() } }
            "getCameraPosition" -> CameraPosition(LatLng(0.0, 0.0), 10f, 0f, 0f)
            else -> default(method)
        }
    })

    init {
        last = this
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate::class.java) { method, _ -> default(method) })
        BitmapDescriptorFactory.zza(proxy(zzk::class.java) { method, _ -> default(method) })
    }

    /** The markers on the map that show. */
    fun shown(): List<Marker> = pins.filterValues { it.visible }.keys.map { Marker(it) }

    /** A tap on the marker: the map calls the listener the app set. */
    fun tap(marker: Marker) {
        markerClick?.zzb(pins.keys.first { Marker(it) == marker })
    }

    private fun marker(options: MarkerOptions): zzaj {
        val pin = Pin(options.position, options.isVisible)
        lateinit var self: zzaj
        self = proxy(zzaj::class.java) { method, args ->
            when {
                method.name == "zzB" -> pin.visible = args!![0] as Boolean
                method.name == "zzI" -> pin.visible
                method.name == "zzg" -> System.identityHashCode(self)
                method.name == "zzE" -> args!![0] === self
                method.name == "zzo" -> pins.remove(self)
                method.returnType == LatLng::class.java -> pin.position
                args?.singleOrNull() is LatLng -> pin.position = args[0] as LatLng
                else -> default(method)
            }
        }
        pins[self] = pin
        return self
    }

    companion object {
        /** The map the last MapView handed out. */
        var last: StandInMap? = null

        @Suppress("UNCHECKED_CAST")
        fun <T> proxy(type: Class<T>, answer: (Method, Array<Any?>?) -> Any?): T =
            Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, method, args ->
                when (method.name.takeIf { method.declaringClass == Any::class.java }) {
                    "hashCode" -> System.identityHashCode(self)
                    "equals" -> self === args!![0]
                    "toString" -> type.simpleName
                    else -> answer(method, args).takeIf { method.returnType != Void.TYPE }
                }
            } as T

        fun default(method: Method): Any? = when (val type = method.returnType) {
            java.lang.Boolean.TYPE -> false
            Integer.TYPE -> 0
            java.lang.Float.TYPE -> 0f
            String::class.java -> ""
            IObjectWrapper::class.java -> ObjectWrapper.wrap(Any())
            else -> if (type.isInterface) proxy(type) { m, _ -> default(m) } else null
        }
    }
}
