/*
 * Scroll callbacks for the list: reaching the end turns on the fragment's loading state, and
 * scrolling down asks the fragment's view model to preload pictures for four entries from a start
 * index taken from the layout manager.
 */
package easy.co.il.easy3.screens.bizlist.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bizlist2.EndlessScrollListener

class BizListScrollListener(
    layoutManager: LinearLayoutManager,
    private val fragment: BizListFragment
) : EndlessScrollListener(layoutManager) {

    override fun onLoadMore(currentPage: Int, view: RecyclerView) {
        // Enable loading view
        fragment.setLoadingState(true)
    }

    override fun onScrolledDown(current_page: Int, view: RecyclerView?) {
        val layoutManager = view?.layoutManager as LinearLayoutManager?
        val firstVisibleItem = if (layoutManager != null) layoutManager.j2() else 0

        // Preload images for 4 items
        if (firstVisibleItem >= 0) {
            fragment.viewModel.let { vm ->
                val list = vm.getBizList()?.list ?: ArrayList()
                // A missing list becomes an empty one, and a null layout manager gives start index
                // 0.
                vm.preloadPics(list, firstVisibleItem, 4)
            }
        }
    }
}
