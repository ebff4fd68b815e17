/*
 * Scroll helpers for ScrollView, HorizontalScrollView and NestedScrollView; the latter two sum a
 * child's offsets up its parent chain and smooth-scroll along one axis.
 */
package app.ui

import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView

fun ScrollView.scrollToBottom(): Boolean = this.fullScroll(ScrollView.FOCUS_DOWN);

fun ScrollView.scrollToTop(): Boolean = this.fullScroll(ScrollView.FOCUS_UP);

fun HorizontalScrollView.scrollHorizontallyTo(view: View) {
    val vto = Point();
    val vParent = view.parent
    accumulate(this, vParent, view, vto);

    // vto now contains the relative coordinates.
    this.smoothScrollTo(vto.x, 0) // scroll only x axis
}

fun NestedScrollView.scrollNestedTo(view: View) {
    val vto = Point()
    val vParent = view.parent
    accumulate(this, vParent, view, vto);

    // vto now contains the relative coordinates.
    this.smoothScrollTo(0, vto.y) // scroll only y axis
}

/**
 * Adds toView's left and top, which are relative to its own parent, then recurses upward until
 * that parent is ancestor; left 20 inside a layout at left 100 gives x 120. If ancestor is never
 * reached, the cast throws.
 */
private fun accumulate(
    ancestor: ViewGroup,
    vParent: ViewParent,
    toView: View,
    vto: Point,
) {
    val parentGroup = vParent as ViewGroup;

    vto.x += toView.left;
    vto.y += toView.top;

    if (parentGroup == ancestor) return;

    val parent = parentGroup.parent
    accumulate(ancestor, parent, parentGroup, vto)
}
