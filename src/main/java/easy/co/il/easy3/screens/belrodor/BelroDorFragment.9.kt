package easy.co.il.easy3.screens.belrodor

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.core.widget.NestedScrollView
import app.dratedor.DrateDorPageFragment
import app.catalog.ui.BizUpdateBottomSheet
import app.catalog.ui.NavWarningBottomSheet
import app.network.ResourceStatus
import review.ReviewListView
import app.review.ReviewFaceSetView
import app.ui.AppTools
import app.ui.Analytics
import app.ui.ShareHelper
import easy.co.il.easy3.R
import easy.co.il.easy3.features.ordertable.model.OrderTableCheckoutData
import easy.co.il.easy3.features.ordertable.model.OrderTableChosenData
import easy.co.il.easy3.features.ordertable.model.OrderTableData
import easy.co.il.easy3.features.ordertable.model.mixpanelInfo
import easy.co.il.easy3.features.ordertable.model.displayDateTime
import easy.co.il.easy3.features.ordertable.model.reservationInfo
import ordertable.ui.BelroDorActionListener
import ordertable.ui.CompleteOrderTableDialog
import ordertable.ui.OrderTableDialog
import discounts.DiscountAdapter
import links.LinksAdapter

class BelroDorFragment : DrateDorPageFragment(),
    AdapterView.OnItemClickListener,
    BizUpdateBottomSheet.Listener,
    BelroDorActionListener,
    CompleteOrderTableDialog.CompleteOrderTableListener,
    NavWarningBottomSheet.Listener,
    ReviewFaceSetView.ReviewFaceSetListener, ReviewListView.ReviewsListener,
    LinksAdapter.LinkClickListener, DiscountAdapter.Listener {
    private lateinit var reviewListView: ReviewListView
    private lateinit var listener: IListener
    private lateinit var reviewFacesView: ReviewFaceSetView
    private var initialized = false
    private var phoneCallPending = false
    private var scrollListener: NestedScrollView.OnScrollChangeListener? = null
    private var anchorY = 0
    private var firstLoad = false
    private var stateFlag = false
    private var lastIndex = -1

    companion object BringToFrontHelper {
        // Raises the view above its siblings and makes the parent lay out and redraw again.
        private fun bringToFrontAndRelayout(view: View) {
            view.bringToFront()
            val parent = view.parent as ViewGroup?
            parent?.let {
                it.requestLayout()
                it.invalidate()
            }
        }
    }

    override fun onAttach(context: Context) {
        // The host activity must implement IListener. The check runs before super.onAttach, so a
        // wrong host fails here, before any later code can use the listener.
        if (context !is IListener) throw IllegalArgumentException("Should implement BelroDorFragment.IListener")
        listener = context
        super.onAttach(context)
    }

    override fun trackEvent(
        stepType: String,
        data: String,
        source: String,
        bizId: String?,
        error: String?,
    ) {
        // Keys and values are parallel arrays, and the error adds "easy_error" to both. A null
        // bizId is still sent, as the text "biz_id:null".
        Analytics.getInstance(requireContext()).trackMixpanel(
            "find_table",
            if (error != null) arrayOf("step", "data", "source", "source_id", "easy_error")
            else arrayOf("step", "data", "source", "source_id"),
            if (error != null) arrayOf(stepType, data, source, "biz_id:$bizId", error)
            else arrayOf(stepType, data, source, "biz_id:$bizId"),
        )
    }

    enum class ViewMode {
        MAP, DEFAULT, LIST, NAVIGATION, BACK_TO_LIST,
    }

    /**
     * Index 0 opens the page, 1 returns to the map, and 2 is only recorded. Any other index still
     * sends message_type and bizid with no message_clicked.
     */
    override fun onOptionSelected(index: Int) {
        val props = HashMap<String, String>()
        when (index) {
            0 -> {
                openBelroDor()
                props["message_clicked"] = "bizopen"
            }
            1 -> {
                listener.showMapView()
                props["message_clicked"] = "bizclose"
            }
            2 -> {
                props["message_clicked"] = "who_knows"
            }
        }
        props["message_type"] = "ask_report"
        props["bizid"] = viewModel.biz.bizid
        Analytics.getInstance(context).trackMixpanelMap("belrodor", props)
    }

    override fun onTagSelected(
        tagId: String,
        recent: Boolean,
        orderBy: AppTools.SortOrder,
        category: String?,
    ) {
        val args = HashMap<String, String?>()
        args["bizname"] = viewModel.biz.bizname
        args["bizid"] = viewModel.biz.bizid
        // A category takes precedence, so review-order is sent only when no category was chosen.
        if (category != null) args["review-tag"] = category
        else args["review-order"] = orderBy.orderStr
        Analytics.getInstance(requireContext()).trackMixpanelMap("belrodor", args)
        listener.showDialog(tagId, recent, orderBy)
    }

    fun updateFavoriteIcon() {
        val c = binding.belrodorHeader.belrodorFavorites.apply {
            isClickable = true
            if (viewModel.biz.isFavorite()) setImageResource(R.drawable.ic_star_filled)
            else setImageResource(R.drawable.ic_star_outline)
            hideProgress()
        }
    }

    override fun onSearchRequested(bizId: String?, query: String?, source: String) {
        val phone = viewModel.biz.mainphone
        if (!phone.isNullOrEmpty()) {
            trackEvent("suggestions", "call_phone", source, bizId, null)
            AppTools.callBiz(
                requireActivity(),
                viewModel.biz.mainphone,
                viewModel.biz.bizid,
                viewModel.biz.bizname,
                viewModel.biz.callrequirelogin,
            )
        }
    }
    fun showFavoriteLoading() {
        val c = binding.belrodorHeader.belrodorFavorites.apply {
            if (viewModel.biz.isFavorite()) setProgressBarColor(R.color.green_light)
            else setProgressBarColor(R.color.green)
            isClickable = false
            showProgress()
        }
    }

    /**
     * Seat state and the banner are reset before the completion fetch. Only a failed fetch is
     * tracked. Without a map controller, the info and source are empty strings.
     */
    override fun onOrderCompleted() {
        viewModel.seatsShown = false
        resetLoadingState()
        binding.orderTableBanner.root.visibility = View.GONE
        viewModel.fetchReservationInfo().observe(viewLifecycleOwner, FragmentLiveDataObserver { r ->
            when (r?.status) {
                ResourceStatus.ERROR -> {
                    val info = mapController?.chosenData?.let { mixpanelInfo(it) } ?: ""
                    val source = mapController?.source ?: ""
                    trackEvent("order_completed", info, source, mapController?.bizId, "failed to send completion error")
                }
                else -> Unit
            }
        })
    }

    fun consumePendingResult() {
        if (phoneCallPending) {
            // The flag is cleared before the warning is shown, so the warning appears at most once
            // per pending call.
            phoneCallPending = false
            showNavigationWarning()
        }
    }

    override fun onCheckAvailability(bizId: String): Boolean {
        val phone = viewModel.biz.mainphone
        // Availability is reported only when the business has a non-empty main phone.
        if (phone.isNullOrEmpty()) return false
        return true
    }

    override fun onEditList(list: ArrayList<*>) {
        ShareHelper.openDiscounts(list, "belrodor", requireActivity())
        trackAction("edit")
    }

    fun refreshReviews() {
        // This runs only after setReviewsDirty(true). It clears the flag afterwards, so repeated
        // calls do not update the list again.
        if (!initialized) return
        reviewListView.update(viewModel.biz.reviews)
        initialized = false
    }

    fun closeReviewsEditor() {
        initMap(googleMap)
        setMarkerVisibility(false)
    }

    fun clearDinersFilter() {
        if (viewModel.isRatingShown) {
            viewModel.orderTablePopup = false
            showOrderTableDialog(OrderTableDialog.DialogSection.DINERS, false)
        }
    }

    fun openBelroDor() {
        listener.updateBizState()
        showClosedBizState()
        val page = viewModel.belrodor2
        // The order table opens only when belrodor2 is loaded, no refresh is pending, and the
        // action-question list is non-null and non-empty. A null list fails the "== false" test.
        if (page != null && !viewModel.isRefreshNeeded && page.onActionQuestions?.isEmpty() == false) {
            listener.showOrderTable()
        }
    }

    override fun onAreaSelected(orderTableData: OrderTableChosenData) {
        viewModel.submitOrderTableChosen(orderTableData).observe(viewLifecycleOwner, FragmentLiveDataObserver { r ->
            when (r?.status) {
                ResourceStatus.SUCCESS -> {
                    // Contact info depends on checkoutdata being present. Refreshed seats are
                    // applied independently, so a response can trigger either step, both or
                    // neither.
                    if ((r?.data as OrderTableCheckoutData?)?.checkoutdata != null) {
                        mapController?.showContactInfo((r?.data as OrderTableCheckoutData?)?.userdata)
                    }
                    val new = (r?.data as OrderTableCheckoutData?)?.refresheddata
                    if (new != null) mapController?.refreshSeats(new)
                }
                ResourceStatus.ERROR -> {
                    mapController!!.showRefreshError(false)
                    trackEvent("area_selected", mixpanelInfo(mapController!!.chosenData!!), mapController!!.source, mapController!!.bizId, "selected area error")
                }
                else -> Unit
            }
        })
    }

    override fun onOwnerEditClicked() {
        AppTools.openSpecialPage(requireActivity(), viewModel.biz.bizid, "mishtalem_biz_modal", "direct_link")
        trackAction("biz_owner_edit")
    }

    fun syncMapState() {
        // With no scroll listener and a zero anchor, firstLoad is forced false, so the reload
        // below always runs in that state.
        if (scrollListener == null && anchorY == 0) firstLoad = false
        if (!firstLoad) {
            viewModel.discountsShown = false
            loadData(true)
        }
    }

    override fun onSearchTables(
        source: String,
        orderTableData: OrderTableData,
        bizId: String,
        bizName: String,
    ) {
        viewModel.checkTableAvailability(orderTableData, bizId).observe(viewLifecycleOwner, FragmentLiveDataObserver { r ->
            when (r?.status) {
                ResourceStatus.SUCCESS -> {
                    val bizData = r?.data?.bizData
                    if (r?.data != null && bizData != null) {
                        val fallback = bizData.fallbackdata
                        // Fallback data means no exact match was found, so alternatives are shown
                        // with the opening hours instead of seats.
                        if (fallback != null) requireActivity().runOnUiThread {
                            mapController!!.showTryAgain(false, bizData.fallbackdata, viewModel.biz.openHours)
                        }
                        else requireActivity().runOnUiThread {
                            mapController!!.refreshSeats(bizData)
                        }
                    } else mapController!!.showRefreshError(true)
                }
                ResourceStatus.ERROR -> mapController!!.showRefreshError(true)
                else -> Unit
            }
        })
        // This is sent as soon as the search starts, without waiting for its result.
        Analytics.getInstance(requireContext()).trackMixpanel(
            "find_table",
            arrayOf("step", "source", "source_id", "data"),
            arrayOf("search", source, "biz_id:$bizId", reservationInfo(orderTableData)),
        )
    }

    override fun onRetrySearch(source: String, orderTableData: OrderTableData, bizId: String?, bizName: String?, moreParams: Boolean) {
        // With extra parameters, the full order-table screen handles the search and no in-place
        // availability check is made.
        if (moreParams) {
            trackEvent(
                "suggestions",
                "list_search",
                source,
                bizId,
                null,
            )
            AppTools.openOrderTable(requireActivity(), orderTableData)
            return
        }
        // The displayed date changes immediately, before the availability result arrives.
        binding.orderTableSearchBar.orderTableDateText.text = orderTableData.displayDateTime(requireContext())
        viewModel.checkTableAvailability(orderTableData, bizId!!).observe(viewLifecycleOwner, FragmentLiveDataObserver { r ->
            when (r?.status) {
                ResourceStatus.SUCCESS -> {
                    val newData = r?.data?.bizData
                    if (newData != null) {
                        // restSeats keeps the latest result even when it holds only fallback
                        // suggestions.
                        viewModel.restSeats = newData
                        // No fallback data means seats were found, so the dialog closes. Otherwise
                        // the dialog stays open and shows the suggestions.
                        if (viewModel.restSeats!!.fallbackdata == null) {
                            orderTableFragment!!.dismiss()
                            trackAction()
                        } else {
                            orderTableFragment?.showNoResults(false, viewModel.restSeats!!.fallbackdata, viewModel.biz.openHours)
                        }
                    } else orderTableFragment?.showNoResults(false, null, null)
                }
                ResourceStatus.ERROR -> orderTableFragment?.showNoResults(true, null, null)
                else -> Unit
            }
        })
        Analytics.getInstance(requireContext()).trackMixpanel(
            "find_table",
            arrayOf("step", "source", "source_id", "data"),
            arrayOf("search", source, "biz_id:$bizId", reservationInfo(orderTableData)),
        )
    }

    override fun onShowMore() {
        val params = arrayOf("bizname", "bizid", "button-type", "is-adv")
        // is-adv is sent as the text "true" or "false".
        val values = arrayOf(viewModel.biz.bizname, viewModel.biz.bizid, "all_reviews", viewModel.isAdvertiser.toString())
        Analytics.getInstance(requireContext()).trackMixpanel("belrodor", params, values)
    }

    fun clearReviews() {
        reviewListView.hideLoading()
    }

    fun showReviews() = reviewListView.update(viewModel.biz.reviews)

    override fun onSecondaryAction(type: NavWarningBottomSheet.WarningType) {
        when (type) {
            NavWarningBottomSheet.WarningType.UPDATE_BIZ_STATE -> listener.showMapView()
            else -> Unit
        }
    }

    fun showReviewFacesHint() {
        reviewFacesView.showMessage(getString(R.string.safip_lkhp_bh))
    }

    /**
     * Despite its name, this sets the flag that refreshReviews checks and then clears.
     */
    fun setReviewsDirty(dirty: Boolean) {
        initialized = dirty
    }

    override fun onActivityResult(rc: Int, code: Int, data: Intent?) {
        super.onActivityResult(rc, code, data)
        // Only request code 555 with a pending call continues. The flag is cleared first, as in
        // consumePendingResult, so whichever path runs first shows the warning and the other does
        // nothing.
        if (rc != 555 || !phoneCallPending) return
        phoneCallPending = false
        showNavigationWarning()
    }
}
