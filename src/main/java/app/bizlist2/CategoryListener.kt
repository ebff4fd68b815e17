package app.bizlist2

import com.google.android.material.chip.Chip
import easy.co.il.easy3.screens.bizlist.model.ExtraCategoryData

/**
 * Choices in the extra-categories sheet: a chip changed, the choice confirmed, the choice cleared.
 */
interface CategoryListener {
    fun onCategoryChanged(cat: ExtraCategoryData, chip: Chip?)
    fun onCategoryConfirmed(cat: ExtraCategoryData, chip: Chip?)
    fun onSelectionCleared() {}
}
