/*
 * Declares the suspending calls the business list makes to the server. Each takes the shared base
 * parameters map and returns an ApiResult whose error side is the server's JsonError body.
 */
package app.listing.remote

import app.network.ApiResult
import easy.co.il.easy3.features.ordertable.model.OrderTableData
import easy.co.il.easy3.network.JsonError
import easy.co.il.easy3.screens.bizlist.model.BizListModel
import easy.co.il.easy3.screens.bizlist.model.CatModel
import easy.co.il.easy3.screens.bizlist.model.ProsTeamModel

/**
 * The business list's server calls (subcategories, list pages, pros team); each answers with the
 * call's ApiResult.
 */
interface ClientService {
    suspend fun getSubcats(baseParams: Map<String, String?>, orderSettings: OrderTableData?): ApiResult<CatModel.CatDO, JsonError>

    /**
     * getProsTeam and getBizList take the same paging and query arguments and differ only in the
     * model they return.
     */
    suspend fun getProsTeam(baseParams: Map<String, String?>, listPage: Int, autoCompleteQuery: String?, searchQuery: String?,
                            lineString: String?, allBizim: String?): ApiResult<ProsTeamModel.ProsTeamDO, JsonError>

    suspend fun getBizList(baseParams: Map<String, String?>, listPage: Int, autoCompleteQuery: String?, searchQuery: String?,
                           lineString: String?, allBizim: String?): ApiResult<BizListModel.ListDO, JsonError>
}
