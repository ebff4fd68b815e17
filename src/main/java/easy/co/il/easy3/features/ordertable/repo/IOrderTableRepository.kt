/*
 * Declares the four suspend network calls of the table-reservation flow. Each one returns a
 * NetworkResponse that holds either the typed body or a JsonError. The first call loads
 * availability for one business from the search data. The second gets checkout data for a chosen
 * slot. The last two take a checkout id, such as the one OrderTableManager.getCheckoutId exposes,
 * and either submit contact details or confirm the reservation.
 */
package easy.co.il.easy3.features.ordertable.repo

import android.content.Context

import com.haroldadmin.cnradapter.NetworkResponse

import easy.co.il.easy3.features.ordertable.model.CheckoutData
import easy.co.il.easy3.features.ordertable.model.OrderTableCheckoutData
import easy.co.il.easy3.features.ordertable.model.OrderTableCheckoutUrl
import easy.co.il.easy3.features.ordertable.model.OrderTableChosenData
import easy.co.il.easy3.features.ordertable.model.OrderTableContactInfoData
import easy.co.il.easy3.features.ordertable.model.OrderTableData
import easy.co.il.easy3.features.ordertable.model.OrderTablePerBizData
import easy.co.il.easy3.features.ordertable.model.OrderTableReservationInfoData
import easy.co.il.easy3.network.JsonError

interface IOrderTableRepository {
    suspend fun getOrderTableDataPerBiz(orderTable: OrderTableData, bizId: String, context: Context): NetworkResponse<OrderTablePerBizData, out JsonError>
    suspend fun getOrderTableCheckoutData(orderTable: OrderTableChosenData, context: Context): NetworkResponse<OrderTableCheckoutData, out JsonError>
    /**
     * Returns a checkout URL. The confirmation call below returns CheckoutData instead.
     */
    suspend fun sendOrderTableContactInfoData(orderTableData: OrderTableContactInfoData, reservationInfo: OrderTableReservationInfoData, checkoutid: String, context: Context): NetworkResponse<OrderTableCheckoutUrl, out JsonError>
    suspend fun sendOrderTableConfirmation(reservationInfo: OrderTableReservationInfoData, checkoutid: String, context: Context): NetworkResponse<CheckoutData, out JsonError>
}
