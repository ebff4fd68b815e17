/*
 * Holds the single title TextView of a layout as a final field, set by the protected constructor
 * after ViewDataBinding's setup; TitleBinding supplies it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTitleBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    protected AbstractTitleBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }
}
