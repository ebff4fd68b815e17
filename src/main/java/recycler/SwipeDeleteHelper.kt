package recycler

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

interface PositionChangeListener {
    fun onPositionChanged(position: Int)
}

/**
 * Snaps a list's items with the given helper and reports the adapter position of the item it
 * settles on, each time that position changes.
 */
object SwipeDeleteHelper {
    fun attachPositionListener(recyclerView: RecyclerView, snapHelper: SnapHelper, listener: PositionChangeListener) {
        snapHelper.attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var position = RecyclerView.NO_POSITION

            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val snapped = rv.layoutManager?.let { snapHelper.findSnapView(it) } ?: return
                val now = rv.getChildAdapterPosition(snapped)
                if (now != position) {
                    position = now
                    listener.onPositionChanged(now)
                }
            }
        })
    }
}
