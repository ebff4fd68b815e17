/*
 * Callbacks the order-table UI raises when search is clicked and when a dialog step, with optional
 * error, should be tracked.
 */
package easy.co.il.easy3.features.ordertable.ui

import easy.co.il.easy3.features.ordertable.model.OrderTableData

interface IOrderTableListener {
    fun onSearchBtnClicked(source: String,orderTableData: OrderTableData,bizId: String,bizName: String,isListSearch: Boolean)

    fun sendOrderTableDialogMixpanel(stepType:String,data: String?,source: String,bizId: String,error:String?)

}
