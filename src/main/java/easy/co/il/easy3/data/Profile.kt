/*
 * Value holder wrapping one non-null string, compared and hashed by value.
 */
package easy.co.il.easy3.data

data class Profile(
    val bizid: String
)
