/*
 * Binding that exposes one TextView, action1, which a subclass passes in after ViewDataBinding
 * takes the component, root and field count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BizActionItemBinding extends ViewDataBinding {

    public final TextView action1;

    protected BizActionItemBinding(Object bindingComponent, View view, int localFieldCount, TextView action1) {
        super(bindingComponent, view, localFieldCount);
        this.action1 = action1;
    }
}
