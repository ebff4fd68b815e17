package easy.co.il.easy3.screens.bizlist.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls onLoadMore once when the last visible item nears the end, then waits for the item count to
 * grow before loading again.
 */
abstract class PaginationScrollListener(private val mLayoutManager: LinearLayoutManager) :
        RecyclerView.OnScrollListener() {
    private var previousTotalItemCount = 0
    private var isLoading = false
    private var visibleThreshold = 5
    /**
     * When true, scroll events are ignored entirely.
     */
    var disableScrolling = false

    fun resetState() {
        previousTotalItemCount = 0
        isLoading = false
    }

    fun setLoading(isLoading: Boolean) {
        this.isLoading = isLoading
    }

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        if (!disableScrolling) {
            val totalItemCount = mLayoutManager.itemCount
            val lastVisibleItem = mLayoutManager.findLastVisibleItemPosition()
            // check if need to reload due to data set being changed from under us (i.e. refresh)
            if (totalItemCount < previousTotalItemCount) {
                // The list shrank, e.g. on refresh, so the baseline drops. With zero items it
                // stays marked as loading until items arrive.
                previousTotalItemCount = totalItemCount
                if (totalItemCount == 0) {
                    isLoading = true
                }
            }
            // check if still loading and got more results
            if (isLoading && totalItemCount > previousTotalItemCount) {
                isLoading = false
                previousTotalItemCount = totalItemCount
            }
            // check if we need to load new page since we haven't loaded and need to scroll
            if (!isLoading &&
                    lastVisibleItem + visibleThreshold > totalItemCount) {
                isLoading = true
                onLoadMore(totalItemCount, view)
            }
        }
    }

    // Defines the process for actually loading more data
    abstract fun onLoadMore(totalItemsCount: Int, view: RecyclerView)
}
