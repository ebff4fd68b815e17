package app.listing.remote

import easy.co.il.easy3.features.ordertable.model.OrderTableData

/**
 * The business list's server calls (subcategories, list pages, pros team); each answers with the
 * call's ApiResult.
 */
interface ClientService {
    suspend fun getSubcats(baseParams: Map<String, String?>, orderSettings: OrderTableData?): Any

    suspend fun getProsTeam(baseParams: Map<String, String?>, listPage: Int, autoCompleteQuery: String?, searchQuery: String?,
                            lineString: String?, allBizim: String?): Any

    suspend fun getBizList(baseParams: Map<String, String?>, listPage: Int, autoCompleteQuery: String?, searchQuery: String?,
                           lineString: String?, allBizim: String?): Any
}
