/*
 * Drives a business listing screen. It turns an entry URL into request parameters, loads category
 * and filter metadata (subcats) and pages of businesses through the injected ClientService, and
 * rebuilds the displayed list by inserting header, banner, suggestion and footer rows around the
 * results. The usual flow is: initWithBundle or loadCatUrl fills urlParams; loadSubcats sets
 * listDO and the filter state; loadBizList, after an optional pros-team request, sets bizList
 * through applyListResponse; loadMoreBizList appends later pages through appendListResponse. Both
 * load paths run initBizList, which also refills mapElements. Every network method returns a
 * LiveData built on Dispatchers.IO that emits a loading Resource and then a success or an error,
 * while stateLiveData together with currentState drives the map, discounts and options overlays
 * that navigateBack unwinds.
 */
package bizlist.viewmodel

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.belrodor.swipe.BelroDorSwipeData
import app.core.LocationTracker
import app.core.RemoteConfig
import app.listing.remote.ClientService
import app.network.ApiResult
import app.talrivo.model.OrderTableError
import app.talrivo.reservation.ApiService
import app.ui.Analytics
import app.ui.AppLogger
import app.ui.AppTools
import app.ui.ErrorReporter
import app.ui.ImageUtils
import app.ui.NetworkErrorData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import easy.co.il.easy3.R
import easy.co.il.easy3.features.discounts.model.DiscountsModel
import easy.co.il.easy3.features.ordertable.OrderTableManager
import easy.co.il.easy3.features.ordertable.model.OrderTableCheckoutData
import easy.co.il.easy3.features.ordertable.model.OrderTableChosenData
import easy.co.il.easy3.features.ordertable.model.OrderTableContactInfoData
import easy.co.il.easy3.features.ordertable.model.OrderTableData
import easy.co.il.easy3.features.ordertable.model.OrderTableReservationInfoData
import easy.co.il.easy3.network.Resource
import easy.co.il.easy3.screens.bizlist.model.BizElementType
import easy.co.il.easy3.screens.bizlist.model.BizListModel
import easy.co.il.easy3.screens.bizlist.model.BottomBannersType
import easy.co.il.easy3.screens.bizlist.model.CatModel
import easy.co.il.easy3.screens.bizlist.model.ExtraCategoryData
import easy.co.il.easy3.screens.bizlist.model.ExtraCategoryTitleData
import easy.co.il.easy3.screens.bizlist.model.ProsTeamModel
import kotlinx.coroutines.Dispatchers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.ArrayList
import java.util.HashMap
import kotlin.random.Random

/**
 * Holds all list-screen state between loads. Many fields are written from IO coroutines inside the
 * liveData builders, while stateLiveData is written with setValue, so the show* methods and
 * navigateBack must run on the main thread.
 */
