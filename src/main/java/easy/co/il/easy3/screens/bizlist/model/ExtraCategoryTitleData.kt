/*
 * Groups extra category entries under a nullable title, starting with an empty list and not
 * extended.
 */
package easy.co.il.easy3.screens.bizlist.model

import java.util.ArrayList

data class ExtraCategoryTitleData (
        var title : String?,
        var catData: ArrayList<ExtraCategoryData> = arrayListOf(),
        var isExtended: Boolean = false
)
