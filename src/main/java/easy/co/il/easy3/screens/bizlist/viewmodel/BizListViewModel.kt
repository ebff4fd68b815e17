/*
 * Backs a business list screen. It turns the entry URL into query options, loads the subcategory
 * tree, loads pages of businesses, and runs the order-table reservation steps through an
 * OrderTableManager. Each loader returns a LiveData that runs on the IO dispatcher and emits a
 * loading Resource, then a success or an error. Exceptions become code "504". Category results
 * fill mainCats, filters, didYouMeanCats, extraCats and the open-hours, radius and slider picks.
 * List pages are then decorated with synthetic rows, and mapBizList is rebuilt from them.
 * loadBizList reads categoryData's jsonlistparams, so it should follow loadSubCat, and loadMore
 * needs a bizList from a first page.
 */
package easy.co.il.easy3.screens.bizlist.viewmodel

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.haroldadmin.cnradapter.NetworkResponse
import easy.co.il.easy3.data.Takeover
import easy.co.il.easy3.features.ordertable.OrderTableManager
import easy.co.il.easy3.features.ordertable.model.CheckoutData
import easy.co.il.easy3.features.ordertable.model.OrderTableCheckoutData
import easy.co.il.easy3.features.ordertable.model.OrderTableCheckoutUrl
import easy.co.il.easy3.features.ordertable.model.OrderTableChosenData
import easy.co.il.easy3.features.ordertable.model.OrderTableContactInfoData
import easy.co.il.easy3.features.ordertable.model.OrderTableData
import easy.co.il.easy3.features.ordertable.model.OrderTablePerBizData
import easy.co.il.easy3.features.ordertable.repo.IOrderTableRepository
import easy.co.il.easy3.managers.EasyLocationManager
import easy.co.il.easy3.managers.EasyRemoteConfigManager
import easy.co.il.easy3.network.JsonError
import easy.co.il.easy3.network.Resource
import easy.co.il.easy3.network.Status
import easy.co.il.easy3.screens.bizlist.model.BizElementType
import easy.co.il.easy3.screens.bizlist.model.BizListModel
import easy.co.il.easy3.screens.bizlist.model.BizListModel.BizElement
import easy.co.il.easy3.screens.bizlist.model.BizListModel.Bizlist
import easy.co.il.easy3.screens.bizlist.model.BizListModel.Listbanner
import easy.co.il.easy3.screens.bizlist.model.CatModel
import easy.co.il.easy3.screens.bizlist.model.CatModel.Subcat
import easy.co.il.easy3.screens.bizlist.model.CatModel.Suggestion
import easy.co.il.easy3.screens.bizlist.model.ExtraCategoryData
import easy.co.il.easy3.screens.bizlist.model.ExtraCategoryTitleData
import easy.co.il.easy3.screens.bizlist.repo.IBizListRepository
import easy.co.il.easy3.utils.Analytics
import easy.co.il.easy3.utils.AppTools
import easy.co.il.easy3.utils.Trace
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.random.Random
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Open so that subclasses can override loadBizList. KoinComponent supplies the two injected
 * repositories. The context is used for analytics, general request params and order-table
 * requests.
 */
open class BizListViewModel(val context: Context) : ViewModel(), KoinComponent {

    /**
     * The SHOW_, HIDE_ and MENU-closing values are brief steps. They are set just before the
     * resting state (MAP or LIST), so observers see the transition and then the state it settles
     * in.
     */
    enum class ActivityViewState {
        INITIAL,
        MAP,
        SHOW_MAP,
        HIDE_MAP,
        LIST,
        HIDE_MENU,
        MENU,
        SHOW_ADDITIONAL_BIZ_OPTIONS,
        HIDE_ADDITIONAL_BIZ_OPTIONS,
    }

    /**
     * EASY_LOADING is chosen whenever OrderTableManager reports order-table mode, from the URL or
     * the bundle, or after updateOrderTableData.
     */
    enum class ListLoadingMode {
        REGULAR, EASY_LOADING
    }

    private val bizListRepo: IBizListRepository by inject()
    private val orderTableRepo: IOrderTableRepository by inject()
    /**
     * Built here rather than injected, so each view model holds its own manager, and with it the
     * order-table state below.
     */
    private val orderTableManager: OrderTableManager = OrderTableManager(context)


    /**
     * Filled by loadSubCat. Its jsonlistparams go into every list request, and its title and catid
     * feed the getters below.
     */
    var categoryData: CatModel.ListDO? = null
    var radius: Subcat? = null
    /**
     * Assigned by updateCatUrl, init or updateOrderTableData. Reading it before any of them runs
     * throws UninitializedPropertyAccessException.
     */
    lateinit var listLoadingMode: ListLoadingMode
    var showOrderTableDialogOnLoading = false
    var showOrderTablePopupOnEntrance = false
    private var openHours: Subcat? = null
    var sliderSubcat: Subcat? = null
    var catHasIcons: Boolean = false
    /**
     * Set to 1 when a first page is loaded and raised by one on each loadMore.
     */
    var currentPage: Int = 0
    var lineString: String? = null
    val state = MutableLiveData<ActivityViewState>()
    /**
     * The first page's Bizlist. Later pages are merged into it, and the paging fields (nextpage,
     * allbizim) come from the latest page.
     */
    var bizList: Bizlist? = null
    var keyword = ""
    /**
     * Only the change matters, not the value. setListUpdateLiveData flips it on every update.
     */
    private val isListUpdated = MutableLiveData<Boolean>()
    var reloaded: Boolean = false
    var takoverDone: Boolean = false

