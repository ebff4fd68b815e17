package ordertable.ui

import easy.co.il.easy3.features.ordertable.model.OrderTableData

/**
 * What the order-table options view tells the dialog that shows it.
 */
interface OrderTableDisplay {
    fun showDateText(viewData: OrderTableData)
    fun setViewData(viewData: OrderTableData, logChange: Boolean)
    fun onDateSelected(viewData: OrderTableData)
    fun onDinersSelected(viewData: OrderTableData, dinerStr: String)
    fun onViewDataChanged(viewData: OrderTableData)
}
