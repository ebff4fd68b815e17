package ordertable.ui

import easy.co.il.easy3.features.ordertable.model.OrderTableData

/**
 * The order-table dialog's calls to the fragment that opened it (its target fragment).
 */
interface IOrderTableListener {
    fun onCheckAvailability(bizId: String): Boolean
    fun onRetrySearch(source: String, orderTableData: OrderTableData, bizId: String?, bizName: String?, isSuggestion: Boolean)
    fun trackOrderTableStep(stepType: String, data: String, source: String, bizId: String?, error: String?)
    fun onCallClicked(bizId: String?, bizName: String?, source: String)
}
