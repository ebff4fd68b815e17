/*
 * Shows one category's paged business list and handles every action raised from its rows, the
 * category dialog and the table-ordering dialogs. Loading runs in a fixed order: loadCategory
 * fetches subcategories, then either follows a redirect or calls requestBizList. That checks
 * location accuracy before observeBizList loads the first page, and onBizListLoaded then builds
 * the recycler. Scrolling pulls further pages through observeLoadMore, and every successful page
 * starts the discounts chain, which can render the same list again with discounts applied. The
 * list data lives in two view models shared with the host activity, and loadingFlag stops a second
 * list request from starting while one is running. onCreateView must run before any method that
 * touches binding or mainCatsLL.
 */
package easy.co.il.easy3.screens.bizlist.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.bizlist2.BizListAdapter
import app.bizlist2.CategoryListener
import app.bizlist2.EndlessScrollListener
import app.bizlist2.ResultsListener
import app.bizlist2.SearchListener

import app.belrodor.swipe.BelroDorSwipeData

import com.google.android.material.chip.Chip
import com.google.firebase.crashlytics.FirebaseCrashlytics

import app.ui.binding.DetailScreenBinding2
import app.ui.binding.FragmentBizListBinding
import app.ui.binding.ContainerScrollBinding
import app.ui.binding.ToggleBarBinding

import app.bizlist.DiscountsSectionView
import app.bizlist.BizListViewModel as DiscountsViewModel

import easy.co.il.easy3.R
import app.base.BaseActivity
import easy.co.il.easy3.features.discounts.model.DiscountsModel
import easy.co.il.easy3.features.login.LoginManager
import easy.co.il.easy3.features.ordertable.model.OrderTableCheckoutData
import easy.co.il.easy3.features.ordertable.model.OrderTableCheckoutUrl
import easy.co.il.easy3.features.ordertable.model.OrderTableChosenData
import easy.co.il.easy3.features.ordertable.model.OrderTableContactInfoData
import easy.co.il.easy3.features.ordertable.model.OrderTableData
import easy.co.il.easy3.features.ordertable.model.OrderTablePerBizData
import easy.co.il.easy3.features.ordertable.model.ProviderAreaOption
import easy.co.il.easy3.features.ordertable.model.RestProviderSeatsData
import easy.co.il.easy3.features.ordertable.model.mixpanelInfo
import easy.co.il.easy3.features.ordertable.model.reservationInfo
import easy.co.il.easy3.screens.bizlist.model.BizListModel
import easy.co.il.easy3.screens.bizlist.model.CatModel
import easy.co.il.easy3.screens.bizlist.model.ExtraCategoryData
import easy.co.il.easy3.screens.bizlist.model.ExtraCategoryTitleData
import easy.co.il.easy3.screens.belrodor.BelroDorActivity

import app.bizlist.adapter.ExtraCategoriesDialog

import java.util.Locale

import app.core.LocationTracker
import app.core.PermissionUtils.ensureLocationPermission
import app.core.PermissionUtils.hasLocationPermission

import app.network.NetworkUtils
import app.network.ResourceStatus

import easy.co.il.easy3.features.ordertable.ui.CompleteTableOrderDialog as CompleteOrderTableDialog
import ordertable.ui.IOrderTableListener
import ordertable.ui.OrderTableDialog

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import app.velrorel.DatePickerFragment as DatePickerSheet
import app.velrorel.DateTimePickerDialogFragment as OpenHoursPickerSheet

import app.dialog.LinkDialogFragment

import ordertable.OrderTableActions

import app.ui.Analytics
import app.ui.AppLogger
import app.ui.AppTools
import tools.DiscountsPromoTracker
import app.ui.NetworkErrorData as ErrorData
import app.ui.ShareHelper
import app.ui.dpToPx
import app.ui.scrollRTL

import bizlist.viewmodel.BizListViewModel

/**
 * Implements the listener interfaces of the adapter, the category dialog, the no-results view and
 * both order-table dialogs, so all their callbacks arrive here and are routed to the view models,
 * other screens or analytics.
 */
