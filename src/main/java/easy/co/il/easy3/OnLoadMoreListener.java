package easy.co.il.easy3;

/**
 * interface for more infinite scroll listener an action to load more data
 *
 */
public interface OnLoadMoreListener {
	/**
	 * Called when the scrolling list should load and append its next batch.
	 */
	void onLoadMore();
}
