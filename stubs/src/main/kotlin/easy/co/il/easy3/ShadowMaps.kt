// Stand-in for Google Maps' map view and street view and Play services' availability check, which
// can't run here: inert Robolectric shadows that a test names in @Config (below).
package easy.co.il.easy3

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.internal.maps.zzk
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback
import com.google.android.gms.maps.StreetViewPanorama
import com.google.android.gms.maps.SupportStreetViewPanoramaFragment
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowViewGroup
import java.lang.reflect.Proxy

/**
 * Stand-in for Google Maps, whose renderer is loaded from the Play services app and can't run here:
 * Play services report present, and a map view or street view hands the app a map or panorama
 * that takes every call and draws nothing (its camera stays at 0,0; no markers or lines come back).
 * A test names these shadows in its @Config.
 */
object ShadowMaps {
    /** An object of the delegate interface that answers each call with nothing. */
    @Suppress("UNCHECKED_CAST")
    fun <T> inert(type: Class<T>): T = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ ->
        val r = m.returnType
        when {
            r.isInterface -> inert(r)
            r == Boolean::class.javaPrimitiveType -> false
            r == Int::class.javaPrimitiveType -> 0
            r == Float::class.javaPrimitiveType -> 0f
            r == Double::class.javaPrimitiveType -> 0.0
            r == Long::class.javaPrimitiveType -> 0L
            r == String::class.java -> "inert"
            r == CameraPosition::class.java -> CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f)
            else -> null
        }
    } as T

    @Implements(GoogleApiAvailability::class)
    class PlayServices {
        @Implementation
        fun isGooglePlayServicesAvailable(context: Context) = ConnectionResult.SUCCESS

        @Implementation
        fun isGooglePlayServicesAvailable(context: Context, minVersion: Int) = ConnectionResult.SUCCESS
    }

    @Implements(MapView::class)
    class Map : ShadowViewGroup() {
        @Implementation
        fun getMapAsync(callback: OnMapReadyCallback) {
            CameraUpdateFactory.zza(inert(ICameraUpdateFactoryDelegate::class.java))
            BitmapDescriptorFactory.zza(inert(zzk::class.java))
            Handler(Looper.getMainLooper()).post { callback.onMapReady(GoogleMap(inert(IGoogleMapDelegate::class.java))) }
        }
    }

    @Implements(SupportStreetViewPanoramaFragment::class)
    class StreetView {
        @Implementation
        fun getStreetViewPanoramaAsync(callback: OnStreetViewPanoramaReadyCallback) {
            Handler(Looper.getMainLooper()).post { callback.onStreetViewPanoramaReady(StreetViewPanorama(inert(IStreetViewPanoramaDelegate::class.java))) }
        }
    }
}
