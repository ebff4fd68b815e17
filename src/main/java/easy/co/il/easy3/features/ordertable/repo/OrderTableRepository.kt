/*
 * Implements the reservation repository by turning model objects into flat string parameter maps
 * for ApiService calls. Each method fills a nullable-valued HashMap with identifiers, language,
 * reformatted date and time, and reservation fields, tagged with type LIST_BANNER_TYPE. It then
 * casts that map to Map<String, String> and returns the service's response unchanged. The methods
 * share only the service instance and keep no other state, so the repository itself imposes no
 * call order between them.
 */
package easy.co.il.easy3.features.ordertable.repo

import android.content.Context

import com.haroldadmin.cnradapter.NetworkResponse

import easy.co.il.easy3.features.ordertable.OrderTableManager
import easy.co.il.easy3.features.ordertable.model.CheckoutData
import easy.co.il.easy3.features.ordertable.model.OrderTableCheckoutData
import easy.co.il.easy3.features.ordertable.model.OrderTableCheckoutUrl
import easy.co.il.easy3.features.ordertable.model.OrderTableChosenData
import easy.co.il.easy3.features.ordertable.model.OrderTableContactInfoData
import easy.co.il.easy3.features.ordertable.model.OrderTableData
import easy.co.il.easy3.features.ordertable.model.OrderTablePerBizData
import easy.co.il.easy3.features.ordertable.model.OrderTableReservationInfoData
import easy.co.il.easy3.features.login.LoginManager
import easy.co.il.easy3.network.ApiClient
import easy.co.il.easy3.network.ApiService
import easy.co.il.easy3.network.JsonError
import app.ui.AppTools
import easy.co.il.easy3.utils.TimeUtils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Builds flat string maps of request parameters; every request carries type "talrivo".
 */
class OrderTableRepository : IOrderTableRepository {
    /**
     * Built once for each repository instance and reused by all four calls.
     */
    private var server: ApiService = ApiClient.buildService()
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun getOrderTableCheckoutData(orderTableData: OrderTableChosenData, context: Context): NetworkResponse<OrderTableCheckoutData, out JsonError> {
        // Values are typed nullable because the uid and some model fields may be null. The cast
        // before the call checks nothing at runtime, so a null entry is passed on unchanged.
        val params = HashMap<String, String?>().apply {
            put(UID_KEY, LoginManager.getUid(context))
            put(LANG_KEY, AppTools.getLanguage())
            // Reformats the date to year, month and day digits with no separators.
            put(DATE_KEY, TimeUtils.getDateByPattern(orderTableData.date, "yyyyMMdd", context, false, false))
            // Drops the colon from the time, so "19:30" becomes "1930".
            put(TIME_KEY, orderTableData.time.replace(":", ""))
            put(DINERS_COUNT_NODE_KEY, orderTableData.dinersCount.toString())
            put(AREA_KEY, orderTableData.areaId)
            put(AVAILABILITY_ID_KEY, orderTableData.availabilityid)
            put(PROVIDER_ID_KEY, orderTableData.providerId)
            put(TYPE_KEY, OrderTableManager.LIST_BANNER_TYPE)
        }
        // This is an unchecked generic cast: the same map object is passed, and its value types
        // are not verified.
        return server.getProviderCheckoutId(params as Map<String, String>)
    }

    override suspend fun getOrderTableDataPerBiz(orderTable: OrderTableData, bizId: String, context: Context): NetworkResponse<OrderTablePerBizData, out JsonError> {
        val params = HashMap<String, String?>().apply {
            put(LANG_KEY, AppTools.getLanguage())
            put(DATE_KEY, TimeUtils.getDateByPattern(orderTable.date, "yyyyMMdd", context, false, false))
            put(TIME_KEY, orderTable.time.replace(":", ""))
            put(DINERS_COUNT_NODE_KEY, orderTable.dinersCount.toString())
            put(BIZIM_KEY, bizId)
            // The filter booleans are sent as the text "true" or "false".
            put(PHONE_CALL_KEY, orderTable.filters.isPhoneCall.toString())
            put(STANDBY_KEY, orderTable.filters.isStandby.toString())
            // Every per-business request asks for one result and sets isfallback to "true".
            // Neither value depends on the input.
            put(RESULT_NUM_KEY, "1")
            put(TYPE_KEY, OrderTableManager.LIST_BANNER_TYPE)
            put(FALLBACK_KEY, "true")
        }
        return server.getOrderTableDataPerBiz(params as Map<String, String>)
    }

