/*
 * Binding for a title TextView inside a LinearLayout, with static inflate methods. Both overloads
 * reach ViewDataBinding.inflateInternal for the discounts_chooser_button layout with no parent and
 * attachToParent false. The caller must attach the returned root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public abstract class TitleItemBinding extends ViewDataBinding {

    /**
     * Filled from the title_text view by TitleItemBindingImpl.
     */
    public final TextView titleView;

    public final LinearLayout container;

    protected TitleItemBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            TextView titleView,
            LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.container = container;
    }

    public static TitleItemBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    public static TitleItemBinding inflate(LayoutInflater inflater,
            Object bindingComponent) {
        return (TitleItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.discounts_chooser_button, null, false, bindingComponent);
    }
}
