/*
 * Callbacks for the three buttons shown when there are no results.
 */
package easy.co.il.easy3.screens.bizlist.ui

interface INoResultsViewListener {
    fun onNewSearchBtnClicked()

    fun onAddNewBizBtnClicked()

    fun onMoveBackHomeBtnClicked()
}
