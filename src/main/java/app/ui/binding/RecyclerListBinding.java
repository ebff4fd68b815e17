/*
 * Base binding holding final references to a RecyclerView, two TextViews and a ConstraintLayout
 * container. The static bind methods attach it to a view inflated from R.layout.bizlinks.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import easy.co.il.easy3.R;

public abstract class RecyclerListBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final TextView titleView;
    /**
     * In ListItemBindingImpl this is the root view itself, slot 0.
     */
    public final ConstraintLayout rootContainer;
    public final TextView subtitleView;

    protected RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView recyclerView, TextView titleView, ConstraintLayout rootContainer, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.rootContainer = rootContainer;
        this.subtitleView = subtitleView;
    }

    public static RecyclerListBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    public static RecyclerListBinding bind(View view, Object bindingComponent) {
        // The cast requires that the binding mapped for this layout id is a RecyclerListBinding,
        // so view must be that layout's root.
        return (RecyclerListBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.bizlinks);
    }

}
