package ordertable.ui

import easy.co.il.easy3.features.ordertable.model.OrderTableData

/**
 * The order-table dialog's calls to the fragment that opened it (its target fragment).
 */
interface IOrderTableListener {
    fun isPhoneCallAvailable(bizId: String): Boolean
    fun search(source: String, orderTableData: OrderTableData, bizId: String?, bizName: String?, isSuggestion: Boolean)
    fun logEvent(stepType: String, data: String, source: String, bizId: String?, error: String?)
    fun confirmOrder(bizId: String?, bizName: String?, source: String)
}
