package infowindow

import android.content.Context
import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import map.BaseMapFragment

/**
 * Info window of a business marker: the business name, in the map's default frame.
 */
class BizInfoWindowAdapter(private val context: Context?, private val mapFragment: BaseMapFragment) : GoogleMap.InfoWindowAdapter {

    override fun getInfoWindow(marker: Marker): View? = null

    override fun getInfoContents(marker: Marker): View? {
        val biz = mapFragment.markerElements[marker] ?: return null
        return TextView(context ?: return null).apply { text = biz.bizname }
    }
}
