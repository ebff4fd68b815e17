/*
 * Holds four TextViews as public final fields, set once by a subclass constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FourTextBaseBinding extends ViewDataBinding {
    public final TextView cancelButton;
    public final TextView deleteButton;
    public final TextView thirdText;
    public final TextView fourthText;
    /**
     * All four parameters are TextViews, so the compiler cannot catch a wrong argument order; the
     * fields would just point at the wrong views.
     */
    protected FourTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView cancelButton, TextView deleteButton, TextView thirdText, TextView fourthText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.deleteButton = deleteButton;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }
}
