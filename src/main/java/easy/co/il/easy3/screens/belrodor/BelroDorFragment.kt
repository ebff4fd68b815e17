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
import ordertable.ui.BelroDorActionListener
import ordertable.ui.CompleteOrderTableDialog
import ordertable.ui.OrderTableDialog
import app.review.ReviewFaceSetView
import app.review.BizReviewsSection
import app.core.LocationTracker
import app.dratedor.DrateDorPageFragment
import discounts.DiscountsDialog
import links.LinksDialog
import ui.bizlist.BelroDorViewModel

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
import org.koin.androidx.viewmodel.ext.android.viewModel

import easy.co.il.easy3.R
import easy.co.il.easy3.data.EasyLocation
import easy.co.il.easy3.features.discounts.model.DiscountsModel

import java.util.LinkedList

class BelroDorFragment : DrateDorPageFragment(), AdapterView.OnItemClickListener, BizUpdateBottomSheet.Listener, BelroDorActionListener, CompleteOrderTableDialog.CompleteOrderTableListener, NavWarningBottomSheet.Listener, ReviewFaceSetView.ReviewFaceSetListener, BizReviewsSection.ReviewsListener, LinksDialog.LinkClickListener, DiscountsDialog.Listener {
    
    companion object {
        private const val LOG_TAG = "easy.co.il.BelroDorFragment"

        /**
         * The parent is asked to lay out and redraw so the new child order takes effect. A view
         * with no parent only gets bringToFront.
         */
        private fun bringToFront(view: View) {
            view.bringToFront()
            val parent = (view.parent as ViewGroup?)
            parent?.let {
                it.requestLayout()
                it.invalidate()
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

    private val items = LinkedList<Any>()
    private var discountTabClicked = false
    private var scrollListener: NestedScrollView.OnScrollChangeListener? = null
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var anchorY: Int = 0
    private val bizModel: BelroDorViewModel by viewModel()
    private var discountsHelper: LinksDialog? = null
    
    private var bizLoaded: Boolean = false
    private var checkoutView: CompleteOrderTableDialog? = null
    private var phoneCallPending: Boolean = false
    private var bannerLoader: DiscountsDialog? = null
    private lateinit var listener: BelroDorListener

    /**
     * A new page starts in MAP mode until scrolling or a reset changes it.
     */
    private var viewMode: ViewMode = ViewMode.MAP
    lateinit var binding: OrderDetailBinding
    private var bottomTabs: TopBarTabsBinding? = null
    private var extraFieldsView: OrderTableDialog? = null
    private var reviewFacesView: ReviewFaceSetView? = null
    private var reviewListView: BizReviewsSection? = null
    private var cardAdapter : VelroRelAdapter? = null
    
    private var headerExpanded = true
    private var firstLoad = false
    private var dialogShowing = false
    private var firstShow = true
    private val pendingBanners = ArrayList<Any>()

    // Index of this page in the pager, -1 until assigned
    private var selectedIndex = -1

    private fun scrollToSavedPosition(){
        binding.scrollContent.P(0, anchorY)
    }



    private fun trackAskReport(){
        val sheet: BizUpdateBottomSheet = BizUpdateBottomSheet()
        // Results return to this fragment with request code 2, the same code used for the
        // complete-order dialog.
        sheet.setTargetFragment(this@BelroDorFragment, 2)
        val transaction: FragmentTransaction = parentFragmentManager.beginTransaction()
        // The same slide animations apply when entering, exiting and popping from the back stack.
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
    private val contentHeight: Int
        get() = if (getActivity() == null) 0 else binding.root.getHeight()

    // === Scroll Control ===
    private fun updateScrollMode(){
        // A scroll offset of exactly 0 means NAVIGATION. Any other offset means MAP.
        viewMode = if (binding.scrollContent.getScrollY() == 0) ViewMode.NAVIGATION else ViewMode.MAP
        AppLogger.d("easy.co.il.BelroDorFragment", "SCROLL_STATE_MAP")
    }

    private fun openAroundLocation(searchQuery: String?, button: String?) {
        try {
            // Builds a fixed location at the business's coordinates and registers it before the
            // list or search opens. A missing latitude or longitude becomes 0.0.
            val location: EasyLocation = EasyLocation(bizModel.biz.bizid, "STATIC")
            location.setName(bizModel.biz.addressString)
            location.location = Location("STATIC")
            location.location?.setAccuracy(12.0f)
            // parseDouble throws on malformed text. The catch then records the exception and
            // nothing is opened, but the analytics event below is still sent.
            location.location?.setLatitude(if (bizModel.biz.positionlat != null) java.lang.Double.parseDouble(bizModel.biz.positionlat) else 0.0)
            location.location?.setLongitude(if (bizModel.biz.positionlng != null) java.lang.Double.parseDouble(bizModel.biz.positionlng) else 0.0)
            LocationTracker.setStaticLocation(location)
            // With a query the business list opens filtered by it. Without one the search screen
            // opens instead.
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

    private fun showCompleteOrderDialog(trackingAction: String? = null) {
        val currentDialog: CompleteOrderTableDialog? = checkoutView
        // A null dialog counts as not added. A new dialog is built only when none is attached, so
        // repeated taps never stack two copies.
        if ((if (currentDialog == null) false else currentDialog.isAdded()) == false) {
            // Both values are required by newInstance. If either is missing, the error is recorded
            // to Crashlytics and no dialog or tracking happens.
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
            // The web exit is tracked only when the caller passes an action. The default null
            // skips it.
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

    private fun openAroundAtms() {
        openAroundLocation("c=641", "around-atms")
    }

    private fun showDiscountsDialog() {
        // The session is refreshed even when the model has no discounts and the method returns
        // early.
        SessionManager.refreshSession()
        val bizDiscounts: DiscountsModel.BizDiscounts =
            bizModel.discountsBiz
            ?: return

        val currentDialog: DiscountsDialog? = bannerLoader
        // An already visible dialog is kept and no second one is created.
        if (currentDialog != null && currentDialog.isVisible()) {
            return
        }

        // Keeps only discounts the user has or that are deals, and drops sections left empty. For
        // example, a section with 3 discounts of which 1 has userhas becomes a copy with that 1
        // discount and the same title, subtitle and style.
        val filteredSections = ArrayList<DiscountsModel.DiscountSection>()
        val allSections = ArrayList<DiscountsModel.DiscountSection>()
        allSections.addAll(bizDiscounts.getDiscountsections())
        for (section in allSections) {
            val matching: ArrayList<DiscountsModel.DiscountDO> = ArrayList<DiscountsModel.DiscountDO>()
            for (ddo in section.getDiscounts()) {
                if (ddo.userhas || ddo.deals) {
                    matching.add(ddo)
                }
            }
            if (matching.isEmpty()) {
                continue
            }
            filteredSections.add(
                DiscountsModel.DiscountSection(
                    section.getTitle(),
                    section.getSubtitle(),
                    section.getStyle(),
                    matching
                )
            )
        }
        val userPref = bizModel.userPref
        val userDiscounts = if (userPref == null) null else userPref.getDiscounts()
        // With no saved discount preferences, an onboarding section goes first. Otherwise an edit
        // section goes first, styled "usereditnoresults" when nothing matched and "useredit" when
        // something did.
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
        // The owner section is prepended to allSections only, so filteredSections never contains
        // it.
        if (belrodor != null && belrodor.getTheowner()) {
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
        val selectedDiscounts = if (discountsPref == null) null else discountsPref.getDiscounts()

        val dialog: DiscountsDialog? = DiscountsDialog.newInstance(allSections, filteredSections, selectedDiscounts)
        this.bannerLoader = dialog
        if (dialog != null) {
            // This dialog reports back to this fragment with request code 1.
            dialog.setTargetFragment(this, 1)
        }

        val shownDialog: DiscountsDialog? = bannerLoader
        if (shownDialog != null) {
            shownDialog.show(requireActivity().getSupportFragmentManager(), "discountsDialog")
        }
    }

    /**
     * Runs 200 ms later on the main thread. By then the page may have been swiped away or
     * detached, so nothing happens unless the fragment is both visible and added.
     */
    private fun scheduleTakeoverCheck() {
        Handler(Looper.getMainLooper()).postDelayed({
            if (isVisible() && isAdded()) {
                val hostActivity = getActivity()
                if (hostActivity != null) {
                    // Dismiss a takeover that belongs to another page of the pager
                    val takeoverFragment = AppTools.findTakeoverFragment(hostActivity)
                    if (takeoverFragment != null) {
                        // A takeover tagged with another pager index is dismissed, and that
                        // index's flag is set again so its takeover can still appear when its page
                        // is selected. A takeover with no index is left alone.
                        takeoverFragment.getBizIndex()?.let { bizIndex ->
                            if (bizIndex != selectedIndex) {
                                takeoverFragment.dismiss()
                                bizModel.setBizStateFlag(bizIndex, true)
                            }
                        }
                    }

                    // Opens only when this index has a takeover and its flag is still set. The
                    // flag is cleared right after opening so later checks don't reopen it unless
                    // another page re-arms it.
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

    private fun collapseHeader() {
        // The guard keeps repeated calls from restarting the fades. Only an expanded header
        // collapses.
        if (headerExpanded) {
            headerExpanded = false
            val layout = binding.header.belrodorDataLayout
            fadeView(layout, 0f, 1f)
            val layout1 = binding.header.belrodorTopButtons
            fadeView(layout1, 1f, 0f)
            val view = binding.header.headerInfo.root
            fadeView(view, 0f, 1f)
            val view1 = binding.header.topActionButtons
            fadeView(view1, 1f, 0f)
            binding.ownerLayout.setVisibility(8)
        }
    }

    private fun expandHeader(animate: Boolean) {
        // Returns at once when already expanded. The owner layout is shown only when belrodor2
        // marks the user as the owner.
        if (!headerExpanded) {
            headerExpanded = true
            binding.leftPanel.setVisibility(0)
            val belrodor = bizModel.belrodor2
            if (belrodor != null && belrodor.getTheowner()) {
                binding.ownerLayout.setVisibility(0)
            }
            if (animate) {
                val layout = binding.header.belrodorTopButtons
                fadeView(layout, 0f, 1f)
                val layout1 = binding.header.belrodorDataLayout
                fadeView(layout1, 1f, 0f)
                val view = binding.header.headerInfo.root
                fadeView(view, 1f, 0f)
                val view1 = binding.header.topActionButtons
                fadeView(view1, 0f, 1f)
            } else {
                binding.header.belrodorTopButtons.setVisibility(0)
                binding.header.belrodorDataLayout.setVisibility(8)
                binding.header.headerInfo.root.setVisibility(8)
                binding.header.topActionButtons.setVisibility(0)
            }
        }
    }

    private fun scheduleDelayedRefresh() {
        // Tracks the swipe only if, after 2000 ms, this page is still the model's current index
        // and still visible. Leaving the page within two seconds records nothing.
        Handler(Looper.getMainLooper()).postDelayed({
            if (bizModel.bizIndex == selectedIndex && isVisible) {
                bizModel.trackSwipeInteraction()
            }
        }, 2000)
    }

    private fun scrollToTopAndReset() {
        binding.scrollContent.P(0, anchorY)
        viewMode = ViewMode.DEFAULT
    }

    /**
     * which indexes directMessage.items, so it must be a valid position in that list. Nothing
     * happens when directMessage is null.
     */
    private fun onDirectMessageClick(dialog: DialogInterface?, which: Int) {
        val builder = android.app.AlertDialog.Builder(requireContext())
        val directMessage = bizModel.biz.directMessage
        if (directMessage != null) {
            builder.setMessage(directMessage.items[which].method)
            var value = directMessage.items[which].value
            val method = directMessage.items[which].method
            // Dispatch works by matching the item's method against localized string resources. An
            // item whose method matches none still reaches the tracking below.
            if (method == getString(R.string.send_joke_field_via_sms)) {
                AppTools.sendSms(
                    getActivity(),
                    directMessage.items[which].value,
                    q6.l_2.f(requireContext().getString(R.string.ironic_joke_field))
                )
            } else if (method == getString(R.string.send_joke_via_messenger)) {
                AppTools.openMessenger(getActivity(), directMessage.items[which].value)
            } else {
                val isReview = method == getString(R.string.send_joke_via_review)
                if (isReview) {
                    listener.openBizReview(
                        directMessage.items[which].value,
                        q6.l_2.f(
                            StringBuilder()
                                .append(requireContext().getString(R.string.ironic_joke_field))
                                .append(" ")
                                    .toString()
                        )
                    )
                } else if (method == getString(R.string.send_joke_via_whatsapp)) {
                    ShareHelper.shareToWhatsApp(
                        getActivity(),
                        directMessage.items[which].value,
                        q6.l_2.f(requireContext().getString(R.string.ironic_joke_field))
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
                    listener.openUrl(url)
                    value = "belrodor"
                }
            }

            // Tracking runs for every method, after the action has been started.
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

    private fun hideAllPanels() {
        // Marking the header collapsed lets a later expandHeader call run its full path.
        headerExpanded = false
        binding.leftPanel.setVisibility(8)
        binding.header.belrodorTopButtons.setVisibility(8)
        binding.header.belrodorDataLayout.setVisibility(8)
        binding.ownerLayout.setVisibility(8)
        binding.ownerLayout.setVisibility(8)
    }

    private fun onDialogDismissed(di: DialogInterface?) {}

    private fun updateBottomBar() {
        // While a review is pending, the order-table frame is bound and the bottom panel hidden.
        // Otherwise the reverse, so only one of the two shows.
        if (bizModel.isReviewPending) {
            bindOrderTable()
            binding.bottomPanel.root.setVisibility(View.GONE)
        } else {
            bindBottomPanel()
            binding.bottomFrame.root.setVisibility(View.GONE)
        }
    }

}
