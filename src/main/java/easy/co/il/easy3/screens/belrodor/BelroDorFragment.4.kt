package easy.co.il.easy3.screens.belrodor

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AdapterView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.dratedor.DrateDorPageFragment
import banners.BannerLoader
import app.bizlist2.BizRowListener
import app.bizlist2.BizRowRenderer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.ui.Analytics
import app.ui.AppTools
import app.ui.binding.ItemFrameBindingBase
import app.ui.binding.OrderDetailBinding
import app.ui.binding.TopBarTabsBinding
import discounts.DiscountsHelper
import easy.co.il.easy3.R
import easy.co.il.easy3.screens.bizlist.model.BizListModel
import easy.co.il.easy3.screens.belrodor.model.BizExtraDetail
import easy.co.il.easy3.screens.belrodor.model.BelroDorModel
import org.koin.android.ext.android.inject
import ordertable.ui.BelroDorActionListener
import ordertable.ui.CompleteOrderTableDialog
import ordertable.ui.OrderTableDialog
import app.review.BizReviewsSection
import app.review.ReviewFaceSetView
import app.catalog.ui.BizUpdateBottomSheet
import app.catalog.ui.NavWarningBottomSheet

class BelroDorFragment : DrateDorPageFragment(), AdapterView.OnItemClickListener, BizUpdateBottomSheet.Listener, BelroDorActionListener, CompleteOrderTableDialog.CompleteOrderTableListener, NavWarningBottomSheet.Listener, ReviewFaceSetView.ReviewFaceSetListener, BizReviewsSection.ReviewsListener, DiscountsHelper.LinkClickListener, BannerLoader.Listener {
    lateinit var binding: OrderDetailBinding
    private lateinit var tabsBinding: TopBarTabsBinding
    private var orderTableDialog: OrderTableDialog? = null
    private lateinit var listener: BelroDorListener
    private var reviewFaceSetView: ReviewFaceSetView? = null
    private var initialized = false
    private var scrollChangeListener: NestedScrollView.OnScrollChangeListener? = null
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var lastScrollY = 0
    private var discountsHelper: DiscountsHelper? = null
    private var firstLoad = false
    private var bannerLoader: BannerLoader? = null
    private var backTarget = BackTarget.MAP
    private var isFirstShow = true
    private val pendingBanners = ArrayList<BizListModel.BizElement>()
    /**
     * LazyThreadSafetyMode.NONE does no locking, so the model must be first read from one thread
     * only. Concurrent first reads may each build their own instance.
     */
    private val belroDorModelLazy: Lazy<BelroDorModel> = inject(mode = LazyThreadSafetyMode.NONE)
    private var selectedIndex = -1

    companion object {
        // Moves the view above its siblings and forces the parent to re-layout.
        private fun bringToFrontAndRelayout(view: View) {
            view.bringToFront()
            val parent: ViewGroup? = view.getParent() as ViewGroup?
            if (parent != null) {
                parent.requestLayout()
                parent.invalidate()
            }
        }
    }

    enum class BackTarget {
        MAP,
        DEFAULT,
        LIST,
        NAVIGATION,
        BACK_TO_LIST
    }

    private fun hideExtraSections() {
        // Pages that are not restricted are left untouched. Restricted pages show the closed
        // status and lose the tabs, bottom row, chips and extra section.
        if (getBizModel().isRestrictedPage()) {
            val itemsPanel = binding.itemsPanel
            itemsPanel.headerTitle.setText(getString(R.string.status_is_closed))
            itemsPanel.headerSubtitle.setText(getString(R.string.username_is_updating_status))
            tabsBinding.root.setVisibility(View.GONE)
            binding.bottomRow.setVisibility(View.GONE)
            binding.chipInclude.statusChip.setVisibility(View.GONE)
            binding.chipInclude.infoChip.setVisibility(View.GONE)
            binding.itemsPanel.extraSection.setVisibility(View.GONE)
        }
    }

