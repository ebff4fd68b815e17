/*
 * Drives a Google map that shows a list of businesses alongside a ViewPager2 of their cards. init
 * must run first: it stores the context, pager and map fragment and loads the two pin drawables.
 * setUpMap then clears the map, hands each business to the fragment, fits the camera to the
 * fragment's markers once layout happens, and can draw a route polyline. Paging through the cards
 * calls onPageSelected, which restyles every listed marker and pans to the selected one. Tapping
 * an info window opens the business page and logs an analytics event. All of these steps read or
 * clear the fragment's markers map, which pairs each marker with its business.
 */
package easy.co.il.easy3.screens.map

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.color.MaterialColors
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.maps.android.PolyUtil
import easy.co.il.easy3.R
import easy.co.il.easy3.listeners.BizListMapLongClickListener
import easy.co.il.easy3.managers.EasyLocationManager
import easy.co.il.easy3.screens.bizlist.model.BizListModel.BizElement
import easy.co.il.easy3.screens.bizlist.ui.map.BizListMapAdapter
import easy.co.il.easy3.utils.Analytics
import easy.co.il.easy3.utils.AppTools
import easy.co.il.easy3.utils.BitmapUtil
import easy.co.il.easy3.utils.Trace
import org.json.JSONException
import org.json.JSONObject

class BizListMap : ViewPager2.OnPageChangeCallback(), GoogleMap.OnInfoWindowClickListener {
    private var mapFrag: EasyMapFragment? = null

    private var bizDrawable: Drawable? = null
    var selectedBizDrawable: Drawable? = null
    private var bizListSize = 0
    private var maxDistMeters = 0
    var mapDidInit = false

    lateinit var mPager: ViewPager2
    private lateinit var context: Context

    fun init(context: Context, frag: EasyMapFragment?, adapter: BizListMapAdapter, pager: ViewPager2) {
        Trace.i(tag, "Init()")

        this.context = context
        mPager = pager

        // mapDidInit is set before the pager is wired, so callers checking it only learn that init
        // ran.
        mapDidInit = true
        mPager.adapter = adapter
        // Opens on the last page, so with five cards the pager starts at index 4.
        mPager.currentItem = adapter.itemCount - 1
        mPager.registerOnPageChangeCallback(this)
        mPager.layoutDirection = View.LAYOUT_DIRECTION_LOCALE

        mapFrag = frag
        bizDrawable = ContextCompat.getDrawable(context, R.drawable.ic_easy_pin)
        selectedBizDrawable = ContextCompat.getDrawable(context, R.drawable.ic_easy_pin_selected)
    }

    /**
     * Returns quietly when the fragment has no map yet. Otherwise it needs init to have run first,
     * since mapFrag is dereferenced with !!.
     */
    fun setUpMap(lineString: String?, bl: List<BizElement>?) {
        if (map == null) {
            return
        }

        clearLayout()
        mapFrag!!.setHomeMarkerDefault()

        initMapBizList(bl)
        setMapZoom()
        map!!.setOnMarkerClickListener(mapFrag)
        map!!.setOnMapLongClickListener(BizListMapLongClickListener(context, mapFrag))
        map!!.setOnMapLoadedCallback(mapFrag)
        // The pager stays hidden here and only its page callback shows the map in its paged state.
        mPager.visibility = View.INVISIBLE

        map!!.setPadding(0, 0, 0, 0)

        // set polyline
        if (lineString != null && lineString.isNotEmpty()) {
            // Turns the encoded polyline string into map points, and the last of these points gets
            // a plain marker as the route's end pin.
            val polyPoints: List<LatLng> = PolyUtil.decode(lineString)

            map!!.addPolyline(
                    PolylineOptions()
                            .color(MaterialColors.getColor(context, R.attr.colorAccent, Color.GRAY))
                            .width(6f)
                            .addAll(polyPoints))

            // set end point pin
            map!!.addMarker(MarkerOptions().position(polyPoints[polyPoints.size - 1]))
        }
    }

    /**
     * Both getters read through mapFrag on every access, so they throw if init never set the
     * fragment.
     */
    private val map: GoogleMap?
        get() = mapFrag!!.map

    private val mapView: MapView?
        get() = mapFrag!!.mapView

