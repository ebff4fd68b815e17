/*
 * One extra category entry with a required title, two flags that start false, and an optional url
 * and link type.
 */
package easy.co.il.easy3.screens.bizlist.model

data class ExtraCategoryData(
        var title :String,
        var isSelected : Boolean = false,
        var isGreenLightOn : Boolean = false,
        var url : String? = null,
        var linkType: String? = null
)
