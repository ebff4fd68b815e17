package easy.co.il.easy3.screens.bizlist.ui

import easy.co.il.easy3.features.ordertable.model.ProviderAreaOption
import easy.co.il.easy3.screens.bizlist.model.BizListModel

/** Helper methods required for layouts representing biz data */
interface IBizListLayoutListener {

    /** @return true to display the biz's snippet, false to hide it completely */
    fun isSnippetVisible(biz: BizListModel.BizElement): Boolean

    /** @return true to display the biz's promo text, false to hide it completely */
    fun isPromoTextVisible(biz: BizListModel.BizElement): Boolean

    /** @return true to display the biz's rating, price level or props, false when it has none of them */
    fun isRatingPropsVisible(biz: BizListModel.BizElement): Boolean =
        !(biz.easyrating.isNullOrEmpty() && biz.pricelevel == null && biz.prop.isNullOrEmpty())

    /** @return the bottom padding to be added to the content (set to 0 for no additional padding) */
    fun getContentPaddingBottom(biz: BizListModel.BizElement): Int

    /** @return true to display the order table layout, false to hide it completely */
    fun isOrderTableLayoutVisible(biz: BizListModel.BizElement): Boolean = biz.talrivo != null

    /** @return true to display the response time action layout, false to hide it completely */
    fun isResponseTimeVisible(biz: BizListModel.BizElement): Boolean

    /** @return true to display the action layout (promo text becomes link), false to hide it completely */
    fun isActionLayoutVisible(biz: BizListModel.BizElement): Boolean

    /** @return true to display the separator header, false to hide it */
    fun isSeparatorHeaderVisible(): Boolean {
        // Shown by default; implementations override this to hide it.
        return true
    }

    /** @return true to display the separator footer, false to hide it */
    fun isSeparatorFooterVisible(): Boolean {
        // Shown by default; implementations override this to hide it.
        return true
    }

    /** Method will be invoked when clicking on a biz row in a biz list */
    fun onBizRowClicked(biz: BizListModel.BizElement)

    /**
     * Does nothing unless overridden, like the other click callbacks here that have a body.
     */
    fun onOpenOrderTableDialogClicked() {}

    /**
     * Has no body, unlike the click callbacks around it, so every implementation must handle this
     * one.
     */
    fun onOrderTableBtnClicked(biz: BizListModel.BizElement, isFromBanner: Boolean, selectedOption: ProviderAreaOption)

    fun onLoadMoreEventsClicked(biz: BizListModel.BizElement) {}

    fun onSearchAvailableSeatsClicked() {}

    fun actionClick(biz: BizListModel.BizElement, actionIdx: Int) {}
}