    private fun setMapZoom() {
        if (mapView!!.viewTreeObserver.isAlive) {
            // Bounds are computed in a layout listener so the camera update fits the view's real
            // size, which newLatLngBounds without explicit dimensions needs.
            mapView!!.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val builder = LatLngBounds.Builder()
                    val it = mapFrag!!.markers.entries.iterator()

                    // With no markers the listener stays registered, so it tries again on the next
                    // layout pass.
                    if (!it.hasNext()) {
                        return
                    }

                    while (it.hasNext()) {
                        val (_, be) = it.next()
                        builder.include(LatLng(be.latDouble, be.lngDouble))
                    }

                    val bounds = builder.build()
                    // Removed after the first fit so later layouts do not undo the user's panning,
                    // and the camera keeps a 50 px margin.
                    mapView!!.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    map!!.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50))
                    Trace.i(tag, "setMapZoom()")
                }
            })
        }
    }

    private fun initMapBizList(bizrows: List<BizElement>?) {
        if (bizrows == null) {
            bizListSize = 0
            return
        }

        // maxDistMeters is never reset here, so it keeps the largest distance seen since this
        // object was created.
        bizListSize = bizrows.size

        for (`object` in bizrows) {
            mapFrag!!.addBizToMap(`object`)
            val meters = EasyLocationManager.getInstance().getDistanceFromPoint(`object`.latDouble, `object`.lngDouble)
            if (meters > maxDistMeters) maxDistMeters = meters
        }
    }

    /**
     * Only markers with a list index are restyled, so ones marked -1 keep their icon. Labels are
     * one-based: page 0 draws "1" on the selected pin and pans to it over CENTER_ANIMATION_TIME
     * ms.
     */
    override fun onPageSelected(position: Int) {
        if (mapFrag == null) return
        val it = mapFrag!!.markers.entries.iterator()

        if (mapFrag!!.cross != null) mapFrag!!.cross!!.visibility = View.GONE
        if (mapFrag!!.changeLocTxt != null) mapFrag!!.changeLocTxt!!.visibility = View.GONE

        if (map != null) {
            // Bottom padding in dp keeps the map's logo visible above the pager.
            map!!.setPadding(0, 0, 0, AppTools.DpToPix(context.resources, GOOGLE_LOGO_PADDING))
        }

        if (!it.hasNext()) {
            return
        }

        while (it.hasNext()) {
            val (key, value) = it.next()

            if (value.listIdx != -1) {
                if (value.listIdx == position) {
                    key.setIcon(BitmapUtil.getBitmapDescriptorMarker(
                            selectedBizDrawable, (value.listIdx + 1).toString(), true, value.isPromoted, context))

                    val lat = value.lat.toDouble()
                    val lng = value.lng.toDouble()
                    map!!.animateCamera(CameraUpdateFactory.newLatLng(LatLng(lat, lng)), CENTER_ANIMATION_TIME, null)
                } else {
                    key.setIcon(BitmapUtil.getBitmapDescriptorMarker(
                            bizDrawable, (value.listIdx + 1).toString(), false, value.isPromoted, context))
                }
            }
        }
    }

    override fun onInfoWindowClick(m: Marker) {
        if (mapFrag == null) return

        // The marker must be in the fragment's markers map, or the !! lookup throws. A business id
        // of "0" opens nothing.
        val be = mapFrag!!.markers[m]!!

        val id = be.id
        if (id == "0") {
            return
        }

        val b = Bundle()
        b.putString("url", AppTools.BIZ_ID_URL_PARAM + id)
        mapFrag!!.onInfoWindowClick(b)

        // JSON errors are reported to Crashlytics, and the event is sent even with a partial
        // payload.
        val jData = JSONObject()
        try {
            jData.put("biz-select", true)
            jData.put("title", "SOME TITLE")
        } catch (e: JSONException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
        Analytics.getInstance(context).sendMixpanelEvent("bizlist-map", jData)
    }

    fun openBelroDor(bizid: String) {
        mapFrag?.openBelroDor(bizid)
    }

    /**
     * Clears drawn shapes, the marker map and the home marker, so setUpMap rebuilds from an empty
     * map.
     */
    private fun clearLayout() {
        if (map != null) {
            map!!.clear()
        }

        mapFrag?.markers?.clear()

        mapFrag?.homeMarker = null
    }

    companion object {
        private const val tag = "easy.co.il.BizListMap"
        /**
         * Camera animation length in milliseconds; the padding below is in dp.
         */
        private const val CENTER_ANIMATION_TIME = 500
        private const val GOOGLE_LOGO_PADDING = 135
    }
}
