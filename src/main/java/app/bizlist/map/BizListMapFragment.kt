/*
 * Shows the shared view model's map elements as markers on a Google map, with a horizontal pager
 * of business cards kept in step with the selected marker through viewModel.selectedIndex. Each
 * toggleLiveData emission goes through refreshBizList, which fills the pager adapter and then
 * either rebuilds the markers or defers that work through pendingRefresh until refreshIfPending is
 * called. Markers can only be built once googleMap exists, so onMapReady also calls addMarkers.
 * stateLiveData fades the header in and out and shows or hides the markers. The host activity must
 * implement BizListListener, and onAttach enforces this.
 */
package app.bizlist.map

import android.animation.Animator
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseActivity
import app.ui.Analytics
import app.ui.AppLogger
import app.ui.AppTools
import app.ui.binding.MapScreenBinding2 as MapScreenBinding
import app.ui.binding.ToggleBarBinding
import app.ui.dpToPx
import app.ui.loadScaledBitmapInto
import bizlist.viewmodel.BizListViewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.color.MaterialColors
import com.google.maps.android.PolyUtil
import easy.co.il.easy3.R
import easy.co.il.easy3.screens.bizlist.model.BizListModel
import infowindow.BizInfoWindowAdapter
import map.BaseMapFragment
import map.MapCallbacks
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * A map fragment showing the businesses of the list as markers, with a pager of business cards.
 */
class BizListMapFragment : BaseMapFragment(), GoogleMap.OnInfoWindowClickListener, MapCallbacks.MapListener {
    /** Binding + ViewModels */
    private val viewModel: BizListViewModel by sharedViewModel()
    /**
     * Assigned in onCreateView, so any method that touches it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: MapScreenBinding

    /**
     * Set when new data arrives while the root view is not VISIBLE; cleared only after addMarkers
     * has actually run.
     */
    private var pendingRefresh = false


    /**
     * GoogleMap.clear removes every marker and polyline, including the route. The
     * marker-to-business map and the default marker reference are reset as well, so no stale
     * Marker handles remain. When googleMap is null, only the local state is reset.
     */
    private fun clearMarkers() {
        googleMap?.clear()
        markerElements.clear()
        marker = null
    }

    /**
     * Created in setupPager from onViewCreated. getMapItems depends on it having been created.
     */
    private lateinit var mapAdapter: MapPagerAdapter

    /**
     * Contract the host activity must fulfil; it is checked once in onAttach.
     */
    interface BizListListener {
        fun onListRequested()
        fun showTopLayout(c: ToggleBarBinding, show: Boolean)
        fun onMapClosed()
    }
    companion object {
        private const val TAG = "easy.co.il.BizListMapFragment"
    }
    private lateinit var listener: BizListListener


    /**
     * Copies mapElements into a new list, so the adapter holds its own list rather than the view
     * model's collection. It also hides the loading bar that the count label's click showed.
     */
    private fun refreshBizList() {
        binding.loadingBar.visibility = View.GONE
        AppLogger.logWarning(TAG, "onBizListUpdated()")

        val elements = viewModel.mapElements
        val listCopy = ArrayList<BizListModel.BizElement>()
        listCopy.addAll(elements)

        mapAdapter.setItems(listCopy)

        // Rebuilding markers on a hidden root is skipped. The work is flagged instead and replayed
        // by refreshIfPending.
        if (binding.root.visibility == View.VISIBLE) {
            addMarkers()
            pendingRefresh = false
        } else {
            pendingRefresh = true
        }

        if (isVisible) {
            listener.showTopLayout(binding.bizlistTopLayout2, false)
        }
        updateFabVisibility()
    }

    /**
     * Meant to be called by the host once the map is shown. Does nothing when no refresh was
     * deferred.
     */
    fun refreshIfPending() {
        if (pendingRefresh) {
            addMarkers()
            pendingRefresh = false
        }
    }

