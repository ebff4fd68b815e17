/*
 * Pages a RecyclerView as it scrolls. Each scroll compares the adapter's item count with the count
 * recorded after the last load, and calls onLoadMore once the last visible position comes within
 * five items of the end. The loading flag blocks repeat requests until the count grows. reset and
 * setLoading let callers rearm or release it.
 */
package app.bizlist2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class EndlessScrollListener(mLayoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {
    private var previousFirstVisible: Int = 0
    private var loading: Boolean = true
    private var disabled: Boolean = false
    private var visibleThreshold: Int = 5
    private val layoutManager: LinearLayoutManager = mLayoutManager

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        if (disabled) return
        // Despite its name, this holds the total item count, and that count is what onLoadMore and
        // onScrolledDown receive.
        val firstVisibleItem = layoutManager.itemCount
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        // -1 means no item is laid out yet.
        if (lastVisibleItem == -1) return
        // A smaller list, such as one refreshed with new data, rebases the recorded count. An
        // empty list rearms loading, so the next growth counts as a finished load.
        if (firstVisibleItem < previousFirstVisible) {
            this.previousFirstVisible = firstVisibleItem
            if (firstVisibleItem == 0) this.loading = true
        }
        if (this.loading && firstVisibleItem > previousFirstVisible) {
            this.loading = false
            this.previousFirstVisible = firstVisibleItem
        }
        // With 20 items, last visible position 15 gives 15+5 > 20, which is false. At position 16
        // it gives 21 > 20, so onLoadMore fires.
        if (!this.loading && (lastVisibleItem + this.visibleThreshold) > firstVisibleItem) {
            loading = true
            onLoadMore(firstVisibleItem, view)
        }
        if (dy > 0) {
            onScrolledDown(firstVisibleItem, view)
        }
    }

    fun reset() {
        this.previousFirstVisible = 0
        this.loading = true
    }

    fun setDisabled(disabled: Boolean) {
        this.disabled = disabled
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    abstract fun onLoadMore(i: Int, recyclerView: RecyclerView)
    abstract fun onScrolledDown(i: Int, recyclerView: RecyclerView)
}
