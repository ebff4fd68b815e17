/*
 * Holds one reply to a review; every field is mutable and nullable.
 */
package easy.co.il.easy3.data

data class ReviewReply(
    var name: String? = null,
    var pic: String? = null,
    var date: String? = null,
    var text: String? = null
)
