/*
 * Abstract binding that exposes five views of a bubble-list layout and attaches an existing view
 * tree to it through the layout resource passed to ViewDataBinding.bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import easy.co.il.easy3.views.Bubble;
import easy.co.il.easy3.R;

public abstract class BubbleListBinding extends ViewDataBinding {
    public final Bubble bubble;

    public final TextView emptyText;

    public final RecyclerView itemList;

    public final TextView subtitleText;

    public final TextView titleText;

    protected BubbleListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView itemList, TextView titleText, TextView subtitleText, TextView emptyText, Bubble bubble) {
        super(bindingComponent, root, localFieldCount);
        this.itemList = itemList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.emptyText = emptyText;
        this.bubble = bubble;
    }

    /**
     * Fetches the default component but discards it, then binds with a null component.
     */
    public static BubbleListBinding bind(View root) {
        DataBindingUtil.getDefaultComponent();
        return bind(root, null);
    }

    /**
     * Casts the binding returned for R.layout.top_fav_remove_fragment; a binding of another type
     * throws ClassCastException.
     */
    public static BubbleListBinding bind(View root, Object bindingComponent) {
        return (BubbleListBinding)ViewDataBinding.bind(bindingComponent, root, R.layout.top_fav_remove_fragment);
    }
}