    private fun showBanner() {
        val biz = getBizModel().getDDataBelrodor()
        if (biz != null) {
            val banners = biz.banners
            if (banners != null) {
                binding.itemsPanel.bannerContainer.setVisibility(View.VISIBLE)
                // attachToRoot is true, so each call appends another frame to the container.
                val banner = DataBindingUtil.inflate<ItemFrameBindingBase>(LayoutInflater.from(requireContext()), R.layout.item_frame, binding.itemsPanel.bannerContainer, true)
                // Only the first banner is shown. A non-null list must hold at least one entry, or
                // get(0) throws.
                val listItem = banners.get(0)
                val belroDorRowBase = banner.bizRow
                // The click is bound to the container, so a tap anywhere in the banner area opens
                // this banner's promo.
                binding.itemsPanel.bannerContainer.setOnClickListener { onBannerClicked(listItem, it) }
                val rowListener: BizRowListener = object : BizRowListener {
                    override fun isFavorite(biz: BizListModel.BizElement): Boolean {
                        return biz.actions != null && biz.actions!!.size > 0
                    }

                    override fun isSelectable(biz: BizListModel.BizElement): Boolean {
                        return false
                    }

                    override fun onBizRowLongClick(biz: BizListModel.BizElement, position: Int) {
                        val actions = biz.actions
                        if (actions != null) {
                            val fragment: Fragment = this@BelroDorFragment
                            // The position indexes the row's actions, not the list. An index past
                            // the end is ignored, and no event is logged.
                            if (actions.size > position) {
                                val action = actions.get(position)
                                val linkedBizid = action.link ?: ""

                                // The result is the "button" value for analytics. External actions
                                // give their title, bizlist gives "list", belrodor gives its action
                                // name or "page", pros gives "pros", and anything else gives an
                                // empty string.
                                val buttonTitle = when (action.type) {
                                    "external" -> {
                                        if (action.openinbrowser) {
                                            AppTools.openExternalUrl(
                                                fragment.requireActivity(),
                                                linkedBizid,
                                                action.yetzia ?: "",
                                                biz.id,
                                                biz.bizname,
                                                action.title ?: "")
                                        } else {
                                            AppTools.openLinkWithTracking(
                                                fragment.requireActivity(),
                                                linkedBizid,
                                                action.yetzia ?: "",
                                                biz.id,
                                                biz.bizname,
                                                action.title ?: "")
                                        }
                                        action.title ?: ""
                                    }

                                    "bizlist" -> {
                                        AppTools.openBizList(
                                            fragment.requireActivity(),
                                            linkedBizid)
                                        "list"
                                    }

                                    "belrodor" -> {
                                        var buttonPressed = ""
                                        val yetziaAction = action.action
                                        val pageTitle = if (yetziaAction != null) {
                                            // Only "call" and "showmap" become the pressed button.
                                            // Any other action opens a plain page but is still
                                            // reported by name.
                                            when (yetziaAction) {
                                                "call" -> buttonPressed = "call"
                                                "showmap" -> buttonPressed = "showmap"
                                            }
                                            yetziaAction
                                        } else {
                                            "page"
                                        }

                                        // The two calls differ only in the fourth argument, which
                                        // follows biz.isPromoted.
                                        if (biz.isPromoted) {
                                            AppTools.openBelroDorActivity(
                                                fragment.requireActivity(),
                                                linkedBizid,
                                                true,
                                                true,
                                                "",
                                                buttonPressed
                                            )
                                        } else {
                                            AppTools.openBelroDorActivity(
                                                fragment.requireActivity(),
                                                linkedBizid,
                                                true,
                                                false,
                                                "",
                                                buttonPressed
                                            )
                                        }
                                        pageTitle
                                    }

                                    "pros" -> {
                                        AppTools.openProsPage(
                                            fragment.requireActivity(),
                                            biz.id,
                                            linkedBizid,
                                            action.yetzia ?: "",
                                            biz.isPromoted
                                        )
                                        "pros"
                                    }

                                    "phone" -> ""

                                    "easywebview" -> {
                                        AppTools.openWebViewWithLogin(
                                            fragment.requireActivity(),
                                            action.link!!, action.easywebview_loginrequired, "belrodor_link")
                                        ""
                                    }

                                    else -> ""
                                }

                                // Phone and unknown types are still logged, with an empty button
                                // value.
                                val eventData = HashMap<String?, Any?>()
                                eventData.put("button-type", "banner")
                                eventData.put("button", buttonTitle)
                                eventData.put("bizname", biz.bizname)
                                eventData.put("bizid", biz.id)
                                eventData.put("is-adv", biz.isAdv)
                                Analytics.getInstance(fragment.requireContext()).trackMixpanelMap(
                                    "belrodor", eventData)
                            }
                        }
                    }

                    override fun isEnabled(biz: BizListModel.BizElement): Boolean {
                        // A row is enabled only when it has a promo whose title is non-empty.
                        return biz.bannerpromo != null && !biz.bannerpromo.title.isNullOrEmpty()
                    }

                    override fun isHighlighted(biz: BizListModel.BizElement): Boolean {
                        // Enabled rows are never highlighted. Other rows are highlighted only when
                        // they have snippets.
                        if (isEnabled(biz)) {
                            return false
                        }
                        return !biz.snippets.isNullOrEmpty()
                    }

                    override fun onBizRowClicked(biz: BizListModel.BizElement, distance: String?) {
                        this@BelroDorFragment.onBizRowSelected(biz)
                    }
                }

                belroDorRowBase.setElement(listItem)
                belroDorRowBase.setPresenter(rowListener)
                if (listItem.isAdvertisement) {
                    banner.card.setCardBackgroundColor(
                        ColorStateList.valueOf(ContextCompat.getColor(
                            requireContext(), R.color.listbg)))
                    // Resource 0 removes the root background, so only the recoloured card shows.
                    banner.rootLayout.setBackgroundResource(0)
                }

                BizRowRenderer.bindRow(requireContext(), listItem, belroDorRowBase, rowListener, false)
                // This is set after bindRow, so it wins over any visibility bindRow gave the
                // footer.
                belroDorRowBase.footer.setVisibility(View.GONE)
                banner.actionsLayout.setBizElement(listItem)
                banner.actionsLayout.setViewState(rowListener)
                BizRowRenderer.bindActions(banner.actionsLayout, listItem, false)
            }
        }
    }

