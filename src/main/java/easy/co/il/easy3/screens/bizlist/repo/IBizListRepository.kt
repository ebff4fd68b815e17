/*
 * Declares the three suspending business-list requests: a list page, sub-categories and a favorite
 * toggle, each answering with a Resource that wraps a nullable model. Being a KoinComponent, an
 * implementation such as BizListRepository can resolve its dependencies from Koin.
 */
package easy.co.il.easy3.screens.bizlist.repo

import easy.co.il.easy3.features.ordertable.model.OrderTableData
import easy.co.il.easy3.network.Resource
import easy.co.il.easy3.screens.bizlist.model.AddFav
import easy.co.il.easy3.screens.bizlist.model.BizListModel
import easy.co.il.easy3.screens.bizlist.model.CatModel
import org.koin.core.component.KoinComponent

interface IBizListRepository : KoinComponent {
    /**
     * Request for Biz List.
     */
    suspend fun getBizListData(
        options: HashMap<String, String>,
        pageIndex: Int,
        keyword: String?,
        jsonlistparams: String?,
        lineString: String?,
        allBizim: String?
    ): Resource<BizListModel.ListDO?>

    /**
     * Request for sub categories.
     */
    suspend fun getSubCat(
        options: HashMap<String, String>,
        orderTableData: OrderTableData?
    ): Resource<CatModel.ListDO?>

    /**
     * Request for add to fav.
     */
    suspend fun addToFav(isFavorite: Boolean, options: HashMap<String, String>): Resource<AddFav?>
}
