/*
 * Builds the query maps for the business list, sub-category and favorite requests, and passes each
 * server call to ApiUtil.safeApiCall together with the IO dispatcher, getting back a Resource.
 * Each public method first copies the caller's options into a fresh map, so the caller's map is
 * left unchanged. It then writes its own keys after that copy, so they replace any entries of the
 * same name from the options. One server service and one dispatcher are held per repository
 * instance and shared by all three requests.
 */
package easy.co.il.easy3.screens.bizlist.repo

import easy.co.il.easy3.features.ordertable.model.OrderTableData
import easy.co.il.easy3.network.ApiClient
import easy.co.il.easy3.network.ApiService
import easy.co.il.easy3.network.ApiUtil
import app.network.NetworkUtils
import easy.co.il.easy3.network.Resource
import easy.co.il.easy3.screens.bizlist.model.AddFav
import easy.co.il.easy3.screens.bizlist.model.BizListModel
import easy.co.il.easy3.screens.bizlist.model.CatModel
import app.ui.AppTools
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class BizListRepository : IBizListRepository {

    /**
     * Backend server API.
     */
    private var server: ApiService = ApiClient.buildService()

    /**
     * Dispatcher which use to perform IO operation.
     */
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Request for BizlList data.
     */
    override suspend fun getBizListData(
        options: HashMap<String, String>,
        pageIndex: Int,
        keyword: String?,
        jsonlistparams: String?,
        lineString: String?,
        allBizim: String?
    ): Resource<BizListModel.ListDO?> {
        // The map is built here, before the call is handed to safeApiCall.
        val body = getBizListOptions(options, pageIndex, keyword, jsonlistparams, lineString, allBizim)
        return ApiUtil.safeApiCall(dispatcher) { server.getBizList(body) }
    }

    /**
     * Write order sets precedence: options first, then the pairs parsed from jsonlistparams, then
     * acq, listpage, linestring and allbizim, each later write replacing an equal key.
     */
    private fun getBizListOptions(
        options: HashMap<String, String>,
        pageIndex: Int,
        keyword: String?,
        jsonlistparams: String?,
        lineString: String?,
        allBizim: String?
    ): HashMap<String, String> {
        val map = HashMap<String, String>()
        map.putAll(options)

        var autocompleteQuery: String? = null
        // acq is added only for a non-null, non-empty keyword, so an empty keyword sends no acq at
        // all.
        keyword?.let {
            if (it.isNotEmpty()) {
                autocompleteQuery = NetworkUtils.encodeQueryValue(it)
            }
        }

        jsonlistparams?.let {
            val list = NetworkUtils.encodeQueryValue(jsonlistparams).split("&")

            for (string in list) {
                // Pieces without "=" are skipped, and for a piece like a=b=c only b is stored
                // under a.
                val split = string.split("=")
                if (split.size > 1) {
                    map[split[0]] = split[1]
                }
            }
        }

        autocompleteQuery?.let {
            map[AUTO_COMPLETE_KEY] = it
        }

        // Always written, so it overrides any listpage from options; pageIndex 3 is sent as "3".
        map[LIST_PAGE_KEY] = pageIndex.toString()

        lineString?.let {
            map[LINESTRING_KEY] = it
        }

        allBizim?.let {
            map[ALL_BIZIM_KEY] = allBizim
        }

        return map
    }

    /**
     * Request for sub categories.
     */
    override suspend fun getSubCat(
        options: HashMap<String, String>,
        orderTableData: OrderTableData?
    ): Resource<CatModel.ListDO?> {
        val language = AppTools.getLanguage()

        val map = HashMap<String, String>()
        map.putAll(options)

        // Language is always sent and replaces any lang from options.
        map[LANG_KEY] = language

        // With no order data only options and lang are sent; otherwise the booleans go as "true"
        // or "false" and dinersCount 4 goes as "4".
        orderTableData?.let {
            map[DATE_KEY] = it.date
            map[TIME_KEY] = it.time
            map[DINERS_COUNT_KEY] = it.dinersCount.toString()
            map[PHONE_CALL_KEY] = it.filters.isPhoneCall.toString()
            map[STANDBY_KEY] = it.filters.isStandby.toString()
        }

        // Only the bizlist part of the sub-category response is returned.
        return ApiUtil.safeApiCall(dispatcher) { server.getSubCat(map).bizlist }
    }

    /**
     * Request for add to fav.
     */
    override suspend fun addToFav(
        isFavorite: Boolean,
        options: HashMap<String, String>
    ): Resource<AddFav?> {

        // isFavorite true sends action "delete", and false sends "add".
        val action = if (isFavorite) DELETE_FAV else ADD_FAV

        val map = HashMap<String, String>()
        map.putAll(options)

        map[ACTION_KEY] = action

        return ApiUtil.safeApiCall(dispatcher) { server.addToFav(map) }
    }

    companion object {
        private const val ACTION_KEY = "action"
        private const val ADD_FAV = "add"
        private const val ALL_BIZIM_KEY = "allbizim"
        private const val AUTO_COMPLETE_KEY = "acq"
        private const val LANG_KEY = "lang"
        private const val LIST_PAGE_KEY = "listpage"
        private const val LINESTRING_KEY = "linestring"
        private const val DATE_KEY = "date"
        private const val TIME_KEY = "time"
        /**
         * Unlike the other keys this one is public, so code outside the class can read it.
         */
        const val DINERS_COUNT_KEY = "diners"
        private const val PHONE_CALL_KEY = "phonecall"
        private const val STANDBY_KEY = "standby"
        private const val DELETE_FAV = "delete"
    }
}