    /**
     * Pure delegation, so the manager stays the single holder of the order-table selection.
     */
    var orderTableData: OrderTableData
        get() = orderTableManager.orderTableData
        set(orderTable) {
            orderTableManager.orderTableData = orderTable
        }

    /**
     * Holds the BIZ and BIZ_EVENT rows of every loaded page, in order. Each row's listIdx equals
     * its position here.
     */
    val mapBizList = ArrayList<BizElement>()
    val mainCats = ArrayList<Subcat>()
    val extraCats = ArrayList<ExtraCategoryTitleData>()
    /**
     * A var because iniListSubCats may swap in a new list instance instead of filling this one.
     */
    var didYouMeanCats = ArrayList<Subcat>()
    var filters = ArrayList<Subcat>()
    var allCats: List<Subcat> = ArrayList()
    /**
     * Built from the entry URL and sent as-is to the subcategory request.
     */
    private val queriesOptions = HashMap<String, String>()

    init {
        // postValue delivers the value later on the main thread, so state.value can still be null
        // right after construction.
        state.postValue(ActivityViewState.INITIAL)
    }

    /**
     * Splits on "&" and then "=". For example "a=1&b=&c&x=1=2" gives a→"1", b→"", x→"1", and drops
     * c. Values are not URL-decoded, and a repeated key keeps its last value.
     */
    fun updateCatUrl(catUrl: String) {
        queriesOptions.clear()
        catUrl.split("&").forEach {
            val queries = it.split("=")
            if (queries.size > 1) {
                queriesOptions[queries[0]] = queries[1]
            }
        }
        listLoadingMode =
            if (orderTableManager.updateCatUrl(catUrl)) ListLoadingMode.EASY_LOADING else ListLoadingMode.REGULAR
    }

    /**
     * updateCatUrl sets listLoadingMode from the URL, but the bundle check below overwrites it, so
     * the bundle decides the final mode.
     */
    fun init(bundle: Bundle) {
        var catUrl = bundle.getString("url", "")
        // Matches only the flag when it has a leading "&". For example
        // "cat=1&orderTablePopup=true" becomes "cat=1" and turns on the entrance popup.
        if (catUrl.indexOf("&orderTablePopup=true") > -1) {
            catUrl = catUrl.replace("&orderTablePopup=true", "")
            showOrderTablePopupOnEntrance = true
        }
        updateCatUrl(catUrl)
        lineString = bundle.getString("linestring")
        keyword = bundle.getString("keyword", "")

        listLoadingMode =
            if (orderTableManager.init(bundle)) {
                showOrderTableDialogOnLoading = true
                ListLoadingMode.EASY_LOADING
            } else {
                ListLoadingMode.REGULAR
            }
    }

    /**
     * Forces EASY_LOADING whatever the manager does with the new data.
     */
    fun updateOrderTableData(orderTable: OrderTableData) {
        orderTableManager.updateOrderTableData(orderTable)
        listLoadingMode = ListLoadingMode.EASY_LOADING
    }


    fun isListUpdated() = isListUpdated

    fun showAdditionalOptionsMenu() {
        state.value = ActivityViewState.SHOW_ADDITIONAL_BIZ_OPTIONS
    }

    /**
     * Returns false when the press was used to close the map, menu or extra-options overlay and go
     * back to LIST. Returns true when the caller should handle back itself: from LIST (after
     * resetting to INITIAL), from any other state, and from a null state.
     */
    fun onBackButtonPressed(): Boolean {
        when (state.value) {
            ActivityViewState.MAP -> {
                // setValue is synchronous, so it must run on the main thread, and observers
                // receive HIDE_MAP before LIST.
                state.value = ActivityViewState.HIDE_MAP
                state.value = ActivityViewState.LIST
                return false
            }
            ActivityViewState.LIST -> {
                state.value = ActivityViewState.INITIAL
                return true
            }
            ActivityViewState.MENU -> {
                state.value = ActivityViewState.HIDE_MENU
                state.value = ActivityViewState.LIST
                return false
            }
            ActivityViewState.SHOW_ADDITIONAL_BIZ_OPTIONS -> {
                state.value = ActivityViewState.HIDE_ADDITIONAL_BIZ_OPTIONS
                state.value = ActivityViewState.LIST
                return false
            }
            else -> return true
        }
    }

    fun getCatTitle(): String {
        // "---" stands in until loadSubCat has filled categoryData.
        return categoryData?.title ?: "---"
    }

    fun getCatId(): String {
        // Empty when no category is loaded. Otherwise the catid is turned into a string.
        val source = categoryData ?: return ""
        return source.catid.toString()
    }

    fun isNextPageAvailable(): Boolean {
        return bizList?.nextpage ?: false
    }

