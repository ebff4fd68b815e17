package easy.co.il.easy3.data

/**
 * The answer to sending or deleting a review; msg is a message for the user, when the server has one.
 */
data class ReviewResponse(@JvmField val msg: String? = null)
