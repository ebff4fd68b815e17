/*
 * Holds a RecyclerView, a FrameLayout and an ImageView as public final fields. It also offers
 * static bind methods that attach an existing view hierarchy and return the binding cast to this
 * type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import easy.co.il.easy3.R;

public abstract class RecyclerListBaseBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final FrameLayout emptyContainer;
    public final ImageView iconView;
    protected RecyclerListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView, FrameLayout emptyContainer, ImageView iconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.emptyContainer = emptyContainer;
        this.iconView = iconView;
    }
    public static RecyclerListBaseBinding bind(View view) {
        // called only for its side effect; the binding is made without a component
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    public static RecyclerListBaseBinding bind(View view,
                                Object _bindingComponent) {
        // Binds the view as the bizlist_extra_categories_dialog layout; a binding of another type
        // for that layout makes the cast throw ClassCastException.
        return (RecyclerListBaseBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.bizlist_extra_categories_dialog);
    }
}
