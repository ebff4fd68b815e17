package ordertable

import android.content.Context
import easy.co.il.easy3.features.ordertable.model.OrderTableData
import easy.co.il.easy3.features.ordertable.model.displayDateTime
import easy.co.il.easy3.features.ordertable.model.displayDinersCount

/**
 * Texts and clicks of the order-table row in the business list: date and time, diners, search.
 */
interface OrderTableActions {
    fun getDateText(data: OrderTableData?, context: Context): String? = data?.displayDateTime(context)
    fun getPriceText(data: OrderTableData?, context: Context): String? = data?.displayDinersCount(context)
    fun onDateClicked()
    fun onCountClicked()
    fun onOrderClicked()
}
