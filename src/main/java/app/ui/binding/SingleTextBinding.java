package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for layouts with a single label view, which a subclass supplies from its mapped bindings.
 */
public abstract class SingleTextBinding extends ViewDataBinding {

    public final TextView labelText;

    protected SingleTextBinding(Object bindingComponent, View view, int localFieldCount, TextView labelText) {
        super(bindingComponent, view, localFieldCount);
        this.labelText = labelText;
    }
}
