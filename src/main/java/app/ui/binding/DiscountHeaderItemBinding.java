/*
 * Holds the single header text view of the discount_chooser_header layout for a data-binding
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
 * Binding base for layout/discount_chooser_header: the views its users reach.
 */
public abstract class DiscountHeaderItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView headerText;

    protected DiscountHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView headerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerText = headerText;
    }

    @NonNull
    public static DiscountHeaderItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates discount_chooser_header under root, attaching it only when attachToRoot is
        // true, and returns the binding made for it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.discount_chooser_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DiscountHeaderItemBinding bind(@NonNull View view) {
        // The cast relies on view being the root of discount_chooser_header, since the lookup is
        // made by that layout id.
        return (DiscountHeaderItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.discount_chooser_header);
    }
}
