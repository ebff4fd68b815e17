/*
 * Holds one magazine entry as a value type; equality, hashing and copy cover every property below.
 */
package easy.co.il.easy3.data

/**
 * Only button and position default to null, so they alone may be omitted when constructing.
 */
data class MagazineItem(
    val title: String,
    val subtitle: String,
    val image: String,
    val link: Link,
    val location: String,
    val category: String,
    val day: Int,
    val month: String,
    val button: Button? = null,
    val score: Float,
    val snippet: String,
    val ranking: String,
    val position: Location? = null,
    val site: String,
    val profileimage: String,
    val logo: String,
    val date: String,
    val bizname: String,
    val address: String,
    val level: Int,
    val username: String,
    val rating: Int,
    val numofreviews: String,
    val thedate: String,
    val story: String,
    val ad: String
)
