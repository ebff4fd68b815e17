/*
 * Reuses BizListAdapter's rows for similar businesses but returns false from every visibility hook
 * it overrides, hiding the action and order-table layouts, response time and the header and footer
 * separators for all elements whatever their data.
 */
package easy.co.il.easy3.adapters

import android.content.Context

import easy.co.il.easy3.screens.bizlist.model.BizListModel
import easy.co.il.easy3.screens.bizlist.ui.BizListAdapter
import easy.co.il.easy3.screens.bizlist.ui.IBizListAdapterListener

/**
 * Adapter for similar biz items.
 */
class SimilarBizimAdapter(context: Context,listener: IBizListAdapterListener)
    : BizListAdapter(context, listener) {

    override fun isActionLayoutVisible(biz: BizListModel.BizElement): Boolean
    {
        return false
    }

    override fun isSeparatorHeaderVisible():Boolean
    {
        return false
    }

    override fun isSeparatorFooterVisible():Boolean
    {
        return false
    }

    override fun isResponseTimeVisible(biz: BizListModel.BizElement):Boolean
    {
        return false
    }

    override fun isOrderTableLayoutVisible(biz: BizListModel.BizElement):Boolean
    {
        return false
    }
}
