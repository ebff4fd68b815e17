/*
 * Queries and callbacks that a business-list row uses to decide how it looks and to report user
 * actions. Most members have defaults, so an implementer must supply only isSelectable, isEnabled,
 * isSponsored, isFavorite and onBizRowClicked.
 */
package app.bizlist2

import easy.co.il.easy3.screens.bizlist.model.BizListModel

interface BizRowListener {
    val isLoading: Boolean
        get() = false
    fun isSelectable(biz: BizListModel.BizElement): Boolean
    fun isEnabled(biz: BizListModel.BizElement): Boolean
    fun isSponsored(biz: BizListModel.BizElement): Boolean
    fun getSubtitle(biz: BizListModel.BizElement): String? = ""
    fun isFavorite(biz: BizListModel.BizElement): Boolean
    fun isHighlighted(biz: BizListModel.BizElement): Boolean = false
    fun isPromoted(biz: BizListModel.BizElement): Boolean = biz.isPromoted
    /**
     * A null element is never an ad. Otherwise the result comes from hasTalrivo, so overriding
     * that method also changes isAd.
     */
    fun isAd(biz: BizListModel.BizElement?): Boolean = biz != null && hasTalrivo(biz)

    fun onBizRowClicked(biz: BizListModel.BizElement, sdui: String? = null)

    fun onBizRowLongClick(biz: BizListModel.BizElement, position: Int) {}

    fun onMoreEventsClick(biz: BizListModel.BizElement) {}

    fun hasMoreItems(): Boolean = true

    fun shouldShowHeader(): Boolean = true

    fun onBizRowBound(biz: BizListModel.BizElement) {}

    fun hasTalrivo(biz: BizListModel.BizElement): Boolean {
        return biz.talrivo != null
    }

    /**
     * Calls the implementer's isSelectable and isSponsored, so those overrides decide the result.
     */
    fun isSelectableOrSponsored(biz: BizListModel.BizElement) = isSelectable(biz) || isSponsored(biz)
}
