package app.talrivo.reservation

import android.content.Context
import easy.co.il.easy3.features.ordertable.model.OrderTableChosenData
import easy.co.il.easy3.features.ordertable.model.OrderTableContactInfoData
import easy.co.il.easy3.features.ordertable.model.OrderTableData
import easy.co.il.easy3.features.ordertable.model.OrderTableReservationInfoData

/**
 * The order-table calls: search a business's free tables, choose one, send the contact details and
 * confirm; each answers with the call's ApiResult.
 */
interface ApiService {
    suspend fun sendOrderTable(data: OrderTableData, bizim: String, context: Context): Any?

    suspend fun sendChosenData(data: OrderTableChosenData, context: Context): Any?

    suspend fun sendContactInfo(data: OrderTableContactInfoData, reservationInfo: OrderTableReservationInfoData, checkoutId: String,
                                context: Context): Any?

    suspend fun sendReservationInfo(data: OrderTableReservationInfoData, checkoutId: String, context: Context): Any?
}
