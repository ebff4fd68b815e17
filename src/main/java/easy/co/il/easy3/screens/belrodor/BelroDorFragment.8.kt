package easy.co.il.easy3.screens.belrodor

import app.belrodor.adapters.BizActionAdapter
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AdapterView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import app.dratedor.DrateDorPageFragment
import app.catalog.ui.BizUpdateBottomSheet
import app.catalog.ui.NavWarningBottomSheet
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.maps.model.Marker
import app.ui.binding.OrderDetailBinding
import app.ui.binding.TopBarTabsBinding
import easy.co.il.easy3.R
import easy.co.il.easy3.screens.bizlist.model.BizListModel
import easy.co.il.easy3.screens.belrodor.model.BizAction
import easy.co.il.easy3.screens.belrodor.model.BizExtraDetail
import easy.co.il.easy3.screens.belrodor.model.VelroRelItem
import easy.co.il.easy3.screens.belrodor.model.BelroDorModel
import app.network.ResourceStatus
import ordertable.ui.BelroDorActionListener
import ordertable.ui.CompleteOrderTableDialog
import ordertable.ui.OrderTableDialog
import org.koin.android.ext.android.inject
import parking.ParkingPresenter
import repository.BizPageRepository
import app.review.BizReviewsSection
import app.review.ReviewFaceSetView
import app.ui.Analytics
import app.ui.AppTools
import app.ui.ImageUtils
import app.ui.isDarkMode
import app.ui.showSnackbar
import widgets.BizWidget
import java.util.ArrayList
import java.util.HashMap

