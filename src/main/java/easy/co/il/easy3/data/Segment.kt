/*
 * Groups segment items with optional action buttons, and both element types are Serializable so
 * the whole segment serializes.
 */
package easy.co.il.easy3.data

import java.io.Serializable
import java.util.ArrayList

data class Segment(
    val title:String,
    val icon:String,
    val icon_on:String,
    val tint:Boolean,
    val question:String,
    val items: ArrayList<SegmentItem>,
    val actionbuttons: ArrayList<SegmentActionButton>?
) : Serializable
