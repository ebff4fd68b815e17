package easy.co.il.easy3.screens.belrodor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AdapterView
import androidx.core.widget.NestedScrollView
import app.dratedor.DrateDorPageFragment
import app.catalog.ui.BizUpdateBottomSheet
import app.catalog.ui.NavWarningBottomSheet
import app.core.LocationTracker
import app.core.PermissionUtils
import app.ui.binding.OrderDetailBinding
import app.ui.binding.TitleDividerBindingBase
import app.ui.binding.TopBarTabsBinding
import discounts.DiscountsAdapter
import easy.co.il.easy3.R
import easy.co.il.easy3.features.ordertable.model.OrderTableCheckoutUrl
import easy.co.il.easy3.features.ordertable.model.OrderTableChosenData
import easy.co.il.easy3.features.ordertable.model.OrderTableContactInfoData
import easy.co.il.easy3.features.ordertable.model.mixpanelInfo
import easy.co.il.easy3.features.review.model.BizReviewSite
import easy.co.il.easy3.network.Resource
import java.util.LinkedList
import links.BizLinkListeners
import app.network.ResourceStatus
import ordertable.ui.BelroDorActionListener
import ordertable.ui.CompleteOrderTableDialog
import ordertable.ui.OrderTableDialog
import app.review.BizReviewsSection
import app.review.ReviewFaceSetView
import app.ui.Analytics
import app.ui.AppLogger
import app.ui.AppTools
import app.ui.NetworkErrorData
import app.ui.ShareHelper

// Biz page fragment: lifecycle callbacks that show and refresh the page, the review,
// discount and order-table listeners, the page listener interface and small helper types.
class BelroDorFragment : DrateDorPageFragment(), AdapterView.OnItemClickListener, BizUpdateBottomSheet.Listener, BelroDorActionListener, CompleteOrderTableDialog.CompleteOrderTableListener, NavWarningBottomSheet.Listener, ReviewFaceSetView.ReviewFaceSetListener, BizReviewsSection.ReviewsListener, BizLinkListeners.LinkClickListener, DiscountsAdapter.Listener {
    lateinit var binding: OrderDetailBinding

    private lateinit var bottomTabs: TopBarTabsBinding

    private lateinit var extraFieldsView: OrderTableDialog

    private var checkoutView: CompleteOrderTableDialog? = null

    interface BelroDorListener {
        fun onPageAttached(page: BelroDorFragment)
        fun onBackToList()
        fun onPageRefresh()
        fun updateBizState()
        fun onBizLoaded()
        fun refreshPage()
        fun onMapReady()
        fun hideLoading()
        fun showError(errorData: NetworkErrorData?, reason: Int, cancellable: Boolean)
        fun openLink(url: String, type: String, label: String)
        fun onClick(event: String, label: String, category: String, info1: String, info2: String, biz: Boolean, extra: HashMap<String, String>? = null)
        fun onExitLinkClicked(linkName: String, bizId: String, bizName: String)
        fun isReviewsTabSelected(): Boolean
        fun scrollToTop()
        fun showLoginPrompt(loginViaProxy: Boolean, message: String, source: String?)
        fun scrollToItem(index: Int)
        fun showDialog(message: String, loginViaProxy: Boolean, sort: AppTools.SortOrder)
        fun openUrl(url: String)
        fun openExternalBrowser(url: String, biz: Boolean, label: String, bizName: String)
        fun setReviewFace(index: Int, source: String?)
        fun showMapView()
        fun showReviewAt(index: Int)
        fun requestPermissionCameraAndUpload(source: Int = 0)
        fun showOrderTable()
        fun dismissDialog()
        fun getSourceName(): String?
        fun openBizReview(review: String, bizName: String)
    }

