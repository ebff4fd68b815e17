/*
 * Click callbacks for the discounts banner; each method defaults to doing nothing.
 */
package discounts.ui

import easy.co.il.easy3.features.discounts.model.DiscountsModel

interface BannerListener {

    fun onItemClick(item: DiscountsModel.BannerDiscountsItem, itemType: String) {}
    fun onMyCardsClick() {}
    fun onButtonClick() {}
}
