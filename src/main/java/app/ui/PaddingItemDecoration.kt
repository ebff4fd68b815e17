/*
 * Spaces RecyclerView items evenly by padding both the list and each item by paddingPx.
 */
package app.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PaddingItemDecoration(private val paddingPx: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // paddingLeft tells whether the padding is already set, so setPadding runs once; with
        // clipToPadding off, items scroll through that padding. With paddingPx 8, edges and gaps
        // between items both come to 16 px.
        if (parent.paddingLeft != paddingPx) {
            parent.setPadding(
                paddingPx,
                paddingPx,
                paddingPx,
                paddingPx,
            )
            parent.clipToPadding = false
        }

        // Apply padding between all items
        outRect.top = paddingPx
        outRect.bottom = paddingPx
        outRect.left = paddingPx
        outRect.right = paddingPx
    }
}
