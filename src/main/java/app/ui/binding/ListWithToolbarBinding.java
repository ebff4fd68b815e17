/*
 * Base binding for a layout with a CoordinatorLayout, an app bar, a RecyclerView, an empty-state
 * container, an ImageView fab and two toolbars. The toolbars are ToolbarBinding objects, plain
 * holders that look up their own children, rather than data bindings. The bind methods attach the
 * binding to a view inflated from R.layout.discounts_biz_bs.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import easy.co.il.easy3.R;

public abstract class ListWithToolbarBinding extends ViewDataBinding {

    public final ToolbarBinding toolbar;
    public final LinearLayout appBar;
    public final CoordinatorLayout coordinator;
    public final RecyclerView recyclerView;
    public final LinearLayout emptyState;
    public final ToolbarBinding secondaryToolbar;
    public final ImageView fab;

    protected ListWithToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ToolbarBinding toolbar, LinearLayout appBar, CoordinatorLayout coordinator, RecyclerView recyclerView
            , LinearLayout emptyState, ToolbarBinding secondaryToolbar, ImageView fab) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.recyclerView = recyclerView;
        this.emptyState = emptyState;
        this.secondaryToolbar = secondaryToolbar;
        this.fab = fab;
    }

    public static ListWithToolbarBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    public static ListWithToolbarBinding bind(View view, Object bindingComponent) {
        // The cast requires that the binding mapped for this layout id is a
        // ListWithToolbarBinding, so view must be that layout's root.
        return (ListWithToolbarBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.discounts_biz_bs);
    }

}