    private fun onListClicked(view: View) {
        showParkingButton()
        listener.dismissDialog()
    }

    private fun initFragment() {
        // When the fragment is not visible, nothing happens at all, and nothing is recorded.
        if (isVisible) {
            if (getBizModel().isReady()) {
                setupLayout()
                setupShareAndFavorites()
                if (getBizModel().isShowErrorPending()) {
                    // Each pending flag is cleared before its action runs, so the action fires
                    // once per request even if this method runs again.
                    getBizModel().setShowErrorPending(false)
                    listener.showError()
                }

                if (getBizModel().isBackToListPending()) {
                    getBizModel().setBackToListPending(false)
                    listener.onBackToList()
                }

                // This flag is not cleared here, so the dialog is offered on every call while the
                // model still reports it.
                if (getBizModel().isAskReportRequested()) {
                    showAskReportDialog()
                }

                // This flag is not cleared here either, so the scroll is posted on every call
                // while the request stands.
                if (getBizModel().isScrollToReviewsRequested()) {
                    postScrollToReviews()
                }

                if (getBizModel().isHideLoadingPending()) {
                    getBizModel().setHideLoadingPending(false)
                    listener.hideLoading()
                }

                if (getBizModel().isCallPending()) {
                    getBizModel().setCallPending(false)
                    // The flag is already cleared, so a null phone drops the request instead of
                    // retrying it.
                    var mainphone = getBizModel().getBelroDor().mainphone
                    if (mainphone != null) {
                        AppTools.callBizWithDialog(
                            requireActivity(),
                            mainphone,
                            getBizModel().getBelroDor().bizid,
                            getBizModel().getBelroDor().bizname,
                            getBizModel().getBelroDor().callrequirelogin
                        )
                    }
                }

                // Badges are filled only for isontopo pages; for other pages both are hidden.
                if (getBizModel().getBelroDor().isontopo) {
                    updateBottomBar()
                } else {
                    binding.leftBadge.root.setVisibility(View.GONE)
                    binding.rightBadge.root.setVisibility(View.GONE)
                }
                updateParkingState()
                if (getBizModel().isOrderTablePending()) {
                    // The host must be a BelroDorActivity, or the cast throws. While its order
                    // dialog is open, the pending flag stays set, so a later call retries.
                    if (!(activity as BelroDorActivity).isOrderTableOpen()) {
                        getBizModel().setOrderTablePending(false)
                        showOrderTableDialog(OrderTableDialog.DialogSection.DINERS, false)
                    }
                }

                if (getBizModel().isOpenMenuPending()) {
                    getBizModel().setOpenMenuPending(false)
                    openExtraDetailLink("menu")
                }

                if (getBizModel().isOpenEasypayPending()) {
                    getBizModel().setOpenEasypayPending(false)
                    openExtraDetailLink("easypay")
                }

                if (getBizModel().isAskReportPending()) {
                    getBizModel().setAskReportPending(false)
                    showAskReportDialog()
                }

                // Each ready call with a parking banner builds a new helper in place of the
                // previous one and logs the load event again.
                if (getBizModel().hasParkingBanner()) {
                    binding.availableParkingLayout.setVisibility(View.VISIBLE)
                    discountsHelper = DiscountsHelper(requireContext(), binding.availableParkingLayout, this)
                    val eventData = HashMap<String?, Any?>()
                    eventData.put("belrodor-banner-loaded", "ahuzot")
                    Analytics.getInstance(requireContext()).trackMixpanelMap(
                        "belrodor", eventData)
                }

                Analytics.getInstance(requireContext()).setTrackerUser(
                    "belrodor", listener.getSourceName()
                )
            } else {
                // Reached when the fragment is visible but the model is not ready. All setup above
                // is skipped, but the click wiring below still runs.
                FirebaseCrashlytics.getInstance().recordException(Exception("initFrag called when frag is no longer visible"))
            }

            // This runs on every visible call, whether or not the model was ready.
            binding.itemsPanel.addPhotoBtn.setOnClickListener { onAddPhotoClicked(it) }
            binding.itemsPanel.actionButton.setOnClickListener { onActionButtonClicked(it) }
            bindBadges()
        }
    }

