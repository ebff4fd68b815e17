/*
 * Declares the callbacks through which the business list hands events to the screen showing it:
 * taps on rows, links and action buttons, order-table and provider requests, banner and suggestion
 * clicks, gallery touches, and each header row's binding once bound. The list calls these methods
 * and the implementing screen decides what each one does. The interface holds no state of its own.
 */
package app.bizlist2

import app.ui.binding.ContainerScrollBinding
import app.ui.binding.DetailScreenBinding2
import app.ui.binding.ToggleBarBinding
import easy.co.il.easy3.features.ordertable.model.ProviderAreaOption
import easy.co.il.easy3.screens.bizlist.model.BizListModel
import ordertable.ui.OrderTableDialog

/**
 * What the business list adapter hands to the screen that shows it: row, action and banner
 * clicks, and the header rows it binds.
 */
interface ResultsListener {
    fun onBizRowClicked(clickedRow: BizListModel.BizElement, linkType: String)
    fun onBizRowTapped(rowIndex: Int, biz: BizListModel.BizElement, clickArea: String?)
    fun onBizLinkClicked(externalLink: Boolean, link: String, type: String, id: String, bizname: String, yetzia: String, actionText: String)
    fun onOrderActionClicked(source: String, bizId: String, bizName: String, action: BizListModel.Action, openDialogOption: OrderTableDialog.DialogSection)
    fun onOrderTableRequested(source: String, openDialogOption: OrderTableDialog.DialogSection)
    fun onProviderOptionClicked(biz: BizListModel.BizElement, isTime: Boolean, areaOption: ProviderAreaOption?)
    /**
     * Only onPageRequested has defaults. A caller passing just the url gets isTakeover true,
     * isEasyOrder false, and an empty keyword and action.
     */
    fun onPageRequested(url: String, isTakeover: Boolean = true, isEasyOrder: Boolean = false, keyword: String = "", action: String = "")
    fun openWebLink(link: String, loginRequired: Boolean)
    fun onUrlOpened(url: String)
    fun onUrlOpenedAgain(url: String)
    fun openCategory(catUrl: String, catText: String)
    fun onProsTeamOpened(bizid: String, link: String, yetzia: String, loginRequired: Boolean)
    fun onTeamInfoClicked()
    fun onActionButtonClicked(buttonValueMix: String, bizId: String, bizName: String, buttonType: String)
    fun onListBannerClicked(linkType: String, link: String?, src: String?, openInBrowser: Boolean, listbanner: BizListModel.Listbanner?)
    fun onChangeDirectionClicked(changeData: BizListModel.ChangeDirection)
    fun onDidYouMeanClicked(suggestion: BizListModel.DidYouMean)
    fun onAddBizClicked()
    fun onGalleryTouchStart()
    /**
     * The element may be null, so an implementation has to handle a touch end with no business
     * attached.
     */
    fun onGalleryTouchEnd(element: BizListModel.BizElement?, position: Int)
    /**
     * The three bound callbacks receive the live binding objects, so the implementation works
     * directly on the views of those header rows.
     */
    fun onToggleBarBound(binding: ToggleBarBinding)
    fun onContainerBound(binding: ContainerScrollBinding)
    fun onDiscountsBound(binding: DetailScreenBinding2)
}