    private lateinit var reviewFacesView: ReviewFaceSetView
    private lateinit var listener: BelroDorListener
    private var discountTabClicked: Boolean = false
    private val items: java.util.LinkedList<Any> = java.util.LinkedList<Any>()
    private var bizLoaded: Boolean = false
    private var selectedIndex: Int = -1
    private var phoneCallPending: Boolean = false
    private var firstLoad: Boolean = false
    private var autoRefresh: Boolean = true
    private var scrollListener: androidx.core.widget.NestedScrollView.OnScrollChangeListener? = null
    private var layoutListener: android.view.ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: android.os.Bundle?): android.view.View? {
        // Reset on every view creation, so a recreated view starts as if it had not loaded yet.
        firstLoad = false
        val args = getArguments()
        if (args != null) {
            // With no arguments selectedIndex stays -1; with arguments but no "indexkey" it
            // becomes 0.
            selectedIndex = args.getInt("indexkey", 0)
        }
        val view = inflater.inflate(R.layout.fragment_order_detail, container, false)
        return view
    }

    override fun onDestroy() {
        // Releases the index claimed by this page before the fragment is torn down; this can be -1
        // when the fragment had no arguments.
        getBizModel().releaseIndex(selectedIndex)
        super.onDestroy()
    }

    override fun onItemClick(parent: android.widget.AdapterView<*>?, view: android.view.View, position: Int, id: Long) {
        items.get(position)
        items.get(position)
    }

    override fun onPause() {
        super.onPause()
        // Scroll callbacks are detached while paused and reattached in onResume from the stored
        // scrollListener, so no scroll handling runs while the page is not in the foreground.
        binding.scrollContent.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
        val layoutListener = this.layoutListener
        if (layoutListener != null) {
            binding.scrollContent.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener)
        }
    }

    override fun onResume() {
        super.onResume()
        val scrollListener = this.scrollListener
        if (scrollListener != null) {
            binding.scrollContent.setOnScrollChangeListener(scrollListener)
        }
        val layoutListener = this.layoutListener
        if (layoutListener != null) {
            binding.itemsPanel.itemsList.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener)
        }
        scheduleTakeoverCheck()
        // The refresh flag is cleared before observing, so a single request triggers one reload
        // and later resumes fall through to the load checks below.
        if (AppTools.bizNeedsRefresh) {
            AppTools.bizNeedsRefresh = false
            val bizLiveData = getBizModel().getBizLiveData()
            // The observer is bound to the view lifecycle, so it is removed when the view is
            // destroyed and cannot call bindBelrodor on a dead binding.
            bizLiveData.observe(getViewLifecycleOwner()) { resource: Resource<NetworkErrorData?>? ->
                if (resource == null) {
                    return@observe
                }
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        val freshBiz = getViewModel().getBelrodor()
                        if (freshBiz != null) {
                            bindBelrodor(freshBiz)
                        }
                        finishLoad()
                    }

                    ResourceStatus.ERROR -> {
                        listener.showError(resource.data, 2, false)
                    }

                    else -> {}
                }
            }
        } else if (getBizModel().getBelrodor() == null) {
            loadBelroDor()
        } else if (getBizModel().getDiscountData() == null) {
            loadDiscounts()
        }
    }

    override fun onReviewFaceSetOn(index: Int) {
        listener.setReviewFace(index, getBizModel().getReviewSource())
        // Names and values are matched by position, so both arrays must keep the same order and
        // length; the third value is the tapped face index as text.
        val attrNames = arrayOf("bizname", "bizid", "review-write-click")
        val attrValues = arrayOf(getBizModel().getBizDetails().bizname, getBizModel().getBizDetails().bizid, index.toString())
        Analytics.getInstance(requireContext()).trackMixpanelArrays("belrodor", attrNames, attrValues)
    }

    override fun onReviewFacesEditBtnClicked(selectedFace: Int) {
        val attrNames = arrayOf("bizname", "bizid", "review-write-click")
        // Same event as a face tap, with "edit" in place of the face index.
        val attrValues = arrayOf(getBizModel().getBizDetails().bizname, getBizModel().getBizDetails().bizid, "edit")
        Analytics.getInstance(requireContext()).trackMixpanelArrays("belrodor", attrNames, attrValues)
        listener.setReviewFace(selectedFace, getBizModel().getReviewSource())
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.logWarning("lkfv", "pagewipe onViewCreated myPageIndex: " + selectedIndex)
        // Binding is assigned here, so onPause and onResume rely on onViewCreated having run
        // first.
        binding = OrderDetailBinding.bind(view)
        bottomTabs = binding.bottomTabs
        binding.header.titleLabel.setVisibility(android.view.View.VISIBLE)
        binding.bottomRow.setVisibility(android.view.View.VISIBLE)
        // Assumes itemsContainer has a LayoutTransition, otherwise this throws; transitions
        // animate only the container's children and leave parent views alone.
        binding.itemsPanel.itemsContainer.getLayoutTransition().setAnimateParentHierarchy(false)
        initViews()
        bindSelectedItem()
        loadData(false)
    }

    override fun onSiteReviewClick(review: BizReviewSite) {
        listener.onClick("external", review.link, "reviews", review.name, "reviews", false)
    }

    fun showReviewFace(reviewIndex: Int) {
        reviewFacesView.show(reviewIndex, getString(R.string.click_on_review))
    }

    override fun onDiscountTabSelected(selected: Boolean) {
        // Tracked once per fragment instance; later tab selections are ignored whatever the value
        // of selected.
        if (discountTabClicked) {
            return
        }
        discountTabClicked = true
        val discountInfo = HashMap<String?, String?>()
        discountInfo.put("discount_tab_clicked", "true")
        Analytics.getInstance(requireContext()).trackMixpanelMap("belrodor", addBizTrackingParams(discountInfo))
    }

    override fun onBannerButtonClick(buttonText: String) {
        observeParkingData()
        val m = HashMap<String?, String?>()
        m.put("biz-banner-clicked", buttonText)
        m.put("biz-banner-case", "ahuzot")
        Analytics.getInstance(requireContext()).trackMixpanelMap("belrodor", m)
    }

    override fun onRefreshRequested() {
        refreshOnResume()
    }

    override fun onPrimaryAction(type: NavWarningBottomSheet.WarningType) {
        if (type === NavWarningBottomSheet.WarningType.UPDATE_BIZ_STATE) {
            listener.updateBizState()
        } else if (type === NavWarningBottomSheet.WarningType.OTHER_LOCATION) {
            // Permission is requested only when it is missing or the provider is off, but the
            // static location and marker are always cleared for this warning type.
            if (!PermissionUtils.hasLocationPermission(requireContext()) || !LocationTracker.isProviderEnabled()) {
                PermissionUtils.ensureLocationPermission(requireActivity(), true, "navwarn")
            }
            LocationTracker.clearStaticLocation()
            marker?.remove()
        } else if (type === NavWarningBottomSheet.WarningType.PHONE_CALL) {
            val phone = getBizModel().getBizDetails().mainphone
            if (phone != null) {
                // Set only when a main phone exists, just before the call is started.
                phoneCallPending = true
                AppTools.callBiz(requireActivity(), phone, getBizModel().getBizDetails().bizid, getBizModel().getBizDetails().bizname, false)
            }
        }
    }

    override fun onContactInfoSubmitted(personalInfo: OrderTableContactInfoData, orderTableData: OrderTableChosenData?) {
        val result = getBizModel().submitContactInfo(personalInfo)
        result.observe(getViewLifecycleOwner()) { resource: Resource<OrderTableCheckoutUrl?>? ->
            if (resource == null) {
                return@observe
            }
            when (resource.status) {
                ResourceStatus.ERROR -> {
                    // The result must arrive while checkoutView is set; a null value throws here.
                    checkoutView!!.showRefreshError(false)
                    var mixpanelInfo: String? = null
                    // Analytics info built from the chosen order data is preferred; contact info
                    // alone is used when there is no order data or that helper returns null.
                    if (orderTableData != null) mixpanelInfo = mixpanelInfo(orderTableData, personalInfo)
                    if (mixpanelInfo == null) mixpanelInfo = mixpanelInfo(personalInfo)
                    trackEvent("submit", mixpanelInfo, checkoutView!!.getSource(), checkoutView!!.getBizId(), "send contact info error")
                }

                ResourceStatus.SUCCESS -> {
                    // The checkout URL is passed on even when the response has no data, in which
                    // case it is null.
                    checkoutView!!.submitFind(resource.data?.checkouturl)
                }

                else -> {}
            }
        }
    }

    override fun onDiscountsOpened(items: ArrayList<*>?){
        ShareHelper.openDiscounts(items, "belrodor", requireActivity())
        trackAction("onboarding")
    }

    companion object {
        private fun bringToFront(view: View) {
            // bringToFront only reorders the child list; the parent's layout and redraw make the
            // new order visible, and a detached view has no parent to refresh.
            view.bringToFront()
            val parent = view.getParent() as ViewGroup?
            if (parent != null) {
                parent.requestLayout()
                parent.invalidate()
            }
        }
    }

    enum class ViewMode {
        MAP,
        DEFAULT,
        LIST,
        NAVIGATION,
        BACK_TO_LIST
    }

    data class TopBarTab(val binding: TitleDividerBindingBase, val view: View)
}
