/*
 * Holds the order-table state for one business list: the current search data (date, time, diners,
 * filters), the chosen slot, the checkout data and the category URL. Search data comes in through
 * init from a Bundle, through updateOrderTableData, or through getBannerBizElement, which seeds it
 * only when it is still empty. updateCatUrl clears that data when the URL no longer matches an
 * order-table category. Each banner getter hands out its element at most once, guarded by a shown
 * flag. Checkout results patch the matching list entries, and getReservationInfoData joins the
 * chosen slot, the search data and the category id.
 */
package easy.co.il.easy3.features.ordertable

import android.content.Context
import android.os.Bundle

import easy.co.il.easy3.features.ordertable.model.CheckoutData
import easy.co.il.easy3.features.ordertable.model.OrderTableCheckoutData
import easy.co.il.easy3.features.ordertable.model.OrderTableChosenData
import easy.co.il.easy3.features.ordertable.model.OrderTableData
import easy.co.il.easy3.features.ordertable.model.OrderTableFilters
import easy.co.il.easy3.features.ordertable.model.OrderTableReservationInfoData
import easy.co.il.easy3.features.ordertable.model.RestProviderSeatsData
import easy.co.il.easy3.features.ordertable.model.displayDateTime
import easy.co.il.easy3.features.ordertable.model.displayDinersCount
import easy.co.il.easy3.features.ordertable.model.reservationInfo
import easy.co.il.easy3.screens.bizlist.model.BizElementType
import easy.co.il.easy3.screens.bizlist.model.BizListModel

import kotlin.random.Random

class OrderTableManager(val context: Context) {
    var orderTableData: OrderTableData? = null
    var orderTableSubCatsUrl: String? = null
    var orderTableChosenData: OrderTableChosenData? = null
    var checkoutData: CheckoutData? = null

    /**
     * These flags make each banner getter return an element only once. Nothing shown here resets
     * them, so a caller must set them back to false to show a banner again.
     */
    var isOrderTableBannerShown = false
    var isOrderTableCatBannerShown = false
    private var catUrl: String = ""
    /**
     * When this is non-null, getCatID returns it and does not parse catUrl.
     */
    private var mainCatId: String? = null

    /**
     * Returns true only if the bundle held a parcelable under "ordertabledata". Otherwise
     * orderTableData becomes null, which also replaces any earlier value.
     */
    fun init(bundle: Bundle): Boolean {
        orderTableData = bundle.getParcelable("ordertabledata")
        return orderTableData != null
    }

    /**
     * The URL is stored in every case so that getCatID can parse it later. A URL without the
     * "diners" substring also drops the current search data, and the result tells the caller
     * whether order-table mode is still on.
     */
    fun updateCatUrl(catUrl: String): Boolean {
        this.catUrl = catUrl
        return if (isCatUrlContainsOrderTable(catUrl)) true else {
            orderTableData = null
            false
        }
    }

    fun updateOrderTableData(orderTable: OrderTableData) {
        orderTableData = orderTable
    }


    /**
     * Returns an empty string when there is no checkout data or its id is null.
     */
    fun getCheckoutId() = checkoutData?.checkoutid ?: ""

    /**
     * Joins the formatted date-time and the diners text with ", ". Returns an empty string when
     * there is no search data.
     */
    fun getOrderTableText(): String = orderTableData?.let { "${it.displayDateTime(context)}, ${it.displayDinersCount(context)}" } ?: ""


    private fun isCatUrlContainsOrderTable(catUrl: String) = catUrl.contains("diners")

    fun getCatBannerBizElement(): BizListModel.BizElement? {
        // The flag is set inside also, so the first call with a sub-category URL returns an
        // element and every later call returns null.
        return if (orderTableSubCatsUrl == null || isOrderTableCatBannerShown) null
        else {
            BizListModel.BizElement().also { bizElement ->
                bizElement.id = Random.nextDouble().toString()
                bizElement.bizType = BizElementType.ORDER_TABLE
                bizElement.orderTableUrl = orderTableSubCatsUrl
                isOrderTableCatBannerShown = true
            }
        }
    }

    fun getBannerBizElement(talrivo: BizListModel.OrderTableRequestData?): BizListModel.BizElement? {
        return if (talrivo == null || isOrderTableBannerShown) null
        else {
            isOrderTableBannerShown = true
            BizListModel.BizElement().also { bizElement ->
                bizElement.id = Random.nextDouble().toString()
                bizElement.bizType = BizElementType.ORDER_TABLE_DATA
                bizElement.orderTableData = OrderTableData(
                        talrivo.date,
                        talrivo.time,
                        talrivo.diners,
                        OrderTableFilters(talrivo.standby, talrivo.phonecall)
                )
                // Search data from the banner request is adopted only when none exists yet, so
                // data set by init or updateOrderTableData takes precedence.
                if (orderTableData == null)
                    orderTableData = bizElement.orderTableData
            }
        }
    }

    fun onCheckoutDataReceived(data: OrderTableCheckoutData?, list: ArrayList<BizListModel.BizElement>?) {
        // The list is patched before checkoutData is replaced. A null data argument sets
        // checkoutData to null.
        refreshReceivedData(data?.refresheddata, list)
        checkoutData = data?.checkoutdata
    }

    private fun refreshReceivedData(data: RestProviderSeatsData?, list: ArrayList<BizListModel.BizElement>?) {
        if (data == null || list == null) return
        list.forEach {
            // Every element whose provider id equals the refreshed one is updated in place, so
            // several entries for the same provider all receive the new areas, availability id and
            // action.
            if (it.talrivo?.providerid == data.providerid) {
                it.talrivo!!.areasdata = data.areasdata
                it.talrivo!!.availabilityid = data.availabilityid
                it.talrivo!!.bizaction = data.bizaction
            }
        }
    }

    companion object {
        /**
         * This value is sent as the "type" parameter on every request made by
         * OrderTableRepository.
         */
        const val LIST_BANNER_TYPE = "talrivo"
        const val SUBCATS_TYPE_ORDER_TABLE = "ordertable"
    }

    /**
     * Returns early from inside the nested scopes. The result is null unless both
     * orderTableChosenData and orderTableData are set. The source is always "List".
     */
    fun getReservationInfoData(): OrderTableReservationInfoData? {
        val source = "List"
        val catId = getCatID()
        orderTableChosenData?.run {
            orderTableData?.apply {
                return OrderTableReservationInfoData(
                        bizId,
                        providerId,
                        reservationInfo(),
                        source,
                        catId
                )
            }
        }
        return null
    }

    /**
     * Takes the text after the first "c=" up to the next "&" or the end of the URL. For example,
     * "list?c=42&x=1" gives start 7 and end 9, which yields "42". A URL with no "c=" yields "".
     */
    fun getCatID(): String {
        var catId = mainCatId
        if (catId == null) {
            var startingIndex = catUrl.indexOf("c=")
            if (startingIndex == -1) return ""
            startingIndex += 2
            var indexOfAmpersand = catUrl.indexOf("&", startingIndex)
            indexOfAmpersand =
                    if (indexOfAmpersand == -1) catUrl.length else indexOfAmpersand
            catId = catUrl.substring(startingIndex, indexOfAmpersand)
        }

        return catId
    }
}
