/*
 * Turns table-ordering model objects into flat string maps and hands each one to the Retrofit
 * service, returning that service's ApiResult unchanged. All four suspend methods follow one
 * pattern. Each fills a fresh HashMap under the companion's key constants and then calls a single
 * service endpoint. Table search and table choice send the date and time in compact digit form.
 * The two checkout calls carry a caller-supplied checkoutId plus the same reservation fields. Uid
 * and language are read again on each call, so the builder keeps no request state between calls.
 */
package app.talrivo.reservation

import android.content.Context
import app.network.ApiResult
import app.network.RetrofitFactory
import app.network.SearchParams
import app.ui.AppTools
import app.ui.DateHelper
import easy.co.il.easy3.features.login.LoginManager
import easy.co.il.easy3.features.ordertable.model.CheckoutData
import easy.co.il.easy3.features.ordertable.model.OrderTableCheckoutData
import easy.co.il.easy3.features.ordertable.model.OrderTableCheckoutUrl
import easy.co.il.easy3.features.ordertable.model.OrderTableChosenData
import easy.co.il.easy3.features.ordertable.model.OrderTableContactInfoData
import easy.co.il.easy3.features.ordertable.model.OrderTableData
import easy.co.il.easy3.features.ordertable.model.OrderTablePerBizData
import easy.co.il.easy3.features.ordertable.model.OrderTableReservationInfoData

/**
 * Builds the flat string maps passed to the network service for each table-ordering call. Every
 * map is tagged with type "talrivo".
 */
