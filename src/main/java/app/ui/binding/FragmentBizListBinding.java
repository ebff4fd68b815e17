package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Exposes a refreshable list. locationLayout is a child binding of an included layout rather than a
 * view, so the subclass forwards invalidation, execution and pending checks to it.
 */
public abstract class FragmentBizListBinding extends ViewDataBinding {
    public final RecyclerView bizlistRecycler;
    public final LinearLayout noResultsView;
    public final CardItemBinding4 locationLayout;
    public final FrameLayout loadingView;
    public final SwipeRefreshLayout swiperefresh;
    protected FragmentBizListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView bizlistRecycler, LinearLayout noResultsView, CardItemBinding4 locationLayout,
        FrameLayout loadingView, SwipeRefreshLayout swiperefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bizlistRecycler = bizlistRecycler;
        this.noResultsView = noResultsView;
        this.locationLayout = locationLayout;
        this.loadingView = loadingView;
        this.swiperefresh = swiperefresh;
    }
}
