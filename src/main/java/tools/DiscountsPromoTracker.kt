package tools

import app.ui.AppTools

/**
 * Records a click on a discounts promotion in the business list: the home screen's discount
 * banner stays hidden on its next show.
 */
object DiscountsPromoTracker {
    fun onPromoClicked() {
        AppTools.hideHomeBanner = true
    }
}
