/*
 * Immutable pair of non-null strings, held by Review as its optional button.
 */
package easy.co.il.easy3.data

data class ReviewButton(
    val link : String,
    val title: String
)