    private fun onBannerClicked(spotBanner: BizListModel.BizElement, view: View) {
        openBannerPromo(spotBanner)
    }

    /**
     * The map passed in is filled in place and returned as the same object. A null subcategory is
     * stored as an empty string.
     */
    private fun addBizTrackingParams(map: HashMap<String?, Any?>): HashMap<String?, Any?> {
        map.put("bizname", getBizModel().getBelroDor().bizname)
        map.put("bizid", getBizModel().getBelroDor().bizid)
        map.put(
            "catname", getBizModel().getBelroDor().bestSubcat ?: ""
        )
        map.put("cat-tree-location", getBizModel().getBelroDor().catTreeLocation)
        map.put("city", getBizModel().getBelroDor().city)
        map.put("map-tree-location", getBizModel().getBelroDor().mapTreeLocation)
        val ownerstatus = getBizModel().getDDataBelrodor()
        // The value is "true" only when detail data exists and marks the owner. Missing data gives
        // "false".
        map.put(
            "belrodor_owner",
            (ownerstatus != null && ownerstatus.theowner).toString()
        )
        return map
    }

    private fun onAddPhotoClicked(view: View) {
        showParkingButton()
        listener.scrollToItem(9)
        // Labels and values are matched by index, so both arrays must keep the same order and
        // length.
        val datal = arrayOf<String?>("bizname", "bizid", "button-type", "is-adv")
        val datav = arrayOf<String?>(
            getBizModel().getBelroDor().bizname,
            getBizModel().getBelroDor().bizid,
            "addphoto",
            getBizModel().isAdvertiser().toString()
        )

        Analytics.getInstance(requireContext()).trackMixpanelArrays(
            "belrodor", datal, datav
        )
    }

    private fun setupTopButtons() {
        val topButtons = binding.header.topButtonsScrolled
        val position = getBizModel().getBelroDor().bizMain?.position
        // The map button needs both a position and mapvisible. Otherwise it is hidden.
        if (position != null && position.mapvisible) {
            topButtons.mapBtn.setVisibility(View.VISIBLE)
            topButtons.mapBtn.setOnClickListener { onMapButtonClicked(it) }
        } else {
            topButtons.mapBtn.setVisibility(View.GONE)
        }

        val mainphone = getBizModel().getBelroDor().mainphone
        // The call button appears only for a non-empty phone. Otherwise its visibility is left as
        // the layout set it.
        if (mainphone != null && mainphone.length > 0) {
            val extraBtn = BizExtraDetail()
            extraBtn.title = requireContext().getString(R.string.phone_number)
            extraBtn.yetzia = "call phone"
            extraBtn.defaultIconRes = R.drawable.belrodor_color_phone
            extraBtn.linkType = "phone"
            extraBtn.link = getBizModel().getBelroDor().mainphone
            topButtons.callBtn.setVisibility(View.VISIBLE)
            BizExtraDetail.setOnClick(
                requireActivity(),
                topButtons.callBtn, extraBtn
            )
        }

        // With no direct message, the button keeps its layout visibility and gets no handler.
        if (getBizModel().getBelroDor().directMessage != null) {
            topButtons.messageBtn.setVisibility(View.VISIBLE)
            topButtons.messageBtn.setOnClickListener { onMessageClicked(it) }
        }
    }
}
