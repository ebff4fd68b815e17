/*
 * Binding for a row that holds two ExtendedFabBinding children inside a LinearLayout, with static
 * factories that inflate it. Both inflate overloads end in ViewDataBinding.inflateInternal with
 * the bizlist_extra_categories_button layout, no parent and attachToParent false. The caller must
 * add the returned root to a container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public abstract class DualItemBinding extends ViewDataBinding {

    /**
     * A nested binding for the left child rather than a view; DualItemBindingImpl sets it to null
     * when the child view is missing.
     */
    public final ExtendedFabBinding leftItem;

    public final ExtendedFabBinding rightItem;

    public final LinearLayout container;

    protected DualItemBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            ExtendedFabBinding leftItem,
            ExtendedFabBinding rightItem,
            LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftItem = leftItem;
        this.rightItem = rightItem;
        this.container = container;
    }

    public static DualItemBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    /**
     * The layout id fixed here decides which binding class inflateInternal creates, and the result
     * is cast to DualItemBinding.
     */
    public static DualItemBinding inflate(LayoutInflater inflater,
            Object bindingComponent) {
        return (DualItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bizlist_extra_categories_button, null, false, bindingComponent);
    }
}
