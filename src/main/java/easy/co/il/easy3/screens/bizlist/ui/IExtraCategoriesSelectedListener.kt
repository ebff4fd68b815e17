/*
 * Reports that the extra-category selection was confirmed or abandoned.
 */
package easy.co.il.easy3.screens.bizlist.ui

import easy.co.il.easy3.screens.bizlist.model.ExtraCategoryData

interface IExtraCategoriesSelectedListener {

    fun onBackPressed()

    fun onCategoriesSelected(cats: Array<ExtraCategoryData>)
}
