/*
 * Declares the suspending order-table calls. Each takes its request data and a Context, and
 * returns an ApiResult whose error type is SearchParams, the same type OrderTableError names.
 */
package app.talrivo.reservation

import android.content.Context
import app.network.ApiResult
import app.network.SearchParams
import easy.co.il.easy3.features.ordertable.model.CheckoutData
import easy.co.il.easy3.features.ordertable.model.OrderTableCheckoutData
import easy.co.il.easy3.features.ordertable.model.OrderTableCheckoutUrl
import easy.co.il.easy3.features.ordertable.model.OrderTableChosenData
import easy.co.il.easy3.features.ordertable.model.OrderTableContactInfoData
import easy.co.il.easy3.features.ordertable.model.OrderTableData
import easy.co.il.easy3.features.ordertable.model.OrderTablePerBizData
import easy.co.il.easy3.features.ordertable.model.OrderTableReservationInfoData

/**
 * The order-table calls: search a business's free tables, choose one, send the contact details and
 * confirm; each answers with the call's ApiResult.
 */
interface ApiService {
    /**
     * The businesses are named by the bizim string.
     */
    suspend fun sendOrderTable(data: OrderTableData, bizim: String, context: Context): ApiResult<OrderTablePerBizData, SearchParams>

    suspend fun sendChosenData(data: OrderTableChosenData, context: Context): ApiResult<OrderTableCheckoutData, SearchParams>

    /**
     * Both later steps carry a checkoutId string next to their data. sendContactInfo also takes
     * the same reservation-info type that sendReservationInfo takes.
     */
    suspend fun sendContactInfo(data: OrderTableContactInfoData, reservationInfo: OrderTableReservationInfoData, checkoutId: String,
                                context: Context): ApiResult<OrderTableCheckoutUrl, SearchParams>

    suspend fun sendReservationInfo(data: OrderTableReservationInfoData, checkoutId: String, context: Context): ApiResult<CheckoutData, SearchParams>
}
