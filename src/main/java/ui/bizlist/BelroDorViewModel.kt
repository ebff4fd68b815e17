/*
 * Holds the state of a swipeable pager of business pages, kept per pager index: each index can
 * hold a Biz built from the page call and a per-user part from the ddata call. Every `biz` and
 * `belrodor` getter reads the index in bizIndex. loadBundle must run first: it fills bizStates
 * from the launching extras, picks the selected index and turns the launch action into one-shot
 * pending keys. Loads run in liveData builders on the IO dispatcher. loadPage merges any per-user
 * part already held into a freshly built Biz, and loadDynamic merges into a Biz already held, so
 * both parts end up applied in either order. request wraps the other server calls and runs a hook
 * that stores their results here or on the current Biz.
 */
package ui.bizlist

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.belrodor.swipe.BelroDorSwipeData
import app.core.RemoteConfig
import app.ui.Analytics
import app.ui.AppTools
import app.ui.ErrorReporter
import app.ui.NetworkErrorData
import app.network.ApiResult
import app.network.toApiResult
import easy.co.il.easy3.data.ReviewResponse
import easy.co.il.easy3.features.discounts.model.DiscountsModel
import easy.co.il.easy3.features.ordertable.model.OrderTableCheckoutData
import easy.co.il.easy3.features.ordertable.model.OrderTableChosenData
import easy.co.il.easy3.features.ordertable.model.OrderTableContactInfoData
import easy.co.il.easy3.features.ordertable.model.OrderTableData
import easy.co.il.easy3.features.ordertable.model.OrderTableReservationInfoData
import easy.co.il.easy3.features.ordertable.model.RestProviderSeatsData
import easy.co.il.easy3.features.ordertable.model.reservationInfo
import easy.co.il.easy3.features.ordertable.repo.IOrderTableRepository
import easy.co.il.easy3.network.Resource
import easy.co.il.easy3.screens.belrodor.model.BelroDorDDataModel
import easy.co.il.easy3.screens.belrodor.model.Biz
import easy.co.il.easy3.screens.belrodor.model.TopFavModel
import easy.co.il.easy3.screens.bizlist.model.BizListModel
import kotlinx.coroutines.Dispatchers
import repository.BizPageRepository
import java.util.concurrent.ConcurrentHashMap

/**
 * State of the business page and its swipe pager, shared by the activity and every page. Each
 * page reads the business of the selected index.
 */
