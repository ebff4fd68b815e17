/*
 * Lets a host of the order-table banner read display values from OrderTableData and receive its
 * click events. The three getters forward to extension functions in the model package, so an
 * implementer gets this formatting without overriding anything. The four click handlers default to
 * empty bodies, so an implementer overrides only the ones it reacts to.
 */
package easy.co.il.easy3.features.ordertable

import android.content.Context

import easy.co.il.easy3.features.ordertable.model.OrderTableData
import easy.co.il.easy3.features.ordertable.model.displayDateTime
import easy.co.il.easy3.features.ordertable.model.displayDinersCount
import easy.co.il.easy3.features.ordertable.model.isFilterOn as isFilterOnOrderTable

interface IOrderTableBannerListener {
    /**
     * The model's isFilterOn extension is imported under an alias because this method has the same
     * name and would otherwise shadow it.
     */
    fun isFilterOn(orderTableData: OrderTableData) = orderTableData.isFilterOnOrderTable()
    fun getDisplayDateTime(orderTableData: OrderTableData, context: Context) =
            orderTableData.displayDateTime(context)

    fun getDisplayDiners(orderTableData: OrderTableData, context: Context) =
            orderTableData.displayDinersCount(context)

    fun onOrderTableFiltersClicked() {}
    fun onOrderTableDateTimeClicked() {}
    fun onOrderTableDinersClicked() {}
    fun onSearchAvailableSeatsClicked() {}
}
