/*
 * Holds a check box and its label as public views for a subclass, which supplies them positionally
 * to the constructor along with the binding component.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CheckBoxBinding extends ViewDataBinding {

    public final CheckBox checkBox;

    public final TextView labelText;

    protected CheckBoxBinding(Object bindingComponent, View view, int localFieldCount, CheckBox checkBox, TextView labelText) {
        super(bindingComponent, view, localFieldCount);
        this.checkBox = checkBox;
        this.labelText = labelText;
    }
}
