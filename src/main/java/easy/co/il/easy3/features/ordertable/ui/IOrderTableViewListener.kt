/*
 * Callbacks for order-table view changes, each receiving the current OrderTableData; diners also
 * pass a display string, and dates pass whether the user chose them.
 */
package easy.co.il.easy3.features.ordertable.ui

import easy.co.il.easy3.features.ordertable.model.OrderTableData

interface IOrderTableViewListener {
    fun onTimeChanged(viewData: OrderTableData)
    fun onSuggestionSearch(viewData: OrderTableData)
    fun onDateTimeClosed(viewData: OrderTableData)
    fun onFilterChosen(viewData: OrderTableData)
    fun onDinersChosen(viewData: OrderTableData, dinerStr:String)
    fun onDateChosen(viewData: OrderTableData, byUser: Boolean)
}