    /**
     * The search keyword is the searched keyword if present, else the category title, else "".
     */
    fun goSearch(activity: Activity) {
        val keyword: String = categoryData?.let {
            it.searchedkeyword ?: it.title
        } ?: ""
        val manager = EasyLocationManager.getInstance()
        // Picks the search screen by whether a location provider is enabled.
        if (manager.isLocProviderEnabled) {
            AppTools.goSearch(activity, keyword)
        } else {
            AppTools.goSearchLocation(activity, keyword)
        }
    }

    /**
     * Sets the brief SHOW_MAP step before the resting MAP state, the reverse of the back handling.
     */
    fun switchToMapState() {
        state.value = ActivityViewState.SHOW_MAP
        state.value = ActivityViewState.MAP
    }

    /**
     * Each call builds a new LiveData, and its block runs once it is observed. On success it
     * replaces categoryData and rebuilds every category-derived field through initSubcats.
     */
    fun loadSubCat(): LiveData<Resource<List<Subcat>>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading(null))
            try {
                val response = bizListRepo.getSubCat(queriesOptions, orderTableManager.orderTableData)
                when (response.status) {
                    Status.SUCCESS -> {
                        // A null cast result ends in error "504".
                        categoryData = response.data as CatModel.ListDO?
                        val result = categoryData
                        if (result != null) {
                            catHasIcons = result.cathasicons
                            // A null subcats throws here, and the catch below emits "504" with
                            // categoryData already replaced.
                            initSubcats(result.subcats!!)
                            emit(Resource.success(result.subcats))
                        } else {
                            emit(Resource.error(null, "504"))
                        }
                    }
                    Status.ERROR -> {
                        // The failure is reported with the query options and the server message.
                        Analytics.getInstance(context).sendMixpanelEvent(
                            "bizList_error",
                            arrayOf(
                                "error-type",
                                "urlparams",
                                "error-code"
                            ),
                            arrayOf(
                                "subcats_failure",
                                queriesOptions.toString(),
                                response.message
                            )
                        )
                        emit(Resource.error(null, response.message ?: ""))
                    }
                    // A LOADING status adds nothing, so the observer keeps the loading Resource it
                    // already has.
                    Status.LOADING -> {
                        // ignore..
                    }
                }
            } catch (ex: java.lang.Exception) {
                // Any exception in the block, including those thrown by initSubcats, is logged and
                // reported as "504".
                Trace.e(TAG, ex.message, ex)
                emit(Resource.error(null, "504"))
            }
        }
    }

    /**
     * Loads the first page. Because the paging reset sits inside the block, it happens only once
     * the LiveData is observed. The first request sends null for allbizim, and loadMore later
     * sends the value from the current bizList.
     */
    open fun loadBizList(): LiveData<Resource<Any>> {
        return liveData(Dispatchers.IO) {
            currentPage = 1
            // Clears the manager's banner-shown flags before a new first page is built.
            orderTableManager.orderTableBannerShown = false
            orderTableManager.orderTableCatBannerShown = false
            emit(Resource.loading(null))
            try {
                val options = HashMap<String, String>()
                // A fresh map each call, so parameters from an earlier request never carry over.
                options.putAll(AppTools.getGeneralParamsMap(context))
                val jsonlistparams = categoryData?.jsonlistparams
                val response = bizListRepo.getBizListData(
                    options, currentPage, keyword, jsonlistparams, lineString, null
                )
                when (response.status) {
                    Status.SUCCESS -> {
                        val parsedList = response.data as BizListModel.ListDO?
                        if (parsedList == null) {
                            emit(Resource.error(null, "504"))
                        } else {
                            onLoadListSuccess(parsedList)
                            // bizList is non-null here because onLoadListSuccess either updates
                            // the existing one or assigns the parsed one.
                            emit(Resource.success(bizList!!.list))
                        }
                    }
                    Status.ERROR -> {
                        onLoadListFail(options, response.message)
                        // The response data is passed along with the error.
                        emit(Resource.error(response.data, response.message ?: ""))
                    }
                    Status.LOADING -> {
                        // ignore..
                    }
                }
            } catch (ex: java.lang.Exception) {
                Trace.e(TAG, ex.message, ex)
                emit(Resource.error(null, "504"))
            }
        }
    }

    /**
     * Requests the next page and appends it to bizList.
     */
    fun loadMore(): LiveData<Resource<Any>> {
        return liveData(Dispatchers.IO) {
            // Raised before the request and never rolled back, so after a failure the next call
            // asks for the page after the one that failed.
            currentPage++
            emit(Resource.loading(null))
            try {
                val options = HashMap<String, String>()
                options.putAll(AppTools.getGeneralParamsMap(context))
                val jsonlistparams = categoryData?.jsonlistparams
                val allBizIm = bizList?.allbizim
                val response = bizListRepo.getBizListData(
                    options, currentPage, keyword, jsonlistparams, lineString, allBizIm
                )
                when (response.status) {
                    Status.SUCCESS -> {
                        val list = bizList
                        // Without a first page there is nothing to append to. The request still
                        // ran and currentPage has still moved on.
                        if (list == null) {
                            emit(Resource.error(null, "504"))
                        } else {
                            val parsedList = response.data as BizListModel.ListDO?
                            onLoadMoreListSuccess(list, parsedList)
                            emit(Resource.success(list.list))
                        }
                    }
                    Status.ERROR -> {
                        onLoadListFail(options, response.message)
                        emit(Resource.error(response.data, response.message ?: ""))
                    }
                    Status.LOADING -> {
                        // ignore..
                    }
                }
            } catch (ex: java.lang.Exception) {
                Trace.e(TAG, ex.message, ex)
                emit(Resource.error(null, "504"))
            }
        }
    }

    /**
     * Inside with, this is the previous bizList, which may be null. Its old rows are cleared,
     * subcategories from the response are merged, and the new page is decorated. The new data then
     * goes into the previous object, or the parsed Bizlist is adopted.
     */
    private fun onLoadListSuccess(list: BizListModel.ListDO) {
        with(bizList) {
            this?.list?.clear()
            list.bizlist.subcats?.let {
                if (it.isNotEmpty()) {
                    // Runs before initBizList so that suggestions merged here can become the
                    // page's suggestion row.
                    iniListSubCats(it)
                }
            }
            initBizList(false, list.bizlist)
            // The run branch runs when there was no previous bizList, and also whenever
            // updateBizList returns null.
            this?.updateBizList(list.bizlist) ?: run {
                bizList = list.bizlist
            }
        }
        setListUpdateLiveData()
    }

    /**
     * Copies the paging fields from the new page. It then decorates that page as a load-more page,
     * so mapBizList is kept and grows, and appends its rows to the kept list. A null list on the
     * kept object skips the append.
     */
    private fun onLoadMoreListSuccess(list: Bizlist, parsedList: BizListModel.ListDO?) {
        parsedList?.let {
            list.nextpage = it.bizlist.nextpage
            list.nextproviderpage = it.bizlist.nextproviderpage
            list.allbizim = it.bizlist.allbizim
            initBizList(true, it.bizlist)
            it.bizlist.list?.let { moreList ->
                list.list?.addAll(moreList)
            }
            setListUpdateLiveData()
        }
    }

    private fun setListUpdateLiveData() {
        // Toggles the value: null becomes true, true becomes false, false becomes true. postValue
        // allows the call from the IO-dispatcher loaders.
        isListUpdated.postValue(isListUpdated.value?.not() ?: true)
    }

    /**
     * The analytics payload gathers the request params, page, keyword, jsonlistparams and
     * lineString into one string. Null values are shown as empty.
     */
    private fun onLoadListFail(options: HashMap<String, String>, responseMsg: String?) {
        Analytics.getInstance(context).sendMixpanelEvent(
            "bizList_error",
            arrayOf("error-type", "urlparams", "error-code"),
            arrayOf(
                "list_failure", "${options}currentPage: $currentPage, " +
                        "keyword :$keyword, jsonlistparams: ${categoryData?.jsonlistparams
                            ?: ""}, lineString: ${lineString
                            ?: ""}", responseMsg
            )
        )

    }

    /**
     * The fav flag is flipped locally first, and the repository gets the value from before the
     * flip. Without a category the local flip stays and no request is sent. Nothing restores the
     * flag if the request fails.
     */
    fun addRemoveFav() {
        viewModelScope.launch {
            val listIsFav = bizList?.fav ?: return@launch
            bizList!!.fav = !listIsFav
            val list = categoryData ?: return@launch
            val options = HashMap<String, String>()
            options["catid"] = list.catid.toString()
            options.putAll(AppTools.getGeneralParamsMap(context))
            bizListRepo.addToFav(listIsFav, options)
        }
    }

    /**
     * Reports whether an accurate fix is available. If there is no location at all it fails at
     * once. Otherwise it succeeds as soon as the fix is accurate, or gives up after polling.
     */
    fun waitForLocation(): LiveData<Resource<String>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading(null))
            try {
                if (!EasyLocationManager.getInstance().hasLocation(context)) {
                    emit(Resource.error(null, "location is off"))
                    return@liveData
                }

                // A fix that is already accurate succeeds without any polling.
                if (EasyLocationManager.getInstance().isLocAccurate) {
                    emit(Resource.success("location accurate"))
                } else {
                    // At most 10 checks 200 ms apart, so about 2 s of blocking sleep on an IO
                    // thread before the error.
                    for (i in 0..9) {
                        if (EasyLocationManager.getInstance().isLocAccurate) {
                            emit(Resource.success("location accurate"))
                            return@liveData
                        } else {
                            Trace.d("BizViewModel", "Location inaccurate. sleep a bit")
                            Thread.sleep(200)
                        }
                    }
                    emit(Resource.error(null, "Error Occurred!"))
                }

            } catch (e: Exception) {
                // Exceptions are recorded to Crashlytics and reported with their message, or a
                // generic text.
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
                emit(Resource.error(null, e.message ?: "Error Occurred!"))
            }
        }
    }

    /**
     * Fetches one business's order-table data. A server error reports the code from its JsonError
     * body, or "400" when absent. Any other error reports its exception message, and an exception
     * reports "504".
     */
    fun getOrderTableDataPerBiz(
        orderTable: OrderTableData,
        bizId: String
    ): LiveData<Resource<OrderTablePerBizData>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading(null))
            try {
                val response =
                    orderTableRepo.getOrderTableDataPerBiz(orderTable, bizId, context)
                when (response) {
                    is NetworkResponse.Success<OrderTablePerBizData> -> {
                        val body =
                            (response as NetworkResponse.Success<OrderTablePerBizData>).body
                        emit(Resource.success(body))
                    }
                    is NetworkResponse.ServerError<JsonError> -> {
                        val body =
                            (response as NetworkResponse.ServerError<JsonError>).body
                        val code = body?.error?.code ?: "400"
                        emit(Resource.error(null, code))
                    }
                    is NetworkResponse.Error -> {
                        emit(
                            Resource.error(
                                null,
                                (response as NetworkResponse.Error).error.message ?: ""
                            )
                        )
                    }
                }
            } catch (ex: java.lang.Exception) {
                Trace.e(TAG, ex.message, ex)
                emit(Resource.error(null, "504"))
            }
        }
    }

    /**
     * The chosen data is stored in the manager before the request, so it stays set even when the
     * request fails.
     */
    fun getOrderTableCheckoutData(orderTableData: OrderTableChosenData): LiveData<Resource<OrderTableCheckoutData>> {
        return liveData(Dispatchers.IO) {
            orderTableManager.orderTableChosenData = orderTableData
            emit(Resource.loading(null))
            try {
                val response = orderTableRepo.getOrderTableCheckoutData(
                    orderTableData, context
                )

                when (response) {
                    is NetworkResponse.Success<*> -> {
                        val body = (response as NetworkResponse.Success<*>).body as OrderTableCheckoutData
                        // The manager gets the checkout body together with the current list rows
                        // (null when no list is loaded).
                        orderTableManager.onCheckoutDataReceived(body, bizList?.list)
                        emit(Resource.success(body))

                    }
                    is NetworkResponse.ServerError<*> -> {
                        val errorBody = (response.body as JsonError?)
                        val code = errorBody?.error?.code ?: "400"
                        emit(Resource.error(null, code))
                    }
                    is NetworkResponse.Error -> {
                        emit(Resource.error(null, response.error.message ?: ""))
                    }
                }

            } catch (ex: java.lang.Exception) {
                Trace.e(TAG, ex.message, ex)
                emit(Resource.error(null, "504"))
            }
        }
    }

    /**
     * Sends the contact details together with the manager's reservation info and checkoutId.
     * Without reservation info it fails with "504" and sends nothing.
     */
    fun sendOrderTableContactInfo(orderTableContactInfo: OrderTableContactInfoData): LiveData<Resource<OrderTableCheckoutUrl>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading(null))
            try {
                val orderTableReservationInfo = orderTableManager.getReservationInfoData()
                if (orderTableReservationInfo == null) {
                    emit(Resource.error(null, "504"))
                } else {
                    val response = orderTableRepo.sendOrderTableContactInfoData(
                        orderTableContactInfo, orderTableReservationInfo, orderTableManager.checkoutId, context
                    )

                    when (response) {
                        is NetworkResponse.Success<*> -> {
                            val body = (response as NetworkResponse.Success<*>).body as OrderTableCheckoutUrl
                            emit(Resource.success(body))

                        }
                        is NetworkResponse.ServerError<*> -> {
                            val errorBody = (response.body as JsonError?)
                            val code = errorBody?.error?.code ?: "400"
                            emit(Resource.error(null, code))
                        }
                        is NetworkResponse.Error -> {
                            emit(Resource.error(null, response.error.message ?: ""))
                        }
                    }
                }
            } catch (ex: java.lang.Exception) {
                Trace.e(TAG, ex.message, ex)
                emit(Resource.error(null, "504"))
            }
        }
    }

    /**
     * Confirms the reservation using the manager's reservation info and checkoutId. A missing
     * reservation info ends in "504" with no request.
     */
    fun sendOrderTableConfirmation(): LiveData<Resource<CheckoutData>> {
        return liveData(Dispatchers.IO) {

            emit(Resource.loading(null))
            try {
                val orderTableReservationInfo = orderTableManager.getReservationInfoData()
                if (orderTableReservationInfo == null) {
                    emit(Resource.error(null, "504"))
                } else {
                    val response = orderTableRepo.sendOrderTableConfirmation(
                        orderTableReservationInfo,
                        orderTableManager.checkoutId,
                        context
                    )
                    when (response) {
                        is NetworkResponse.Success<*> -> {
                            val body = (response as NetworkResponse.Success<*>).body as CheckoutData
                            emit(Resource.success(body))

                        }
                        is NetworkResponse.ServerError<*> -> {
                            val errorBody = (response.body as JsonError?)
                            val code = errorBody?.error?.code ?: "400"
                            emit(Resource.error(null, code))
                        }
                        is NetworkResponse.Error -> {
                            emit(Resource.error(null, response.error.message ?: ""))
                        }
                    }
                }

            } catch (ex: java.lang.Exception) {
                Trace.e(TAG, ex.message, ex)
                emit(Resource.error(null, "504"))
            }
        }
    }

    /**
     * null when no list has been loaded yet.
     */
    fun isFav(): Boolean? = bizList?.fav

    /**
     * Decorates one page of results in place. Every synthetic row is inserted at index 0, so the
     * last one inserted ends up on top. On a first page the order is: list banner, suggestion
     * row(s), talrivo banner, category banner, then the server items, with ADD_BIZ last. Nothing
     * happens when bizlist.list is null.
     */
    private fun initBizList(isLoadMore: Boolean, bizlist: Bizlist) {
        bizlist.list?.let { list ->
            bizlist.listbanner?.let {
                // The talrivo banner's link becomes the order-table subcats URL. Line 621 keeps it
                // from being shown as a banner row.
                if (it.type != null && it.type == "talrivo") {
                    orderTableManager.orderTableSubCatsUrl = it.link
                }
            }
            // Unlike the suggestion and list-banner rows, these two order-table rows are added on
            // load-more pages as well. They go to the top of that page, which is then appended
            // below the rows already shown.
            if (EasyRemoteConfigManager.getBoolean("enable_talrivo_feature")) {

                val bannerBizElement = orderTableManager.catBannerBizElement
                if (bannerBizElement != null) {
                    list.add(0, bannerBizElement)
                }

                val talrivoBannerBizElement =
                    orderTableManager.getBannerBizElement(bizlist.talrivo)
                if (talrivoBannerBizElement != null) {
                    list.add(0, talrivoBannerBizElement)
                }
            }

            if (!isLoadMore) {
                // Cleared only for a first page, so load-more pages add to the rows already
                // collected.
                mapBizList.clear()
                // Suggestions from the subcategories take precedence. The server's didyoumean is
                // used only when there are none.
                if (didYouMeanCats.isNotEmpty()) {
                    val bizElement = BizElement()
                    bizElement.id = Random.nextDouble().toString()
                    bizElement.bizType = BizElementType.MULTI_SUGGESTION
                    val suggestions = didYouMeanCats
                    val multiSuggestions = ArrayList<Suggestion>()
                    suggestions.forEach {
                        multiSuggestions.add(Suggestion(it.text, it.link))
                    }
                    bizElement.multiSuggestions = multiSuggestions
                    list.add(0, bizElement)
                } else {
                    // default suggestion.
                    bizlist.didyoumean?.let {
                        val bizElement = BizElement()
                        bizElement.id = Random.nextDouble().toString()
                        bizElement.bizType = BizElementType.SUGGESTION
                        bizElement.didyoumean = it
                        list.add(0, bizElement)
                        // Only the automatic single suggestion is reported to analytics.
                        Analytics.getInstance(context).sendMixpanelEvent(
                            "bizlist",
                            arrayOf(
                                "did-you-mean-auto",
                                "didyoumean",
                                "original-search"
                            ),
                            arrayOf("true", it.newresult, it.originalsearch)
                        )
                    }
                }
                bizlist.listbanner?.let {
                    // A banner missing its type or its link is forced to "promotion". An "talrivo"
                    // banner with a null link is therefore shown as a normal banner, after line
                    // 567 has already stored its null link.
                    if (it.type == null || it.link == null) {
                        it.type = "promotion"
                    }
                    // Only styles 1, 2, 4 and 5 are shown. A banner with any other style is
                    // skipped.
                    if (it.type != "talrivo" && isSupportedBannerStyle(it)) {
                        val bizElement = BizElement()
                        bizElement.id = Random.nextDouble().toString()
                        bizElement.bizType = BizElementType.BANNER
                        bizElement.listbanner = it
                        list.add(0, bizElement)
                    }
                }
            }
            // The last page, the one with no next page, gets the ADD_BIZ row at its end.
            if (!bizlist.nextpage) {
                val element = BizElement()
                element.id = Random.nextDouble().toString()
                element.bizType = BizElementType.ADD_BIZ
                list.add(element)
            }
            // Scans only this page's rows, so each page's businesses are appended once and in list
            // order.
            list.forEach {
                if (it.bizType === BizElementType.BIZ ||
                    it.bizType === BizElementType.BIZ_EVENT
                ) {
                    mapBizList.add(it)
                }
            }
            // Renumbers every collected row from 0, so listIdx stays continuous across pages.
            // hasAdv is only ever set to true here, on the bizlist passed in, when any collected
            // row carries an advertising promo.
            for (i in 0 until mapBizList.size) {
                val element = mapBizList[i]

                element.bannerpromo?.let {
                    if (it.advertise) {
                        bizlist.hasAdv = true
                    }
                }
                element.listIdx = i
                // Rows flagged as events are switched to BIZ_EVENT after they have been collected.
                if (element.isEvent) {
                    element.bizType = BizElementType.BIZ_EVENT
                }
            }
        }
    }

    private fun isSupportedBannerStyle(listbanner: Listbanner): Boolean {
        return listbanner.style == BannerStyles.STYLE_1.value ||
                listbanner.style == BannerStyles.STYLE_2.value ||
                listbanner.style == BannerStyles.STYLE_GIF.value ||
                listbanner.style == BannerStyles.STYLE_TALRIVO.value
    }

    /**
     * Numeric style codes compared with Listbanner.style.
     */
    enum class BannerStyles(val value: Long) {
        STYLE_1(1),
        STYLE_2(2),
        STYLE_GIF(4),
        STYLE_TALRIVO(5)
    }

    fun getOrderTableSubCatsUrl(): String? {
        return orderTableManager.orderTableSubCatsUrl

    }

    fun getOrderTableSubCatsID(): String {
        return orderTableManager.catID
    }

    /**
     * Merges subcategories that come with a list response, without wiping what loadSubCat set up.
     * The open-hours, slider and radius picks and didYouMeanCats are filled only when still empty.
     * allCats, extraCats, mainCats and filters are replaced only when the new data is non-empty.
     */
    private fun iniListSubCats(parsedCatList: List<Subcat>) {
        var tempOpenHours: Subcat? = null
        var tempSliderSubcat: Subcat? = null
        var tempRadius: Subcat? = null
        val tempMainCats = ArrayList<Subcat>()
        val tempDidYouMeanCats = ArrayList<Subcat>()
        val tempFilters = ArrayList<Subcat>()
        parsedCatList.forEach {
            // Groups whose v equals 1 are skipped entirely.
            if (it.v == null || it.v != 1) {
                it.kind?.let { k ->
                    val kind = k.lowercase(Locale.ROOT)
                    if (kind == SUBCATS_TYPE_OPENHOURS && it.display) {
                        // Every add is at index 0, so filters end up in reverse encounter order.
                        // For example an open group followed by a radius group gives [radius,
                        // open].
                        tempFilters.add(0, it)
                        tempOpenHours = it
                    } else if (kind == SUBCATS_TYPE_RADIUS && it.display) {
                        tempFilters.add(0, it)
                        tempRadius = it
                    }

                    // The slider pick ignores display. If several groups match, the last one wins.
                    if (kind == SUBCATS_TYPE_SLIDER) {
                        tempSliderSubcat = it
                    }
                }

                // A group flagged addtofilters joins the filters itself. Its children are then
                // kept out of the filters below.
                if (it.addtofilters) {
                    tempFilters.add(0, it)
                }

                // Children are sorted by their parent's kind (cats, didyoumean or filters).
                // Children of any other kind are not collected.
                it.cats.forEach { subCat ->
                    it.kind?.let { kindStr ->
                        when (kindStr.lowercase(Locale.ROOT)) {
                            SUBCATS_TYPE_CATS -> tempMainCats.add(0, subCat)
                            SUBCATS_TYPE_DIDYOUMEAN -> tempDidYouMeanCats.add(0, subCat)
                            SUBCATS_TYPE_FILTERS -> {
                                if (!it.addtofilters) tempFilters.add(0, (subCat))
                            }
                        }
                    }
                }
            }
        }
        if (openHours == null) {
            openHours = tempOpenHours
        }
        if (sliderSubcat == null) {
            sliderSubcat = tempSliderSubcat
        }
        if (radius == null) {
            radius = tempRadius
        }
        // Swaps in the new list instance. This is why didYouMeanCats is a var.
        if (didYouMeanCats.isEmpty()) {
            didYouMeanCats = tempDidYouMeanCats
        }

        if (parsedCatList.isNotEmpty()) {
            allCats = parsedCatList

            val tempExtraCats = initExtraCategoryData(parsedCatList)
            if (tempExtraCats != null && tempExtraCats.isNotEmpty()) {
                extraCats.clear()
                extraCats.addAll(tempExtraCats)
            }
        }

        if (tempMainCats.isNotEmpty()) {
            mainCats.clear()
            mainCats.addAll(tempMainCats)
        }

        if (tempFilters.isNotEmpty()) {
            filters.clear()
            filters.addAll(tempFilters)
        }
    }

    /**
     * Rebuilds every category field from scratch out of a subcats response, using the same
     * grouping rules as iniListSubCats but writing straight into the fields.
     */
    private fun initSubcats(parsedCatList: List<Subcat>) {
        allCats = parsedCatList
        openHours = null
        radius = null
        sliderSubcat = null
        mainCats.clear()
        didYouMeanCats.clear()
        filters.clear()
        extraCats.clear()
        // Cleared so that the next list page's talrivo banner can set the link again.
        orderTableManager.orderTableSubCatsUrl = null
        orderTableManager.orderTableCatBannerShown = false
        allCats.forEach {
            if (it.v == null || it.v != 1) {
                it.kind?.let { k ->
                    val kind = k.lowercase(Locale.ROOT)
                    if (kind == SUBCATS_TYPE_OPENHOURS && it.display) {
                        openHours = it
                        filters.add(0, it)
                    } else if (kind == SUBCATS_TYPE_RADIUS && it.display) {
                        radius = it
                        filters.add(0, it)
                    }

                    if (kind == SUBCATS_TYPE_SLIDER) {
                        sliderSubcat = it
                    }
                }

                if (it.addtofilters) {
                    filters.add(0, it)
                }

                it.cats.forEach { subCat ->
                    it.kind?.let { kindStr ->
                        when (kindStr.lowercase(Locale.ROOT)) {
                            SUBCATS_TYPE_CATS -> mainCats.add(0, subCat)
                            SUBCATS_TYPE_DIDYOUMEAN -> didYouMeanCats.add(0, subCat)
                            SUBCATS_TYPE_FILTERS -> {
                                if (!it.addtofilters) filters.add(0, subCat)
                            }
                        }
                    }
                }
            }
        }

        val tempExtraCats = initExtraCategoryData(allCats)
        if (tempExtraCats != null) {
            extraCats.addAll(tempExtraCats)
        }
    }

    /**
     * Returns null for empty input. Otherwise it gives one title per displayed group of kind null,
     * cats, filters, more, open or radius, each holding its displayed children. The kind is
     * compared exactly here, without the lowercasing used in the grouping methods.
     */
    private fun initExtraCategoryData(subcatsList: List<Subcat>): ArrayList<ExtraCategoryTitleData>? {
        if (subcatsList.isEmpty()) {
            return null
        }
        var expandedTitle: String
        var cats: List<Subcat>
        val result = ArrayList<ExtraCategoryTitleData>()
        subcatsList.forEach { subcat ->
            cats = subcat.cats
            val kind = subcat.kind
            if (subcat.display && (
                        kind == null || kind == SUBCATS_TYPE_CATS || kind == SUBCATS_TYPE_FILTERS
                                || kind == SUBCATS_TYPE_MORE || kind == SUBCATS_TYPE_OPENHOURS
                                || kind == SUBCATS_TYPE_RADIUS)
            ) {
                expandedTitle = subcat.expandedtitle ?: subcat.title
                val titleData = ExtraCategoryTitleData(expandedTitle)
                result.add(titleData)
                cats.forEach {
                    if (it.display) {
                        val extraData = ExtraCategoryData(it.text ?: "")
                        // A green light needs both a selected child and a parent with
                        // greenlighton.
                        if (it.selected && subcat.greenlighton) extraData.greenLightOn =
                            true

                        try {
                            // A null link throws NullPointerException, which this catch does not
                            // handle, so it reaches the caller's catch (which reports "504").
                            val link = it.link!!
                            // Only the query part after "q=" is encoded. For example "q=hot dog"
                            // becomes "q=hot+dog". Other links are kept as they are.
                            if (link.startsWith("q=")) {
                                extraData.url =
                                    "q=" + URLEncoder.encode(link.substring(2), "utf-8")
                            } else {
                                extraData.url = it.link
                            }
                        } catch (e: UnsupportedEncodingException) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                            extraData.url = it.link
                        }
                        extraData.linkType = it.linktype
                        titleData.catData.add(extraData)
                    }
                }
            }
        }

        return result
    }

    fun getTakeoverMixpanel(): String {
        val takeover: Takeover? = bizList?.takeover
        // "none" when there is no takeover or it has no mixpanel value.
        return takeover?.mixpanel ?: "none"
    }

    fun getCatTreeLocation(): String {
        return categoryData?.treelocation ?: ""
    }

    /**
     * For example, jsonlistparams "c2=5&c4=9&open=1&region=3" gives filters ", 5, 9", open "1" and
     * RegionID "3". Only c2 to c5 are read. Pieces that do not split into exactly two parts are
     * dropped.
     */
    fun getFilterPropertiesKeyValue(): HashMap<String, String> {
        val customProps = HashMap<String, String>()
        val jsonlistparams = categoryData?.jsonlistparams
        if (jsonlistparams != null) {
            val params = HashMap<String, String>()
            jsonlistparams.split("&").forEach {
                val queries = it.split("=")
                if (queries.size == 2) {
                    params[queries[0]] = queries[1]
                }
            }
            var filters = ""

            for (i in 2..5) {
                if (params.containsKey("c$i")) {
                    filters += ", " + params["c$i"]
                }
            }
            // With no c2 to c5 keys the string stays empty and the "filters" key is left out.
            if (filters.isNotEmpty()) {
                customProps["filters"] = filters
            }

            params["open"]?.let {
                customProps["open"] = it
            }

            // The region value is stored under the key RegionID.
            params["region"]?.let {
                customProps["RegionID"] = it
            }

        }
        return customProps
    }

    /**
     * The grouping methods compare these kind strings after lowercasing the subcat's kind.
     * initExtraCategoryData compares the raw kind.
     */
    companion object {
        const val TAG = "BizListViewModel"
        const val SUBCATS_TYPE_MULTIFILTERS = "filtermulti"
        const val SUBCATS_TYPE_FILTERS = "filters"
        const val SUBCATS_TYPE_DATERANGE = "daterange"
        const val SUBCATS_TYPE_DAYTIMEOPEN = "daytimeopen"
        const val SUBCATS_TYPE_DIDYOUMEAN = "didyoumean"
        const val SUBCATS_TYPE_CATS = "cats"
        const val SUBCATS_TYPE_RADIUS = "radius"
        const val SUBCATS_TYPE_MORE = "more"
        const val SUBCATS_TYPE_OPENHOURS = "open"
        const val SUBCATS_TYPE_SLIDER = "slider"

    }

    /**
     * Subcategory suggestions come first. Next come the category's filters, which give an empty
     * list, not null, when that list is empty. null is returned only when neither is present.
     */
    fun getSuggestions(): List<Suggestion>? {
        // suggestion in subcats
        if (didYouMeanCats.isNotEmpty()) {
            val suggestions = didYouMeanCats
            val multiSuggestions = ArrayList<Suggestion>()
            suggestions.forEach {
                multiSuggestions.add(Suggestion(it.text, it.link))
            }
            return multiSuggestions
        }
        // suggestion in list
        categoryData?.filters?.let {
            val multiSuggestions = ArrayList<Suggestion>()
            it.forEach { catFilter ->
                multiSuggestions.add(Suggestion(catFilter.title, catFilter.link))
            }
            return multiSuggestions
        }
        // no filters & subcats suggestion
        return null
    }
}