    override suspend fun sendOrderTableContactInfoData(orderTableData: OrderTableContactInfoData, reservationInfo: OrderTableReservationInfoData,
        checkoutid: String, context: Context): NetworkResponse<OrderTableCheckoutUrl, out JsonError> {

        // Strips every non-digit character, so "(12) 345-6" becomes "123456".
        val phone = orderTableData.phone.replace("\\D".toRegex(), "")
        val params = HashMap<String, String?>().apply {
            put(UID_KEY, LoginManager.getUid(context))
            put(CHECKOUT_ID_KEY, checkoutid)
            put(FIRST_NAME_KEY, orderTableData.firstname)
            put(LAST_NAME_KEY, orderTableData.lastname)
            put(EMAIL_KEY, orderTableData.email)
            put(PHONE_KEY, phone)
            // The save-contact choice travels as "true" or "false".
            put(SAVE_CONTACT_INFO_KEY, orderTableData.saveContactInfo.toString())
            put(BIZ_ID_KEY, reservationInfo.bizzid)
            put(RESERVATION_DATA_KEY, reservationInfo.reservationData)
            put(SLUG_PUBLIC_KEY, reservationInfo.slugPublic)
            put(SOURCE_KEY, reservationInfo.source)
            put(SOURCE_ID_KEY, reservationInfo.sourceid)
            put(TYPE_KEY, OrderTableManager.LIST_BANNER_TYPE)
        }
        return server.sendProviderContactInfo(params as Map<String, String>)
    }

    /**
     * Sends the same reservation fields as the contact-info call but without any personal details.
     * The response is parsed as CheckoutData.
     */
    override suspend fun sendOrderTableConfirmation(reservationInfo: OrderTableReservationInfoData, checkoutid: String, context: Context): NetworkResponse<CheckoutData, out JsonError> {
        val params = HashMap<String, String?>().apply {
            put(UID_KEY, LoginManager.getUid(context))
            put(CHECKOUT_ID_KEY, checkoutid)
            put(BIZ_ID_KEY, reservationInfo.bizzid)
            put(RESERVATION_DATA_KEY, reservationInfo.reservationData)
            put(SLUG_PUBLIC_KEY, reservationInfo.slugPublic)
            put(SOURCE_KEY, reservationInfo.source)
            put(SOURCE_ID_KEY, reservationInfo.sourceid)
            put(TYPE_KEY, OrderTableManager.LIST_BANNER_TYPE)
        }
        return server.sendOrderTableConfirmation(params as Map<String, String>)
    }

    /**
     * These keys are the parameter names on the wire and are sent exactly as spelled. Renaming one
     * changes what the server receives.
     */
    companion object {
        private const val UID_KEY: String = "uid"
        private const val LANG_KEY = "lang"
        private const val DATE_KEY = "date"
        private const val TIME_KEY = "time"
        private const val DINERS_COUNT_NODE_KEY = "dinerscount"
        private const val RESULT_NUM_KEY = "resultsnum"
        private const val AREA_KEY = "areaid"
        private const val AVAILABILITY_ID_KEY = "availabilityid"
        private const val PROVIDER_ID_KEY = "providerbizid"
        private const val BIZIM_KEY = "bizim"
        private const val PHONE_CALL_KEY = "phonecall"
        private const val STANDBY_KEY = "standby"
        private const val CHECKOUT_ID_KEY = "checkoutid"
        private const val FIRST_NAME_KEY = "firstname"
        private const val LAST_NAME_KEY = "lastname"
        private const val EMAIL_KEY = "email"
        private const val PHONE_KEY = "phone"
        private const val SAVE_CONTACT_INFO_KEY = "savecontact"
        private const val BIZ_ID_KEY = "bizid"
        private const val RESERVATION_DATA_KEY = "reservationdata"
        private const val SLUG_PUBLIC_KEY = "slugpblic"
        private const val SOURCE_KEY = "source"
        private const val SOURCE_ID_KEY = "sourceid"
        private const val TYPE_KEY = "type"
        private const val FALLBACK_KEY = "isfallback"
    }
}
