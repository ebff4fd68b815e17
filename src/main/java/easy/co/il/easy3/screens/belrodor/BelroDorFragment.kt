/*
 * Renders one business page of a swipeable pager and routes the user's actions on it to the host
 * activity, dialogs and analytics. onAttach takes the host as BelroDorListener, onCreateView reads
 * this page's pager index, and onViewCreated binds the layout and calls loadData. When the model
 * reports success, ResourceCallback posts initFragment, which builds the layout through
 * setupLayout and consumes the one-shot pending flags the model holds. User-specific data arrives
 * separately and is applied by bindPage, which several LiveData observers call and which waits
 * until setupLayout has created the review faces view. Scrolling is driven by anchorY, the offset
 * where page content starts, with viewMode and headerExpanded tracking which header and panels
 * show; the scroll listener is detached for short spans so programmatic scrolls do not retrigger
 * it.
 */
package easy.co.il.easy3.screens.belrodor

import app.ui.AppLogger
import app.ui.AppTools
import app.ui.Analytics
import app.ui.SessionManager
import app.ui.ShareHelper
import app.catalog.ui.BizUpdateBottomSheet
import app.catalog.ui.NavWarningBottomSheet
import app.ui.binding.OrderDetailBinding
import app.ui.binding.TopBarTabsBinding
import ordertable.ui.IOrderTableListener
import easy.co.il.easy3.features.ordertable.ui.CompleteTableOrderDialog as CompleteOrderTableDialog
import ordertable.ui.OrderTableDialog
import app.review.ReviewFaceSetView
import app.review.BizReviewsSection
import app.core.LocationTracker
import app.dratedor.DrateDorPageFragment
import discounts.DiscountsDialog
import ui.bizlist.BelroDorViewModel
import ui.bizlist.getBelroDor
import ui.bizlist.getBelrodor
import ui.bizlist.getBiz
import ui.bizlist.getBizData
import ui.bizlist.getOrderTableData
import ui.bizlist.getSelectedIndex
import ui.bizlist.isAdv
import ui.bizlist.isAdvertiser
import android.app.AlertDialog
import android.content.DialogInterface
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AdapterView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentTransaction
import com.google.firebase.crashlytics.FirebaseCrashlytics
import easy.co.il.easy3.R
import easy.co.il.easy3.data.EasyLocation
import easy.co.il.easy3.features.discounts.model.DiscountsModel
import java.util.LinkedList
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.ui.binding.AbstractTitleBinding
import app.ui.binding.ActionBarBinding
import app.ui.binding.BizActionItemBinding
import app.ui.binding.ImageTextBinding
import easy.co.il.easy3.network.Resource
import easy.co.il.easy3.screens.belrodor.model.BizExtraDetail
import easy.co.il.easy3.views.ExpandableFlowLayout
import easy.co.il.easy3.network.Status as ResourceStatus
import kotlin.math.abs
import android.text.TextUtils
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import easy.co.il.easy3.screens.bizlist.model.BizListModel
import easy.co.il.easy3.screens.belrodor.model.BelroDorDDataModel
import easy.co.il.easy3.screens.belrodor.model.BelroDorModel
import java.util.Calendar
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.bizlist2.BizRowListener
import app.bizlist2.BizRowRenderer
import app.ui.binding.ItemFrameBindingBase
import org.koin.android.ext.android.inject
import app.belrodor.adapters.BizListAdapter
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.widget.TableRow
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.get
import androidx.databinding.ViewDataBinding
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import app.core.RemoteConfig
import app.ui.binding.IconTextBinding
import easy.co.il.easy3.features.login.LoginManager
import easy.co.il.easy3.features.ordertable.model.displayDateTime
import easy.co.il.easy3.features.ordertable.model.displayDinersCount
import ordertable.ui.OrderTableDialog.DialogSection
import app.ui.NetworkErrorData
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.DetailScreenBinding2
import app.ui.binding.TitleRowBinding2
import app.bizlist.BizListViewModel
import app.bizlist.DiscountsSectionView
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.base.BaseActivity
import easy.co.il.easy3.features.ordertable.model.OrderTableData
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Rect
import app.ui.binding.ImageTextBaseBinding2
import easy.co.il.easy3.screens.belrodor.model.VelroRelItem
import app.belrodor.adapters.BizActionAdapter
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.maps.model.Marker
import easy.co.il.easy3.screens.belrodor.model.BizAction
import actions.BizActionListener
import parking.ParkingPresenter
import app.ui.ImageUtils
import app.ui.addInnerHorizontalScrollListener
import app.ui.dpToPx
import app.ui.isDarkMode
import app.ui.loadCircular
import app.ui.loadImage
import app.ui.loadWithOptions
import app.ui.scrollNestedTo
import app.ui.scrollRTL
import app.ui.showSnackbar
import repository.BizPageRepository
import java.util.ArrayList
import java.util.HashMap
import android.content.Context
import android.content.Intent
import easy.co.il.easy3.features.ordertable.model.OrderTableCheckoutData
import easy.co.il.easy3.features.ordertable.model.OrderTableChosenData
import easy.co.il.easy3.features.ordertable.model.mixpanelInfo
import easy.co.il.easy3.features.ordertable.model.reservationInfo
import app.core.PermissionUtils
import app.ui.binding.TitleDividerBindingBase
import easy.co.il.easy3.features.ordertable.model.OrderTableCheckoutUrl
import easy.co.il.easy3.features.ordertable.model.OrderTableContactInfoData
import easy.co.il.easy3.features.review.model.BizReviewSite

/**
 * Each listed interface is the callback contract of a dialog, sheet or view this page creates.
 * Dialogs are shown with setTargetFragment(this, code), so their results reach the overrides
 * further down. Request code 1 is the discounts dialog. Code 2 covers the order-table,
 * complete-order and update sheets and the warning from showNavWarningIfNeeded. Code 5 covers the
 * warning from showNavigationWarning and the Play Services error dialog.
 */
class BelroDorFragment : DrateDorPageFragment(), AdapterView.OnItemClickListener, BizUpdateBottomSheet.Listener, IOrderTableListener, CompleteOrderTableDialog.ICompleteOrderTableListener, NavWarningBottomSheet.Listener, ReviewFaceSetView.ReviewFaceSetListener, BizReviewsSection.ReviewsListener, ParkingPresenter.Listener, DiscountsDialog.Listener {
    
    /**
     * Holds stateless view helpers and two internal accessors that let other code in the module
     * reach a page's discounts dialog and its model.
     */
    companion object {
        private const val LOG_TAG = "easy.co.il.BelroDorFragment"

        /**
         * Raises the view to the top of its parent's drawing order, then asks the parent to lay
         * out and redraw so the new order takes effect at once. With no parent, only the view's
         * own call runs. showBelroDor and showBizContent use it to put either the page content or
         * the map layer in front.
         */
        private fun bringToFront(view: View) {
            view.bringToFront()
            val parent = (view.parent as ViewGroup?)
            parent?.let {
                it.requestLayout()
                it.invalidate()
            }
        }


        /**
         * Performs the same three steps as bringToFront.
         */
        private fun bringViewToFront(view: View) {
            view.bringToFront()
            val parent = view.parent as ViewGroup?
            if (parent != null) {
                parent.requestLayout()
                parent.invalidate()
            }
        }

        // Moves the view above its siblings and forces the parent to re-layout.
        private fun bringToFrontAndRelayout(view: View) {
            view.bringToFront()
            val parent: ViewGroup? = view.getParent() as ViewGroup?
            if (parent != null) {
                parent.requestLayout()
                parent.invalidate()
            }
        }

        /**
         * Lets module code open the discounts dialog of a given page; showDiscountsDialog returns
         * early when the model has no business discounts.
         */
        internal fun onDiscountsClick(fragment: BelroDorFragment) = fragment.showDiscountsDialog()

        /**
         * Returns the page's bizModel, the model that every binding method in this class reads.
         */
        internal fun getViewModel(fragment: BelroDorFragment) = fragment.bizModel
    }

    /**
     * Scroll state of the page. setupLayout starts it at DEFAULT, resting at anchorY. The touch
     * handler switches to LIST when the finger lifts at or below anchorY, and back to DEFAULT
     * above it. updateScrollMode sets NAVIGATION at scroll offset 0 and MAP otherwise. In MAP,
     * onScrollChanged hides all header panels.
     */
    enum class ViewMode {
        MAP,
        DEFAULT,
        LIST,
        NAVIGATION,
        BACK_TO_LIST
    }

    /**
     * Same value set as ViewMode; backTarget holds one of these values and starts at MAP.
     */
    enum class BackTarget {
        MAP,
        DEFAULT,
        LIST,
        NAVIGATION,
        BACK_TO_LIST
    }

    private val items = LinkedList<Any>()
    private var discountTabClicked = false
    /**
     * Scroll callback created in setupLayout that forwards to handleScrollChange. onPause detaches
     * it and onResume reattaches it, and resetScrollListenerDelayed and restoreScrollListener
     * remove it for short spans. syncMapState treats a null value together with anchorY 0 as a
     * layout that was never set up.
     */
    private var scrollListener: NestedScrollView.OnScrollChangeListener? = null
    /**
     * Global layout callback that decides whether the description needs a read-more label.
     * showDescription removes the previous one before registering a new one, so this field tracks
     * a single registration, and onPause removes it.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Scroll offset where the page content begins. setupLayout computes it as root height minus
     * header height, and a spacer of that height sits above the content. Example: a 2000 px root
     * with a 400 px header gives 1600, the page opens scrolled to 1600, and onScrollChanged and
     * the touch handler compare the current offset against it. Before layout both heights are 0,
     * so it stays 0.
     */
    private var anchorY: Int = 0
    /**
     * Alias of parkingPresenter: reading or writing either one touches the same field.
     */
    private var discountsHelper: ParkingPresenter?
        get() = parkingPresenter
        set(value) { parkingPresenter = value }
    
    /**
     * Mirrors the force argument of the last loadData call; when true, bindPage tags its analytics
     * event with ref=swipe.
     */
    private var bizLoaded: Boolean = false
    /**
     * Complete-order dialog built by showCompleteOrderDialog. The order callbacks
     * (onContactInfoSubmitted, onAreaSelected and onSearchTables, the latter two through the
     * mapController alias) read it with !!, so it must have been shown before they run.
     */
    private var checkoutView: CompleteOrderTableDialog? = null
    /**
     * Set when onPrimaryAction starts a phone call for the PHONE_CALL warning. onActivityResult
     * with request 555, or consumePendingResult, clears it and then shows the navigation warning,
     * so the warning follows the call once.
     */
    private var phoneCallPending: Boolean = false
    /**
     * Latest discounts dialog; showDiscountsDialog does not build a new one while this one is
     * visible.
     */
    private var bannerLoader: DiscountsDialog? = null
    /**
     * Host activity, assigned in onAttach before any other method can use it.
     */
    private lateinit var listener: BelroDorListener

    var viewMode: ViewMode = ViewMode.MAP
        private set
    /**
     * Bound in onViewCreated; any method that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: OrderDetailBinding
    private var bottomTabs: TopBarTabsBinding? = null
    /**
     * Non-null view of bottomTabs. The getter uses !!, so reading it before onViewCreated or
     * setupTabs assigns bottomTabs throws NullPointerException.
     */
    private var tabsBinding: TopBarTabsBinding
        get() = bottomTabs!!
        set(value) { bottomTabs = value }
    /**
     * Search dialog of the order-table flow; showOrderTableDialog opens a new one only when this
     * one is neither visible nor added.
     */
    private var extraFieldsView: OrderTableDialog? = null
    private val orderTableFragment get() = extraFieldsView
    private val mapController get() = checkoutView
    /**
     * Created in setupLayout. bindPage returns early until this is initialized, which is how user
     * data that arrives before layout is deferred.
     */
    private lateinit var reviewFacesView: ReviewFaceSetView
    /**
     * Reviews section built in setupReviewFaces. bindPage, showReviewById, refreshReviews and
     * showReviews redraw it through update2.
     */
    private lateinit var reviewListView: BizReviewsSection
    /**
     * Gallery adapter created by setupCardGallery; showSocialPics appends to it when it exists and
     * creates it otherwise.
     */
    private var cardAdapter : VelroRelAdapter? = null
    
    /**
     * True while the full header shows. expandHeader and collapseHeader act only when this flips,
     * so each fade animation runs once per change. hideAllPanels sets it false without animating.
     */
    private var headerExpanded = true
    /**
     * Set to true by ResourceCallback after the first successful page load, and then blocks any
     * further loadData work. onCreateView and syncMapState reset it.
     */
    private var firstLoad = false
    private var dialogShowing = false
    private var firstShow = true
    /**
     * Tab-to-section pairs that setupTabs fills in page order (info, gallery, reviews). selectTab
     * and selectVisibleTab iterate it through tabBanners. Each setupTabs call appends three
     * entries.
     */
    private val pendingBanners = ArrayList<TopBarTab>()
    private val tabBanners get() = pendingBanners

    // Index of this page in the pager, -1 until assigned
    private var selectedIndex = -1
    private val selectedPageIndex get() = selectedIndex

    private var orderTableDialog: OrderTableDialog? = null
    private var reviewFaceSetView: ReviewFaceSetView? = null
    /**
     * Reviews-dirty flag: setReviewsDirty sets it, and refreshReviews redraws the list once and
     * clears it.
     */
    private var initialized = false
    private var scrollChangeListener: NestedScrollView.OnScrollChangeListener? = null
    private var lastScrollY = 0
    private var backTarget = BackTarget.MAP
    private var isFirstShow = true
    /**
     * Koin injection with LazyThreadSafetyMode.NONE: the instance is resolved on first access
     * without locking, so that first access must not race with another thread.
     */
    private val belroDorModelLazy: Lazy<BelroDorModel> = inject(mode = LazyThreadSafetyMode.NONE)
    /**
     * One-shot flag read by showOpenHoursBanner. The first call decides whether the
     * temporary-closure banner shows, and every later call hides it.
     */
    private var autoRefresh = true
    /**
     * Created in initFragment only when the model reports a parking banner. observeParkingData
     * calls it through ?., so a page without a presenter ignores parking results.
     */
    private var parkingPresenter: ParkingPresenter? = null

    private val belroDorRepository: BizPageRepository by inject(mode = LazyThreadSafetyMode.NONE)
    private var stateFlag = false
    private var lastIndex = -1

    // The model under the names the page's code uses for it
    @JvmName("bizModelOf")
    private fun getBizModel() = bizModel
    @JvmName("viewModelOf")
    private fun getViewModel() = bizModel
    private val viewModel get() = bizModel
    /**
     * Shared at activity scope, so every page of the pager observes the same discount selection;
     * DiscountCallback filters by page index for that reason.
     */
    private val discountsModel: BizListViewModel by activityViewModel()
    private fun requireModel() = discountsModel

    /**
     * Contract the host activity must implement; onAttach rejects any other host. Through
     * BizActionListener it also supplies onActionClicked and trackAndNavigate, which most buttons
     * here call.
     */
    interface BelroDorListener : BizActionListener {
        fun onPageAttached(page: BelroDorFragment)
        fun onBackToList()
        fun openGallery()
        fun reportBizOpen()
        fun reportBizClosed()
        fun onPageReady()
        fun enableSwipe()
        fun disableSwipe()
        fun hideLoading()
        /**
         * Every call in this class passes reason 2. ResourceCallback passes cancellable true and
         * initFragment gets true through the defaults, while the other observers pass false.
         */
        fun showError(errorData: NetworkErrorData? = null, reason: Int = 2, cancellable: Boolean = true)
        fun openLink(url: String?, actionType: String, actionValue: String)
        fun isSwipeTooltipShowing(): Boolean
        fun openAddBiz(isGroup: Boolean, campaign: String?, medium: String?)
        fun showUploadImageOverlay(requestCode: Int)
        fun onTagSelected(tagid: String, isAdd: Boolean, orderBy: AppTools.SortOrder)
        fun openExternalUrl(url: String)
        fun openExternalBrowser(url: String?, actionType: String, actionValue: String)
        fun openExternalBrowser(url: String, inApp: Boolean, actionType: String, actionValue: String)
        fun openWebViewOverlay(url: String, actionType: String, actionValue: String)
        fun showLeaveReview(face: Int, source: String)
        fun showReviewAt(viewId: Int)
        fun showActionQuestions()
        fun showOnDemandQuestions()
        fun loadBizLinks()
        fun getSourceName(): String?
        fun sendEmailWithBody(email: String, body: String)
        fun onUpdateBizClicked(campaign: String?, medium: String?)
    }

    /**
     * Smooth-scrolls scrollContent back to anchorY, the page's resting position. scrollToTop posts
     * this call so it runs after pending layout.
     */
    private fun scrollToSavedPosition(){
        binding.scrollContent.smoothScrollTo(0, anchorY)
    }



    /**
     * Opens the update sheet with slide-up animations and logs that the ask-report message loaded.
     * The sheet answers through onOptionSelected, where index 0 reports the business open, 1
     * reports it closed and 2 only logs.
     */
    private fun trackAskReport(){
        val sheet: BizUpdateBottomSheet = BizUpdateBottomSheet()
        sheet.setTargetFragment(this@BelroDorFragment, 2)
        val transaction: FragmentTransaction = parentFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down, R.anim.slide_in_up, R.anim.slide_out_down)
        sheet.show(transaction, BelroDorFragment::class.java.getSimpleName())

