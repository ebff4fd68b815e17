/*
 * Immutable value holder of nine fields, eight strings and one boolean, compared by value.
 */
package easy.co.il.easy3.data

data class PersonalItem(
    val bizid: String,
    val title: String,
    val link: String,
    val image: String,
    val category: String,
    val easyrating: String,
    val tintimage: Boolean,
    val linktype: String,
    val address: String
)
