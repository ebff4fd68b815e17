/*
 * Callbacks for taps on categories, filters, multi-categories and the filter drop-down.
 */
package easy.co.il.easy3.screens.bizlist.ui

import android.os.Bundle

interface ICategoryViewListener {
    fun onMainCategoryClicked(catUrl: String, catText: String, bundle: Bundle?)
    fun onFilterClicked(catUrl: String, catText: String, isOrderTable: Boolean)
    fun onMultiCategoryClicked(catUrl: String, isDatetimeType: Boolean, isDaterangeType: Boolean)
    fun onFilterDropDownClicked()
}
