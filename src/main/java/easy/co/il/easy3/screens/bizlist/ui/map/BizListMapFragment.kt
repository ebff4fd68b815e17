/*
 * Shows the business list from the shared BizListViewModel as numbered pins on a Google Map, with
 * a ViewPager2 of rows under the map that stays in step with the selected pin. When the view model
 * signals an update, the adapter gets a fresh copy of the list. The map is rebuilt at once if the
 * root view is visible; otherwise shouldSetUpMap defers the rebuild until updateMapBeforeShown.
 * onMapReady also builds the map, and onMapLoaded then fits the camera around every marker.
 * Tapping a pin reveals the pager, and paging recolors the pins and centers the camera on the
 * chosen business.
 */
package easy.co.il.easy3.screens.bizlist.ui.map

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.color.MaterialColors
import com.google.maps.android.PolyUtil
import easy.co.il.easy3.R
import easy.co.il.easy3.activities.BaseActivity
import easy.co.il.easy3.databinding.BizlistMapLayoutBinding
import easy.co.il.easy3.listeners.BizListMapLongClickListener
import easy.co.il.easy3.screens.bizlist.model.BizListModel.BizElement
import easy.co.il.easy3.screens.bizlist.viewmodel.BizListViewModel
import easy.co.il.easy3.screens.map.BizRowMapFragment
import easy.co.il.easy3.screens.map.EasyMapFragment
import easy.co.il.easy3.utils.Analytics
import easy.co.il.easy3.utils.AppTools
import easy.co.il.easy3.utils.BitmapUtil
import easy.co.il.easy3.utils.Trace
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class BizListMapFragment : EasyMapFragment(), OnInfoWindowClickListener, BizRowMapFragment.IListener {
    private val bizListViewModel: BizListViewModel by sharedViewModel()
    private lateinit var binding: BizlistMapLayoutBinding
    private lateinit var bizDrawable: Drawable
    private lateinit var selectedBizDrawable: Drawable
    private lateinit var listener: IListener
    /**
     * Set when a list update arrives while the root view is hidden, and cleared after setUpMap
     * runs from either onBizListUpdated or updateMapBeforeShown.
     */
    private var shouldSetUpMap = false
    private lateinit var mapAdapter: BizListMapAdapter

    interface IListener {
        fun onStaticLocationChanged()
    }

    override fun onAttach(context: Context) {
        // The check runs before super.onAttach, so the fragment never attaches with listener left
        // uninitialized; onStaticLocationChanged forwards to it.
        if (context !is IListener) {
            throw IllegalArgumentException("parent activity should implement IListener")
        }
        listener = context
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.bizlist_map_layout, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initMap(binding.mapview)
        bizDrawable =
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_easy_pin)!!
        selectedBizDrawable =
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_easy_pin_selected)!!
        binding.satMap.setOnClickListener { switchSatMapDisplay() }
        initPager()
        // Only the fact that isListUpdated emitted matters; the emitted value is ignored and the
        // list is read from mapBizList.
        bizListViewModel.isListUpdated.observe(this, Observer { onBizListUpdated() })
    }


    private fun initPager() {
        mapAdapter = BizListMapAdapter(this)
        binding.mapPager.adapter = mapAdapter
        binding.mapPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Pins are recolored only while the pager is shown; setUpMap hides it, so page
                // changes caused by a new list leave the icons alone.
                if (binding.mapPager.visibility == View.VISIBLE) onMarkerSelected(position)
            }

        })
        binding.mapPager.layoutDirection = View.LAYOUT_DIRECTION_LOCALE
        // Starts the adapter with an empty list, so mapBizListArray has data before the first
        // update.
        mapAdapter.submitList(ArrayList())
    }

    private fun onBizListUpdated() {
        Trace.i(TAG, "onBizListUpdated()")
        val updatedBizArray = bizListViewModel.mapBizList
        // The adapter gets a new list instance holding the current elements, not the view model's
        // own collection.
        val newList = ArrayList<BizElement>()
        newList.addAll(updatedBizArray)
        mapAdapter.submitList(newList)

        if (binding.root.visibility == View.VISIBLE) {
            setUpMap()
            shouldSetUpMap = false
        } else {
            shouldSetUpMap = true
        }
    }

    /**
     * Rebuilds only if an update was deferred while hidden, then clears the flag, so repeated
     * calls do nothing.
     */
    fun updateMapBeforeShown() {
        if (shouldSetUpMap) {
            setUpMap()
            shouldSetUpMap = false
        }
    }

    private fun setUpMap() {
        // With no map yet this returns, and onMapReady calls setUpMap later, so the update is not
        // lost.
        if (null == map) return
        clearLayout()
        setHomeMarkerDefault()
        val array2 = ArrayList<BizElement>()
        array2.addAll(bizListViewModel.mapBizList)
        for (biz in array2) addBizToMap(biz)
        map!!.setOnMarkerClickListener(this)
        map!!.setOnMapLongClickListener(BizListMapLongClickListener(context, this))
        map!!.setOnMapLoadedCallback(this)
        // The pager stays hidden until a pin is tapped; padding returns to zero, undoing the
        // bottom padding that onMarkerSelected adds.
        binding.mapPager.visibility = View.INVISIBLE
        map!!.setPadding(0, 0, 0, 0)

        val lineString = bizListViewModel.lineString
        // lineString is a polyline-encoded route; PolyUtil decodes it into points, and the last
        // point gets a plain marker as the route's end.
        if (null != lineString && lineString.isNotEmpty()) { // map was inited with route line, draw it
            val points: List<LatLng> = PolyUtil.decode(lineString)
            map!!.addPolyline(
                PolylineOptions()
                    .color(MaterialColors.getColor(requireContext(), R.attr.colorAccent, Color.MAGENTA))
                    .width(6f)
                    .addAll(points)
            )
            map!!.addMarker(MarkerOptions().position(points[points.size - 1]))
        }
    }

    /**
     * Entries with listIdx -1 keep their icon. Pin labels are 1-based, so listIdx 0 shows "1". The
     * 135 dp bottom padding moves the camera's center above the pager, and the selected pin is
     * centered over CENTER_ANIMATION_TIME ms.
     */
    private fun onMarkerSelected(position: Int) {
        val it = markers.entries.iterator()
        cross?.visibility = View.GONE
        changeLocTxt?.visibility = View.GONE
        map?.setPadding(0, 0, 0, AppTools.DpToPix(resources, 135))
        while (it.hasNext()) {
            val pair = it.next()
            val biz = pair.value
            val marker = pair.key
            if (biz.listIdx == -1) continue

            if (biz.listIdx == position) {
                marker.setIcon(BitmapUtil.getBitmapDescriptorMarker(selectedBizDrawable, (biz.listIdx + 1).toString(), true, biz.isPromoted, requireContext()))
                val latDouble = biz.lat.toDouble()
                val lngDouble = biz.lng.toDouble()
                map!!.animateCamera(CameraUpdateFactory.newLatLng(LatLng(latDouble, lngDouble)), CENTER_ANIMATION_TIME, null)
            } else {
                marker.setIcon(BitmapUtil.getBitmapDescriptorMarker(bizDrawable, (biz.listIdx + 1).toString(), false, biz.isPromoted, requireContext()))
            }
        }
    }

    /**
     * A business whose id is "0" opens nothing. Otherwise a URL of BIZ_ID_URL_PARAM plus the id
     * goes to the inherited Bundle overload, and the selection is logged.
     */
    override fun onInfoWindowClick(m: Marker) {
        val biz: BizElement = markers[m]!!
        val bizId: String = biz.id
        if (bizId == "0") return
        val params = Bundle()
        params.putString("url", AppTools.BIZ_ID_URL_PARAM + bizId)
        onInfoWindowClick(params)
        Analytics.getInstance(context)
            .sendMixpanelEvent("bizlist-map", arrayOf("biz-select", "title"), arrayOf("true", bizListViewModel.categoryData?.title))
    }

    private fun clearLayout() {
        map?.clear()
        markers.clear()
        // map.clear() already removed the home pin, so the reference is dropped; setUpMap re-adds
        // it through setHomeMarkerDefault.
        homeMarker = null
    }

    override fun onStaticLocationChanged() {
        listener.onStaticLocationChanged()
    }

    /**
     * Pins without a list index are ignored. ViewPager2 fires onPageSelected only when the page
     * changes, so on the first tap the pin is highlighted here by hand in case it matches the
     * current page.
     */
    override fun onMarkerClicked(bizMarker: BizElement, marker: Marker) {
        if (bizMarker.listIdx != -1) {
            val bizIdx = bizMarker.listIdx
            val runnable: Runnable = Runnable {
                if (binding.mapPager.visibility == View.INVISIBLE) {
                    binding.mapPager.visibility = View.VISIBLE
                    marker.setIcon(BitmapUtil.getBitmapDescriptorMarker(selectedBizDrawable, (bizMarker.listIdx + 1).toString(), true, bizMarker.isPromoted, requireContext()))
                }
                binding.mapPager.currentItem = bizIdx
            }
            requireActivity().runOnUiThread(runnable)
        }
    }

    /**
     * LatLngBounds.Builder.build throws when no point was included, hence the early return; the
     * bounds get 50 px of padding.
     */
    override fun onMapLoaded() {
        if (markers.isEmpty()) return
        val builder = LatLngBounds.Builder()
        for (value in markers.values) {
            builder.include(LatLng(value.getLatDouble(), value.getLngDouble()))
        }
        val bounds: LatLngBounds = builder.build()
        map!!.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50))
        Trace.i(TAG, "setMapZoom()")
    }

    /**
     * super.onMapReady supplies the map used below. The change-location text hides the overlay,
     * drops the home pin at the camera target and stores that point as the static location.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        super.onMapReady(googleMap)
        setUpMap()
        map!!.setOnCameraMoveStartedListener(this)
        map!!.setOnCameraIdleListener(this)
        view!!.run {
            cross = findViewById(R.id.cross)
            changeLocTxt = findViewById(R.id.change_location_text)
        }
        changeLocTxt?.setOnClickListener {
            cross?.visibility = View.GONE
            changeLocTxt?.visibility = View.GONE
            setHomeMarker(map!!.cameraPosition.target)
            setStaticLocationFromHomeMarker()
        }
    }

    /**
     * Exposes the adapter's current list, the same elements the pager is showing.
     */
    override val mapBizListArray: List<BizElement>
        get() = mapAdapter.data

    override fun onMapBizRowClicked(biz: BizElement, linkType: String) {
        // A linktype of "easywebview", in any case, opens an in-app webview; any other value goes
        // through clickLink with the activity cast to BaseActivity.
        if (biz.linktype?.equals("easywebview", ignoreCase = true) == true) {
            AppTools.openWebview(requireActivity(), biz.url, biz.easywebview_loginrequired)
        } else AppTools.clickLink(lifecycleActivity as BaseActivity, biz.url, linkType)
        // The row number is sent 0-based, one less than the pin label. A missing title or banner
        // field is sent as an empty string, while a missing catid is sent as null.
        Analytics.getInstance(requireContext()).sendMixpanelEvent(
            "map", arrayOf("row-number", "title", "catid", "is-adv", "bizid", "bizname", "banner-promo-type", "banner-title"),
            arrayOf(
                biz.listIdx.toString(),
                bizListViewModel.categoryData?.title ?: "",
                bizListViewModel.categoryData?.catid?.toString(),
                biz.isAdv.toString(),
                biz.id, biz.bizname,
                biz.bannerpromo?.promotype ?: "",
                biz.bannerpromo?.title ?: "",
            )
        )
    }

    companion object {
        private const val TAG = "easy.co.il.BizListMap"
        /**
         * Duration in milliseconds for centering the camera on a selected pin.
         */
        private const val CENTER_ANIMATION_TIME = 500
        private const val GOOGLE_LOGO_PADDING = 135
    }
}