class BelroDorFragment() : DrateDorPageFragment(), AdapterView.OnItemClickListener, BizUpdateBottomSheet.Listener,
    BelroDorActionListener, CompleteOrderTableDialog.CompleteOrderTableListener,
    NavWarningBottomSheet.Listener, ReviewFaceSetView.ReviewFaceSetListener, BizReviewsSection.ReviewsListener,
    ParkingPresenter.Listener, BizWidget.Listener {

    enum class ViewMode {
        MAP,
        DEFAULT,
        LIST,
        NAVIGATION,
        BACK_TO_LIST
    }

    companion object {
        private fun bringToFront(view: View) {
            view.bringToFront()
            (view.parent as ViewGroup?)?.apply {
                requestLayout()
                invalidate()
            }
        }
    }

    lateinit var binding: OrderDetailBinding
    private lateinit var listener: BelroDorListener
    private lateinit var bottomTabs: TopBarTabsBinding

    private var reviewListView: BizReviewsSection? = null
    private var checkoutView: CompleteOrderTableDialog? = null
    private var extraFieldsView: OrderTableDialog? = null
    private var parkingPresenter: ParkingPresenter? = null
    private var cardAdapter: VelroRelAdapter? = null

    /**
     * The lazy value is not synchronized, so it must be first read from a single thread only.
     */
    private val belroDorRepository: BizPageRepository by inject(mode = LazyThreadSafetyMode.NONE)
    private var reviewFacesView: ReviewFaceSetView? = null

    var viewMode: ViewMode = ViewMode.MAP
        private set

    // The temporary-closure banner is shown only the first time
    private var autoRefresh: Boolean = true

    private var selectedIndex: Int = -1

    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private var scrollListener: NestedScrollView.OnScrollChangeListener? = null

    private fun showOpenHoursBanner(hide: Boolean) {
        // The flag is cleared on the first call whatever `hide` is, so every later call takes the
        // final branch and hides the banner.
        if (autoRefresh) {
            autoRefresh = false
            if (hide) {
                binding.tempCloseLayout.root.setVisibility(View.GONE)
                return
            }
            val tempClose = viewModel.belroDor.tempClose
            if (tempClose != null) {
                binding.tempCloseLayout.root.setVisibility(View.VISIBLE)
                binding.tempCloseLayout.titleText.text = getString(2131886175)
                binding.tempCloseLayout.messageText.text = tempClose.title
                binding.tempCloseLayout.closeButton.setOnClickListener { view -> onBannerCloseClick(view) }
                binding.tempCloseLayout.root.setOnClickListener { view -> onBannerClick(view) }
            } else {
                binding.tempCloseLayout.root.setVisibility(View.GONE)
            }
        } else {
            binding.tempCloseLayout.root.setVisibility(View.GONE)
        }
    }

    private fun preloadImages(
        mediaList: ArrayList<VelroRelItem>,
        startIndex: Int,
        count: Int
    ) {
        for (index in startIndex until (startIndex + count)) {
            // Index 0 and indexes past the end are skipped, so a window running past the list is
            // safe. For example, start 0 with count 3 preloads only indexes 1 and 2.
            if (index <= 0 || index >= mediaList.size) continue

            val mediaItem = mediaList[index]
            if (mediaItem.preload) continue

            // The item is marked before the URL and context checks, so an item with no pic, or one
            // reached while the fragment is detached, is never retried.
            mediaItem.preload = true
            val imageUrl = mediaItem.pic ?: continue
            val context = context ?: continue
            ImageUtils.preloadImage(context, imageUrl)
        }
    }

    private fun openExtraDetailLink(yetzia: String) {
        val buttons = viewModel.belroDor.extraDetailsUpperButtons ?: return
        for (button in buttons) {
            if (button.yetzia == yetzia) {
                // Only the first button whose yetzia matches is used. If it has no link, the
                // search stops and later buttons with the same yetzia are not tried.
                val url = button.link ?: break
                val openAsOverlay = button.openasoverlay

                this.listener.openExternalBrowser(
                    url,
                    openAsOverlay,
                    button.yetzia ?: "",
                    button.title ?: ""
                )
                break
            }
        }
    }

    private fun onBannerCloseClick(view: View) {
        binding.tempCloseLayout.root.setVisibility(View.GONE)
    }

    private fun createEditClickListener(
        hasEditAccess: Boolean,
        buttonType: String,
        bizId: String,
        isEditAll: Boolean = false
    ): View.OnClickListener? = if (viewModel.belroDor.editenabled) {
        View.OnClickListener { view ->
            onEditButtonClick(isEditAll, buttonType, bizId, hasEditAccess, view)
        }
    } else null

    private fun resetScrollListenerDelayed(delay: Long) {
        // Detaches the listener so the scroll to top that showBelroDor posts does not reach
        // onScrollChanged. The listener is reattached after the delay and the current position is
        // then reported once.
        this.binding.belrodorAttrs.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
        Handler(Looper.getMainLooper()).postDelayed({ restoreScrollListener() }, delay)
    }

    private fun onBannerClick(view: View) {
        binding.tempCloseLayout.root.setVisibility(View.GONE)
    }

    private fun restoreScrollListener() {
        this.scrollListener?.let { listener ->
            this.binding.belrodorAttrs.setOnScrollChangeListener(listener)
        }
        // Reports the position reached while the listener was off, so the header state matches the
        // real scroll offset.
        this.onScrollChanged(this.binding.belrodorAttrs.scrollY, true, false)
    }

    private fun setupShareAndFavorites() {
        binding.belrodorHeader.belrodorTitle.text = viewModel.belroDor.bizname
        val shareButton = BizExtraDetail().apply {
            this.linkType = "share"
            this.yetzia = "share"
        }

        BizExtraDetail.Companion.setOnClick(
            requireActivity(),
            binding.belrodorHeader.belrodorShare,
            shareButton
        )
        val favoriteButton = BizExtraDetail().apply {
            this.linkType = "setfav"
            this.yetzia = "save"
        }
        BizExtraDetail.Companion.setOnClick(
            requireActivity(),
            binding.belrodorHeader.belrodorFavorites,
            favoriteButton
        )

        binding.belrodorHeader.belrodorBack.setOnClickListener { view -> this@BelroDorFragment.onBackClick(view) }
        binding.belrodorHeader.belrodorScrollUp.setOnClickListener { view -> this.onScrollToTopClick(view) }
        binding.belrodorHeader.belrodorSearch.setOnClickListener { view -> this.onOpenClick(view) }
        this.setupTabs()

        this.addHeaderButtons()
    }

    private fun computeMediaRatios(mediaList: ArrayList<VelroRelItem>) {
        for (mediaItem in mediaList) {
            val picSize = mediaItem.picSize ?: continue
            val fullSize = picSize.full ?: continue
            val height = fullSize.height
            val width = fullSize.width
            // Stored as height over width, so an 800×600 full-size picture gives 600 / 800 = 0.75.
            // Items without size data keep their previous ratio.
            mediaItem.ratio = height.toFloat() / width
        }
    }

    private fun onEditButtonClick(isEditAll: Boolean, buttonType: String, bizId: String, hasEditAccess: Boolean, view: View) {
        this.listener.showLoginPrompt(isEditAll, buttonType, bizId)
        val buttonTypeValue = if (hasEditAccess) "floating" else "regular"
        val editAllText = if (isEditAll) "chainowners" else "bizowners"
        // Names and values are paired by position, so both arrays must keep the same order and
        // length.
        val trackingParams = arrayOf("bizname", "bizid", "button-type", "is-adv", "source")
        val trackingValues = arrayOf(
            viewModel.belroDor.bizname,
            viewModel.belroDor.bizid,
            editAllText,
            viewModel.isAdvertiser.toString(),
            buttonTypeValue
        )

        Analytics.getInstance(requireContext())
            .trackMixpanelArrays("belrodor", trackingParams, trackingValues)
    }

    private fun onBackClick(view: View) {
        (activity as BelroDorActivity).goBack(view)
    }

    private fun onScrollToTopClick(view: View) {
        this.scrollToTop()
    }

    private fun findBizLinksDetail(): BizExtraDetail? {
        val extraDetailRows = viewModel.belroDor.extraDetailsRows ?: return null
        for (detail in extraDetailRows) {
            if (detail.linkType == "bizlinks") return detail
        }

        return null
    }

    private fun showClosedBizState() {
        binding.closedBizLayout.closedBizContainer.setVisibility(View.VISIBLE)
        binding.closedBizLayout.closedBizMessage.text = getString(R.string.biz_page_end_ui_factory_msg_biz_closed)
        val disabledView = binding.closedBizLayout.closeBiz
        disabledView.setVisibility(View.GONE)

    }

    private fun onOpenClick(view: View) {
        AppTools.openSearchByMode(requireActivity())
    }

    private fun getThemedIconAlt(button: BelroDorModel.HeaderButton): String {
        // A detached fragment has no context and falls back to the light icon; a missing icon
        // gives an empty string.
        val isDark = context?.isDarkMode() == true

        return if (isDark) {
            button.icons.alt_dark ?: ""
        } else {
            button.icons.alt_light ?: ""
        }
    }

    /**
     * Posted so the scroll runs after the pending layout pass.
     */
    private fun scrollToTop() {
        (binding.belrodorAttrs.post { scrollToSavedPosition() })
    }

    private fun refreshOnResume() {
        this.updateBizDetails()

        if (viewModel.needsRefresh) {
            // Cleared before showBizContent runs, so one request causes exactly one refresh.
            viewModel.needsRefresh = false
            showBizContent()
        }
    }

    override fun observeParkingData() {
        viewModel.parkingLiveData.observe(viewLifecycleOwner) { result ->
            if (result == null) return@observe

            when (result.status) {
                ResourceStatus.SUCCESS -> {
                    val parkingData = result.data
                    if (parkingData != null) {
                        parkingPresenter?.showParking(parkingData)
                        val analyticsData = HashMap<String, String>().apply {
                            put("status", parkingData.type)
                            put("loaded", "true")
                            put("bizid", viewModel.belroDor.bizid)
                            put("bizname", viewModel.belroDor.bizname)
                        }
                        Analytics.getInstance(requireContext())
                            .trackMixpanelMap("find_parking", analyticsData)
                    } else {
                        parkingPresenter?.hideParking()
                    }
                }

                ResourceStatus.ERROR -> parkingPresenter?.hideParking()
                ResourceStatus.LOADING -> parkingPresenter?.showLoading()
                else -> {}
            }
        }
    }

    fun showOrderTableDialog(section: OrderTableDialog.DialogSection?, fromOrderTable: Boolean) {
        if (!viewModel.hasPendingOrder) {
            // Keeps a second dialog from opening while the previous instance is still shown or
            // attached.
            if (extraFieldsView?.isVisible != true && extraFieldsView?.isAdded != true) {
                val orderTableViewModel = viewModel.orderTableData
                val bizId = viewModel.belroDor.bizid
                val bizName = viewModel.belroDor.bizname
                val dialogTitle = getString(R.string.biz_page_fragment_find_table)

                extraFieldsView = OrderTableDialog.newInstance(
                    orderTableViewModel,
                    bizId,
                    bizName,
                    "belrodor",
                    dialogTitle,
                    section!!
                )
                extraFieldsView?.setTargetFragment(this, 2)
                extraFieldsView?.show(requireActivity().supportFragmentManager, "orderTableBelroDor")

                val analyticsData = HashMap<String, String>()
                analyticsData["step"] = "order_details"
                analyticsData["source"] = "belrodor"
                analyticsData["source_id"] = "biz_id:" + viewModel.belroDor.bizid
                analyticsData["data"] = viewModel.belroDor.bizid
                Analytics.getInstance(context)
                    .trackMixpanelMap("find_table", analyticsData)

                // The map is reused for the second event; without the clear, keys from the first
                // event would be sent with it.
                analyticsData.clear()
                analyticsData["bizname"] = viewModel.belroDor.bizname
                analyticsData["bizid"] = viewModel.belroDor.bizid
                analyticsData["button-type"] = "order_table"
                analyticsData["is-adv"] = viewModel.isAdvertiser.toString()
                analyticsData["exit-site"] = "order room"
                Analytics.getInstance(context)
                    .trackMixpanelMap("belrodor", analyticsData)

                if (fromOrderTable) {
                    // Local `section` shadows the parameter here. With no label the web-exit event
                    // is skipped; nothing follows it, so no other step is lost.
                    val section = section.getLabel() ?: return
                    AppTools.trackWebExit(
                        requireActivity(),
                        "ordertable",
                        section,
                        "talrivo.co.il",
                        viewModel.belroDor.bizid
                    )
                }
            }
        } else {
            showCompleteOrderDialog(section?.getLabel())
        }
    }

    fun showBelroDor() {
        // Nothing is shown until the map exists, so calls made before the map is ready are
        // ignored.
        if (googleMap == null) {
            return
        }
        this.listener.onMapReady()

        if (viewModel.hasPendingOrder) {
            binding.pendingOrderLayout.root.setVisibility(View.VISIBLE)
        }
        this.showOpenHoursBanner(false)
        // Order matters: the attributes panel is raised first and the header after it, so the
        // header ends up above the panel.
        bringToFront(binding.belrodorAttrs)
        this.expandHeader(false)
        bringToFront(binding.appHeaderLayout)
        this.resetScrollListenerDelayed(250)
        binding.belrodorAttrs.post(Runnable { this.scrollToTopAndReset() })
        binding.reservationContainer.setVisibility(View.VISIBLE)
        this.onBelroDorShown()
    }

    fun showDirectMessageDialog() {
        val dialogBuilder = AlertDialog.Builder(requireContext())
        dialogBuilder.setTitle(requireContext().getString(R.string.biz_page_fragment_menu))
        val actionItems = ArrayList<BizAction>()
        val directMessageObj = viewModel.belroDor.directMessage
        if (directMessageObj != null) {
            // One row per item, all using the call icon; `which` in the click handler is the row's
            // index in this list.
            for (directMessageItem in directMessageObj.items) {
                actionItems.add(
                    BizAction(
                        directMessageItem.method,
                        ContextCompat.getDrawable(requireContext(), R.drawable.baseline_call_24)
                    )
                )
            }
        }

        dialogBuilder.setAdapter(
            BizActionAdapter(requireContext(), actionItems)
        ) { dialog: DialogInterface, which: Int -> this.onDirectMessageClick(dialog, which) }
        dialogBuilder.show()

    }

    fun showBizContent() {
        this.listener.refresh()

        if (!this.isMapLoaded()) {
            this.initMap()
        }

        // Availability is checked only once per view model. The call that runs the check returns
        // without showing the map, even when Play Services is available, so the map appears only
        // on a later call.
        if (viewModel.shouldCheckPlayServices) {
            viewModel.shouldCheckPlayServices = false
            val googleApiAvailability =
                GoogleApiAvailability.getInstance()
            val resultCode =
                googleApiAvailability.isGooglePlayServicesAvailable(this.requireContext())
            if (googleApiAvailability.isUserResolvableError(resultCode)) {
                GooglePlayServicesUtil.showErrorDialogFragment(
                    resultCode,
                    this.requireActivity(),
                    this,
                    5
                ) { dialog: DialogInterface -> this.onDialogDismissed(dialog) }
            }
            return
        } else {
            if (googleMap == null || !viewModel.canShowMap) {
                return
            }
            if (viewModel.hasPendingOrder) {
                binding.pendingOrderLayout.root.setVisibility(View.GONE)
            }

            binding.reservationContainer.setVisibility(View.GONE)
            // Runs on every map switch, but the banner flag is consumed by whichever of this call
            // or showBelroDor comes first; if the map is shown first, the temporary-closure banner
            // never appears afterwards.
            this.showOpenHoursBanner(true)
            binding.belrodorAttrs.post(Runnable { this.updateScrollMode() })
            this.onMapShown()
            bringToFront(binding.mapLayout.root)
            this.showNavWarningIfNeeded()
            this.hideAllPanels()
        }
    }

    override fun onBizMarkerClick(bizMarker: BizListModel.BizElement, marker: Marker) {}

    override fun onLocationReported() {}

    override fun onShowMap() {
        showBizContent()
    }

    fun hideParkingButton() {
        binding.parkingButton.setVisibility(View.GONE)
    }

    fun showParkingButton() {
        binding.parkingButton.setVisibility(View.VISIBLE)
    }

    fun showSnackbar(message: String) {
        showSnackbar(binding.root, message, null, -1)
    }

    fun showListMessage(listName: String, action: String) {
        var message = requireContext().getString(R.string.biz_list_activity_removed_from_list)
        if (action.equals("set", true)) {
            message = requireContext().getString(R.string.biz_page_fragment_menu_add_to_list)
        }

        // Checked after "set", so "delete" wins; both comparisons ignore case, and any other
        // action keeps the removed-from-list text.
        if (action.equals("delete", true)) {
            message = requireContext().getString(R.string.biz_page_fragment_menu_remove_from_list)
        }

        if (!listName.equals("", true)) {
            // Every "TOP3" in the message gets the list name after it; an empty name leaves the
            // text unchanged.
            message = message.replace("TOP3", "TOP3 $listName")
        }

        showSnackbar(binding.root, message, null, -1)
    }
}