@Suppress("unused")
class BizListViewModel(val context: Context) : ViewModel(),
    KoinComponent {

    companion object {
        /**
         * URL parameter keys that parseUrlParams turns into popup flags and then removes, so they
         * are never sent with list requests.
         */
        private const val ORDER_TABLE_POPUP = "ordertablepopup"
        private const val DISCOUNTS_POPUP = "showdiscountspopup"

        // Time filter categories
        private val TIME_CAT_TYPES = arrayOf("nofilter", "day", "night")
        const val TIME_CAT_TYPE_DISABLE = "nofilter"
        const val TIME_CAT_TYPE_DAY = "day"
        const val TIME_CAT_TYPE_NIGHT = "night"

        fun getTimeCatTypes() = TIME_CAT_TYPES

        /**
         * Values of Subcat.kind. processSubcats and updateSubcats compare them against the
         * lowercased kind, while initExtraCategoryData compares kind exactly as received.
         */
        const val SUBCATS_TYPE_DATERANGE = "daterange"
        const val SUBCATS_TYPE_DAYTIMEOPEN = "daytimeopen"
        const val SUBCATS_TYPE_CATS = "cats"
        const val SUBCATS_TYPE_OPENHOURS = "open"
        const val SUBCATS_TYPE_RADIUS = "radius"
        const val SUBCATS_TYPE_SLIDER = "slider"
        const val SUBCATS_TYPE_DAYS = "days"
        const val SUBCATS_TYPE_FILTERS = "filters"
        const val SUBCATS_TYPE_MORE = "more"
        const val SUBCATS_TYPE_OPENHOURS_BTN = "openbtn"
        const val SUBCATS_TYPE_TIME_BTN = "timebtn"
        const val SUBCATS_TYPE_DIDYOUMEAN = "didyoumean"

        /**
         * Action-button linktypes that initBizList maps to bottom banner types; a third accepted
         * linktype, "talrivo", is written inline there.
         */
        const val BANNER_TYPE_FILTER = "filter"
        const val BANNER_TYPE_PROS = "pros"

        const val TAG = "BizListViewModel"

    }

    /**
     * Resolved lazily by Koin on first access, so the container must already be started when a
     * load method first runs.
     */
    val repository: ClientService by inject()
    private val orderTableModule: ApiService by inject()
    /**
     * Per-instance holder of order-table state: the current OrderTableData, the subcats URL taken
     * from a talrivo action button, chosen and checkout data, and whether its banner was shown.
     */
    private val orderTableHelper = OrderTableManager(context)

    /**
     * Set by loadSubcats; supplies the title, jsonlistparams, prosteam flag, catid and filters
     * used by later requests and getters. Null until that call succeeds.
     */
    var listDO: CatModel.ListDO? = null
    /**
     * The first successful loadBizList stores the response object itself; later full loads merge
     * into it through updateBizList, and loadMoreBizList appends pages into its list.
     */
    var bizList: BizListModel.Bizlist? = null
        private set
    var prosTeam: ProsTeamModel.ProsTeamDO? = null
    var userPref: BizListModel.UserPref? = null
        private set
    var lineString: String? = null
    private var filters: List<CatModel.Subcat> = ArrayList()
    /**
     * Cats of "didyoumean" subcats. When non-empty, initBizList shows one MULTI_SUGGESTION row
     * instead of a single didyoumean SUGGESTION row.
     */
    var suggestions: ArrayList<CatModel.Subcat> = ArrayList()
        private set
    var hasCatIcons = false
    var daysSubcat: CatModel.Subcat? = null
        private set
    var openHoursSubcat: CatModel.Subcat? = null
        private set
    private var radiusSubcat: CatModel.Subcat? = null
    var sliderSubcat: CatModel.Subcat? = null
        private set
    private var openButtonSubcat: CatModel.Subcat? = null
    var timeButtonSubcat: CatModel.Subcat? = null
        private set
    var hasAdv = false
        private set
    var hasEasyDiscount = false
        private set
    var hasDiscountedBiz = false
        private set
    /**
     * Tri-state: initBizList sets it to null on every non-region call and counts galleries again
     * only on a full load, so it stays null after a page append.
     */
    var hasGallery: Boolean? = false
        private set
    /**
     * Count of list rows with a non-empty gallery; follows the same null/recount rules as
     * hasGallery.
     */
    var galleryCount: Int? = 0
        private set
    /**
     * Texts of selected filters joined with " · ", rebuilt by each initExtraCategoryData call.
     */
    var selectedFiltersText = ""
        private set
    /**
     * Number of distinct links among selected filters, from the same call.
     */
    var linkCount = 0
        private set
    /**
     * Comma-joined ids of the rows last passed to initBizList, taken before any rows are inserted.
     */
    var elementIds = ""
        private set
    var keyword: String = ""
        private set
    /**
     * Parameters parsed from the entry URL after popup, location and tracking keys are removed;
     * sent with subcats and first-page list requests.
     */
    private val urlParams: HashMap<String, String> = hashMapOf()
    var easyLoading = false
    var showOrderTablePopup = false
    private var openedFromDiscounts = false
    var discountsRequested = false
    var showDiscountsPopup = false
    /**
     * BIZ and BIZ_EVENT rows shown on the map, in list order, each given listIdx equal to its
     * position here.
     */
    val mapElements: ArrayList<BizListModel.BizElement> = arrayListOf()

    val extraCategories = arrayListOf<ExtraCategoryTitleData>()
    val catSubcats = arrayListOf<CatModel.Subcat>()
    /**
     * Flipped after every applied response, so observers react to the change itself rather than to
     * the value.
     */
    val toggleLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var bannerButtons = arrayListOf<BizListModel.ActionButton>()
        private set

    var firstLoad: Boolean = true
    var inSearchMode = false
    var showMap = false
    var isActive = false
    var sourceTag: String? = null
    var pageLimit: Int = 50
    var totalCount: Int = 0
    var selectedIndex: Int = -1
    var refreshing: Boolean = false
    var discountsTabSelected = false
    var galleryScrollTracked = false
    /**
     * Screen state saved by showDiscountsScreen and showAdditionalBizOptions, restored by
     * navigateBack.
     */
    private var currentState: ScreenState = ScreenState.INITIAL

    var resultState: String? = null
        private set
    /**
     * Assigned in parseUrlParams and initWithBundle; reading it before either has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listLoadingMode: LoadingMode
    val stateLiveData: MutableLiveData<ScreenState> = MutableLiveData()
    /**
     * 1 after loadBizList starts; each loadMoreBizList adds one before sending its request.
     */
    var currentPage: Int = 0
    var advCount: Int = 0


    /**
     * SHOW_MAP, HIDE_MAP and HIDE_ADDITIONAL_BIZ_OPTIONS are transient: they are set just before,
     * or in place of, the settled state an observer ends up with.
     */
    enum class ScreenState {
        INITIAL,
        MAP,
        SHOW_MAP,
        HIDE_MAP,
        LIST,
        SHOW_ADDITIONAL_BIZ_OPTIONS,
        HIDE_ADDITIONAL_BIZ_OPTIONS,
        SHOW_DISCOUNTS,
    }

    init {
        // postValue can be called from any thread and is delivered on the main thread later, so
        // observers see INITIAL as the first value.
        stateLiveData.postValue(currentState)
    }


    private fun toggleLoadingState() {
        // A null value becomes true; after that each call inverts the last value.
        toggleLiveData.postValue(toggleLiveData.value?.not() ?: true)
    }

    /**
     * Applies subcats carried in a list response. Unlike updateSubcats it resets nothing up front:
     * each field or collection is replaced only when this response supplies a new value, so
     * earlier values survive otherwise. Subcats with v == 1 are ignored.
     */
    private fun processSubcats(subcats: List<CatModel.Subcat>) {
        val newSuggestions = ArrayList<CatModel.Subcat>()
        val newCatSubcats = ArrayList<CatModel.Subcat>()
        var newOpenHoursSubcat: CatModel.Subcat? = null
        var newSliderSubcat: CatModel.Subcat? = null
        var newRadiusSubcat: CatModel.Subcat? = null
        subcats.forEach {
            if (it.v != 1) {
                it.kind?.lowercase()?.let { key ->
                    if (key == SUBCATS_TYPE_OPENHOURS && it.display)
                        newOpenHoursSubcat = it
                    else if (key == SUBCATS_TYPE_RADIUS && it.display)
                        newRadiusSubcat = it
                    if (key == SUBCATS_TYPE_SLIDER)
                        newSliderSubcat = it
                    if (key == SUBCATS_TYPE_DAYS)
                        // Written straight to the property rather than staged, so a days subcat
                        // from any earlier call also counts in the check below.
                        this@BizListViewModel.daysSubcat = it
                }
                it.cats.forEach { cat ->
                    when (it.kind?.lowercase()) {
                        // Inserting at index 0 reverses the server order: cats A, B become
                        // catSubcats B, A.
                        SUBCATS_TYPE_CATS -> newCatSubcats.add(0, cat)
                        SUBCATS_TYPE_DIDYOUMEAN -> newSuggestions.add(0, cat)
                        else -> {
                            // skip
                        }
                    }
                }
            }
        }
        newOpenHoursSubcat?.let {
            this.openHoursSubcat = it
        }
        newSliderSubcat?.let {
            this.sliderSubcat = it
        }
        // Once a days subcat is known, the slider is dropped, so the two are never both set.
        daysSubcat?.let {
            this.sliderSubcat = null
        }
        newRadiusSubcat?.let {
            this.radiusSubcat = it
        }
        if (newSuggestions.isNotEmpty()) {
            this.suggestions = newSuggestions
        }
        // initExtraCategoryData always resets linkCount and selectedFiltersText, but
        // extraCategories is replaced only when the result is non-empty.
        if (subcats.isNotEmpty()) {
            filters = subcats
            val newExtraData = initExtraCategoryData(subcats)
            if (newExtraData != null && newExtraData.isNotEmpty()) {
                extraCategories.clear()
                extraCategories.addAll(newExtraData)
            }
        }
        if (newCatSubcats.isNotEmpty()) {
            catSubcats.clear()
            catSubcats.addAll(newCatSubcats)
        }
    }

    /**
     * Builds the filter panel groups. Each displayed subcat of kind null, filters, more, open or
     * radius becomes a titled group of its displayed cats. Cats that are selected inside a
     * greenlighton subcat are marked selected, and their links feed linkCount and
     * selectedFiltersText. sourceFilters, when given, become a leading group with every entry
     * selected. Returns null when subcats is null or empty, yet linkCount and selectedFiltersText
     * are reset even then. processSubcats, updateSubcats and loadFilters all share these two
     * fields.
     */
    private fun initExtraCategoryData(
        subcats: List<CatModel.Subcat>?,
        sourceFilters: List<CatModel.Filter>? = null,
    ): ArrayList<ExtraCategoryTitleData>? {
        linkCount = 0
        selectedFiltersText = ""
        var catName: String?
        val uniqLinks = hashSetOf<String>() // Links of the selected categories and filters
        // Maps link to display text, so the last text wins for a repeated link. HashMap iteration
        // decides the order of selectedFiltersText, not list order.
        val map:HashMap<String, String> = HashMap<String, String>()
        subcats?.let {
            if (it.isNotEmpty()) {
                val newExtraCategories = arrayListOf<ExtraCategoryTitleData>()
                it.forEach { sub ->
                    val cats = sub.cats
                    val kind = sub.kind
                    if (sub.display && (kind == null || kind == SUBCATS_TYPE_FILTERS ||
                                kind == SUBCATS_TYPE_MORE || kind == SUBCATS_TYPE_OPENHOURS ||
                                kind == SUBCATS_TYPE_RADIUS)
                    ) {
                        // expandedtitle, when present, replaces title as the group heading.
                        catName = sub.title
                        sub.expandedtitle?.let { expandedText ->
                            catName = expandedText
                        }
                        val newExtraCategoryData = ExtraCategoryTitleData(catName)
                        newExtraCategories.add(newExtraCategoryData)
                        cats.forEach { cat ->
                            if (cat.display) {
                                val categoryName = cat.text ?: ""
                                val catData = ExtraCategoryData(categoryName)
                                // A selected cat in a subcat without greenlighton is shown, but
                                // unselected and uncounted.
                                if (cat.selected && sub.greenlighton) {
                                    catData.isGreenLightOn = true
                                    catData.isSelected = true
                                    cat.link?.let { link ->
                                        uniqLinks.add(link)
                                        cat.text?.let { text ->
                                            map[link] = text
                                        }
                                    }
                                }
                                catData.url = cat.link
                                catData.linkType = cat.linktype
                                newExtraCategoryData.catData.add(catData)
                            }
                        }
                    }
                }
                // The main-filters group is placed first, ahead of the subcat groups built above.
                sourceFilters?.let { list ->
                    if (list.isNotEmpty()) {
                        // init main filters data
                        val categoryName = context.getString(R.string.biz_list_main_filters)
                        val newExtraCategoryData = ExtraCategoryTitleData(categoryName)
                        newExtraCategories.add(0, newExtraCategoryData) // place item as the first one in the list
                        list.forEach {
                            val text = it.title ?: ""
                            val catData = ExtraCategoryData(text)
                            catData.isGreenLightOn = true
                            catData.isSelected = true
                            it.link?.let { link ->
                                uniqLinks.add(link)
                                it.title?.let { text ->
                                    map[link] = text
                                }
                            }
                            it.link?.let { link -> uniqLinks.add(link) }
                            catData.url = it.link
                            catData.linkType = it.linktype
                            newExtraCategoryData.catData.add(catData)
                        }
                    }
                }
                linkCount = uniqLinks.size
                for (s in map.values) {
                    // Separator is a middle dot: values "Parking" and "Kosher" give "Parking ·
                    // Kosher", in map iteration order.
                    selectedFiltersText += (if (selectedFiltersText.isEmpty()) "" else " \u00B7 ") + s
                }
                return newExtraCategories
            }
        }
        return null
    }

    /**
     * Appends the secondary list bizlist2 after the main results and records resultState: "mix"
     * when the main list has rows, "no_results" when it does not, null when bizlist2 is absent or
     * empty. It runs after initBizList has already inserted header rows into the main list, so a
     * non-null main list usually counts as non-empty here; "no_results" follows when the main list
     * is still null.
     */
    private fun mergeBizlist2(bizlist: BizListModel.Bizlist) {
        resultState = null
        bizlist.bizlist2?.let {
            if (it.list != null && it.list!!.isNotEmpty()) {
                if (bizlist.list?.isNotEmpty() == true) {
                    resultState = "mix"
                } else {
                    resultState = "no_results"
                    // Gives the main list a container so the addAll below has a target.
                    bizlist.list = arrayListOf()
                }
                // Copies the main paging flag so the ADD_BIZ footer decision for bizlist2 follows
                // the main list.
                it.nextpage = bizlist.nextpage
                // regionSwap=true keeps the counters from the main pass and adds the region title.
                // With noResults it also adds the top rows and the no-results row, and clears
                // mapElements.
                initBizList(false, it, true, bizlist.list.isNullOrEmpty())
                it.list?.let {
                    bizlist.list?.addAll(it)
                }
            }
        }
    }

    /**
     * Inserts "changedirection" and "recommended" entries as banner rows at their 1-based
     * orderplace, unless discounts were requested. The index adds i for entries already handled,
     * skipped types included. Example: orderplace 3 at i=0 goes to index 2; orderplace 5 at i=1
     * goes to index 5.
     */
    private fun addChangeDirectionBanners(bizlist: BizListModel.Bizlist) {
        if (bizlist.list != null && bizlist.changedirection != null && !discountsRequested) {
            val size = bizlist.changedirection!!.size
            for (i in 0 until size) {
                val changeDirection = bizlist.changedirection!![i]
                val changeDirectionElement = BizListModel.BizElement()
                // Generated rows get a random numeric id, as they have none from the server.
                changeDirectionElement.id = Random.nextInt().toString()
                when (changeDirection.type) {
                    "changedirection" -> {
                        changeDirectionElement.bizType = BizElementType.CHANGE_DIRECTION_BANNER
                    }
                    "recommended" -> {
                        changeDirectionElement.bizType = BizElementType.CHANGE_DIRECTION_BANNER
                    }
                    else -> {
                        // skip
                        continue
                    }
                }
                changeDirectionElement.changeDirection = changeDirection
                var changeDirectionIndex = changeDirection.orderplace + i - 1
                // orderplace 0 or lower lands at the top, index 0.
                if (changeDirectionIndex < 0) {
                    changeDirectionIndex = 0
                }
                // Clamped to the list size so a large orderplace appends instead of throwing.
                changeDirectionIndex = changeDirectionIndex.coerceAtMost(bizlist.list?.size ?: 0)
                bizlist.list?.add(changeDirectionIndex, changeDirectionElement)
            }
        }
    }

    /**
     * Shapes one server list into display rows and updates the counters. update=true is a page
     * append and skips header rows and gallery counting. regionSwap=true marks the secondary list
     * from mergeBizlist2: the counters are kept, no discounts bar is added, and a region title is
     * inserted. noResults adds the top rows and a no-results row to that secondary list. When the
     * list is null, only a lone discounts bar may be created.
     */
    private fun initBizList(
        update: Boolean,
        bizlist: BizListModel.Bizlist,
        regionSwap: Boolean = false,
        noResults: Boolean = false,
    ) {
        // Per-load counters reset only for main-list passes, so the secondary pass adds to them.
        if (!regionSwap) {
            bannerButtons.clear()
            advCount = 0
            hasGallery = null
            galleryCount = null
            hasAdv = false
            hasDiscountedBiz = false
            elementIds = ""
            hasEasyDiscount = false
        }
        bizlist.list?.let { listData ->
            elementIds = listData.joinToString(separator = ",") { "${it.id}" }
            addChangeDirectionBanners(bizlist)
            // Buttons with any other linktype are dropped. An Talrivo button also hands its link to
            // the order-table helper.
            bizlist.actionbuttons?.forEach { button ->
                when (button.linktype) {
                    BANNER_TYPE_PROS -> {
                        button.bannerType = BottomBannersType.PROS
                        bannerButtons.add(button)
                    }

                    BANNER_TYPE_FILTER -> {
                        button.bannerType = BottomBannersType.FILTER
                        bannerButtons.add(button)
                    }

                    "talrivo" -> {
                        button.bannerType = BottomBannersType.TALRIVO
                        bannerButtons.add(button)
                        // A later talrivo button in the same response overwrites the stored URL.
                        orderTableHelper.orderTableSubCatsUrl = button.link
                    }
                }
            }
            // A response without an Talrivo block clears any order-table data kept from before.
            if (bizlist.talrivo == null) {
                orderTableHelper.orderTableData = null
            }
            // The helper returns a banner row or null; it is inserted before the header rows added
            // below.
            orderTableHelper.getBannerBizElement(bizlist.talrivo)?.let {
                listData.add(0, it)
            }
            // Every element below is inserted at index 0, so the top-down order is the reverse of
            // the code order: pros team, TOP_LAYOUT, MAIN_CAT, no-results row, region title,
            // discounts bar, banner, suggestion row, Talrivo element, then the results.
            if (!update) {
                hasGallery = false
                galleryCount = 0
                listData.forEach { biz ->
                    biz.gallery?.let {
                        if (it.isNotEmpty()) {
                            hasGallery = true
                            // Non-null here because it was just set to 0 above.
                            galleryCount = galleryCount!! + 1
                        }
                    }
                }
                // mapElements is rebuilt only on a full load. Page appends and a second list after
                // a main list with items add to it below, and listIdx is renumbered over the whole
                // collection.
                if (!regionSwap || noResults) mapElements.clear()
                if (suggestions.size > 0) { // create MultiSuggestion-BizList
                    val elem = BizListModel.BizElement()
                    elem.id = Random.nextInt().toString()
                    elem.bizType = BizElementType.MULTI_SUGGESTION
                    // Local name shadows the property; the rows are copied from the property's
                    // cats as text and link pairs.
                    val suggestions = ArrayList<CatModel.Suggestion>().apply {
                        this@BizListViewModel.suggestions.forEach {
                            add(CatModel.Suggestion(it.text, it.link))
                        }
                    }
                    elem.multiSuggestions = suggestions
                    listData.add(0, elem)
                } else {
                    bizlist.didyoumean?.let { didYouMean ->
                        val elem = BizListModel.BizElement()
                        elem.id = Random.nextInt().toString()
                        elem.bizType = BizElementType.SUGGESTION
                        elem.didyoumean = didYouMean
                        listData.add(0, elem)
                        // Analytics event pairing each key with the value at the same index,
                        // including the current listTitle.
                        val mixKeys = arrayOf("did-you-mean-auto", "didyoumean", "original-search", "title")
                        val mixValues = arrayOf("true", didYouMean.newresult, didYouMean.originalsearch, listTitle)
                        Analytics.getInstance(context).trackMixpanelArrays("bizlist", mixKeys, mixValues)
                    }
                }
                // When type or link is null, type is forced to "promotion", even if a type was
                // already set.
                bizlist.listbanner?.let { banner ->
                    if (banner.type == null || banner.link == null) {
                        // set default values
                        banner.type = "promotion"
                    }
                    // Talrivo, pros and filter banners never become a list row.
                    if (!isSpecialBanner(banner) && isBannerStyleSupported(banner)) {
                        val elem = BizListModel.BizElement()
                        elem.id = Random.nextInt().toString()
                        elem.bizType = BizElementType.BANNER
                        elem.listbanner = banner
                        listData.add(0, elem)
                    }
                }
                // The bar is added only on the main pass; the secondary list never gets one.
                isDiscountsEnabled(bizlist).let { enabled ->
                    if (enabled && !regionSwap) {
                        val discountsElem = BizListModel.BizElement()
                        discountsElem.id = Random.nextInt().toString()
                        discountsElem.bizType = BizElementType.DISCOUNTS_BAR
                        listData.add(0, discountsElem)
                    }
                }
                // Title is list title, space, location, space: "Cafes" and "Downtown" give "Cafes
                // Downtown ".
                if (regionSwap) {
                    val aroundLocationTitle = BizListModel.BizElement()
                    aroundLocationTitle.id = Random.nextInt().toString()
                    aroundLocationTitle.bizType = BizElementType.REGION_SWAP_TITLE
                    val location = bizlist.aroundlocation ?: ""
                    val title = listDO?.title ?: ""
                    aroundLocationTitle.regionSwapTitle = "$title $location "
                    listData.add(0, aroundLocationTitle)
                    if (noResults) {
                        val noResultsAroundLocationTitle = BizListModel.BizElement()
                        noResultsAroundLocationTitle.id = Random.nextInt().toString()
                        noResultsAroundLocationTitle.bizType = BizElementType.NO_RESULTS_REGION_SWAP
                        listData.add(0, noResultsAroundLocationTitle)
                    }
                }

                // Top rows go on the main list, or on the secondary list when it stands alone
                // after no results.
                if (!regionSwap || noResults) {
                    val mainCat = BizListModel.BizElement()
                    mainCat.bizType = BizElementType.MAIN_CAT
                    listData.add(0, mainCat)
                    val topLayout = BizListModel.BizElement()
                    topLayout.bizType = BizElementType.TOP_LAYOUT
                    listData.add(0, topLayout)
                }
                // Pros-team rows, header first, end up above every other row.
                if (prosTeam != null) {
                    if (prosTeam!!.list != null) {
                        listData.addAll(0, prosTeam!!.list!!)
                    }
                }
            }
            // Added on page appends as well, so the footer follows the last page only once
            // nextpage turns false.
            if (!bizlist.nextpage) {
                val item = BizListModel.BizElement()
                item.id = Random.nextInt().toString()
                item.bizType = BizElementType.ADD_BIZ
                listData.add(item)
            }
            // hasAdv and hasDiscountedBiz reflect only this list, while advCount keeps adding
            // across the main and secondary passes and hasEasyDiscount is never cleared here.
            hasAdv = false
            hasDiscountedBiz = false
            for (item in listData) {
                if (item.isAdv) {
                    hasAdv = true
                    advCount++
                }
                if (item.hasdiscount) {
                    hasDiscountedBiz = true
                }
                if (item.easydiscount != null) {
                    hasEasyDiscount = true
                }
            }
            // Rows with hidefrommap stay in the list but are left off the map.
            listData.forEach { item ->
                if ((item.bizType == BizElementType.BIZ || item.bizType == BizElementType.BIZ_EVENT) &&
                    !item.hidefrommap
                ) {
                    mapElements.add(item)
                }
            }
            // listIdx is renumbered over the whole accumulated collection, and event rows are
            // retyped as BIZ_EVENT after being collected.
            for (i in 0 until mapElements.size) {
                val element = mapElements[i]
                element.listIdx = i
                if (element.isEvent) {
                    element.bizType = BizElementType.BIZ_EVENT
                }
            }
        } ?: run {
            isDiscountsEnabled(bizlist).let { enabled ->
                if (enabled) {
                    val discountsElem = BizListModel.BizElement()
                    discountsElem.id = Random.nextInt().toString()
                    discountsElem.bizType = BizElementType.DISCOUNTS_BAR
                    bizlist.list = arrayListOf()
                    bizlist.list?.add(discountsElem)
                }
            }
        }
    }

    /**
     * Applies subcats from loadSubcats as a full replacement: filter fields and collections are
     * cleared, then refilled from the new subcats. timeButtonSubcat and daysSubcat are not cleared
     * first, so they keep older values when absent. The extra-category groups are rebuilt from
     * these subcats plus sourceFilters.
     */
    private fun updateSubcats(
        subcats: List<CatModel.Subcat>,
        sourceFilters: List<CatModel.Filter>?,
    ) {
        filters = subcats
        openHoursSubcat = null
        openButtonSubcat = null
        radiusSubcat = null
        sliderSubcat = null
        catSubcats.clear()
        suggestions.clear()
        extraCategories.clear()
        // Also drops the Talrivo link taken from earlier action buttons.
        orderTableHelper.orderTableSubCatsUrl = null
        filters.forEach {
            if (it.v != 1) {
                // The else-if chain means a subcat that is open but not displayed is still checked
                // against the later button kinds.
                it.kind?.lowercase()?.let { key ->
                    if (key == SUBCATS_TYPE_OPENHOURS && it.display)
                        openHoursSubcat = it
                    else if (key == SUBCATS_TYPE_RADIUS && it.display)
                        radiusSubcat = it
                    else if (key == SUBCATS_TYPE_OPENHOURS_BTN)
                        openButtonSubcat = it
                    else if (key == SUBCATS_TYPE_TIME_BTN)
                        timeButtonSubcat = it
                    if (key == SUBCATS_TYPE_SLIDER)
                        sliderSubcat = it
                    if (key == SUBCATS_TYPE_DAYS)
                        daysSubcat = it
                }
                it.cats.forEach { cat ->
                    when (it.kind?.lowercase()) {
                        SUBCATS_TYPE_CATS -> catSubcats.add(0, cat)
                        SUBCATS_TYPE_DIDYOUMEAN -> suggestions.add(0, cat)
                        else -> {
                            // skip
                        }
                    }
                }
            }
        }
        daysSubcat?.let {
            this@BizListViewModel.sliderSubcat = null
        }
        // extraCategories was cleared above, so the new groups replace the old ones; a null result
        // leaves it empty.
        val newExtraData = initExtraCategoryData(filters, sourceFilters)

        newExtraData?.let {
            extraCategories.addAll(it)
        }
    }

    /**
     * Fetches the pros team block shown above the list. It returns an error only for an
     * ApiResult.Error, which makes loadBizList stop. An exception is logged and yields null, so
     * the list then loads without a pros team. prosTeam is cleared first and set only when the
     * response has a list.
     */
    private suspend fun loadProsTeam(): NetworkErrorData? {
        val startTime = System.currentTimeMillis()
        prosTeam = null
        val url = "/jsons/prosteam?app=true"
        try {
            val params = HashMap<String, String>()
            params.putAll(AppTools.getDeviceParams(context))
            params.putAll(urlParams)
            when (val data = repository.getProsTeam(
                params, currentPage, keyword, listDO?.jsonlistparams, lineString, null)
            ) {
                is ApiResult.Error -> {
                    val error = ErrorReporter.toNetworkError(data,url)
                    // track ERROR
                    logListError(params, error)
                    return error
                }
                is ApiResult.ListResult<*> -> {
                    Analytics.getInstance(context).trackLongNetworkCall(startTime, "getProsTeam")
                    val prosTeamDO = data.value as ProsTeamModel.ProsTeamDO
                    prosTeamDO.list?.let { list ->
                        preloadPics(list, 0, 4)
                        list.forEach { biz -> biz.bizType = BizElementType.PROS_TEAM_BIZ }
                    }
                    prosTeamDO.list?.let { list ->
                        val proTeamElement = BizListModel.BizElement()
                        proTeamElement.bizType = BizElementType.PROS_TEAM_HEADER
                        list.add(0, proTeamElement)
                        this@BizListViewModel.prosTeam = prosTeamDO
                    }
                }
                else -> {}
            }
        } catch (e: Exception) {
            AppLogger.logError(TAG, e.message, e)
        }
        return null
    }

    /**
     * Only numeric styles 1, 2, 4 and 5 from ListBannerStyle are accepted; a banner with any other
     * style is not added as a row.
     */
    private fun isBannerStyleSupported(banner: BizListModel.Listbanner): Boolean =
        banner.style == ListBannerStyle.STYLE_1.value ||
                banner.style == ListBannerStyle.STYLE_2.value ||
                banner.style == ListBannerStyle.STYLE_GIF.value ||
                banner.style == ListBannerStyle.STYLE_TALRIVO.value

    /**
     * Matches the banner type against the three bottom-banner type values.
     */
    private fun isSpecialBanner(banner: BizListModel.Listbanner): Boolean =
        banner.type == BottomBannersType.TALRIVO.value ||
                banner.type == BottomBannersType.PROS.value ||
                banner.type == BottomBannersType.FILTER.value

    private fun logListError(params: HashMap<String, String>, error: NetworkErrorData?, errorType: String = "list_failure") {
        // Plain concatenation: the map's toString is followed directly by "currentPage: …", then
        // keyword, jsonlistparams and lineString, with null values shown as empty.
        val urlParams =
            "$params" + "currentPage: $currentPage" + ", keyword :$keyword" + ", jsonlistparams: ${listDO?.jsonlistparams
                ?: ""}" + ", lineString: ${lineString ?: ""}"
        val mixProps = HashMap<String, String>().apply {
            this["error-type"] = errorType
            this["urlparams"] = urlParams
            // Error fields from ErrorReporter are added last and overwrite a key of the same name.
            ErrorReporter.toMap(error).forEach { (key, value) ->
                this[key] = value
            }
        }
        Analytics.getInstance(context).trackMixpanelMap("bizList_error", mixProps)
    }

    /**
     * Applies a first-page response. The previous rows are cleared in place, subcats are applied,
     * the main list is shaped, and bizlist2 is merged. The merged response is then folded into the
     * existing bizList, or becomes it. initBizList must run before mergeBizlist2, which reads the
     * shaped main list and appends after its header rows.
     */
    private fun applyListResponse(list: BizListModel.ListDO) {
        this@BizListViewModel.bizList?.list?.clear()
        list.bizlist.subcats?.let {
            if (it.isNotEmpty()) {
                processSubcats(it)
            }
        }
        initBizList(false, list.bizlist)
        mergeBizlist2(list.bizlist)
        bizList?.let { bl ->
            bl.updateBizList(list.bizlist)
        } ?: run {
            bizList = list.bizlist
        }
        userPref = list.userprefs
        Analytics.getInstance(context).setDiscountsDefined(userPref)
        // The discounts popup opens only for the first response after a discounts deeplink, when
        // discounts are enabled and the user has none saved.
        if (openedFromDiscounts && isDiscountsEnabled() && !hasUserDiscounts())
            showDiscountsPopup = true
        openedFromDiscounts = false
        toggleLoadingState()
    }

    /**
     * False when userPref or its discounts are null, or when discounts are empty.
     */
    fun hasUserDiscounts(): Boolean =
        userPref?.discounts?.let {
            it.isNotEmpty()
        } ?: false

    /**
     * Copies paging fields from the new page, shapes the page with update=true (change-direction
     * banners, possible ADD_BIZ footer, map rows), then appends its rows. A null newList does
     * nothing and does not toggle loading.
     */
    private fun appendListResponse(bizList: BizListModel.Bizlist, newList: BizListModel.ListDO?) {
        newList?.let {
            bizList.nextpage = newList.bizlist.nextpage
            bizList.nextproviderpage = newList.bizlist.nextproviderpage
            bizList.allbizim = newList.bizlist.allbizim
            initBizList(true, newList.bizlist)
            newList.bizlist.list?.let {
                bizList.list?.addAll(it)
            }
            toggleLoadingState()
        }
    }

    fun hasNextPage(): Boolean = bizList?.nextpage ?: false

    /**
     * Builds swipe pages for BIZ, BIZ_EVENT and PROS_TEAM_BIZ rows in list order; indexkey counts
     * only those rows. The selected page is found by listIdx, which initBizList assigns only to
     * BIZ and BIZ_EVENT rows.
     */
    fun buildBizItems(selectedBiz: BizListModel.BizElement): ArrayList<BelroDorSwipeData> {
        val items = ArrayList<BelroDorSwipeData>()
        val biz = bizList?.list ?: arrayListOf()
        var index = -1
        biz.forEach { elem ->
            if (elem.bizType == BizElementType.BIZ || elem.bizType == BizElementType.BIZ_EVENT || elem.bizType == BizElementType.PROS_TEAM_BIZ) {
                index++
                val bizData = buildBizBundle(elem)
                bizData.putInt("indexkey", index)
                items.add(
                    BelroDorSwipeData(
                        elem.id, elem.url, elem.bizname, elem.logo, elem.easyrating,
                        elem.isAdv, elem.linkTypeStr, selectedBiz.listIdx == elem.listIdx, false, bizData
                    )
                )
            }
        }
        return items
    }

    /**
     * Loads subcats for urlParams and the current order-table data. On success it sets listDO and
     * hasCatIcons and rebuilds the filter state through updateSubcats. Null subcats throw inside
     * the try, and that ends as the "504" error like any other exception.
     */
    fun loadSubcats(): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        val startTime = System.currentTimeMillis()
        emit(Resource.loading(null))
        val url = "/jsons/subcats?app=true&v=2"
        try {
            val subcats = repository.getSubcats(urlParams, orderTableHelper.orderTableData)
            when (subcats) {
                is ApiResult.Error -> {
                    val error = ErrorReporter.toNetworkError(subcats,url)
                    logListError(urlParams, error, "subcats_failure")
                    emit(Resource.error(error, subcats.exception.message ?: ""))
                }
                is ApiResult.ListResult<*> -> {
                    Analytics.getInstance(context).trackLongNetworkCall(startTime, "loadSubCat")
                    this@BizListViewModel.listDO = (subcats.value as CatModel.CatDO).bizlist
                    this@BizListViewModel.listDO?.let { listDO ->
                        this@BizListViewModel.hasCatIcons = listDO.cathasicons
                        updateSubcats(listDO.subcats!!, listDO.filters)
                        emit(Resource.success(listDO.subcats))
                    } ?: emit(Resource.error(null, "504"))
                }
                else -> {}
            }
        } catch (e: Exception) {
            AppLogger.logError(TAG, e.message, e)
            emit(Resource.error(null, "504"))
        }
    }

    /**
     * Emits success at once when accuracy is already good. Otherwise it polls up to 10 times with
     * 200 ms sleeps, about two seconds, and Thread.sleep blocks an IO thread while it waits. The
     * final check reads accuracy again and emits an error only if it is inaccurate at that moment.
     * A device without location gets "location is off".
     */
    fun checkLocationAccuracy(): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        try {
            if (!LocationTracker.hasLocation(context)) {
                emit(Resource.error(null, "location is off"))
                return@liveData
            }
            val isLocationAccurate = LocationTracker.isLocationAccurate()
            if (isLocationAccurate) {
                emit(Resource.success("location accurate"))
                return@liveData
            }
            var attempt = 10
            while ((attempt--) > 0) {
                if (LocationTracker.isLocationAccurate()) {
                    emit(Resource.success("location accurate"))
                    break
                }
                AppLogger.logDebug("BizViewModel", "Location inaccurate. sleep a bit")
                Thread.sleep(200)
            }
            if (!LocationTracker.isLocationAccurate()) {
                emit(Resource.error(null, "Error Occurred!"))
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
            emit(Resource.error(null, e.message ?: "Error Occurred!"))
        }
    }

    fun openSearchScreen(activity: Activity) {
        // Uses searchedkeyword, then the list title, then "" when no subcats are loaded.
        val keyword = listDO.let {
            if (it != null) it.searchedkeyword ?: it.title else ""
        }
        if (LocationTracker.isProviderEnabled()) {
            AppTools.openSearchWithLocation(activity, keyword)
        } else {
            AppTools.openSearchRoute(activity, keyword)
        }
    }

    fun initWithBundle(bundle: Bundle) {
        // The whole URL is lowercased before parsing, so keys and values, including addressname,
        // reach urlParams in lowercase; a missing key throws on the !!.
        val url = bundle.getString("url", "")!!.lowercase()
        parseUrlParams(url, urlParams)
        lineString = bundle.getString("linestring")
        keyword = bundle.getString("keyword", "")
        // The result of orderTableHelper.init replaces the mode that parseUrlParams set just
        // before.
        listLoadingMode = if (orderTableHelper.init(bundle)) {
            easyLoading = true
            LoadingMode.EASY_LOADING
        } else LoadingMode.REGULAR
        // The bundle's own "show" extra can also open the map, separate from the URL's show
        // parameter.
        if (bundle.getString("show", "") == "map") {
            showMap = true
        }
    }

    fun setOrderTableData(orderTableData: OrderTableData) {
        orderTableHelper.orderTableData = orderTableData
    }

    fun updateOrderTable(orderTable: OrderTableData) {
        orderTableHelper.updateOrderTableData(orderTable)
        // Any update switches to EASY_LOADING, whatever the previous mode.
        listLoadingMode = LoadingMode.EASY_LOADING
    }

    fun getOrderTableText(): String = orderTableHelper.getOrderTableText()

    /**
     * Reads jsonlistparams as key=value pairs joined by &, dropping pieces that do not split into
     * exactly two parts. Keys c2 to c5 become a "filters" string with a leading separator; open
     * and region are copied as open and RegionID. Example: "c2=10&c4=7&open=1" gives filters ",
     * 10, 7" and open "1".
     */
    fun getFilterProperties(): HashMap<String, String> {
        val properties = HashMap<String, String>()
        val jsonListParams = listDO?.jsonlistparams
        if (jsonListParams != null) {
            val params = HashMap<String, String>()
            jsonListParams.split("&").forEach {
                val item = it.split("=")
                if (item.size == 2) {
                    params[item[0]] = item[1]
                }
            }
            var filterText = ""
            for (i in 2 until 6) {
                val key = "c$i"
                if (params.containsKey(key)) {
                    filterText = filterText + ", " + params[key]
                }
            }
            if (filterText.isNotEmpty()) {
                properties["filters"] = filterText
            }
            params["open"]?.let { properties["open"] = it }
            params["region"]?.let { properties["RegionID"] = it }
        }
        return properties
    }

    fun showDiscountsScreen() {
        // Saves the visible state, or LIST when none, for navigateBack to restore.
        currentState = stateLiveData.value ?: ScreenState.LIST
        stateLiveData.value = ScreenState.SHOW_DISCOUNTS
    }

    fun showAdditionalBizOptions() {
        currentState = stateLiveData.value ?: ScreenState.LIST
        stateLiveData.value = ScreenState.SHOW_ADDITIONAL_BIZ_OPTIONS
    }

    /**
     * setValue delivers synchronously, so active observers get the transient SHOW_MAP before MAP.
     */
    fun showMapScreen() {
        stateLiveData.value = ScreenState.SHOW_MAP
        stateLiveData.value = ScreenState.MAP
    }

    fun getCatParams(): String = bizList?.catparams ?: ""

    /**
     * Preloads the first two gallery pictures, the logo and the first snippet image for rows in
     * the index range. Index 0 is always skipped, so (0, 4) covers rows 1 to 3. preloadFirstPics
     * marks a row so later calls do not preload it again.
     */
    fun preloadPics(listItems: ArrayList<BizListModel.BizElement>, startIndex: Int, count: Int) {
        for (i in startIndex until startIndex + count) {
            if (i > 0 && i < listItems.size) {
                val biz = listItems[i]
                if (!biz.preloadFirstPics) {
                    biz.preloadFirstPics = true
                    val maxNumPicsToPreload = 2
                    biz.gallery?.let {
                        for (numPics in 0 until maxNumPicsToPreload) {
                            if (it.size > numPics) {
                                it[numPics].pic?.let { pic ->
                                    ImageUtils.preloadImage(context, pic)
                                }
                            }

                        }
                    }
                    // preload logo
                    ImageUtils.preloadImage(context, biz.logo)
                    // preload picture of the first snippet
                    biz.snippets?.let {
                        if (it.size > 0) {
                            val snippetPicUrl = it[0].image
                            snippetPicUrl?.let { snippet ->
                                ImageUtils.preloadImage(context, snippet)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Requires the remote experiment flag, plus either discounts in the given list (or bizList
     * when none is given) or a discounts request from the deeplink.
     */
    fun isDiscountsEnabled(bl: BizListModel.Bizlist? = null): Boolean {
        val enabled = RemoteConfig.isExperimentEnabled("mishtalem_bizlist_android")
        val bizlist = bl ?: bizList
        return ((bizlist?.hasdiscounts ?: false) || discountsRequested) && enabled
    }

    /**
     * Shown only when discounts are enabled and the list does not set hidediscountsbanner to true;
     * a null list hides it.
     */
    fun isDiscountsBannerHidden(bl: BizListModel.Bizlist? = null): Boolean {
        val bizlist = bl ?: bizList
        if (isDiscountsEnabled(bl)) {
            if (bizlist?.hidediscountsbanner != true) {
                return false
            }
        }
        return true
    }

    /**
     * Splits on & and = and keeps item[1] for pieces with at least two parts, so "a=b=c" stores a
     * → b. Popup, show, location and tracking keys are consumed and removed, and listLoadingMode
     * is set from the helper. Flags and the static location change even when the target map is not
     * urlParams, as in loadFilters.
     */
    private fun parseUrlParams(url: String, urlParams: HashMap<String, String>) {
        urlParams.clear()
        val linkParams = url.split("&")
        linkParams.forEach {
            val item = it.split("=")
            if (item.size > 1) {
                urlParams[item[0]] = item[1]
            }
        }
        // Any value other than "true" clears the popup flag.
        urlParams[ORDER_TABLE_POPUP]?.let {
            showOrderTablePopup = it == "true"
            urlParams.remove(ORDER_TABLE_POPUP)
        }
        urlParams[DISCOUNTS_POPUP]?.let {
            showDiscountsPopup = it == "true"
            urlParams.remove(DISCOUNTS_POPUP)
        }
        urlParams["show"]?.let {
            if (it == "map") showMap = true
            // show=discounts sets the flags below; any other show value clears
            // openedFromDiscounts.
            openedFromDiscounts = it == "discounts"
            if (openedFromDiscounts) {
                val mixProps = hashMapOf<String, String>().apply {
                    put("mishtalem_clicked", "true")
                    put("promo_type", "deeplink")
                }
                Analytics.getInstance(context).trackMixpanelMap("bizlist", mixProps)
                // Stays true for the rest of the view model's life; later list requests carry
                // discounts=true.
                discountsRequested = true
            }
            urlParams.remove("show")
        }
        // Decided by whether the helper accepts this URL as an order-table category URL.
        listLoadingMode = if (orderTableHelper.updateCatUrl(url)) {
            LoadingMode.EASY_LOADING
        } else LoadingMode.REGULAR

        val lat = urlParams["lat"]
        val lng = urlParams["lng"]
        val address = urlParams["addressname"]
        // Both coordinates are needed to set a static location; addressname is optional and is
        // dropped with them.
        if (lat != null && lng != null) {
            LocationTracker.setStaticLocationFromCoords(lat, lng, address)
            urlParams.remove("lat")
            urlParams.remove("lng")
            urlParams.remove("addressname")
        }
        // Campaign and referral keys are not forwarded to the server.
        if (urlParams["utm_source"] != null) {
            urlParams.remove("utm_source")
        }
        if (urlParams["utm_campaign"] != null) {
            urlParams.remove("utm_campaign")
        }
        if (urlParams["utm_content"] != null) {
            urlParams.remove("utm_content")
        }
        if (urlParams["utm_medium"] != null) {
            urlParams.remove("utm_medium")
        }
        if (urlParams["ref"] != null) {
            urlParams.remove("ref")
        }
        when (urlParams["show"]) {
            "map" -> showMap = true
        }
    }

    fun getOrderTableValue(): OrderTableData? = orderTableHelper.orderTableData

    /**
     * Set from a talrivo action button and cleared by updateSubcats.
     */
    val orderTableUrl: String? get() = orderTableHelper.orderTableSubCatsUrl

    /**
     * Fetches subcats for a filter URL and returns the grouped filter data without changing
     * listDO, filters or extraCategories. The shared linkCount and selectedFiltersText are still
     * rewritten, along with the flags set in parseUrlParams. Null subcats throw and end as the
     * "504" error.
     */
    fun loadFilters(
        filtersUrl: String
    ): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        val startTime = System.currentTimeMillis()
        emit(Resource.loading(null))
        try {
            val urlParams = hashMapOf<String, String>()
            parseUrlParams(filtersUrl, urlParams)
            when (val subcats = repository.getSubcats(urlParams, orderTableHelper.orderTableData)) {
                is ApiResult.Error -> {
                    val mixKeys = arrayOf("error-type", "urlparams", "error-code")
                    // Values are paired with the keys above by position.
                    val mixValues = arrayOf("subcats_failure", "$urlParams", subcats.exception.message)
                    Analytics.getInstance(context).trackMixpanelArrays("bizList_error", mixKeys, mixValues)
                    emit(Resource.error(null, subcats.exception.message ?: ""))
                }
                is ApiResult.ListResult<*> -> {
                    Analytics.getInstance(context).trackLongNetworkCall(startTime, "getFilters")
                    (subcats.value as CatModel.CatDO).bizlist.let { listDO ->
                        val data = initExtraCategoryData(listDO.subcats!!, listDO.filters)
                        emit(Resource.success(data))
                    }
                }
                else -> {}
            }
        } catch (e: Exception) {
            AppLogger.logError(TAG, e.message, e)
            emit(Resource.error(null, "504"))
        }
    }

    /**
     * Stores the chosen data on the helper before sending. ApiResult.Success here carries an
     * OrderTableError and is emitted as an error with its limit text or "400"; only ListResult
     * counts as success. The checkout data is passed to the helper together with the current rows.
     */
    fun sendOrderTableChosen(orderTableData: OrderTableChosenData): LiveData<Resource<Any?>> =
        liveData(Dispatchers.IO) {
            orderTableHelper.orderTableChosenData = orderTableData
            emit(Resource.loading(null))
            try {
                when (val data = orderTableModule.sendChosenData(orderTableData, context)) {
                    is ApiResult.Success<*> -> {
                        val criteria = (data.value as OrderTableError?)?.criteria
                        emit(Resource.error(null, criteria?.limitText ?: "400"))
                    }
                    is ApiResult.Error -> {
                        emit(Resource.error(null, data.exception.message ?: ""))
                    }
                    is ApiResult.ListResult<*> -> {
                        val resData = data.value as OrderTableCheckoutData
                        orderTableHelper.onCheckoutDataReceived(resData, bizList?.list)
                        emit(Resource.success(resData))
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                AppLogger.logError(TAG, e.message, e)
                emit(Resource.error(null, "504"))
            }
        }

    /**
     * Requests the next page with device parameters, jsonlistparams, lineString and allbizim.
     * Unlike loadBizList it adds neither urlParams nor pros-team parameters. currentPage is raised
     * before the request. On success it emits the whole accumulated list, not just the new page.
     */
    fun loadMoreBizList(): LiveData<Resource<Any?>> =
        liveData(Dispatchers.IO) {
            currentPage += 1
            advCount = 0
            emit(Resource.loading(null))
            try {
                val deviceParams = hashMapOf<String, String>()
                deviceParams.putAll(AppTools.getDeviceParams(context))
                if (discountsRequested)
                    deviceParams["discounts"] = "true"
                when (val data = repository.getBizList(
                    deviceParams, currentPage, keyword, listDO?.jsonlistparams, lineString, bizList?.allbizim)
                ) {
                    is ApiResult.Error -> {
                        val url = "/jsons/bizlist?v=2.3&app=true"
                        val error = ErrorReporter.toNetworkError(data,url)
                        logListError(deviceParams, error)
                        emit(Resource.error(error, ""))
                    }
                    is ApiResult.ListResult<*> -> {
                        val currentBizList = bizList
                        if (currentBizList != null) {
                            val list = data.value as BizListModel.ListDO
                            list.bizlist.list?.let { preloadPics(it, 0, 4) }
                            appendListResponse(currentBizList, list)
                            emit(Resource.success(currentBizList.list))
                        } else {
                            // No list has been loaded yet, so the page cannot be appended.
                            emit(Resource.error(null, "504"))
                        }
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                AppLogger.logError(TAG, e.message, e)
                emit(Resource.error(null, "504"))
            }
        }

    /**
     * Loads page 1. When listDO asks for a pros team, that block is fetched first; its error ends
     * the load, and its bdid and excludefromlist go with the list request. With no pros-team
     * request the block is cleared. The response is applied through applyListResponse.
     */
    fun loadBizList(): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        currentPage = 1
        val startTime = System.currentTimeMillis()
        advCount = 0
        // Lets the order-table banner be shown again for this load.
        orderTableHelper.isOrderTableBannerShown = false
        emit(Resource.loading(null))
        try {
            val deviceParams = hashMapOf<String, String>()
            deviceParams.putAll(AppTools.getDeviceParams(context))
            deviceParams.putAll(urlParams)
            // Try parse pros team
            if (listDO?.prosteam == true) {
                loadProsTeam()?.let {
                    emit(Resource.error(it, ""))
                    return@liveData
                }
            } else {
                prosTeam = null
            }
            prosTeam?.let {
                deviceParams["bdid"] = it.bdid
                it.excludefromlist?.let { exclude ->
                    deviceParams["excludefromlist"] = exclude
                }
            }
            if (discountsRequested)
                deviceParams["discounts"] = "true"
            when (val data = repository.getBizList(deviceParams, currentPage, keyword, listDO?.jsonlistparams, lineString, null)) {
                is ApiResult.Error -> {
                    val url = "/jsons/bizlist?"
                    val error = ErrorReporter.toNetworkError(data,url)
                    logListError(deviceParams, error)
                    emit(Resource.error(error, data.exception.message ?: ""))
                }
                is ApiResult.ListResult<*> -> {
                    Analytics.getInstance(context).trackLongNetworkCall(startTime, "loadBizList")
                    val newList = data.value as BizListModel.ListDO
                    newList.bizlist.list?.let { list -> preloadPics(list, 0, 4) }
                    applyListResponse(newList)
                    // bizList is non-null here because applyListResponse assigns it when it was
                    // null.
                    emit(Resource.success(bizList!!.list))
                }
                else -> {}
            }
        } catch (e: Exception) {
            AppLogger.logError(TAG, e.message, e)
            emit(Resource.error(null, "504"))
        }
    }

    /**
     * "---" when subcats have not been loaded.
     */
    val listTitle: String get() = listDO?.title ?: "---"

    val treeLocation: String get() = listDO?.treelocation ?: ""

    /**
     * Prefers didyoumean suggestions, then listDO filters as title and link pairs; null when
     * neither exists.
     */
    fun getSuggestionsList(): List<CatModel.Suggestion>? {
        if (suggestions.isNotEmpty()) {
            return ArrayList<CatModel.Suggestion>().apply {
                this@BizListViewModel.suggestions.forEach {
                    add(CatModel.Suggestion(it.text, it.link))
                }
            }
        } else {
            listDO?.let { listDO ->
                return listDO.filters?.let { filters ->
                    ArrayList<CatModel.Suggestion>().apply {
                        for (i in filters) {
                            add(CatModel.Suggestion(i.title, i.link))
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Returns the phone of the first row with this id, or null.
     */
    fun getPhoneByBizId(bizId: String): String? {
        bizList?.list?.let {
            for (biz in it) {
                if (biz.id == bizId) {
                    return biz.phone
                }
            }
        }
        return null
    }

    /**
     * The bundle passed when opening a business page. A pending showDiscountsOnEntrance is
     * consumed here, so only the first bundle built for that row carries show=discounts.
     */
    fun buildBizBundle(biz: BizListModel.BizElement): Bundle {
        val bundle = Bundle()
        bundle.putString("url", biz.url)
        bundle.putBoolean("IsPrommoted", biz.linkTypeStr == "bizpagepromoted")
        // Local copy of the catId property; "original-catid" is added only when non-empty.
        val catId = catId
        if (catId.isNotEmpty()) {
            bundle.putString("original-catid", catId)
        }
        bundle.putParcelable("order_table_data", getOrderTableValue())
        bundle.putParcelable("table_seats_data", biz.talrivo)
        if (biz.showDiscountsOnEntrance) {
            biz.showDiscountsOnEntrance = false
            bundle.putString("show", "discounts")
        }
        return bundle
    }

    val takeoverSource: String get() {
        return bizList?.takeover?.mixpanel ?: "none"
    }

    val catId: String get() = listDO?.catid?.toString() ?: ""

    /**
     * Returns BIZ and BIZ_EVENT ids as "|id|id", skipping repeats. Example: with ids "|5|12", id 1
     * is checked against "|5|12|" and gives "|5|12|1", while a second 5 is skipped.
     */
    fun getBizIds(list: ArrayList<BizListModel.BizElement>?): String {
        var ids = ""
        for (biz in list ?: emptyList()) {
            if ((biz.bizType != BizElementType.BIZ && biz.bizType != BizElementType.BIZ_EVENT) ||
                (ids + "|").contains("|" + biz.id + "|")
            )
                continue
            ids = ids + "|" + biz.id
        }
        return ids
    }

    /**
     * Rows whose id is in the map get only DISCOUNT-style entries; rows without an entry keep
     * their previous discounts.
     */
    fun applyDiscounts(discounts: HashMap<String, ArrayList<DiscountsModel.DiscountDO>>, list: ArrayList<BizListModel.BizElement>?) {
        list?.let { bizList ->
            for (biz in bizList) {
                if (biz.bizType != BizElementType.BIZ && biz.bizType != BizElementType.BIZ_EVENT)
                    continue
                discounts[biz.id]?.let { bizDiscounts ->
                    // Keep only discounts of the DISCOUNT style
                    biz.discounts = bizDiscounts.filterTo(ArrayList()) {
                        DiscountsModel.getStyle(it.style) == DiscountsModel.DiscountStyle.DISCOUNT
                    }
                }
            }
        }
    }

    fun loadCatUrl(catUrl: String) {

        // Replaces urlParams and the flags derived from them; the next loadSubcats or loadBizList
        // uses them.
        parseUrlParams(catUrl, urlParams)
    }

    /**
     * Same result mapping as sendOrderTableChosen: Success means an OrderTableError, and only
     * ListResult is emitted as success.
     */
    fun sendOrderTableWithBiz(orderTable: OrderTableData, bizId: String): LiveData<Resource<Any?>> =
        liveData(Dispatchers.IO) {
            emit(Resource.loading(null))
            try {
                when (val data = orderTableModule.sendOrderTable(orderTable, bizId, context)) {
                    is ApiResult.Success<*> -> {
                        val criteria = (data.value as OrderTableError?)?.criteria
                        emit(Resource.error(null, criteria?.limitText ?: "400"))
                    }
                    is ApiResult.Error -> {
                        emit(Resource.error(null, data.exception.message ?: ""))
                    }
                    is ApiResult.ListResult<*> -> {
                        emit(Resource.success(data.value))
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                AppLogger.logError(TAG, e.message, e)
                emit(Resource.error(null, "504"))
            }
        }

    // Steps back from the current screen state; false means the step was consumed here
    fun navigateBack(): Boolean =
        when (stateLiveData.value) {
            // Both values are set synchronously, so observers see HIDE_MAP before LIST; false
            // means the back step was handled here.
            ScreenState.MAP -> {
                stateLiveData.value = ScreenState.HIDE_MAP
                stateLiveData.value = ScreenState.LIST
                false
            }

            // Returns true so the caller handles back itself after the state goes to INITIAL.
            ScreenState.LIST -> {
                stateLiveData.value = ScreenState.INITIAL
                true
            }

            // Restores the state saved by showAdditionalBizOptions.
            ScreenState.SHOW_ADDITIONAL_BIZ_OPTIONS -> {
                stateLiveData.value = ScreenState.HIDE_ADDITIONAL_BIZ_OPTIONS
                stateLiveData.value = currentState
                false
            }

            ScreenState.HIDE_ADDITIONAL_BIZ_OPTIONS -> {
                stateLiveData.value = currentState
                false
            }

            ScreenState.SHOW_DISCOUNTS -> {
                stateLiveData.value = currentState
                false
            }

            else -> {
                // INITIAL, SHOW_MAP, HIDE_MAP and null all let the caller handle back.
                true
            }
        }

    /**
     * Needs reservation info from the helper and sends it with the checkout id. Without
     * reservation info it emits "504" and sends nothing. Success and ListResult are mapped as in
     * sendOrderTableChosen.
     */
    fun sendReservation(): LiveData<Resource<Any?>> =
        liveData(Dispatchers.IO) {
            emit(Resource.loading(null))
            try {
                val reservationInfo: OrderTableReservationInfoData? = orderTableHelper.getReservationInfoData()
                if (reservationInfo == null) {
                    emit(Resource.error(null, "504"))
                    return@liveData
                }
                when (val data = orderTableModule.sendReservationInfo(
                    reservationInfo, orderTableHelper.getCheckoutId(), context)
                ) {
                    is ApiResult.Success<*> -> {
                        val criteria = (data.value as OrderTableError?)?.criteria
                        emit(Resource.error(null, criteria?.limitText ?: "400"))
                    }
                    is ApiResult.Error -> {
                        emit(Resource.error(null, data.exception.message ?: ""))
                    }
                    is ApiResult.ListResult<*> -> {
                        emit(Resource.success(data.value))
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                AppLogger.logError(TAG, e.message, e)
                emit(Resource.error(null, "504"))
            }
        }

    /**
     * Sends contact info with the stored reservation info and checkout id; it needs reservation
     * info just as sendReservation does.
     */
    fun sendOrderTableContactInfo(orderTableContactInfo: OrderTableContactInfoData): LiveData<Resource<Any?>> =
        liveData(Dispatchers.IO) {
            emit(Resource.loading(null))
            try {
                val reservationInfo: OrderTableReservationInfoData? = orderTableHelper.getReservationInfoData()
                if (reservationInfo == null) {
                    emit(Resource.error(null, "504"))
                    return@liveData
                }
                when (val data = orderTableModule.sendContactInfo(
                    orderTableContactInfo, reservationInfo, orderTableHelper.getCheckoutId(), context)
                ) {
                    is ApiResult.Success<*> -> {
                        val criteria = (data.value as OrderTableError?)?.criteria
                        emit(Resource.error(null, criteria?.limitText ?: "400"))
                    }
                    is ApiResult.Error -> {
                        emit(Resource.error(null, data.exception.message ?: ""))
                    }
                    is ApiResult.ListResult<*> -> {
                        emit(Resource.success(data.value))
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                AppLogger.logError(TAG, e.message, e)
                emit(Resource.error(null, "504"))
            }
        }

    /**
     * EASY_LOADING is chosen when the order-table helper accepts the bundle or URL, or when
     * order-table data is updated.
     */
    enum class LoadingMode { REGULAR, EASY_LOADING }

    /**
     * value holds the numeric style codes matched against Listbanner.style in
     * isBannerStyleSupported.
     */
    enum class ListBannerStyle(val value: Long) { STYLE_1(1), STYLE_2(2), STYLE_GIF(4), STYLE_TALRIVO(5) }

}