class OrderTableRequestBuilder : ApiService {
    /**
     * Created once per builder and reused by all four requests.
     */
    private var network = RetrofitFactory.createService()
    /**
     * Searches tables for the given date, time and party size, sending bizim exactly as passed in.
     */
    override suspend fun sendOrderTable(data: OrderTableData, bizim: String, context: Context): ApiResult<OrderTablePerBizData, SearchParams> {
        val headersMap: MutableMap<String, String?> = HashMap()
        val lang: String = AppTools.getLanguage()
        headersMap[LANG_KEY] = lang
        // Formatted with the pattern yyyyMMdd, so the service gets the date as eight digits
        // without separators.
        headersMap[DATE_KEY] = DateHelper.formatDate(data.date, "yyyyMMdd", context, false, false)
        // Removing colons turns a time such as 19:30 into 1930; a time without colons is sent
        // unchanged.
        val timeStr = data.time.replace(":", "")
        headersMap[TIME_KEY] = timeStr
        headersMap[DINERS_COUNT_NODE_KEY] = data.dinersCount.toString()
        headersMap[BIZIM_KEY] = bizim
        // Booleans go into the map as the strings true or false, like every other non-string value
        // here.
        headersMap[PHONE_CALL_KEY] = data.filters.isPhoneCall.toString()
        headersMap[STANDBY_KEY] = data.filters.isStandby.toString()
        // Asks for a single result, sent as the string 1.
        headersMap[RESULT_NUM_KEY] = 1.toString()
        headersMap[TYPE_KEY] = "talrivo"
        // This search always marks itself as a fallback request.
        headersMap[FALLBACK_KEY] = true.toString()
        return network.searchTables(headersMap as Map<String, String>)
    }
    /**
     * Sends the chosen slot, identified by area, availability and provider ids, together with the
     * same date, time and party size as the search, and yields checkout data.
     */
    override suspend fun sendChosenData(data: OrderTableChosenData, context: Context): ApiResult<OrderTableCheckoutData, SearchParams> {
        val headersMap: MutableMap<String, String?> = HashMap()
        val uid: String = LoginManager.getUid(context)
        val lang: String = AppTools.getLanguage()

        headersMap[UID_KEY] = uid
        headersMap[LANG_KEY] = lang
        headersMap[DATE_KEY] = DateHelper.formatDate(data.date, "yyyyMMdd", context, false, false)
        val timeStr = data.time.replace(":", "")
        headersMap[TIME_KEY] = timeStr
        headersMap[DINERS_COUNT_NODE_KEY] = data.dinersCount.toString()

        headersMap[AREA_KEY] = data.areaId
        headersMap[AVAILABILITY_ID_KEY] = data.availabilityid
        headersMap[PROVIDER_ID_KEY] = data.providerId
        headersMap[TYPE_KEY] = "talrivo"
        return network.chooseTable(headersMap as Map<String, String>)
    }
    /**
     * Submits the diner's contact details together with the reservation fields that
     * sendReservationInfo also sends, all under the given checkoutId.
     */
    override suspend fun sendContactInfo(data: OrderTableContactInfoData, reservationInfo: OrderTableReservationInfoData, checkoutId: String, context: Context): ApiResult<OrderTableCheckoutUrl, SearchParams> {
        var headersMap: MutableMap<String, String?> = HashMap()
        // keep digits only
        val phoneStr: String = data.phone.replace("\\D".toRegex(), "")
        // A phone value with no digits at all becomes an empty string and is still sent.
        val uid: String = LoginManager.getUid(context)
        headersMap[UID_KEY] = uid
        headersMap[CHECKOUT_ID_KEY] = checkoutId
        headersMap[FIRST_NAME_KEY] = data.firstname
        headersMap[LAST_NAME_KEY] = data.lastname
        headersMap[EMAIL_KEY] = data.email
        headersMap[PHONE_KEY] = phoneStr
        // Sent as the string true or false.
        headersMap[SAVE_CONTACT_INFO_KEY] = data.saveContactInfo.toString()
        headersMap[BIZ_ID_KEY] = reservationInfo.bizzid
        headersMap[RESERVATION_DATA_KEY] = reservationInfo.reservationData
        headersMap[SLUG_PUBLIC_KEY] = reservationInfo.slugPublic
        headersMap[SOURCE_KEY] = reservationInfo.source
        headersMap[SOURCE_ID_KEY] = reservationInfo.sourceid
        headersMap[TYPE_KEY] = "talrivo"

        return  network.submitContactInfo(headersMap as Map<String, String>)
    }
    /**
     * Sends only the reservation fields and the checkoutId, without any contact details; these
     * fields match the second half of sendContactInfo's map.
     */
    override suspend fun sendReservationInfo(data: OrderTableReservationInfoData, checkoutId: String, context: Context): ApiResult<CheckoutData, SearchParams> {
        var headersMap: MutableMap<String, String?> = HashMap()
        val uid: String = LoginManager.getUid(context)
        headersMap[UID_KEY] = uid
        headersMap[CHECKOUT_ID_KEY] = checkoutId
        headersMap[BIZ_ID_KEY] = data.bizzid
        headersMap[RESERVATION_DATA_KEY] = data.reservationData
        headersMap[SLUG_PUBLIC_KEY] = data.slugPublic
        headersMap[SOURCE_KEY] = data.source
        headersMap[SOURCE_ID_KEY] = data.sourceid
        headersMap[TYPE_KEY] = "talrivo"
        return    network.submitReservationInfo(headersMap as Map<String, String>)
    }
    /**
     * Wire names for every map key. Changing a value here changes the key that the service
     * receives in every request that uses it.
     */
    companion object {
        private val UID_KEY = "uid"
        private val LANG_KEY = "lang"
        private val DATE_KEY = "date"
        private val TIME_KEY = "time"
        private val DINERS_COUNT_NODE_KEY = "dinerscount"
        private val AREA_KEY = "areaid"
        private val AVAILABILITY_ID_KEY = "availabilityid"
        private val PROVIDER_ID_KEY = "providerbizid"
        private val FIRST_NAME_KEY = "firstname"
        private val LAST_NAME_KEY = "lastname"
        private val EMAIL_KEY = "email"
        private val PHONE_KEY = "phone"
        private val SAVE_CONTACT_INFO_KEY = "savecontact"
        private val BIZIM_KEY = "bizim"
        private val PHONE_CALL_KEY = "phonecall"
        private val STANDBY_KEY = "standby"
        private val RESULT_NUM_KEY = "resultsnum"
        private val CHECKOUT_ID_KEY = "checkoutid"
        private val BIZ_ID_KEY = "bizid"
        private val RESERVATION_DATA_KEY = "reservationdata"
        private val SLUG_PUBLIC_KEY = "slugpblic"
        private val SOURCE_KEY = "source"
        private val SOURCE_ID_KEY = "sourceid"
        private val TYPE_KEY = "type"
        private val FALLBACK_KEY = "isfallback"
    }


} // class OrderTableRequestBuilder
