/*
 * Holds the title and icon views of the biz_list_action_btn layout for a data-binding subclass,
 * with inflate and bind helpers that both use DataBindingUtil's default component.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

/**
 * Binding base for layout/biz_list_action_btn: the views its users reach.
 */
public abstract class CompactItemBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.ImageView imageIcon;

    protected CompactItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView titleText, android.widget.ImageView imageIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.imageIcon = imageIcon;
    }

    @NonNull
    public static CompactItemBindingBase inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates biz_list_action_btn under root, attaches it only when attachToRoot is true, and
        // returns the binding made for that layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.biz_list_action_btn, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CompactItemBindingBase bind(@NonNull View view) {
        // The cast relies on the view being the root of biz_list_action_btn, since the binding is
        // looked up by that layout id.
        return (CompactItemBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.biz_list_action_btn);
    }
}
