/*
 * Holds a data class whose single optional action string defaults to null.
 */
package easy.co.il.easy3.screens.bizlist.model

object AddFav {

    data class Easy(val action: String? = null)
}
