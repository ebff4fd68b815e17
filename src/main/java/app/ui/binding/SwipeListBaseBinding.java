package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Exposes a refreshable list. cardBinding is a child binding of an included layout rather than a
 * view, so the subclass forwards invalidation, execution and pending checks to it.
 */
public abstract class SwipeListBaseBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final LinearLayout headerLayout;
    public final CardItemBinding4 cardBinding;
    public final FrameLayout loadingContainer;
    public final SwipeRefreshLayout swipeRefresh;
    protected SwipeListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView, LinearLayout headerLayout, CardItemBinding4 cardBinding,
        FrameLayout loadingContainer, SwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.headerLayout = headerLayout;
        this.cardBinding = cardBinding;
        this.loadingContainer = loadingContainer;
        this.swipeRefresh = swipeRefresh;
    }
}