        val properties = HashMap<String, String>()
        properties.put("message_loaded", "true")
        properties.put("message_type", "ask_report")
        properties.put("bizid", bizModel.biz.bizid)
        Analytics.getInstance(context).trackMixpanelMap(
            "belrodor",
            properties)
    }
    /**
     * Root view height, or 0 when the fragment has no activity. Before the first layout pass,
     * getHeight also returns 0.
     */
    private val contentHeight: Int
        get() = if (getActivity() == null) 0 else binding.root.getHeight()

    // === Scroll Control ===
    private fun updateScrollMode(){
        // Posted from showBizContent, so the offset is read after layout: offset 0 gives
        // NAVIGATION and any other offset gives MAP.
        viewMode = if (binding.scrollContent.getScrollY() == 0) ViewMode.NAVIGATION else ViewMode.MAP
        AppLogger.logDebug("easy.co.il.BelroDorFragment", "SCROLL_STATE_MAP")
    }

    /**
     * Pins the business position as a static location, then opens either a business list for
     * searchQuery or the mode-based search. A null latitude or longitude becomes 0.0. A failure
     * while parsing or opening is recorded and printed. The analytics event with button-type
     * around-biz is sent in both cases.
     */
    private fun openAroundLocation(searchQuery: String?, button: String?) {
        try {
            val location: EasyLocation = EasyLocation(bizModel.biz.bizid, "STATIC")
            location.name = bizModel.biz.addressString
            location.location = Location("STATIC")
            location.location?.setAccuracy(12.0f)
            // parseDouble throws NumberFormatException for text that is not a number, and the
            // catch below records it.
            location.location?.setLatitude(if (bizModel.biz.positionlat != null) java.lang.Double.parseDouble(bizModel.biz.positionlat) else 0.0)
            location.location?.setLongitude(if (bizModel.biz.positionlng != null) java.lang.Double.parseDouble(bizModel.biz.positionlng) else 0.0)
            LocationTracker.setStaticLocation(location)
            if (searchQuery != null) {
                AppTools.openBizList(requireActivity(), searchQuery)
            } else {
                AppTools.openSearchByMode(getActivity())
            }
        } catch (e1: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e1)
            e1.printStackTrace()
        }
        Analytics.getInstance(this@BelroDorFragment.requireContext()).trackMixpanelArrays(
            "belrodor",
            arrayOf<String?>(
                "bizname",
                "bizid",
                "button-type",
                "button",
                "is-adv"
            ),
            arrayOf<String?>(
                bizModel.biz.bizname,
                bizModel.biz.bizid,
                "around-biz",
                button,
                java.lang.String.valueOf(bizModel.isAdvertiser())
            )
        )
    }

    /**
     * Opens the complete-order dialog only when none is added. It needs both restSeats and
     * orderTableData from the model; if either is null, it records an exception and returns
     * without showing anything. When trackingAction is given, a web exit is logged first. The
     * find_table event with step area_selection is sent after the show.
     */
    private fun showCompleteOrderDialog(trackingAction: String? = null) {
        val currentDialog: CompleteOrderTableDialog? = checkoutView
        // True when there is no dialog or the dialog is not added, so a call while the dialog is
        // open does nothing.
        if ((if (currentDialog == null) false else currentDialog.isAdded()) == false) {
            if (bizModel.restSeats == null) {
                FirebaseCrashlytics.getInstance()
                    .recordException(Exception("BelroDorFragment showCompleteTableOrderDialog restProviderSeatsData is null"))
                return
            }
            if (bizModel.orderTableData == null) {
                FirebaseCrashlytics.getInstance()
                    .recordException(Exception("BelroDorFragment showCompleteTableOrderDialog getOrderTableData is null"))
                return
            }
            if (trackingAction != null) {
                AppTools.trackWebExit(
                    requireActivity(),
                    "ordertable",
                    trackingAction,
                    "talrivo.co.il",
                    bizModel.biz.bizid
                )
            }
            checkoutView =
                CompleteOrderTableDialog.newInstance(
                    bizModel.restSeats!!,
                    bizModel.orderTableData!!,
                    bizModel.biz.bizname,
                    bizModel.biz.bizid,
                    "belrodor", null
                )
            checkoutView!!.setTargetFragment(this, 2)
            checkoutView!!.show(requireActivity().getSupportFragmentManager(), "completeOrderTable")
            Analytics.getInstance(this@BelroDorFragment.getContext()).trackMixpanelArrays(
                "find_table",
                arrayOf<String?>("step", "source", "source_id", "data"),
                arrayOf<String?>(
                    "area_selection",
                    "belrodor",
                    "biz_id:" + bizModel.biz.bizid,
                    bizModel.biz.bizid
                )
            )
        }
    }

    private fun openAroundSearch() {
        openAroundLocation(null, "around-search")
    }

    /**
     * The query strings passed here and in openAroundParking go to AppTools.openBizList unchanged.
     */
    private fun openAroundAtms() {
        openAroundLocation("c=641", "around-atms")
    }

    /**
     * Builds the two section lists the discounts dialog needs. allSections holds every section of
     * the business. filteredSections keeps, per section, only the discounts the user has or that
     * are deals, and drops sections left empty. A header section then goes to index 0 of the
     * filtered list: onboarding when the user has no saved discount preferences, otherwise
     * useredit, or usereditnoresults when nothing matched. Example: sections A [userhas] and B
     * [neither], with saved preferences, give filtered [useredit, A].
     */
    private fun showDiscountsDialog() {
        SessionManager.refreshSession()
        val bizDiscounts: DiscountsModel.BizDiscounts =
            bizModel.discountsBiz
            ?: return

        val currentDialog: DiscountsDialog? = bannerLoader
        if (currentDialog != null && currentDialog.isVisible()) {
            return
        }

        val filteredSections = ArrayList<DiscountsModel.DiscountSection>()
        val allSections = ArrayList<DiscountsModel.DiscountSection>()
        // Copied into a new list so that inserting the owner header below does not change the
        // model's own section list.
        allSections.addAll(bizDiscounts.discountsections)
        for (section in allSections) {
            val matching: ArrayList<DiscountsModel.DiscountDO> = ArrayList<DiscountsModel.DiscountDO>()
            for (ddo in section.discounts) {
                if (ddo.userhas || ddo.deals) {
                    matching.add(ddo)
                }
            }
            // A section with no matching discount is left out of the filtered list entirely.
            if (matching.isEmpty()) {
                continue
            }
            filteredSections.add(
                DiscountsModel.DiscountSection(
                    section.title,
                    section.subtitle,
                    section.style,
                    matching
                )
            )
        }
        val userPref = bizModel.userPref
        val userDiscounts = if (userPref == null) null else userPref.discounts
        if (userDiscounts == null || userDiscounts.isEmpty()) {
            filteredSections.add(
                0,
                DiscountsModel.DiscountSection(
                    null,
                    null,
                    "onboarding",
                    ArrayList<DiscountsModel.DiscountDO>()
                )
            )
        } else {
            val style: String
            if (filteredSections.isEmpty()) {
                style = "usereditnoresults"
            } else {
                style = "useredit"
            }
            val editSection: DiscountsModel.DiscountSection = DiscountsModel.DiscountSection(
                null,
                null,
                style,
                ArrayList<DiscountsModel.DiscountDO>()
            )
            filteredSections.add(0, editSection)
        }

        val belrodor = bizModel.belrodor2
        // Owners get a bizowner header at the top of the full list, not of the filtered one.
        if (belrodor != null && belrodor.theowner) {
            allSections.add(
                0,
                DiscountsModel.DiscountSection(
                    null,
                    null,
                    "bizowner",
                    ArrayList<DiscountsModel.DiscountDO>()
                )
            )
        }

        val discountsPref = bizModel.userPref
        val selectedDiscounts = if (discountsPref == null) null else discountsPref.discounts

        // newInstance is typed nullable; a null result skips both the target setup and the show.
        // Request code 1 routes the dialog's callbacks to this fragment.
        val dialog: DiscountsDialog? = DiscountsDialog.newInstance(allSections, filteredSections, selectedDiscounts)
        this.bannerLoader = dialog
        if (dialog != null) {
            dialog.setTargetFragment(this, 1)
        }

        val shownDialog: DiscountsDialog? = bannerLoader
        if (shownDialog != null) {
            shownDialog.show(requireActivity().getSupportFragmentManager(), "discountsDialog")
        }
    }

    /**
     * Runs 200 ms after onResume, and only if the page is still visible and added. A takeover left
     * open by another page of the pager is dismissed and that page's flag is set again, so the
     * takeover can show when the user returns to it. This page's takeover opens when the model has
     * one for selectedIndex and its flag is set; the flag is then cleared so it opens once.
     */
    private fun scheduleTakeoverCheck() {
        Handler(Looper.getMainLooper()).postDelayed({
            if (isVisible() && isAdded()) {
                val hostActivity = getActivity()
                if (hostActivity != null) {
                    // Dismiss a takeover that belongs to another page of the pager
                    val takeoverFragment = AppTools.findTakeoverFragment(hostActivity)
                    if (takeoverFragment != null) {
                        takeoverFragment.bizIndex?.let { bizIndex ->
                            if (bizIndex != selectedIndex) {
                                takeoverFragment.dismiss()
                                bizModel.setBizStateFlag(bizIndex, true)
                            }
                        }
                    }

                    if (bizModel.hasTakeover(selectedIndex) && bizModel.isStateFlagSet(selectedIndex)) {
                        AppTools.openTakeover(requireActivity(), bizModel.biz.takeover)
                        bizModel.setBizStateFlag(selectedIndex, false)
                    }
                }
            }
        }, 200)
    }

    private fun openAroundParking() {
        openAroundLocation("c=1023", "around-parking")
    }

    /**
     * Fades the compact header data in and the top buttons out over 450 ms, and hides the owner
     * layout at once. Nothing happens when the header is already collapsed.
     */
    private fun collapseHeader() {
        if (headerExpanded) {
            headerExpanded = false
            fadeView(binding.header.belrodorDataLayout, 0f, 1f)
            fadeView(binding.header.belrodorTopButtons, 1f, 0f)
            fadeView(binding.header.headerInfo.root, 0f, 1f)
            fadeView(binding.header.topActionButtons, 1f, 0f)
            binding.ownerLayout.root.setVisibility(View.GONE)
        }
    }

    /**
     * With animate true, the four header parts fade; with false, their visibility is set directly,
     * which bindTabClick and onScrollChanged use when jumping.
     */
    private fun expandHeader(animate: Boolean) {
        // Returns at once when already expanded. The owner layout is shown only when belrodor2
        // marks the user as the owner.
        if (!headerExpanded) {
            headerExpanded = true
            binding.leftPanel.setVisibility(View.VISIBLE)
            val belrodor = bizModel.belrodor2
            if (belrodor != null && belrodor.theowner) {
                binding.ownerLayout.root.setVisibility(View.VISIBLE)
            }
            if (animate) {
                fadeView(binding.header.belrodorTopButtons, 0f, 1f)
                fadeView(binding.header.belrodorDataLayout, 1f, 0f)
                fadeView(binding.header.headerInfo.root, 1f, 0f)
                fadeView(binding.header.topActionButtons, 0f, 1f)
            } else {
                binding.header.belrodorTopButtons.setVisibility(View.VISIBLE)
                binding.header.belrodorDataLayout.setVisibility(View.GONE)
                binding.header.headerInfo.root.setVisibility(View.GONE)
                binding.header.topActionButtons.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * After two seconds, reports a swipe interaction to the model, but only if this page is still
     * the model's current index and still visible, so a page the user already swiped past sends
     * nothing.
     */
    private fun scheduleDelayedRefresh() {
        Handler(Looper.getMainLooper()).postDelayed({
            if (bizModel.bizIndex == selectedIndex && isVisible) {
                bizModel.trackSwipeInteraction()
            }
        }, 2000)
    }

    /**
     * Returns the page to its resting offset and marks viewMode DEFAULT; showBelroDor posts this
     * after detaching the scroll listener.
     */
    private fun scrollToTopAndReset() {
        binding.scrollContent.smoothScrollTo(0, anchorY)
        viewMode = ViewMode.DEFAULT
    }

    /**
     * Handles a choice in the list built by showDirectMessageDialog; which indexes
     * directMessage.items in the order the list was built. The method label picks the channel:
     * SMS, messenger, email for the review label, WhatsApp chat, or a site link. The web exit is
     * logged with the item value, except in the site case, which logs belrodor instead. An
     * upper-row message event follows every choice.
     */
    private fun onDirectMessageClick(dialog: DialogInterface?, which: Int) {
        val builder = android.app.AlertDialog.Builder(requireContext())
        val directMessage = bizModel.biz.directMessage
        if (directMessage != null) {
            builder.setMessage(directMessage.items[which].method)
            var value = directMessage.items[which].value
            val method = directMessage.items[which].method
            // Labels are compared with localized string resources, so an item's method must equal
            // the current locale's text exactly to pick a channel. An unmatched label opens
            // nothing but is still tracked.
            if (method == getString(R.string.send_joke_field_via_sms)) {
                AppTools.sendSms(
                    getActivity(),
                    directMessage.items[which].value,
                    requireContext().getString(R.string.ironic_joke_field).trimIndent()
                )
            } else if (method == getString(R.string.send_joke_via_messenger)) {
                AppTools.openMessenger(getActivity(), directMessage.items[which].value)
            } else {
                val isReview = method == getString(R.string.send_joke_via_review)
                if (isReview) {
                    listener.sendEmailWithBody(
                        directMessage.items[which].value,
                        StringBuilder()
                                .append(requireContext().getString(R.string.ironic_joke_field))
                                .append(" ")
                                    .toString().trimIndent()
                    )
                } else if (method == getString(R.string.send_joke_via_whatsapp)) {
                    ShareHelper.openWhatsAppChat(
                        getActivity(),
                        directMessage.items[which].value,
                        requireContext().getString(R.string.ironic_joke_field).trimIndent()
                    )
                } else if (method == getString(R.string.send_joke_via_site)) {
                    // The item value is extended with "&bizid=", so it is expected to already
                    // carry a query string. For tracking, the value is replaced by "belrodor".
                    val url =
                        StringBuilder()
                            .append(
                                directMessage.items[which].value
                            )
                            .append("&bizid=")
                            .append(bizModel.biz.bizid).toString()
                    listener.openExternalUrl(url)
                    value = "belrodor"
                }
            }

            AppTools.trackWebExit(
                getActivity(),
                "message",
                directMessage.items[which].method,
                value,
                bizModel.biz.bizid
            )
            Analytics.getInstance(this@BelroDorFragment.requireContext()).trackMixpanelArrays(
                "belrodor",
                arrayOf<String?>("bizname", "bizid", "button-type", "button", "message_type", "is-adv"),
                arrayOf<String?>(
                    bizModel.biz.bizname,
                    bizModel.biz.bizid,
                    "upper-row",
                    "message",
                    directMessage.items[which].method,
                    java.lang.String.valueOf(bizModel.isAdvertiser())
                )
            )
        }
    }

    /**
     * Used when the map is in front: clears headerExpanded without animation and hides the side
     * panel, the header parts and the owner layout.
     */
    private fun hideAllPanels() {
        headerExpanded = false
        binding.leftPanel.setVisibility(View.GONE)
        binding.header.belrodorTopButtons.setVisibility(View.GONE)
        binding.header.belrodorDataLayout.setVisibility(View.GONE)
        binding.ownerLayout.root.setVisibility(View.GONE)
        binding.ownerLayout.root.setVisibility(View.GONE)
    }

    private fun onDialogDismissed(di: DialogInterface?) {}

    /**
     * A pending review shows the order-table badges and hides the bottom panel; otherwise the
     * bottom search panel shows and the bottom frame is hidden.
     */
    private fun updateBottomBar() {
        if (bizModel.isReviewPending) {
            bindOrderTable()
            binding.bottomPanel.setVisibility(View.GONE)
        } else {
            bindBottomPanel()
            binding.bottomFrame.setVisibility(View.GONE)
        }
    }


    /**
     * Fills the header with the name, the owned marker, the category, the business action buttons
     * and the logo. Action buttons are inflated with attachToRoot true into actionsContainer, so
     * each call adds another set.
     */
    private fun bindBizInfo() {
        // Set business name
        binding.header.bizName.text = getBizModel().getBiz().bizname
        if (getBizModel().getBiz().bizowned) {
            binding.header.bizName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_biz_owned, 0)
        }

        // Set category
        binding.header.category.text = getBizModel().getBiz().category

        // Set action items
        getBizModel().getBiz().bizActions?.let { actions ->
            if (actions.isNotEmpty()) {
                binding.header.actionsLayout.visibility = View.VISIBLE
                actions.forEach { extra ->
                    val submodel: BizActionItemBinding =
                        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.belrodor_card_action_btn, binding.header.actionsContainer, true)
                    submodel.action1.text = extra.title
                    BizExtraDetail.setOnClick(requireActivity(), submodel.action1, extra)
                }
            }
        }

        // Load logo
        getBizModel().getBiz().bizMain?.logo?.let { logo ->
            binding.buttonsBar.buttonsBizLogo.loadImage(logo)
        }

        // Pad around the distance label once its width is known
        binding.header.distance.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // The listener removes itself on the first pass, so the padding is set once. Example:
            // a distance label 120 px wide, on a screen where dpToPx(16) is 48, gives start
            // padding 168 and end padding 120, keeping the name clear of the label on both sides.
            override fun onGlobalLayout() {
                binding.header.distance.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val width = binding.header.distance.width
                binding.header.nameContainer.setPadding(dpToPx(16) + width, 0, width, 0)
            }
        })

        binding.header.reviewsButton.setOnClickListener { scrollToReviewsFromButton() }
    }

    /**
     * Logs the given action under mishtalem_action, together with the standard business fields
     * from addBizTrackingParams.
     */
    private fun trackAction(action: String) {
        val map = hashMapOf<String, String?>("mishtalem_action" to action)
        Analytics.getInstance(requireContext()).trackMixpanelMap("belrodor", addBizTrackingParams(map))
    }

    /**
     * While loading, content is hidden with INVISIBLE rather than GONE, so the scroll view and
     * content keep their place in the layout while the shimmer runs. When loading ends, the
     * loading layout is hidden with GONE and the shimmer stops.
     */
    private fun showLoadingState(loading: Boolean) {
        if (loading) {
            binding.loadingLayout.root.isVisible = true
            binding.scrollView.isInvisible = true
            binding.contentLayout.isInvisible = true
            binding.loadingLayout.shimmer.startShimmer()
        } else {
            binding.loadingLayout.root.isGone = true
            binding.loadingLayout.shimmer.stopShimmer()
            binding.scrollView.isVisible = true
            binding.contentLayout.isVisible = true
        }
    }

    private fun scrollToReviewsFromButton() {
        scrollToReviews()
    }

    /**
     * Formats the distance once from the business coordinates and writes it, with the address, to
     * the header, the buttons bar and the card.
     */
    private fun bindAddress() {
        val distance = LocationTracker.formatDistance(
            requireContext(),
            getBizModel().getBiz().latFloat,
            getBizModel().getBiz().lngFloat
        )

        binding.header.distance.text = distance
        binding.header.address.text = getBizModel().getBiz().address
        binding.buttonsBar.distance.text = distance
        binding.buttonsBar.address.text = getBizModel().getBiz().address
        binding.bizCard.distance.text = distance
        binding.bizCard.address.text = getBizModel().getBiz().address
    }

    /**
     * Hides the badges area when there are none; otherwise rebuilds the flow from scratch,
     * right-to-left when the app language is Hebrew. Each badge shows its dark or light icon by
     * the current theme, or hides the icon when none is given. A toggle view is then handed to the
     * flow's setUp.
     */
    private fun bindBadges() {
        val badges = getBizModel().getBiz().badges

        if (badges.isNullOrEmpty()) {
            binding.details.badgesLayout.visibility = View.GONE
            return
        }

        binding.details.badgesLayout.visibility = View.VISIBLE

        val flow = binding.details.badgesFlow
        flow.removeAllViews()
        flow.layoutDirection = if (AppTools.isHebrew()) {
            View.LAYOUT_DIRECTION_RTL
        } else {
            View.LAYOUT_DIRECTION_LTR
        }

        // Add badge items
        for (badge in badges) {
            val badgeBinding: ImageTextBinding =
                DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.belrodor_badge, binding.details.badgesLayout, false)

            badgeBinding.badgeTitle.text = badge.title

            badge.icons?.let { icons ->
                if (requireContext().isDarkMode) {
                    badgeBinding.badgeIcon.visibility = View.VISIBLE
                    badgeBinding.badgeIcon.loadWithOptions(icons.dark)
                } else {
                    badgeBinding.badgeIcon.loadWithOptions(icons.light)
                }
            } ?: run {
                badgeBinding.badgeIcon.visibility = View.GONE
            }

            flow.addView(badgeBinding.root)
        }

        // Add "more" button
        val toggle: AbstractTitleBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.belrodor_badge_button, binding.details.badgesLayout, false)

        toggle.root.setOnClickListener { view -> onExpandClick(toggle, flow, view) }
        flow.setUp(toggle.root)
    }

    /**
     * Hides the toggle and expands the flow; there is no collapse path back.
     */
    private fun onExpandClick(toggle: AbstractTitleBinding, flow: ExpandableFlowLayout, view: View) {
        toggle.root.visibility = View.GONE
        flow.expand()
    }

    /**
     * Builds the scrolling layout once the model is ready: touch handling, the spacer and initial
     * offset, the top and promoted buttons, and all section bindings. It must run after the root
     * and header have been measured, since anchorY comes from their heights; initFragment reaches
     * it through a post.
     */
    private fun setupLayout() {
        viewMode = ViewMode.DEFAULT
        // Switch between list and default modes when the finger is lifted
        binding.scrollView.setOnTouchListener { _, event ->
            when (event.action) {
                // On finger up, difference is anchorY minus the current offset, and the branches
                // are tested in order. At or below the anchor in DEFAULT, the mode becomes LIST.
                // At or above it in LIST, the mode returns to DEFAULT and the page snaps back.
                // Within 400 px above it in DEFAULT, the page snaps back and the parent may not
                // intercept. More than 400 px above in DEFAULT, the description shows. Example:
                // anchorY 1600 and offset 1500 give 100 in DEFAULT, so the page snaps back to
                // 1600.
                MotionEvent.ACTION_UP -> {
                    // A release more than 300 px from the anchor also schedules the delayed swipe
                    // report.
                    if (abs(anchorY - binding.scrollView.scrollY) > 300) scheduleDelayedRefresh()
                    binding.scrollView.requestDisallowInterceptTouchEvent(false)
                    listener.enableSwipe()
                    val difference = anchorY - binding.scrollView.scrollY
                    if (difference <= 0 && viewMode == ViewMode.DEFAULT) {
                        viewMode = ViewMode.LIST
                    } else if (difference >= 0 && viewMode == ViewMode.LIST) {
                        viewMode = ViewMode.DEFAULT
                        scrollToTop()
                    } else if (difference in 0..400 && viewMode == ViewMode.DEFAULT) {
                        scrollToTop()
                        binding.scrollView.requestDisallowInterceptTouchEvent(true)
                    } else if (difference > 400 && viewMode == ViewMode.DEFAULT) {
                        showDescription()
                    }
                }
            }
            // Returning false leaves the event to the scroll view, so normal scrolling still
            // happens.
            false
        }

        scrollListener = NestedScrollView.OnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
            handleScrollChange(view, scrollX, scrollY, oldScrollX, oldScrollY)
        }
        // Before layout both heights are 0, which gives anchorY 0 and no spacer height.
        anchorY = contentHeight - binding.header.root.measuredHeight
        val params = binding.spacer.layoutParams as LinearLayout.LayoutParams
        params.height = anchorY
        binding.spacer.layoutParams = params
        // The page opens at its resting offset, with the spacer area above it.
        binding.scrollView.scrollY = anchorY
        binding.scrollView.setOnScrollChangeListener(scrollListener)

        if (getBizModel().hasUrl()) {
            binding.header.website.visibility = View.VISIBLE
        }

        setupTopButtons()

        // Setup promoted buttons
        getBizModel().getBiz().bizMain?.havibuttons?.let { buttons ->
            if (buttons.isNotEmpty()) {
                for (button in buttons) {
                    val buttonBinding: ActionBarBinding =
                        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.belrodor_havi_btn, binding.haviButtonsLayout, false)
                    // The easypay button shows only its icon; other buttons show their title
                    // instead.
                    if (button.yetzia == "easypay") {
                        buttonBinding.easypayIcon.visibility = View.VISIBLE
                    } else {
                        buttonBinding.easypayIcon.visibility = View.GONE
                        buttonBinding.title.text = button.title
                    }
                    buttonBinding.root.setOnClickListener { view ->
                        onHaviButtonClick(button, view)
                    }
                    binding.haviButtonsLayout.addView(buttonBinding.root)
                }
            }
        }

        // Setup family/details
        getBizModel().getBiz().bizMain?.family?.let { family ->
            if (family.isNotEmpty()) {
                for (item in family) {
                    val actionBinding: ActionBarBinding =
                        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.belrodor_havi_btn, binding.details.familyLayout, false)
                    actionBinding.easypayIcon.visibility = View.GONE
                    actionBinding.title.text = item.title
                    actionBinding.root.setOnClickListener { view ->
                        onFeatureClick(item, view)
                    }
                    binding.details.familyLayout.addView(actionBinding.root)
                }
            }
        }

        // Load logos
        binding.buttonsBar.bizlogo.loadImage(getBizModel().getBiz().logo)
        binding.buttonsBar.buttonsBizLogo.loadImage(getBizModel().getBiz().logo)
        binding.bizCard.bizlogo.loadImage(getBizModel().getBiz().logo)

        binding.buttonsBar.bizname.text = getBizModel().getBiz().bizname
        binding.bizCard.bizname.text = getBizModel().getBiz().bizname

        // From here on, bindPage is allowed to bind, since it checks whether this field is
        // initialized.
        reviewFacesView = ReviewFaceSetView(requireContext(), binding.reviewFacesLayout, this, true)
        setupReviewFaces()
        // The user's data may have come before the page: it is bound now that the page is laid out.
        bizModel.belrodor?.let { bindPage(it) }
        // These bindings run after the review views exist; showReviews and the bindPage call above
        // both use reviewListView from setupReviewFaces.
        bindPromotedText()
        bindMediaGallery()
        bindBanner()
        bindAddress()
        setupExtraDetails()
        bindRatingAndBadges()
        loadDiscounts()
        showReviews()
        showOpenHoursBanner(false)
        bindOpenHours()
        bindBizInfo()
        setupDrateDor()
        hideExtraSections()
    }

    /**
     * Shows the questions row only when the business has on-demand questions; its button asks the
     * host to show them.
     */
    private fun bindOnDemandQuestions() {
        val questions = getBizModel().getBiz().onDemandQuestions
        if (!questions.isNullOrEmpty()) {
            binding.questions.questionsLayout.visibility = View.VISIBLE
            binding.questions.questionsButton.setOnClickListener { view -> onQuestionsClick(view) }
        } else {
            binding.questions.questionsLayout.visibility = View.GONE
        }
    }

    private fun onQuestionsClick(view: View) {
        listener.showOnDemandQuestions()
    }

    /**
     * Starts the page load only when this page is the model's selected index and no load has
     * succeeded yet. It shows the shimmer, tells the host the page is attached, and observes both
     * the shared discount selection and the model's load result, with each observer tied to the
     * view lifecycle. force is kept in bizLoaded for bindPage's analytics.
     */
    private fun loadData(force: Boolean) {
        bizLoaded = force
        if (selectedIndex == getBizModel().getSelectedIndex() && !firstLoad) {
            showLoadingState(true)
            listener.onPageAttached(this)

            requireModel().getSelectedIdsLiveData()
                .observe(viewLifecycleOwner, Observer(DiscountCallback()))

            getBizModel().loadDiscounts(force)
                .observe(viewLifecycleOwner, Observer(ResourceCallback()))
        }
    }

    /**
     * Observer of the activity-wide discount selection. Every page receives each selection, so
     * only the page whose index matches the model's selected index reacts. A discount with a
     * button navigates through the host and tracks, passing yetzia both as the action and as the
     * exit value. A discount without a button is only logged.
     */
    inner class DiscountCallback : (DiscountsModel.DiscountDO) -> Unit {
        override fun invoke(ddo: DiscountsModel.DiscountDO) {
            if (getBizModel().getSelectedIndex() == selectedIndex) {
                val map = HashMap<String, String?>()
                map.put("discount_clicked", "true")
                map.put("discount_name", ddo.cattitle)

                val button = ddo.button
                if (button != null) {
                    listener.trackAndNavigate(
                        button.type, button.url, button.yetzia, ddo.title,
                        button.yetzia, false, addBizTrackingParams(map)
                    )
                } else {
                    Analytics.getInstance(requireContext()).trackMixpanelMap("belrodor", addBizTrackingParams(map))
                }
            }
        }
    }

    /**
     * Observer of the page load. SUCCESS tells the host the page is ready, hides the shimmer,
     * posts initFragment, schedules the swipe report and sets firstLoad so loadData does not load
     * again. ERROR hands the error data to the host as a cancellable error. LOADING and null
     * values are ignored.
     */
    inner class ResourceCallback : (Resource<NetworkErrorData?>?) -> Unit {
        override fun invoke(resource: Resource<NetworkErrorData?>?) {
            if (resource != null) {
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        listener.onPageReady()
                        showLoadingState(false)
                        scheduleFragmentUpdate()
                        scheduleDelayedRefresh()
                        firstLoad = true
                    }

                    ResourceStatus.ERROR -> {
                        listener.showError(resource.data, 2, true)
                    }

                    else -> {
                    }
                }
            }
        }
    }


    /**
     * Called when the finger lifts more than 400 px above the anchor. The layout is hidden first
     * and stays hidden when the description is empty. With a link, the read-more text names the
     * link's display text and a tap opens it. Without a link, a global layout listener decides
     * after layout whether the text is cut off, and tapping the layout shows the full text.
     * Features and the extra action button are bound after that.
     */
    private fun showDescription() {

        binding.aboutSection.descriptionLayout.visibility = View.GONE
        if (bizModel.getBizData().bizMain?.description?.isEmptyDescription() == true) {
            return
        }
        val bizDescription = bizModel.getBizData().description
        binding.aboutSection.descriptionLayout.visibility = View.VISIBLE
        if (bizDescription.title != null && bizDescription.title!!.isNotEmpty()) {
            binding.aboutSection.descriptionText.text = bizDescription.title
        } else {
            binding.aboutSection.descriptionText.visibility = View.GONE
        }

        val descriptionExit = binding.aboutSection.readMore
        if (bizDescription.link != null) {
            descriptionExit.text = requireContext().getString(R.string.read_more_in) + " " + bizDescription.linkDisplay
            // The title is replaced by the link display text before the object is handed to
            // setOnClick, and the change stays on the model object.
            bizDescription.title = bizDescription.linkDisplay
            BizExtraDetail.setOnClick(requireActivity(), descriptionExit, bizDescription)
        } else {
            // The previous listener is removed first, so repeated calls keep a single one
            // registered.
            layoutListener?.let { binding.aboutSection.descriptionText.viewTreeObserver.removeOnGlobalLayoutListener(it) }
            layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                updateDescriptionExit(descriptionExit)
            }
            binding.aboutSection.descriptionText.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

            binding.aboutSection.descriptionLayout.setOnClickListener { expandDescription(it) }
        }
        //features
        val bizDescription1 = bizModel.getBizData().bizMain?.description

        // Features show only when they are present and non-empty.
        if (bizDescription1?.features != null) {
            if (bizDescription1.features!!.isEmpty()) {
                binding.aboutSection.featuresLayout.visibility = View.GONE
            } else {
                binding.aboutSection.featuresLayout.visibility = View.VISIBLE
                binding.aboutSection.featuresText.text = bizDescription1.features
            }
        } else {
            binding.aboutSection.featuresLayout.visibility = View.GONE
        }


        //button


        val bizDescription2 = bizModel.getBizData().bizMain?.description
        // The description button is wrapped in a BizExtraDetail, so it opens through the same link
        // handling as the other detail rows.
        if (bizDescription2?.button != null) {
            val button: BelroDorModel.DescriptionButton = bizDescription2.button!!
            binding.aboutSection.descriptionButtons.visibility = View.VISIBLE
            binding.aboutSection.actionBtn.visibility = View.VISIBLE

            binding.aboutSection.actionBtn.text = button.title
            val bizExtraDetail = BizExtraDetail()
            bizExtraDetail.linkDisplay = button.title
            bizExtraDetail.link = button.link
            bizExtraDetail.linkType = button.linktype
            BizExtraDetail.setOnClick(requireActivity(), binding.aboutSection.actionBtn, bizExtraDetail)
        } else {
            binding.aboutSection.actionBtn.visibility = View.GONE
        }
    }

    /**
     * Adapts the NestedScrollView callback to onScrollChanged, passing whether the offset grew.
     */
    private fun handleScrollChange(
        scrollView: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        val scrollingDown = scrollY > oldScrollY
        onScrollChanged(scrollY, scrollingDown)
    }

    /**
     * Applies user-specific data to a laid-out page: open status and today's hours row, favorite
     * icon, banner, hours, the user's own review and pending review prompts, liked reviews,
     * takeover, manage buttons and questions. It then logs the page load. It is called from
     * setupLayout, observeBizResource, onResume and refreshMyReview, so each part can run more
     * than once.
     */
    private fun bindPage(belrodor: BelroDorDDataModel.Belrodor) {
        // Before setupLayout the page has no layout to bind to; setupLayout binds it.
        if (!::reviewFacesView.isInitialized) return

        val isOpenStr = !TextUtils.isEmpty(belrodor.openstr)
        if (isOpenStr) {
            binding.aboutSection.openStatusText.text = belrodor.openstr
            binding.aboutSection.bizOpenhours.visibility = View.VISIBLE
        }
        // Highlight today's row in the opening hours

        val calendar = Calendar.getInstance()
        var today = calendar.get(Calendar.DAY_OF_WEEK)
        val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
        // Calendar numbers days from 1 (Sunday) to 7 (Saturday). Before 05:00 the next day is
        // highlighted. At 02:00 on a Saturday, 7 % 7 + 1 gives 1, Sunday, and index 0. At 10:00 on
        // a Tuesday the day stays 3 and the index is 2.
        if (currentHour in 0..4) {
            today = today % 7 + 1 // Use next day instead of today
        }
        val todayIndex = (today - 1) % 7 // Convert to match your children index (Sunday = 0)
        // Get the child count of your LinearLayout
        // Get the corresponding LinearLayout child (if it exists)
        val childCount = binding.aboutSection.openHoursDays.childCount
        // The row is used only when that index exists among the day rows and the child is a
        // LinearLayout.
        val includedTodayLayout =
            if (childCount > 0 && binding.aboutSection.openHoursDays.childCount > todayIndex)
                binding.aboutSection.openHoursDays.getChildAt(todayIndex) as? LinearLayout
            else null

        if (includedTodayLayout != null) {
            includedTodayLayout.setBackgroundResource(R.drawable.rounded_corners_openhours_today)
        } else {
            val openHours = bizModel.getBizData().openHours
            if (openHours?.openHoursDetails?.size == 0) {
                binding.aboutSection.openHoursTable.visibility = View.GONE
            }
        }
        updateFavoriteIcon()

        // The banner is bound only while attached, since showBanner calls requireContext.
        if (isAdded && belrodor.banners != null) {
            showBanner()
        }

        bindBizDetails()

        //OPEN HOURS ( זמני פעילות )
        if (bizModel.getBizData().openHours != null) {
            binding.aboutSection.bizOpenhours.visibility = View.VISIBLE
            if (!bizModel.getBizData().openHours!!.estimated) {
                binding.aboutSection.bizOpenhoursEstimated.visibility = View.GONE
            }
            // Existing day rows are cleared before bindOpenHours builds them again.
            if (binding.aboutSection.openHoursDays.childCount > 0) {
                binding.aboutSection.openHoursDays.removeAllViews()
            }
            bindOpenHours()
        }

        // The advertise flag comes from the first banner's promo when there is one, with the first
        // element cast to BizElement. With no banners or no promo, the flag is false.
        val isAdvertise = if (!belrodor.banners.isNullOrEmpty() && ((belrodor.banners!![0] as BizListModel.BizElement).bannerpromo != null)) {
            (belrodor.banners!![0] as BizListModel.BizElement).bannerpromo!!.advertise
        } else {
            false
        }
        var hasReview = false
        // With a review by this user, the faces show its rating and waiting message, and the
        // review is brought into the short list by id. A pending leave-review prompt then opens
        // once with that rating before the flag is cleared.
        if (belrodor.myreview != null) {
            val rating = belrodor.myreview!!.rating
            val statusMessage = with(BelroDorModel) { belrodor.myreview!!.getWaitingMsg(
                requireContext()
            ) }
            reviewFacesView.show(rating, statusMessage)
            val reviewId = belrodor.myreview!!.reviewid
            if (!reviewId.isNullOrEmpty()) {
                showReviewById(reviewId)
            }
            if (bizModel.isReviewFacePending()) {
                listener.showLeaveReview(belrodor.myreview!!.rating, bizModel.getReviewFaceSource())
                bizModel.setReviewFacePending(false)
            }
            hasReview = true
        }
        // Without a review of the user's own, a pending prompt opens with the rating stored in the
        // model.
        if (!hasReview && bizModel.isReviewFacePending()) {
            listener.showLeaveReview(bizModel.getReviewFaceRating(), bizModel.getReviewFaceSource())
            bizModel.setReviewFacePending(false)
        }


        if (bizModel.isScrollToTopPending()) {
            bizModel.setScrollToTopPending(false)
            scrollToTop()
        }
        var shouldUpdateReview = false
        // Marks as liked every review whose id matches one of the user's likes, ignoring case. The
        // list is redrawn only when a liked review is also in the short list shown on the page.
        // Example: likes [R1] with R1 in the short list set the flag, and update2 runs once after
        // the loop.
        if (belrodor.interactions?.reviewlikes != null && belrodor.interactions!!.reviewlikes!!.isNotEmpty()) {
            for (revId in belrodor.interactions!!.reviewlikes!!) {
                val reviews = bizModel.getBizData().reviews
                if (reviews.easyReviews != null && reviews.easyReviews!!.isNotEmpty()) {
                    for (review in reviews.easyReviews!!) {
                        if (review.reviewid.equals(revId, ignoreCase = true)) {
                            review.liked = true

                            // Check if this review is in peekReviews to know if we need to update
                            if (reviews.peekReviews != null && reviews.peekReviews!!.contains(
                                    review
                                )
                            ) {
                                shouldUpdateReview = true
                            }
                        }
                    }
                }
            }

            if (shouldUpdateReview) {
                reviewListView.update2(bizModel.getBizData().reviews)
            }
        }

        // A takeover due for this index opens now if the page is visible; otherwise a pending flag
        // is stored for this index in the model.
        if (bizModel.shouldShowTakeover(selectedIndex)) {

            if (isVisible) {
                AppTools.openTakeover(
                    requireActivity(),
                    bizModel.getBizData().takeover
                )
            }
            if (!isVisible) {
                bizModel.setTakeoverPending(selectedIndex, true)
            }
        }
        // Screen tracking runs only when the host activity is a BelroDorActivity.
        if (requireActivity() is BelroDorActivity) {
            Analytics.getInstance(requireActivity()).setTrackerUser("biz-view", listener.getSourceName())
        }

        bindManageButtons()
        bindOnDemandQuestions()
        // Page-load analytics: the business fields, whether the first banner advertises, and the
        // owner state, plus swipe, ref and owner-deeplink markers when they apply.
        val map = HashMap<String, Any>()
        map["bizname"] = bizModel.getBizData().bizname
        map["bizid"] = bizModel.getBizData().bizid
        map["loaded"] = "true"
        map["has-adv"] = isAdvertise.toString()
        map["catname"] = bizModel.getBizData().bestSubcat ?: ""
        map["cat-tree-location"] = bizModel.getBizData().catTreeLocation
        map["city"] = bizModel.getBizData().city
        map["map-tree-location"] = bizModel.getBizData().mapTreeLocation
        // A missing belrodor data object is reported as not the owner.
        map["belrodor_owner"] = (bizModel.getBelrodorData()?.theowner ?: false).toString()
        if (listener.isSwipeTooltipShowing()) {
            map["swipe"] = "show"
        }
        if (bizLoaded) {
            map["ref"] = "swipe"
        }
        if (bizModel.isOwnerDeeplink()) {
            map["owner-deeplink"] = "true"
        }
        Analytics.getInstance(requireContext()).trackMixpanelMap("belrodor", map)

    }

    /**
     * Runs on every layout pass of the description. A text cut off on its last line gets a
     * read-more label. Otherwise the label hides, and so does the buttons row when the label is
     * its only child. Nothing happens while the page is hidden or detached.
     */
    private fun updateDescriptionExit(descriptionExit: TextView) {
        if (isVisible && isAdded) {
            if (isTextEllipsized(binding.aboutSection.descriptionText)) {
                // Text is truncated
                descriptionExit.visibility = View.VISIBLE
                descriptionExit.text = requireContext().getString(R.string.read_more)
            } else {
                descriptionExit.visibility = View.GONE
                if (binding.aboutSection.descriptionButtons.childCount == 1) {
                    binding.aboutSection.descriptionButtons.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Forwards a promoted button to the host; yetzia is passed both as the action and as the exit
     * value.
     */
    private fun onHaviButtonClick(btn: BelroDorModel.HaviButton, v: View) {
        listener.onActionClicked(
            btn.type,
            btn.link,
            btn.yetzia,
            btn.title,
            btn.yetzia,
            btn.openasoverlay
        )
    }

    /**
     * Adds the social pictures to the gallery, building the adapter when there is none. Otherwise
     * it appends and notifies only the new range. Example: with 5 items present, adding 3 notifies
     * positions 5 to 7. The counter shows the pager's current position over the adapter's media
     * count, and only when that count is above one.
     */
    private fun showSocialPics() {
        val socialPics = bizModel.getBizData().velroRel.picsSocial
        if (socialPics.isEmpty()) return
        binding.mediaSection.socialPicsLayout.visibility = View.VISIBLE
        computeMediaRatios(socialPics)
        if (cardAdapter == null) {
            setupCardGallery(socialPics)
        } else {
            val countBeforeInsert = cardAdapter?.itemCount ?: 0
            val curPos = binding.mediaSection.socialPicsPager.currentItem
            cardAdapter?.addItems(socialPics)
            cardAdapter?.notifyItemRangeInserted(countBeforeInsert, socialPics.size)
            val count = cardAdapter?.getMediaCount()?:0

            if (count > 1) {
                binding.mediaSection.socialPicsCounterLayout.visibility = View.VISIBLE
                binding.mediaSection.socialPicsCounter.text = "$curPos/$count"
            } else {
                binding.mediaSection.socialPicsCounterLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Removes truncation so the whole description shows.
     */
    private fun expandDescription(v: View) {
        binding.aboutSection.descriptionText.ellipsize = null
        binding.aboutSection.descriptionText.maxLines = Int.MAX_VALUE
    }

    private fun onFeatureClick(btn: BelroDorModel.Features, v: View) {
        listener.onActionClicked(btn.type, btn.link, null, btn.title, null, false)
    }

    /**
     * Shows the extra-details section only when rows exist and there is either more-info data or a
     * bizlinks row; otherwise the section stays hidden. More-info rows go into a vertical list
     * whose clicks call, email or copy. The links button loads the business links.
     */
    private fun setupExtraDetails() {
        val extraDetailsHolder = binding.extraDetails
        val findBizLinksDetail = findBizLinksDetail()
        if (bizModel.getBizData().extraDetailsRows.isNullOrEmpty()) {
            extraDetailsHolder.extraDetailsContainer.visibility = View.GONE
        } else {
            extraDetailsHolder.extraDetailsContainer.visibility = View.VISIBLE
            if ((bizModel.getBizData().moreInfo != null && bizModel.getBizData().moreInfo!!.isNotEmpty())
                || findBizLinksDetail != null
            ) {
                if (bizModel.getBizData().moreInfo != null && bizModel.getBizData().moreInfo!!.isNotEmpty()) {
                    binding.extraDetails.moreInfoList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                    val adapter = MoreInfoAdapter(
                        requireContext(),
                        bizModel.getBizData().moreInfo!!,
                        bizModel.getBizData().callrequirelogin,
                        object :
                            MoreInfoAdapter.MoreInfoClickListener { // Add listener for clicks
                            override fun onMoreInfoClicked(view: View, biz: BelroDorModel.MoreInfoItem) {
                                // The email test below is separate from this phone test and
                                // carries the else, so any row that is not email, phone rows
                                // included, reaches the copy check.
                                if (biz.isPhoneCall()) {
                                    listener.onActionClicked(
                                        "phone",
                                        biz.link,
                                        biz.yetzia,
                                        biz.title,
                                        biz.yetzia,
                                        false
                                    )
                                }
                                if (biz.isEmail()) {
                                    listener.onActionClicked(
                                        "email",
                                        biz.link,
                                        biz.yetzia,
                                        biz.title,
                                        biz.yetzia,
                                        false
                                    )
                                }else{
                                    if(biz.isCopy()&& biz.value!=null){
                                        ShareHelper.copyToClipboard( biz.value!!,requireContext())
                                    }
                                }
                            }
                        }
                    )
                    binding.extraDetails.moreInfoList.adapter = adapter
                }

                binding.extraDetails.bizLinksButton.visibility = View.GONE
                if (findBizLinksDetail != null) {
                    binding.extraDetails.bizLinksButton.visibility = View.VISIBLE
                    binding.extraDetails.bizLinksButton.setOnClickListener { v -> onListClicked(v) }
                }
            } else {
                // nothing to show: hide the section and the button
                extraDetailsHolder.extraDetailsContainer.visibility = View.GONE
                binding.extraDetails.bizLinksButton.visibility = View.GONE
            }
        }
    }




    /**
     * On a restricted page, the items panel header shows the closed-status texts, and the tabs,
     * bottom row, chips and extra section are hidden. Other pages are left unchanged.
     */
    private fun hideExtraSections() {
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

    /**
     * Renders the first banner of the user data as a business row inside the banner container. A
     * row presenter answers the renderer's questions and handles clicks. Nothing happens when
     * there is no user data or no banners.
     */
    private fun showBanner() {
        val biz = getBizModel().getDDataBelrodor()
        if (biz != null) {
            val banners = biz.banners
            if (!banners.isNullOrEmpty()) {
                binding.itemsPanel.bannerContainer.setVisibility(View.VISIBLE)
                // attachToRoot is true, so the frame is added to the emptied container.
                binding.itemsPanel.bannerContainer.removeAllViews()
                val banner = DataBindingUtil.inflate<ItemFrameBindingBase>(LayoutInflater.from(requireContext()), R.layout.item_frame, binding.itemsPanel.bannerContainer, true)
                // Only the first banner is shown.
                val listItem = banners.get(0)
                val belroDorRowBase = banner.bizRow
                binding.itemsPanel.bannerContainer.setOnClickListener { onBannerClicked(listItem, it) }
                val rowListener: BizRowListener = object : BizRowListener {
                    // A row counts as a favorite when it carries at least one action.
                    override fun isFavorite(biz: BizListModel.BizElement): Boolean {
                        return biz.actions != null && biz.actions!!.size > 0
                    }

                    override fun isSelectable(biz: BizListModel.BizElement): Boolean {
                        return false
                    }

                    override fun isSponsored(biz: BizListModel.BizElement) = biz.isPromoted

                    // position indexes the banner's actions, and a position past the end does
                    // nothing. The chosen action opens by its type, and one banner event is logged
                    // with the resulting button value.
                    override fun onBizRowLongClick(biz: BizListModel.BizElement, position: Int) {
                        val actions = biz.actions
                        if (actions != null) {
                            val fragment: Fragment = this@BelroDorFragment
                            if (actions.size > position) {
                                val action = actions.get(position)
                                // A null link becomes an empty string, which is passed to the open
                                // calls unchanged.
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
                                        // buttonPressed is set only for the call and showmap
                                        // actions and is passed to the opened page; pageTitle is
                                        // the action name, or page when there is none.
                                        var buttonPressed = ""
                                        val yetziaAction = action.action
                                        val pageTitle = if (yetziaAction != null) {
                                            when (yetziaAction) {
                                                "call" -> buttonPressed = "call"
                                                "showmap" -> buttonPressed = "showmap"
                                            }
                                            yetziaAction
                                        } else {
                                            "page"
                                        }

                                        // Promoted rows open the page with the promoted flag set;
                                        // the two calls differ only in that argument.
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
                                        // The easywebview link is read with !!, so an action of
                                        // this type must carry a link.
                                        AppTools.openWebViewWithLogin(
                                            fragment.requireActivity(),
                                            action.link!!, action.easywebview_loginrequired, "belrodor_link")
                                        ""
                                    }

                                    else -> ""
                                }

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

                    // A row is enabled when its promo has a non-empty title.
                    override fun isEnabled(biz: BizListModel.BizElement): Boolean {
                        return biz.bannerpromo != null && !biz.bannerpromo.title.isNullOrEmpty()
                    }

                    // Highlighting applies only to rows that are not enabled and that have
                    // snippets.
                    override fun isHighlighted(biz: BizListModel.BizElement): Boolean {
                        if (isEnabled(biz)) {
                            return false
                        }
                        return !biz.snippets.isNullOrEmpty()
                    }

                    override fun onBizRowClicked(biz: BizListModel.BizElement, distance: String?) {
                        this@BelroDorFragment.openBannerPromo(biz)
                    }
                }

                // The element and presenter are set before bindRow, which renders from them.
                belroDorRowBase.setElement(listItem)
                belroDorRowBase.setPresenter(rowListener)
                // Advertisement rows get the list background color on the card and lose the root
                // background.
                if (listItem.isAdvertisement) {
                    banner.card.setCardBackgroundColor(
                        ColorStateList.valueOf(ContextCompat.getColor(
                            requireContext(), R.color.listbg)))
                    banner.rootLayout.setBackgroundResource(0)
                }

                BizRowRenderer.bindRow(requireContext(), listItem, belroDorRowBase, rowListener, false)
                belroDorRowBase.footerLayout.setVisibility(View.GONE)
                banner.actionsLayout.setBizElement(listItem)
                banner.actionsLayout.setViewState(rowListener)
                BizRowRenderer.bindActions(banner.actionsLayout, listItem, false)
            }
        }
    }

    /**
     * Shows the parking button, then asks the host to load the business links.
     */
    private fun onListClicked(view: View) {
        showParkingButton()
        listener.loadBizLinks()
    }

    /**
     * Finishes page setup on the main thread after the load succeeds, and does nothing while
     * hidden. When the model is ready, it builds the layout, header and tabs, then consumes each
     * one-shot flag the model holds (show error, back to list, hide loading, call, order table,
     * menu, easypay, ask report), clearing most of them before acting so each fires once. When the
     * model is not ready, it records an exception. The add-photo, update and badge bindings run in
     * both cases.
     */
    private fun initFragment() {
        if (isVisible) {
            if (getBizModel().isReady()) {
                setupLayout()
                setupShareAndFavorites()
                if (getBizModel().isShowErrorPending()) {
                    getBizModel().setShowErrorPending(false)
                    listener.showError()
                }

                if (getBizModel().isBackToListPending()) {
                    getBizModel().setBackToListPending(false)
                    listener.onBackToList()
                }

                // This flag is read without being cleared here, unlike isAskReportPending below.
                if (getBizModel().isAskReportRequested()) {
                    trackAskReport()
                }

                if (getBizModel().isScrollToReviewsRequested()) {
                    postScrollToReviews()
                }

                if (getBizModel().isHideLoadingPending()) {
                    getBizModel().setHideLoadingPending(false)
                    listener.hideLoading()
                }

                // The pending call dials the main phone through a dialog and is skipped when there
                // is no main phone; the flag is cleared either way.
                if (getBizModel().isCallPending()) {
                    getBizModel().setCallPending(false)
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

                // Pages flagged isontopo get the bottom bar; other pages hide both order badges.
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
                    trackAskReport()
                }

                // A parking banner shows the parking layout, creates its presenter with this page
                // as listener, and logs that the banner loaded.
                if (getBizModel().hasParkingBanner()) {
                    binding.availableParkingLayout.setVisibility(View.VISIBLE)
                    discountsHelper = ParkingPresenter(requireContext(), binding.availableParkingLayout, this)
                    val eventData = HashMap<String?, Any?>()
                    eventData.put("belrodor-banner-loaded", "ahuzot")
                    Analytics.getInstance(requireContext()).trackMixpanelMap(
                        "belrodor", eventData)
                }

                Analytics.getInstance(requireContext()).setTrackerUser(
                    "belrodor", listener.getSourceName()
                )
            } else {
                FirebaseCrashlytics.getInstance().recordException(Exception("initFrag called when frag is no longer visible"))
            }

            binding.itemsPanel.addPhotoBtn.setOnClickListener { onAddPhotoClicked(it) }
            binding.itemsPanel.actionButton.setOnClickListener { onAddUpdateClick(it) }
            bindBadges()
        }
    }

    private fun onBannerClicked(spotBanner: BizListModel.BizElement, view: View) {
        openBannerPromo(spotBanner)
    }

    /**
     * Adds the standard business fields to map and returns the same map, so the call can be nested
     * inside an analytics call. The bound accepts maps whose keys and values take String, such as
     * HashMap<String?, String?>. Example: a map holding discount_clicked gains bizname, bizid,
     * catname (empty when there is no best subcategory), the two tree locations, city, and
     * belrodor_owner, which is false when the user data is null.
     */
    private fun <M : MutableMap<in String, in String>> addBizTrackingParams(map: M): M {
        map.put("bizname", getBizModel().getBelroDor().bizname)
        map.put("bizid", getBizModel().getBelroDor().bizid)
        map.put(
            "catname", getBizModel().getBelroDor().bestSubcat ?: ""
        )
        map.put("cat-tree-location", getBizModel().getBelroDor().catTreeLocation)
        map.put("city", getBizModel().getBelroDor().city)
        map.put("map-tree-location", getBizModel().getBelroDor().mapTreeLocation)
        val ownerstatus = getBizModel().getDDataBelrodor()
        map.put(
            "belrodor_owner",
            (ownerstatus != null && ownerstatus.theowner).toString()
        )
        return map
    }

    /**
     * Shows the parking button, asks the host for the upload overlay with request code 9, and logs
     * an addphoto event.
     */
    private fun onAddPhotoClicked(view: View) {
        showParkingButton()
        listener.showUploadImageOverlay(9)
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

    /**
     * The map button shows only when the position exists and is marked visible. The call button
     * shows for a non-empty main phone and dials through BizExtraDetail. The message button shows
     * when direct messages exist.
     */
    private fun setupTopButtons() {
        val topButtons = binding.header.topButtonsScrolled
        val position = getBizModel().getBelroDor().bizMain?.position
        if (position != null && position.mapvisible) {
            topButtons.mapBtn.setVisibility(View.VISIBLE)
            topButtons.mapBtn.setOnClickListener { showBizContent() }
        } else {
            topButtons.mapBtn.setVisibility(View.GONE)
        }

        val mainphone = getBizModel().getBelroDor().mainphone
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

        if (getBizModel().getBelroDor().directMessage != null) {
            topButtons.messageBtn.setVisibility(View.VISIBLE)
            topButtons.messageBtn.setOnClickListener { onDirectMessageClick(it) }
        }
    }

    /**
     * Fills the last-update row or, for low-reliability businesses, the status card. Both card
     * texts answer the ask-report question directly: the subtitle maps to option 0 and the title
     * to option 1, and each hides the card first. When the fragment is detached, it records an
     * exception and returns.
     */
    private fun addLastEditRow() {
        if (isDetached()) {
            FirebaseCrashlytics.getInstance().recordException(Exception("addLastEditRow when BelroDorFragment was detached"))
            return
        }

        binding.itemsPanel.lastEditRow.visibility = View.GONE
        binding.totalCard.visibility = View.GONE
        binding.subtitleText.setOnClickListener {
            binding.totalCard.visibility = View.GONE
            onOptionSelected(0)
        }
        binding.titleText.setOnClickListener {
            binding.totalCard.visibility = View.GONE
            onOptionSelected(1)
        }

        // Reliable businesses show who updated last and when, with an avatar when an image is
        // given; without update data, the text and image are hidden.
        if (!getViewModel().getBizData().bizreliabilitylow) {
            binding.itemsPanel.lastEditRow.visibility = View.VISIBLE
            if (getViewModel().getBizData().bizMain?.lastupdatedobj != null) {
                val lastUpdate = getViewModel().getBizData().bizMain?.lastupdatedobj!!
                binding.itemsPanel.diffText.text = lastUpdate.diff
                binding.itemsPanel.byText.text = " \u00B7 " + lastUpdate.updatedby
                val img = lastUpdate.image
                if (img != null) {
                    binding.itemsPanel.lastUpdatedImage.visibility = View.VISIBLE
                    binding.itemsPanel.lastUpdatedImage.loadCircular(img)
                }
            } else {
                binding.itemsPanel.lastUpdateText.visibility = View.GONE
                binding.itemsPanel.lastUpdatedImage.visibility = View.GONE
            }
        }
        else {
            // Low reliability picks one card text: probably closed, permanently closed (which also
            // opens a status panel that any tap dismisses), or the default text.
            if (getViewModel().getBizData().bizprobablyclosed) {
                binding.totalCard.visibility = View.VISIBLE
                binding.quantityText.text = requireContext().getString(R.string.biz_closed_subtitle)
            }
            else if (getViewModel().getBizData().bizpermanentlyclosed) {
                binding.totalCard.visibility = View.VISIBLE
                binding.quantityText.text = getString(R.string.noitems)
                binding.statusPanel.root.visibility = View.VISIBLE
                binding.statusPanel.title.text = getString(R.string.biz_permanently_closed_title)
                binding.statusPanel.subtitle.text = getString(R.string.biz_permanently_closed_subtitle)

                binding.statusPanel.confirm.setOnClickListener {
                    binding.statusPanel.root.visibility = View.GONE
                }
                binding.statusPanel.root.setOnClickListener {
                    binding.statusPanel.root.visibility = View.GONE
                }
            }
            else {
                binding.totalCard.visibility = View.VISIBLE
                binding.quantityText.text = requireContext().getString(R.string.no_order_table_cart)
            }
        }
    }

    /**
     * Asks the host to open the business update flow without campaign or medium, and logs an
     * addupdate event.
     */
    private fun onAddUpdateClick(view: View) {
        listener.onUpdateBizClicked(null, null)
        Analytics.getInstance(requireContext()).trackMixpanelArrays("belrodor",
            arrayOf("bizname", "bizid", "button-type", "is-adv"),
            arrayOf(getViewModel().getBizData().bizname, getViewModel().getBizData().bizid, "addupdate", getViewModel().isAdv().toString()))
    }

    private fun onBizContentClick(view: View) {
        showBizContent()
    }

    /**
     * When calls require login, logged-out users are sent to login instead of the message list.
     */
    private fun onDirectMessageClick(view: View) {
        if (getViewModel().getBizData().callrequirelogin && !LoginManager.isLoggedIn(requireContext())) {
            AppTools.launchLoginForCall(requireActivity())
        } else {
            showDirectMessageDialog()
        }
    }

    /**
     * When Play Services reports SUCCESS, the map binding is set up; otherwise refreshOnResume
     * runs instead. Tapping the map content returns to the page through showBelroDor.
     */
    private fun setupDrateDor() {
        when (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext())) {
            ConnectionResult.SUCCESS -> {
                onBindingCreated(binding.drateDor)
            }
            else -> {
                refreshOnResume()
            }
        }
        binding.drateDor.contentLayout.setOnClickListener {
            showBelroDor()
        }

    }

    /**
     * Wires the opening-hours toggle and the around-ATM, around-parking and around-search chips.
     */
    private fun setupTopBarClicks() {
        binding.itemsPanel.bizOpenhours.setOnClickListener {
            toggleOpenHours()
        }
        binding.chipInclude.atmChip.setOnClickListener {
            openAroundAtms()
        }
        binding.chipInclude.parkingChip.setOnClickListener {
            openAroundParking()
        }
        binding.chipInclude.searchAroundChip.setOnClickListener {
            openAroundSearch()
        }
    }

    /**
     * Rebuilds the official-links row from scratch; each link shows its themed icon and title and
     * opens through the host. A null list leaves the row untouched.
     */
    private fun addOfficialLinks() {
        val links = getViewModel().getBizData().bizMain?.officiallinks
        if (links != null) {
            binding.itemsPanel.footnoteRow.visibility = View.VISIBLE
            binding.itemsPanel.onlineButtonsLayout.removeAllViews()
            for (link in links) {
                val itemBinding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(
                    context
                ), R.layout.icon_text, binding.itemsPanel.onlineButtonsLayout, true) as IconTextBinding
                if (requireContext().isDarkMode) {
                    itemBinding.image.loadWithOptions(link.icons.dark)
                } else {
                    itemBinding.image.loadWithOptions(link.icons.light)
                }
                itemBinding.titleText.text = link.title
                itemBinding.root.setOnClickListener {
                    listener.onActionClicked(link.type, link.link, link.yetzia, link.title, link.yetzia, false)
                }
            }

            val layout = binding.itemsPanel.onlineButtonsLayout
            // The last added item gets fresh WRAP_CONTENT params with no end margin, so the row
            // has no trailing gap. An empty list adds no children, and then nothing is changed.
            val child = layout.getChildAt(binding.itemsPanel.onlineButtonsLayout.childCount - 1)
            val p = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            p.marginEnd = 0
            child?.layoutParams = p

        }
    }

    /**
     * With more than one entry, builds one horizontal row per day under openHoursDays, clearing
     * old rows first. With one entry or none, it writes the model's title to the closing text and
     * hides the arrow. A null hours model hides the panel. Estimated hours make the info title
     * visible.
     */
    private fun bindOpenHours() {
        val openhoursPanelLayout = binding.itemsPanel.bizOpenhours
        val openHoursModel = getViewModel().getBizData().openHours
        openHoursModel?.let {
            if (it.openHoursDetails.size > 1) {
                // multiple
                val params = TableRow.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)

                val hoursLayout = binding.aboutSection.openHoursDays
                hoursLayout.gravity = Gravity.START
                // The page binds its hours more than once (setup and each user-data load): one set of days.
                hoursLayout.removeAllViews()

                for (hour in it.openHoursDetails) {

                    val rowLayout = LinearLayout(requireContext())
                    rowLayout.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    rowLayout.orientation = LinearLayout.HORIZONTAL
                    val paddingY = dpToPx(8)
                    val paddingX = dpToPx(16)

                    rowLayout.setPadding(paddingX, paddingY, paddingX, paddingY)

                    // The selected day gets a highlighted border and bold text.
                    if (hour.isSelected) {
                        rowLayout.setBackgroundResource(R.drawable.belrodor_openhours_highlightborder)
                    }
                    for (hr in hour.hours) {
                        val openHoursLabelText = TextView(requireContext())
                        openHoursLabelText.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.open_sans))

                        if (hour.isSelected) {
                            openHoursLabelText.setTypeface(
                                Typeface.create(
                                    openHoursLabelText.typeface,
                                    Typeface.BOLD
                                )
                            )
                        }

                        openHoursLabelText.text = hr
                        openHoursLabelText.textSize = 14.0F
                        openHoursLabelText.layoutParams = params
                        openHoursLabelText.minimumWidth = dpToPx(80)
                        openHoursLabelText.setPaddingRelative(
                            openHoursLabelText.paddingStart,
                            openHoursLabelText.paddingTop,
                            dpToPx(10),
                            openHoursLabelText.paddingBottom
                        )
                        openHoursLabelText.gravity = Gravity.START

                        // Closed slots are shown bold and in the error color.
                        if (hour.isClosed) {
                            openHoursLabelText.setTextColor(
                                ContextCompat.getColor(requireContext(),
                                    R.color.text_error
                                )
                            )
                            openHoursLabelText.setTypeface(
                                Typeface.create(
                                    openHoursLabelText.typeface,
                                    Typeface.BOLD
                                )
                            )
                        } else {
                            openHoursLabelText.setTextColor(
                                ContextCompat.getColor(requireContext(),
                                    R.color.primary_text
                                )
                            )
                        }
                        // Each view is inserted at index 0, so a row ends up reversed from the
                        // insertion order. Example: hours [09-13, 16-20] with day Sun give
                        // children [Sun, 16-20, 09-13].
                        rowLayout.addView(openHoursLabelText, 0)
                    }

                    if (hour.day != null) {
                        val openHoursDayTextView = TextView(requireContext())
                        openHoursDayTextView.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.open_sans))
                        openHoursDayTextView.text = hour.day
                        openHoursDayTextView.textSize = 14.0F
                        openHoursDayTextView.layoutParams = params
                        openHoursDayTextView.minimumWidth = dpToPx(55)
                        openHoursDayTextView.setTextColor(
                            ContextCompat.getColor(requireContext(),
                                R.color.primary_text
                            )
                        )
                        if (hour.isSelected) {
                            openHoursDayTextView.setTypeface(
                                Typeface.create(
                                    openHoursDayTextView.typeface,
                                    Typeface.BOLD
                                )
                            )
                        }
                        rowLayout.addView(openHoursDayTextView, 0)
                    }

                    hoursLayout.addView(rowLayout)
                }

            } else {
                binding.itemsPanel.closingText.text = it.title
                binding.itemsPanel.arrow.visibility = View.GONE
            }

            if (it.estimated) {
                val estimateView = openhoursPanelLayout.findViewById<TextView>(R.id.infoTitle) as TextView
                estimateView.visibility = View.VISIBLE
            }
        } ?: run {
            openhoursPanelLayout.visibility = View.GONE
        }
    }


    /**
     * Shows a horizontal list of similar businesses unless the list is empty or the model
     * suppresses it. A click opens the business page, flagged as promoted when the row is, and
     * logs the row number. When the row has a discount, an easy_discount event is also sent.
     */
    private fun bindSimilarBiz() {
        val similarBiz = getViewModel().getBizData().similarBizim
        if (similarBiz != null && similarBiz.isNotEmpty() && !getViewModel().isSimilarSuppressed()) {
            binding.chipInclude.similarLayout.visibility = View.VISIBLE
            val recycler = binding.chipInclude.similiarBizimRecycler
            val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            recycler.layoutManager = layoutManager
            val adapter = BizListAdapter(requireContext(), getViewModel().getBizData().similarBizim!!, object: BizListAdapter.OnBizClickListener {
                override fun onBizClicked(biz: BizListModel.BizElement, index: Int) {
                    if (biz.isPromoted) {
                        AppTools.openBelroDorActivity(requireActivity(), biz.url, true, true, "", "")
                    }
                    else {
                        AppTools.openBelroDorActivity(requireActivity(), biz.url, false, false, "", "")
                    }
                    val banner = biz.bannerpromo?.promotype ?: ""

                    Analytics.getInstance(requireContext()).trackMixpanelArrays("belrodor",
                        arrayOf("button-type", "row-number", "bizname", "bizid", "is-adv", "banner-promo-type"),
                        arrayOf("similarbiz", index.toString(), biz.bizname, biz.id, biz.isAdv.toString(), banner))

                    biz.easydiscount?.let {
                        val bundle = Bundle()
                        bundle.putString("bizid", biz.id)
                        bundle.putString("bizname", biz.bizname)
                        // has_easy_discount reports the remote experiment flag, not whether the
                        // row itself has a discount.
                        bundle.putBoolean("has_easy_discount", RemoteConfig.isExperimentEnabled("show_discount_android"))
                        Analytics.getInstance(context).logFirebaseEvent(context, "easy_discount", bundle)
                    }
                }

            })
            recycler.adapter = adapter
            setupListeners(recycler)
        } else {
            binding.chipInclude.similarLayout.visibility = View.GONE
        }
    }

    /**
     * Binds both order badges. The right badge reads getOrderTableData and opens the search dialog
     * at the tapped section. The left badge reads orderTableData and opens the complete-order
     * dialog, passing the section value or a fixed text as the tracking action. Both badges are
     * made visible even when their data is null.
     */
    private fun bindOrderTable() {
        getViewModel().getOrderTableData()?.let {
            binding.rightBadge.dateText.text = it.displayDateTime(requireContext())
            binding.rightBadge.dinersText.text = it.displayDinersCount(requireContext())
            binding.rightBadge.dinersText.setOnClickListener {
                showOrderTableDialog(DialogSection.DINERS)
            }
            binding.rightBadge.dateText.setOnClickListener {
                showOrderTableDialog(DialogSection.DATETIME)
            }
            binding.rightBadge.manageButton.setOnClickListener {
                onSearchClick(it)
            }
        }
        binding.rightBadge.root.visibility = View.VISIBLE
        binding.leftBadge.root.visibility = View.VISIBLE
        val orderTable: OrderTableData? = getBizModel().orderTableData
        orderTable?.let { orderTableLocal ->
            binding.leftBadge.dateText.text =
                orderTableLocal.displayDateTime(requireContext(), false)
            binding.leftBadge.dinersText.text =
                orderTableLocal.displayDinersCount(requireContext())
            binding.leftBadge.dinersText.setOnClickListener {
                showCompleteOrderDialog(OrderTableDialog.DialogSection.DINERS.value)
            }
            binding.leftBadge.dateText.setOnClickListener {
                showCompleteOrderDialog(OrderTableDialog.DialogSection.DATETIME.value)
            }
            binding.leftBadge.manageButton.setOnClickListener {
                showCompleteOrderDialog(
                    getString(R.string.page_delivery_info_delivery_details)
                )
            }
        }
        binding.leftBadge.root.setOnClickListener {
            showCompleteOrderDialog("STRIP")
        }
    }

    /**
     * Makes sure the given review appears in the short list. If it is not there, every review with
     * that id in the full list is inserted at the front and the section is redrawn. The
     * return@forEach only ends the current step; the flag is what skips the second search.
     */
    private fun showReviewById(reviewId: String) {
        var reviewFound = false
        val reviews = getViewModel().getBizData().reviews
        reviews.peekReviews?.forEach {
            if (reviewId == it.reviewid) {
                reviewFound = true
                return@forEach
            }
        }

        // lets find the review in all reviews
        if (!reviewFound) {
            reviews.allReviews?.forEach {
                if (reviewId == it.reviewid) {
                    reviews.peekReviews?.add(0, it)
                    reviewListView.update2(getViewModel().getBizData().reviews)
                }
            }
        }
    }

    /**
     * True when the last laid-out line has ellipsized characters. Before layout the TextView has
     * no layout, and the result is false.
     */
    private fun isTextEllipsized(textView: TextView) = textView.layout?.run { lineCount > 0 && getEllipsisCount(lineCount - 1) > 0 } == true

    /**
     * Observes the main load. On success, it binds the user data and the similar businesses, and
     * registers one observer of the page data that rebinds on each later success. Errors go to the
     * host as non-cancellable.
     */
    private fun observeBizResource() {
        getViewModel().getResourceData().observe(viewLifecycleOwner) { resource ->
            if (resource != null) {
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        // The page is bound before onBelroDorLoaded runs, so that callback sees
                        // filled views.
                        getViewModel().getBelroDorData()?.let { bindPage(it) }
                        bindSimilarBiz()

                        // Earlier observers are removed first, so repeated successes do not stack
                        // page observers.
                        getViewModel().getPageLiveData().removeObservers(viewLifecycleOwner)
                        getViewModel().getPageLiveData().observe(viewLifecycleOwner) { pageResource ->
                            if (pageResource?.status == ResourceStatus.SUCCESS) {
                                getViewModel().getBelroDorData()?.let { bindPage(it) }
                            }
                        }
                    }
                    ResourceStatus.ERROR -> {
                        listener.showError(resource.data as NetworkErrorData?, 2, false)
                    }
                    else -> {}
                }
            }
        }
    }


    /**
     * Loads discounts for this business when the model says it has any and the id is non-empty;
     * otherwise the badge frame is hidden. On success, the result is cached per id and a discounts
     * section replaces the frame's contents. The fourth tab is wired to open the dialog, the
     * dialog opens on entrance when the model asks, and an event logs the promo type as personal
     * or all.
     */
    private fun loadDiscounts() {
        if (getBizModel().hasDiscounts()) {
            val bizid = getBizModel().biz.bizid
            if (bizid.isEmpty()) return //bizid is required!
            val loadDiscounts = requireModel().loadDiscountsPerBizim(bizid)
            loadDiscounts.observe(viewLifecycleOwner) { discounts ->
                if (discounts != null) {
                    when (discounts.status) {
                        ResourceStatus.SUCCESS -> {
                            val discountsBinding = DetailScreenBinding2.inflate(layoutInflater)
                            val discountsModel = discounts.data as DiscountsModel.BizDiscounts
                            getBizModel().discountsPerBiz[bizid] = discountsModel
                            DiscountsSectionView(
                                requireContext(),
                                requireModel(),
                                discountsBinding,
                                DiscountsListener(fragment = this),
                                DiscountsSectionView.DiscountsState.BIZ_MODE,
                                discountsModel.count,
                                discountsModel.usercount
                            ).apply {
                                this@BelroDorFragment.binding.badgeFrame.removeAllViews()
                                this@BelroDorFragment.binding.badgeFrame.addView(getRootView())
                                this@BelroDorFragment.binding.badgeFrame.visibility = View.VISIBLE // Show parent container
                                setLoading(false)
                                tabsBinding.topBarTabFour.root.visibility = View.VISIBLE
                                tabsBinding.topBarTabFour.root.setOnClickListener {
                                    showDiscountsDialog()
                                }
                                if (getBizModel().showDiscountsOnEntrance()) showDiscountsDialog()
                                if (getBizModel().hasDiscounts()){
                                    val params = HashMap<String, String>()
                                    params["mishtalem_show"] = "true"
                                    // Personal when the user holds at least one discount; all when
                                    // the count is zero or unknown.
                                    if((getBizModel().discountsBiz?.usercount?: 0) > 0){
                                        params["promo_type"] = "personal"
                                    }else{
                                        params["promo_type"] = "all"
                                    }
                                    Analytics.getInstance(requireContext()).trackMixpanelMap("belrodor", params)
                                }
                            }
                        }
                        ResourceStatus.ERROR -> {
                            listener.showError(discounts.data as NetworkErrorData?, 2, false)
                        }
                        else -> {}
                    }
                }
            }
        } else {
            binding.badgeFrame.visibility = View.GONE
        }
    }

    /**
     * Builds the gallery adapter and treats the pager as a loop, where positions 0 and itemCount-1
     * are edge pages. When scrolling settles on the last page, it jumps to 1; on page 0, it jumps
     * to itemCount-2, both without animation. Example: with 6 items, settling on 5 jumps to 1, and
     * settling on 0 jumps to 4. The pager starts on item 1 after a post.
     */
    private fun setupCardGallery(galleryItems: ArrayList<VelroRelItem>) {
        computeMediaRatios(galleryItems)

        cardAdapter = VelroRelAdapter(ArrayList(),
            object : VelroRelAdapter.MediaActionListener {
                override fun onMediaClicked() {
                    this@BelroDorFragment.showParkingButton()
                    listener.openGallery()
                    Analytics.getInstance(requireContext()).trackMixpanelArrays(
                        "belrodor",
                        arrayOf("bizname", "bizid", "button-type", "is-adv"),
                        arrayOf(
                            getBizModel().biz.bizname,
                            getBizModel().biz.bizid,
                            "gallery",
                            getBizModel().isAdvertiser.toString()
                        )
                    )
                }

                override fun onMediaLoadFailed() {
                }
            })
        cardAdapter?.addItems(galleryItems)
        binding.actionsPanel.cardGalleryPager.adapter = cardAdapter

        // Keeps three pages bound on each side of the current one.
        binding.actionsPanel.cardGalleryPager.offscreenPageLimit = 3

        binding.actionsPanel.cardGalleryPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // ViewPager2 hosts its pages in a RecyclerView as its first child; giving that child an id
        // lets it be found, and it later gets the swipe listeners below.
        val recyclerView = binding.actionsPanel.cardGalleryPager.getChildAt(0) as? RecyclerView
        recyclerView?.id = R.id.viewpager2_items

        // Preloads indexes 1 to 3, since preloadImages skips index 0.
        preloadImages(galleryItems, 0, 4)

        binding.actionsPanel.cardGalleryPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val adapter = cardAdapter ?: return
                val itemCount = adapter.itemCount

                // Edge pages are skipped here because the idle handler jumps away from them.
                if (position == 0 || position == itemCount - 1) return

                binding.scrollContent.requestDisallowInterceptTouchEvent(false)

                val realMediaCount = adapter.getMediaCount()
                if (realMediaCount > 1) {
                    binding.actionsPanel.galleryCounterFrame.visibility = View.VISIBLE
                    // The counter shows the position over the real media count, for example 2/4.
                    binding.actionsPanel.galleryCounterText.text = "$position/$realMediaCount"
                } else {
                    binding.actionsPanel.galleryCounterFrame.visibility = View.GONE
                }

                val mediaItems = adapter.getMediaItems()
                preloadImages(mediaItems, position, 4)

                // The scroll event is logged once per model, and only after a drag, so
                // programmatic page changes do not count.
                if (!getBizModel().galleryScrollTracked && getBizModel().galleryDragged) {
                    getBizModel().galleryScrollTracked = true
                    val params = HashMap<String, String>()
                    params["gallery-scrolled"] = "true"
                    params["bizname"] = getBizModel().biz.bizname
                    params["bizid"] = getBizModel().biz.bizid
                    params["scrolled-position"] = position.toString()
                    Analytics.getInstance(requireContext())
                        .trackMixpanelMap("belrodor", params)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)

                val viewPager = binding.actionsPanel.cardGalleryPager
                val adapter = cardAdapter
                val itemCount = adapter?.itemCount ?: 0

                when (state) {
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        val currentPos = viewPager.currentItem
                        if (currentPos == itemCount - 1) {
                            viewPager.setCurrentItem(1, false)
                        } else if (currentPos == 0) {
                            viewPager.setCurrentItem(itemCount - 2, false)
                        }
                    }

                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        getBizModel().galleryDragged = true
                        // While dragging, the outer scroll view may not intercept, so horizontal
                        // swipes stay in the gallery.
                        binding.scrollContent.requestDisallowInterceptTouchEvent(true)
                    }
                }
            }
        })

        // Start on the first real item (index 1)
        binding.actionsPanel.cardGalleryPager.post {
            binding.actionsPanel.cardGalleryPager.setCurrentItem(1)
        }

        if (binding.actionsPanel.cardGalleryPager.childCount > 0) {
            val recyclerView =
                binding.actionsPanel.cardGalleryPager.getChildAt(0) as? RecyclerView
            recyclerView?.let { setupListeners(it) }
        }
    }

    private fun onSearchClick(view: View) {
        showOrderTableDialog(OrderTableDialog.DialogSection.SEARCH)
    }

    /**
     * Opens the banner's link, as adintro when its link type says so and as bizpagepromoted
     * otherwise, then logs a banner event that includes the promo type when it is non-empty.
     * bannerpromo is read with !!, so the element must carry a promo. The host activity must be a
     * BaseActivity.
     */
    private fun openBannerPromo(bizElement: BizListModel.BizElement) {
        val url = bizElement.url
        val isAdintro = bizElement.linktype == "adintro"
        AppTools.openLink(
            activity as BaseActivity,
            url,
            if (isAdintro) "adintro" else "bizpagepromoted"
        )

        val promotionType = bizElement.bannerpromo!!.promotype?:""

        Analytics.getInstance(requireContext()).trackMixpanelMap(
            "belrodor",
            hashMapOf(
                "bizname" to getBizModel().biz.bizname,
                "bizid" to getBizModel().biz.bizid,
                "button-type" to "banner"
            ).apply {
                if (promotionType.isNotEmpty()) {
                    put("banner-promo-type", promotionType)
                }
            }
        )

    }

    /**
     * Inflates one header button per entry, with its alternate themed icon, link handling and
     * fixed colors. More than four buttons start-align the row, scroll it to its right-to-left
     * start, and ask the host to point at it. Four or fewer center the row without padding.
     */
    private fun addHeaderButtons() {
        getBizModel().biz.bizMain?.headerbuttons?.let { headerButtons ->
            for (button in headerButtons) {
                val iconBinding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(context),
                    R.layout.top_bar_button,
                    binding.header.headerButtonsContainer,
                    true
                ) as TitleRowBinding2
                iconBinding.labelView.text = button.title
                iconBinding.btnIcon.loadImage(
                    getThemedIconAlt(button)
                )
                val bizDetailObject = BizExtraDetail()
                bizDetailObject.title = button.title
                bizDetailObject.yetzia = button.yetzia
                bizDetailObject.defaultIconRes = R.drawable.ic_search_black_24dp
                bizDetailObject.linkType = button.type

                bizDetailObject.link = button.link
                BizExtraDetail.setOnClick(requireActivity(), iconBinding.root, bizDetailObject)
                iconBinding.container.backgroundTintList = AppCompatResources.getColorStateList(
                    requireContext(), R.color.sixAshDark
                )
                iconBinding.labelView.setTextColor(resources.getColor(R.color.skyshade_500))
                iconBinding.btnIcon.setImageTintList(
                    AppCompatResources.getColorStateList(
                        requireContext(), R.color.skyshade_500
                    )
                )
            }
            if (headerButtons.size > 4) {
                (binding.header.headerButtonsContainer.layoutParams as FrameLayout.LayoutParams).gravity =
                    Gravity.START
                binding.header.headerButtonsContainer.invalidate()
                binding.header.topActionButtons.scrollRTL()
                listener.showReviewAt(binding.header.topActionButtons.id)
            } else {
                (binding.header.headerButtonsContainer.layoutParams as FrameLayout.LayoutParams).gravity =
                    Gravity.CENTER
                binding.header.headerButtonsContainer.setPadding(0, 0, 0, 0)
            }
        }
    }

    /**
     * Tapping an unselected tab logs it, selects it, and mutes scroll handling for one second so
     * the jump does not reselect tabs, then scrolls to the section's top. The info section
     * restores the full header without animation; the other sections collapse it.
     */
    private fun bindTabClick(tc: TopBarTab) = tc.binding.root.setOnClickListener { root ->
        if (!root.isSelected) {
            Analytics.getInstance(requireContext())
                .trackMixpanelMap(
                    "belrodor",
                    hashMapOf(
                        "nav-item" to tc.binding.subtitleText.text,
                        "bizname" to getBizModel().biz.bizname,
                        "bizid" to getBizModel().biz.bizid
                    )
                )
            selectTab(tc)

            resetScrollListenerDelayed(1000L)
            binding.scrollContent.scrollTo(0, tc.view.top)
            if (tc.view == binding.bizMainLayout) {
                expandHeader(false)
            } else {
                collapseHeader()
            }
        }
    }

    /**
     * Styles the four tabs and registers the first three against their sections. The fourth tab
     * shows only when the discounts frame is already visible; otherwise loadDiscounts shows and
     * wires it later.
     */
    private fun setupTabs() {
        tabsBinding = binding.bottomTabs
        binding.bottomTabs.tabsContainer.backgroundTintList =
            AppCompatResources.getColorStateList(requireContext(), R.color.white_bright)
        tabsBinding.bizMainTab.subtitleText.text = getString(R.string.tab_info)
        tabsBinding.bizMainTab.subtitleText.setTextColor(resources.getColor(R.color.skyshade_500))
        tabsBinding.bizMainTab.titleText.visibility = View.GONE
        tabsBinding.bizDetailsTab.dividerView.visibility = View.INVISIBLE
        tabsBinding.bizDetailsTab.subtitleText.text = getString(R.string.tab_gallery)
        tabsBinding.reviewsTab.dividerView.visibility = View.INVISIBLE
        tabsBinding.reviewsTab.subtitleText.text = getString(R.string.tab_reviews)
        tabsBinding.topBarTabFour.dividerView.visibility = View.INVISIBLE
        tabsBinding.topBarTabFour.subtitleText.text = getString(R.string.page_delivery_info_contact_businness)
        tabsBinding.bizDetailsTab.subtitleText.setTextColor(resources.getColor(R.color.skyshade_200))
        tabsBinding.reviewsTab.subtitleText.setTextColor(resources.getColor(R.color.skyshade_200))
        tabsBinding.topBarTabFour.subtitleText.setTextColor(resources.getColor(R.color.skyshade_200))
        tabsBinding.bizDetailsTab.titleText.setTextColor(resources.getColor(R.color.skyshade_200))
        tabsBinding.reviewsTab.titleText.setTextColor(resources.getColor(R.color.skyshade_200))
        tabsBinding.topBarTabFour.titleText.setTextColor(resources.getColor(R.color.skyshade_200))
        pendingBanners.add(TopBarTab(tabsBinding.bizMainTab, binding.bizMainLayout))
        pendingBanners.add(TopBarTab(tabsBinding.bizDetailsTab, binding.itemsPanel.root))
        pendingBanners.add(TopBarTab(tabsBinding.reviewsTab, binding.reviewsTabLayout))
        tabsBinding.reviewsTab.root.visibility = View.VISIBLE
        if (binding.badgeFrame.isVisible) {
            tabsBinding.topBarTabFour.root.visibility = View.VISIBLE
            tabsBinding.topBarTabFour.root.setOnClickListener { showDiscountsDialog() }
        } else {
            tabsBinding.topBarTabFour.root.visibility = View.GONE
        }
        pendingBanners.forEach { tc -> bindTabClick(tc) }
    }


    /**
     * Builds the gallery in a fixed order: big picture first, then videos, internal pictures and
     * external pictures. The media area hides when the list is empty.
     */
    private fun bindMediaGallery() {
        val medias = ArrayList<VelroRelItem>()

        val bigPic: VelroRelItem? = bizModel.media?.bigpic?.let {
            val bm = VelroRelItem()
            bm.pic = it
            bm
        }
        bigPic?.also {
            medias.add(it)
        }

        medias.addAll(bizModel.bizData.velroRel.videos)
        medias.addAll(bizModel.bizData.velroRel.picsInternal)
        medias.addAll(bizModel.bizData.velroRel.picsExternal)

        if (medias.isEmpty()) {
            binding.bizCard.mediaLayout.visibility = View.GONE
        } else {
            binding.bizCard.mediaLayout.visibility = View.VISIBLE
            setupCardGallery(medias)
        }
    }


    /**
     * Sets the faces label and builds the reviews section from the model's reviews and summary.
     * The host activity must be a BelroDorActivity, since it is cast here.
     */
    private fun setupReviewFaces() {
        reviewFacesView.setCountLabel(bizModel.bizData.bizname)

        // Instantiate ReviewListState
        val reviewListState = BizReviewsSection.ReviewListViewDO(
            4,
            bizModel.bizData.bizname,
            bizModel.bizData.bizid,
            bizModel.isAdv,
            bizModel.bizData.reviews.copy(),
            bizModel.reviewsSummary,
            true,
            5
        )

        // Create ReviewListView
        reviewListView =
            BizReviewsSection(requireContext(), binding.reviewListLayout, this, reviewListState, activity as BelroDorActivity).apply {
                setNoResultsVisible(false)
            }

        reviewFacesView.setupChips()
    }

    /**
     * Selects the first tab whose section is at least partly on screen. Scrolling down searches in
     * reverse, so the lowest visible section wins; scrolling up, the highest one wins. The rect is
     * only scratch space, since getLocalVisibleRect overwrites it.
     */
    private fun selectVisibleTab(reverseOrder: Boolean) {
        val pageTabs = if (reverseOrder) tabBanners.asReversed() else tabBanners

        for (pageTab in pageTabs) {
            val scrollBounds = Rect()
            binding.belrodorAttrs.getHitRect(scrollBounds)
            if (pageTab.view.getLocalVisibleRect(scrollBounds)) {
                selectTab(pageTab)
                break
            }
        }
    }

    /**
     * Shows the rating in two places when present, and builds one tappable badge per score
     * property, where a tap scrolls to the reviews. The badges area hides when the list is null or
     * empty.
     */
    private fun bindRatingAndBadges() {
        val reviews = bizModel.bizData.reviews

        if (reviews.easyRating != null) {
            binding.ratingLayout.visibility = View.VISIBLE
            binding.ratingText.text = reviews.easyRating
            binding.buttonsLayout.buttonsRating.text = reviews.easyRating
        } else {
            binding.ratingLayout.visibility = View.GONE
            binding.buttonsLayout.buttonsRating.visibility = View.GONE
        }

        val scorePropsBiz = bizModel.bizData.bizMain?.scoreprops
        scorePropsBiz?.let { scoreprops ->
            if (scoreprops.isEmpty()) {
                binding.badgesLayout.visibility = View.GONE
            }
            scoreprops.forEach {
                val binding2 = DataBindingUtil.inflate<ImageTextBaseBinding2>(LayoutInflater.from(context),
                    R.layout.image_text_base2, binding.badgesLayout, false)
                binding2.textView.text = it.title
                it.icons?.let { icons ->
                    binding2.imageBadge.visibility = View.VISIBLE
                    if (requireContext().isDarkMode) {
                        binding2.imageBadge.loadImage(icons.dark)
                    } else {
                        binding2.imageBadge.loadImage(icons.light)
                    }
                }
                if (it.icons == null) {
                    binding2.imageBadge.visibility = View.GONE
                }

                binding.badgesLayout.addView(binding2.root)
                binding2.root.setOnClickListener { binding.belrodorAttrs.scrollNestedTo(binding.reviewListLayout) }
            }
        }

        if (scorePropsBiz == null) {
            binding.badgesLayout.visibility = View.GONE
        }
    }

    /**
     * Shows the navigation warning with the stored key and the UPDATE_BIZ_STATE behavior label,
     * using request code 5.
     */
    private fun showNavigationWarning() {
        val warningMessage = getString(R.string.pref_navwarning_title)
        val warningType = bizModel.dynamicBelrodor?.navwarning?.key ?: ""
        val bottomSheet = NavWarningBottomSheet.newInstance(
            warningMessage,
            warningType,
            NavWarningBottomSheet.WarningType.UPDATE_BIZ_STATE.label
        )
        bottomSheet.setTargetFragment(this, 5)
        bottomSheet.show(requireActivity().supportFragmentManager, "nav_warn")
    }

    /**
     * Copies the pager entry at this page's index into the card, the collapsed header and the
     * buttons bar, field by field, skipping fields that are null.
     */
    private fun bindSelectedItem() {
        if (bizModel.bizPages.size > selectedPageIndex) {
            val selectedItem = bizModel.bizPages[selectedPageIndex]
            selectedItem.name?.also {
                binding.bizCard.bizName.text = it
                binding.collapsedHeader.bizName.text = it
            }
            selectedItem.image?.also {
                binding.buttonsLayout.buttonsBizLogo.loadCircular(it)
            }
            selectedItem.rating?.also {
                binding.buttonsLayout.buttonsRating.text = it
            }
        }
    }

    /**
     * Both rows start hidden and the checks below reopen one of them. Each button gets its handler
     * from createEditClickListener, which returns null, leaving no handler, when editing is
     * disabled. The floating update button shows for owners or when the model allows updates, and
     * uses the back-list transition.
     */
    private fun bindManageButtons() {
        binding.bizInfo.manageLayout.visibility = View.GONE
        binding.updateLayout.visibility = View.GONE
        // the owner always gets the manage row; otherwise the row shown depends on
        // whether the business is owned and belongs to a group (which also allows quick update)
        bizModel.dynamicBelrodor?.takeIf { it.theowner }?.let {
            binding.bizInfo.manageLayout.visibility = View.VISIBLE
            binding.bizInfo.manageTitle.text = getString(R.string.b_manage_my_page)
            binding.bizInfo.manageButton.text = getString(R.string.biz_manage_all_biz)
            binding.bizInfo.manageButton.setOnClickListener(createEditClickListener(backListTransition = false, "belrodor_manage_button", "link"))

        } ?: run {
            if (!bizModel.bizData.bizowned) {
                if (bizModel.bizData.bizMain?.groupbizid != null) {
                    binding.bizInfo.groupManageLayout.root.visibility = View.VISIBLE
                    binding.bizInfo.groupManageLayout.manageAllButton.setOnClickListener(createEditClickListener(backListTransition = false, "belrodor_manage_button", "link"))
                    binding.bizInfo.groupManageLayout.quickUpdateButton.setOnClickListener(createEditClickListener(backListTransition = false, "belrodor_manage_button", "link", quickEdit = true))
                } else {
                    binding.bizInfo.manageLayout.visibility = View.VISIBLE
                    binding.bizInfo.manageButton.setOnClickListener(createEditClickListener(backListTransition = false, "belrodor_manage_button", "link"))
                }
            } else {
                if (bizModel.bizData.bizMain?.groupbizid != null) {
                    binding.ownerLayout.groupManageLayout.root.visibility = View.VISIBLE
                    binding.ownerLayout.groupManageLayout.manageAllButton.setOnClickListener(createEditClickListener(backListTransition = false, "belrodor_manage_button", "link"))
                    binding.ownerLayout.groupManageLayout.quickUpdateButton.setOnClickListener(createEditClickListener(backListTransition = false, "belrodor_manage_button", "link", quickEdit = true))
                } else {
                    binding.ownerLayout.manageLayout.visibility = View.VISIBLE
                    binding.ownerLayout.manageButton.setOnClickListener(createEditClickListener(backListTransition = false, "belrodor_manage_button", "link"))
                }

            }
        }

        bizModel.dynamicBelrodor?.takeIf { it.theowner }?.let {
            binding.updateLayout.visibility = View.VISIBLE
            binding.updateButton.setOnClickListener(createEditClickListener(backListTransition = true, "belrodor_floated_update_button", "link"))
        } ?: run {
            if (bizModel.canUpdateBiz) {
                binding.updateLayout.visibility = View.VISIBLE
                binding.updateButton.setOnClickListener(createEditClickListener(backListTransition = true, "belrodor_floated_update_button", "link"))
            }
        }
    }

    /**
     * Makes the view visible at fromAlpha and animates it to toAlpha over 450 ms;
     * FadeAnimatorListener settles the end state. Example: a fade from 1 to 0 leaves the view GONE
     * at the end, and a fade from 0 to 1 leaves it fully opaque.
     */
    private fun fadeView(view: View, fromAlpha: Float, toAlpha: Float) {
        view.visibility = View.VISIBLE
        view.alpha = fromAlpha
        view.animate().alpha(toAlpha).setListener(FadeAnimatorListener(toAlpha, view, fromAlpha)).duration = 450
    }

    /**
     * Promoted text takes priority over the snippet; with neither, the snippet layout hides.
     */
    private fun bindPromotedText() {
        val bizCard = binding.bizCard

        if (bizModel.bizData.promotedText != null && bizModel.bizData.promotedText!!.isNotEmpty()) {
            bizCard.promotedText.text = bizModel.bizData.promotedText
            bizCard.promotedText.visibility = View.VISIBLE
            bizCard.snippetTitle.visibility = View.GONE
            bizCard.snippetAvatar.visibility = View.GONE
        } else {
            this.binding.bizCard.promotedText.visibility = View.GONE

            val smartScanSnippet = bizModel.bizData.snippet
            if (smartScanSnippet != null) {
                bizCard.snippetTitle.text = smartScanSnippet.title
                bizCard.snippetTitle.visibility = View.VISIBLE
                bizCard.snippetAvatar.visibility = View.VISIBLE
                bizCard.snippetAvatar.loadCircular(smartScanSnippet.image)
            } else {
                bizCard.snippetLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Shows the navigation warning once per pending flag. The flag is cleared even when the
     * behavior is not a known type and no sheet is shown.
     */
    private fun showNavWarningIfNeeded() {
        if (bizModel.navWarningPending) {
            bizModel.navWarningPending = false
            val warningTitle = bizModel.dynamicBelrodor?.navwarning?.text ?: ""
            val warningKey = bizModel.dynamicBelrodor?.navwarning?.key ?: ""
            val warningBehavior = bizModel.dynamicBelrodor?.navwarning?.behavior ?: ""
            if (NavWarningBottomSheet.WarningType.isKnownValue(warningBehavior)) {
                val bottomSheet = NavWarningBottomSheet.newInstance(warningTitle, warningKey, warningBehavior)
                bottomSheet.setTargetFragment(this, 2)
                bottomSheet.show(requireActivity().supportFragmentManager, "nav_warn")
            }
        }
    }

    /**
     * Blocks the pager swipe while the inner list scrolls sideways, and allows it again
     * afterwards.
     */
    private fun setupListeners(pager: RecyclerView) {
        pager.addInnerHorizontalScrollListener(listener::disableSwipe, listener::enableSwipe)
    }

    /**
     * The banner becomes visible only with a non-empty icon, and clickable only with a non-empty
     * link. External links open in the browser or in an overlay, by openinbrowser; other types go
     * through AppTools.openLink. A banner id also sends a business event. A null banner hides the
     * view.
     */
    private fun bindBanner() {
        val view = binding.bannerLayout
        val bizBanner = bizModel.bizData.banner
        if (bizBanner != null) {
            if (bizBanner.icon != null && bizBanner.icon!!.isNotEmpty()) {
                binding.bannerImage.loadImage(bizBanner.icon)
                view.visibility = View.VISIBLE
            }
            if (bizBanner.link != null && bizBanner.link!!.isNotEmpty()) {
                view.setOnClickListener {
                    if (bizBanner.type == "external") {
                        if (bizBanner.openinbrowser) {
                            listener.openExternalBrowser(bizBanner.link, "promotedbanner", "")
                        } else {
                            listener.openWebViewOverlay(bizBanner.link, "promotedbanner", "")
                        }
                    } else {
                        AppTools.openLink(activity as BaseActivity, bizBanner.link, bizBanner.type)
                    }
                    if (bizBanner.bannerid != null) {
                        AppTools.sendBizEvent(
                            requireContext(),
                            null,
                            bizModel.bizData.bizid,
                            bizModel.bizData.bdid,
                            bizBanner.bannerid
                        )
                    }
                }
            }
        } else {
            view.visibility = View.GONE
        }
    }

    private fun hideActionBar() {
        requireActivity().findViewById<View>(R.id.rlBizHeader).visibility = View.GONE
    }

    /**
     * Reacts to scrolling while visible. Above the anchor, LIST returns to DEFAULT with the full
     * header. In MAP mode, all panels hide. Otherwise, past the anchor plus the card height the
     * header collapses, and more than 100 px short of that mark it expands; between the two marks
     * nothing changes. Example: anchor 1600 and card 500 collapse above 2100 and expand below
     * 2000. isReversed false, from restoreScrollListener, skips detaching the listener again.
     */
    private fun onScrollChanged(scrollY: Int, isScrollingDown: Boolean, isReversed: Boolean = true) {
        if (!isVisible) {
            return
        }

        if (scrollY < anchorY) {
            if (viewMode == ViewMode.LIST) {
                viewMode = ViewMode.DEFAULT
                expandHeader(false)
            }
        }
        if (viewMode == ViewMode.MAP) {
            hideAllPanels()
        } else {
            if (scrollY >= anchorY) {
                if (scrollY > (anchorY + binding.bizCard.root.measuredHeight)) {
                    if (isReversed) {
                        resetScrollListenerDelayed(250)
                    }
                    collapseHeader()
                } else if (scrollY < (anchorY + binding.bizCard.root.measuredHeight - 100)) {
                    if (isReversed) {
                        resetScrollListenerDelayed(250)
                    }
                    expandHeader(true)
                }
            }
        }

        // Tabs follow the scroll only past the anchor.
        if (scrollY > anchorY) {
            selectVisibleTab(isScrollingDown)
        }
    }

    /**
     * Posted so the scroll runs after layout, when the reviews section has its position.
     */
    private fun postScrollToReviews() {
        binding.belrodorAttrs.post { binding.belrodorAttrs.scrollNestedTo(binding.reviewsTabLayout) }
    }


    // Function to select a tab and deselect others
    private fun selectTab(selectedPageTab: TopBarTab) {
        // Only an unselected tab changes. The chosen tab's text turns white, and every other tab
        // is deselected, with its divider hidden and its text set to black.
        if (!selectedPageTab.binding.root.isSelected) {
            selectedPageTab.binding.subtitleText.setTextColor(resources.getColor(R.color.white))
            selectedPageTab.binding.root.isSelected = true

            for (pageTab in tabBanners) {
                if (pageTab != selectedPageTab) {
                    pageTab.binding.root.isSelected = false
                    pageTab.binding.dividerView.visibility = View.INVISIBLE
                    pageTab.binding.subtitleText.setTextColor(resources.getColor(R.color.black))
                }
            }
        }
    }

    // expands or collapses the opening hours list and logs the click
    private fun toggleOpenHours() {
        // Nothing happens while the list has no rows. The arrow turns to 180 first and is then set
        // by the new state: 0 when closing, or 180 when opening, which also scrolls the panel into
        // view. Each toggle logs an openhours event.
        if (binding.bizInfo.openhoursList.childCount != 0) {
            AppTools.rotateImage(180.0f, binding.bizInfo.openhoursArrow)
            if (binding.bizInfo.openhoursList.visibility == View.VISIBLE) {
                AppTools.rotateImage(0.0f, binding.bizInfo.openhoursArrow)
                binding.bizInfo.openhoursList.visibility = View.GONE
                binding.bizInfo.openhoursButton.backgroundTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.openhours_button_closed))
            } else {
                AppTools.rotateImage(180.0f, binding.bizInfo.openhoursArrow)
                binding.bizInfo.openhoursList.visibility = View.VISIBLE
                binding.bizInfo.openhoursButton.backgroundTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.openhours_button_open))
                binding.belrodorAttrs.scrollNestedTo(binding.bizInfo.bizOpenhours)
            }
            val keys = arrayOf("bizname", "bizid", "button-type", "is-adv")
            val values = arrayOf(bizModel.bizData.bizname, bizModel.bizData.bizid, "openhours", bizModel.isAdv.toString())
            Analytics.getInstance(requireContext()).trackMixpanelArrays("belrodor", keys, values)
        }
    }

    /**
     * Settles a fade: the view takes toAlpha, a fade to 0 ends GONE, and a fade from 0 ends at
     * alpha 1. A null view is ignored.
     */
    private class FadeAnimatorListener(private val toAlpha: Float,
                                       private val view: View?,
                                       private val fromAlpha: Float) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            if (view == null) return
            view.alpha = toAlpha
            if (toAlpha.compareTo(0.0f) == 0) {
                view.visibility = View.GONE
            } else {
                if (fromAlpha.compareTo(0.0f) == 0) view.alpha = 1.0f
            }
        }
    }

    /**
     * Shows the temporary-closure banner only on the first call, and only when hide is false and
     * the business has a closure entry; any later call hides it. Both the close button and the
     * banner itself hide it when tapped.
     */
    private fun showOpenHoursBanner(hide: Boolean) {
        if (autoRefresh) {
            autoRefresh = false
            if (hide) {
                binding.tempCloseLayout.root.setVisibility(View.GONE)
                return
            }
            val tempClose = viewModel.belroDor.tempClose
            if (tempClose != null) {
                binding.tempCloseLayout.root.setVisibility(View.VISIBLE)
                binding.tempCloseLayout.titleText.text = getString(R.string.announcement_temp_closed)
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

    /**
     * Preloads images at indexes startIndex up to startIndex + count - 1, skipping index 0,
     * indexes past the end and items already marked. Example: start 2 with count 4 checks indexes
     * 2 to 5. An item is marked before its picture is checked, so an item without a picture is not
     * checked again. Once the fragment has no context, nothing is preloaded.
     */
    private fun preloadImages(
        mediaList: ArrayList<VelroRelItem>,
        startIndex: Int,
        count: Int
    ) {
        for (index in startIndex until (startIndex + count)) {
            if (index <= 0 || index >= mediaList.size) continue

            val mediaItem = mediaList[index]
            if (mediaItem.preload) continue

            mediaItem.preload = true
            val imageUrl = mediaItem.pic ?: continue
            val context = context ?: continue
            ImageUtils.preloadImage(context, imageUrl)
        }
    }

    /**
     * Opens the first upper button whose yetzia matches; a match without a link ends the search.
     */
    private fun openExtraDetailLink(yetzia: String) {
        val buttons = viewModel.belroDor.extraDetailsUpperButtons ?: return
        for (button in buttons) {
            if (button.yetzia == yetzia) {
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

    /**
     * Returns a handler only when editing is enabled. The handler calls onEditButtonClick with
     * quickEdit as the edit-all flag and backListTransition as the access flag, so
     * backListTransition decides whether the event says floating or regular. Every caller here
     * passes link as bizId.
     */
    private fun createEditClickListener(
        backListTransition: Boolean,
        buttonType: String,
        bizId: String,
        quickEdit: Boolean = false
    ): View.OnClickListener? = if (viewModel.belroDor.editenabled) {
        View.OnClickListener { view ->
            onEditButtonClick(quickEdit, buttonType, bizId, backListTransition, view)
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

    /**
     * Reattaches the listener and reports the current offset once, with isReversed false so that
     * onScrollChanged does not detach it again.
     */
    private fun restoreScrollListener() {
        this.scrollListener?.let { listener ->
            this.binding.belrodorAttrs.setOnScrollChangeListener(listener)
        }
        this.onScrollChanged(this.binding.belrodorAttrs.scrollY, true, false)
    }

    /**
     * Binds the title, the share and favorite buttons (both through BizExtraDetail link types),
     * and the back, scroll-up and search buttons, then builds the tabs and the header buttons.
     */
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

    /**
     * Stores height over width for each item that has full size data. Example: 600 by 800 gives
     * 0.75. Float division means a zero width yields infinity or NaN instead of throwing.
     */
    private fun computeMediaRatios(mediaList: ArrayList<VelroRelItem>) {
        for (mediaItem in mediaList) {
            val picSize = mediaItem.picSize ?: continue
            val fullSize = picSize.full ?: continue
            val height = fullSize.height
            val width = fullSize.width
            mediaItem.ratio = height.toFloat() / width
        }
    }

    /**
     * Asks the host to open the edit flow, then logs chainowners for edit-all or bizowners
     * otherwise, with source floating or regular.
     */
    private fun onEditButtonClick(isEditAll: Boolean, buttonType: String, bizId: String, hasEditAccess: Boolean, view: View) {
        this.listener.openAddBiz(isEditAll, buttonType, bizId)
        val buttonTypeValue = if (hasEditAccess) "floating" else "regular"
        val editAllText = if (isEditAll) "chainowners" else "bizowners"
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

    /**
     * Returns the first extra-detail row with link type bizlinks, or null.
     */
    private fun findBizLinksDetail(): BizExtraDetail? {
        val extraDetailRows = viewModel.belroDor.extraDetailsRows ?: return null
        for (detail in extraDetailRows) {
            if (detail.linkType == "bizlinks") return detail
        }

        return null
    }

    /**
     * Shows the closed-business message and hides the close control inside it.
     */
    private fun showClosedBizState() {
        binding.closedBizLayout.closedBizContainer.setVisibility(View.VISIBLE)
        binding.closedBizLayout.closedBizMessage.text = getString(R.string.biz_page_end_ui_factory_msg_biz_closed)
        val disabledView = binding.closedBizLayout.closeBiz
        disabledView.setVisibility(View.GONE)

    }

    private fun onOpenClick(view: View) {
        AppTools.openSearchByMode(requireActivity())
    }

    /**
     * Picks the alternate icon for the current theme; returns an empty string when that icon is
     * null or the fragment has no context.
     */
    private fun getThemedIconAlt(button: BelroDorModel.HeaderButton): String {
        val isDark = context?.isDarkMode == true

        return if (isDark) {
            button.icons.alt_dark ?: ""
        } else {
            button.icons.alt_light ?: ""
        }
    }

    private fun scrollToTop() {
        (binding.belrodorAttrs.post { scrollToSavedPosition() })
    }

    /**
     * Refreshes the favorite icon; when the model asks for a refresh, it clears the request and
     * switches to the map.
     */
    private fun refreshOnResume() {
        this.updateFavoriteIcon()

        if (viewModel.needsRefresh) {
            viewModel.needsRefresh = false
            showBizContent()
        }
    }

    /**
     * Feeds parking results to the presenter. Data shows the parking and logs a find_parking
     * event; no data or an error hides it; loading shows a spinner.
     */
    fun observeParkingData() {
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

    /**
     * Without a pending order, opens the search dialog at section unless one is already visible or
     * added, then logs two events and, when fromOrderTable is set, a web exit. section must be
     * non-null on this path, since it is read with !!. With a pending order, the complete-order
     * dialog opens instead, tracking the section value.
     */
    fun showOrderTableDialog(section: OrderTableDialog.DialogSection?, fromOrderTable: Boolean = false) {
        if (!viewModel.hasPendingOrder) {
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

                analyticsData.clear()
                analyticsData["bizname"] = viewModel.belroDor.bizname
                analyticsData["bizid"] = viewModel.belroDor.bizid
                analyticsData["button-type"] = "order_table"
                analyticsData["is-adv"] = viewModel.isAdvertiser.toString()
                analyticsData["exit-site"] = "order room"
                Analytics.getInstance(context)
                    .trackMixpanelMap("belrodor", analyticsData)

                if (fromOrderTable) {
                    val section = section.value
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
            showCompleteOrderDialog(section?.value)
        }
    }

    /**
     * Returns from the map to the page, and does nothing without a map. It brings the content and
     * header forward and restores the full header. It then posts the return to the anchor after
     * detaching the scroll listener for 250 ms, so that jump does not trigger header changes.
     */
    fun showBelroDor() {
        if (googleMap == null) {
            return
        }
        this.listener.enableSwipe()

        if (viewModel.hasPendingOrder) {
            binding.pendingOrderLayout.root.setVisibility(View.VISIBLE)
        }
        this.showOpenHoursBanner(false)
        bringToFront(binding.belrodorAttrs)
        this.expandHeader(false)
        bringToFront(binding.appHeaderLayout)
        this.resetScrollListenerDelayed(250)
        binding.belrodorAttrs.post(Runnable { this.scrollToTopAndReset() })
        binding.reservationContainer.setVisibility(View.VISIBLE)
        this.showEmptyState()
    }

    /**
     * Lists each direct-message method with the same call icon; a choice goes to the (dialog,
     * which) overload of onDirectMessageClick.
     */
    fun showDirectMessageDialog() {
        val dialogBuilder = AlertDialog.Builder(requireContext())
        dialogBuilder.setTitle(requireContext().getString(R.string.biz_page_fragment_menu))
        val actionItems = ArrayList<BizAction>()
        val directMessageObj = viewModel.belroDor.directMessage
        if (directMessageObj != null) {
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

    /**
     * Blocks the pager swipe and prepares the map when it is not ready. When both googleMap and
     * canShowMap hold, it hides the pending-order and reservation layers, posts the scroll-mode
     * update, shows the content, brings the map layer forward, shows any pending navigation
     * warning and hides the header panels.
     */
    fun showBizContent() {
        this.listener.disableSwipe()

        if (!this.isMapReady()) {
            this.initMap(googleMap)
        }

        // Availability is checked only once per view model. When Play Services is available, the
        // call that runs the check then shows the map.
        if (viewModel.shouldCheckPlayServices) {
            viewModel.shouldCheckPlayServices = false
            val googleApiAvailability =
                GoogleApiAvailability.getInstance()
            val resultCode =
                googleApiAvailability.isGooglePlayServicesAvailable(this.requireContext())
            // Only errors the user can resolve show the platform dialog, with request code 5;
            // other errors end here without showing the map.
            if (googleApiAvailability.isUserResolvableError(resultCode)) {
                GooglePlayServicesUtil.showErrorDialogFragment(
                    resultCode,
                    this.requireActivity(),
                    this,
                    5
                ) { dialog: DialogInterface -> this.onDialogDismissed(dialog) }
            }
            if (resultCode == ConnectionResult.SUCCESS) showBizContent()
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
            this.showContent()
            bringToFront(binding.mapLayout.root)
            this.showNavWarningIfNeeded()
            this.hideAllPanels()
        }
    }

    override fun onMarkerSelected(bizMarker: BizListModel.BizElement, marker: Marker) {}

    override fun onLocationReported() {}

    /**
     * Public entry point to the map view.
     */
    fun onShowMap() {
        showBizContent()
    }

    fun hideParkingButton() {
        binding.parkingButton.setVisibility(View.GONE)
    }

    fun showParkingButton() {
        binding.parkingButton.setVisibility(View.VISIBLE)
    }

    fun showSnackbar(message: String) {
        binding.root.showSnackbar(message, null, -1)
    }

    /**
     * Picks the snackbar text: removed by default, added for set, and removed-from-list for
     * delete, both compared ignoring case. A non-empty list name is inserted after the TOP3 token
     * in the text.
     */
    fun showListMessage(listName: String, action: String) {
        var message = requireContext().getString(R.string.biz_list_activity_removed_from_list)
        if (action.equals("set", true)) {
            message = requireContext().getString(R.string.biz_page_fragment_menu_add_to_list)
        }

        if (action.equals("delete", true)) {
            message = requireContext().getString(R.string.biz_page_fragment_menu_remove_from_list)
        }

        if (!listName.equals("", true)) {
            message = message.replace("TOP3", "TOP3 $listName")
        }

        binding.root.showSnackbar(message, null, -1)
    }

    override fun onAttach(context: Context) {
        // The host activity must implement BelroDorListener. The check runs before super.onAttach, so a
        // wrong host fails here, before any later code can use the listener.
        if (context !is BelroDorListener) throw IllegalArgumentException("Should implement BelroDorFragment.BelroDorListener")
        listener = context
        super.onAttach(context)
    }

    /**
     * Logs a find_table step, adding easy_error when an error is given. bizId is embedded as text,
     * so a null id gives biz_id:null.
     */
    override fun trackOrderTableStep(
        stepType: String,
        data: String,
        source: String,
        bizId: String?,
        error: String?,
    ) {
        Analytics.getInstance(requireContext()).trackMixpanelArrays(
            "find_table",
            if (error != null) arrayOf("step", "data", "source", "source_id", "easy_error")
            else arrayOf("step", "data", "source", "source_id"),
            if (error != null) arrayOf(stepType, data, source, "biz_id:$bizId", error)
            else arrayOf(stepType, data, source, "biz_id:$bizId"),
        )
    }

    /**
     * Handles the update sheet's answer: 0 opens the business, 1 reports it closed, and 2 only
     * logs. Every answer, unknown indexes included, logs an ask_report event.
     */
    override fun onOptionSelected(index: Int) {
        val props = HashMap<String, String>()
        when (index) {
            0 -> {
                openBelroDor()
                props["message_clicked"] = "bizopen"
            }
            1 -> {
                listener.reportBizClosed()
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

    /**
     * Logs the tag when a category is given, otherwise the sort order key, then passes the choice
     * to the host.
     */
    override fun onTagSelected(
        tagId: String,
        recent: Boolean,
        orderBy: AppTools.SortOrder,
        category: String?,
    ) {
        val args = HashMap<String, String?>()
        args["bizname"] = viewModel.biz.bizname
        args["bizid"] = viewModel.biz.bizid
        if (category != null) args["review-tag"] = category
        else args["review-order"] = orderBy.key
        Analytics.getInstance(requireContext()).trackMixpanelMap("belrodor", args)
        listener.onTagSelected(tagId, recent, orderBy)
    }

    /**
     * Shows a filled or outline star and ends any progress state; showFavoriteLoading is its
     * counterpart.
     */
    fun updateFavoriteIcon() {
        binding.belrodorHeader.belrodorFavorites.apply {
            isClickable = true
            if (viewModel.biz.isFavorite) setImageResource(R.drawable.ic_star_filled)
            else setImageResource(R.drawable.ic_star_outline)
            hideProgress()
        }
    }

    /**
     * Calls the business only when it has a main phone, logging a suggestions step first.
     */
    override fun onCallClicked(bizId: String?, query: String?, source: String) {
        val phone = viewModel.biz.mainphone
        if (!phone.isNullOrEmpty()) {
            trackOrderTableStep("suggestions", "call_phone", source, bizId, null)
            AppTools.callBiz(
                requireActivity(),
                viewModel.biz.mainphone,
                viewModel.biz.bizid,
                viewModel.biz.bizname,
                viewModel.biz.callrequirelogin,
            )
        }
    }
    /**
     * Disables the favorite button and shows progress in a color that depends on the current
     * favorite state.
     */
    fun showFavoriteLoading() {
        binding.belrodorHeader.belrodorFavorites.apply {
            if (viewModel.biz.isFavorite) setProgressBarColor(R.color.green_light)
            else setProgressBarColor(R.color.green)
            isClickable = false
            showProgress()
        }
    }

    /**
     * Clears the seats flag and the order banner, then requests reservation info, and logs a
     * failed completion step on error.
     */
    override fun onOrderCompleted() {
        viewModel.seatsShown = false
        showLoadingState(false)
        binding.orderTableBanner.root.visibility = View.GONE
        viewModel.fetchReservationInfo().observe(viewLifecycleOwner, FragmentLiveDataObserver { r ->
            when (r?.status) {
                ResourceStatus.ERROR -> {
                    val info = mapController?.chosenOrderTableData?.mixpanelInfo() ?: ""
                    val source = mapController?.openDialogSource ?: ""
                    trackOrderTableStep("order_completed", info, source, mapController?.bizId, "failed to send completion error")
                }
                else -> Unit
            }
        })
    }

    /**
     * Shows the navigation warning once after a pending call, clearing the flag first.
     */
    fun consumePendingResult() {
        if (phoneCallPending) {
            phoneCallPending = false
            showNavigationWarning()
        }
    }

    /**
     * Availability is offered only when the business has a main phone.
     */
    override fun onCheckAvailability(bizId: String): Boolean {
        val phone = viewModel.biz.mainphone
        if (phone.isNullOrEmpty()) return false
        return true
    }

    /**
     * The list is cast unchecked to integers, so a list of another element type fails only when an
     * element is read.
     */
    override fun onEditList(list: ArrayList<*>) {
        @Suppress("UNCHECKED_CAST")
        ShareHelper.openDiscounts(list as ArrayList<Int>, "belrodor", requireActivity())
        trackAction("edit")
    }

    /**
     * Redraws the reviews only when setReviewsDirty(true) has marked them, then clears the mark.
     */
    fun refreshReviews() {
        if (!initialized) return
        reviewListView.update2(viewModel.biz.reviews)
        initialized = false
    }

    /**
     * Reinitializes the map and hides the marker.
     */
    fun closeReviewsEditor() {
        initMap(googleMap)
        setMarkerVisibility(false)
    }

    /**
     * When the rating is shown, clears the order-table popup flag and reopens the search dialog at
     * the diners section.
     */
    fun clearDinersFilter() {
        if (viewModel.isRatingShown) {
            viewModel.orderTablePopup = false
            showOrderTableDialog(OrderTableDialog.DialogSection.DINERS, false)
        }
    }

    /**
     * Reports the business open and switches to the closed-state message view.
     */
    fun openBelroDor() {
        listener.reportBizOpen()
        showClosedBizState()
        val page = viewModel.belrodor2
        // The order table opens only when belrodor2 is loaded, no refresh is pending, and the
        // action-question list is non-null and non-empty. A null list fails the "== false" test.
        if (page != null && !viewModel.isRefreshNeeded && page.onActionQuestions?.isEmpty() == false) {
            listener.showActionQuestions()
        }
    }

    /**
     * Submits the chosen area. On success, checkout data opens the diners details, and refreshed
     * data updates the dialog. On error, the dialog shows a message and a failed step is logged;
     * that path reads the dialog and its chosen data with !!.
     */
    override fun onAreaSelected(orderTableData: OrderTableChosenData) {
        viewModel.submitOrderTableChosen(orderTableData).observe(viewLifecycleOwner, FragmentLiveDataObserver { r ->
            when (r?.status) {
                ResourceStatus.SUCCESS -> {
                    if ((r?.data as OrderTableCheckoutData?)?.checkoutdata != null) {
                        mapController?.showDinersDetails((r?.data as OrderTableCheckoutData?)?.userdata)
                    }
                    val new = (r?.data as OrderTableCheckoutData?)?.refresheddata
                    if (new != null) mapController?.refreshSelectionData(new)
                }
                ResourceStatus.ERROR -> {
                    mapController!!.showErrorMsg(false)
                    trackOrderTableStep("area_selected", mapController!!.chosenOrderTableData!!.mixpanelInfo(), mapController!!.openDialogSource, mapController!!.bizId, "selected area error")
                }
                else -> Unit
            }
        })
    }

    override fun onOwnerEditClicked() {
        AppTools.openSpecialPage(requireActivity(), viewModel.biz.bizid, "mishtalem_biz_modal", "direct_link")
        trackAction("biz_owner_edit")
    }

    /**
     * A page whose layout was never built (no scroll listener and anchorY 0) is treated as not
     * loaded. An unloaded page resets the discounts-shown flag and loads with force, which
     * loadData still limits to the selected page.
     */
    fun syncMapState() {
        if (scrollListener == null && anchorY == 0) firstLoad = false
        if (!firstLoad) {
            viewModel.discountsShown = false
            loadData(true)
        }
    }

    /**
     * Checks availability for the search. Fallback data shows the try-again view; otherwise the
     * selection refreshes. Null data or an error shows an error message. The search step is logged
     * right away, before the result arrives.
     */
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
                        if (fallback != null) requireActivity().runOnUiThread {
                            mapController!!.showTryAgain(false, bizData.fallbackdata, viewModel.biz.openHours)
                        }
                        else requireActivity().runOnUiThread {
                            mapController!!.refreshSelectionData(bizData)
                        }
                    } else mapController!!.showErrorMsg(true)
                }
                ResourceStatus.ERROR -> mapController!!.showErrorMsg(true)
                else -> Unit
            }
        })
        Analytics.getInstance(requireContext()).trackMixpanelArrays(
            "find_table",
            arrayOf("step", "source", "source_id", "data"),
            arrayOf("search", source, "biz_id:$bizId", orderTableData.reservationInfo()),
        )
    }

    /**
     * With moreParams, the user goes to the full order-table screen instead. Otherwise the date
     * text updates and availability is checked. A result without fallback closes the search dialog
     * and opens the complete-order dialog, fallback data shows suggestions, and errors show a
     * no-results state. bizId must be non-null on this path.
     */
    override fun onRetrySearch(source: String, orderTableData: OrderTableData, bizId: String?, bizName: String?, moreParams: Boolean) {
        if (moreParams) {
            trackOrderTableStep(
                "suggestions",
                "list_search",
                source,
                bizId,
                null,
            )
            AppTools.openOrderTable(requireActivity(), orderTableData)
            return
        }
        binding.orderTableSearchBar.orderTableDateText.text = orderTableData.displayDateTime(requireContext())
        viewModel.checkTableAvailability(orderTableData, bizId!!).observe(viewLifecycleOwner, FragmentLiveDataObserver { r ->
            when (r?.status) {
                ResourceStatus.SUCCESS -> {
                    val newData = r?.data?.bizData
                    if (newData != null) {
                        viewModel.restSeats = newData
                        if (viewModel.restSeats!!.fallbackdata == null) {
                            orderTableFragment!!.dismiss()
                            showCompleteOrderDialog()
                        } else {
                            orderTableFragment?.showNoResults(false, viewModel.restSeats!!.fallbackdata, viewModel.biz.openHours)
                        }
                    } else orderTableFragment?.showNoResults(false, null, null)
                }
                ResourceStatus.ERROR -> orderTableFragment?.showNoResults(true, null, null)
                else -> Unit
            }
        })
        Analytics.getInstance(requireContext()).trackMixpanelArrays(
            "find_table",
            arrayOf("step", "source", "source_id", "data"),
            arrayOf("search", source, "biz_id:$bizId", orderTableData.reservationInfo()),
        )
    }

    override fun onShowMore() {
        val params = arrayOf("bizname", "bizid", "button-type", "is-adv")
        val values = arrayOf(viewModel.biz.bizname, viewModel.biz.bizid, "all_reviews", viewModel.isAdvertiser.toString())
        Analytics.getInstance(requireContext()).trackMixpanelArrays("belrodor", params, values)
    }

    fun clearReviews() {
        reviewListView.hideLoading()
    }

    fun showReviews() = reviewListView.update2(viewModel.biz.reviews)

    override fun onSecondaryAction(type: NavWarningBottomSheet.WarningType) {
        when (type) {
            NavWarningBottomSheet.WarningType.UPDATE_BIZ_STATE -> listener.reportBizClosed()
            else -> Unit
        }
    }

    fun showReviewFacesHint() {
        reviewFacesView.showMessage(getString(R.string.safip_lkhp_bh))
    }

    fun setReviewsDirty(dirty: Boolean) {
        initialized = dirty
    }

    /**
     * Continues only for request 555 with a pending call: the flag is cleared and the navigation
     * warning shows.
     */
    override fun onActivityResult(rc: Int, code: Int, data: Intent?) {
        super.onActivityResult(rc, code, data)
        if (rc != 555 || !phoneCallPending) return
        phoneCallPending = false
        showNavigationWarning()
    }

    /**
     * Resets firstLoad so a recreated view loads again, and reads the page index. Arguments
     * without indexkey give 0, and no arguments leave the index at -1.
     */
    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: android.os.Bundle?): android.view.View? {
        firstLoad = false
        val args = getArguments()
        if (args != null) {
            selectedIndex = args.getInt("indexkey", 0)
        }
        return inflater.inflate(R.layout.fragment_order_detail, container, false)
    }

    /**
     * Releases this page's index in the model when the fragment is destroyed.
     */
    override fun onDestroy() {
        getBizModel().releaseIndex(selectedIndex)
        super.onDestroy()
    }

    override fun onItemClick(parent: android.widget.AdapterView<*>?, view: android.view.View, position: Int, id: Long) {
        items.get(position)
        items.get(position)
    }

    /**
     * Detaches the scroll listener and the description layout listener while paused; onResume
     * reattaches them.
     */
    override fun onPause() {
        super.onPause()
        binding.scrollContent.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
        val layoutListener = this.layoutListener
        if (layoutListener != null) {
            binding.scrollContent.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener)
        }
    }

    /**
     * Reattaches listeners, schedules the takeover check, then refreshes data by priority. A
     * global refresh request rebinds from a fresh load; otherwise null user data starts
     * observeBizResource; otherwise null discount data reloads the discounts.
     */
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
                            bindPage(freshBiz)
                        }
                        scheduleFragmentUpdate()
                    }

                    ResourceStatus.ERROR -> {
                        listener.showError(resource.data, 2, false)
                    }

                    else -> {}
                }
            }
        } else if (getBizModel().getBelrodor() == null) {
            observeBizResource()
        } else if (getBizModel().getDiscountData() == null) {
            loadDiscounts()
        }
    }

    /**
     * Opens the leave-review flow at the tapped face and logs its index.
     */
    override fun onReviewFaceSetOn(index: Int) {
        listener.showLeaveReview(index, getBizModel().getReviewSource())
        val attrNames = arrayOf("bizname", "bizid", "review-write-click")
        val attrValues = arrayOf(getBizModel().getBizDetails().bizname, getBizModel().getBizDetails().bizid, index.toString())
        Analytics.getInstance(requireContext()).trackMixpanelArrays("belrodor", attrNames, attrValues)
    }

    /**
     * Logs edit, then reopens the leave-review flow at the current face.
     */
    override fun onReviewFacesEditBtnClicked(selectedFace: Int) {
        val attrNames = arrayOf("bizname", "bizid", "review-write-click")
        val attrValues = arrayOf(getBizModel().getBizDetails().bizname, getBizModel().getBizDetails().bizid, "edit")
        Analytics.getInstance(requireContext()).trackMixpanelArrays("belrodor", attrNames, attrValues)
        listener.showLeaveReview(selectedFace, getBizModel().getReviewSource())
    }

    /**
     * Binds the view, keeps the tabs binding, wires the chips, fills the header from the pager
     * entry and starts loadData. Parent hierarchy animation is turned off for the items container,
     * which must have a layout transition for this call to succeed.
     */
    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.logWarning("lkfv", "pagewipe onViewCreated myPageIndex: " + selectedIndex)
        binding = OrderDetailBinding.bind(view)
        bottomTabs = binding.bottomTabs
        binding.header.titleLabel.setVisibility(android.view.View.VISIBLE)
        binding.bottomRow.setVisibility(android.view.View.VISIBLE)
        binding.itemsPanel.itemsContainer.getLayoutTransition().setAnimateParentHierarchy(false)
        setupTopBarClicks()
        bindSelectedItem()
        loadData(false)
    }

    /**
     * Opens an external review site through the host.
     */
    override fun onSiteReviewClick(review: BizReviewSite) {
        listener.trackAndNavigate("external", review.link, "reviews", review.name, "reviews", false, null)
    }

    fun showReviewFace(reviewIndex: Int) {
        reviewFacesView.show(reviewIndex, getString(R.string.click_on_review))
    }

    /**
     * Logs the discount tab click only the first time per fragment instance.
     */
    override fun onDiscountTabSelected(selected: Boolean) {
        if (discountTabClicked) {
            return
        }
        discountTabClicked = true
        val discountInfo = HashMap<String?, String?>()
        discountInfo.put("discount_tab_clicked", "true")
        Analytics.getInstance(requireContext()).trackMixpanelMap("belrodor", addBizTrackingParams(discountInfo))
    }

    /**
     * Starts observing parking data and logs the banner button text.
     */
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

    /**
     * UPDATE_BIZ_STATE reports the business open. OTHER_LOCATION requests location permission when
     * it is not granted or the provider is off, drops the static location and removes the marker.
     * PHONE_CALL starts a call and sets phoneCallPending, so the warning follows the call.
     */
    override fun onPrimaryAction(type: NavWarningBottomSheet.WarningType) {
        if (type === NavWarningBottomSheet.WarningType.UPDATE_BIZ_STATE) {
            listener.reportBizOpen()
        } else if (type === NavWarningBottomSheet.WarningType.OTHER_LOCATION) {
            if (!PermissionUtils.hasLocationPermission(requireContext()) || !LocationTracker.isProviderEnabled()) {
                PermissionUtils.ensureLocationPermission(requireActivity(), true, "navwarn")
            }
            LocationTracker.clearStaticLocation()
            marker?.remove()
        } else if (type === NavWarningBottomSheet.WarningType.PHONE_CALL) {
            val phone = getBizModel().getBizDetails().mainphone
            if (phone != null) {
                phoneCallPending = true
                AppTools.callBiz(requireActivity(), phone, getBizModel().getBizDetails().bizid, getBizModel().getBizDetails().bizname, false)
            }
        }
    }

    /**
     * Submits the contact details. An error shows a message and logs a submit step, using the
     * chosen data's info when given and the contact info's otherwise. Success completes the order
     * with the checkout URL. Both paths read the dialog with !!.
     */
    override fun onContactInfoSubmitted(personalInfo: OrderTableContactInfoData, orderTableData: OrderTableChosenData?) {
        val result = getBizModel().submitContactInfo(personalInfo)
        result.observe(getViewLifecycleOwner()) { resource: Resource<OrderTableCheckoutUrl?>? ->
            if (resource == null) {
                return@observe
            }
            when (resource.status) {
                ResourceStatus.ERROR -> {
                    checkoutView!!.showErrorMsg(false)
                    var mixpanelInfo: String? = null
                    if (orderTableData != null) mixpanelInfo = orderTableData.mixpanelInfo(personalInfo)
                    if (mixpanelInfo == null) mixpanelInfo = personalInfo.mixpanelInfo()
                    trackOrderTableStep("submit", mixpanelInfo, checkoutView!!.openDialogSource, checkoutView!!.bizId, "send contact info error")
                }

                ResourceStatus.SUCCESS -> {
                    checkoutView!!.completeOrder(resource.data?.checkouturl)
                }

                else -> {}
            }
        }
    }

    /**
     * The list is cast unchecked to integers, so a list of another element type fails only when an
     * element is read.
     */
    override fun onDiscountsOpened(items: ArrayList<*>?){
        @Suppress("UNCHECKED_CAST")
        ShareHelper.openDiscounts(items as ArrayList<Int>?, "belrodor", requireActivity())
        trackAction("onboarding")
    }

    // Reruns the page setup once the current layout pass is over.
    private fun scheduleFragmentUpdate() {
        binding.root.post { initFragment() }
    }

    /**
     * Starts parking observation only for businesses with a parking banner.
     */
    private fun updateParkingState() {
        if (bizModel.hasParkingBanner()) observeParkingData()
    }

    /**
     * Shows the bottom search panel; tapping it opens the search dialog at the search section.
     */
    private fun bindBottomPanel() {
        binding.bottomPanel.visibility = View.VISIBLE
        binding.bottomPanel.setOnClickListener { onSearchClick(it) }
    }

    /**
     * Fills the last-update row and the official links.
     */
    private fun bindBizDetails() {
        addLastEditRow()
        addOfficialLinks()
    }

    fun scrollToReviews() = postScrollToReviews()

    fun showLoading() = showLoadingState(true)

    fun hideLoading() = showLoadingState(false)

    /**
     * Rebinds the page from the current user data; nothing happens when there is none, or before
     * setupLayout.
     */
    fun refreshMyReview() {
        bizModel.belrodor?.let { bindPage(it) }
    }

    fun updateHeaderState(expanded: Boolean) = if (expanded) expandHeader(true) else collapseHeader()

    /**
     * Pairs a tab's binding with the section it scrolls to. As a data class, equality compares
     * both values, which selectTab relies on to skip the chosen tab.
     */
    data class TopBarTab(val binding: TitleDividerBindingBase, val view: View)
}
