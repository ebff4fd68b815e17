/*
 * Builds query-parameter maps for three listing endpoints and sends them through an EasyApi
 * service. getProsTeam and getBizList share buildParams, which layers the caller's base params,
 * pairs parsed from the encoded search query, the auto-complete value, the page number and the
 * location fields. Later layers overwrite same-named keys, and both methods then pass the map
 * through AppTools. getSubcats builds its own map with the language and optional order settings.
 * Each method logs the final map to Crashlytics just before the request.
 */
package app.listing.remote

import app.network.ApiResult
import app.network.NetworkUtils
import app.network.RetrofitFactory
import app.ui.AppTools
import com.google.firebase.crashlytics.FirebaseCrashlytics
import easy.co.il.easy3.features.ordertable.model.OrderTableData
import easy.co.il.easy3.network.EasyApi
import easy.co.il.easy3.network.JsonError
import easy.co.il.easy3.screens.bizlist.model.BizListModel
import easy.co.il.easy3.screens.bizlist.model.CatModel
import easy.co.il.easy3.screens.bizlist.model.ProsTeamModel

class ListingApiImpl : ClientService {

    /**
     * Query keys for the request maps; only DINERS_COUNT_KEY is visible outside the class.
     */
    companion object {
        const val DINERS_COUNT_KEY: String = "diners"
        private const val ACTION_KEY: String = "action"
        private const val DATE_KEY = "date"
        private const val TIME_KEY = "time"
        private const val PHONE_CALL_KEY = "phonecall"
        private const val ADD_FAV: String = "add"
        private const val DELETE_FAV: String = "delete"
        private const val LANG_KEY = "lang"
        private const val LINESTRING_KEY = "linestring"
        private const val ALL_BIZIM_KEY = "allbizim"
        private const val STANDBY_KEY = "standby"

        private const val LIST_PAGE_KEY = "listpage"

        private const val AUTO_COMPLETE_KEY = "acq"
    }

    /**
     * Created once per instance and used by all three request methods.
     */
    private var api: EasyApi = RetrofitFactory.createService()


    // =========================================================================
    // SHARED HELPER FUNCTION
    // =========================================================================
    private fun buildParams(
        baseParams: Map<String, String?>,
        listPage: Int, // Pagination parameter
        autoCompleteQuery: String? = null,
        searchQuery: String? = null,
        lineString: String? = null,
        allBizim: String? = null,
    ): HashMap<String, String?> {
        // Copy so the caller's map is left unchanged
        val finalParams = HashMap<String, String?>()
        finalParams.putAll(baseParams)

        // ----------------------------------------------------
        // 1. Pre-encode all query components
        // ----------------------------------------------------
        val acqQuery = if (!autoCompleteQuery.isNullOrEmpty()) NetworkUtils.encodeQueryValue(autoCompleteQuery) else null
        // Unlike the auto-complete value, an empty search string is not skipped; it is still
        // encoded and parsed below.
        val encodedSearchQuery = searchQuery?.let { NetworkUtils.encodeQueryValue(it) }

        // ----------------------------------------------------
        // 2. Merge Search Query Parameters First
        // ----------------------------------------------------
        if (encodedSearchQuery != null) {
            // Parse the pre-encoded string and merge the key-value pairs
            encodedSearchQuery.split("&").forEach { pair ->
                val parts = pair.split("=")
                // Pieces with no '=' are dropped, and only the text between the first and second
                // '=' becomes the value. For example, a=b=c yields key a with value b. Keys found
                // here overwrite same-named base params.
                if (parts.size > 1) {
                    // Use keys from the search string
                    finalParams[parts[0]] = parts[1]
                }
            }
        }

        // ----------------------------------------------------
        // 3. Override/Add Core Pagination and Auto-complete Fields
        // ----------------------------------------------------

        if (acqQuery != null) {
            // This is written after the search pairs, so it replaces any acq key they carried.
            finalParams[AUTO_COMPLETE_KEY] = acqQuery
        }

        // Pagination Key (This is always present)
        finalParams[LIST_PAGE_KEY] = listPage.toString()

        // Standard Location/Global Params
        if (lineString != null) finalParams[LINESTRING_KEY] = lineString
        // Only null skips these two fields; an empty string is still sent.
        if (allBizim != null) finalParams[ALL_BIZIM_KEY] = allBizim

        // 4. Return the final HashMap
        return finalParams
    }

    // =========================================================================
    // Existing Functions
    // =========================================================================
    override suspend fun getSubcats(
        baseParams: Map<String, String?>,
        orderSettings: OrderTableData?
    ): ApiResult<CatModel.CatDO, JsonError> {
        val lang = AppTools.getLanguage()

        val finalParams = HashMap<String, String?>()
        finalParams.putAll(baseParams)
        // The !! throws if AppTools.getLanguage returns null, so no request goes out without a
        // language.
        finalParams[LANG_KEY] = lang!!
        // With null order settings the map holds only the base params and lang. Otherwise the
        // flags are sent as "true"/"false" and dinersCount as its decimal text.
        orderSettings?.let {
            finalParams[DATE_KEY] = it.date
            finalParams[TIME_KEY] = it.time
            finalParams[DINERS_COUNT_KEY] = it.dinersCount.toString()
            finalParams[PHONE_CALL_KEY] = it.filters.isPhoneCall.toString()
            finalParams[STANDBY_KEY] = it.filters.isStandby.toString()
        }

        FirebaseCrashlytics.getInstance().log("getSubCat request: $finalParams")
        return api.getSubCat(finalParams)
    }


    override suspend fun getProsTeam(
        baseParams: Map<String, String?>,
        listPage: Int, // Pagination parameter
        autoCompleteQuery: String?, // Auto-complete (acq)
        searchQuery: String?,
        lineString: String?,
        allBizim: String?,
    ): ApiResult<ProsTeamModel.ProsTeamDO, JsonError> {
        // Same parameter assembly as getBizList; only the endpoint, the log label and the result
        // type differ.
        val finalParams = buildParams(
            baseParams,
            listPage,
            autoCompleteQuery,
            searchQuery,
            lineString,
            allBizim
        )
        // Both AppTools calls receive the same map that is then logged and sent, so anything they
        // add reaches the request.
        AppTools.addReferrer(finalParams)
        AppTools.mergePendingParams(finalParams)
        FirebaseCrashlytics.getInstance().log("getProsTeamData request: $finalParams")
        return api.getProsTeamData(finalParams)
    }

    override suspend fun getBizList(
        baseParams: Map<String, String?>,
        listPage: Int, // Pagination parameter
        autoCompleteQuery: String?,
        searchQuery: String?,
        lineString: String?,
        allBizim: String?,
    ): ApiResult<BizListModel.ListDO, JsonError> {
        val finalParams = buildParams(
            baseParams,
            listPage,
            autoCompleteQuery,
            searchQuery,
            lineString,
            allBizim
        )
        // These calls run after buildParams, so they see the page number and location fields
        // already set.
        AppTools.addReferrer(finalParams)
        AppTools.mergePendingParams(finalParams)
        FirebaseCrashlytics.getInstance().log("getBizListData request: $finalParams")
        return api.getBizListData(finalParams)
    }

}
