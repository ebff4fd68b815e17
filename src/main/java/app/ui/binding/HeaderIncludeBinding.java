/*
 * Abstract binding that pairs a nested TwoLabelBindingBase with a LinearLayout of content, both
 * stored once in final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderIncludeBinding extends ViewDataBinding {
    @NonNull
    public final TwoLabelBindingBase discountTitle;
    @NonNull
    public final LinearLayout contentLayout;

    protected HeaderIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TwoLabelBindingBase headerBinding, LinearLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        // The headerBinding argument is stored under the name discountTitle; it is a binding, not
        // a view.
        this.discountTitle = headerBinding;
        this.contentLayout = contentLayout;
    }

}