class BizListFragment : Fragment(), ResultsListener, CategoryListener, SearchListener, NoResultsView.IListener,
    IOrderTableListener, CompleteOrderTableDialog.ICompleteOrderTableListener, OrderTableActions {

    /**
     * Set in onAttach only when the context implements BizListHost; otherwise it stays null and
     * every host?. call in this class does nothing.
     */
    private var host: BizListHost? = null
    /**
     * Kept so that later filter loads and confirmations can push new lists into the dialog while
     * it is open; showExtraCategories replaces it when it is missing or hidden.
     */
    private var extraCategoriesDialog: ExtraCategoriesDialog? = null
    /**
     * Created in onDiscountsBound when the adapter binds the discounts row; until then every hide
     * or render call on it does nothing.
     */
    private var discountsSection: DiscountsSectionView? = null
    /**
     * Created in setupRecycler, so setListLoading checks that it is initialized before touching
     * it.
     */
    lateinit var adapter: BizListAdapter
    private lateinit var binding: FragmentBizListBinding
    /**
     * Created in setupRecycler; handleListError checks that it is initialized because an error can
     * arrive before the first page has built the recycler.
     */
    private lateinit var scrollListener: EndlessScrollListener
    private var noResultsDialog: NoResultsView? = null
    private var orderTableDialog: OrderTableDialog? = null
    /**
     * Holds the URL passed to the last order-table dialog opened by openOrderTableDialog; a retry
     * without a biz id reloads the list for this URL.
     */
    private var pendingSource: String? = null
    /**
     * At most one complete-order dialog is kept; showCompleteOrderTable does nothing while the
     * stored one is visible, and setupRecycler and a refresh clear the reference.
     */
    private var completeOrderTableDialog: CompleteOrderTableDialog? = null
    /**
     * True from the moment requestBizList starts until a success or error path calls
     * setLoading(false); while it is true, requestBizList returns without sending a request.
     */
    private var loadingFlag: Boolean = false
    /**
     * Snapshot taken in onPause and compared in onResume, so a static location changed on another
     * screen reloads the category.
     */
    private var staticLocationSet = false
    private lateinit var mainCatsLL: LinearLayout
    /**
     * Registered in onCreateView; its input is the user's stored discount id list, and any result
     * sends the screen back.
     */
    private var discountsLauncher: ActivityResultLauncher<ArrayList<Int>?>? = null
    /**
     * Both view models come from Koin's sharedViewModel, so they are scoped to the host activity
     * and keep list, filter and discount state across views of this fragment.
     */
    private val viewModel: BizListViewModel by sharedViewModel()
    private val discountsViewModel: DiscountsViewModel by sharedViewModel()
    /**
     * Guards only the write in setLoading; requestBizList reads loadingFlag directly.
     */
    private val lock = Any()
    /**
     * Makes onDiscountsBound hide the discounts row only the first time it is bound, until a
     * discounts load decides what to show.
     */
    private var firstBind = true

    companion object {
        const val EXTRA_ORDER_TABLE_DATA = "order_table_data"
        const val EXTRA_TABLE_SEATS_DATA = "table_seats_data"
        /**
         * Tag used for the AppLogger debug lines in this class.
         */
        val LOG_TAG: String = BizListFragment::class.java.simpleName
    }

    /**
     * Callbacks into the hosting activity; every showError call in this class passes 4 as the
     * error code.
     */
    interface BizListHost {
        fun onListShown()
        fun onRedirect(redirect: CatModel.Redirect)
        fun showLoading()
        fun hideLoading()
        fun onListLoaded()
        fun showError(error: ErrorData?, errorCode: Int)
        fun showTopLayout(binding: ToggleBarBinding, badgeOn: Boolean)
        /**
         * When true, a successful list load leaves showOrderTablePopup set, so resumeDinersRequest
         * can open the dialog later.
         */
        fun isOrderTableBlocked(): Boolean
    }

    private fun hideLoadingFrame() {
        binding.loadingView.visibility = View.GONE
    }

    private fun hideLocationBanner() {
        binding.locationLayout.root.visibility = View.GONE
    }

    /**
     * Runs on every successful first-page load through onBizListLoaded and builds a new layout
     * manager, scroll listener and adapter each time, so earlier paging and adapter state are
     * replaced.
     */
    private fun setupRecycler() {
        completeOrderTableDialog = null
        val swipeRefresh = binding.swiperefresh
        swipeRefresh.setColorSchemeResources(R.color.app_blue)
        // A pull to refresh resets the scroll listener first, so paging starts again when
        // refreshBizList puts new data into the existing adapter.
        swipeRefresh.setOnRefreshListener {
            scrollListener.reset()
            refreshBizList()
        }
        val recycler = binding.bizlistRecycler
        val layoutManager = LinearLayoutManager(requireContext())
        recycler.layoutManager = layoutManager
        // onLoadMore hands off to observeLoadMore, which stops by itself when the view model
        // reports no next page; scroll-down events are ignored.
        scrollListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(i: Int, recyclerView: RecyclerView) {
                observeLoadMore()
            }

            override fun onScrolledDown(i: Int, recyclerView: RecyclerView) {}
        }
        recycler.addOnScrollListener(scrollListener)
        adapter = BizListAdapter(requireContext(), this)
        recycler.adapter = adapter
        // The adapter receives its own copy of the view model's list; the copy is empty when
        // bizList or its list is null, and updateNoResults then handles that case.
        val list = ArrayList<BizListModel.BizElement>()
        viewModel.bizList?.list?.let { list.addAll(it) }
        // Bubbles are built before the list is submitted, so mainCatsLL is already filled when the
        // adapter binds the container row and calls onContainerBound.
        addCategoryBubbles()
        adapter.submitList(list)
        // An extra-categories dialog that is already visible gets the view model's current extra
        // categories, since the list that was just loaded may have changed them.
        val dialog = extraCategoriesDialog
        if (dialog != null && dialog.isVisible) {
            extraCategoriesDialog?.updateList(viewModel.extraCategories)
        }
        updateNoResults()
    }

    /**
     * Rebuilds the horizontal bubble row from catSubcats and inserts each bubble at index 0, so
     * the row shows them in reverse order: subcats A, B, C end up as C, B, A from start to end.
     */
    private fun addCategoryBubbles() {
        mainCatsLL.removeAllViews()
        if (viewModel.catSubcats.isNotEmpty()) {
            // This is the fragment's own root, so a category with subcategories also makes the
            // whole list screen visible.
            binding.root.visibility = View.VISIBLE
            for (subcat in viewModel.catSubcats) {
                val bubbleView = LayoutInflater.from(context).inflate(R.layout.main_cat, null)
                bubbleView.findViewById<TextView>(R.id.bubbleText).text = subcat.text
                // A missing link or text becomes an empty string, so the click listener always has
                // non-null values.
                val catUrl = subcat.link ?: ""
                // Each bubble gets its own Bundle, which carries linestring only when the view
                // model holds a non-empty one.
                val bundle = Bundle()
                if (!viewModel.lineString.isNullOrEmpty()) {
                    bundle.putString("linestring", viewModel.lineString)
                }
                val bubbleText = subcat.text ?: ""
                bubbleView.setOnClickListener {
                    openCategoryWithBundle(catUrl, bubbleText, bundle)
                }
                // Index 0 puts each new bubble before the earlier ones, which gives the reversed
                // order described above.
                mainCatsLL.addView(bubbleView, 0)
            }
        }
    }

    /**
     * Loads the first page. On success it builds the screen, tells the host, handles the one-time
     * order-table popup, clears loadingFlag and then starts discounts for the loaded ids.
     */
    @Suppress("UNCHECKED_CAST")
    private fun observeBizList() {
        viewModel.loadBizList().observe(viewLifecycleOwner) { resource ->
            if (resource == null) return@observe
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    onBizListLoaded()
                    host?.hideLoading()
                    host?.onListLoaded()
                    // The popup flag is cleared before the dialog opens, so later successes do not
                    // open it again; when the host blocks order tables the flag stays set for
                    // resumeDinersRequest.
                    if (viewModel.showOrderTablePopup) {
                        val listHost = host
                        if (listHost != null && !listHost.isOrderTableBlocked()) {
                            viewModel.showOrderTablePopup = false
                            openOrderTableDialog(
                                viewModel.orderTableUrl, viewModel.getOrderTableValue(), null, null,
                                "bizlist_banner", OrderTableDialog.DialogSection.DINERS
                            )
                        }
                    } else {
                        // With no popup pending, an open order-table dialog is closed because the
                        // results are now on screen.
                        orderTableDialog?.dismiss()
                    }
                    // Clears loadingFlag so that requestBizList can start a new load.
                    setLoading(false)
                    // Discounts are loaded only when the payload is a list; getBizIds turns those
                    // elements into the id string sent to the discounts service.
                    if (resource.data is ArrayList<*>) {
                        val data = resource.data as ArrayList<BizListModel.BizElement>
                        loadDiscountsForSearch(viewModel.getBizIds(data))
                    }
                }
                // Passes false because this is a first-page load, so in EASY_LOADING mode an open
                // order-table dialog can show no results in place of a host error.
                ResourceStatus.ERROR -> handleListError(resource.data as ErrorData?, false)
                ResourceStatus.LOADING -> {
                    // easyLoading is a one-time flag: the first LOADING event clears it, hides the
                    // host loader and opens the order-table dialog on its SEARCH section while the
                    // list loads.
                    if (viewModel.easyLoading) {
                        viewModel.easyLoading = false
                        host?.hideLoading()
                        openOrderTableDialog(
                            viewModel.orderTableUrl, viewModel.getOrderTableValue(), null, null,
                            "bizlist_banner", OrderTableDialog.DialogSection.SEARCH
                        )
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * With discounts enabled, it loads the user's discount set and, once that returns data, loads
     * the per-business discounts for ids; any null data or error hides the discounts row.
     */
    private fun loadDiscountsForSearch(ids: String) {
        if (viewModel.isDiscountsEnabled()) {
            // A hidden banner hides the row right away, but the loads still run so that the
            // per-business discounts can still be applied to the list.
            if (viewModel.isDiscountsBannerHidden()) {
                hideDiscountsSection()
            }
            discountsViewModel.loadCrnDiscounts(viewModel.userPref?.discounts)
                .observe(viewLifecycleOwner) { resource ->
                    if (resource == null) return@observe
                    when (resource.status) {
                        ResourceStatus.SUCCESS -> {
                            if (resource.data != null) {
                                loadBizimDiscountsFor(ids)
                            } else {
                                hideDiscountsSection()
                            }
                        }
                        ResourceStatus.ERROR -> hideDiscountsSection()
                        // While the user discounts load, the row shows its SEARCH state, unless
                        // updateDiscountsMode finds SEARCH is already the current state.
                        ResourceStatus.LOADING -> updateDiscountsMode(DiscountsSectionView.DiscountsState.SEARCH)
                        else -> {}
                    }
                }
        } else {
            hideDiscountsSection()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun observeLoadMore() {
        if (!viewModel.hasNextPage()) {
            setLoading(false)
            return
        }
        viewModel.loadMoreBizList().observe(viewLifecycleOwner) { resource ->
            if (resource == null) return@observe
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    // currentPage is read from the view model after it has handled the page, so
                    // the log shows the page just loaded.
                    AppLogger.logDebug(LOG_TAG, "currentPage = ${viewModel.currentPage}")
                    if (resource.data is ArrayList<*>) {
                        val data = resource.data as ArrayList<BizListModel.BizElement>
                        // updateList submits data as the adapter's entire content, not as items
                        // added to the current list.
                        updateList(data)
                        loadDiscountsForSearch(viewModel.getBizIds(data))
                    }
                }
                ResourceStatus.ERROR -> handleListError(resource.data as ErrorData?, true)
                ResourceStatus.LOADING -> {
                    // Every LOADING event shows the loading frame; only EASY_LOADING mode also
                    // marks the scroll listener and the adapter's loading row.
                    showBizLoading()
                    if (viewModel.listLoadingMode == BizListViewModel.LoadingMode.EASY_LOADING) {
                        scrollListener.setLoading(true)
                        setListLoading(true)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Resets every loading indicator before it decides how to report the error. REGULAR mode
     * always sends the error to the host. In EASY_LOADING mode a first-page error is shown in a
     * visible order-table dialog when there is one, and a load-more error disables the endless
     * scroll listener. Other modes only reset the indicators.
     */
    private fun handleListError(error: ErrorData?, isLoadMore: Boolean) {
        setLoading(false)
        hideLoadingFrame()
        host?.hideLoading()
        setListLoading(false)
        // The error can come from requestBizList before setupRecycler has created the listener.
        if (::scrollListener.isInitialized) {
            scrollListener.setLoading(false)
        }
        if (viewModel.listLoadingMode == BizListViewModel.LoadingMode.REGULAR) {
            host?.showError(error, 4)
        } else if (viewModel.listLoadingMode == BizListViewModel.LoadingMode.EASY_LOADING) {
            // First-page error: an open order-table dialog shows no results and the host error is
            // skipped.
            if (!isLoadMore) {
                val dialog = orderTableDialog
                if (dialog != null && dialog.isVisible) {
                    orderTableDialog?.showNoResults(true)
                    return
                }
                host?.showError(error, 4)
            } else {
                // Disabling the listener stops onLoadMore from retrying a failing page on every
                // scroll.
                scrollListener.setDisabled(true)
            }
        }
    }

    /**
     * Applies the stored per-business discounts to list in place, then submits a copy and clears
     * every loading indicator. fromDiscounts is true when loadBizimDiscountsFor asks for a
     * re-render, so that pass leaves any order-table dialog open and does not log a second list
     * load.
     */
    private fun updateList(list: ArrayList<BizListModel.BizElement>?, fromDiscounts: Boolean = false) {
        val discountsByBiz = discountsViewModel.bizimDiscounts
        // Discounts are merged into the given list before it is copied, so the adapter receives
        // elements that already carry their discount data.
        if (discountsByBiz != null) {
            viewModel.applyDiscounts(discountsByBiz, list)
        }
        binding.swiperefresh.isRefreshing = false
        setLoading(false)
        if (list != null) {
            val items = ArrayList<BizListModel.BizElement>()
            items.addAll(list)
            // Keep the scroll position while the items are replaced
            val state = binding.bizlistRecycler.layoutManager?.onSaveInstanceState()
            adapter.submitList(items)
            binding.bizlistRecycler.layoutManager?.onRestoreInstanceState(state)
        }
        hideLoadingFrame()
        host?.hideLoading()
        setListLoading(false)
        scrollListener.setLoading(false)
        // Only real page loads close the order-table dialog and send the bizlist analytics event.
        if (!fromDiscounts) {
            orderTableDialog?.dismiss()
            logListLoaded()
        }
    }

    /**
     * A visible complete-order dialog takes priority: it shows try-again and the failure is logged
     * with its reservation data and source. Otherwise the order-table dialog shows no results,
     * with retry controlled by showRetry. With neither dialog nothing is shown.
     */
    private fun onSearchError(showRetry: Boolean) {
        val completeDialog = completeOrderTableDialog
        if (completeDialog != null && completeDialog.isVisible) {
            completeOrderTableDialog?.showTryAgain(true)
            // Missing dialog data becomes empty strings, so the analytics call always gets
            // non-null values.
            val data = completeOrderTableDialog?.orderTableData?.reservationInfo() ?: ""
            val source = completeOrderTableDialog?.openDialogSource ?: ""
            trackOrderTableStep(
                "search", data, source, completeOrderTableDialog?.bizId,
                "search from complete dialog error"
            )
            return
        }
        orderTableDialog?.showNoResults(showRetry)
    }

    @Suppress("UNCHECKED_CAST")
    private fun refreshBizList() {
        viewModel.loadBizList().observe(viewLifecycleOwner) { resource ->
            if (resource == null) return@observe
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    AppLogger.logDebug(LOG_TAG, "currentPage = ${viewModel.currentPage}")
                    // The complete-order dialog reference is dropped after a refresh, so the next
                    // provider choice creates a new dialog.
                    completeOrderTableDialog = null
                    if (resource.data is ArrayList<*>) {
                        val data = resource.data as ArrayList<BizListModel.BizElement>
                        updateList(data)
                        loadDiscountsForSearch(viewModel.getBizIds(data))
                    }
                }
                ResourceStatus.ERROR -> {
                    // The refresh spinner is stopped here because updateList, which usually stops
                    // it, is not reached on error.
                    binding.swiperefresh.isRefreshing = false
                    setLoading(false)
                    host?.showError(resource.data as ErrorData?, 4)
                }
                else -> {}
            }
        }
    }

    /**
     * Start of the list flow: marks the view model as refreshing and loads subcategories. On
     * success the list is requested only when handleRedirect did not leave for a web view;
     * requestBizList itself is skipped while another load holds loadingFlag.
     */
    private fun loadCategory() {
        viewModel.refreshing = true
        viewModel.loadSubcats().observe(viewLifecycleOwner) { resource ->
            if (resource == null) return@observe
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    if (!handleRedirect()) {
                        requestBizList(false)
                    }
                }
                ResourceStatus.ERROR -> {
                    host?.hideLoading()
                    host?.showError(resource.data as ErrorData?, 4)
                }
                else -> {}
            }
        }
    }

    /**
     * Points the view model at url and starts loading, then stores the order data, both calls
     * returning before the observed load finishes.
     */
    private fun submitOrderTableBiz(url: String?, orderTableData: OrderTableData) {
        applyBizListFor(url)
        viewModel.updateOrderTable(orderTableData)
    }

    /**
     * Builds one bizlist analytics event. LinkedHashMap keeps the keys in insertion order, and the
     * optional keys appear only when their value exists.
     */
    private fun logListLoaded() {
        val map = LinkedHashMap<String, Any?>()
        map["loaded"] = "true"
        map["title"] = viewModel.listTitle
        map["catid"] = viewModel.catId
        map["has-adv"] = viewModel.hasAdv.toString()
        // When bizList is null this sends the string "null", since toString is called on the
        // nullable result.
        map["num-of-results"] = viewModel.bizList?.numofresults.toString()
        map["takeover"] = viewModel.takeoverSource
        map["cat-tree-location"] = viewModel.treeLocation
        map["bizim"] = viewModel.elementIds
        map["page_num"] = viewModel.currentPage
        map["ads_count"] = viewModel.advCount
        map["has_easy_discount"] = viewModel.hasEasyDiscount
        viewModel.hasGallery?.let { map["has-gallery"] = it }
        viewModel.galleryCount?.let { map["gallery-count"] = it.toInt() }
        viewModel.bizList?.listbanner?.type?.let { map["list-banner-loaded"] = it }
        if (viewModel.hasDiscountedBiz) {
            map["has_discount"] = "true"
        }
        if (viewModel.prosTeam != null) {
            map["has-team"] = "true"
        }
        // Builds parallel lists from the carousel directions. Index and type get one entry per
        // direction, while guest, host and id get one only when that direction has analytics data.
        // Three directions with two carrying data give three indexes but two ids, each sent as a
        // string such as "[1, 4]".
        viewModel.bizList?.changedirection?.let { directions ->
            map["has_contextual_carousel"] = "true"
            val carouselListIndex = ArrayList<Int>()
            val carouselType = ArrayList<String?>()
            val carouselGuest = ArrayList<String?>()
            val carouselHost = ArrayList<String?>()
            val carouselId = ArrayList<Int>()
            for (direction in directions) {
                carouselListIndex.add(direction.orderplace)
                carouselType.add(direction.type)
                direction.mixpanel?.let {
                    carouselGuest.add(it.guest)
                    carouselHost.add(it.host)
                    carouselId.add(it.id)
                }
            }
            map["carousel_list_index"] = carouselListIndex.toString()
            map["carousel_type"] = carouselType.toString()
            map["carousel_guest"] = carouselGuest.toString()
            map["carousel_host"] = carouselHost.toString()
            map["carousel_id"] = carouselId.toString()
        }
        // Filter properties are added last, so any key they share with the entries above overrides
        // them.
        map.putAll(viewModel.getFilterProperties())
        viewModel.resultState?.let {
            map["region_swap"] = "true"
            map["region_swap_content"] = it
        }
        if (viewModel.isDiscountsEnabled()) {
            map["mishtalem_show"] = "true"
            // The promo is reported as tabs when the user has discounts and as a banner otherwise,
            // matching the section modes chosen in loadBizimDiscountsFor.
            if (viewModel.hasUserDiscounts()) {
                map["promo_type"] = "tabs"
            } else {
                map["promo_type"] = "banner"
            }
        }
        Analytics.getInstance(requireContext()).trackMixpanelMap("bizlist", map)
    }

    /**
     * Hides the discounts row and sets its layout height to 0 so it takes no room in the list;
     * both steps do nothing until the row has been bound.
     */
    private fun hideDiscountsSection() {
        discountsSection?.getRootView()?.visibility = View.GONE
        val layoutParams = discountsSection?.getRootView()?.layoutParams
        if (layoutParams != null) {
            layoutParams.height = 0
        }
    }

    /**
     * Does nothing when mode is already the current state stored in discountsViewModel.callback.
     * Otherwise it saves count in the view model, so a later onDiscountsBound can rebuild the
     * section with it, and renders. count defaults to 0 and discounts to none.
     */
    private fun updateDiscountsMode(mode: DiscountsSectionView.DiscountsState, count: Int = 0, discounts: ArrayList<DiscountsModel.UserDiscount>? = null) {
        if (mode == discountsViewModel.callback) {
            return
        }
        viewModel.totalCount = count
        discountsSection?.render(mode, count, 0, discounts)
    }

    /**
     * When the banner is not hidden, the section is expanded in DISPLAY_MODE or when a popup was
     * requested. The popup request is cleared here, so it expands the section only once.
     */
    private fun refreshDiscountsState() {
        if (viewModel.isDiscountsBannerHidden()) {
            hideDiscountsSection()
        } else {
            val expanded = discountsViewModel.callback == DiscountsSectionView.DiscountsState.DISPLAY_MODE ||
                viewModel.showDiscountsPopup
            viewModel.showDiscountsPopup = false
            discountsSection?.setLoading(expanded)
        }
    }

    /**
     * notifyDataSetChanged rebinds every row so the adapter can show or remove its loading row; it
     * is skipped before setupRecycler.
     */
    private fun setListLoading(loading: Boolean) {
        if (::adapter.isInitialized) {
            adapter.setLoading(loading)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Written under lock; the only reader is the unlocked check in requestBizList.
     */
    private fun setLoading(flag: Boolean) {
        synchronized(lock) {
            this.loadingFlag = flag
        }
    }

    /**
     * Runs on every onBizListLoaded; setOnClickListener replaces the earlier listener, so the
     * clicks do not stack.
     */
    private fun setupLocationButtons() {
        binding.locationLayout.enableLocation.setOnClickListener {
            val keys = arrayOf("enable-location-services", "title", "catid", "cat-tree-location", "ads_count")
            val values = arrayOf(
                "true", viewModel.listTitle, viewModel.catId, viewModel.treeLocation,
                viewModel.advCount.toString()
            )
            Analytics.getInstance(requireContext()).trackMixpanelArrays("bizlist", keys, values)
            Analytics.getInstance(requireContext()).trackMixpanelProperty("location", "location_clicked", "confirm")
            AppLogger.logDebug(LOG_TAG, "enable location pressed")
            // The banner is hidden only when ensureLocationPermission reports that permission is
            // already granted; otherwise it stays until a later checkLocation finds a location.
            if (ensureLocationPermission(requireActivity(), false)) {
                hideLocationBanner()
            }
        }
        binding.locationLayout.setStaticLocation.setOnClickListener {
            val keys = arrayOf("set-static-location", "title", "catid", "cat-tree-location", "ads_count")
            val values = arrayOf(
                "true", viewModel.listTitle, viewModel.catId, viewModel.treeLocation,
                viewModel.advCount.toString()
            )
            Analytics.getInstance(requireContext()).trackMixpanelArrays("bizlist", keys, values)
            Analytics.getInstance(requireContext()).trackMixpanelProperty("location", "location_clicked", "skip")
            // The search uses the searched keyword when there is one and the list title otherwise;
            // a null keyword on the non-null branch becomes "".
            val keyword = if (viewModel.listDO!!.searchedkeyword != null) {
                viewModel.listDO!!.searchedkeyword ?: ""
            } else {
                viewModel.listDO!!.title
            }
            AppTools.openSearchWithLocation(requireActivity(), keyword)
        }
    }

    /**
     * A non-empty list hides the inline no-results view and closes the dialog. An empty list shows
     * one dialog chosen by loading mode, and a dialog that is already visible is left as it is.
     * Modes other than EASY_LOADING and REGULAR show no dialog, but the no-results event is still
     * logged.
     */
    private fun updateNoResults() {
        if (viewModel.bizList != null && !viewModel.bizList?.list.isNullOrEmpty()) {
            binding.noResultsView.visibility = View.GONE
            noResultsDialog?.dismiss()
            return
        }
        val dialog = noResultsDialog
        if (dialog != null && dialog.isVisible) {
            return
        }
        when (viewModel.listLoadingMode) {
            BizListViewModel.LoadingMode.EASY_LOADING -> {
                // Title priority: user-selected filters first, then filters defined on the
                // category, then the mode's default text.
                val noResultsTitle = if (viewModel.selectedFiltersText.isNotEmpty()) {
                    requireContext().getString(R.string.no_results_filters)
                } else if (viewModel.listDO != null) {
                    if (!viewModel.listDO!!.filters.isNullOrEmpty()) {
                        requireContext().getString(R.string.no_results_category_filters)
                    } else {
                        requireContext().getString(R.string.order_table_no_results)
                    }
                } else {
                    requireContext().getString(R.string.order_table_no_results)
                }
                noResultsDialog = NoResultsView.newInstance(
                    "ordertable", viewModel.getSuggestionsList(), noResultsTitle, viewModel.getOrderTableValue()
                )
                // Request code 4 sends the dialog's results back to this fragment.
                noResultsDialog?.setTargetFragment(this, 4)
                noResultsDialog?.show(requireActivity().supportFragmentManager, "noResultsOrderTable")
            }
            BizListViewModel.LoadingMode.REGULAR -> {
                val noResultsTitle = if (viewModel.selectedFiltersText.isNotEmpty()) {
                    requireContext().getString(R.string.no_results_filters)
                } else if (viewModel.listDO != null) {
                    if (!viewModel.listDO!!.filters.isNullOrEmpty()) {
                        requireContext().getString(R.string.no_results_category_filters)
                    } else {
                        requireContext().getString(R.string.no_results_default)
                    }
                } else {
                    requireContext().getString(R.string.no_results_default)
                }
                // REGULAR mode passes no order-table value, unlike the order-table variant above.
                noResultsDialog = NoResultsView.newInstance("regular", viewModel.getSuggestionsList(), noResultsTitle, null)
                noResultsDialog?.setTargetFragment(this, 4)
                noResultsDialog?.show(requireActivity().supportFragmentManager, "noResultsOrderTable")
            }
            else -> {}
        }
        val keys = arrayOf("no-results", "title", "catid", "cat-tree-location", "ads_count")
        val values = arrayOf(
            "true", viewModel.listTitle, viewModel.listDO?.catid.toString(), viewModel.treeLocation,
            viewModel.advCount.toString()
        )
        Analytics.getInstance(requireContext()).trackMixpanelArrays("bizlist", keys, values)
    }

    /**
     * Opens the complete-order dialog unless one is already visible. The view model must already
     * hold order-table data, because that value is asserted non-null here.
     */
    private fun showCompleteOrderTable(
        seatsData: RestProviderSeatsData,
        bizId: String,
        bizName: String,
        source: String,
        areaOption: ProviderAreaOption?
    ) {
        val dialog = completeOrderTableDialog
        if (dialog != null && dialog.isVisible) {
            return
        }
        completeOrderTableDialog = CompleteOrderTableDialog.newInstance(
            seatsData, viewModel.getOrderTableValue()!!, bizName, bizId, source, areaOption
        )
        // Request code 3 sends the complete-order dialog's callbacks back to this fragment.
        completeOrderTableDialog?.setTargetFragment(this, 3)
        completeOrderTableDialog?.show(requireActivity().supportFragmentManager, "completeOrderTable")
    }

    /**
     * Starts the discounts picker with the user's saved discount ids, or with null when there are
     * no preferences; it does nothing before registerDiscountsLauncher has run.
     */
    private fun launchDiscountsPicker() {
        discountsLauncher?.launch(viewModel.userPref?.discounts)
    }

    /**
     * Opens a new extra-categories dialog only when none is visible and logs the shutter-open
     * event. The event is logged only when listDO exists, because it needs the category id.
     */
    private fun showExtraCategories() {
        val dialog = extraCategoriesDialog
        if (dialog == null || !dialog.isVisible) {
            extraCategoriesDialog = ExtraCategoriesDialog.newInstance()
            extraCategoriesDialog?.setTargetFragment(this, 1)
            extraCategoriesDialog?.show(requireActivity().supportFragmentManager, "extraCategoriesDialog")
            Analytics.getInstance(context).setTrackerUser("bizlistoptions", viewModel.listTitle)
            val listDO = viewModel.listDO
            if (listDO != null) {
                val keys = arrayOf("shutter-open", "title", "catid", "cat-tree-location", "ads_count")
                val values = arrayOf(
                    "true", viewModel.listTitle, listDO.catid.toString(), viewModel.treeLocation,
                    viewModel.advCount.toString()
                )
                Analytics.getInstance(context).trackMixpanelArrays("bizlist", keys, values)
            }
        }
    }

    private fun showBizLoading() {
        binding.loadingView.visibility = View.VISIBLE
    }

    /**
     * Hides the banner when a location is known. Otherwise it records a non-fatal Crashlytics
     * report with provider, permission and static-location flags. With tryAgain it checks once
     * more after 1000 ms and passes false, so one call makes at most two checks and sends at most
     * two reports, and only the second failure shows the banner.
     */
    private fun checkLocation(tryAgain: Boolean) {
        val tracker = LocationTracker
        if (tracker.hasLocation(context)) {
            hideLocationBanner()
        } else {
            FirebaseCrashlytics.getInstance().recordException(
                Throwable(
                    "Location not found checkForLocation error tryAgain: $tryAgain" +
                        " isLocProviderEnabled: ${tracker.isProviderEnabled()}" +
                        " hasLocationPermission: ${hasLocationPermission(context)}" +
                        " isStaticLocation: ${tracker.isStaticLocationSet()}"
                )
            )
            if (tryAgain) {
                Handler(Looper.getMainLooper()).postDelayed({ checkLocation(false) }, 1000L)
            } else {
                showLocationBanner()
            }
        }
    }

    private fun showLocationBanner() {
        context?.let {
            Analytics.getInstance(it).trackMixpanelProperty("location", "location_loaded", "bizlist")
        }
        binding.locationLayout.root.visibility = View.VISIBLE
    }

    /**
     * Opens the order-table dialog only when no stored dialog is visible or added, so repeated
     * banner or button taps make one dialog. The URL is stored in pendingSource for onRetrySearch.
     * Request code 2 routes the dialog's callbacks back here.
     */
    private fun openOrderTableDialog(
        url: String?,
        orderTableData: OrderTableData?,
        bizId: String?,
        bizName: String?,
        source: String?,
        openDialogOption: OrderTableDialog.DialogSection = OrderTableDialog.DialogSection.DINERS
    ) {
        val dialog = orderTableDialog
        if (dialog == null || !dialog.isVisible) {
            val current = orderTableDialog
            if (current == null || !current.isAdded) {
                pendingSource = url
                val title = getString(R.string.table_order_title)
                orderTableDialog = OrderTableDialog.newInstance(
                    orderTableData, bizId, bizName, source, title, openDialogOption
                )
                orderTableDialog?.setTargetFragment(this, 2)
                orderTableDialog?.show(requireActivity().supportFragmentManager, "orderTableBizList")
            }
        }
    }

    /**
     * Only a redirect of type easywebview counts: it opens the link in a web view, tells the host,
     * and returns true so that loadCategory does not request the list.
     */
    private fun handleRedirect(): Boolean {
        val listDO = viewModel.listDO
        var redirected = false
        if (listDO != null) {
            val redirect = listDO.redirect
            if (redirect != null && redirect.type == "easywebview") {
                openWebLink(redirect.link, redirect.loginrequired)
                host?.onRedirect(redirect)
                redirected = true
            }
        }
        return redirected
    }

    /**
     * The custom contract builds the discounts intent through ShareHelper and ignores the returned
     * result, so any finish of that screen, whatever its result code, calls onBackRequested.
     */
    private fun registerDiscountsLauncher() {
        val contract = object : ActivityResultContract<ArrayList<Int>?, Any>() {
            override fun createIntent(context: Context, input: ArrayList<Int>?): Intent {
                return ShareHelper.createDiscountsIntent(input, "bizlist", requireActivity())
            }

            override fun parseResult(resultCode: Int, intent: Intent?): Any {
                return Any()
            }
        }
        // Registered through the hosting activity; discountsLauncher stays null when the fragment
        // has no activity.
        discountsLauncher = activity?.registerForActivityResult(contract) { onBackRequested() }
    }

    @Suppress("UNCHECKED_CAST")
    private fun loadBizimDiscountsFor(ids: String) {
        discountsViewModel.loadBizimDiscounts(ids, viewModel.getCatParams())
            .observe(viewLifecycleOwner) { resource ->
                if (resource == null) return@observe
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        if (resource.data != null && resource.data is DiscountsModel.DiscountsPerBizim) {
                            if (viewModel.hasUserDiscounts()) {
                                if (viewModel.discountsTabSelected) {
                                    updateDiscountsMode(
                                        DiscountsSectionView.DiscountsState.EDITING_MODE,
                                        viewModel.bizList?.numofresults?.toInt() ?: 0,
                                        (resource.data as DiscountsModel.DiscountsPerBizim).userdiscounts
                                    )
                                } else {
                                    updateDiscountsMode(
                                        DiscountsSectionView.DiscountsState.ALLBIZ_MODE,
                                        (resource.data as DiscountsModel.DiscountsPerBizim).count
                                    )
                                }
                                // When per-business discounts are stored, the current list is
                                // rendered again with fromDiscounts true, so updateList applies
                                // them without logging another load.
                                if (discountsViewModel.bizimDiscounts != null) {
                                    updateList(viewModel.bizList?.list, true)
                                }
                            } else {
                                updateDiscountsMode(DiscountsSectionView.DiscountsState.DISPLAY_MODE)
                            }
                            refreshDiscountsState()
                            // discountsRequested is a one-time flag cleared before the screen
                            // opens.
                            if (viewModel.discountsRequested) {
                                viewModel.discountsRequested = false
                                viewModel.showDiscountsScreen()
                            }
                        } else {
                            hideDiscountsSection()
                        }
                    }
                    ResourceStatus.ERROR -> hideDiscountsSection()
                    ResourceStatus.LOADING -> {
                        // The SEARCH state is shown during loading only when the user is on the
                        // discounts tab.
                        if (viewModel.discountsTabSelected) {
                            updateDiscountsMode(DiscountsSectionView.DiscountsState.SEARCH)
                        }
                    }
                    else -> {}
                }
            }
    }

    private fun dismissExtraCategories() {
        extraCategoriesDialog?.dismiss()
    }

    /**
     * Called when the first page succeeds. A null bizList pops this fragment off the back stack.
     * Otherwise it builds the recycler, tells the host and logs the load, and the log runs only
     * when listDO also exists.
     */
    fun onBizListLoaded() {
        setupLocationButtons()
        if (viewModel.bizList == null) {
            requireActivity().supportFragmentManager.popBackStack()
            return
        }
        setupRecycler()
        host?.onListShown()
        Analytics.getInstance(requireContext()).setTrackerUser("bizlist", viewModel.listTitle)
        if (viewModel.bizList != null && viewModel.listDO != null) {
            logListLoaded()
        }
    }

    /**
     * Opens the suggestion's original-search link as a new list screen with an empty bubble text,
     * then logs both the suggested and the original search.
     */
    override fun onDidYouMeanClicked(suggestion: BizListModel.DidYouMean) {
        openCategory(suggestion.originalSearchSLink, "")
        val keys = arrayOf("did-you-mean-tapped", "didyoumean", "original-search", "title", "ads_count")
        val values = arrayOf(
            "true", suggestion.newresult, suggestion.originalsearch, viewModel.listTitle,
            viewModel.advCount.toString()
        )
        Analytics.getInstance(context).trackMixpanelArrays("bizlist", keys, values)
    }

    override fun openWebLink(link: String, loginRequired: Boolean) {
        AppTools.openWebViewWithLogin(requireActivity(), link, loginRequired, "bizlist_link")
    }

    /**
     * The activity must be a BizListActivity, or the cast throws ClassCastException.
     */
    fun onBackRequested() {
        (activity as BizListActivity).onBackPressed()
    }

    /**
     * Starts one load at a time. While loadingFlag is set it returns at once. Otherwise it sets
     * the flag and checks location accuracy first, then loads the first page on success or reports
     * the error on failure. The flag is cleared by observeBizList's success path or by
     * handleListError.
     */
    fun requestBizList(isLoadMore: Boolean) {
        if (loadingFlag) {
            return
        }
        setLoading(true)
        viewModel.checkLocationAccuracy().observe(viewLifecycleOwner) { resource ->
            if (resource == null) return@observe
            when (resource.status) {
                ResourceStatus.SUCCESS -> observeBizList()
                ResourceStatus.ERROR -> handleListError(resource.data as ErrorData?, isLoadMore)
                else -> {}
            }
        }
    }

    override fun onUrlOpened(url: String) {
        AppTools.openBizList(requireActivity(), url)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCategoryChanged(cat: ExtraCategoryData, chip: Chip?) {
        val url = cat.url
        val linkType = cat.linkType
        var isDateRange = false
        val isDaytime: Boolean
        if (linkType != null) {
            val lower = linkType.lowercase(Locale.getDefault())
            isDaytime = lower == "daytimeopen" && !cat.isSelected
            if (lower == "daterange" && !cat.isSelected) {
                isDateRange = true
            }
        } else {
            isDaytime = false
        }
        // Day-time and date-range filters open a picker instead of loading the category
        if (!isDateRange && !isDaytime) {
            if (url != null) {
                // A non-empty filter list replaces the dialog content; an empty or null result
                // leaves the dialog unchanged, and an error shows the dialog's error state.
                viewModel.loadFilters(url).observe(viewLifecycleOwner) { resource ->
                    if (resource == null) return@observe
                    when (resource.status) {
                        ResourceStatus.SUCCESS -> {
                            val data = resource.data as ArrayList<ExtraCategoryTitleData>?
                            if (!data.isNullOrEmpty()) {
                                extraCategoriesDialog?.updateList(data)
                            }
                        }
                        ResourceStatus.ERROR -> extraCategoriesDialog?.showError()
                        else -> {}
                    }
                }
            }
        } else {
            onOpenSupportSheet(url, isDaytime, isDateRange)
        }
    }

    override fun onUrlOpenedAgain(url: String) {
        AppTools.openBizList(requireActivity(), url)
    }

    /**
     * Passes the toggle bar binding to the host with its badge on.
     */
    override fun onToggleBarBound(binding: ToggleBarBinding) {
        host?.showTopLayout(binding, true)
    }

    /**
     * Opens the carousel link first, then logs the click; the guest, host and id keys are included
     * only when the direction has analytics data.
     */
    override fun onChangeDirectionClicked(changeData: BizListModel.ChangeDirection) {
        AppTools.openByLinkType(activity, changeData.link, changeData.linktype, changeData.openinbrowser, false)
        val map = HashMap<String, Any?>()
        map["contextual_list_click"] = "true"
        map["carousel_list_index"] = changeData.orderplace.toString()
        map["carousel_type"] = changeData.type
        val mixpanel = changeData.mixpanel
        if (mixpanel != null) {
            map["carousel_guest"] = mixpanel.guest
            map["carousel_host"] = mixpanel.host
            map["carousel_id"] = mixpanel.id
        }
        Analytics.getInstance(requireContext()).trackMixpanelMap("bizlist", map)
    }

    override fun onPageRequested(url: String, isTakeover: Boolean, isEasyOrder: Boolean, keyword: String, action: String) {
        AppTools.openBelroDorActivity(requireActivity(), url, isTakeover, isEasyOrder, keyword, action)
    }

    /**
     * Order-table banners open the dialog on its default DINERS section. Other banners reload the
     * current screen for catUrl and log a filters bubble click.
     */
    override fun openBannerCategory(catUrl: String, catText: String, orderTable: Boolean) {
        if (orderTable) {
            openOrderTableDialog(catUrl, null, null, null, "bizlist_banner")
        } else {
            applyBizListFor(catUrl)
            val keys = arrayOf("title", "bubble", "bar", "catid", "cat-tree-location", "ads_count")
            val values = arrayOf(
                viewModel.listTitle, catText, "filters", viewModel.catId, viewModel.treeLocation,
                viewModel.advCount.toString()
            )
            Analytics.getInstance(context).trackMixpanelArrays("bizlist", keys, values)
        }
    }

    override fun onOrderClicked() {
        onOrderTableRequested("bizlist_banner", OrderTableDialog.DialogSection.SEARCH)
    }

    /**
     * Opens the DINERS dialog that a blocked host deferred in observeBizList; the flag is cleared
     * first, so it opens once.
     */
    fun resumeDinersRequest() {
        if (viewModel.showOrderTablePopup) {
            viewModel.showOrderTablePopup = false
            openOrderTableDialog(
                viewModel.orderTableUrl, viewModel.getOrderTableValue(), null, null, "bizlist_banner",
                OrderTableDialog.DialogSection.DINERS
            )
        }
    }

    /**
     * Opens search-by mode and closes the current activity, so back does not return to this list.
     */
    override fun openSearchBy() {
        AppTools.openSearchByMode(requireActivity())
        requireActivity().finish()
    }

    /**
     * Opens the category as a new list screen, passing the bundle with its optional linestring,
     * and logs the bubble as a cats click.
     */
    fun openCategoryWithBundle(catUrl: String, catText: String, bundle: Bundle) {
        AppTools.openBizListWithBundle(requireActivity(), catUrl, bundle)
        val keys = arrayOf("title", "bubble", "bar", "catid", "cat-tree-location", "ads_count")
        val values = arrayOf(
            viewModel.listTitle, catText, "cats", viewModel.catId, viewModel.treeLocation,
            viewModel.advCount.toString()
        )
        Analytics.getInstance(context).trackMixpanelArrays("bizlist", keys, values)
    }

    /**
     * Builds the discounts section each time the adapter binds its row. The section's state comes
     * from the stored callback, or INITIAL when there is none, and its count from
     * viewModel.totalCount, so a rebound row shows the last rendered state.
     */
    override fun onDiscountsBound(binding: DetailScreenBinding2) {
        val context = requireContext()
        val listener = object : DiscountsSectionView.DiscountsListener {
            // Switching to the discounts tab shows SEARCH and reloads through observeBizList
            // directly, so loadingFlag and the location check are not applied.
            override fun onBestDiscountsTabClick() {
                DiscountsPromoTracker.onPromoClicked()
                val map = HashMap<String, Any?>()
                map["mishtalem_clicked"] = "true"
                map["promo_type"] = "tabs"
                Analytics.getInstance(requireContext()).trackMixpanelMap("bizlist", map)
                viewModel.discountsTabSelected = true
                updateDiscountsMode(DiscountsSectionView.DiscountsState.SEARCH)
                host?.showLoading()
                observeBizList()
            }

            override fun onPrimaryClick() {
                DiscountsPromoTracker.onPromoClicked()
                viewModel.showDiscountsScreen()
            }

            override fun onSecondaryClick() {
                DiscountsPromoTracker.onPromoClicked()
                val map = HashMap<String, Any?>()
                map["mishtalem_clicked"] = "true"
                map["promo_type"] = "banner"
                Analytics.getInstance(requireContext()).trackMixpanelMap("bizlist", map)
                viewModel.showDiscountsScreen()
            }

            // The all-businesses tab reloads the same way without first setting the section to
            // SEARCH.
            override fun onAllBizTabClick() {
                viewModel.discountsTabSelected = false
                host?.showLoading()
                observeBizList()
            }

            // Discounts without a link do nothing.
            override fun onDiscountClick(discount: DiscountsModel.UserDiscount) {
                val link = discount.link
                if (link != null) {
                    AppTools.openLink(requireActivity(), link.url, link.type)
                }
            }
        }
        val mode = discountsViewModel.callback ?: DiscountsSectionView.DiscountsState.INITIAL
        discountsSection = DiscountsSectionView(
            context, discountsViewModel, binding, listener, mode, viewModel.totalCount
        )
        // Only the first bind hides the row; later binds keep whatever the discounts loads have
        // set.
        if (firstBind) {
            hideDiscountsSection()
            firstBind = false
        }
    }

    /**
     * isTime is checked first. A time choice opens the open-hours picker and a date choice opens
     * the date picker, each given url in its arguments. Otherwise the list reloads for url, as
     * when no picker is needed.
     */
    fun onOpenSupportSheet(url: String?, isTime: Boolean, isDate: Boolean) {
        if (isTime) {
            val bottomSheet = OpenHoursPickerSheet()
            val bundle = Bundle()
            bundle.putString("url", url)
            bottomSheet.arguments = bundle
            bottomSheet.show(requireActivity().supportFragmentManager, "openhours_picker")
        } else if (isDate) {
            val bottomSheet = DatePickerSheet(requireContext(), 0, "", this)
            val bundle = Bundle()
            bundle.putString("url", url)
            bottomSheet.arguments = bundle
            bottomSheet.show(requireActivity().supportFragmentManager, "DatePicker")
        } else {
            applyBizListFor(url)
        }
    }

    /**
     * The same keys and values go both to the bizlist analytics event and to a Firebase event
     * named action-button.
     */
    override fun onActionButtonClicked(buttonValueMix: String, bizId: String, bizName: String, buttonType: String) {
        val keys = arrayOf("action-button", "bizid", "bizname", "title", "cat-tree-location", "ads_count", "button-type")
        val values = arrayOf(
            buttonValueMix, bizId, bizName, viewModel.listTitle, viewModel.treeLocation,
            viewModel.advCount.toString(), buttonType
        )
        Analytics.getInstance(requireContext()).trackMixpanelArrays("bizlist", keys, values)
        Analytics.getInstance(requireContext()).logFirebaseEventWithParams(requireContext(), "action-button", keys, values)
    }

    /**
     * Opens the order-table dialog on DINERS and then logs the banner click. Its link is null, so
     * onListBannerClicked only sends analytics.
     */
    fun openOrderTableFromBanner() {
        onOrderTableRequested("bizlist_banner", OrderTableDialog.DialogSection.DINERS)
        onListBannerClicked("order_table", "", "", false, null)
    }

    /**
     * Slider positions 0 to 2 set a fixed source tag and any other index sets null, so index 5
     * reloads the list with no tag but still logs "5".
     */
    fun applySliderCategory(url: String?, index: Int) {
        viewModel.sourceTag = (
            when (index) {
                0 -> getString(R.string.slider_title_first)
                1 -> getString(R.string.slider_title_second)
                2 -> getString(R.string.slider_title_third)
                else -> null
            }
        )
        applyBizListFor(url)
        val keys = arrayOf("slider", "title", "catid", "cat-tree-location", "ads_count")
        val values = arrayOf(
            index.toString(), viewModel.listTitle, viewModel.catId, viewModel.treeLocation,
            viewModel.advCount.toString()
        )
        Analytics.getInstance(requireContext()).trackMixpanelArrays("bizlist", keys, values)
    }

    override fun onProsTeamOpened(bizid: String, link: String, yetzia: String, loginRequired: Boolean) {
        AppTools.openProsPage(requireActivity(), bizid, link, yetzia, loginRequired)
    }

    /**
     * mainCatsLL is one view reused across bindings. It is removed from its old parent first,
     * because a view with a parent cannot be added to another one. The container is hidden when
     * the category has no subcategories.
     */
    override fun onContainerBound(binding: ContainerScrollBinding) {
        binding.scroller.removeAllViews()
        val parent = mainCatsLL.parent
        if (parent != null) {
            (parent as ViewGroup).removeView(mainCatsLL)
        }
        binding.scroller.addView(mainCatsLL)
        if (viewModel.catSubcats.isNotEmpty()) {
            binding.root.visibility = View.VISIBLE
            // scrollRTL is applied only after the bubbles are added, so the scroller has content
            // to position.
            binding.scroller.scrollRTL()
        } else {
            binding.root.visibility = View.GONE
        }
    }

    /**
     * Logs one row tap. adv-type is set only for advertised rows, and the banner keys only when
     * the banner promo has a type.
     */
    override fun onBizRowTapped(rowIndex: Int, biz: BizListModel.BizElement, clickArea: String?) {
        val map = HashMap<String, Any?>()
        map["row-number"] = biz.listIdx.toString()
        map["title"] = viewModel.listTitle
        map["is-adv"] = biz.isAdv.toString()
        if (biz.isAdv) {
            if (biz.isAdvertisement) {
                map["adv-type"] = "advertisement"
            } else {
                map["adv-type"] = "promoted"
            }
        }
        map["bizid"] = biz.id
        map["bizname"] = biz.bizname
        map["catid"] = viewModel.catId
        map["cat-tree-location"] = viewModel.treeLocation
        val bannerpromo = biz.bannerpromo
        if (bannerpromo != null) {
            val promotype = bannerpromo.promotype
            if (promotype != null) {
                map["banner-promo-type"] = promotype
                map["banner-title"] = bannerpromo.title ?: ""
            }
        }
        if (biz.hasdiscount) {
            map["has_discount"] = "true"
        }
        map["ads_count"] = viewModel.advCount
        val easydiscount = biz.easydiscount
        if (easydiscount != null) {
            map["has_easy_discount"] = "true"
            map["easy_discount_value"] = easydiscount.percent
        }
        if (!clickArea.isNullOrEmpty()) {
            map["click_area"] = clickArea
        }
        Analytics.getInstance(requireContext()).trackMixpanelMap("bizlist", map)
    }

    override fun onDateClicked() {
        onOrderTableRequested("bizlist_banner", OrderTableDialog.DialogSection.DATETIME)
    }

    /**
     * With a null url the view model keeps its current category URL, and only the loader and
     * category reload run.
     */
    fun applyBizListFor(url: String?) {
        if (url != null) {
            viewModel.loadCatUrl(url)
        }
        host?.showLoading()
        loadCategory()
    }

    /**
     * The complete-order dialog opens only when the biz has talrivo data; analytics are sent either
     * way.
     */
    override fun onProviderOptionClicked(biz: BizListModel.BizElement, isTime: Boolean, areaOption: ProviderAreaOption?) {
        // Time-slot taps are reported as hours_slots and all other provider taps as action_button.
        // The same value is passed on to the complete-order dialog.
        val source = if (isTime) "hours_slots" else "action_button"
        val keys = arrayOf("step", "source_id", "source", "data")
        val values = arrayOf("area_selection", "biz_id:" + biz.id, source, biz.id)
        Analytics.getInstance(requireContext()).trackMixpanelArrays("find_table", keys, values)
        AppTools.trackWebExit(requireActivity(), "ordertable", source, "talrivo.co.il", biz.id)
        val talrivo = biz.talrivo
        if (talrivo != null) {
            showCompleteOrderTable(talrivo, biz.id, biz.bizname, source, areaOption)
        }
    }

    override fun onGalleryTouchStart() {
        binding.bizlistRecycler.requestDisallowInterceptTouchEvent(true)
    }

    override fun openCategory(catUrl: String, catText: String) {
        AppTools.openBizListWithBundle(requireActivity(), catUrl, Bundle())
        val keys = arrayOf("title", "bubble", "bar", "catid", "cat-tree-location", "ads_count")
        val values = arrayOf(
            viewModel.listTitle, catText, "cats", viewModel.catId, viewModel.treeLocation,
            viewModel.advCount.toString()
        )
        Analytics.getInstance(context).trackMixpanelArrays("bizlist", keys, values)
    }

    override fun onCountClicked() {
        onOrderTableRequested("bizlist_banner", OrderTableDialog.DialogSection.DINERS)
    }

    /**
     * Logs and calls only when both a biz id and a phone number for it exist.
     */
    override fun onCallClicked(bizId: String?, bizName: String?, source: String) {
        if (!bizId.isNullOrEmpty()) {
            val phone = viewModel.getPhoneByBizId(bizId)
            if (!phone.isNullOrEmpty()) {
                trackOrderTableStep("suggestions", "call_phone", source, bizId, null)
                AppTools.callBiz(requireActivity(), phone, bizId, bizName, false)
            }
        }
    }

    /**
     * The SEARCH section logs a search step with the reservation data. Every other section logs an
     * order_details step. The dialog then opens either way.
     */
    override fun onOrderTableRequested(source: String, openDialogOption: OrderTableDialog.DialogSection) {
        when (openDialogOption) {
            OrderTableDialog.DialogSection.SEARCH -> {
                val keys = arrayOf("step", "source", "source_id", "data")
                val values = arrayOf(
                    "search", source, "cat_id:" + viewModel.catId,
                    viewModel.getOrderTableValue()?.reservationInfo()
                )
                Analytics.getInstance(requireContext()).trackMixpanelArrays("find_table", keys, values)
            }
            else -> {
                val keys = arrayOf("step", "source", "source_id")
                val values = arrayOf("order_details", source, "cat_id:" + viewModel.catId)
                Analytics.getInstance(requireContext()).trackMixpanelArrays("find_table", keys, values)
            }
        }
        // Opens the dialog without a business, so it searches the whole category.
        openOrderTableDialog(viewModel.orderTableUrl, viewModel.getOrderTableValue(), null, null, source, openDialogOption)
    }

    override fun onBizLinkClicked(
        externalLink: Boolean,
        link: String,
        type: String,
        id: String,
        bizname: String,
        yetzia: String,
        actionText: String
    ) {
        // External links and internal links go through separate AppTools openers, which are given
        // the same tracking values.
        if (externalLink) {
            AppTools.openExternalUrl(requireActivity(), link, yetzia, id, bizname, actionText)
        } else {
            AppTools.openLinkWithTracking(requireActivity(), link, yetzia, id, bizname, actionText)
        }
    }

    override fun onTeamInfoClicked() {
        // A missing team or link opens the dialog with an empty string.
        LinkDialogFragment.newInstance(viewModel.prosTeam?.service_decleration_link ?: "")
            .show(requireActivity().supportFragmentManager, "ProsTeam")
        Analytics.getInstance(requireContext()).trackMixpanelProperty("bizlist", "team_info_clicked", "true")
    }

    /**
     * Only failures are handled here, with an error step logged from the complete dialog's chosen
     * data; success needs no handling in this fragment.
     */
    override fun onOrderCompleted() {
        viewModel.sendReservation().observe(viewLifecycleOwner) { resource ->
            if (resource == null) return@observe
            when (resource.status) {
                ResourceStatus.ERROR -> {
                    val data = completeOrderTableDialog?.chosenOrderTableData?.mixpanelInfo() ?: ""
                    val source = completeOrderTableDialog?.openDialogSource ?: ""
                    trackOrderTableStep(
                        "order_completed", data, source, completeOrderTableDialog?.bizId,
                        "failed to send completion error"
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * A business counts as available here only when the view model holds a phone number for it.
     */
    override fun onCheckAvailability(bizId: String): Boolean {
        return !viewModel.getPhoneByBizId(bizId).isNullOrEmpty()
    }

    fun setRootVisible(visible: Boolean) {
        if (visible) {
            binding.root.visibility = View.VISIBLE
        } else {
            binding.root.visibility = View.GONE
        }
    }

    /**
     * sourceId is "biz_id:" plus the id when there is one, so "12" gives "biz_id:12", and
     * otherwise the category id. The easy_error key is added only for a non-empty error.
     */
    override fun trackOrderTableStep(stepType: String, data: String, source: String, bizId: String?, error: String?) {
        val sourceId = if (bizId != null) "biz_id:$bizId" else "cat_id: ${viewModel.catId}"
        if (!error.isNullOrEmpty()) {
            val keys = arrayOf("step", "data", "source", "source_id", "easy_error")
            val values = arrayOf(stepType, data, source, sourceId, error)
            Analytics.getInstance(requireContext()).trackMixpanelArrays("find_table", keys, values)
        } else {
            val keys = arrayOf("step", "data", "source", "source_id")
            val values = arrayOf(stepType, data, source, sourceId)
            Analytics.getInstance(requireContext()).trackMixpanelArrays("find_table", keys, values)
        }
    }

    /**
     * Sends the chosen area. The diners form is shown only when the response has checkout data,
     * and refreshed selection data is applied on its own check, so one response can do both.
     */
    override fun onAreaSelected(orderTableData: OrderTableChosenData) {
        viewModel.sendOrderTableChosen(orderTableData).observe(viewLifecycleOwner) { resource ->
            if (resource == null) return@observe
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    val data = resource.data as OrderTableCheckoutData?
                    if (data != null && data.checkoutdata != null) {
                        completeOrderTableDialog?.showDinersDetails((resource.data as OrderTableCheckoutData).userdata)
                    }
                    val refreshed = (resource.data as OrderTableCheckoutData?)?.refresheddata
                    if (refreshed != null) {
                        completeOrderTableDialog?.refreshSelectionData(refreshed)
                    }
                }
                ResourceStatus.ERROR -> {
                    completeOrderTableDialog?.showErrorMsg()
                    val data = completeOrderTableDialog?.chosenOrderTableData?.mixpanelInfo() ?: ""
                    val source = completeOrderTableDialog?.openDialogSource ?: ""
                    trackOrderTableStep(
                        "area_selected", data, source, completeOrderTableDialog?.bizId,
                        "selected area error"
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * Without a link only the analytics are sent. With a banner, a business event is also sent,
     * with -1 when the banner has no id.
     */
    override fun onListBannerClicked(
        linkType: String,
        link: String?,
        src: String?,
        openInBrowser: Boolean,
        listbanner: BizListModel.Listbanner?
    ) {
        if (link != null) {
            AppTools.openByLinkType(activity, link, linkType, openInBrowser, false)
            if (listbanner != null) {
                AppTools.sendBizEvent(
                    activity, viewModel.catId, null, viewModel.bizList?.bdid,
                    listbanner.bannerid ?: -1L
                )
            }
        }
        val keys = arrayOf("list-banner-clicked", "cat-title", "title", "ads_count")
        // The list title is sent as both cat-title and title.
        val values = arrayOf(linkType, viewModel.listTitle, viewModel.listTitle, viewModel.advCount.toString())
        Analytics.getInstance(requireContext()).trackMixpanelArrays("bizlist", keys, values)
    }

    /**
     * Logs the search and sends it for one business. When the complete dialog is visible, it gets
     * the fallback data if there is any and the refreshed seats otherwise. Otherwise the
     * order-table dialog closes and a complete dialog opens. A response without data or business
     * data calls onSearchError without retry, while a request error offers retry.
     */
    override fun onSearchTables(source: String, orderTableData: OrderTableData, bizId: String, bizName: String) {
        val keys = arrayOf("step", "source", "source_id", "data")
        val values = arrayOf("search", source, "biz_id:$bizId", orderTableData.reservationInfo())
        Analytics.getInstance(requireContext()).trackMixpanelArrays("find_table", keys, values)
        viewModel.sendOrderTableWithBiz(orderTableData, bizId).observe(viewLifecycleOwner) { resource ->
            if (resource == null) return@observe
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    (resource.data as OrderTablePerBizData?)?.let { data ->
                        data.bizData?.let { bizData ->
                            // An open complete dialog gets the fallback or the refreshed seats; otherwise it is opened
                            val dialog = completeOrderTableDialog
                            if (dialog != null && dialog.isVisible) {
                                bizData.fallbackdata?.let { completeOrderTableDialog?.showTryAgain(false, it) }
                                    ?: completeOrderTableDialog?.refreshSelectionData(bizData)
                            } else {
                                orderTableDialog?.dismiss()
                                showCompleteOrderTable(bizData, bizId, bizName, source, null)
                            }
                        } ?: onSearchError(false)
                    } ?: onSearchError(false)
                }
                ResourceStatus.ERROR -> onSearchError(true)
                else -> {}
            }
        }
    }

    /**
     * A suggestion opens the full order-table screen. A retry with a biz id stores the data and
     * searches that business, with "name" when no name is given. Without one it reloads the list
     * for pendingSource, which is the URL the dialog opened with.
     */
    override fun onRetrySearch(
        source: String,
        orderTableData: OrderTableData,
        bizId: String?,
        bizName: String?,
        isSuggestion: Boolean
    ) {
        if (isSuggestion) {
            trackOrderTableStep("suggestions", "list_search", source, bizId, null)
            AppTools.openOrderTable(requireActivity(), orderTableData)
            return
        }
        val sourceId = if (bizId != null) "biz_id:$bizId" else "cat_id:" + viewModel.catId
        if (bizId != null) {
            viewModel.setOrderTableData(orderTableData)
            onSearchTables(source, orderTableData, bizId, bizName ?: "name")
        } else {
            submitOrderTableBiz(pendingSource, orderTableData)
            val keys = arrayOf("step", "source", "source_id", "data")
            val values = arrayOf("search", source, sourceId, orderTableData.reservationInfo())
            Analytics.getInstance(requireContext()).trackMixpanelArrays("find_table", keys, values)
        }
    }

    override fun onSearch(url: String?) {
        applyBizListFor(url)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                BizListViewModel.ScreenState.SHOW_ADDITIONAL_BIZ_OPTIONS -> showExtraCategories()
                BizListViewModel.ScreenState.HIDE_ADDITIONAL_BIZ_OPTIONS -> dismissExtraCategories()
                BizListViewModel.ScreenState.SHOW_DISCOUNTS -> launchDiscountsPicker()
                else -> {}
            }
        }
        viewModel.stateLiveData.postValue(BizListViewModel.ScreenState.LIST)
        loadCategory()
    }

    /**
     * Stores the host before the framework attach runs.
     */
    override fun onAttach(context: Context) {
        if (context is BizListHost) {
            host = context
        }
        super.onAttach(context)
    }

    /**
     * Inflates the layout and builds the bubble row in code: a horizontal LinearLayout with 16dp
     * side padding that onContainerBound moves into the adapter's container row. The discounts
     * launcher is registered here as well.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.bizlist_layout, container, false)
        mainCatsLL = LinearLayout(requireContext())
        mainCatsLL.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        mainCatsLL.setPadding(dpToPx(16), 0, dpToPx(16), 0)
        mainCatsLL.gravity = android.view.Gravity.START
        mainCatsLL.orientation = LinearLayout.HORIZONTAL
        registerDiscountsLauncher()
        return binding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        AppLogger.logDebug(LOG_TAG, "onHiddenChanged hidden = $hidden")
    }

    /**
     * Saves the static-location flag so onResume can see whether it changed while the fragment was
     * paused.
     */
    override fun onPause() {
        super.onPause()
        staticLocationSet = LocationTracker.isStaticLocationSet()
    }

    /**
     * A changed static location reloads the category. The refreshDiscountsOnResume flag in
     * AppTools is cleared here and selects the discounts tab, then reloads again, so one resume
     * can call loadCategory twice. The location check runs on every resume.
     */
    override fun onResume() {
        super.onResume()
        val tracker = LocationTracker
        if (staticLocationSet != tracker.isStaticLocationSet()) {
            staticLocationSet = tracker.isStaticLocationSet()
            loadCategory()
        }
        if (AppTools.refreshDiscountsOnResume) {
            viewModel.discountsTabSelected = true
            AppTools.refreshDiscountsOnResume = false
            host?.showLoading()
            loadCategory()
        }
        checkLocation(true)
    }

    /**
     * belrodor and bizpagepromoted links open BelroDorActivity; every other link type goes through
     * openLink. requireActivity must be a BaseActivity, or the cast throws ClassCastException.
     */
    override fun onBizRowClicked(clickedRow: BizListModel.BizElement, linkType: String) {
        val url = clickedRow.url
        val baseActivity = requireActivity() as BaseActivity
        if (linkType != "belrodor" && linkType != "bizpagepromoted") {
            AppTools.openLink(baseActivity, url, linkType)
        } else {
            // In swipe mode the intent carries every business item, plus bizindex as the position
            // of the first item whose link equals the clicked URL. When no link matches, no
            // bizindex is put in the bundle.
            if (ShareHelper.isBizSwipeEnabled()) {
                val bizArray = viewModel.buildBizItems(clickedRow)
                val bundle = Bundle()
                val size = bizArray.size
                for (i in 0 until size) {
                    if ((bizArray[i] as BelroDorSwipeData).link == clickedRow.url) {
                        bundle.putInt("bizindex", i)
                        break
                    }
                }
                bundle.putParcelableArrayList("bizarray", bizArray)
                val intent = Intent(baseActivity, BelroDorActivity::class.java)
                intent.putExtras(bundle)
                baseActivity.startActivity(intent)
                return
            }
            // Without swipe mode only the clicked business's own bundle is sent.
            val bundle = viewModel.buildBizBundle(clickedRow)
            val intent = Intent(baseActivity, BelroDorActivity::class.java)
            intent.putExtras(bundle)
            baseActivity.startActivity(intent)
        }
    }

    /**
     * A null URL gives an empty string. Filter, region, daterange and daytimeopen options reload
     * this screen; any other link type, or none, opens a new list screen. For example "Region"
     * lowercases to "region" and reloads in place.
     */
    override fun onCategoryConfirmed(cat: ExtraCategoryData, chip: Chip?) {
        val url = StringBuilder()
        cat.url?.let { url.append(it) }
        var doRequest = false
        val linkType = cat.linkType
        if (linkType != null) {
            when (linkType.lowercase(Locale.getDefault())) {
                "filter", "region", "daterange", "daytimeopen" -> doRequest = true
                else -> {}
            }
        }
        // The dialog is refreshed with the view model's extra categories before the request or
        // navigation starts.
        extraCategoriesDialog?.updateList(viewModel.extraCategories)
        if (doRequest) {
            applyBizListFor(url.toString())
        } else {
            AppTools.openBizList(requireActivity(), url.toString())
        }
    }

    /**
     * Gives touch handling back to the recycler, then logs a gallery scroll only once per view
     * model, when the element was scrolling during the touch.
     */
    override fun onGalleryTouchEnd(element: BizListModel.BizElement?, position: Int) {
        binding.bizlistRecycler.requestDisallowInterceptTouchEvent(false)
        if (!viewModel.galleryScrollTracked && element != null && element.currentlyScrolling) {
            viewModel.galleryScrollTracked = true
            val map = HashMap<String, Any?>()
            map["gallery-scrolled"] = "true"
            map["scrolled-position"] = position.toString()
            map["title"] = viewModel.listTitle
            map["is-adv"] = element.isAdv.toString()
            if (element.isAdv) {
                if (element.isAdvertisement) {
                    map["adv-type"] = "advertisement"
                } else {
                    map["adv-type"] = "promoted"
                }
            }
            map["bizid"] = element.id
            map["bizname"] = element.bizname
            map["catid"] = viewModel.catId
            map["cat-tree-location"] = viewModel.treeLocation
            val bannerpromo = element.bannerpromo
            if (bannerpromo != null) {
                val promotype = bannerpromo.promotype
                if (promotype != null) {
                    map["banner-promo-type"] = promotype
                    map["banner-title"] = bannerpromo.title ?: ""
                }
            }
            if (element.hasdiscount) {
                map["has_discount"] = "true"
            }
            map["ads_count"] = viewModel.advCount
            val easydiscount = element.easydiscount
            if (easydiscount != null) {
                map["has_easy_discount"] = "true"
                map["easy_discount_value"] = easydiscount.percent
            }
            Analytics.getInstance(requireContext()).trackMixpanelMap("bizlist", map)
        }
    }

    /**
     * Success passes the checkout URL, which may be null, to the complete dialog. Error analytics
     * use the chosen data combined with the contact info when chosen data exists, and the contact
     * info alone otherwise.
     */
    override fun onContactInfoSubmitted(contactInfo: OrderTableContactInfoData, chosenData: OrderTableChosenData?) {
        viewModel.sendOrderTableContactInfo(contactInfo).observe(viewLifecycleOwner) { resource ->
            if (resource == null) return@observe
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    completeOrderTableDialog?.completeOrder((resource.data as OrderTableCheckoutUrl?)?.checkouturl)
                }
                ResourceStatus.ERROR -> {
                    completeOrderTableDialog?.showErrorMsg()
                    val data = chosenData?.mixpanelInfo(contactInfo) ?: contactInfo.mixpanelInfo()
                    val source = completeOrderTableDialog?.openDialogSource ?: ""
                    trackOrderTableStep(
                        "submit", data, source, completeOrderTableDialog?.bizId,
                        "send contact info error"
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * Logs the web exit and the order_details step for this business, then opens the dialog for it
     * with the given section.
     */
    override fun onOrderActionClicked(
        source: String,
        bizId: String,
        bizName: String,
        action: BizListModel.Action,
        openDialogOption: OrderTableDialog.DialogSection
    ) {
        AppTools.trackWebExit(requireActivity(), action.yetzia, action.title, action.link, bizId)
        val keys = arrayOf("step", "source", "source_id")
        val values = arrayOf("order_details", "action_button", "biz_id:$bizId")
        Analytics.getInstance(requireContext()).trackMixpanelArrays("find_table", keys, values)
        openOrderTableDialog(
            viewModel.orderTableUrl, viewModel.getOrderTableValue(), bizId, bizName, "action_button",
            openDialogOption
        )
    }

    /**
     * Logged-in users get the add-business page in a web view, while others go to login with the
     * add_biz action and campaign parameters. The slide transition runs in both cases.
     */
    override fun onAddBizClicked() {
        val context = requireContext()
        if (LoginManager.isLoggedIn(context)) {
            val url = NetworkUtils.getAddBizUrl(requireContext(), "bizlist_footer", "link")
            AppTools.openWebView(
                requireActivity(), url, "\u05d4\u05d5\u05e1\u05e4\u05ea \u05e2\u05e1\u05e7", "", false
            )
        } else {
            val bundle = Bundle()
            bundle.putString("action", "add_biz")
            bundle.putString("utm_campaign", "bizlist_footer")
            bundle.putString("utm_medium", "link")
            AppTools.startLoginWithParams(requireActivity(), bundle, "addnewbiz")
        }
        AppTools.applySlideTransition(requireActivity())
    }
}
