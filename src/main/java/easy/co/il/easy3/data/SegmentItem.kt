/*
 * A Serializable item that holds text, a link with its linktype, and an optional pic.
 */
package easy.co.il.easy3.data

import java.io.Serializable

data class SegmentItem(
    val text: String,
    val link: String,
    val linktype: String,
    val pic: String?
) : Serializable