    /**
     * Has no effect until onMapReady has supplied googleMap.
     */
    fun setTrafficEnabled(enabled: Boolean) {
        googleMap?.isTrafficEnabled = enabled
    }
    /**
     * Visits every marker. The one whose listIdx is i gets the enlarged logo in the selected
     * colour, z-index 2, and a 500 ms camera pan. The one matching the old selectedIndex is
     * restored to its plain logo at z-index 1. Example: previous index 3 and i = 5 enlarges marker
     * 5, resets marker 3, then stores 5. When i equals the old index, the first branch wins, so
     * the marker stays highlighted.
     */
    private fun highlightMarker(i: Int) {
        val entrySet = markerElements.entries.iterator()
        loadingOverlay?.visibility = View.GONE
        loadingView?.visibility = View.GONE
        updateFabVisibility()
        googleMap?.setPadding(0, 0, 0, AppTools.dpToPx(resources, 50))

        // With no markers at all it returns here, so selectedIndex keeps its old value.
        if (!entrySet.hasNext()) {
            return
        }
        /** Set the highlighted business's marker. */
        var entry: Map.Entry<Marker, BizListModel.BizElement>
        while (entrySet.hasNext()) {
            entry = entrySet.next()
            val business = entry.value
            val marker = entry.key
            // Entries with listIdx -1 are never highlighted or reset.
            if (business.listIdx == -1) {
                /** This is the default marker which doesn't belong to any business. */
                continue
            }
            if (business.listIdx == i) {
                // This is the highlighted business. Should be old image scaled up.
                marker.loadScaledBitmapInto(
                    business.logo,
                    requireContext(),
                    true,
                    resources.getColor(R.color.marker_selected)
                )
                marker.setAnchor(.5f, .5f)
                marker.setZIndex(2f);

                val lat = business.lat.toDouble()
                val lng = business.lng.toDouble()
                val center = LatLng(lat, lng)
                googleMap?.animateCamera(
                    CameraUpdateFactory.newLatLng(center),
                    500,
                    null
                )
            } else if (business.listIdx == viewModel.selectedIndex) {
                // This was the previously highlighted business, set its marker back to the business logo, as if it were unselected.
                marker.loadScaledBitmapInto(
                    business.logo,
                    requireContext()
                )
                marker.setAnchor(0.5f, .5f)
                marker.zIndex = 1f
            }
        }
        // This must come after the loop, because the loop reads the previous selectedIndex to find
        // the marker to reset.
        viewModel.selectedIndex = i
    }

