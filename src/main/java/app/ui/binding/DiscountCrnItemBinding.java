/*
 * Holds the tab text and divider views of the discount_chooser_tab layout for a data-binding
 * subclass, with inflate and bind helpers using DataBindingUtil's default component.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

/**
 * Binding base for layout/discount_chooser_tab: the views its users reach.
 */
public abstract class DiscountCrnItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tabText;

    @NonNull
    public final android.view.View divider;

    protected DiscountCrnItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tabText, android.view.View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabText = tabText;
        this.divider = divider;
    }

    @NonNull
    public static DiscountCrnItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates discount_chooser_tab under root, attaches it only when attachToRoot is true,
        // and returns the binding made for it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.discount_chooser_tab, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DiscountCrnItemBinding bind(@NonNull View view) {
        // The cast relies on the view being the root of discount_chooser_tab, as the binding is
        // looked up by that layout id.
        return (DiscountCrnItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.discount_chooser_tab);
    }
}