class BelroDorViewModel(
    context: Context,
    private val repository: BizPageRepository,
    private val orderTableRepository: IOrderTableRepository,
) : ViewModel() {

    /**
     * The application context rather than the activity, because a ViewModel outlives the activity
     * that created it.
     */
    private val context = context.applicationContext

    /**
     * One entry per pager page, in pager order; bizIndex indexes into it, and bizPages returns
     * this same list.
     */
    val bizStates = ArrayList<BelroDorSwipeData>()
    val bizPages get() = bizStates
    /**
     * Changing this switches what every `biz`, `belrodor` and derived getter returns, because they
     * all look up this index.
     */
    var bizIndex = 0
    var isSwipeTracked = false

    /**
     * Concurrent maps, because loadPage and loadDynamic write them from the IO dispatcher while
     * the getters read them on the caller's thread.
     */
    private val bizes = ConcurrentHashMap<Int, Biz>()
    private val dynamic = ConcurrentHashMap<Int, BelroDorDDataModel.Belrodor>()
    private val takeoverFlags = HashMap<Int, Boolean>()
    /**
     * Receives a freshly loaded Biz only when the loaded index is the selected one; the value is
     * posted because loads run off the main thread.
     */
    internal val bizUpdates = MutableLiveData<Biz>()
    /**
     * Only loadDynamic posts here, and only on success; getPageLiveData exposes it.
     */
    private val pageStates = MutableLiveData<Resource<NetworkErrorData?>>()

    /** One-shot actions asked for by the link that opened the page, such as "call" or "menu". */
    private val pending = HashSet<String>()

    /**
     * getOrPut stores an empty Biz when nothing is loaded yet. isBizLoaded and loadPage test for a
     * non-empty bizid rather than for an entry, so such a placeholder does not stop a load.
     */
    val biz: Biz get() = bizes.getOrPut(bizIndex) { Biz() }
    val bizData get() = biz
    val belroDor get() = biz
    val currentBiz get() = biz
    fun getBizDetails() = biz

    /**
     * A null value removes the entry, because ConcurrentHashMap does not accept null values.
     */
    var belrodor: BelroDorDDataModel.Belrodor?
        get() = dynamic[bizIndex]
        set(value) {
            if (value == null) dynamic.remove(bizIndex) else dynamic[bizIndex] = value
        }
    val belrodor2 get() = belrodor
    val dynamicBelrodor get() = belrodor
    fun getDDataBelrodor() = belrodor
    fun getBelrodorData() = belrodor
    fun getBelroDorData() = belrodor

    /**
     * True only once loadPage has stored a Biz with a non-empty bizid at the selected index.
     */
    val isBizLoaded get() = bizes[bizIndex]?.bizid?.isNotEmpty() == true
    fun isReady() = isBizLoaded
    val isAdvertiser get() = biz.bizMain?.isadvertiser ?: false
    fun isAdv() = isAdvertiser
    val media get() = biz.bizMain?.media
    val reviewsSummary get() = biz.bizMain?.reviews
    /**
     * The server's mapvisible wins; isPositionSet is used only when position or mapvisible is
     * null.
     */
    val canShowMap get() = biz.bizMain?.position?.mapvisible ?: biz.isPositionSet
    val canUpdateBiz get() = biz.editenabled
    /**
     * A null button list gives false, through the `== true` comparison.
     */
    fun hasUrl() = biz.extraDetailsUpperButtons?.any { it.linkType == "homepage" } == true
    fun isRestrictedPage() = biz.bizpermanentlyclosed
    fun isSimilarSuppressed() = isAdvertiser

    var originalCatId: String? = null
    val url get() = originalCatId ?: ""
    /**
     * The review tag that fetchReviews sends; it starts at "0".
     */
    var currentValue = "0"
    var userPref: BizListModel.UserPref? = null
    var showingQuestions = false
    var refreshOnReturn = false
    val isRefreshNeeded get() = refreshOnReturn
    var isReviewEditable = false
    var needsRefresh = false
    var navWarningPending = false
    var shouldCheckPlayServices = true
    var galleryScrollTracked = false
    var galleryDragged = false

    /**
     * Set by loadBundle from "leavereviewdata" when that parses as an integer; otherwise it stays
     * 0.
     */
    private var reviewFaceRating = 0
    private var reviewFaceSource = "belrodor"
    fun getReviewFaceRating() = reviewFaceRating
    fun getReviewFaceSource() = reviewFaceSource
    fun getReviewSource() = reviewFaceSource
    fun isReviewFacePending() = "updatereview" in pending
    fun setReviewFacePending(value: Boolean) = setPending("updatereview", value)

    var topFavLists: ArrayList<TopFavModel.TopFavList>? = null
    var top5Set: TopFavModel.Top5Set? = null
    var topFavResult: String? = null

    val discountsPerBiz = HashMap<String, DiscountsModel.BizDiscounts>()
    /**
     * Keyed by business id rather than by pager index, so each page finds its own entry; null when
     * nothing is stored for the current business.
     */
    val discountsBiz get() = discountsPerBiz[biz.bizid]
    fun getDiscountData() = discountsBiz
    var discountsShown = false
    /**
     * Needs both the remote flag and a positive count; a missing bizMain or count counts as 0.
     */
    fun hasDiscounts() = RemoteConfig.isExperimentEnabled("show_discount_android") && (biz.bizMain?.numofdiscounts ?: 0) > 0
    /**
     * Read-once: returns whether "discounts" was pending and clears it, so a second call returns
     * false.
     */
    fun showDiscountsOnEntrance() = isPending("discounts").also { setPending("discounts", false) }

    var restSeats: RestProviderSeatsData? = null
    var orderTableData: OrderTableData? = null
    var seatsShown = false
    var orderTablePopup = false
    val isRatingShown get() = orderTablePopup
    /**
     * seatsShown is set by loadBundle from whether seat data arrived, and by
     * checkTableAvailability from whether the reply carried bizData.
     */
    val hasPendingOrder get() = restSeats != null && seatsShown
    val isReviewPending get() = hasPendingOrder
    val hasPendingAction get() = pending.isNotEmpty()
    /**
     * Set by submitOrderTableChosen and sent by submitContactInfo and fetchReservationInfo, so the
     * chosen-table call has to succeed before those two. Until then it holds its initial value.
     */
    private var checkoutId = ""

    /**
     * One set holds both the keys of the named setters and any raw action from loadBundle. For
     * example, an extras action of "menu" makes isOpenMenuPending true.
     */
    private fun isPending(key: String) = key in pending
    private fun setPending(key: String, value: Boolean) {
        if (value) pending.add(key) else pending.remove(key)
    }

    fun isCallPending() = isPending("call")
    fun setCallPending(value: Boolean) = setPending("call", value)
    fun isOpenMenuPending() = isPending("menu")
    fun setOpenMenuPending(value: Boolean) = setPending("menu", value)
    fun isOpenEasypayPending() = isPending("easypay")
    fun setOpenEasypayPending(value: Boolean) = setPending("easypay", value)
    fun isAskReportPending() = isPending("askreport")
    fun setAskReportPending(value: Boolean) = setPending("askreport", value)
    /**
     * Reads flags on the Biz, not the pending set: the business must be probably closed with
     * neither an open report nor a close report on it.
     */
    fun isAskReportRequested() = biz.bizprobablyclosed && !biz.bizopenReport && !biz.bizcloseReport
    fun isOrderTablePending() = isPending("ordertable")
    fun setOrderTablePending(value: Boolean) = setPending("ordertable", value)
    fun isScrollToReviewsRequested() = isPending("reviews")
    fun isScrollToTopPending() = isPending("scrolltotop")
    fun setScrollToTopPending(value: Boolean) = setPending("scrolltotop", value)
    fun isBackToListPending() = isPending("backtolist")
    fun setBackToListPending(value: Boolean) = setPending("backtolist", value)
    fun isHideLoadingPending() = isPending("hideloading")
    fun setHideLoadingPending(value: Boolean) = setPending("hideloading", value)
    fun isShowErrorPending() = isPending("showerror")
    fun setShowErrorPending(value: Boolean) = setPending("showerror", value)
    /**
     * There is no setter; only loadBundle's else branch adds the "owner" key, when the launch
     * action is "owner".
     */
    fun isOwnerDeeplink() = isPending("owner")

    /**
     * A list hands over its rows ("bizarray") and the tapped one ("bizindex"); any other link
     * gives a pager of one page built from the link's own extras.
     */
    fun loadBundle(extras: Bundle?) {
        // Null extras are treated as an empty bundle, which leads to the one-page branch.
        val args = extras ?: Bundle()
        // Cleared before refilling, so a second call replaces the pages instead of appending to
        // them.
        bizStates.clear()
        val items = args.getParcelableArrayList<BelroDorSwipeData>("bizarray")
        if (items != null && items.isNotEmpty()) {
            bizStates.addAll(items)
            // The tapped row; it defaults to 0 when absent.
            bizIndex = args.getInt("bizindex", 0)
        } else {
            // A copy, so that indexkey goes into the page's own extras and args stays unchanged.
            val page = Bundle(args)
            page.putInt("indexkey", 0)
            // A link gives its business as "bizid=<id>" or as "biz/<id>"; the page asks for it as "bizid=<id>".
            val link = args.getString(AppTools.URL_KEY)
            // An explicit "bizid" extra wins over the link. From a link, the capture stops at &, /
            // or ?: "a=1&bizid=77&b=2" gives 77, and "biz/123?x=1" gives 123.
            val bizid = args.getString("bizid") ?: link?.let { Regex("(?:bizid=|biz/)([^&/?]+)").find(it)?.groupValues?.get(1) }
            // A link that already has "bizid=" is kept. A link with an id found only as "biz/<id>"
            // is replaced by "bizid=<id>". With no id found, the link passes through unchanged,
            // possibly null.
            bizStates.add(BelroDorSwipeData(bizid = bizid, link = if (bizid != null && link?.contains("bizid=") != true) "bizid=$bizid" else link, extras = page))
            bizIndex = 0
        }
        // Launch settings come from the selected page's extras, or from the whole bundle when that
        // page has none.
        val first = bizStates[bizIndex].extras ?: args
        originalCatId = first.getString(AppTools.ORIGINAL_CATID_KEY)
        orderTableData = first.getParcelable("order_table_data")
        restSeats = first.getParcelable("table_seats_data")
        // Mirrors whether seat data arrived, so hasPendingOrder is true right after a launch that
        // carried seats.
        seatsShown = restSeats != null
        // A notification's or a profile's action names what the page does once it has loaded.
        when (val action = first.getString(AppTools.ACTION)) {
            // Both review actions map to the single key that isReviewFacePending reads.
            AppTools.ACTION_LEAVEREVIEW, AppTools.ACTION_UPDATEREVIEW -> pending.add("updatereview")
            AppTools.ACTION_REPORT_BIZ_CLOSED -> pending.add("askreport")
            // A null or empty action adds nothing. Any other action is stored under its own name,
            // so "call" makes isCallPending true.
            null, "" -> {}
            else -> pending.add(action)
        }
        if (first.getString("show") == "discounts") pending.add("discounts")
        // A value that is not numeric leaves the rating unchanged.
        first.getString("leavereviewdata")?.toIntOrNull()?.let { reviewFaceRating = it }
    }

    /**
     * Shown only when the pager has more than one page.
     */
    fun shouldShowSwipeTooltip() = bizStates.size > 1 && RemoteConfig.isExperimentEnabled("show_swipe_tooltip_android")

    /**
     * Sends the interaction event once per page. The flag lives on that page's swipe data, so
     * coming back to the page does not resend it, and an index out of range returns early.
     */
    fun trackSwipeInteraction() {
        val state = bizStates.getOrNull(bizIndex) ?: return
        if (state.userInteractionSent) return
        state.userInteractionSent = true
        Analytics.getInstance(context).trackMixpanelMap("belrodor",
            hashMapOf("bizname" to biz.bizname, "bizid" to biz.bizid, "swipe" to "interaction"))
    }

    /**
     * Drops both loaded parts of a page, so the next loadPage for that index fetches again.
     * takeoverFlags are kept.
     */
    fun releaseIndex(index: Int) {
        bizes.remove(index)
        dynamic.remove(index)
    }

    /**
     * False for an index with no loaded Biz.
     */
    fun hasTakeover(index: Int) = bizes[index]?.takeover != null
    fun isStateFlagSet(index: Int) = takeoverFlags[index] ?: false
    fun setBizStateFlag(index: Int, value: Boolean) {
        takeoverFlags[index] = value
    }
    fun setTakeoverPending(index: Int, value: Boolean) = setBizStateFlag(index, value)

    /** A page's takeover is offered once; later loads of the same page skip it. */
    fun shouldShowTakeover(index: Int): Boolean {
        val state = bizStates.getOrNull(index) ?: return false
        if (!hasTakeover(index) || state.isTakeoverDismissed) return false
        // The page is marked dismissed on the first true result, so a second call for the same
        // index returns false.
        state.isTakeoverDismissed = true
        return true
    }

    /**
     * Emits loading, then success or error. onSuccess runs before success is emitted, so observers
     * of success already see what the hook stored. The error message comes from ErrorReporter with
     * url as the call name, and a null message becomes "".
     */
    private fun <T : Any> request(
        url: String,
        call: suspend () -> ApiResult<T, Any>,
        onSuccess: (T) -> Unit = {},
    ): LiveData<Resource<T>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        when (val response = call()) {
            is ApiResult.ListResult -> {
                onSuccess(response.data)
                emit(Resource.success(response.data))
            }
            is ApiResult.Error -> emit(Resource.error(null, ErrorReporter.toNetworkError(response, url).message ?: ""))
        }
    }

    /** Loads the page at index unless it is loaded and no reload is forced; null means it loaded. */
    private suspend fun loadPage(index: Int, force: Boolean): NetworkErrorData? {
        // With force false and a page already loaded, this returns null without a request, so
        // callers report success at once.
        if (!force && bizes[index]?.bizid?.isNotEmpty() == true) return null
        val state = bizStates.getOrNull(index)
        // Prefers the swipe data's link, then the URL_KEY extra, then "".
        val link = state?.link ?: state?.extras?.getString(AppTools.URL_KEY) ?: ""
        return when (val response = repository.getBelroDor(context, link)) {
            is ApiResult.ListResult -> {
                val biz = repository.toBiz(response.data.belrodor)
                // Merges the per-user part if loadDynamic already fetched it for this index.
                dynamic[index]?.let { repository.applyDData(biz, it) }
                bizes[index] = biz
                // A load for a page that is not selected is stored without notifying.
                if (index == bizIndex) bizUpdates.postValue(biz)
                null
            }
            is ApiResult.Error -> ErrorReporter.toNetworkError(response, "jsons/belrodor")
        }
    }

    /** Loads what belongs to this user on the page at index: favourite, own review, questions. */
    private suspend fun loadDynamic(index: Int): NetworkErrorData? {
        // Uses the loaded Biz's id, then the swipe data's bizid, then "".
        val bizId = bizes[index]?.bizid?.takeIf { it.isNotEmpty() } ?: bizStates.getOrNull(index)?.bizid ?: ""
        return when (val response = repository.getDData(context, bizId)) {
            is ApiResult.ListResult -> {
                val data = response.data.belrodor
                dynamic[index] = data
                // A single field, so whichever page's ddata returns last overwrites it.
                userPref = response.data.userprefs
                bizes[index]?.let { repository.applyDData(it, data) }
                navWarningPending = data.navwarning != null
                // Errors are returned to the caller and never posted here.
                pageStates.postValue(Resource.success(null))
                null
            }
            is ApiResult.Error -> ErrorReporter.toNetworkError(response, "jsons/ddata")
        }
    }

    /**
     * A null error maps to success; any other error maps to an error resource that carries it.
     */
    private fun result(error: NetworkErrorData?): Resource<NetworkErrorData?> =
        if (error == null) Resource.success(null) else Resource.error(error, error.message ?: "")

    /** Loads the page of the selected index. */
    fun loadDiscounts(force: Boolean): LiveData<Resource<NetworkErrorData?>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        // The force flag passes through; with force false and the page loaded, success is emitted
        // immediately.
        emit(result(loadPage(bizIndex, force)))
    }

    /**
     * Always fetches the per-user part of the selected page, with no loaded check.
     */
    fun getResourceData(): LiveData<Resource<NetworkErrorData?>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        emit(result(loadDynamic(bizIndex)))
    }

    fun getPageLiveData(): LiveData<Resource<NetworkErrorData?>> = pageStates

    /** Reloads both parts of the selected page, as after an edit made elsewhere. */
    fun getBizLiveData(): LiveData<Resource<NetworkErrorData?>> = liveData(Dispatchers.IO) {
        // Captured before loading, so a swipe during the load does not send the second load to
        // another page.
        val index = bizIndex
        emit(Resource.loading(null))
        // The Elvis operator runs loadDynamic only when loadPage returned null. A page error is
        // emitted and skips the per-user load.
        emit(result(loadPage(index, true) ?: loadDynamic(index)))
    }

    /** The reviews of the chosen tag (currentValue) in the chosen order, shown in the short list. */
    fun fetchReviews(filtered: Boolean, orderBy: AppTools.SortOrder) = request("getReviewsByTag",
        { repository.getReviewsByTag(context, biz.bizid, currentValue, orderBy) }) { items ->
        biz.reviews.filteredReviewsPeek = repository.toBizReviews(items).allReviews ?: ArrayList()
        // A null allReviews becomes an empty list before filtering.
        if (filtered) biz.reviews.setAllAsFilteredPeek()
    }

    fun fetchBizLinks() = request("jsons/bizlinks", { repository.getBizLinks(context, biz.bizid) })

    fun fetchTopFav() = request("top5", { repository.getTopFavLists(context, biz.bizid) }) { topFavLists = it.lists }

    fun addToTopFav(catId: String) = request("top5", { repository.addToTopFav(context, biz.bizid, catId) }) {
        top5Set = it
        // Only a result equal to SUCCESS, ignoring case, marks the business selected; a reply such
        // as "full" leaves the flag alone.
        if (it.result.equals(AppTools.SUCCESS, true)) biz.topFavSelected = true
    }

    fun removeFromTopFav(bizim: String) = request("top5", { repository.removeFromTopFav(context, bizim) }) { topFavResult = it.result }

    fun updateFavorite(favorite: Boolean) = request("useractions/favorites", { repository.setFavorite(context, biz.bizid, favorite) })

    fun sendBizStatus(status: String, value: String) = request("bizactions/editbiz", { repository.editBiz(context, biz.bizid, status, value) })

    fun submitReview(rank: Int, text: String?, details: String?) = request<ReviewResponse>("bizactions/addReview",
        { repository.sendReview(context, biz.bizid, mapOf("rank" to rank, "text" to text, "details" to details)) })

    /** The reasons are the ones the user ticked, the tag of the chosen reason chip, and any words of the user's own. */
    fun deleteReview(rank: Int, text: String?, reasons: String?, reasonTag: String?, otherReason: String?) = request<ReviewResponse>("bizactions/addReview",
        { repository.sendReview(context, biz.bizid, mapOf("action" to "delete", "rank" to rank, "text" to text, "reasons" to reasons, "reasontag" to reasonTag, "otherreason" to otherReason)) })

    /**
     * A getter, so each read builds a new LiveData and sends a new request; a missing parking id
     * is sent as 0.
     */
    val parkingLiveData get() = request("availableparking/parkingstatus", { repository.getParking(context, biz.bizMain?.ahuzot_id ?: 0) })
    /**
     * Decided by whether a parking id exists, not by its value.
     */
    fun hasParkingBanner() = biz.bizMain?.ahuzot_id != null

    fun checkTableAvailability(orderTable: OrderTableData, bizId: String) = request("availablebizim/availablebizim",
        { orderTableRepository.getOrderTableDataPerBiz(orderTable, bizId, context).toApiResult() }) {
        orderTableData = orderTable
        // Old seat data is kept when the reply has no bizData, but seatsShown becomes false, so
        // hasPendingOrder turns false.
        restSeats = it.bizData ?: restSeats
        seatsShown = it.bizData != null
    }

    fun submitOrderTableChosen(chosen: OrderTableChosenData) = request<OrderTableCheckoutData>("availablebizim/checkoutid",
        { orderTableRepository.getOrderTableCheckoutData(chosen, context).toApiResult() }) { checkoutId = it.checkoutdata?.checkoutid ?: checkoutId }

    /**
     * Built at each call from the current seats and order data; missing ones give empty strings.
     * The business id is passed twice.
     */
    private fun reservationInfo() =
        OrderTableReservationInfoData(biz.bizid, restSeats?.providerid ?: "", orderTableData?.reservationInfo() ?: "", "Biz", biz.bizid)

    fun submitContactInfo(contactInfo: OrderTableContactInfoData) = request("availablebizim/contactinfo",
        { orderTableRepository.sendOrderTableContactInfoData(contactInfo, reservationInfo(), checkoutId, context).toApiResult() })

    fun fetchReservationInfo() = request("availablebizim/sendConfirmed",
        { orderTableRepository.sendOrderTableConfirmation(reservationInfo(), checkoutId, context).toApiResult() })
}

// The names the business page's classes use for the members above.
val BelroDorViewModel.bizLiveData: LiveData<Biz> get() = bizUpdates
fun BelroDorViewModel.getBiz() = biz
fun BelroDorViewModel.getBizData() = biz
fun BelroDorViewModel.getBelroDor() = biz
fun BelroDorViewModel.getBelrodor() = belrodor
fun BelroDorViewModel.getSelectedIndex() = bizIndex
fun BelroDorViewModel.isAdvertiser() = isAdvertiser
val BelroDorViewModel.isAdv get() = isAdvertiser
fun BelroDorViewModel.getOrderTableData() = orderTableData