    /**
     * Markers switch visibility at once, while the header fades. The header is made VISIBLE before
     * a fade-in so the animation can be seen, and it is set to GONE only after a fade-out ends.
     */
    private fun setMapOverlayVisible(visible: Boolean) {
        val targetAlpha = if (visible) 1f else 0f
        if (visible) {
            binding.headerLayout.visibility = View.VISIBLE
        }
        binding.headerLayout.animate().alpha(targetAlpha).setListener(object: Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                // Hide layout if transitioned to invisible
                binding.headerLayout.alpha = targetAlpha
                if (!visible) {
                    binding.headerLayout.visibility = View.GONE
                }
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }

        })
        // Covers every business marker and the separate default marker.
        for (mapMarker in markerElements.keys) {
            mapMarker.isVisible = visible
        }
        marker?.isVisible = visible
    }

    /**
     * Builds markers as soon as the map exists and wires the marker, info-window and map click
     * handlers. The loading views are looked up here, which is why highlightMarker uses safe calls
     * on them.
     */
    override fun onMapReady(map: GoogleMap) {
        super.onMapReady(map)
        addMarkers()

        googleMap?.setOnMarkerClickListener(this)
        googleMap?.setOnInfoWindowClickListener(this)
        loadingOverlay = requireView().findViewById(R.id.map_loading)
        loadingView = requireView().findViewById<TextView>(R.id.fab_loading)
        // Tapping the loading label moves the default marker to the current camera centre and
        // reports that location.
        loadingView?.setOnClickListener {
            loadingOverlay?.visibility = View.GONE
            loadingView?.visibility = View.GONE
            moveMarkerTo(googleMap!!.cameraPosition.target)
            sendLocationToApp()
        }
        updateFabVisibility()
        // Asks the host for more results, then swaps the count label for the loading bar until
        // refreshBizList hides the bar again.
        binding.countText.setOnClickListener {
            listener.onListRequested()
            binding.countText.visibility = View.GONE
            binding.loadingBar.visibility = View.VISIBLE // Display the loading bar indicating new data is loading.
        }

        // This 50 dp bottom padding matches the one highlightMarker applies.
        googleMap?.setPadding(0, 0, 0, dpToPx(50))
        // Set the side scroller to hide itself on touch anywhere on the map
        googleMap?.setOnMapClickListener {
            binding.mapPager.visibility = View.INVISIBLE
            for ((key, value) in markerElements) {
                if (value.listIdx == viewModel.selectedIndex) {
                    key.loadScaledBitmapInto(
                        value.logo,
                        requireContext()
                    )
                    key.setAnchor(0.5f, .5f)
                    break
                }
            }
            viewModel.selectedIndex = -1
        }

    }

    /**
     * A business id of "0" marks the default marker, which opens nothing. Any other id opens a
     * screen whose url is built from BIZ_ID_URL_PARAM plus the id, and the selection is tracked
     * with the list title.
     */
    override fun onInfoWindowClick(m: Marker) {
        val business = markerElements[m]!!
        val bizID = business.id
        if (bizID == "0") {
            // Default marker
            return
        }
        val extra = Bundle()
        extra.putString("url", AppTools.BIZ_ID_URL_PARAM + bizID)
        openBelroDor(extra)
        Analytics.getInstance(context).trackMixpanelArrays(
            "bizlist-map",
            arrayOf("biz-select", "title"),
            arrayOf("true", viewModel.listDO?.title)
        )

    }

    /**
     * The type check runs before super.onAttach, so an activity that does not implement
     * BizListListener fails immediately.
     */
    override fun onAttach(context: Context) {
        if (context is BizListListener) {
            listener = context
        } else {
            throw IllegalArgumentException("parent activity should implement IListener")
        }
        super.onAttach(context)
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout using DataBinding
        val binding = DataBindingUtil.inflate<MapScreenBinding>(inflater, R.layout.bizlist_map_layout, container, false)
        this.binding = binding
        // The pager starts INVISIBLE, so onPageSelected does not highlight anything until a marker
        // makes it visible.
        binding.mapPager.visibility = View.INVISIBLE
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hands the bound map view to BaseMapFragment before anything else uses the map.
        mapView = binding.mapView
        setupPager()

        // Observed with the fragment itself as owner, whereas stateLiveData below uses
        // viewLifecycleOwner.
        viewModel.toggleLiveData.observe(this) {
            refreshBizList()
        }

        // Observe state changed
        viewModel.stateLiveData.observe(viewLifecycleOwner) {state ->
            when (state) {
                BizListViewModel.ScreenState.SHOW_MAP -> {
                    setMapOverlayVisible(true)
                }
                BizListViewModel.ScreenState.HIDE_MAP -> {
                    setMapOverlayVisible(false)
                }
                BizListViewModel.ScreenState.INITIAL -> {
                    setMapOverlayVisible(false)
                }
                else -> Unit
            }
        }

        // Initial state update
        val isMap = viewModel.stateLiveData.value == BizListViewModel.ScreenState.MAP
        // Applies the current value directly: the overlay is visible only when the state equals
        // MAP.
        setMapOverlayVisible(isMap)
    }

    /**
     * Page changes highlight markers only while the pager is visible, so adapter updates while it
     * is hidden do not move the camera. The locale layout direction lets right-to-left locales
     * page from the right, and the pager starts with an empty list.
     */
    private fun setupPager() {
        mapAdapter = MapPagerAdapter(this)
        binding.mapPager.adapter = mapAdapter
        binding.mapPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (binding.mapPager.visibility == View.VISIBLE) {
                    highlightMarker(position)
                }
            }
        })
        binding.mapPager.layoutDirection = View.LAYOUT_DIRECTION_LOCALE
        mapAdapter.setItems(arrayListOf<BizListModel.BizElement>())

    }

    /**
     * Fits the camera around every entry in markerElements, including any entry with listIdx -1,
     * using 50 px padding. The empty check is required because LatLngBounds.Builder.build throws
     * IllegalStateException when no point was included.
     */
    override fun onMapLoaded() {
        val builder = LatLngBounds.Builder()
        if (markerElements.isEmpty()) {
            return
        }
        for (values in markerElements.entries) {
            val biz = values.value
            val latLng = LatLng(biz.latDouble, biz.lngDouble)
            builder.include(latLng)
        }
        val bounds = builder.build()
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50))
        AppLogger.logWarning(TAG, "setMapZoom()")
    }

    /**
     * Does nothing until the map is ready. Clearing first prevents duplicate markers, and the
     * default marker is added before the businesses. Elements for which addBizToMap returns null
     * are skipped. Each marker starts visible only when the state is MAP.
     */
    private fun addMarkers() {
        if (googleMap == null) {
            // Google Maps wasn't loaded yet.
            return
        }
        clearMarkers()
        addDefaultMarker()

        val list  = ArrayList<BizListModel.BizElement>()
        list.addAll(viewModel.mapElements)
        for(biz in list) {
            val marker = addBizToMap(biz) ?: continue
            marker.isVisible = viewModel.stateLiveData.value == BizListViewModel.ScreenState.MAP
        }

        // The camera and info-window listeners are registered again on every rebuild.
        googleMap?.setOnCameraMoveStartedListener(this)
        googleMap?.setInfoWindowAdapter(BizInfoWindowAdapter(context, this))
        googleMap?.setOnCameraIdleListener(this)

        binding.mapPager.visibility = View.INVISIBLE

        // The route arrives as an encoded polyline string and is drawn in the theme's
        // colorSecondary, falling back to magenta. An extra marker is placed at the last decoded
        // point and is not added to markerElements.
        val lineString = viewModel.lineString
        if (lineString != null && lineString.isNotEmpty()) {
            val path = PolyUtil.decode(lineString)
            val polylineOptions = PolylineOptions()
                .color(
                    MaterialColors.getColor(
                        requireContext(),
                        com.google.android.material.R.attr.colorSecondary,
                        Color.MAGENTA
                    )
                ).width(16f).addAll(path)
            googleMap?.addPolyline(polylineOptions)
            val lastPoint = path.get(path.size - 1)
            val options = MarkerOptions().position(lastPoint)
            googleMap?.addMarker(options)
        }

    }
    /**
     * The load-more label is shown only while the view model reports another page.
     */
    private fun updateFabVisibility() {
        binding.countText.visibility = if (viewModel.hasNextPage()) View.VISIBLE else View.GONE
    }

    // Return all elements from the adapter
    override fun getMapItems(): List<BizListModel.BizElement> {
        return mapAdapter.getItems()
    }

    // Handle Logic events from the BaseMapFragment
    override fun onMarkerSelected(bizMarker: BizListModel.BizElement, marker: Marker) {
        // Scroll pager to the selected item
        binding.mapPager.visibility = View.VISIBLE

        if (bizMarker.listIdx != -1) {
            val listIndex = bizMarker.listIdx
            // Set visible is the default (for cases when map is already alive) otherwise when we set viewpager state to be visible, it triggers a callback to
            // viewpager onPageSelected() which will then highlight the marker
            if (binding.mapPager.visibility == View.INVISIBLE ) {
                binding.mapPager.visibility = View.VISIBLE
            }
            // Jumping without smooth scroll fires onPageSelected for the target page, and with the
            // pager visible that highlights the marker. The current page fires nothing, so it is
            // highlighted directly.
            if (binding.mapPager.currentItem == listIndex) {
                highlightMarker(listIndex)
            } else {
                binding.mapPager.setCurrentItem(listIndex, false)
            }
        }
    }

    /**
     * A reported location is answered by requesting the list again from the host.
     */
    override fun onLocationReported() {
        listener.onListRequested()
    }

    override fun onCloseMap() {
        listener.onMapClosed()
    }

    /**
     * The value 1 is GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE, so the count label
     * hides only when the user drags the map.
     */
    override fun onCameraMoveStarted(newState: Int) {
        super.onCameraMoveStarted(newState)
        if (newState == 1) {
            binding.countText.visibility = View.GONE
        }
    }

    /**
     * A linktype of "easywebview", compared case-insensitively, opens the in-app web view with the
     * business's login flag. Any other value goes through openLink with linkType.
     */
    override fun onBizLinkClick(biz: BizListModel.BizElement, linkType: String) {
        // Open the link
        if (biz.linktype != null && biz.linktype.equals("easywebview", true)) {
            AppTools.openWebViewWithLogin(requireActivity(), biz.url, biz.easywebview_loginrequired, null)
        } else {
            AppTools.openLink(activity as BaseActivity?, biz.url, linkType)
        }
        // Missing title, catid and banner promo fields are sent as empty strings. adv-type is
        // added only for advertising rows, and the discount keys only when easydiscount is set.
        val params = HashMap<String, Any>()
        params["row-number"] = biz.listIdx.toString()
        params["title"] = viewModel.listDO?.title ?: ""
        params["catid"] = viewModel.listDO?.catid?.toString() ?: ""
        params["is-adv"] = biz.isAdv.toString()

        if (biz.isAdv) {
            if (biz.isAdvertisement) {
                // Set paraemeter for advertisement
                params["adv-type"] = "advertisement"
            } else {
                params["adv-type"] = "promoted"
            }
        }
        params["bizid"] = biz.id
        params["bizname"] = biz.bizname

        val promoType = biz.bannerpromo?.promotype ?: ""
        params["banner-promo-type"] = promoType

        val promoTitle = biz.bannerpromo?.title ?: ""
        params["banner-title"] = promoTitle
        if (biz.easydiscount != null) {
            params["has_easy_discount"] = "true"
            params["easy_discount_value"] = biz.easydiscount!!
        }

        Analytics.getInstance(requireContext()).trackMixpanelMap("bizlistmap", params)

    }
}
