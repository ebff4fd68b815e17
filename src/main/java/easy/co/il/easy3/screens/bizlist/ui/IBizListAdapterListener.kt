/*
 * Callbacks that biz list rows send to their host: taps on bizs, banners, links, suggestions,
 * order-table buttons and load-more, plus analytics events. Several methods have default
 * arguments, which apply to every implementation.
 */
package easy.co.il.easy3.screens.bizlist.ui

import easy.co.il.easy3.features.ordertable.model.ProviderAreaOption
import easy.co.il.easy3.features.ordertable.model.RestProviderSeatsData
import easy.co.il.easy3.features.ordertable.ui.OrderTableDialog
import easy.co.il.easy3.screens.bizlist.model.BizListModel

interface IBizListAdapterListener {
    //::mixpanel
    fun sendMixpanel(buttonValueMix: String, bizId: String, bizName: String)


    /**
     * If a caller leaves out openDialogOption, it is DINERS.
     */
    fun onOrderTableBizBtnClicked(source: String, bizId: String, bizName: String, openDialogOption: OrderTableDialog.DialogEntrance = OrderTableDialog.DialogEntrance.DINERS)
    fun onSuggestionCategoryClicked(catUrl: String, catText: String)
    fun onOpenOrderTableDialogClicked(biz: BizListModel.BizElement, isFromBanner: Boolean, selectedOption: ProviderAreaOption)
    fun onOriginalSuggestionClicked(suggestion: BizListModel.DidYouMean)

    fun onLoadMoreBizListClicked(url: String)
    /**
     * openDialogOption is DINERS by default here as well.
     */
    fun onOrderTableDetailsDialogBtnClicked(source: String, openDialogOption: OrderTableDialog.DialogEntrance = OrderTableDialog.DialogEntrance.DINERS)

    fun onListBannerClick(linkType: String, link: String, actionText: String, openinbrowser: Boolean)
    fun onExternalTypeClicked(openinbrowser: Boolean, link: String, type: String, id: String, bizname: String)
    fun openWebView(link: String, loginRequired: Boolean)
    fun onBizListActionClicked(url: String)

    fun onLinkClicked(link: String, linkType: String, restProviderSeatsData: RestProviderSeatsData)

    fun onAddBizBtnClicked()

    fun quickService(bizid: String, link: String, yetzia: String, isPromoted: Boolean)

    /**
     * By default doAnim is true, isPromoted is false, and keyword and action are empty.
     */
    fun onBelroDorClicked(url: String, doAnim: Boolean = true, isPromoted: Boolean = false, keyword: String = "", action: String = "")

    /**
     * Overloads sendMixpanel above; Kotlin picks between them by the argument list.
     */
    fun sendMixpanel(adapterPosition: Int, isAdv: Boolean, bizId: String, bizName: String, bannerPromoType: String, bannerTitle: String)
}
