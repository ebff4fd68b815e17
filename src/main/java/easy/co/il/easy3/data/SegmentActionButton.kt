/*
 * A Serializable button entry that pairs a title with a link and its linktype.
 */
package easy.co.il.easy3.data

import java.io.Serializable

data class SegmentActionButton(
    val title: String,
    val linktype: String,
    val link: String
) : Serializable
