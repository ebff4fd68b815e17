/*
 * A titled list of magazine items with optional style and link; promoted defaults to false.
 */
package easy.co.il.easy3.data

data class MagazineCarousel(
    val style: String?,
    val title: String,
    val link: Link?,
    val items: List<MagazineItem>,
    val promoted: Boolean = false
)
