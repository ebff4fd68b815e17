/*
 * Routes clicks from the discounts section to BelroDorFragment.onDiscountsClick. Every callback
 * ends there, and the secondary click first sends a "belrodor" analytics map that records the
 * promo type.
 */
package easy.co.il.easy3.screens.belrodor

import app.bizlist.DiscountsSectionView
import app.ui.Analytics

class DiscountsListener internal constructor(private val fragment: BelroDorFragment) : DiscountsSectionView.DiscountsListener {

    override fun onPrimaryClick() {
        BelroDorFragment.onDiscountsClick(fragment)
    }

    override fun onAllBizTabClick() {
        BelroDorFragment.onDiscountsClick(fragment)
    }

    override fun onSecondaryClick() {
        val attributeMap: HashMap<String, String> = HashMap()
        attributeMap["mishtalem_clicked"] = "true"
        val discountsBiz = BelroDorFragment.getViewModel(fragment).discountsBiz

        // A null discountsBiz or null usercount counts as 0. For example, usercount 3 gives
        // "personal", while 0 or null gives "all".
        if ((discountsBiz?.usercount ?: 0) > 0) {
            attributeMap["promo_type"] = "personal"
        } else {
            attributeMap["promo_type"] = "all"
        }

        Analytics.getInstance(fragment.requireContext())
            .trackMixpanelMap("belrodor", attributeMap)
        BelroDorFragment.onDiscountsClick(fragment)
    }
}
