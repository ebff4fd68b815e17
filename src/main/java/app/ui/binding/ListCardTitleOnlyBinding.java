/*
 * Abstract binding exposing a single TextView, titleView, which the protected constructor stores
 * once from the subclass's argument.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ListCardTitleOnlyBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;

    protected ListCardTitleOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }

}
